/*
 * Supplies the city cells of one province row in the city picker by reading the children of the
 * entry at provinceIndex in the dialog's displayed list. ProvinceAdapter creates a fresh instance
 * for each row it binds. A cell is highlighted when its code equals the dialog's selectedId.
 */
package com.valtenex.rmd.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.Region;

public class CityGridAdapter extends BaseAdapter
{
	final CitySelectDialog		owner;

	/**
	 * Position in owner.displayed, not in the full regions list, so it refers to the filtered list
	 * that was current when the row was bound.
	 */
	private int					provinceIndex	= 0;	
	private LayoutInflater		inflater		= null;


	public CityGridAdapter(CitySelectDialog _owner, Context context, int index)
	{
		super();
		owner = _owner;
		inflater = LayoutInflater.from(context);
		provinceIndex = index;
	}

	@Override
	public int getCount()
	{
		Region province = (Region)owner.displayed.get(provinceIndex);
		// A province without a children list shows an empty grid.
		return (province.children != null ? province.children.size() : 0);
	}

	@Override
	public Object getItem(int position)
	{
		Region province = (Region)owner.displayed.get(provinceIndex);
		return province.children.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CityGridViewHolder holder = null;
		if (convertView == null)
		{
			holder = new CityGridViewHolder(this);

			convertView = inflater.inflate(R.layout.item_gridfilter, null);

			holder.itemView = convertView.findViewById(R.id.layout_item);
			holder.nameView = (TextView)convertView.findViewById(R.id.txt_name);

			convertView.setTag(holder);
		}
		else
		{
			holder = (CityGridViewHolder)convertView.getTag();
		}

		Region province = (Region)owner.displayed.get(provinceIndex);
		Region item = (Region)province.children.get(position);
		holder.nameView.setText(item.name);

		// isEmpty also covers a null selectedId, so with no saved choice every cell gets the plain
		// background; each branch resets both background and colour for recycled cells.
		if (!TextUtils.isEmpty(owner.selectedId) && owner.selectedId.equals(item.code))
		{
			holder.itemView.setBackgroundResource(R.drawable.bg_filter_grid_s);
			holder.nameView.setTextColor(owner.activity.getResources().getColor(R.color.font_white));
		}
		else
		{
			holder.itemView.setBackgroundResource(R.drawable.bg_filter_grid);
			holder.nameView.setTextColor(owner.activity.getResources().getColor(R.color.font_black));
		}

		return convertView;
	}

}
