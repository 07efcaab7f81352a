/*
 * Shows a bottom dialog offering camera, album or cancel. The click listeners read the package
 * fields dialog, activity and maxCount. show() sets the picture limit and opens the dialog. The
 * host activity must forward its results to onActivityResult, which handles request codes 1111
 * (camera) and 1112 (album). Both paths hand a list of file paths to the ListCallback.
 */
package com.valtenex.rmd.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import app.core.BitmapUtils;

import com.valtenex.rmd.R;
import com.valtenex.rmd.StoragePaths;
import com.valtenex.rmd.choisephoto.ImageRotation;
import com.valtenex.rmd.util.AppStatus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/***
 * 照片选择提示框
 */
@SuppressLint("InflateParams")
public class PhotoSelectDialog {

    Dialog dialog;

    /**
     * Listeners start the camera and album from this activity, so the results come back to it.
     */
    Activity activity;

    /**
     * Stays 1 until show() is called with another limit.
     */
    int maxCount = 1;

    public PhotoSelectDialog(Activity activity) {
        this.activity = activity;
        // The directory is created up front so the camera has somewhere to write its output file.
        File file = new File(StoragePaths.externalDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        View layout = this.activity.getLayoutInflater().inflate(
                R.layout.dialog_photo_select, null);

        Button btnSelect1 = (Button) layout.findViewById(R.id.btn_select1);
        Button btnSelect2 = (Button) layout.findViewById(R.id.btn_select2);
        Button btnCancel = (Button) layout.findViewById(R.id.btn_cancel);
        View layoutDefault = layout.findViewById(R.id.layout_default);

        btnSelect1.setOnClickListener(new CameraClickListener(this));
        btnSelect2.setOnClickListener(new AlbumClickListener(this));
        btnCancel.setOnClickListener(new CancelClickListener(this));
        layoutDefault.setOnClickListener(new OutsideClickListener(this));

        dialog = new Dialog(this.activity,
                R.style.FilterBottmToTopDialogStyle);
        // Touching outside also cancels, and so runs DismissListener, just like the cancel button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DismissListener(this));

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));// 设置窗口背景为透明
        window.setWindowAnimations(R.style.FilterBottmToTopDialogStyle);// 设置窗口弹出动画
        window.setContentView(layout);// 设置窗口布局
    }


    /**
     * 显示选择对话框
     */
    public void show(int maxCnt) {
        this.maxCount = maxCnt;
        // maxCount is updated even when the dialog is already showing, so the album button reads
        // the latest limit.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * dialog is assigned in the constructor, so it is non-null here.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * activity返回
     *
     * @param callback    获取所选图片列表回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data,
                                 final ListCallback callback) {
        // Results other than RESULT_OK are ignored and the callback is not called.
        if (resultCode == Activity.RESULT_OK) {
            // 照相回调
            if (requestCode == 1111) {
                try {
                    String path = AppStatus.getPhotographPath();
                    int degree = ImageRotation.readPictureDegree(path);
                    BitmapFactory.Options option = new BitmapFactory.Options();
                    // Decodes at a quarter of the width and height, so a 4000x3000 photo becomes
                    // 1000x750.
                    option.inSampleSize = 4;
                    Bitmap bm = BitmapFactory.decodeFile(path, option);
                    // If decoding fails, the callback is not called.
                    if (bm != null) {
                        Bitmap newBM = ImageRotation.rotateBitmap(degree, bm);
                        // The rotated, downscaled bitmap overwrites the original file, so the
                        // callback gets the same path pointing at the smaller image.
                        BitmapUtils.saveJpeg(newBM, path);
                        final ArrayList<String> picfilepath_list = new ArrayList<String>();
                        picfilepath_list.add(path);

                        if (callback != null) {
                            callback.onResult(picfilepath_list);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 1112) {//相册回调
                // Uses the path list the album activity returned under "picfilepath_list". This is
                // null if that extra is missing, and it is passed to the callback as is.
                ArrayList<String> list = data.getStringArrayListExtra("picfilepath_list");
                if (callback != null) {
                    callback.onResult(list);
                }
            }
        }
    }

}
