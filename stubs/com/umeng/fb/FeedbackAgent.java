// Stand-in for Umeng's feedback service, which no registry here serves: opening the feedback
// screen is logged (tag FeedbackAgent).
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {

	public FeedbackAgent(Context context) {
	}

	public void startFeedbackActivity() {
		Log.i("FeedbackAgent", "startFeedbackActivity");
	}
}
