/*
 * Caches the item layout and name text view of one city grid cell, so CityFilterGridAdapter can
 * rebind a recycled cell without new view lookups.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.TextView;

class FilterGridViewHolder
{
    final CityFilterGridAdapter owner;

    View                     itemLayout;
    TextView                 nameView;

    FilterGridViewHolder(CityFilterGridAdapter filtergridadapter2)
    {
        super();
        owner = filtergridadapter2;
    }
}
