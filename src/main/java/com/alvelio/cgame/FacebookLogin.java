/*
 * Runs a Facebook SDK login for one activity. login opens the active session and allows the login
 * UI; each time the status callback sees an open session, an asynchronous "me" Graph request runs,
 * and its user, or an error, goes to the registered LoginCallBack. The activity must pass its
 * onActivityResult here so the session gets the login UI's result. logout closes the session and
 * clears the cached token, and creates an active session first if there is none. Without a
 * callback, the results are dropped.
 */
package com.alvelio.cgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;

public class FacebookLogin {
	
	private Activity activity = null;
		
	public FacebookLogin(Activity activity){
		this.activity = activity;
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		onActivityResult(activity, requestCode, resultCode, data);
	}
	
	public void login(){
		login(activity);
	}
	
	private void onActivityResult(Context context, int requestCode, int resultCode, Intent data){
			// Results are ignored when no session is active.
			if (context instanceof Activity && Session.getActiveSession() != null) 
				Session.getActiveSession().onActivityResult((Activity) context, requestCode, resultCode, data);
	}
	
	private void login(Context context) {
		// The cast holds because context is always the stored activity. getUserInfo runs each time
		// this callback sees an open session.
		Session.openActiveSession((Activity)context, true, new Session.StatusCallback() {
			public void call(Session session, SessionState state, Exception exception) {
				if (session.isOpened()) {
					getUserInfo(session);
				}
			}
		});
		
		
		// Called after openActiveSession returns, which can come before the status callback.
		if(loginCallBack != null){
			loginCallBack.onPreLogin();
		}
	}

	private void getUserInfo(Session session) {
		Request request = Request.newMeRequest(session, new Request.GraphUserCallback() {
			public void onCompleted(GraphUser user, Response response) {
				try{
					if(loginCallBack != null){
						// A null user means the request failed.
						if( user !=  null)
							loginCallBack.onLoginSuccess(user);
						else {
							loginCallBack.onError();
						}
					}
				}
				catch (Exception e) {
					e.printStackTrace();
					loginCallBack.onError();
				}
			}
		});
		
		request.executeAsync();
	}
	
	public void logout() {
		Session session = Session.getActiveSession();
		if (session != null) {
			if (!session.isClosed()) {
				session.closeAndClearTokenInformation();
				//清楚缓存中的facebook accessToken信息
			}
		} else {
			// With no active session, a new one is made active and then closed, so the cached
			// token is still cleared.
			session = new Session(activity);			
			Session.setActiveSession(session);
			session.closeAndClearTokenInformation();
			//清楚缓存中的facebook accessToken信息
		}
	}

	private LoginCallBack loginCallBack;
	
	public interface LoginCallBack{
		
		public void onPreLogin();
		
		public void onLoginSuccess(GraphUser user);
	
		public void onError();
	}
	
	public void setLoginCallBack(LoginCallBack loginCallBack){
		this.loginCallBack = loginCallBack;
	}
}
