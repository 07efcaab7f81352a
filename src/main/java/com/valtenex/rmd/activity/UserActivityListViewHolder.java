/*
 * Caches the name view of one activity row so UserActivityListAdapter can rebind a recycled row,
 * and keeps that adapter.
 */
package com.valtenex.rmd.activity;

import android.widget.TextView;

class UserActivityListViewHolder
{
    final UserActivityListAdapter adapter;
    
    TextView nameView;
    
    UserActivityListViewHolder(UserActivityListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
