// Stand-in for the WeChat SDK, which no registry serves: the members that the game calls.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean openWXApp();

	boolean isWXAppInstalled();

	/** Starts WeChat with the request's fields; false when WeChat is not installed. */
	boolean sendReq(BaseReq req);

	/** Reads WeChat's answer from the intent's extras and hands it to the handler. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
