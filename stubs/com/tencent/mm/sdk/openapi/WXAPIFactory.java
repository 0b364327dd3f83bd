// Stand-in for the WeChat SDK, which no registry serves; WeChat itself is another program. WeChat
// counts as installed when its package is, and requests reach it as intents for that package.
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {

	public static final String WECHAT_PACKAGE = "com.tencent.mm";

	/**
	 * checkSignature is ignored; the real SDK verifies WeChat's signature when it is true.
	 */
	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			// Ignores the id and registers nothing, only reporting whether WeChat is installed;
			// the real SDK registers the app with WeChat.
			public boolean registerApp(String registeredId) {
				return isWXAppInstalled();
			}

			public boolean openWXApp() {
				return isWXAppInstalled() && start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
						.setPackage(WECHAT_PACKAGE));
			}

			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			public boolean sendReq(BaseReq req) {
				Bundle fields = new Bundle();
				req.toBundle(fields);
				return isWXAppInstalled() && start(new Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE)
						.putExtra("appId", appId).putExtras(fields));
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				Bundle answer = intent.getExtras();
				if (answer == null || !answer.containsKey("errCode")) {
					return false;
				}
				BaseResp resp;
				if (answer.containsKey("code")) {
					SendAuth.Resp auth = new SendAuth.Resp();
					auth.code = answer.getString("code");
					resp = auth;
				} else {
					resp = new SendMessageToWX.Resp();
				}
				resp.errCode = answer.getInt("errCode");
				handler.onResp(resp);
				return true;
			}

			private boolean start(Intent intent) {
				try {
					context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					return true;
				} catch (ActivityNotFoundException e) {
					return false;
				}
			}
		};
	}
}
