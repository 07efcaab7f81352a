/*
 * Shows a list of Doctor objects as item_doctorserverlist rows in a ListView. Each inflated row
 * keeps a DoctorServerViewHolder as its tag, so subviews are looked up once per row and every
 * getView call only rebinds the text, avatar and detail button. setItems swaps the backing list,
 * then asks for a redraw through the activity's doctorAdapter field rather than through this
 * object.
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

class DoctorServerListAdapter extends BaseAdapter{

	/**
	 * Raw list whose elements getView casts to Doctor. A null list reports zero rows in getCount.
	 */
	private ArrayList items;

	final DoctorServerListActivity activity;
	
	private LayoutInflater inflater = null;
	
	public DoctorServerListAdapter(DoctorServerListActivity activity,Context context,ArrayList items) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public void setItems(ArrayList items) {
		this.items = items;
		activity.doctorAdapter.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return (items != null) ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Expects a non-null list and an in-range position. Otherwise it throws.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		DoctorServerViewHolder viewHolder;
		// A null convertView means no recycled row is available, so a row is inflated and its
		// subviews are cached in a new holder.
		if (convertView == null) {
			viewHolder = new DoctorServerViewHolder(
					DoctorServerListAdapter.this);
			
			// Inflated without a parent, which is why the lint warning is suppressed on this
			// method.
			convertView = inflater.inflate(
					R.layout.item_doctorserverlist, null);
			
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.txt_dr_name);
			viewHolder.hospitalView = (TextView) convertView
					.findViewById(R.id.txt_dr_hospital);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.txt_dr_title);
			viewHolder.headImage = (ImageView) convertView
					.findViewById(R.id.img_dr_headpath);
			viewHolder.introView = (TextView) convertView
					.findViewById(R.id.txt_intro);
			viewHolder.detailImage = (ImageView) convertView
					.findViewById(R.id.img_detail);
			
			convertView.setTag(viewHolder);
		} else {
			// A recycled row carries the holder set as its tag, so no view lookups are repeated.
			viewHolder = (DoctorServerViewHolder) convertView.getTag();
		}
		
		Doctor item = (Doctor) items.get(position);
		
		viewHolder.nameView.setText(item.name);
		viewHolder.hospitalView.setText(item.hospital);
		viewHolder.titleView.setText(item.title);
		// A null or empty headpath shows the default avatar. Otherwise the activity's imageFetcher
		// loads the path into the row's image view.
		if (!TextUtils.isEmpty(item.headpath)) {
			activity.imageFetcher.loadImage(item.headpath,
					viewHolder.headImage);
		} else {
			viewHolder.headImage.setImageResource(R.drawable.icon_drhead_default_big);
		}
		viewHolder.introView.setText(item.intro);
		
		// Only statuses 1, 2 and 4 set the detail image. Any other value clears it, so a recycled
		// row does not keep the previous doctor's image.
		switch(item.privacyStatus) {
		case 1:
			viewHolder.detailImage.setImageResource(R.drawable.btn_goto_pay);
			break;
		case 2:
			viewHolder.detailImage.setImageResource(R.drawable.btn_goto_bespeak);
			break;
		case 4:
			viewHolder.detailImage.setImageResource(R.drawable.btn_goto_detail);
			break;
		default:
			viewHolder.detailImage.setImageDrawable(null);
			break;
		}
		
		return convertView;
	}

}
