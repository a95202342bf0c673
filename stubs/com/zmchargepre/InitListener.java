// Stand-in for the billing SDK's init callback.
package com.zmchargepre;

public interface InitListener {
	void onInitResult(int resultcode, String message);
}
