/*
 * Adapter that draws the activity's items list as rows, reading the list from the activity on each
 * call and holding no copy of its own. refresh only notifies observers, so callers change
 * activity.items first and then call it. Each row is inflated anew, with one of two layouts chosen
 * by how many items there are.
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
import com.valtenex.rmd.model.ItemRecord;

/**
 * 痛风适应症列表适配器.
 * 
 *
 */
public class GoutListAdapter extends BaseAdapter {

	final AssGoutActivity activity;

	private LayoutInflater inflater = null;

    public GoutListAdapter(AssGoutActivity activity, Context context) {
		this.activity = activity;

		inflater = LayoutInflater.from(context);
	}

	/**
     * 刷新界面
     */
    public void refresh() {
    	notifyDataSetChanged();
    }

    public int getCount() {
    	// A null list shows zero rows; getItem and getView skip that check and rely on being asked
    	// only for positions below this count.
    	return activity.items != null ? activity.items.size() : 0;
    }

    public Object getItem(int position) {
        return activity.items.get(position);
    }

    public long getItemId(int position) {
    	return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	View view = null;
        // convertView is ignored, so a new view and holder are made for every row and the tag set
        // below is never read back here.
        GoutItemHolder viewHolder = new GoutItemHolder(this);
    	ItemRecord item = activity.items.get(position);
		// With more than two items every row uses the simple layout with no icon; with one or two,
		// rows use the layout with an icon.
		if (activity.items.size() > 2) {
			view = inflater.inflate(R.layout.item_assswitch_simple, null);
			viewHolder.title = (TextView) view.findViewById(R.id.txt_info1);
			viewHolder.subtitle = (TextView) view.findViewById(R.id.txt_info2);
            view.setTag(viewHolder);
            viewHolder.title.setText(item.label);
            viewHolder.subtitle.setText(item.detail);
		} else {
	    	view = inflater.inflate(R.layout.item_assswitch, null);
	        viewHolder.title = (TextView) view.findViewById(R.id.txt_info1);
	        viewHolder.subtitle = (TextView) view.findViewById(R.id.txt_info2);
	        viewHolder.icon = (ImageView) view.findViewById(R.id.img_icon);
	        view.setTag(viewHolder);
	        viewHolder.title.setText(item.label);
	        viewHolder.subtitle.setText(item.detail);
	        // item.flag is used as a drawable resource id.
	        viewHolder.icon.setImageResource(item.flag);
		}
        return view;
        
    }
}
