/*
 * Closes the photo dialog if it is open. It then opens the album folder list, passing
 * owner.maxCount as "can_choice_pic_count" and using request code 1112.
 * PhotoSelectDialog.onActivityResult matches that code to read the chosen paths.
 */
package com.valtenex.rmd.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valtenex.rmd.choisephoto.ImgFileListActivity;

class AlbumClickListener implements View.OnClickListener {

    final PhotoSelectDialog owner;

    AlbumClickListener(PhotoSelectDialog outer) {
        owner = outer;
    }

    @Override
    public void onClick(View v) {
        if (owner.dialog != null) {
            if (owner.dialog.isShowing()) {
                owner.dialog.cancel();
            }
        }
        /**
         * 本地图库文件夹列表
         */
        Intent it = new Intent(owner.activity, ImgFileListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("can_choice_pic_count", owner.maxCount);
        it.putExtras(bundle);
        owner.activity.startActivityForResult(it, 1112);

    }

}
