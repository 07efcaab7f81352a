/*
 * Caches the item layout and name view of a hospital row, so HospitalAdapter can restyle a
 * recycled row without repeating view lookups.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.TextView;

class HospitalViewHolder
{
     final HospitalAdapter owner;
     
     View                 itemLayout;
    TextView             nameView;

    HospitalViewHolder(HospitalAdapter hospitaladapter)
    {
        super();
        owner = hospitaladapter;
    }
    
    
}
