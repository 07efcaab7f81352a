/*
 * Handles taps on the effect's picture grid. In editing mode, a tap on a picture removes it and a
 * tap past the last picture opens the photo chooser for the slots left out of four; with four
 * pictures, every tap removes one. Outside editing, it opens the tapped picture full size, loading
 * by path when it has an id and by note otherwise.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.dialog.FullPicDialog;
import com.valtenex.rmd.dialog.PhotoSelectDialog;
import com.valtenex.rmd.model.EffectPicture;
import com.valtenex.rmd.widget.OnBlockItemClickListener;

/**
 * 图片点击响应
 

 */
class UntowardPicItemClickListener
    implements OnBlockItemClickListener {

    final UntowardEffectDetailActivity activity;
    
    UntowardPicItemClickListener(UntowardEffectDetailActivity ctx) {
        this.activity = ctx;
    }
    
    @Override
    public void onItemClick(View view, int position) {
        if (activity.isEditing) {
            //编辑状态的图片选择
            if (activity.effect.pictures.size() >= 4) {
                activity.removePicFromListAndBmCache(position);
            } else if (position >= activity.effect.pictures.size()) {
                if (activity.picChooseDialog == null) {
                    activity.picChooseDialog = new PhotoSelectDialog(activity);
                }
                int count = 4 - activity.effect.pictures.size();
                // Clamps to zero so show never receives a negative count.
                count = count < 0 ? 0 : count;
                activity.picChooseDialog.show(count);
            } else {
                activity.removePicFromListAndBmCache(position);
            }
            // The grid refreshes after every edit tap, including one that only opened the chooser.
            activity.refreshPicList();
        } else {
            //查看模式，直接查看原图
            if (activity.picUploadHelper == null) {
                // Created on first use and kept on the activity for later taps.
                activity.picUploadHelper = new FullPicDialog(activity);
            }

            EffectPicture picture = 
                    activity.effect.pictures.get(position);
            // A positive pictureId loads from path with mode 2; any other id loads the note with
            // mode 1.
            if (picture.pictureId > 0) {
                activity.picUploadHelper.loadImage(picture.path, 2);
            } else {
                activity.picUploadHelper.loadImage(picture.note, 1);
            }
        }
    }
}
