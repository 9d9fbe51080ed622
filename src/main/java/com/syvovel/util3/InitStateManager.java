/*
 * Records in private shared preferences whether categories and phrases have been initialized, and
 * clears a welcome flag. A lazily created, process-wide instance holds one editor that every
 * setter writes through and commits synchronously. isInitialized is true only after both
 * setCategoryInitialized and setPhraseInitialized have run, in any order.
 */
package com.syvovel.util3;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvovel.db.ApplicationData;

public class InitStateManager {
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	public static InitStateManager instance = null;
	Context context;
    
	public InitStateManager(Context context){
		this.prefs = context.getSharedPreferences("rosimm", Context.MODE_PRIVATE);
	    this.editor = prefs.edit();
	    this.context = context;
	}
	/**
	 * Not synchronized; the first caller's context is kept for the life of the instance and later
	 * contexts are ignored.
	 */
	public static InitStateManager getInstance(Context context) {
	      if (instance == null) {
	          instance = new InitStateManager(context);
	      }
	      return instance;
	    }
	public boolean setCategoryInitialized(){
		editor.putBoolean("initcategory", true);
		editor.commit();
		return true;
	}
	public void setPhraseInitialized(){
		editor.putBoolean("initphrase", true);
		// resetWelcome commits the shared editor, so the phrase flag is already written there and
		// the commit below writes nothing new.
		resetWelcome();
		editor.commit();
	}
	public void resetWelcome(){
		editor.putBoolean("isWelocome5", false);
		// Also clears the in-memory flag in the application object, so the current run agrees with
		// the stored value.
		getAppData().setShowWelcome(false);
		editor.commit();
	}
	public boolean isInitialized(){
		return prefs.getBoolean("initcategory", false) && prefs.getBoolean("initphrase", false);
	}
	public boolean isPhraseInitialized(){
		return prefs.getBoolean("initphrase", false);
	}
	public ApplicationData getAppData()
	{
		return (ApplicationData)context.getApplicationContext();
	}
}
