/*
 * Turns JSON arrays into Album objects, fetches update lists line by line over HTTP, and starts
 * per-album update tasks. parsePhraseList and parsePhraseArray walk the array and hand each object
 * to parsePhrase. loadAsync passes an HTTP fetch to the shared executor. updatePhrases compares
 * the cached albums with the remote ones kept in the application object, downloads new lines
 * synchronously for every album behind its remote count, and starts a PhraseFilterTask for each of
 * those only if every download returned lines. The context and helper are static fields set by the
 * constructor, so all instances use the context of the last loader constructed.
 */
package com.syvovel.util3;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.syvovel.db.ApplicationData;
import com.syvovel.executor.TaskExecutor;
import com.syvovel.network.HttpFetchTask;
import com.syvovel.model.Album;
import com.syvovel.screen.HomeTabBase;
import com.syvovel.tool.PhraseFilterTask;
import com.syvovel.util2.AppHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhraseLoader {
	static Context appContext;
	static AppHelper store;
	
	public static PhraseLoader instance = null;
	public static String tag = PhraseLoader.class.getSimpleName();
	/**
	 * Leaves the static context and helper untouched, so parsing then depends on an earlier loader
	 * having set them.
	 */
	public PhraseLoader(){
		
	}
	public PhraseLoader(Context appContext){
		this.appContext = appContext;
		this.store = new AppHelper(appContext);
	}
	/**
	 * Unsynchronized lazy singleton; only the first caller's context is stored.
	 */
	public static PhraseLoader getInstance(Context context){
		if(instance == null){
			instance = new PhraseLoader(context);
		}
		return instance;
    }
	/**
	 * Returns null when the text is not a JSON array or the array is empty; otherwise returns the
	 * albums parsed with the stored application context.
	 */
	public List parsePhraseList(final String result){
		List list = null;
		try{
		    JSONArray array = new JSONArray(result);
			if(array == null){
				return list;	
			}
			list = parsePhraseArray(array, appContext);			
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * An empty array gives null, not an empty list. A malformed item ends the loop and its
	 * exception is printed, so the list keeps only the items before it: a bad third item leaves
	 * two albums.
	 */
	public List parsePhraseArray(JSONArray array, Context context){
		List list = null;

		try{			
			if(array == null){
				return list;	
			}

			if(array.length() > 0){
				list = new ArrayList();
				for (int i = 0; i < array.length(); i++) {
					this.parsePhrase(array.getJSONObject(i), context, list);
					
		        }
				return list;	
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Returns at once after handing an HttpFetchTask with the handler, stored helper, url and
	 * result code to TaskExecutor; nothing comes back through this method.
	 */
	public void loadAsync(Handler handler, String url, int resultCode){
		TaskExecutor.execute(new HttpFetchTask(handler, store, url, resultCode));
	}
	/**
	 * Does nothing unless both the remote and cached lists are non-empty. A cached album i with a
	 * remote entry under the same key needs an update when its page-map index is below the remote
	 * maxCount. Its lines are then fetched on the calling thread, which blocks for each download
	 * up to the connect and read timeouts.
	 */
	public void updatePhrases(HomeTabBase tabBase){
		boolean update = false;
		if(getData(appContext).getRemoteList() != null && getData(appContext).getRemoteList().size() > 0 && getData(appContext).getCachedList() != null && getData(appContext).getCachedList().size() > 0){
				Context context = tabBase.getContext();
				boolean updateAlbum[] = new boolean[getData(context).getCachedList().size()];
				HashMap<String, List> mPhrases = null;
				if(updateAlbum != null && updateAlbum.length > 0 && getData(context).getRemoteList() != null && getData(context).getRemoteList().size() > 0 && getData(context).getCachedList() != null && getData(context).getCachedList().size() > 0){
				      mPhrases = new HashMap<String, List>();
					for(int i = 0; i < updateAlbum.length; i++){
						String key = getData(context).getCachedList().get(i).getKey();
						if(getData(context).getRemoteMap().get(key) != null){
							// Assumes the page map holds an entry for every key that has a remote
							// entry; a missing one throws NullPointerException.
							updateAlbum[i] = getData(context).getPageMap().get(key).getIndex() < getData(context).getRemoteMap().get(key).getMaxCount();
							if(updateAlbum[i]){
								List phrases = PhraseLoader.getInstance(context).fetchLines(getData(context).getRemoteMap().get(key).getUpdateUrl());
								Log.d(tag, "get phrase == null : " + (phrases == null) );
								// The first flagged album whose download gives no lines clears
								// update and stops the loop, so no task starts for any album,
								// including those fetched before it.
								if(phrases != null && phrases.size() > 0){
									mPhrases.put(key, phrases);
									update = true;
								}else{
									update = false;
									break;
								}
							}
						}
					}
				}
				Log.d(tag, "update: " + update );
				// Reached only when every flagged album got lines, so mPhrases has an entry for
				// each flagged key.
				if(update){
					Handler handler = tabBase.getHandler();
					for(int i = 0; i < updateAlbum.length; i++){
						if(updateAlbum[i]){
							// Each task gets the album's index, key, fetched lines and the tab's
							// handler.
							new PhraseFilterTask(getData(context).getCachedList().get(i).getIndex(), getData(context).getCachedList().get(i).getKey(), mPhrases.get(getData(context).getCachedList().get(i).getKey()), handler, context).execute("");
						}
					}
				}
		}
	}
	/**
	 * Maps one JSON object to an Album. Every key read here is required: getString and getInt
	 * throw JSONException when one is missing, and that ends the caller's loop. The lock code
	 * comes from UnlockManager.encodeKey applied to lk_no with the given context.
	 */
	public void parsePhrase(JSONObject phrase, Context context, List list) throws JSONException{
					String title = phrase.getString("beauty");
		           	String domain = phrase.getString("domain");		           				       				           	 
		            String phraseUrl = phrase.getString("big");
		            String titleUrl = phrase.getString("small");		            
		            String coverImage = phrase.getString("middle");
		            String pagesImage = phrase.getString("homeSmall");
		            String data = phrase.getString("titlePage");
		            String categoryName = phrase.getString("categoryName");	
		            String createDate = phrase.getString("downPath");
		            int totalPhrase = phrase.getInt("allPhrase");
		            int index = phrase.getInt("power");
		            int beauty = phrase.getInt("beautyItem");
		            String lkYes = phrase.getString("lk_yes");
		            String lkNo = phrase.getString("lk_no");
		            String lockCode = UnlockManager.getInstance(context).encodeKey(context, lkNo);
		            int price = phrase.getInt("price");
		            String orderMessage = phrase.getString("buyMessage");
		            String totalPhraseUrl = phrase.getString("url");
		            String totalPhraseCount = phrase.getString("updateUrl");
		            int maxCount = phrase.getInt("serverPhrase");

		            list.add(new Album(title, domain, phraseUrl, titleUrl, coverImage, pagesImage, data, categoryName, createDate, totalPhrase, index, beauty, lkYes, lkNo, lockCode, price, orderMessage, totalPhraseUrl, totalPhraseCount, maxCount));
	}
	public ApplicationData getData(Context context) {
        return (ApplicationData)context.getApplicationContext();
    }
	/**
	 * Reads the response body as UTF-8 into a list, one entry per line without line terminators.
	 * Any failure is printed and returns what was read so far, often an empty list but never null;
	 * updatePhrases treats an empty list as failure. Connecting may take up to 3 s, and each read
	 * may wait up to 5 s.
	 */
	public List fetchLines(String url) {
		List list = new ArrayList();
	    HttpClient httpClient = new DefaultHttpClient();
	    
	    HttpParams httpParameters = httpClient.getParams();
	    HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
	    HttpConnectionParams.setSoTimeout(httpParameters, 5000);
	    try {
	        HttpGet httpGet = new HttpGet(url);
	        HttpResponse httpResponse = httpClient.execute(httpGet);
	        HttpEntity httpEntity = httpResponse.getEntity();
	        if (httpEntity != null) {
	            InputStream inputStream = httpEntity.getContent();
	            String s = null;
	            StringBuilder stringBuilder = new StringBuilder();
	            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8192);
	            while (true) {
	                s = bufferedReader.readLine();
	                if (s == null) break;
	                stringBuilder.append(s + "\n");
	                list.add(s);
	            }
	            bufferedReader.close();
	            return list;
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    } finally {
	        // closes the connection and its stream, also when a read fails midway
	        httpClient.getConnectionManager().shutdown();
	    }
	    return list;
	}
	
	
}
