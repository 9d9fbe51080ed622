/*
 * Encodes the telephony device id as uppercase hex and decodes such hex back to a string.
 * getEncodedDeviceId fetches the id through DeviceInfo and passes it to encodeHex, which writes
 * two digits per byte of the platform-default encoding and appends randomSuffix. decodeHex
 * reverses the digit pairs. getInstance creates one shared instance under a class lock.
 */
package com.syvovel.util3;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.util.Random;

public class HexCodec {
	public static HexCodec instance = null;
	public static String emptyString = "";
	public static String SUFFIX = "";
	private static String HEX_DIGITS = "0123456789ABCDEF";

	public static HexCodec getInstance() {
		if (instance == null) {
			synchronized (HexCodec.class) {
				if (instance == null) {
					instance = new HexCodec();
				}
			}
		}
		return instance;
	}

	public String getDeviceId(Context context) {
		DeviceInfo deviceInfo=DeviceInfo.getInstance();
		String deviceId = deviceInfo.getDeviceId2(context);
		return deviceId;
	}

	public String encodeHex(String deviceId) {
		// Null or empty input returns null.
		if (deviceId != null && !deviceId.equals("")) {
			byte[] bytes = deviceId.getBytes();
			StringBuilder hex = new StringBuilder(bytes.length * 2);
			// The high nibble comes first: "A1" has bytes 0x41 and 0x31 and becomes "4131".
			for (int i = 0; i < bytes.length; i++)
				hex.append(HEX_DIGITS.charAt((bytes[i] & 0xF0) >> 4)).append(
						HEX_DIGITS.charAt((bytes[i] & 0x0F) >> 0));
			hex.append(randomSuffix());
			return hex.toString();
		}
		return null;
	}

	public static String randomSuffix() {
		String[] suffix = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
				"", "", "", "", "", "" };
		String randomSuffix = "";
		int j = 0;
		Random rand = new Random();
		for (int i = 0; i < "".length(); i++) {
			j = rand.nextInt(15);
			randomSuffix = suffix[j] + randomSuffix;
		}
		return randomSuffix;
	}

	public String getEncodedDeviceId(Context context) {
		String deviceId = getDeviceId(context);
		String encodedDeviceId = encodeHex(deviceId);
		if (encodedDeviceId != null) {
			return encodedDeviceId;
		} else {
			encodedDeviceId = encodeHex("");
			return encodedDeviceId;
		}
	}

	/**
	 * Reads digits in pairs, so the input must have even length, or charAt(i + 1) throws; only
	 * uppercase digits are found in HEX_DIGITS. Example: "4131" gives bytes 0x41 and 0x31, and the
	 * string "A1".
	 */
	public String decodeHex(String deviceId) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream(
				deviceId.length() / 2);
		for (int i = 0; i < deviceId.length(); i += 2)
			baos.write((HEX_DIGITS.indexOf(deviceId.charAt(i)) << 4 | HEX_DIGITS
					.indexOf(deviceId.charAt(i + 1))));
		return new String(baos.toByteArray());
	}

}
