/*
 * Opens the assessment screen that matches the tapped ItemRecord's code, then closes this chooser.
 * Codes 3, 1, 1001, 1002 and 1004 each map to one activity, and any other code does nothing.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.ItemRecord;

class AssessSwitchItemClickListener implements AdapterView.OnItemClickListener
{
    final AssessSwitchActivity activity;

    AssessSwitchItemClickListener( AssessSwitchActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position,
            long id )
    {
        ItemRecord item = (ItemRecord) activity.items.get(position);
        // Dispatch depends on item.code, not on the row position, so reordering the items does not
        // change which screen a row opens.
        switch ( item.code )
        {
        case 3:
            Intent asdasIntent = new Intent( activity, AssAsdasAboutActivity.class );
            activity.startActivity( asdasIntent );
            // Finishing right after the launch removes the chooser from the back stack, so going
            // back from the opened screen skips it.
            activity.finishSelf( false );
            break;
        case 1:
            Intent haqIntent = new Intent( activity, AssDas28HaqAboutActivity.class );
            activity.startActivity( haqIntent );
            activity.finishSelf( false );
            break;
        case 1001:
            Intent groupIntent = new Intent( activity, AssGroupQualityActivity.class );
            activity.startActivity( groupIntent );
            activity.finishSelf( false );
            break;
        case 1002:
            Intent nsIntent = new Intent( activity, AssNsActivity.class );
            activity.startActivity( nsIntent );
            activity.finishSelf( false );
            break;
        case 1004:// 痛风
            Intent goutntent = new Intent( activity, AssGoutActivity.class );
            activity.startActivity( goutntent );
            activity.finishSelf( false );
            break;
        default:
            break;
        }
    }
}
