package com.alvelio.kxllx;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.alipay.sdk.app.PayTask;
import com.unicom.dcLoader.Utils;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

/** Runs the game's activity as Android does; what reaches the native game is kept in toGame(). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameTest.ShadowNativeInterface.class)
public abstract class GameTest {

	@Implements(CNativeInterface.class)
	public static class ShadowNativeInterface {
		static final List<String> calls = new ArrayList<String>();

		@Implementation
		public static String CallC(String method, String param) {
			calls.add(method + "(" + param + ")");
			return "";
		}
	}

	protected ActivityController<CGame> controller;
	protected CGame game;

	@Before
	public void forgetEarlierGames() throws Exception {
		// The sandbox keeps static fields from one test to the next; a new process would not.
		for (String name : new String[] { "settings", "webview", "webLayout", "wxapi" }) {
			clear(CNativeInterface.class, name);
		}
		clear(DeviceIdHelper.class, "settings");
		ShadowNativeInterface.calls.clear();
		GameInterface.paid = Utils.paid = EgamePay.paid = PayTask.paid = false;
	}

	private static void clear(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	/** Starts the game with the given SIM IMSI (null: no SIM). */
	protected CGame launch(String imsi) {
		controller = Robolectric.buildActivity(CGame.class);
		game = controller.get();
		setImsi(imsi);
		controller.setup();
		return game;
	}

	protected void setImsi(String imsi) {
		shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
	}

	protected static String invoke(String method, String... params) {
		return CNativeInterface.NativeInvoke(method, String.join(CNativeInterface.PARAM_SPLIT, params));
	}

	/** What has reached the native game, as method(param), once the GL queue has run. */
	protected static List<String> toGame() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowNativeInterface.calls;
	}

	protected static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
