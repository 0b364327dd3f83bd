// Stand-in for the WeChat SDK, which no registry serves: the members that the game calls.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {

	public String transaction;

	/** Writes the request's fields into the extras that WeChat is started with. */
	public void toBundle(Bundle fields) {
		fields.putString("transaction", transaction);
	}
}
