// Stand-in for the WeChat SDK, which no registry serves: the members that the game calls.
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;

	public void toBundle(Bundle fields) {
		super.toBundle(fields);
		fields.putString("partnerId", partnerId);
		fields.putString("prepayId", prepayId);
		fields.putString("packageValue", packageValue);
		fields.putString("nonceStr", nonceStr);
		fields.putString("timeStamp", timeStamp);
		fields.putString("sign", sign);
	}
}
