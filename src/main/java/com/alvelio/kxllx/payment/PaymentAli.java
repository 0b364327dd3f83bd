package com.alvelio.kxllx.payment;

import com.alipay.sdk.app.PayTask;

/** Alipay: the orderId is the order string that the game passes. */
public class PaymentAli extends Payment {

	public void pay(final String orderId, String[] extrParams) {
		// PayTask blocks until Alipay answers, so it runs off the UI thread.
		new Thread(new Runnable() {
			public void run() {
				String result = new PayTask(_act).pay(orderId, true);
				if (_payListener != null) {
					_payListener.onOrderFinish(result.contains("resultStatus={9000}") ? 1 : 0, orderId, result);
				}
			}
		}).start();
	}
}
