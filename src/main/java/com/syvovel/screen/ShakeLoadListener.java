/*
 * Reports failures to load ShakePanel's picture as a short toast, picking one fixed message for
 * each failure type. The start and complete callbacks do nothing.
 */
package com.syvovel.screen;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ShakeLoadListener extends SimpleImageLoadingListener {
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    /**
     * Supplies the activity that each toast is shown in.
     */
    final ShakePanel owner;

    ShakeLoadListener(ShakePanel pan) {
        this.owner = pan;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String message = null;
        // Five failure types each set their own text. Any other type leaves message null when the
        // toast is made.
        switch (failReason.getType()) {
        case IO_ERROR:
            message = "网络错误！(￣0 ￣)y 可能主机暂时挂了";
            break;
        case DECODING_ERROR:
            message = "图片解码错误！ (￣３￣)a";
            break;
        case NETWORK_DENIED:
            message = "网络超时！ m( _　_ )m 蛋疼";
            break;
        case OUT_OF_MEMORY:
            message = "内存不足！<(￣ ﹌ ￣)> 可尝试重新打开程序！";
            break;
        case UNKNOWN:
            message = "  +(￣３￣)a 图挂了，俺也不知道是啥错误……";
            break;
        }
        Toast.makeText(owner.getActivity(), message,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }
}
