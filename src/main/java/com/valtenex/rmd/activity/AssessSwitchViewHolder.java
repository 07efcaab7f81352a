/*
 * Holds the text and icon views of one AssessSwitchAdapter row and is stored as that row's tag.
 * icon stays null in the simple layout.
 */
package com.valtenex.rmd.activity;

import android.widget.ImageView;
import android.widget.TextView;

class AssessSwitchViewHolder
{
    TextView firstText = null;
    TextView secondText = null;
    ImageView icon = null;

    final AssessSwitchAdapter owner;

    AssessSwitchViewHolder( AssessSwitchAdapter owner )
    {
        this.owner = owner;
    }
}
