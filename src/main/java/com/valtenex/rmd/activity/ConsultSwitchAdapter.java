/*
 * Renders the doctor list on the consult switch screen, one row per DoctorInfo, with rows reused
 * through a holder stored as the view tag. Each row shows the name, hospital, department and
 * title, and a head image loaded through the activity's image worker or a default. It also shows
 * an authorization icon, a summary of remaining service counts and an unread badge.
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
import com.valtenex.rmd.model.DoctorInfo;
import com.valtenex.rmd.model.UserGoods;

import java.util.ArrayList;

class ConsultSwitchAdapter extends BaseAdapter {

	final ConsultSwitchActivity activity;

	private ArrayList	items			= null;
	private LayoutInflater	inflater	= null;

	public ConsultSwitchAdapter(ConsultSwitchActivity activity, Context context, ArrayList items) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public void setItems(ArrayList items) {
		this.items = items;

		activity.consultAdapter.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConsultSwitchViewHolder holder = null;

		if (convertView == null) {
			holder = new ConsultSwitchViewHolder(this);
			convertView = inflater.inflate(R.layout.item_consultswitch, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.txt_dr_name);
			holder.hospitalText = (TextView) convertView.findViewById(R.id.txt_dr_hospital);
			holder.departmentTitleText = (TextView) convertView
					.findViewById(R.id.txt_dr_department_and_title);
			holder.headImage = (ImageView) convertView.findViewById(R.id.img_dr_headpath);
			holder.authorizeStatusImage = (ImageView) convertView
					.findViewById(R.id.img_authorize_status);
			holder.leftCountText = (TextView) convertView.findViewById(R.id.txt_leftcount);
			holder.newCountText = (TextView) convertView.findViewById(R.id.txt_new_count);

			convertView.setTag(holder);
		} else {
			holder = (ConsultSwitchViewHolder) convertView.getTag();
		}

		DoctorInfo doctorInfo = (DoctorInfo) items.get(position);
		holder.nameText.setText(doctorInfo.drName);
		holder.hospitalText.setText(doctorInfo.drHospital);
		holder.departmentTitleText.setText(doctorInfo.drDepartment + "  " + doctorInfo.drTitle);

		// An empty head path falls back to the default image; every branch sets the image so that
		// a recycled row does not keep another doctor's picture.
		if (!TextUtils.isEmpty(doctorInfo.drHeadPath)) {
			activity.imageWorker.loadImage(doctorInfo.drHeadPath, holder.headImage);
		} else {
			holder.headImage.setImageResource(R.drawable.icon_drhead_default_big);
		}

		// authorizeStatus 1 shows the authorized icon; any other value shows the unauthorized one.
		holder.authorizeStatusImage
				.setImageResource(doctorInfo.authorizeStatus == 1 ? R.drawable.icon_authorized
						: R.drawable.icon_unauthorized);

		// Only goods with useStatus 1 count. Types 1, 2 and 3 fill the picture-and-word, phone and
		// increase counts. A later entry of the same type overwrites an earlier one instead of
		// adding to it.
		int picAndWordCount = 0, phoneCount = 0, increaseCount = 0;
		for (UserGoods goods : (ArrayList<UserGoods>) doctorInfo.getStatistics()) {
			if (goods.useStatus == 1) { // 有效
				switch (goods.goodsType) {
				case 1:
					picAndWordCount = goods.goodsCount;
					break;
				case 2:
					phoneCount = goods.goodsCount;
					break;
				case 3:
					increaseCount = goods.goodsCount;
					break;
				default:
					break;
				}
			}
		}

		// The text always holds the title and the picture-and-word count followed by a newline.
		// The phone and increase parts are added only when they are above zero, separated by three
		// spaces when both appear. For example, counts 2, 1 and 0 give the title, the picture
		// line, and then the phone part alone.
		StringBuffer buffer = new StringBuffer(activity.getString(R.string.goodsinfo_leftcount_title));
		buffer.append(String.format(activity
				.getString(R.string.goodsinfo_leftcount_picandword_title), picAndWordCount))
				.append("\n");
		if (phoneCount > 0) {
			buffer.append(String.format(String.format(
					activity.getString(R.string.goodsinfo_leftcount_phone_title), phoneCount)));

			if (increaseCount > 0) {
				buffer.append("   ");
			}
		}
		if (increaseCount > 0) {
			buffer.append(String.format(String.format(
					activity.getString(R.string.goodsinfo_leftcount_increase_title), increaseCount)));
		}
		holder.leftCountText.setText(buffer.toString());

		// Unread counts from 1 to 99 show as the number, and 100 or more use the count_default
		// string. Zero or less hides the badge with INVISIBLE, so its space in the layout is kept.
		if (doctorInfo.unreadCount > 0) {
			if (doctorInfo.unreadCount <= 99) {
				holder.newCountText.setText(String.valueOf(doctorInfo.unreadCount));
			} else {
				holder.newCountText.setText(activity.getString(R.string.count_default));
			}
			holder.newCountText.setVisibility(View.VISIBLE);
		} else {
			holder.newCountText.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
