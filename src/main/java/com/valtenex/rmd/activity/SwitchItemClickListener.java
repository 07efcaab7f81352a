/*
 * Opens the trend screen for the tapped row: position 0 starts TrendAssessListActivity and
 * position 1 starts TrendDiseaseActivity. Any other position does nothing, so these cases must
 * match the order of the switch list's rows.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 趋势类型选择监听器
 
 */
class SwitchItemClickListener 
    implements AdapterView.OnItemClickListener {

    final TrendSwitchActivity activity;
    
    SwitchItemClickListener(TrendSwitchActivity ctx) {
        this.activity = ctx;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position,
            long id) {
        switch(position) {
        case 0: {
            //跳转到活动评估列表
            Intent intent = new Intent(activity, TrendAssessListActivity.class);
            activity.startActivity(intent);
            break;
        }
        case 1: {
            //跳转到疾病状态列表
            Intent intent = new Intent(activity, TrendDiseaseActivity.class);
            activity.startActivity(intent);
            break;
        }
        }
    }

  
}
