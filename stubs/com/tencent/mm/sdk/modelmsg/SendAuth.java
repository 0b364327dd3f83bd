// Stand-in for the WeChat SDK, which no registry serves: the members that the game calls.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

	public static class Req extends BaseReq {
		public String scope;
		public String state;

		public void toBundle(Bundle fields) {
			super.toBundle(fields);
			fields.putString("scope", scope);
			fields.putString("state", state);
		}
	}

	public static class Resp extends BaseResp {
		public String code;
	}
}
