/*
 * Shows the trend type list from the owning activity's titles; each row gets its title, an empty
 * source text and the icon at the same position in icons. Rows are recycled: a view is inflated
 * and its SwitchItemHolder stored as the tag only when convertView is null, otherwise the stored
 * holder is reused.
 */
package com.valtenex.rmd.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;

/**
 * 趋势类型列表适配器
 * 
 */
public class SwitchAdapter extends BaseAdapter {

    final TrendSwitchActivity activity;
    
    private LayoutInflater inflater = null;

    public SwitchAdapter(TrendSwitchActivity act, Context cont) {
        activity = act;
        inflater = LayoutInflater.from(cont);
    }


    @Override
    public int getCount() {
        // A null titles list counts as empty; getItem and getView need it non-null.
        return activity.titles != null ? activity.titles.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return activity.titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	SwitchItemHolder holder;
        if (convertView == null) {
        	holder = new SwitchItemHolder(this);
            convertView = inflater.inflate(R.layout.item_reportswitch, null);
            
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
            holder.fromView = (TextView) convertView.findViewById(R.id.txt_from);
            holder.infoIconView = (ImageView) convertView.findViewById(R.id.img_info);
            
            convertView.setTag(holder);
        } else {
            holder = (SwitchItemHolder) convertView.getTag();
        }
        
        // Entries in titles must be CharSequence values, as they are cast here.
        holder.titleView.setText((CharSequence) activity.titles.get(position));
        // Cleared on every bind, so a recycled row shows no text left from an earlier row.
        holder.fromView.setText("");
        // icons may be shorter than titles; with three titles and two icons, the third row gets no
        // image, and setting null clears any icon left on a recycled view.
        if (activity.icons.size() > position) {
            holder.infoIconView.setImageResource((Integer) activity.icons.get(position));
        } else {
            holder.infoIconView.setImageBitmap(null);
        }
        
        return convertView;
    }
    
}
