/*
 * Cuts a list of phrases down to those from a given issue onward, then saves the result with a
 * follow-up task. doInBackground passes its first argument through runFilter, which calls
 * filterPhrases and returns that argument unchanged. onPostExecute then calls startNextTask on the
 * UI thread. That method starts a SaveListTask for the category and the filtered list only when a
 * matching phrase was found.
 */
package com.syvovel.tool;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PhraseFilterTask extends AsyncTask {

	public static String TAG = PhraseFilterTask.class.getSimpleName();

	Handler handler;
	Context context;
	List phrases, filteredList;

	String category = "";
	int currentPhrase = 0;
	boolean started = false;

	public PhraseFilterTask(int curPhrase, String cat, List phrases, Handler handler, Context context) {
		super();
		this.context = context;
		this.handler = handler;
		this.phrases = phrases;
		this.category = cat;
		this.currentPhrase = curPhrase;

		Log.d(TAG, "init...  list null: " + (phrases == null) + "  curPhrase: " + curPhrase);
	}

	private void startNextTask() {
		Log.d(TAG, "start: " + started);
		// started is false when phrases was null or no phrase had the wanted prefix. In that case
		// filteredList is never read and no save runs.
		if (started) {
			Log.d(TAG, "start: " + started + "  ,beauty: " + category + "  ,newList size: " + filteredList.size());
			SaveListTask task = new SaveListTask(category, context, filteredList, handler, null);
			task.execute("");
		}
	}

	protected String runFilter(String... params) {
		filterPhrases();
		return params[0];
	}

	/**
	 * Keeps every non-empty phrase from the one of issue currentPhrase + 1 ("NNNN/...") onward:
	 * with currentPhrase 2, ["0002/004a","0003/005b","","0004/006c"] gives ["0003/005b","0004/006c"].
	 */
	public void filterPhrases() {
		started = false;
		if (phrases != null) {
			filteredList = new ArrayList();
			for (int i = 0; i < phrases.size(); i++) {
				String phrase = (String) phrases.get(i);
				// The prefix is the next issue number padded to four digits, followed by a slash,
				// so currentPhrase 9 gives "0010/".
				String cur = String.format(Locale.US, "%04d/", currentPhrase + 1);
				if (!started && phrase.startsWith(cur)) {
					started = true;
				}
				if (started && phrase != null && !phrase.equals("")) {
					filteredList.add(phrase);
				}
			}
		}
	}

	protected void onFilterResult(String param) {
		super.onPostExecute(param);
		startNextTask();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return runFilter((String) params[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		onFilterResult((String) result);
	}
}
