/*
 * Lists doctors with a photo, name, hospital and an authorize button whose color and label follow
 * each doctor's authorizeStatus. Rows are recycled through a holder stored on the row tag. Each
 * inflated row gets one click listener, which finds its doctor through the row position that every
 * getView call writes onto the button's tag.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DoctorInfo;

import java.util.ArrayList;

class PrivacyAuthAdapter extends BaseAdapter {
	final PrivacySettingActivity activity;
	private LayoutInflater inflater = null;
	ArrayList items;

	public PrivacyAuthAdapter(PrivacySettingActivity privacySettingActivity, Context context, ArrayList items) {
		this.activity = privacySettingActivity;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * Replaces the backing list reference and asks the activity's doctor list adapter to redraw.
	 */
	public void setItems(ArrayList items) {
		this.items = items;
		this.activity.doctorListAdapter.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (items != null)
			return items.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint({ "SimpleDateFormat", "InflateParams" })
	public View getView(int position, View convertView, ViewGroup parent) {
		PrivacyAuthViewHolder holder;
		if (convertView == null) {
			holder = new PrivacyAuthViewHolder(this);
			convertView = inflater.inflate(R.layout.item_privacysetting, null);
			holder.authorizeButton = (Button) convertView.findViewById(R.id.btn_authorize);
			// The listener is attached once per inflated row. Because rows are reused for other
			// positions, it reads its row from the button tag instead of a captured position.
			holder.authorizeButton.setOnClickListener(new PrivacyAuthClickListener(this));
			holder.headView = (ImageView) convertView.findViewById(R.id.img_drhead);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_drname);
			holder.hospitalView = (TextView) convertView.findViewById(R.id.txt_drhospital);
			convertView.setTag(holder);
		} else {
			holder = (PrivacyAuthViewHolder) convertView.getTag();
		}
		DoctorInfo item = (DoctorInfo) items.get(position);
		// the button's tag carries the row position for the click listener
		holder.authorizeButton.setTag(position);
		// A status of 1 shows the orange cancel-authorization button; any other value shows the
		// blue authorize button.
		if (item.authorizeStatus == 1) {
			holder.authorizeButton.setBackgroundResource(R.drawable.style_btn_orange_short);
			holder.authorizeButton.setText(activity.getResources().getString(R.string.privacy_cancel_authorization));
		} else {
			holder.authorizeButton.setBackgroundResource(R.drawable.style_btn_blue_short);
			holder.authorizeButton.setText(activity.getResources().getString(R.string.privacy_authorization));
		}
		// The image, name and hospital are set on every call, so a recycled row never keeps the
		// previous doctor's data.
		activity.imageWorker.loadImage(item.drHeadPath, holder.headView);
		holder.nameView.setText(item.drName);
		holder.hospitalView.setText(item.drHospital);
		return convertView;
	}
}
