/*
 * Gives back a device identifier that stays the same across runs. GetId reads an encrypted value
 * first from private shared preferences, then from a file at the root of external storage, and
 * DES-CBC decrypts it. If neither store holds a value, or it will not decrypt, GetDeviceId tries
 * ANDROID_ID, the Wi-Fi MAC address, the telephony device id and finally a random UUID. The first
 * non-empty one is encrypted, Base64-encoded and written to both stores. Both save methods write
 * only when their store is empty, so reading also refills whichever store lacks the value.
 * Everything here needs CNativeInterface.activity to be set.
 */
package com.alvelio.cgame;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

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

	/**
	 * Shared by encryption and decryption with iv; DESKeySpec reads the first 8 bytes and throws
	 * if there are fewer. A value stored under other key or iv bytes fails to decrypt, and GetId
	 * then returns null.
	 */
	private static final String KEY = "YOUR_DES_KEY";
	private static final byte[] iv = { 0x01, 0x02, 0x03, 0x04, 0x05, 0x06,
			0x07, 0x08 };
	private static final String sd_file = "/device.dat";

	private static void SaveDeviceId(String id) {
		try {
			SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes()));
			IvParameterSpec ivspec = new IvParameterSpec(iv);
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key, ivspec);
			// getBytes and the new String in GetId both use the platform default charset, so the
			// round trip gives back the same text.
			byte[] encryptByte = cipher.doFinal(id.getBytes());
			String encryptStr = Base64.encodeToString(encryptByte,
					Base64.DEFAULT);

			// Both stores are written, and each one keeps any value it already holds, so the first
			// saved id stays.
			SaveLocal(encryptStr);
			SaveSDCard(encryptStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void SaveLocal(String str) {
		SharedPreferences sp = CNativeInterface.activity.getSharedPreferences(
				"DeviceId", Activity.MODE_PRIVATE);
		// Writes only when no value is stored yet; commit writes synchronously.
		if (sp == null || !sp.contains("STRING_KEY")) {
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("STRING_KEY", str);
			editor.commit();
		}

	}

	private static void SaveSDCard(String str) throws Exception{
		String strDir = CNativeInterface.GetSDCard();
		if (strDir.equals("no sd card")) {
			return;
		}

		File file = new File(strDir + sd_file);
		// An existing file is never overwritten. writeUTF puts a 2-byte length before the text,
		// and readUTF in GetId reads it back.
		if (!file.exists()) {
			DataOutputStream dos = new DataOutputStream(
					new FileOutputStream(file));
			try {
				dos.writeUTF(str);
				dos.flush();
			} finally {
				dos.close();
			}
		}
	}

	private static String GetId() {
		String device_str = null;
		try {
			
			
			SharedPreferences sp = CNativeInterface.activity.getSharedPreferences(
					"DeviceId", Activity.MODE_PRIVATE);
			// The preferences value wins over the file.
			if (sp != null && sp.contains("STRING_KEY")) {
				device_str = sp.getString("STRING_KEY", "");
			}
			if (device_str == null) {

				String strDir = CNativeInterface.GetSDCard();
				if (strDir.equals("no sd card")) {
					return null;
				}

				File file = new File(strDir + sd_file);
				if (file.exists()) {
					DataInputStream dis = new DataInputStream(
							new FileInputStream(file));
					try {
						device_str = dis.readUTF();
					} finally {
						dis.close();
					}
				}

			}

			// These saves put the value back into a store that has lost it, for example restoring
			// the preferences from the file after app data is cleared; a store that already holds
			// a value is left unchanged.
			if (device_str != null) {
				SaveLocal(device_str);
				SaveSDCard(device_str);

				// The stored text is Base64 of the DES ciphertext; a corrupt value throws in
				// decode or doFinal.
				byte[] dec_data = Base64.decode(device_str,
						Base64.DEFAULT);

				try {
					SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes()));
					IvParameterSpec ivspec = new IvParameterSpec(iv);
					Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
					cipher.init(Cipher.DECRYPT_MODE, key, ivspec);
					byte[] data = cipher.doFinal(dec_data);

					device_str = new String(data);

				} catch (Exception e) {
					e.printStackTrace();
					// A null result makes GetDeviceId fall back to a fresh identifier.
					device_str = null;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			device_str = null;
		}
		return device_str;
	}

	public static String GetDeviceId() {
		String device_id = GetId();
		// An empty stored id counts as missing, the same as null.
		if (device_id == null || device_id.isEmpty()) {
			device_id = Settings.Secure.getString(
					CNativeInterface.activity.getContentResolver(),
					Settings.Secure.ANDROID_ID);

			if (device_id != null && !device_id.isEmpty()) {
				SaveDeviceId(device_id);
			} else {
				WifiManager wifi = (WifiManager) CNativeInterface.activity
						.getSystemService(Context.WIFI_SERVICE);
				if (wifi != null && wifi.getConnectionInfo() != null) {
					WifiInfo info = wifi.getConnectionInfo();
					device_id = info.getMacAddress();
					if (device_id != null && !device_id.isEmpty()) {
						SaveDeviceId(device_id);
						// Returns at once; the other branches reach the shared return at the end.
						return device_id;
					}
				}

				TelephonyManager tm = (TelephonyManager) CNativeInterface.activity
						.getSystemService(Context.TELEPHONY_SERVICE);

				if (tm != null) {
					device_id = tm.getDeviceId();
				}
				if (device_id != null && !device_id.isEmpty()
						&& !device_id.startsWith("what ")) {
					SaveDeviceId(device_id);
				} else {
					// A random UUID is different on each call, so it stays the same across runs
					// only through the save that follows.
					device_id = UUID.randomUUID().toString();
					if (device_id != null && !device_id.isEmpty()) {
						SaveDeviceId(device_id);
					} else {
						device_id = null;
					}

				}
			}
		}
		return device_id;
	}
}
