/*
 * When the attached view loses focus, hides the cursor of the activity's contentEdit field.
 * Gaining focus changes nothing.
 */
package com.valtenex.rmd.activity;

import android.view.View;

/**
 * 处理标题焦点变化的事件
 */
class FeedbackTitleFocusListener implements View.OnFocusChangeListener {

    final FeedbackActivity activity;

    FeedbackTitleFocusListener(FeedbackActivity act) {
        this.activity = act;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.contentEdit.setCursorVisible(false);
        }
    }
}
