/*
 * Keeps string settings in a Properties file named config inside the app's private config
 * directory. Every read reloads the whole file, and every write loads it, changes one key and
 * writes the whole file back, so nothing is cached between calls. One shared instance is created
 * on first use and keeps the Context from that first call; contexts passed later are ignored.
 */
package com.syvovel.util2;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class ConfigStore {
	private Context context;
	public final static String storageDir = Environment.getExternalStorageDirectory() + File.separator + "f8fm" + File.separator;
	private static ConfigStore instance;

	public static ConfigStore getInstance(Context context) {
		if (instance == null) {
			instance = new ConfigStore();
			instance.context = context;
		}
		return instance;
	}

	private void saveProperties(Properties properties) {
		FileOutputStream fos = null;
		try {
			// getDir creates the private directory if it does not exist yet.
			File file = context.getDir("config", Context.MODE_PRIVATE);
			File f = new File(file, "config");
			fos = new FileOutputStream(f);
			properties.store(fos, null);
			fos.flush();
		}
		catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// If the stream never opened, fos is null; that exception and any close error are
				// swallowed here.
				fos.close();
			} catch (Exception e) {}
		}
	}

	public String getValue(String key) {
	    Properties properties = this.loadProperties();
	    // loadProperties returns a non-null object, so a missing file or key both end with
	    // getProperty returning null.
	    if (properties != null) {	    	
	    	return properties.getProperty(key);
	    }
	    return null;
	}

	public Properties loadProperties() {
		FileInputStream fis = null;
		Properties properties = new Properties();
		// A missing or unreadable file is ignored, leaving an empty Properties.
		try {
			File file = context.getDir("config", Context.MODE_PRIVATE);
			fis = new FileInputStream(file.getPath() + File.separator + "config");
			properties.load(fis);
		}
		catch (Exception e) {
		}
		finally {
			try {
				fis.close();
			} catch (Exception e) {}
		}
		return properties;
	}

	public void setValue(String key, String value) {
		Properties ps = this.loadProperties();
		// Read-modify-write: every existing key is kept and rewritten along with the new value.
		ps.setProperty(key, value);
		this.saveProperties(ps);
	}
}
