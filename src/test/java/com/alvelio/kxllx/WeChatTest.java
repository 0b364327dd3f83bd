/*
 * Follows WeChat's login, share and pay flows. Each request is checked in the extras of the intent
 * sent to the WeChat package. Each answer is fed back by starting WXEntryActivity with the
 * answer's fields as extras, and the test then reads what reached the game.
 */
package com.alvelio.kxllx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.alvelio.kxllx.wxapi.WXEntryActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WeChatTest extends GameTest {

	@Before
	public void start() {
		launch(null);
	}

	private void installWeChat() {
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// Registering a package named com.tencent.mm is what makes WeChat count as installed.
		shadowOf(game.getPackageManager()).installPackage(weChat);
	}

	private Bundle sentToWeChat() {
		// Takes the next started intent, so requests must be checked in the order they were sent.
		Intent sent = shadowOf(game).getNextStartedActivity();
		assertEquals("com.tencent.mm", sent.getPackage());
		return sent.getExtras();
	}

	@Test
	public void loginCodeComesBackThroughWXEntryActivity() {
		installWeChat();
		assertEquals("true", invoke("isWXAppInstalled"));
		invoke("openWeiXin");
		assertEquals(Intent.ACTION_MAIN, shadowOf(game).getNextStartedActivity().getAction());
		invoke("WXsendAuthReq");
		Bundle request = sentToWeChat();
		assertEquals("snsapi_userinfo", request.getString("scope"));
		assertEquals("xxxAuth", request.getString("state"));

		Intent answer = new Intent().putExtra("errCode", 0).putExtra("code", "0a1b2c").putExtra("state", "xxxAuth");
		// Building the screen runs onCreate, which handles the answer and finishes; errCode 0 lets
		// the code reach the game.
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
		assertTrue(entry.isFinishing());
		assertEquals(Arrays.asList("onWeixinLogin(0a1b2c)"), toGame());
	}

	@Test
	public void sharesReachWeChatAndTheirAnswerTheGame() {
		installWeChat();
		invoke("weixinShare", "http://example.com/invite", "Come play", "Level 9 reached", "1");
		Bundle page = sentToWeChat();
		// Scene "1" shows up as scene 1, the timeline, and the thumbnail must hold some bytes.
		assertEquals(Arrays.asList("http://example.com/invite", "Come play", "Level 9 reached", 1),
				Arrays.asList(page.getString("webpageUrl"), page.getString("title"), page.getString("description"), page.getInt("scene")));
		assertTrue(page.getByteArray("thumbData").length > 0);

		String picture = invoke("getAppIconPath");
		// The icon file doubles as the picture, and scene "0" sends it to a chat as scene 0.
		invoke("weixinSharePic", picture, "0");
		Bundle pic = sentToWeChat();
		assertEquals(picture, pic.getString("imagePath"));
		assertEquals(0, pic.getInt("scene"));

		// A share's answer reaches the game even when errCode is not 0, here -2.
		Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("errCode", -2)).setup();
		assertEquals(Arrays.asList("onWeixinShare(-2)"), toGame());
	}

	@Test
	public void weixinPayNeedsWeChat() {
		invoke("registerWeiXin");
		invoke("weixinBuyGood", "wx201", "nonce", "1700000000", "signed");
		// Without WeChat installed, the pay route only shows a toast and starts nothing.
		assertEquals("主人，您还没有安装微信哦!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(game).getNextStartedActivity());

		installWeChat();
		invoke("weixinBuyGood", "wx202", "nonce", "1700000000", "signed");
		Bundle pay = sentToWeChat();
		// The request joins the app and partner ids with the four given fields and the fixed
		// package value Sign=WXPay.
		assertEquals(Arrays.asList(CNativeInterface.APP_ID, CNativeInterface.wxPartnerId, "wx202", "Sign=WXPay", "nonce", "1700000000", "signed"),
				Arrays.asList(pay.getString("appId"), pay.getString("partnerId"), pay.getString("prepayId"), pay.getString("packageValue"),
						pay.getString("nonceStr"), pay.getString("timeStamp"), pay.getString("sign")));
	}
}
