package com.alvelio.kxllx.payment;

import android.app.Activity;

public interface IPayment {

	/** Gets each order's result: code 1 is paid, 0 is not. */
	public interface IListener {
		public void onOrderFinish(int code, String orderId, String msg);
	}

	public void onInit(Activity act, IListener payListener);

	public void pay(String orderId, String[] extrParams);

	/** Returns true when the payment shows its own exit dialog. */
	public boolean onExit();

	public void onDestroy();

	public void onPause();

	public void onResume();

	public void moreGames();
}
