/*
 * Feeds the string list dialog's grid. It reads items and selectedIndex straight from the owning
 * dialog, so refresh must be called after either one changes. Rows reuse a holder stored in the
 * view tag. The selected row gets the highlighted background and white text.
 */
package com.valtenex.rmd.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmd.R;

class StringListAdapter extends BaseAdapter {
	final StringListDialog owner;
	private LayoutInflater inflater = null;

	public StringListAdapter(StringListDialog dialog, Context context) {
		owner = dialog;
		inflater = LayoutInflater.from(context);
	}

	public void refresh() {
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list gives no rows, so the grid stays empty until showItems supplies one.
		return (owner.items != null) ? owner.items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return owner.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, because the strings have no ids of their own.
		return position;
	}

	@Override
	public View getView(int position, View rowView, ViewGroup parent) {
		StringListViewHolder viewHolder = null;
		// Inflates only new rows; a recycled row already carries its holder in the tag.
		if (rowView == null) {
			viewHolder = new StringListViewHolder(this);

			rowView = inflater.inflate(R.layout.item_gridfilter, null);
			viewHolder.itemLayout = rowView.findViewById(R.id.layout_item);
			viewHolder.nameView = (TextView) rowView.findViewById(R.id.txt_name);

			rowView.setTag(viewHolder);
		} else {
			viewHolder = (StringListViewHolder) rowView.getTag();
		}

		String result = (String) owner.items.get(position);
		
		viewHolder.nameView.setText(result);
		// Both branches set the background and the colour, since a recycled row may still show the
		// other state. For example, selectedIndex 2 highlights the third string.
		if (position == owner.selectedIndex) {
			viewHolder.itemLayout.setBackgroundResource(R.drawable.bg_filter_grid_s);
			viewHolder.nameView.setTextColor(owner.activity.getResources().getColor(
					R.color.font_white));
		}
		else {
			viewHolder.itemLayout.setBackgroundResource(R.drawable.bg_filter_grid);
			viewHolder.nameView.setTextColor(owner.activity.getResources().getColor(
					R.color.font_black));
		}

		return rowView;
	}

}
