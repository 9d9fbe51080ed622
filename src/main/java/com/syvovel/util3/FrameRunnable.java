/*
 * Shows one frame of its FrameAnimator, reading the animator's package-visible fields directly.
 * After the last frame it sends a message to the animator's handler; for any other frame it
 * schedules the next one.
 */
package com.syvovel.util3;

class FrameRunnable implements Runnable
{
	final FrameAnimator owner;
    private final int index;

	FrameRunnable(FrameAnimator owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void run()
	{
		owner.imageView.setBackgroundResource(owner.frames[index]);
		if(index == owner.lastIndex){
			owner.handler.sendEmptyMessage(2006);
		}else{
			// Frame 53 sends an extra handler message partway through the sequence, before the
			// next frame is scheduled.
			if(index == 53){
				owner.handler.sendEmptyMessage(2007);
			}
			owner.scheduleFrame(index + 1);
		}
	}

}
