/*
 * Fills a grid with one row per Doctor from a list the adapter holds, caching its size in count
 * when the list is set. setData swaps the list and calls notifyDataSetChanged. getView inflates
 * item_experts only for a fresh row, keeps the name, title and head image views in an
 * ExpertsViewHolder tag, then binds name and title and either fetches the head picture through the
 * activity's imageFetcher or shows a default drawable.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.Doctor;

import java.util.ArrayList;

/**
 * Data adapter for experts
 * 
 */
class ExpertsAdapter extends BaseAdapter {

	/**
	 * Size of list when it was last set; items added to the list in place are not counted until
	 * setData runs again.
	 */
	private int count;

	private ArrayList list;

	private LayoutInflater inflater = null;

	final ExpertsActivity activity;
	
	public ExpertsAdapter(ExpertsActivity activity, Context context) {
		// Starts with no list, so getCount is 0 until setData is called.
		this(activity, context, null);
	}

	public ExpertsAdapter(ExpertsActivity activity, Context context, ArrayList list) {
		this.activity=activity;
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		count = list == null ? 0 : list.size();
	}

	public void setData(ArrayList list) {
		this.list = list;
		count = list == null ? 0 : list.size();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ExpertsViewHolder holder = null;

		if (convertView == null) {
			holder = new ExpertsViewHolder(this);
			convertView = inflater.inflate(R.layout.item_experts, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_dr_name);
			holder.titleView = (TextView) convertView.findViewById(R.id.txt_dr_title);
			holder.headImage = (ImageView) convertView.findViewById(R.id.img_dr_headpath);
			convertView.setTag(holder);
		} else {
			holder = (ExpertsViewHolder) convertView.getTag();
		}
		
		Doctor doctor = (Doctor) this.getItem(position);
		
		holder.nameView.setText(doctor.name);
		holder.titleView.setText(doctor.title);
		// A null or empty headpath uses the default head drawable, which also replaces any picture
		// left on a recycled row.
		if (!TextUtils.isEmpty(doctor.headpath)) {
			activity.imageFetcher.loadImage(doctor.headpath, holder.headImage);
		} else {
			holder.headImage.setImageResource(R.drawable.icon_drhead_default_big);
		}

		return convertView;
	}

}
