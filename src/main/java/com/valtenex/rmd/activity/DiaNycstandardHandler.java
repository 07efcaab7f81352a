/*
 * Handles save results for DiaNycstandardActivity. Message 1 shows the result, sets step to the
 * last page index, updates the buttons and animates the pager to that page. Message 2 shows the
 * string in obj as a toast, and any other what value is ignored.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

class DiaNycstandardHandler extends Handler {

    final DiaNycstandardActivity activity;

    DiaNycstandardHandler(DiaNycstandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
        case 1:
            activity.showResult();
            activity.step = activity.pages.size() - 1;
            activity.updateButtons();
            activity.pagerView.setCurrentItem(activity.step, true);
            break;
        case 2:
            String str = (String) msg.obj;
            activity.showToast(str);
            break;
        }

    }

}
