package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.TextView;

/**
 * Cached views of one city cell, stored as that cell's tag.
 */
class FilterGridViewHolder
{
    final FilterGridAdapter2 owner;

    View                     itemLayout;
    TextView                 nameView;

    FilterGridViewHolder(FilterGridAdapter2 filtergridadapter2)
    {
        super();
        owner = filtergridadapter2;
    }
}
