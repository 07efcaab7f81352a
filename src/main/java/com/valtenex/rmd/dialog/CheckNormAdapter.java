/*
 * Supplies the cells of the indicator grid in CheckNormDialog, reading the dialog's list of
 * IndicatorItem objects and its selected item to decide which cell is highlighted. Cell views are
 * recycled through a CheckNormViewHolder stored as the view tag, and setItems swaps the list and
 * asks the grid to redraw.
 */
package com.valtenex.rmd.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.IndicatorItem;

import java.util.ArrayList;

class CheckNormAdapter extends BaseAdapter
{
	final CheckNormDialog	dialog;

	/**
	 * Raw list of IndicatorItem; when it is null, getCount reports zero rows.
	 */
	private ArrayList		items		= null;
	private LayoutInflater	inflater	= null;


	public CheckNormAdapter(CheckNormDialog _dialog, Context context, ArrayList _items)
	{
		super();
		dialog = _dialog;
		inflater = LayoutInflater.from(context);
		items = _items;
	}


	public void setItems(ArrayList _items)
	{
		items = _items;

		// dialog.adapter is this adapter once CheckNormDialog.setupGrid has run, so this redraws
		// the grid with the new list.
		dialog.adapter.notifyDataSetChanged();
	}


	@Override
	public int getCount()
	{
		return (items != null ? items.size() : 0);
	}


	@Override
	public Object getItem(int position)
	{
		return items.get(position);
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
		CheckNormViewHolder holder = null;
		if (convertView == null)
		{
			holder = new CheckNormViewHolder(this);

			convertView = inflater.inflate(R.layout.item_gridfilter, null);

			holder.itemView = convertView.findViewById(R.id.layout_item);
			holder.nameView = (TextView)convertView.findViewById(R.id.txt_name);

			convertView.setTag(holder);
		}
		else
		{
			holder = (CheckNormViewHolder)convertView.getTag();
		}

		IndicatorItem item = (IndicatorItem)items.get(position);
		// A short name is appended in full-width parentheses, so itemName "Blood sugar" with
		// shortName "GLU" shows as "Blood sugar（GLU）".
		if (!TextUtils.isEmpty(item.shortName)) {
			holder.nameView.setText(String.format("%s（%s）", item.itemName, item.shortName));
		}
		else {
			holder.nameView.setText(item.itemName);
		}

		// Every branch sets both background and text colour, so a recycled cell never keeps the
		// highlight of the item it showed before; only the cell whose itemId matches selected is
		// highlighted.
		if (dialog.selected != null)
		{
			if (item.itemId == dialog.selected.itemId)
			{
				holder.itemView.setBackgroundResource(R.drawable.bg_filter_grid_s);
				holder.nameView.setTextColor(dialog.activity.getResources().getColor(R.color.font_white));
			}
			else
			{
				holder.itemView.setBackgroundResource(R.drawable.bg_filter_grid);
				holder.nameView.setTextColor(dialog.activity.getResources().getColor(R.color.font_black));
			}
		}
		else
		{
			holder.itemView.setBackgroundResource(R.drawable.bg_filter_grid);
			holder.nameView.setTextColor(dialog.activity.getResources().getColor(R.color.font_black));
		}

		return convertView;
	}
}
