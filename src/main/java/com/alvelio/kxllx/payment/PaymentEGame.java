/*
 * Hands the order id to EgamePay as the tools alias and folds its three answers into the listener:
 * success gives code 1 with "paid", failure code 0 with the error number, and cancel code 0.
 * EgamePay.init runs in onInit, so onInit must come before pay.
 */
package com.alvelio.kxllx.payment;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

/** China Telecom billing: the orderId is the billing code. */
class PaymentEGame extends Payment {

	public void onInit(Activity act, IListener payListener) {
		super.onInit(act, payListener);
		EgamePay.init(act);
	}

	public void pay(final String orderId, String[] extrParams) {
		HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put(EgamePay.PAY_PARAMS_KEY_TOOLS_ALIAS, orderId);
		EgamePay.pay(_act, payParams, new EgamePayListener() {
			public void paySuccess(Map<String, String> params) {
				finish(1, "paid");
			}

			public void payFailed(Map<String, String> params, int errorInt) {
				// For example, error -1 reaches the game's listener as "failed: -1".
				finish(0, "failed: " + errorInt);
			}

			public void payCancel(Map<String, String> params) {
				finish(0, "cancelled");
			}

			private void finish(int code, String msg) {
				if (_payListener != null) {
					_payListener.onOrderFinish(code, orderId, msg);
				}
			}
		});
	}
}
