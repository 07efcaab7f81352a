/*
 * Forwards a tap on a care list row to UserCareListActivity.openAnswer with the row position. The
 * row id and view are not used.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 用户调查列表项点击处理
 * @clsName CareListItemClickListener
 *
 */
class CareListItemClickListener implements AdapterView.OnItemClickListener {
    final UserCareListActivity activity;

    CareListItemClickListener(UserCareListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int index, long id) {
    	activity.openAnswer(index);
    }
}
