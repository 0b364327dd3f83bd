/*
 * Drives the game's routes through invoke, the way the native game calls them, and checks what
 * each one reaches on the Android side: started screens, alarms, notifications, the web view, the
 * clipboard and the analytics logs. Before each test GameTest clears the static state, and a fresh
 * game is launched with no SIM.
 */
package com.alvelio.kxllx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.umeng.analytics.game.UMGameAgent;
import com.zbar.lib.CaptureActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowSystem;

public class RoutesTest extends GameTest {

	@Before
	public void start() {
		launch(null);
	}

	@Test
	public void deviceIdIsKept() {
		// Android 7 and later refuse world-readable storage to apps that target them.
		game.getApplicationInfo().targetSdkVersion = 24;
		// The id must be non-empty and the same on a second read, even with target 24.
		String id = invoke("GetSystemInfo");
		assertFalse(id.isEmpty());
		assertEquals(id, invoke("GetSystemInfo"));
	}

	@Test
	public void appInfoRoutes() {
		assertEquals("1.0", invoke("getClientVersion"));
		assertEquals("official", invoke("getUmengChannel"));
		assertEquals("on", invoke("getWeixinState"));
		assertEquals(CNativeInterface.APP_ID, invoke("getAppID"));
		assertEquals("", invoke("doLogin"));
	}

	@Test
	public void urlsAndTheScannerOpenTheirScreens() {
		invoke("openUrl", "http://example.com/news");
		Intent browser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("http://example.com/news"), browser.getData());

