/*
 * Opens the detail screen for a tapped activity row. It converts the tapped position to a list
 * index, keeps the chosen UserActivity in the activity's activityInfo field and passes it as the
 * activity_info extra.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valtenex.rmd.model.UserActivity;

class UserActivityItemClickListener implements AdapterView.OnItemClickListener
{
    final UserActivityListActivity activity;
    
    UserActivityItemClickListener(UserActivityListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ListView lv = (ListView) this.activity.listView.getRefreshableView();
        // The position counts the list's header rows, so subtracting them gives the data index;
        // for example, with one header, position 1 is element 0.
        int index = position - lv.getHeaderViewsCount();
        this.activity.activityInfo = (UserActivity) this.activity.list.get(index);
        Bundle bundle = new Bundle();
        bundle.putSerializable("activity_info", this.activity.activityInfo);
        Intent intent = new Intent(this.activity, UserActivityDetailActivity.class);
        intent.putExtras(bundle);
        // Request code 1 identifies this launch when the detail screen returns its result.
        this.activity.startActivityForResult(intent, 1);
    }
}
