/*
 * Backs the activity list screen: count and item lookups read the list it holds, and getView
 * reuses rows through a UserActivityListViewHolder stored in each row's tag.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.UserActivity;

import java.util.ArrayList;

/**
 * Shows each UserActivity's name. It keeps the given list by reference, so changes to that list
 * appear on the next refresh.
 */
class UserActivityListAdapter extends BaseAdapter
{
    final UserActivityListActivity activity;
    
    private ArrayList items;
    
    private LayoutInflater inflater = null;
    
    public UserActivityListAdapter(UserActivityListActivity activity, Context context, ArrayList items)
    {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }
    
    public void setItems(ArrayList items)
    {
        this.items = items;
        // The notification goes through the activity's adapter field rather than this, so the
        // activity must already hold this adapter there.
        this.activity.adapter.notifyDataSetChanged();
    }
    
    @Override
    public int getCount()
    {
        // A null list counts as empty.
        return this.items != null ? this.items.size() : 0;
    }
    
    @Override
    public Object getItem(int position)
    {
        // No null check here, so this is only valid for positions below getCount.
        return this.items.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        UserActivityListViewHolder holder = null;
        if (convertView == null)
        {
            holder = new UserActivityListViewHolder(this);
            convertView = this.inflater.inflate(R.layout.item_activitylist, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_content);
            convertView.setTag(holder);
        }
        else
        {
            holder = (UserActivityListViewHolder) convertView.getTag();
        }
        // Each row shows only the activity's name.
        UserActivity aInfo = (UserActivity) this.items.get(position);
        holder.nameView.setText(aInfo.name);
        
        return convertView;
    }
}
