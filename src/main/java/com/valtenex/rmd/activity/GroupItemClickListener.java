/*
 * Handles taps on the ItemRecord list of AssGroupQualityActivity. Only an entry whose code is 4
 * reacts: it opens AssHaqAboutActivity and then closes the current activity through
 * finishSelf(false). Every other code is ignored.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.ItemRecord;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes activity.items directly, so the list on screen must be backed by that
        // same list in the same order.
        ItemRecord item = activity.items.get(position);
        switch (item.code) {
            case 4:
                Intent intent = new Intent(activity,
                        AssHaqAboutActivity.class);
                activity.startActivity(intent);
                activity.finishSelf(false);
                break;
            default:
                break;
        }
    }

    GroupItemClickListener(AssGroupQualityActivity assGroupQualityActivity) {
        this.activity = assGroupQualityActivity;
    }

    final AssGroupQualityActivity activity;
}
