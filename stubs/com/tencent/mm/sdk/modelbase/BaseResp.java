// Stand-in for the WeChat SDK, which no registry serves: the members that the game calls.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
	}

	public int errCode;
}
