/*
 * Starts the activity's save flow through startSave when the save control is clicked.
 */
package com.valtenex.rmd.activity;

import android.view.View;

/**
 * 保存点击事件监听器
 * 
 */
class SaveClickListener implements View.OnClickListener {
    
    final UntowardEffectDetailActivity activity;
    
    SaveClickListener(UntowardEffectDetailActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onClick(View v) {
        activity.startSave();
    }
}
