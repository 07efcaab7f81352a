/*
 * Toggles the tapped answer option for the current care question and redraws the list. Each
 * option's position field is its selection flag, 1 meaning selected. Question type 1 allows one
 * selection, type 4 toggles each option on its own, and for other types the tap only records
 * careOption.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.Banner;

class UserCareAnswerItemClickListener implements AdapterView.OnItemClickListener
{
    final UserCareAnswerActivity activity;
    
    UserCareAnswerItemClickListener(UserCareAnswerActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The tapped option is kept in careOption even for question types that change nothing.
        this.activity.careOption = ((Banner) this.activity.options.get(position));
        switch (this.activity.careInfo.type)
        {
            // Tapping an unselected option clears every option and selects it, and tapping the
            // selected one clears it, so at most one stays selected.
            case 1:
                // single choice: selecting one option clears the others
                if (this.activity.careOption.position != 1)
                {
                    for (Object ca : this.activity.options)
                    {
                        ((Banner) ca).position = 0;
                    }
                    this.activity.careOption.position = 1;
                }
                else
                {
                    this.activity.careOption.position = 0;
                }
                break;
            // Each tap flips this option alone, so any number of options can be selected.
            case 4:
                if (this.activity.careOption.position == 1)
                    this.activity.careOption.position = 0;
                else
                    this.activity.careOption.position = 1;
                break;
        }
        ((UserCareAnswerOptionAdapter) parent.getAdapter()).setOptions(this.activity.options);
    }
}
