package com.valtenex.rmd.activity;

import android.view.View;

/**
 * 事件类型点击事件监听器
 * 
 */
class UntowardEventTypeSelectListener implements View.OnClickListener {
    
    final UntowardEffectDetailActivity activity;
    
    UntowardEventTypeSelectListener(UntowardEffectDetailActivity ctx) {
        this.activity = ctx;
    }

    /**
     * Shows the chosen event type once the chooser closes.
     */
    @Override
    public void onClick(View v) {
        activity.showEventType();
    }
}
