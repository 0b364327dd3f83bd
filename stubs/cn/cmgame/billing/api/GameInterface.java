// Stand-in for the China Mobile billing SDK, a billing service that is not rebuilt: it answers
// unpaid (code 2, failure) unless a test's own call sets paid; its exit is a dialog whose buttons
// call the callback; the more-games page is logged (tag GameInterface).
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class GameInterface {

	/** Set only by tests: whether the next billings are paid. */
	public static boolean paid;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		callback.onResult(paid ? 1 : 2, billingIndex, paid ? "paid" : "unpaid");
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context).setTitle("Exit?")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).show();
	}

	public static void viewMoreGames(Context context) {
		Log.i("GameInterface", "viewMoreGames");
	}
}
