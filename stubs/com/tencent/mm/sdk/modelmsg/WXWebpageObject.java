// Stand-in for the WeChat SDK, which no registry serves: the members that the game calls.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

	public String webpageUrl;

	public void toBundle(Bundle fields) {
		fields.putString("webpageUrl", webpageUrl);
	}
}
