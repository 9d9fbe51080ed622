/*
 * Plays a frame-by-frame animation on an ImageView by posting one FrameRunnable per frame to the
 * view's message queue; each runnable shows its frame and schedules the next one. The constructor
 * preloads frame 0 through the application's bitmap cache and schedules frame 1 right away, so
 * this code never sets frame 0 as the background. frames needs at least two entries for the
 * runnables to stay in bounds. The context's application object must be an ApplicationData.
 */
package com.syvovel.util3;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import com.syvovel.db.ApplicationData;

public class FrameAnimator
{
	Context context;
	Handler handler;
	private long delay;
	int lastIndex;
	int frames[];
	ImageView imageView;
    private int defaultDelay;


	public FrameAnimator(ImageView imageView, int[] frames, int delay, Handler handler, Context context)
	{
		this.handler = handler;
		this.context = context;
		this.imageView = imageView;
		this.frames = frames;
		this.defaultDelay = delay;
		lastIndex = frames.length - 1;
		preloadFrame(this.frames[0]);
		scheduleFrame(1);
	}

	private void preloadFrame(int frameId)
	{
		getAppData().getBitmapCache().loadDrawable(context, frameId);
	}

	final void scheduleFrame(int nextIndex)
	{
		// The last frame waits delay instead of defaultDelay only when delay is positive;
		// otherwise every frame waits defaultDelay milliseconds.
		imageView.postDelayed(new FrameRunnable(this, nextIndex), (nextIndex == lastIndex && delay > 0 ? delay : defaultDelay));
	}
	public ApplicationData getAppData()
	{
		return (ApplicationData)context.getApplicationContext();
	}
}
