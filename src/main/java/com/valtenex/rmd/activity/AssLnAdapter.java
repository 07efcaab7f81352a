/*
 * Feeds a list view from the activity's resultItems, one row per PagedList entry. Each row shows
 * the entry's name, its url and up to three icons, whose drawable resource ids come from the
 * entry's items. Rows are recycled through a view holder kept as the row's tag, so each bind
 * resets every field it touches.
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
import com.valtenex.rmd.model.PagedList;

import java.util.ArrayList;

class AssLnAdapter extends BaseAdapter {
	final AssLnActivity activity;
	private LayoutInflater inflater = null;

	public AssLnAdapter(AssLnActivity activity, Context context) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return activity.resultItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.resultItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		AssLnViewHolder holder = null;

		// The child views are inflated and looked up only when no recycled row is passed in;
		// otherwise the holder stored in the tag is reused.
		if (null == v) {
			holder = new AssLnViewHolder(this);
			v = inflater.inflate(R.layout.item_assln_detail, null);
			holder.title = (TextView) v.findViewById(R.id.txt_ln_title);
			holder.content = (TextView) v.findViewById(R.id.txt_ln_content);
			holder.icon1 = (ImageView) v.findViewById(R.id.img_ln_icon1);
			holder.icon2 = (ImageView) v.findViewById(R.id.img_ln_icon2);
			holder.icon3 = (ImageView) v.findViewById(R.id.img_ln_icon3);
			v.setTag(holder);
		} else {
			holder = (AssLnViewHolder) v.getTag();
		}

		PagedList item = activity.resultItems.get(position);
		holder.title.setText(item.name);
		// The title shows only when there is more than one result, so a single result shows its
		// url alone.
		if (activity.resultItems.size() > 1) {
			holder.title.setVisibility(View.VISIBLE);
		} else {
			holder.title.setVisibility(View.GONE);
		}
		holder.content.setText(item.url);
		// All three icons are hidden first, because a recycled row may still show icons from the
		// entry it held before.
		holder.icon1.setVisibility(View.GONE);
		holder.icon2.setVisibility(View.GONE);
		holder.icon3.setVisibility(View.GONE);

		ArrayList<ImageView> cellViews = new ArrayList<ImageView>();
		cellViews.add(holder.icon1);
		cellViews.add(holder.icon2);
		cellViews.add(holder.icon3);
		// Icon i of the row takes items.get(i), so an entry with two ids shows icon1 and icon2 and
		// leaves icon3 hidden.
		if(item.items!=null && item.items.size()>0) {
			for(int i=0;i<item.items.size();i++) {
				int value = (Integer) item.items.get(i);
				cellViews.get(i).setImageResource(value);
				cellViews.get(i).setVisibility(View.VISIBLE);
			}
		}

		return v;
	}
}
