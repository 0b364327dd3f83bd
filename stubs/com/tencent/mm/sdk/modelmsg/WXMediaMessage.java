// Stand-in for the WeChat SDK, which no registry serves: the members that the game calls.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

public class WXMediaMessage {

	public interface IMediaObject {
		void toBundle(Bundle fields);
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	void toBundle(Bundle fields) {
		fields.putString("title", title);
		fields.putString("description", description);
		fields.putByteArray("thumbData", thumbData);
		mediaObject.toBundle(fields);
	}
}
