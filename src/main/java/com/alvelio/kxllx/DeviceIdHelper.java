/*
 * Returns a device identifier and caches it under "localId" in the "LocalUniqueId" preferences, so
 * later calls return the stored value. On a cache miss it tries the secure Android ID, then the
 * Wi-Fi MAC address, then the telephony device id, and finally a random UUID, storing the first
 * non-empty one. Separately, SaveDeviceId writes a DES-encrypted, Base64 id to the "DeviceId"
 * preferences and to a file on external storage, and GetId reads it back. Everything goes through
 * CNativeInterface.activity, which must already be set.
 */
package com.alvelio.kxllx;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DeviceIdHelper {
	  private static final String sd_file = "/device.dat";  
	  private static final String KEY = "YOUR_DES_KEY";
	  /**
	   * Fixed IV used for both encryption and decryption; GetId recovers only what was encrypted
	   * with the same IV and key.
	   */
	  private static final byte iv[] = {1,2,3,4,5,6,7,8};
	  private static SharedPreferences settings = null;
	  
	  public static String GetDeviceId()
	  {
		  // getStorageValue returns "" for a missing key, which this check treats as not cached.
		  String str = getStorageValue("localId");
		  if (str!=null && !str.isEmpty())
		  {
			  Log.d("cocos2d-x ", "本地获取唯一码" + str);
			  return str;
		  }
		  Log.d("cocos2d-x ", "本地未存储唯一码");
		  
		  str = Settings.Secure.getString(CNativeInterface.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		  if (str!=null && !str.isEmpty())
		  {
			  setStorageValue("localId", str);
			  return str;
		  }
		  
		  WifiManager wm = (WifiManager)CNativeInterface.activity.getSystemService(Context.WIFI_SERVICE);
		  if (wm!= null && wm.getConnectionInfo()!=null)
			  str = wm.getConnectionInfo().getMacAddress();
		  if (str!=null && !str.isEmpty())
		  {
			  setStorageValue("localId", str);
			  return str;
		  }
		  
		  TelephonyManager tm = (TelephonyManager)CNativeInterface.activity.getSystemService(Context.TELEPHONY_SERVICE);
		  if (tm != null)
			  str = tm.getDeviceId();
		  // Ids starting with the prefix "what " are rejected along with empty ones.
		  if (str!=null && !str.isEmpty() && !str.startsWith("what "))
		  {
			  setStorageValue("localId", str);
			  return str;
		  }
		  
		  str = UUID.randomUUID().toString();
		  if (str!=null && str!="")
		  {
			  setStorageValue("localId", str);
			  return str;
		  }
		  return null;
	  }
	  
	  
	  
	  /**
	   * Reads the encrypted id from preferences, or else from the external-storage file. On a hit
	   * it re-saves the value to both places, where each save is skipped if a value already
	   * exists, then Base64-decodes and DES-decrypts it. Any failure, such as a mismatched key or
	   * corrupt data, returns null.
	   */
	  private static String  GetId()  
	   {  
		   String result = null;  
		        
		   try {
			   SharedPreferences  spref  = CNativeInterface.activity.getSharedPreferences("DeviceId", Context.MODE_PRIVATE);
			   if( spref != null && spref.contains("STRING_KEY"))
				{
				    result = spref.getString("STRING_KEY", "");
				}
			   
				   
		       if( result == null)
		       {
		         String  strPath = CNativeInterface.GetSDCard();
		         // With no mounted storage and nothing in preferences, there is nothing to read.
		         if (strPath.equals("no sd card"))
		            return null;
		         File sd_data = new File(strPath+sd_file);
		         if( sd_data.exists())
		         {
		        	DataInputStream   read = new DataInputStream(new FileInputStream( sd_data));
		        	try {
		        		result = read.readUTF();
		        	} finally {
		        		read.close();
		        	}
		         }
		       }
		        if( result != null )
		        {
		          SaveLocal(result);
		          SaveSDCard(result);
		          
		          //decrypt data
		          byte[]   byteMi = Base64.decode(result, Base64.DEFAULT);  
				    
				  // The key and IV are built exactly as in SaveDeviceId; both must match for
				  // decryption to succeed.
				  SecretKey   key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes()));
				            
				  IvParameterSpec  ivspec = new IvParameterSpec(iv);
				  Cipher deCryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
				  deCryptCipher.init(Cipher.DECRYPT_MODE ,key, ivspec );
				  result = new String(deCryptCipher.doFinal( byteMi ));
		        } 
	               
	       } catch (Exception e)
	       {              
	           e.printStackTrace();          
	           result = null;
	       }            
	       return  result;      
	   }     
	    
	 private static  void SaveDeviceId(String  Id)      
	 {       
		 try {
		     
			SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes()));
	            		
			IvParameterSpec ivspec = new IvParameterSpec(iv);
			Cipher enCryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			
	            	
			enCryptCipher.init(Cipher.ENCRYPT_MODE ,key, ivspec );


			// Encrypts the id's default-charset bytes and Base64-encodes the result, so it can be
			// stored as text in both places.
			String  str = Base64.encodeToString(enCryptCipher.doFinal(Id.getBytes()),Base64.DEFAULT);     
			SaveLocal(str);
			SaveSDCard(str);
		        
		    } catch (Exception e) {
		        
		    	e.printStackTrace();          
		    } 
	 }
	 
	 private static void SaveLocal(String  id)
	 {
		 SharedPreferences  spref  = CNativeInterface.activity.getSharedPreferences("DeviceId", Context.MODE_PRIVATE);
		    
		 // Never overwrites: an existing entry is kept, so the first id stored wins.
		 if( spref != null && spref.contains("STRING_KEY"))
		      return;
		    
		 SharedPreferences.Editor  editor = spref.edit();
		 editor.putString("STRING_KEY", id);
		 editor.commit();
	 }
	 
	 private static void  SaveSDCard(String id) throws Exception
	 {
		  String  strPath = CNativeInterface.GetSDCard();
		  if( strPath.equals("no sd card") )
		            return;
		  File sd_data = new File(strPath+sd_file);

		  // As with SaveLocal, an existing file is left untouched.
		  if (!sd_data.exists())
		  {
		     DataOutputStream   write = new DataOutputStream(new FileOutputStream(sd_data));
		     try {
		    	 write.writeUTF(id);
		    	 write.flush();
		     } finally {
		    	 write.close();
		     }
		  }   
	 }
	 
	  private static  synchronized void GetStorage()
	  {
	      // Opens the "LocalUniqueId" file once; synchronized so concurrent first calls share one
	      // instance.
	      if( settings == null)
	         settings = CNativeInterface.activity.getSharedPreferences("LocalUniqueId",Context.MODE_PRIVATE);
	  }
	  
	  private static synchronized String getStorageValue(String key)
	  {
	        GetStorage();
	        synchronized(settings)
	        {
	            return settings.getString(key, "");
	        }
	  }
	  
	  private static synchronized void setStorageValue(String key,String value)
	  {
		  	GetStorage();
		  	synchronized(settings)
		  	{
		  		SharedPreferences.Editor editor = settings.edit();
		    	editor.putString(key, value);
		  		editor.commit();
		  	}
	  }
}
