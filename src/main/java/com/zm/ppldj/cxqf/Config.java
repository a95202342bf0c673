package com.zm.ppldj.cxqf;

/**
 * What the game hands to its push part at start.
 */
public class Config {
	public String mChannelID = null;
}
