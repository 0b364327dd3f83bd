/*
 * Hosts the cocos2d-x game. It loads the "game" native library when the class loads, sets itself
 * as CNativeInterface.activity, and passes lifecycle events to CNativeInterface and to a Payment3W
 * instance. Payment results go back to native code as "onOrderFinish" through CallCInMainThread.
 * It also handles the back key, lets a web page upload a picture, reads manifest meta-data, and
 * writes the app icon to a file.
 */
package com.alvelio.kxllx;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.webkit.ValueCallback;

import com.alvelio.kxllx.payment.IPayment;
import com.alvelio.kxllx.payment.Payment3W;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;

public class CGame extends Cocos2dxActivity{
	
	static {
		try {
			// If loading fails, the error is only printed, and later native calls throw
			// UnsatisfiedLinkError.
			System.loadLibrary("game");
		} catch (UnsatisfiedLinkError ule) {
			System.err.print(ule.getMessage());
		}
	}
	
	/**
	 * Request code that onActivityResult checks for to recognise the picture chooser.
	 */
	private static final int FILE_CHOOSER = 1;
	private final IPayment payment = new Payment3W();
	/**
	 * The pending web upload callback; it is cleared after one answer so it is never answered
	 * twice.
	 */
	private ValueCallback<Uri> uploadMsg;
	/**
	 * The media entry the camera writes into; it is made before the chooser opens.
	 */
	private Uri cameraUri;
	
	/** Hands each payment result to the game as onOrderFinish(code###orderId###msg). */
	private final IPayment.IListener paymentListener = new IPayment.IListener() {
		public void onOrderFinish(int code, String orderId, String msg) {
			// For code 0, order "A1" and message "ok", native code gets "0###A1###ok".
			CNativeInterface.CallCInMainThread("onOrderFinish", code + CNativeInterface.PARAM_SPLIT + orderId
					+ CNativeInterface.PARAM_SPLIT + msg);
		}
	};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come before CNativeInterface.onCreate, which hands this activity to
		// UMGameAgent.init and reads its window.
		CNativeInterface.activity = this;
		payment.onInit(this, paymentListener);
		CNativeInterface.onCreate();  
	}
	
    protected void onPause() {
        super.onPause();
        CNativeInterface.onPause();  
        payment.onPause();
    }
    
    protected void onResume() {
    	super.onResume();
    	
    	CNativeInterface.onResume(); 
    	payment.onResume();
    }
    
    protected void onDestroy() {
    	super.onDestroy();
    	
    	CNativeInterface.onDestroy();
    	payment.onDestroy();
    }
    
    
    public boolean onKeyDown( int keyCode, KeyEvent event ){
    	 if( keyCode== KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ){ 
    		 // When the payment takes the back key, no exit dialog is shown.
    		 if( payment.onExit() ){
    			 return true;
    		 }
    		 new AlertDialog.Builder(this).setTitle("确定退出游戏?")
    		  .setPositiveButton("确定", new DialogInterface.OnClickListener() {
    		   public void onClick(DialogInterface dialog, int which) {
    		    // Ends the whole process at once.
    		    System.exit(0);
    		   }
    		  })
    		  .setNegativeButton("取消",
    		    new DialogInterface.OnClickListener() {
    		     public void onClick(DialogInterface dialog, int which) {
    		     }
    		  }).show(); 
    		 return true; 
    	 } 
    	 else { 
    		 return super.onKeyDown( keyCode, event ); 
    	 }
    }	
	
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a result with no pending callback, are left to the superclass.
        if (requestCode == FILE_CHOOSER && uploadMsg != null) {
        	// A photo comes back with no data: its picture is in the media entry that the camera was given.
        	Uri picked = resultCode != RESULT_OK ? null : data != null && data.getData() != null ? data.getData() : cameraUri;
        	// A cancelled or failed result sends null, which tells the page that nothing was
        	// picked.
        	uploadMsg.onReceiveValue(picked);
        	uploadMsg = null;
        }
    }
    
    public IPayment getPayment() {
    	return payment;
    }
    
    public IPayment.IListener getPaymentListener() {
    	return paymentListener;
    }
    
    public void doorder(String[] params) {
    	// params[0] is passed both alone and inside the full array; an empty array throws.
    	payment.pay(params[0], params);
    }
    
    public String getAppMetaData(String key) throws PackageManager.NameNotFoundException {
    	// metaData is null when the manifest declares none, which throws here; a missing key gives
    	// null.
    	return getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
    }
    
    /** Lets the web page pick a picture, or take one with the camera; the answer comes to onActivityResult. */
    public void selectPictureOrCamera(ValueCallback<Uri> uploadMsg, String acceptType) {
    	this.uploadMsg = uploadMsg;
    	// A new empty image entry is made on every call, even when the user then picks from the
    	// gallery.
    	cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
    	Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
    			.setType(acceptType == null || acceptType.isEmpty() ? "image/*" : acceptType);
    	Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
    	// The chooser lists content pickers and adds the camera intent as an extra choice.
    	startActivityForResult(Intent.createChooser(pick, null)
    			.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { camera }), FILE_CHOOSER);
    }
    
    public String getAppIconPath() throws IOException {
    	String sdCard = CNativeInterface.GetSDCard();
    	// Falls back to internal storage when no external storage is mounted; either way the same
    	// icon.png is overwritten on each call.
    	File file = sdCard.equals("no sd card") ? new File(getFilesDir(), "icon.png") : new File(sdCard, "icon.png");
    	Bitmap icon = BitmapFactory.decodeResource(getResources(), getApplicationInfo().icon);
    	FileOutputStream out = new FileOutputStream(file);
    	try {
    		// true frees the decoded bitmap once it has been compressed.
    		out.write(CNativeInterface.bmpToByteArray(icon, true));
    	} finally {
    		out.close();
    	}
    	return file.getPath();
    }
	
}
