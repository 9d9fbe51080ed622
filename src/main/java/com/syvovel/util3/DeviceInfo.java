/*
 * Reads the telephony device id from a Context. getInstance returns a new object whenever instance
 * is null and does not assign instance itself, so each call may return a different DeviceInfo.
 */
package com.syvovel.util3;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceInfo {
	static DeviceInfo instance=null;
	public static DeviceInfo getInstance()
	{
		if (instance == null) {
			synchronized (DeviceInfo.class) {
				if(instance==null)
				{
					return new DeviceInfo();
				}
			}
		}
		return instance;
	}
	public String getDeviceId2(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		return deviceId;
	}

}
