/*
 * Forwards a click to the detail activity's showDuration, with no other state change.
 */
package com.valtenex.rmd.activity;

import android.view.View;

/**
 * 持续时间点击事件监听器
 *
 */
class ClearClickListener implements View.OnClickListener {
    
    final UntowardEffectDetailActivity activity;
    
    ClearClickListener(UntowardEffectDetailActivity ctx) {
        this.activity = ctx;
    }
    
    @Override
    public void onClick(View v) {
        activity.showDuration();
    }
}
