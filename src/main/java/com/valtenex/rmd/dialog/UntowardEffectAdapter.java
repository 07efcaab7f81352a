/*
 * Fills the adverse-effect dialog's grid from its displayItems, drawing rows one of two ways
 * chosen by the dialog's selection. With selection 1, items are Category objects, and the row
 * whose name equals the current effect name is highlighted. With selection 2, items are duration
 * strings, and the row whose one-based position equals durationType is highlighted. Any other
 * selection sets no text or colours on the row.
 */
package com.valtenex.rmd.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.Category;

class UntowardEffectAdapter extends BaseAdapter {
	final UntowardEffectDialog owner;
	private LayoutInflater inflater = null;

	public UntowardEffectAdapter(UntowardEffectDialog dialog, Context context) {
		owner = dialog;
		inflater = LayoutInflater.from(context);
	}

	public void refresh() {
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Null until the items are loaded, which gives an empty grid.
		return (owner.displayItems != null) ? owner.displayItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return owner.displayItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View rowView, ViewGroup parent) {
		UntowardEffectViewHolder viewHolder = null;
		if (rowView == null) {
			viewHolder = new UntowardEffectViewHolder(this);

			rowView = inflater.inflate(R.layout.item_gridfilter, null);
			viewHolder.itemLayout = rowView.findViewById(R.id.layout_item);
			viewHolder.nameView = (TextView) rowView.findViewById(R.id.txt_name);

			rowView.setTag(viewHolder);
		} else {
			viewHolder = (UntowardEffectViewHolder) rowView.getTag();
		}

		// Must match the kind of object placed in displayItems, or the casts below fail.
		switch (owner.selection) {
		case 1:
			Category result = (Category) owner.displayItems.get(position);
			viewHolder.nameView.setText(result.name);
			// Matched by name, not by id.
			if (result.name.equals(owner.adverseEffect.effectName)) {
				viewHolder.itemLayout.setBackgroundResource(R.drawable.bg_filter_grid_s);
				viewHolder.nameView.setTextColor(owner.activity.getResources().getColor(
						R.color.font_white));
			}
			else {
				viewHolder.itemLayout.setBackgroundResource(R.drawable.bg_filter_grid);
				viewHolder.nameView.setTextColor(owner.activity.getResources().getColor(
						R.color.font_black));
			}
			break;
			
		case 2:
			String duration = (String) owner.displayItems.get(position);
			viewHolder.nameView.setText(duration);
			// durationType is one-based, so durationType 1 highlights position 0, the first
			// string.
			if ((position + 1) == owner.adverseEffect.durationType) {
				viewHolder.itemLayout.setBackgroundResource(R.drawable.bg_filter_grid_s);
				viewHolder.nameView.setTextColor(owner.activity.getResources().getColor(
						R.color.font_white));
			}
			else {
				viewHolder.itemLayout.setBackgroundResource(R.drawable.bg_filter_grid);
				viewHolder.nameView.setTextColor(owner.activity.getResources().getColor(
						R.color.font_black));
			}
			break;
		}
		
		return rowView;
	}

}
