/*
 * Routes payments to one of three carrier-specific implementations, chosen by the SIM subscriber
 * ID prefix. onInit sets up all three with the same activity and listener, and stores the detected
 * SIM type in CNativeInterface.simType. pay detects the SIM type again on every call. Pause,
 * resume and destroy go to all three, but exit goes only to PaymentUni and more-games only to
 * PaymentJD.
 */
package com.alvelio.kxllx.payment;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.alvelio.kxllx.CNativeInterface;

public class Payment3W extends Payment {
	
	IPayment _paymentUni = new PaymentUni();
	IPayment _paymentJD = new PaymentJD();
	IPayment _paymentEGame = new PaymentEGame();
	
	public String getSimType(){
		
		TelephonyManager mTelephonyMgr=(TelephonyManager)_act.getSystemService(Context.TELEPHONY_SERVICE);
		// getSubscriberId may return null, for example with no SIM. That case, and any prefix that
		// matches nothing below, falls through to "jd".
		String imsi=mTelephonyMgr.getSubscriberId();// get current sim id
		Log.d("cocos2dx", "[BSNativeInterface] get phone channel, imsi:" + imsi);
		
		if( imsi!= null){
			if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) //cmcc
			{
				return "jd";
			}
			else if(imsi.startsWith("46001"))// uni
			{
				return "uni";
			}
			else if(imsi.startsWith("46003"))// chinaCdmaNetWork
			{                   
				return "tele";
			}
		}
		return "jd";
		
	}
	
	public void onInit(Activity act, IListener payListener) {
		
		super.onInit(act, payListener);
    	
		_paymentJD.onInit(act, payListener);
		_paymentUni.onInit(act, payListener);
		_paymentEGame.onInit(act, payListener);
		
		String simType = getSimType();
		Log.v("simType", simType);
		// This runs after the sub-inits, so it overrides the "jd" that PaymentJD.onInit writes.
		CNativeInterface.simType = simType;
	}

	public void pay(final String orderId, String[] extrParams){
		
		String simType = getSimType();
		Log.v("simType", simType);
		
		// Any other value, which in practice is "uni", goes to PaymentUni.
		if( simType.equals("jd"))
		{
			_paymentJD.pay(orderId, extrParams);
		}
		else if( simType.equals("tele"))
		{
			_paymentEGame.pay(orderId, extrParams);
		}
		else
		{
			_paymentUni.pay(orderId, extrParams);
		}
	}
	
	public boolean onExit() {
		
		return _paymentUni.onExit();
	}
	
	public void moreGames() {
		_paymentJD.moreGames();
	}
	
	public void onDestroy(){
		_paymentUni.onDestroy();
		_paymentJD.onDestroy();
		
		_paymentEGame.onDestroy();
	}
	
	public void onPause(){
		_paymentUni.onPause();
		_paymentJD.onPause();
		
		_paymentEGame.onPause();
	}
	
	public void onResume(){
		_paymentEGame.onResume();
		_paymentUni.onResume();
		_paymentJD.onResume();
	}

}
