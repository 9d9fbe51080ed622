/*
 * Saves a gallery's item list to the app database off the UI thread, then notifies a Handler. The
 * constructors fix the page id and its source, taken either from an Album or from the app's page
 * map. save either stores the given items or first loads them from the page's path in the title
 * map. onPostExecute then sends the caller's Message, or else a what 1002 message carrying a Tag
 * with the page id and the remote album's count.
 */
package com.syvovel.tool;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.syvovel.db.AppDataManager;
import com.syvovel.db.ApplicationData;
import com.syvovel.model.Album;
import com.syvovel.model.Tag;
import com.syvovel.util3.PhraseLoader;

import java.util.List;

public class SaveListTask extends AsyncTask<String, Boolean, String> {
    Context context;
    ApplicationData appData;
    List items = null;
    String pageId;
    String source;
    Handler handler;
    Message message;

    public SaveListTask(Album album, Context context, List items,
            Handler handler, Message message) {
        super();
        this.handler = handler;
        this.context = context;
        this.message = message;
        appData = (ApplicationData) context.getApplicationContext();
        pageId = album.getPageId();
        source = album.getSource();
        this.items = items;
    }

    public SaveListTask(String pageId, Context context, List items,
            Handler handler, Message message) {
        super();
        this.handler = handler;
        this.context = context;
        this.message = message;
        appData = (ApplicationData) context.getApplicationContext();
        this.pageId = pageId;
        // The page id must already be a key in the page map, since its source url is read from it
        // here.
        source = appData.getPageMap().get(pageId).getSourceUrl();
        this.items = items;
    }

    private Context getContext() {
        return context;
    }

    @Override
    protected String doInBackground(String... params) {
        save();
        return null;
    }

    public void save() {
        if (items != null) {
            AppDataManager.getInstance(getContext()).populateBeauty(pageId,
                    items, source);
        } else {
            // With no items supplied, the lines fetched from the title map entry's path become the
            // item list and are kept in items.
            String url = getAppData().getTitleMap().get(pageId)
                    .getPath();
            items = PhraseLoader.getInstance(getContext()).fetchLines(url);
            AppDataManager.getInstance(getContext()).populateBeauty(pageId,
                    items, source);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        sendResult();
    }

    public void sendResult() {
        // The default message also needs the page id in the remote map. A message supplied by the
        // caller is sent unchanged, and with no handler nothing is sent.
        if (message == null) {
            message = new Message();
            message.what = 1002;
            Tag tag = new Tag();
            tag.setName(pageId);
            Album album = getAppData().getRemoteMap().get(pageId);
            tag.setCount(album.getCount());
            message.obj = tag;
        }
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    public ApplicationData getAppData() {
        return appData;
    }

}
