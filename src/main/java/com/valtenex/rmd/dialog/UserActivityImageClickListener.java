/*
 * Opens UserActivityDetailActivity for the tapped page. It takes the activity at the dialog's
 * currentPage in validActivities and passes it, serialized, under the "activity_info" key.
 */
package com.valtenex.rmd.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valtenex.rmd.activity.UserActivityDetailActivity;
import com.valtenex.rmd.model.UserActivity;

class UserActivityImageClickListener implements View.OnClickListener
{
    final UserActivityDialog owner;

    UserActivityImageClickListener(UserActivityDialog owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // This works because buildPages adds to validActivities and pageViews in the same order,
        // so the page index equals the list index.
        owner.selectedActivity = (UserActivity)owner.validActivities.get( owner.currentPage );

        Bundle bundle = new Bundle();
        bundle.putSerializable( "activity_info", owner.selectedActivity );
        Intent intent = new Intent( owner.activity, UserActivityDetailActivity.class );
        intent.putExtras( bundle );
        owner.activity.startActivity( intent );
    }
}
