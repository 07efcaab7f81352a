/*
 * Hands a decoded bitmap and its target image view back to whoever asked for it.
 */
package com.valtenex.rmd.choisephoto;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface BitmapCallback {
    public void onBitmapLoaded(ImageView imageView, Bitmap bitmap);
}
