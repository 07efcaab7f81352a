package com.valtenex.rmd.activity;

import android.view.View;

/**
 * 事件类型点击事件监听器
 * 
 */
class SubmitClickListener2 implements View.OnClickListener {
    
    final UntowardEffectDetailActivity activity;
    
    SubmitClickListener2(UntowardEffectDetailActivity ctx) {
        this.activity = ctx;
    }

    /**
     * Opens the event type chooser.
     */
    @Override
    public void onClick(View v) {
        activity.showEventType();
    }
}
