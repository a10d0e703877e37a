// Stand-in for the BralaVo SDK's ImageLoadListener: the result of one ImageLoader.load.
package com.bralavo.core.image;

import android.graphics.Bitmap;

public interface ImageLoadListener {
    void onSuccessLoad(Bitmap bitmap, String url);

    void onFailedLoad(String url, String failMsg);
}