		assertEquals("", invoke("startScan"));
		assertEquals(CaptureActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void memoryAndClipboard() {
		// The answer must parse as a number above 1; its unit is not checked.
		assertTrue(Float.parseFloat(invoke("getAvaliableMem")) > 1);
		((ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "invite 42"));
		assertEquals("invite 42", invoke("getPasteBoardString"));
	}

	@Test
	public void appIconIsWrittenToAFile() {
		// The route answers a file path, and that file must decode to the 72 by 72 icon.
		Bitmap icon = BitmapFactory.decodeFile(invoke("getAppIconPath"));
		assertEquals(72, icon.getWidth());
		assertEquals(72, icon.getHeight());
	}

	@Test
	public void openingClipPlaysUntilItsEndAndIsRemembered() {
		assertEquals("false", invoke("isCGPlayed"));
		invoke("playCG");
		Intent play = shadowOf(game).getNextStartedActivity();
		// Robolectric only records the started intent, so the player screen is built here from
		// that intent.
		Activity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
		VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("android.resource://com.alvelio.kxllx/" + R.raw.cg, shadowOf(video).getVideoURIString());
		assertFalse(player.isFinishing());
		// Completion is fired by hand through the listener the player registered; isFinishing then
		// shows the player closes at the clip's end.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertTrue(player.isFinishing());

		invoke("setCGPlayed", "true");
		assertEquals("true", invoke("isCGPlayed"));
	}

	@Test
	public void alarmPostsItsMessageAndCancelRemovesAll() {
		AlarmManager alarms = (AlarmManager) game.getSystemService(Context.ALARM_SERVICE);
		NotificationManager notifications = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		invoke("CancelAllNotification");
		long before = ShadowSystem.currentTimeMillis();

		invoke("StartAlarm", "90.5", "energy is full");
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// The delay is in seconds: "90.5" must trigger 90 to 91 seconds after the time read
		// before, which allows 90500 ms or a drop to 90000.
		assertTrue(alarm.triggerAtTime >= before + 90000 && alarm.triggerAtTime < before + 91000);
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		// The alarm's implicit action reaches the app's service, as when the alarm goes off.
		String service = game.getPackageManager().resolveService(fired, 0).serviceInfo.name;
		assertEquals(AlarmService.class.getName(), service);
		Robolectric.buildService(AlarmService.class, fired).create().startCommand(0, 1);
		// Looked up under id 0, because AlarmService uses the intent's ID extra and falls back to
		// 0.
		Notification posted = shadowOf(notifications).getNotification(0);
		assertEquals("energy is full", posted.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(CGame.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

		// Cancelling must remove both the scheduled alarm and the posted notification.
		invoke("CancelAllNotification");
		assertNull(shadowOf(alarms).getNextScheduledAlarm());
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void webViewOpensLoadsMovesAndClosesOnBaidu() {
		// A url given before the web view exists is not loaded when the view is created.
		invoke("webViewUpdate", "http://example.com/before");
		invoke("webViewCreate");
		WebView web = webView();
		assertNull(shadowOf(web).getLastLoadedUrl());

		invoke("webViewUpdate", "http://example.com/event");
		assertEquals("http://example.com/event", shadowOf(web).getLastLoadedUrl());
		// The parameters are x, y, width and height, applied as the left and top margins plus the
		// size.
		invoke("webViewUpdateContent", "10", "20", "300", "200");
		LinearLayout.LayoutParams place = (LinearLayout.LayoutParams) web.getLayoutParams();
		assertEquals(Arrays.asList(10, 20, 300, 200), Arrays.asList(place.leftMargin, place.topMargin, place.width, place.height));

		// An ordinary link returns true. A baidu address returns false, detaches the view from its
		// parent and sends removeWebView() to the game.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://example.com/next"));
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.baidu.com/"));
		assertNull(web.getParent());
		assertEquals(Arrays.asList("removeWebView()"), toGame());
	}

	@Test
	public void pagePicksAPictureOrAPhoto() throws Exception {
		invoke("webViewCreate");
		// Reflection is used because openFileChooser is not a member of the WebChromeClient type
		// that the shadow returns.
		Object chrome = shadowOf(webView()).getWebChromeClient();
		Method openFileChooser = chrome.getClass().getMethod("openFileChooser", ValueCallback.class);
		openFileChooser.setAccessible(true);
		final List<Uri> received = new ArrayList<Uri>();
		ValueCallback<Uri> page = new ValueCallback<Uri>() {
			public void onReceiveValue(Uri value) {
				received.add(value);
			}
		};

		openFileChooser.invoke(chrome, page);
		Intent chooser = shadowOf(game).getNextStartedActivityForResult().intent;
		// The chooser wraps a gallery intent for any image type.
		assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		Uri picked = Uri.parse("content://media/external/images/7");
		shadowOf(game).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
		// The same result arriving a second time must not reach the page again, so received keeps
		// one entry for it.
		shadowOf(game).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));

		openFileChooser.invoke(chrome, page);
		chooser = shadowOf(game).getNextStartedActivityForResult().intent;
		// The chooser's first extra intent is the camera; a result with no data gives the page
		// that intent's output uri.
		Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
		shadowOf(game).receiveResult(chooser, Activity.RESULT_OK, null);

		openFileChooser.invoke(chrome, page);
		shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals(Arrays.asList(picked, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), null), received);
	}

	private WebView webView() {
		ViewGroup content = (ViewGroup) game.findViewById(android.R.id.content);
		return (WebView) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
	}

	@Test
	public void signatureCheckRefusesAnUnreadableSignature() {
		// Both an empty argument and a non-empty key must answer "false".
		assertEquals("false", invoke("BC41BF6C1216", ""));
		assertEquals("false", invoke("BC41BF6C1216", "OpenSSLRSAPublicKey{modulus=1,publicExponent=10001}"));
	}

	@Test
	public void analyticsAndOnlineConfigReachUmeng() {
		invoke("diamondCostAnalytice", "sword", "30");
		invoke("chargeAnalytice", "6", "60", "gems");
		invoke("recordPVEState", "0", "1-1");
		invoke("recordPVEState", "1", "1-1");
		invoke("recordPVEState", "2", "1-2");
		invoke("recordUserID", "u1001");
		// Umeng calls are checked through their log lines, after init and onResume from the
		// launch. chargeAnalytice with 6, 60 and gems logs "pay 6.0 gems 1 60.0 2". States 0, 1
		// and 2 log the start, finish and failure of a level.
		assertEquals(Arrays.asList("init", "onResume", "buy sword 1 30.0", "pay 6.0 gems 1 60.0 2", "startLevel 1-1",
				"finishLevel 1-1", "failLevel 1-2", "onProfileSignIn u1001"), logs(UMGameAgent.TAG));

		// An unknown key answers an empty string; a value stored in Umeng's online config
		// preferences is returned afterwards.
		assertEquals("", invoke("getConfigParam", "gift_switch"));
		game.getSharedPreferences(UMGameAgent.ONLINE_CONFIG, Context.MODE_PRIVATE).edit().putString("gift_switch", "open").commit();
		assertEquals("open", invoke("getConfigParam", "gift_switch"));
	}

	@Test
	public void feedbackAndMoreGamesOpenTheirPages() {
		invoke("feedBack");
		invoke("moreGames");
		// Each route opens its page through one SDK call, seen as one log line.
		assertEquals(Arrays.asList("startFeedbackActivity"), logs("FeedbackAgent"));
		assertEquals(Arrays.asList("viewMoreGames"), logs("GameInterface"));
	}
}
