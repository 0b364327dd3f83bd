/*
 * Keeps the activity and listener from onInit for subclasses' pay. onExit answers false, meaning
 * no exit dialog of the channel's own.
 */
package com.alvelio.kxllx.payment;

import android.app.Activity;

/** What a channel leaves out does nothing. */
public abstract class Payment implements IPayment {

	protected Activity _act;
	protected IListener _payListener;

	public void onInit(Activity act, IListener payListener) {
		_act = act;
		_payListener = payListener;
	}

	public boolean onExit() {
		return false;
	}

	public void onDestroy() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void moreGames() {
	}
}
