package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.RegionCount;

import java.util.ArrayList;

/**
 * Data Adapter for city list
 * 
 */
class ExpertsCityAdapter extends BaseAdapter {

	/**
	 * The city list may be null, which shows as empty.
	 */
	ArrayList cities;

	private LayoutInflater inflater = null;

	final ExpertsActivity activity;
	
	public ExpertsCityAdapter(ExpertsActivity activity, Context context, ArrayList cities) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.cities = cities;
	}
	
	public void setData(ArrayList cities) {
		this.cities = cities;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cities != null ? cities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ExpertsCityViewHolder holder = null;

		// The click listener is attached only when a row is inflated. The position tag, which
		// ExpertsCityClickListener reads back as an index into cities, is set on every bind, since
		// rows are recycled.
		if (convertView == null) {
			holder = new ExpertsCityViewHolder(this);
			convertView = inflater.inflate(R.layout.item_experts_city, null);
			holder.cityView = (TextView) convertView.findViewById(R.id.txt_dr_city);
			holder.cityView.setOnClickListener(new ExpertsCityClickListener(this));
			convertView.setTag(holder);
		} else {
			holder = (ExpertsCityViewHolder) convertView.getTag();
		}
		holder.cityView.setTag(position);
		
		RegionCount city = (RegionCount) cities.get(position);
		
		holder.cityView.setText(city.name);

		return convertView;
	}

}
