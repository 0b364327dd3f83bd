// Stand-in for the China Unicom billing SDK, a billing service that is not rebuilt: it answers
// unpaid (flag 0) unless a test's own call sets paid; pause and resume are logged (tag Utils).
package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class Utils {

	/** Set only by tests: whether the next payments are paid. */
	public static boolean paid;

	private static final Utils instance = new Utils();

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String error);
	}

	public static Utils getInstances() {
		return instance;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
	}

	public void initPayContext(Activity activity, UnipayPayResultListener listener) {
	}

	public void pay(Context context, String paycode, UnipayPayResultListener listener) {
		listener.PayResult(paycode, paid ? 1 : 0, 0, paid ? null : "unpaid");
	}

	public void onPause(Context context) {
		Log.i("Utils", "onPause");
	}

	public void onResume(Context context) {
		Log.i("Utils", "onResume");
	}
}
