/*
 * Shows a tapped consult picture at full size. The dialog is created on the first tap and kept in
 * activity.consultTask for later taps. The tap index picks the path from consultInfo.pictures, and
 * that path goes to loadImage with the fixed second argument 2.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.dialog.FullPicDialog;
import com.valtenex.rmd.widget.OnBlockItemClickListener;

/* full pic */
class ConsultPicClickListener implements OnBlockItemClickListener {
    final ConsultDetailActivity activity;

    ConsultPicClickListener(ConsultDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View arg0, int index) {
        if (activity.consultTask == null) {
            activity.consultTask = new FullPicDialog(activity);
        }

        String path = (String) activity.consultInfo.pictures.get(index);
        activity.consultTask.loadImage(path, 2);
    }
}
