package com.syvovel.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.b.a.b.a.b_2;
import com.b.a.b.a.n_2;

/**
 * Only the overload taking failReason acts; the other two callbacks are left empty.
 */
class ImageLoadErrorListener extends n_2 {
    final PhotoPagerAdapter adapter;

    ImageLoadErrorListener(PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }

    /**
     * Shows a toast for the failure kind from failReason.a(). A kind outside these cases leaves
     * msg null.
     */
    @Override
    public void a(String imageUri, View view, b_2 failReason) {
        String msg = null;
        switch (failReason.a()) {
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
        Toast.makeText(adapter.getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
