/*
 * Callback that receives a finished Bitmap once it is ready.
 */
package com.syvovel.tool;

import android.graphics.Bitmap;

public interface BitmapCallback {
   void onBitmapReady(Bitmap bitmap);
}
