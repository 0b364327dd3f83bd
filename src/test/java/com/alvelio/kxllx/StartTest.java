/*
 * Checks launch, lifecycle and the back key as Android drives them. After launch the activity is
 * CNativeInterface.activity and the screen stays on. Analytics and Utils follow pause and resume,
 * and destroy logs the payment's end.
 */
package com.alvelio.kxllx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.WindowManager;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends GameTest {

	@Test
	public void startsTheGameWithPaymentsAnalyticsAndStoredAlarms() {
		// Three alarms are stored before launch, so the game finds them when it starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("AlarmNums", Context.MODE_PRIVATE).edit()
				.putInt("alarm_nums", 3).commit();
		launch("460030000000001");

		assertTrue(game.getApplication() instanceof CApplication);
		assertSame(game, CNativeInterface.activity);
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// A 46003 IMSI is reported as "tele".
		assertEquals("tele", invoke("getSimType"));
		assertEquals(Arrays.asList("init", "onResume"), logs("UMGameAgent"));
		// The next alarm is numbered after the three that storage holds.
		invoke("StartAlarm", "60", "come back");
		AlarmManager alarms = (AlarmManager) game.getSystemService(Context.ALARM_SERVICE);
		assertEquals(3, shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getIntExtra("ID", -1));
	}

	@Test
	public void pauseResumeAndDestroyReachAnalyticsAndPayments() {
		launch(null);
		// Two pause and resume rounds, then stop and destroy. Analytics logs each step plus a
		// sign-off at the end, while Utils logs only the pauses and resumes.
		controller.pause().resume().pause().stop().destroy();

		assertEquals(Arrays.asList("init", "onResume", "onPause", "onResume", "onPause", "onProfileSignOff"),
				logs("UMGameAgent"));
		assertEquals(Arrays.asList("onResume", "onPause", "onResume", "onPause"), logs("Utils"));
		assertTrue(logs("").contains("payment destoryed"));
	}

	@Test
	public void backKeyAsksThePaymentsExitDialogAndCancelStays() {
		launch(null);

		// The back key is consumed and opens the exit dialog instead of closing the game.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs the dismissal posted by the click before the dialog is checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());
	}
}
