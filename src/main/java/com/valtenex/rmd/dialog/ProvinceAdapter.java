/*
 * Supplies one row per province in the dialog's displayed list, each holding the province name and
 * a nested city grid. refresh is called after displayed is rebuilt. Each bind gives the row's grid
 * a new CityGridAdapter and a click listener tied to that row's position.
 */
package com.valtenex.rmd.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.Region;
import com.valtenex.rmd.widget.AdaptiveHeightGridView;

public class ProvinceAdapter extends BaseAdapter
{
	final CitySelectDialog	owner;

	private LayoutInflater	inflater	= null;
	/**
	 * Kept to build the nested city adapters.
	 */
	private Context			context;


	public ProvinceAdapter(CitySelectDialog _owner, Context _context)
	{
		super();
		owner = _owner;
		inflater = LayoutInflater.from(_context);
		context = _context;
	}

	public void refresh()
	{
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return (owner.displayed != null ? owner.displayed.size() : 0);
	}

	@Override
	public Object getItem(int position)
	{
		return owner.displayed.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ProvinceViewHolder holder = null;
		if (convertView == null)
		{
			holder = new ProvinceViewHolder(this);

			convertView = inflater.inflate(R.layout.item_provincecity, null);

			holder.provinceName = (TextView)convertView.findViewById(R.id.txt_province);
			holder.cityGrid = (AdaptiveHeightGridView)convertView.findViewById(R.id.gv_city_list);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ProvinceViewHolder)convertView.getTag();
		}

		// The position tag is how CityItemClickListener finds which province the tapped grid
		// belongs to.
		holder.cityGrid.setTag(position);

		Region region = (Region)owner.displayed.get(position);
		holder.provinceName.setText(region.name);

		// A new adapter is created on every bind, because a recycled row may now show a different
		// province.
		CityGridAdapter cityAdapter = new CityGridAdapter(owner, context, position);
		holder.cityGrid.setAdapter(cityAdapter);
		holder.cityGrid.setOnItemClickListener(new CityItemClickListener(this));

		return convertView;
	}

}
