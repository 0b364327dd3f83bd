// Stand-in for the cocos2d-x engine's Java part, which is not rebuilt here: an Activity whose
// GL thread queue is the main looper.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {

	private final Handler glQueue = new Handler(Looper.getMainLooper());

	public void runOnGLThread(Runnable runnable) {
		glQueue.post(runnable);
	}
}
