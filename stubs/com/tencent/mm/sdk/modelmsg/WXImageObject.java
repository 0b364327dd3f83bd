// Stand-in for the WeChat SDK, which no registry serves: the members that the game calls.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

public class WXImageObject implements WXMediaMessage.IMediaObject {

	public String imagePath;

	public void toBundle(Bundle fields) {
		fields.putString("imagePath", imagePath);
	}
}
