/*
 * Loads the native library "megjb" and starts the Utils SDK once, when the application is created.
 * Its result listener ignores every result.
 */
package com.alvelio.kxllx;

import android.app.Application;
import android.util.Log;

import com.unicom.dcLoader.Utils;

public class CApplication extends Application {
	@Override
	public void onCreate(){
		super.onCreate();
		
		 Log.v("init Application", "init Application");
		try
		{
			// If the library fails to load, the UnsatisfiedLinkError is caught. initSDK is then
			// skipped and startup still continues.
			System.loadLibrary("megjb");
			
	        /// 初始化sdk 
	        Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {

				@Override
				public void PayResult(String paycode, int flag, int flag2,
						String error) {
					
				}
	        });
		}
		catch (UnsatisfiedLinkError ule)
		{
			Log.v("init uni sdk error:", "init uni sdk error:");
			System.err.print( ule.getMessage());
			
		}
	}

}
