/*
 * Checks and stores per-album unlock codes tied to an encoded device id from HexCodec. Every key
 * handled here ends with a trailing block as long as the 32-character literal, and each method
 * strips it before hex-decoding. unlock and save build a code from the device id plus the decoded
 * lk_yes or lk_no value, store it under the album key through AppDataManager, and set it on the
 * album. verifyCode reports a numeric result. A lazily created singleton keeps the first context
 * and its application object.
 */
package com.syvovel.util3;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.syvovel.db.AppDataManager;
import com.syvovel.db.ApplicationData;
import com.syvovel.model.Album;

public class UnlockManager {
	public static UnlockManager instance = null;
    SharedPreferences prefs;
	SharedPreferences.Editor editor;
	Context context;
	ApplicationData data;
	public UnlockManager(Context context){
		this.prefs = context.getSharedPreferences("rosimm", Context.MODE_PRIVATE);
	    this.editor = prefs.edit();
	    this.context = context;
	    this.data = (ApplicationData)context.getApplicationContext();
	}
	public static UnlockManager getInstance(Context context) {
	      if (instance == null) {
	        synchronized (UnlockManager.class) {
	          if (instance == null) {
	        	  instance = new UnlockManager(context);
	          }
	        }
	      }
	      return instance;
	    }
	/**
	 * Returns 0x7d when the decoded key does not start with the device-id prefix. Otherwise it
	 * returns 0x7b if the rest of the key matches the decoded keyFrom and 0x7c if not. These
	 * become 0x7f and 0x7e when the prefix equals the literal checked at the start.
	 */
	public int verifyCode(Context context, String key, String keyFrom){
		int code = 0x01;
		String deviceId = HexCodec.getInstance().getEncodedDeviceId(context);
		// Only the literal's length is used: that many trailing characters are removed from the
		// device id.
		String encodedStart = deviceId.substring(0, deviceId.length() - "38F45D1432432543524214213C63D45D".length());
		if(encodedStart.equals("313437383532333639383532313437")){
			code = 0x0;
		}
		String keyStart = HexCodec.getInstance().decodeHex(key.substring(0, key.length() - "38F45D1432432543524214213C63D45D".length()));
		if(!encodedStart.equals(keyStart.substring(0, encodedStart.length()))){
			//wrong key
			code = 0x7d;
			return code;
		}else{//correct fore half
			// Cuts at the full device-id length, not at the length of the prefix compared above.
			String keyToVerify = keyStart.substring(deviceId.length(), keyStart.length());
			String keyFromV = HexCodec.getInstance().decodeHex(keyFrom.substring(0, keyFrom.length() - "38F45D1432432543524214213C63D45D".length()));
			if(keyFromV.equals(keyToVerify)){
				if(code == 0x01){
					code = 0x7b;
				}else if(code == 0x0){
					code = 0x7f;
				}
			}else{
				if(code == 0x01){
					code = 0x7c;
				}else if(code == 0x0){
					code = 0x7e;
				}
			}
			return code;
		}
				
	}
	/**
	 * Built the same way as in unlock and save: encoded device id followed by the decoded key
	 * body, hex-encoded again.
	 */
	public String encodeKey(Context context, String key){
		return HexCodec.getInstance().encodeHex(HexCodec.getInstance().getEncodedDeviceId(context)+HexCodec.getInstance().decodeHex(key.substring(0, key.length() - "38F45D1432432543524214213C63D45D".length())));
	}
	/**
	 * Unlocks every cached album, showing one toast per album.
	 */
	public void unlockAll(){
		for(int i = 0; i< data.getCachedList().size(); i++){
			unlock(data.getCachedList().get(i));
		}
	}
	public void unlock(Album album){
			String codedKey = HexCodec.getInstance().getEncodedDeviceId(context)+HexCodec.getInstance().decodeHex(album.getLkYes().substring(0, album.getLkYes().length() - "38F45D1432432543524214213C63D45D".length()));
			String encodedKey = HexCodec.getInstance().encodeHex(codedKey);
			AppDataManager.getInstance(context).saveKeyValue(album.getKey(), encodedKey);
			album.setLockCode(encodedKey);
			// Shows a long toast with the album's name and a success message.
			Toast.makeText(context, album.getName()+"解锁成功！", Toast.LENGTH_LONG).show();
	}
            public void saveAll(){
		
		for(int i = 0; i< data.getCachedList().size(); i++){
			save(data.getCachedList().get(i));
		}
	}
        /**
         * Same as unlock, but built from lk_no and without a toast.
         */
        public void save(Album album){
       	 	String codedKey = HexCodec.getInstance().getEncodedDeviceId(context)+HexCodec.getInstance().decodeHex(album.getLkNo().substring(0, album.getLkNo().length() - "38F45D1432432543524214213C63D45D".length()));
	        String encodedKey = HexCodec.getInstance().encodeHex(codedKey);
	        AppDataManager.getInstance(context).saveKeyValue(album.getKey(), encodedKey);
	        album.setLockCode(encodedKey);
    
	}
}
