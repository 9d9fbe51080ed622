/*
 * Reports image load failures from Universal Image Loader to the user. The pager adapter attaches
 * a new instance to each displayImage call. On failure, a short toast is picked by the failure
 * type and shown with the adapter's activity as its context. The start and completion callbacks do
 * nothing, so success is never announced.
 */
package com.syvovel.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadErrorListener extends SimpleImageLoadingListener {
    /**
     * The adapter whose activity supplies the toast context.
     */
    final PhotoPagerAdapter adapter;

    ImageLoadErrorListener(PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    /**
     * Shows a toast for the failure kind from failReason.getType(). A kind outside these cases leaves
     * msg null.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String msg = null;
        switch (failReason.getType()) {
            case IO_ERROR:
                msg = "网络错误！(￣0 ￣)y 可能主机暂时挂了";
                break;
            case DECODING_ERROR:
                msg = "图片解码错误！ (￣３￣)a";
                break;
            case NETWORK_DENIED:
                msg = "网络超时！ m( _　_ )m 蛋疼";
                break;
            case OUT_OF_MEMORY:
                msg = "内存不足！<(￣ ﹌ ￣)> 可尝试重新打开程序！";
                break;
            case UNKNOWN:
                msg = "  +(￣３￣)a 图挂了，俺也不知道是啥错误……";
                break;
        }
        // The toast is shown on every failure, including a repeat failure for the same page.
        Toast.makeText(adapter.getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
