/*
 * Holds an image file path, a target width and height, a keep-ratio flag and the decoded Bitmap.
 * Every constructor decodes eagerly through BitmapUtils.decodeSampledBitmap via loadBitmap.
 */
package com.valtenex.rmd.model;

import android.graphics.Bitmap;

import com.valtenex.rmd.util.BitmapUtils;

import java.io.Serializable;

public class BitmapHolder implements Serializable {
    public String path;
    public int width;
    public int height;
    public boolean keepRatio;
    /**
     * Transient, so the Bitmap is not serialized and a deserialized holder has a null bitmap until
     * loadBitmap runs again.
     */
    public transient Bitmap bitmap;

    public BitmapHolder() {
        this(null, 0, 0, false);
    }

    public BitmapHolder(String path, int width, int height) {
        this(path, width, height, false);
    }

    public BitmapHolder(String path, int width, int height, boolean keepRatio) {
        super();
        this.path = path;
        this.width = width;
        this.height = height;
        this.keepRatio = keepRatio;
        loadBitmap();
    }

    protected void loadBitmap() {
        try {
            bitmap = BitmapUtils.decodeSampledBitmap(path, width, height, keepRatio);
        } catch (Exception e) {
            bitmap = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Frees the pixel memory when the holder is collected, and skips a bitmap that was already
        // recycled.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
