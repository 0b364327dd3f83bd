// Stand-in for the China Telecom billing SDK, a billing service that is not rebuilt: it answers
// unpaid (payFailed) unless a test's own call sets paid.
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {

	public static final String PAY_PARAMS_KEY_TOOLS_ALIAS = "toolsAlias";

	/** Set only by tests: whether the next payments are paid. */
	public static boolean paid;

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> payParams, EgamePayListener listener) {
		if (paid) {
			listener.paySuccess(payParams);
		} else {
			listener.payFailed(payParams, -1);
		}
	}
}
