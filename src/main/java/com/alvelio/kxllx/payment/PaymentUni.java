/*
 * Wraps the Utils payment SDK. onInit sets up its pay context after the base class stores the
 * activity and listener, and pay runs the SDK payment on the UI thread. onPause and onResume
 * forward to the SDK. The listener receives status 1 with a shortened code, or status 0 with the
 * SDK error text. onExit shows its own confirmation dialog.
 */
package com.alvelio.kxllx.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.unicom.dcLoader.Utils;

class PaymentUni extends Payment {

	
	public void pay(final String orderId, String[] extrParams){
		
		// The SDK call is posted to the UI thread, so pay returns before any result arrives.
		this._act.runOnUiThread(new Runnable() {

			public void run() {
				try {
					Utils.getInstances().pay(_act, orderId, new Utils.UnipayPayResultListener(){
						
				        /**
				         * flag 0 代表支付失败，1代表成功
				         */
						@Override
						public void PayResult(String paycode, int flag, int flag2,
								String error) {
							Log.v("payment PayResult", paycode+"flag: "+flag + " flag2: "+flag2 + " error:"+error);
							if(1 == flag)
							{
								if(_payListener != null){
									// last three characters of the pay code
									String shortCode = paycode.substring(paycode.length() - 3, paycode.length());
									Log.v("payment PayResult", paycode+" "+shortCode);
									_payListener.onOrderFinish(1, shortCode, null);
								}
							}
							else
							{
								if(_payListener != null){
									_payListener.onOrderFinish(0, paycode, error);
								}
							}
						}
				    });
				} catch (Exception e) {
					if(_payListener != null){
						// If the SDK call throws, a failure is reported against the original
						// orderId, since no paycode is available.
						_payListener.onOrderFinish(0, orderId, "unkown error");
					}
					System.err.print(e.getMessage());
				}
			}
		});
	}
	
	public void onInit(Activity act, IListener payListener) {
		super.onInit(act, payListener);
		
        /// 初始化支付上下文
        Utils.getInstances().initPayContext(_act, new Utils.UnipayPayResultListener() {

			@Override
			public void PayResult(String paycode, int flag, int flag2, String error) {
				
			}
        });
	}

	public boolean onExit() {
    	_act.runOnUiThread(new Runnable() {
    		public void run() {
		    	new AlertDialog.Builder(_act)
		        .setTitle("确定退出游戏?")
		        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		            	System.exit(0);
		            }
		        })
		        .setNegativeButton("取消",new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		            }
		        })
		        .show();
    		}
    	});
		
		// Returns true before the user answers the dialog; only the confirm button ends the
		// process.
		return true;
	}
	
	public void onDestroy(){
		Log.v("", "payment destoryed");
	}
	
	public void onPause(){
        Utils.getInstances().onPause(_act);
	}
	
	public void onResume(){
        Utils.getInstances().onResume(_act);
	}

}
