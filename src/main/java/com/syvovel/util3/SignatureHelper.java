/*
 * Restores album domains stored in a longer form. It cuts the text of the app's
 * signing-certificate hash out of each one, trims the tail, and hex-decodes the rest. fixDomains
 * walks the cached album list, rewrites every domain longer than 30 characters, and registers the
 * album again in the URL and title maps. The private helpers each recompute the signature hash, so
 * one decode queries the package manager several times.
 */
package com.syvovel.util3;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.syvovel.db.ApplicationData;

public class SignatureHelper {
	public static SignatureHelper instance = null;
	/**
	 * Lazily creates the single instance, checking again inside the class lock so two threads
	 * cannot both create it.
	 */
	public static SignatureHelper getInstance() {
	      if (instance == null) {
	        synchronized (SignatureHelper.class) {
	          if (instance == null) {
	          	instance = new SignatureHelper();
	          }
	        }
	      }
	      return instance;
	 }
	private String resolveKey(Activity activity, String key){		
		return key;
	}
	
	private String getSignatureKey(Activity activity){
		return String.valueOf(getSignatureHash(activity));
    }
	/**
	 * Text before the last occurrence of the signature string; when it is absent, lastIndexOf
	 * gives -1 and substring throws.
	 */
	private String keyPrefix(Activity activity, String key){
        return resolveKey(activity, key).substring(0, keyIndex(activity, key));
    }
	private int keyIndex(Activity activity, String key){
        return resolveKey(activity, key).lastIndexOf(getSignatureKey(activity));
    }
	private int keyEnd(Activity activity, String key){
        return keyIndex(activity, key) + getSignatureKey(activity).length();
    }
	/**
	 * The key with the signature text cut out: with signature 123 and key ab123cd, the result is
	 * abcd.
	 */
	private String combineKey(Activity activity, String key){
        return keyPrefix(activity, key)+ keySuffix(activity, key);
    }
	private int combinedLength(Activity activity, String key){
		return combineKey(activity, key).length();
	}
	/**
	 * Drops from the end as many characters as HexCodec.emptyString holds, then decodeDomain
	 * hex-decodes what is left.
	 */
	private String trimKey(Activity activity, String key){
        return combineKey(activity, key).substring(0, combinedLength(activity, key) - HexCodec.emptyString.length());
    }
	private String decodeDomain(Activity activity, String key){
        return HexCodec.getInstance().decodeHex(trimKey(activity, key));
    }
	private String keySuffix(Activity activity, String key){
        return resolveKey(activity, key).substring(keyEnd(activity, key), resolveKey(activity, key).length());
    }
	/**
	 * Absolute value of the hashCode of the first signing certificate; returns 0 when the package
	 * name is not found.
	 */
	public int getSignatureHash(Activity activity){  
        int hash = 0;
        try {  
            hash = Math.abs(activity.getPackageManager().getPackageInfo(activity.getPackageName(),  
                    PackageManager.GET_SIGNATURES).signatures[0].hashCode());
        } catch (PackageManager.NameNotFoundException e1) {  
            e1.printStackTrace();
        }
        return hash;
    } 
	/**
	 * Only domains over 30 characters are rewritten, so decoded domains of 30 characters or fewer
	 * are left alone on a later call. The URL map is keyed by list position and the title map by
	 * album key.
	 */
	public void fixDomains(Activity activity, ApplicationData appData){
		if(appData.getCachedList() != null){
		  for(int i = 0; i < appData.getCachedList().size(); i++){
			if(appData.getCachedList().get(i) != null && appData.getCachedList().get(i).getDomain() != null && appData.getCachedList().get(i).getDomain().length() > 30){
				LogUtil.logDebug(getClass().getSimpleName(), appData.getCachedList().get(i).getName() + " ,getDomain: " + appData.getCachedList().get(i).getDomain());
				appData.getCachedList().get(i).setDomain(decodeDomain(activity, appData.getCachedList().get(i).getDomain()));
				appData.getUrlMap().put(i, appData.getCachedList().get(i));
				appData.getTitleMap().put(appData.getCachedList().get(i).getKey(), appData.getCachedList().get(i));
			}
		}
	}
   }
}
