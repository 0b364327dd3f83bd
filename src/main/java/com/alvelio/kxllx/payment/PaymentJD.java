/*
 * Wraps the GameInterface billing SDK. onInit sets it up, pay starts billing for the order ID and
 * reports the outcome to the shared listener, and onExit shows the SDK's exit prompt. onInit must
 * run first so that _act and _payListener are set.
 */
package com.alvelio.kxllx.payment;

import android.app.Activity;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.alvelio.kxllx.CNativeInterface;

class PaymentJD extends Payment {


	public void pay(final String orderId, String[] extrParams){
		GameInterface.doBilling(_act, true, true, orderId, null, new GameInterface.IPayCallback() {
			@Override
			public void onResult(int resultCode, String billingIndex, Object obj) {
			    String result = null;
			    switch (resultCode) {
			    // Code 1 is success and 2 is failure; any other code is treated as a cancel.
			    case 1:
			        result = "购买道具：[" + billingIndex + "] 成功！";
			        break;
			    case 2:
			        result = "购买道具：[" + billingIndex + "] 失败！";
			        break;
			    default:
			        result = "购买道具：[" + billingIndex + "] 取消！";
			        break;
			    }
			    
			    if(_payListener != null){
			    	
			    	if(1 == resultCode)
			    	{
						_payListener.onOrderFinish(1, billingIndex, result);
			    	}
			    	else
			    	{
			    		// Failure and cancel both report status 0, with the SDK's extra object
			    		// appended to the message.
			    		_payListener.onOrderFinish(0, billingIndex, result + obj.toString());
			    	}
			    }
			}
		});
	}
	
	public void onInit(Activity act, IListener payListener) {
		super.onInit(act, payListener);
		
		CNativeInterface.simType = "jd";
		GameInterface.initializeApp(act);
	}

	public boolean onExit() {
		
		GameInterface.exit(_act, new GameInterface.GameExitCallback() {
			@Override
			public void onConfirmExit() {
				_act.finish();
				System.exit(0);
			}
		
			@Override
			public void onCancelExit() {
				
			}
		});
		
		// Returns true at once; the process only ends later, in the confirm callback.
		return true;
	}
	
	public void moreGames() {
		GameInterface.viewMoreGames(_act);
	}
	
	public void onDestroy(){
		Log.v("", "payment destoryed");
	}
	
	public void onPause(){
	}
	
	public void onResume(){
	}

}
