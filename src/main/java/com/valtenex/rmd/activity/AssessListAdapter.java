/*
 * Feeds the trend assessment list from the owning activity's items, reading them on every call, so
 * refresh only has to notify observers after items change. Each row shows an item's name, code and
 * note. The layout depends on the list size: only lists of at most two items get the row layout
 * with an icon.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.RecordInfo;

/**
 * 活动评估列表适配器
 * 
 */
public class AssessListAdapter extends BaseAdapter {

    /**
     * Source of the rows; getCount treats a null items list as empty, but getItem and getView need
     * it non-null.
     */
    final TrendAssessListActivity activity;
    
    private LayoutInflater inflater = null;

    public AssessListAdapter(TrendAssessListActivity act, Context cont) {
        activity = act;
        inflater = LayoutInflater.from(cont);
    }

    /**
     * Call after changing activity.items so the list view re-reads the count and the rows.
     */
    public void refresh() {
        this.notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return activity.items != null ? activity.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list changes.
        return position;
    }

    @SuppressLint({ "ViewHolder", "InflateParams" })
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AssessItemHolder holder = new AssessItemHolder(this);
        RecordInfo info = activity.items.get(position);
        // More than two items selects the simple layout without an icon; for example, three items
        // use item_trendassess_simple and two use item_trendassess.
        if (activity.items.size() > 2) {
            convertView = inflater.inflate(R.layout.item_trendassess_simple, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
            holder.updateDateView = (TextView) convertView.findViewById(R.id.txt_updatedate);
            holder.lastScoreView = (TextView) convertView.findViewById(R.id.txt_lastscore);
            convertView.setTag(holder);
            
            holder.titleView.setText(info.name);
            holder.updateDateView.setText(info.code);
            holder.lastScoreView.setText(info.note);
            
        } else {
            convertView = inflater.inflate(R.layout.item_trendassess, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
            holder.updateDateView = (TextView) convertView.findViewById(R.id.txt_updatedate);
            holder.lastScoreView = (TextView) convertView.findViewById(R.id.txt_lastscore);
            holder.iconView = (ImageView) convertView.findViewById(R.id.img_icon);
            convertView.setTag(holder);
            
            holder.titleView.setText(info.name);
            holder.updateDateView.setText(info.code);
            holder.lastScoreView.setText(info.note);
            // info.type is used as a drawable resource id, so it must hold a valid resource for
            // the icon row.
            holder.iconView.setImageResource(info.type);
        }
        
        return convertView;
    }
    
}
