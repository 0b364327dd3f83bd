/*
 * Bridges native game code and Android: native code calls NativeInvoke with a method name and a
 * "###"-joined parameter string, and always gets a string back, which is empty when the branch has
 * no result or throws. Every branch works through the static activity, so it must be set before
 * any call. onCreate must run before StartAlarm or CancelAllNotification, because it sets
 * alarm_manager and reloads alarm_num from storage. Calls back into native code go through
 * CallCInMainThread, while UI work such as the single shared web view is posted to the UI thread.
 */
package com.alvelio.kxllx;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alvelio.kxllx.payment.IPayment;
import com.alvelio.kxllx.payment.PaymentAli;
import com.alvelio.kxllx.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.fb.FeedbackAgent;
import com.zbar.lib.CaptureActivity;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class CNativeInterface {
	/**
	 * Host activity used by every static method here and by DeviceIdHelper; it must be assigned
	 * before NativeInvoke, onCreate or any storage helper runs, since they dereference it.
	 */
	public static CGame activity;
	/**
	 * Returned as-is by getSimType and getWeixinState; nothing in this class changes either value.
	 */
	public static String simType = "mm";
	public static String wxState = "on";
	public static Boolean is_already_config = false;
	public static int config_count = 0;
	

	/**
	 * Implemented in native code; Java callbacks reach it through CallCInMainThread so that it
	 * runs on the GL thread.
	 */
	public static native String CallC(String strClass, String strFunc);
	
	public static final String DEBUG_TAG = "cocos2d-x debug info";
	
	/**
	 * Posts the native call to the GL thread instead of calling it directly, so callbacks raised
	 * on the UI thread, such as the web view closing, reach native code on its rendering thread.
	 * Returns before the call has run.
	 */
	public static void CallCInMainThread(final String methodFinal, final String paramFinal) {
		 activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
            	System.out.println("run in main thread");
            	CNativeInterface.CallC(methodFinal, paramFinal);
            }
        });
		
	}
	
	/**
	 * Returns the external storage root with a trailing slash, or the exact sentinel "no sd card"
	 * when media is not mounted; DeviceIdHelper compares against that string.
	 */
	public static String GetSDCard()
	   {
	      return(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().
	            toString() + "/" : "no sd card");
	   }
	
	public static final String APP_ID = "YOUR_WX_APP_ID";
	public static final String wxPartnerId = "YOUR_WX_PARTNER_ID"; //商户号 
	public static IWXAPI wxapi;
	/**
	 * Assigned in onCreate; StartAlarm and CancelAllNotification use it directly.
	 */
	private static AlarmManager alarm_manager = null;
	private static SharedPreferences settings = null;
	/**
	 * Number of alarms scheduled since the last cancel. Each alarm uses its index as the
	 * PendingIntent request code, so CancelAllNotification can rebuild codes 0 to alarm_num-1. It
	 * is saved under "alarm_nums" so the count survives restarts.
	 */
	private static int alarm_num;
	static IPayment _paymentAli = new PaymentAli();
	/**
	 * String.split treats this as a regex, but it has no special characters, so "a###b###c" splits
	 * into {"a","b","c"}.
	 */
	public static final String PARAM_SPLIT = "###";
	public static final long TIME_OUT = 1000;
	
	/**
	 * Single web view shared by the webView* branches; null before creation and after the URL
	 * check closes it.
	 */
	private static WebView webview = null;
	private static LinearLayout webLayout = null;
	/**
	 * Dispatches on the method name. Any exception in a branch, such as an index or
	 * NumberFormatException from too few or malformed params, is caught and printed, and "" is
	 * returned.
	 */
	public static String NativeInvoke(String method, String param)
	{
		try {
			// Split once for all branches; an empty param gives {""}, so params[0] exists but is
			// empty.
			final String[] params = param.split(PARAM_SPLIT);
			if(method.equals("GetSystemInfo")) {
				return DeviceIdHelper.GetDeviceId();
			} else if (method.equals("getSimType")) {
				return simType;
			} else if (method.equals("getWeixinState")) {
				return wxState;
			}  else if(method.equals("getClientVersion")) {
				// Flags 0 because only versionName is read.
				PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
				return pi.versionName;
			} else if(method.equals("doLogin")) {
				return "";
			} else if(method.equals("registerWeiXin")) {
				// wxapi is also assigned by openWeiXin; weixinBuyGood calls through it, so one of
				// these branches has to run before a purchase.
				wxapi = WXAPIFactory.createWXAPI(activity, APP_ID, true);	
				wxapi.registerApp(APP_ID);
				return "";
			} else if(method.equals("openWeiXin")) {
				wxapi = WXAPIFactory.createWXAPI(activity, APP_ID, true);
				wxapi.openWXApp();
			} else if(method.equals("WXsendAuthReq")){
				WXEntryActivity.sendAuthReq(APP_ID, "snsapi_userinfo", "xxxAuth");  
			} else if(method.equals("isWXAppInstalled")) {
				return WXEntryActivity.isInstalled();
			} else if(method.equals("getUmengChannel")) {
				return activity.getAppMetaData("UMENG_CHANNEL");
			} else if(method.equals("getConfigParam")) {
				// A null config value becomes "" so native code always receives a string.
				String value=UMGameAgent.getConfigParams(activity, params[0]);
				if(value==null){
					return "";
				}else{
					return value;
				}
				
			} else if(method.equals("platformBuyGood")) {
				activity.doorder(params);
			} else if(method.equals("alipayBuyGood")) {
				// params[0] is passed on its own and again as the first element of the full array.
				_paymentAli.pay(params[0], params); 
			} else if(method.equals("weixinBuyGood")) {
				// If the app is missing, a toast is posted to the UI thread and "" is returned
				// before any request is built.
				if(!wxapi.isWXAppInstalled()) {
					activity.runOnUiThread(new Runnable() {
			            @Override
			            public void run() {
			            	Toast.makeText(activity,  "主人，您还没有安装微信哦!", Toast.LENGTH_LONG).show();
			            }
					});
					
					return "";
				}
				// params must hold prepayId, nonceStr, timeStamp and sign in that order; appId,
				// partnerId and packageValue come from constants.
				PayReq req = new PayReq();
				
				req.appId = APP_ID;
				req.partnerId = wxPartnerId; //商户号
				req.prepayId = params[0];  //预支付交易号
				req.packageValue = "Sign=WXPay";  //软件包名参数
				req.nonceStr = params[1]; //随机字符串
				req.timeStamp = params[2]; //返回给app的时间戳
				req.sign = params[3]; //得到的签名 
				wxapi.sendReq(req); //把参数传给微信，
				Log.d(DEBUG_TAG, "weixinBuyGood appId:" + req.appId);
				Log.d(DEBUG_TAG, "weixinBuyGood partnerId:" + req.partnerId);
				Log.d(DEBUG_TAG, "weixinBuyGood prepayId:" + params[0]);
				Log.d(DEBUG_TAG, "weixinBuyGood APP_ID:" + req.packageValue);
				Log.d(DEBUG_TAG, "weixinBuyGood nonceStr:" + params[1]);
				Log.d(DEBUG_TAG, "weixinBuyGood timeStamp:" + params[2]);
				Log.d(DEBUG_TAG, "weixinBuyGood sign:" + params[3]);
			    
			} else if(method.equals("weixinShare")) {
				WXEntryActivity.sendShare(params);
			} else if(method.equals("weixinSharePic")) {
				WXEntryActivity.sendSharePic(params);
			} else if (method.equals("diamondCostAnalytice")) {
				
				String item_id = params[0];
				// params are item id then count, and the call passes a fixed 1 between them. A
				// non-numeric count throws before anything is recorded.
				int num = Integer.parseInt(params[1]);
				Log.v(DEBUG_TAG, "diamondCostAnalytice in android ,itemid is " 
				+ item_id + ", diamondConst is " + num);
				UMGameAgent.buy(item_id, 1, num);
			}else if (method.equals("chargeAnalytice")){
				// The order differs from diamondCostAnalytice: price, count, item id.
				int price = Integer.parseInt(params[0]);
				int num = Integer.parseInt(params[1]);
				String item_id = params[2];
				Log.v(DEBUG_TAG, "chargeAnalytice in android ,price is " + price + ", count is " + num + ", item id is " + item_id);
				UMGameAgent.pay(price, item_id, 1, num, 2);
			}else if (method.equals("recordPVEState")){
				int state = Integer.parseInt(params[0]);
				String level_name = params[1];
				Log.v(DEBUG_TAG, "recordPVEState in android,levelState is " + state + ", levelIndex is " + level_name);
				
				// States 0, 1 and 2 map to enter, win and fail; any other state is logged but not
				// recorded.
				switch (state){
				case 0:
					Log.v(DEBUG_TAG, "level enter");
					UMGameAgent.startLevel(level_name);
					break;
				case 1:
					Log.v(DEBUG_TAG, "level win");
					UMGameAgent.finishLevel(level_name);
					break;
				case 2:
					Log.v(DEBUG_TAG, "level failed");
					UMGameAgent.failLevel(level_name);
					break;
				default :
					break;	
				}
				
				
			}else if (method.equals("recordUserID")){
				String user_id = params[0];
				Log.v(DEBUG_TAG, "recordUserID in android ,userId is " + user_id);
				UMGameAgent.onProfileSignIn(user_id);
			} else if (method.equals("BC41BF6C1216")) {
				// Returns the literal strings "true" or "false" because the bridge carries only
				// strings.
				if (TestSign.check(params[0])) {
					return "true";
				} else {
					return "false";
				}
			} else if (method.equals("openUrl"))  {
				Log.d(DEBUG_TAG, "open url, "+params[0]);
				// ACTION_VIEW lets the system pick a handler for the URI; if none exists,
				// startActivity throws and the catch returns "".
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params[0]));
				activity.startActivity(intent);
			}
			else if (method.equals("feedBack"))  {
				new  FeedbackAgent(activity).startFeedbackActivity();
			}else if (method.equals("moreGames"))  {
				
				activity.getPayment().moreGames();
				
			}else if(method.equals("StartAlarm")) {
				
				String msg = params[1];
				// The delay arrives in seconds and may be fractional; the cast truncates, so
				// "90.7" becomes 90 and the alarm fires 90,000 ms from now.
				int delay = (int)Float.parseFloat(params[0]);
				
				long alarm_time = System.currentTimeMillis() + delay * 1000L;
				// The action is the package name plus ".alarm"; CancelAllNotification builds the
				// same action so its PendingIntents match these.
				Intent intent = new Intent(activity.getPackageName() + ".alarm");
				intent.putExtra("message",msg);
				intent.putExtra("ID",alarm_num);
				// The request code alarm_num keeps each alarm distinct; FLAG_UPDATE_CURRENT
				// replaces the extras if a PendingIntent with that code already exists, for
				// example after a cancel has reset the counter to 0.
				PendingIntent sender = PendingIntent.getService(activity,alarm_num, intent,
				  PendingIntent.FLAG_UPDATE_CURRENT);
	
				// RTC_WAKEUP takes wall-clock time and wakes the device when the alarm fires.
				alarm_manager.set(AlarmManager.RTC_WAKEUP,alarm_time,sender);
				
				// The counter is incremented and saved after scheduling, so the next alarm gets a
				// new code and a restart resumes from the saved count.
				alarm_num++;
				setStorageValue("alarm_nums", alarm_num);
	
			} else if(method.equals("CancelAllNotification")) {
	       	   // Rebuilds each PendingIntent with the same action and request code; PendingIntent
	       	   // matching ignores extras, so each cancel hits the alarm scheduled with that code.
	       	   for (int i=0; i<alarm_num; i++){
	       		   
	       		   Intent intent = new Intent(activity.getPackageName() + ".alarm");
	   			
	       		   alarm_manager.cancel(PendingIntent.getService(activity,i, intent,
	     				  PendingIntent.FLAG_UPDATE_CURRENT));
	       	   }
	       	   alarm_num = 0;
	       	   setStorageValue("alarm_nums", alarm_num);
	     	    
	     	    //用来管理通知的
	             NotificationManager notificationManager =
	           
	             (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
	             // Also clears notifications this app has already posted, not only pending alarms.
	             notificationManager.cancelAll();//删除你发的所有通知

			}else if(method.equals("webViewCreate")) {
				//webview create
				   activity.runOnUiThread(new Runnable() {
		            @Override
		            public void run() {
		            	// The view is built only once; calling webViewCreate again while a view
		            	// exists does nothing.
		            	if(webview == null) {
		            		
		            		webview = new WebView(activity);
		            		webview.getSettings().setJavaScriptEnabled(true);
		            		webview.getSettings().setDomStorageEnabled(true);
		            		webview.getSettings().setDatabaseEnabled(true);
		            		webview.getSettings().setBuiltInZoomControls(true);
		            		webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		            		
		            		// Added to the overlay layout that getWebLayout creates on first use.
		            		getWebLayout().addView(webview);
		            		
		            		webview.setWebViewClient(new WebViewClient() {
		            		    @Override
		            		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		            		    	// A URL containing this host closes the view: it is removed,
		            		    	// destroyed and cleared, so webViewCreate can build a new one,
		            		    	// and native code gets removeWebView. Every other URL returns
		            		    	// true, so the web view does not load it.
		            		    	if (url.contains("baidu.com")){
		            		    		getWebLayout().removeView(webview);
		            		    		webview.destroy();
		            		    		webview = null;
		            		    		CallCInMainThread("removeWebView","");
		            		    		return false;
		            		    	}else {
		            		    		return true;
		            		    	}

		            		    }
		                    	   
		                    });
		            		
		            		webview.setWebChromeClient(new WebChromeClient() {
		            			//重写onJsAlert
		                        public boolean onJsAlert(WebView view, String url,
		                                String message, JsResult result) {
		                            // JavaScript alerts become short toasts; result.cancel()
		                            // releases the page, which otherwise waits for the dialog to
		                            // close.
		                            Toast.makeText(activity, message,
		                                    Toast.LENGTH_SHORT).show();
		                            result.cancel();
		                            return true;
		                        };
		    
		    
		                        // All three openFileChooser overloads end in the two-argument
		                        // form, which hands the callback and accept type to
		                        // activity.selectPictureOrCamera.
		                        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
		                        	openFileChooser(uploadMsg,"");
		                        }
		                        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
		                        	activity.selectPictureOrCamera(uploadMsg, acceptType);

		                        }
		    
		                        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		                        	openFileChooser(uploadMsg,acceptType);
		                        }

		                    });
		            		
		            	}
		            	
		            	
		            }
		           });

			}else if(method.equals("webViewUpdate")) {
				   activity.runOnUiThread(new Runnable() {
			            @Override
			            public void run() {
			            	// Does nothing if the view was never created or has been closed.
			            	if(webview != null) {
			            		String url = params[0];
			            		webview.loadUrl(url);
			            	}
			            	
			            	
			            }
			           });
				

			}else if(method.equals("webViewUpdateContent")) {
				 activity.runOnUiThread(new Runnable() {
			            @Override
			            public void run() {
			            	if(webview != null) {
			            		// The cast holds because the view sits in a LinearLayout. params
			            		// are left, top, width and height in pixels, for example
			            		// "10###20###300###400".
			            		LinearLayout.LayoutParams  params_r = (LinearLayout.LayoutParams)webview.getLayoutParams();

			            		params_r.leftMargin = Integer.parseInt(params[0]);
			            		params_r.topMargin = Integer.parseInt(params[1]);
			            		params_r.width = Integer.parseInt(params[2]);
			            		params_r.height = Integer.parseInt(params[3]);

			            		webview.setLayoutParams(params_r);
			            	}
			            	
			            	
			            }
			           });
			}else if(method.equals("getAvaliableMem")) {
				// Returns total RAM from getTotalMem as a float string in MB, for example
				// "2048.0".
				return String.valueOf(getTotalMem());
			}else if(method.equals("playCG")){
				Intent intent = new Intent(activity,VideoPlayerActivity.class);
		         
				activity.startActivity(intent);
	
			}else if(method.equals("isCGPlayed")){
				//得到用户本地的值 true :are played, false : not played yet
				int isCGPlayed = getSharedPreferencesIntergerByKey("isCGPlayed");
				if(isCGPlayed==1){
					return "true";
				}else{
					return "false";
				}
				
				
			}else if(method.equals("setCGPlayed")){
				// Only "true" sets the flag; no branch clears it.
				if("true".equals(params[0])){
					setSharedPreferencesIntergerByKeyValue("isCGPlayed", 1);
				}

				
			}else if(method.equals("startScan")){
				
				Intent intent = new Intent(activity,CaptureActivity.class);
		         
				activity.startActivity(intent);
				return "";
	
			}else if(method.equals("getAppIconPath")){
				
				return activity.getAppIconPath();

			}else if(method.equals("getPasteBoardString")){
				
				ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE); 
				// getText returns null when the clipboard holds no text; the resulting exception
				// is caught and "" is returned.
				return clipboard.getText().toString();
			} else if(method.equals("getAppID")) {
				return APP_ID;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	 /**
	  * Each key gets its own preferences file named after it, holding one int under the same key;
	  * the value defaults to 0.
	  */
	 public static int  getSharedPreferencesIntergerByKey(String key)
	 {
	  	 SharedPreferences  spref  = activity.getSharedPreferences(key, Context.MODE_WORLD_READABLE);
	  	 return spref.getInt(key, 0); 
	  	 
	 }
	 
	 public static void setSharedPreferencesIntergerByKeyValue(String key,int value)
	 {
		 SharedPreferences  spref  = activity.getSharedPreferences(key, Context.MODE_WORLD_READABLE);
		 SharedPreferences.Editor  editor = spref.edit();
		 editor.putInt(key, value);
		 editor.commit();
		 
	 }
	

	/**
	 * Opens the "AlarmNums" file once; synchronized so that concurrent first calls share one
	 * instance.
	 */
	private static  synchronized void GetStorage()
	{
	      if( settings == null)
	         settings = activity.getSharedPreferences("AlarmNums",Context.MODE_WORLD_READABLE);
	}
	
	private static synchronized int getStorageValue(String key)
	{
		GetStorage();
		synchronized(settings)
		{
		    return settings.getInt(key, 0);
		}
	}
	
	private static synchronized void setStorageValue(String key,int value)
	{
		GetStorage();
		synchronized(settings)
		{
		    SharedPreferences.Editor editor = settings.edit();
		    editor.putInt(key, value);
			editor.commit();
		}
	}
	
	/**
	 * Encodes as PNG, for which the quality argument is ignored. When needRecycle is true the
	 * bitmap is recycled after compression, so the caller must not use it afterwards.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
	    ByteArrayOutputStream output = new ByteArrayOutputStream();
	    bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
	    if (needRecycle) {
	        bmp.recycle();
	    }

	    byte[] result = output.toByteArray();
	    try {
	        output.close();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }

	    return result;
	}
 
	/**
	 * Reads the first line of /proc/meminfo, for example "MemTotal:   3887540 kB", splits it on
	 * whitespace and takes field 1 as kB, so 3887540/1024 gives about 3796.4 MB. On IOException
	 * the default 1024 is returned.
	 */
	private static float getTotalMem(){
		float result = 1024;
		 //获取总运行内存
		 String path = "/proc/meminfo";//系统内存信息文件
		 String firstLine = null; //读取meminfo第一行，系统总内存大小
		 int totalRam = 0;//系统总内存
		 try{
		 FileReader fileReader = new FileReader(path);
		 BufferedReader bufferedReader = new BufferedReader(fileReader,8192);
		 firstLine = bufferedReader.readLine();
		 String[] arr=firstLine.split("\\s+");
		 if ( arr.length > 0){
			totalRam = Integer.valueOf(arr[1]);
			result = (float)totalRam / 1024;
		 }
			
		 bufferedReader.close();
		 }catch (IOException  e){
		 }
		return result;
	 	
	}
	
		/**
		 * Restores alarm_num from storage, so that a cancel also covers alarms set before a
		 * restart.
		 */
		public static void onCreate() {
			_paymentAli.onInit(activity, activity.getPaymentListener());
			UMGameAgent.init(activity);
			activity.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			alarm_manager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
			alarm_num = getStorageValue("alarm_nums");
		}
		
		public static void onPause() {
			UMGameAgent.onPause(activity);
		}
		
		public static void onResume() {
			UMGameAgent.onResume(activity);
		}
		
		public static void onDestroy() {
			UMGameAgent.onProfileSignOff();
		}
	
		 /**
		  * Uses only the first signing certificate and returns its public key's toString, or "" on
		  * any failure.
		  */
		 public static String getSingInfo(){
		    	String sign="";
		    	try{
		    		PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(
		    		activity.getPackageName(),
		        	PackageManager.GET_SIGNATURES);
		    		
					Signature[] signs = packageInfo.signatures;
					Signature sigs = signs[0];  
					sign = parseSignature(sigs.toByteArray())+"";
		    		
			     } catch (Exception e){
			            e.printStackTrace();
			     }

			 
		 	return sign;
		  }
		 	// 解析应用程序的签名证书，返回其公钥
	public static String parseSignature(byte[] signature) {  
		String p="";
		  try {  
		
			CertificateFactory certFactory = CertificateFactory.getInstance("X.509");  
		    X509Certificate cert = (X509Certificate) certFactory  
		      .generateCertificate(new ByteArrayInputStream(signature));  
		    String signName=cert.getSigAlgName();  
		    String subjectDN=cert.getSubjectDN().toString();  
		    p=cert.getPublicKey().toString();
		    String signNumber=cert.getSerialNumber().toString();  
		    Log.d(DEBUG_TAG,"signName:"+signName);  
		    Log.d(DEBUG_TAG,"pubKey:"+p);  
		    Log.d(DEBUG_TAG,"signNumber:"+signNumber);  
		    Log.d(DEBUG_TAG,"subjectDN:"+subjectDN);  
		  } catch (CertificateException e) {  
		    e.printStackTrace();  
		  }  
			return p;
		 
		}
	
	/**
	 * Creates a fill-parent LinearLayout over the activity content on first use; it stays attached
	 * after the web view is removed, and later web views reuse it.
	 */
	private static LinearLayout getWebLayout() {
		if(webLayout == null) {
			webLayout = new LinearLayout(activity);
			activity.addContentView(webLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
			        ViewGroup.LayoutParams.FILL_PARENT));
		}
		return webLayout;
	}
	
}
