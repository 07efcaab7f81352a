/*
 * Caches the name view of one doctor name row, so NameListAdapter can rebind recycled rows without
 * a new lookup.
 */
package com.valtenex.rmd.dialog;

import android.widget.TextView;

class NameListViewHolder
{
    final NameListAdapter owner;

    TextView              nameView;

    NameListViewHolder(NameListAdapter hospitaladapter)
    {
        super();
        owner = hospitaladapter;
    }

}
