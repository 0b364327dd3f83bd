// Stand-in for the Alipay SDK, a billing service that is not rebuilt: it answers unpaid
// (resultStatus 6001, cancelled) unless a test's own call sets paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/** Set only by tests: whether the next payments are paid. */
	public static boolean paid;

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean showLoading) {
		return "resultStatus={" + (paid ? "9000" : "6001") + "};memo={};result={" + (paid ? orderInfo : "") + "}";
	}
}
