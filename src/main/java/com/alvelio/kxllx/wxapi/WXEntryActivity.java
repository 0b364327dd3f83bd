/*
 * Keeps one IWXAPI in CNativeInterface.wxapi, created and registered on first use, and uses it in
 * both directions. The static methods build login and share requests and send them through the
 * game's activity. The activity, started with WeChat's answer, hands its intent to the same api,
 * gets the result in onResp, and closes at once. Shares get a 100 by 100 thumbnail, and each
 * request carries the current time as its transaction.
 */
package com.alvelio.kxllx.wxapi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.alvelio.kxllx.CNativeInterface;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The screen that WeChat opens with its answer. A login answer sends onWeixinLogin(code) to the game,
 * a share answer onWeixinShare(errCode).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final int THUMB_SIZE = 100;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api(this).handleIntent(getIntent(), this);
		// The screen shows nothing of its own; it closes right after handing the intent over.
		finish();
	}

	public void onReq(BaseReq req) {
	}

	public void onResp(BaseResp resp) {
		if (resp instanceof SendAuth.Resp) {
			// A failed or cancelled login sends the game nothing, while a share reports every
			// errCode.
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				CNativeInterface.CallCInMainThread("onWeixinLogin", ((SendAuth.Resp) resp).code);
			}
		} else {
			// Any answer that is not a login is treated as a share's.
			CNativeInterface.CallCInMainThread("onWeixinShare", String.valueOf(resp.errCode));
		}
	}

	private static IWXAPI api(Context context) {
		// Created from whichever context asks first and kept static, so the entry screen and the
		// game's activity use the same instance.
		if (CNativeInterface.wxapi == null) {
			CNativeInterface.wxapi = WXAPIFactory.createWXAPI(context, CNativeInterface.APP_ID, true);
			CNativeInterface.wxapi.registerApp(CNativeInterface.APP_ID);
		}
		return CNativeInterface.wxapi;
	}

	public static void sendAuthReq(String appId, String scope, String state) {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = scope;
		req.state = state;
		api(CNativeInterface.activity).sendReq(req);
	}

	public static String isInstalled() {
		return String.valueOf(api(CNativeInterface.activity).isWXAppInstalled());
	}

	/** params: url, title, description, and "1" to share to the timeline, else to a chat. */
	public static void sendShare(String[] params) {
		WXWebpageObject page = new WXWebpageObject();
		page.webpageUrl = params[0];
		WXMediaMessage msg = new WXMediaMessage(page);
		msg.title = params[1];
		msg.description = params[2];
		Context context = CNativeInterface.activity;
		// The app icon serves as the thumbnail of a web page share.
		send(msg, BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon), params[3]);
	}

	/** params: the picture file's path, and "1" to share to the timeline, else to a chat. */
	public static void sendSharePic(String[] params) {
		WXImageObject image = new WXImageObject();
		image.imagePath = params[0];
		// The shared file is also decoded to make its own thumbnail.
		send(new WXMediaMessage(image), BitmapFactory.decodeFile(params[0]), params[1]);
	}

	private static void send(WXMediaMessage msg, Bitmap picture, String scene) {
		// The picture is scaled to 100 by 100 without keeping its aspect, so a 72 by 72 icon is
		// stretched.
		msg.thumbData = CNativeInterface.bmpToByteArray(Bitmap.createScaledBitmap(picture, THUMB_SIZE, THUMB_SIZE, true), true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// Only the exact string "1" picks the timeline; any other value, including null, sends to
		// a chat.
		req.scene = "1".equals(scene) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api(CNativeInterface.activity).sendReq(req);
	}
}
