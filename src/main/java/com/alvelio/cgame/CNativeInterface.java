/*
 * Bridges the game's native code and Android. Native code calls NativeInvoke with a method name
 * and a parameter string joined by "###"; the string is split and handed to device-id lookup,
 * WeChat registration and sharing, UMGameAgent analytics, or a contact dialog. Java calls back
 * into native code through CallC, which CallCInMainThread posts onto the GL thread. All members
 * are static and share the activity field, which the hosting activity must set before anything
 * else here runs; the dispatch, the lifecycle hooks and the dialog all read it.
 */
package com.alvelio.cgame;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.WindowManager;

import com.alvelio.cgame.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.game.UMGameAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;

public class CNativeInterface {

	public static final String DEBUG_TAG	= "cocos2d-x debug info";
	/**
	 * Passed to String.split, so it is read as a regular expression; "###" has no special
	 * characters and matches literally, e.g. "600###2" splits into ["600", "2"].
	 */
	public static final String PARAM_SPLIT = "###";

	public static final String APP_ID = "YOUR_WECHAT_APP_ID"; 
	public static IWXAPI wxapi;
	public static FacebookLogin facebookLogin;
	
	/**
	 * Set by the hosting activity's onCreate before CNativeInterface.onCreate runs; a call that
	 * arrives before that throws, and inside NativeInvoke the catch turns this into an empty
	 * result.
	 */
	public static Cocos2dxActivity activity;
	
	/**
	 * Implemented in the native library the activity loads; here it is only called through
	 * CallCInMainThread.
	 */
	public static native String CallC(String method, String param);
	
	public static String NativeInvoke(String method, String param){
		
		try {
			
			// A param with no separator gives a one-element array, and a null param throws, which
			// the catch below turns into "".
			String[] params = param.split(PARAM_SPLIT); 
			
			Log.d(DEBUG_TAG, " jni call here,method is " + method + " ,param is " + param);
			
			if(method.equals("GetSystemInfo")){
				return DeviceIdHelper.GetDeviceId();
			}
			else if (method.equals("doLogin")) {
				return "";
			}
			else if(method.equals("registerWeiXin")){
				
				// Each call replaces any earlier instance in the static field.
				wxapi = WXAPIFactory.createWXAPI(activity, APP_ID, true);  
				wxapi.registerApp(APP_ID);
				
				return "";
			}
			else if ( method.equals("isWXAppInstalled") ){
				return WXEntryActivity.isInstalled();
			}
			else if(method.equals("weixinShare")){ 
				WXEntryActivity.sendShare(params);
				
				return "";
			}			
			else if(method.equals("chargeAnalytice")) {
				// For "600###2", price is 600 and count is 2; a missing or non-numeric field
				// throws, and the caller gets "".
				int price = Integer.parseInt(params[0]);
				int count = Integer.parseInt(params[1]);
			
				Log.v(DEBUG_TAG, "chargeAnalytice in android ,price is " + price + ", count is " + count);
				UMGameAgent.pay(price, count, 2);
			}
			else if(method.equals("recordPVEState")) {
				
				int levelState = Integer.parseInt(params[0]);
				String levelIndex = params[1];
				
				Log.v(DEBUG_TAG, "recordPVEState in android,levelState is " + levelState + ", levelIndex is " + levelIndex);
				
				// Any other levelState records nothing.
				switch (levelState) {
					case 0://拉起关卡界面
						Log.v(DEBUG_TAG, "level enter");
						UMGameAgent.startLevel(levelIndex);
						break;
					case 1://胜利，关卡结束时调用
						Log.v(DEBUG_TAG, "level win");
						UMGameAgent.finishLevel(levelIndex);
						break;
					case 2://失败，关卡失败时调用
						Log.v(DEBUG_TAG, "level failed");
						UMGameAgent.failLevel(levelIndex);
						break;
				}
			}
			else if(method.equals("recordUserID")) {
				String userId = params[0];
				Log.v(DEBUG_TAG, "recordUserID in android ,userId is " + userId);
				UMGameAgent.onProfileSignIn(userId);
			} 
			else if(method.equals("feedBack")){
				// NativeInvoke can run off the UI thread, and dialogs must be built on it, so the
				// dialog is posted there.
				activity.runOnUiThread(new Runnable() {
					public void run() {
						new AlertDialog.Builder(activity)
						        .setTitle("联系方式")
						        .setMessage("客服电话：010-55550000 \n客服邮箱：service@support.example \n客服QQ群：100000000")
						        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
						            public void onClick(DialogInterface dialog, int which) {
						            }
						        }).show();
					}
				});
				
			}
		}
		catch (Exception e) {
			// Every failure, including malformed params, ends here and falls through to the empty
			// result.
			e.printStackTrace();
		}
		
		// Branches that do not return earlier, such as the analytics ones, also give "".
		return "";
	}
	
	public static String GetSDCard() {
		// Callers compare the result against the literal "no sd card"; a real path always ends in
		// "/".
		boolean sdCardExist = Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED); 
		String strDir = "no sd card";

		if (sdCardExist) {
			File sdDir = Environment.getExternalStorageDirectory();// 获取根目录
			strDir = sdDir.toString();
			strDir += "/";
		}
		return strDir;
	}
	
	public static void onCreate(){ 
		UMGameAgent.setDebugMode(true);
		UMGameAgent.init(activity);
		 
		// Keeps the screen on for as long as the game window is shown.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
    public static void onPause() {  
        UMGameAgent.onPause(activity);  
    }
    
    public static void onResume() {
    	UMGameAgent.onResume(activity);
    }
    
    public static void onDestroy() {
    	// Ends the profile sign-in that recordUserID started.
    	UMGameAgent.onProfileSignOff();
    }
    
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			// Once it is recycled, the caller must not use bmp again.
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			// The bytes are taken first; closing a ByteArrayOutputStream does nothing, so a
			// failure here cannot lose them.
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static void CallCInMainThread(final String method,final String param){
		// Returns at once; the native call runs later on the renderer thread, and its result is
		// thrown away.
		activity.runOnGLThread(new Runnable() {  
			public void run() {  
				System.out.println("run in main thread");  
				CallC(method, param);  
			}
        });   		
	}
	
}
