// Stand-in for the ZBar QR scanner screen, which needs a camera device: a plain screen.
package com.zbar.lib;

import android.app.Activity;

public class CaptureActivity extends Activity {
}
