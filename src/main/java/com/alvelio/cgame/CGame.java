package com.alvelio.cgame;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class CGame extends Cocos2dxActivity{
	
	static {
		try {
			System.loadLibrary("game");
		} catch (UnsatisfiedLinkError ule) {
			System.err.print(ule.getMessage());
		}
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		CNativeInterface.activity = this;
		CNativeInterface.onCreate();  
	}
	
    protected void onPause() {
        super.onPause();
        CNativeInterface.onPause();  
    }
    
    protected void onResume() {
    	super.onResume();
    	
    	CNativeInterface.onResume(); 
    }
    
    protected void onDestroy() {
    	super.onDestroy();
    	
    	CNativeInterface.onDestroy();
    }
    
    
    public boolean onKeyDown( int keyCode, KeyEvent event ){
    	 if( keyCode== KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ){ 
    		 new AlertDialog.Builder(this).setTitle("确定退出游戏?")
    		  .setPositiveButton("确定", new DialogInterface.OnClickListener() {
    		   public void onClick(DialogInterface dialog, int which) {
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
        CNativeInterface.facebookLogin.onActivityResult(requestCode, resultCode, data);
    }
	
}
