/*
 * When the view it is attached to loses focus, hides the cursor of the activity's infoEdit field.
 * Gaining focus changes nothing.
 */
package com.valtenex.rmd.activity;

import android.view.View;

/**
 * 处理内容焦点变化的事件
 */
class FeedbackContentFocusListener implements View.OnFocusChangeListener {

    final FeedbackActivity activity;

    FeedbackContentFocusListener(FeedbackActivity act) {
        this.activity = act;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.infoEdit.setCursorVisible(false);
        }
    }
}
