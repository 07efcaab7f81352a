/*
 * Shows the user's orders in a ListView. Each row shows the order's status colors and text,
 * creation time, number, title, effect type and total price. Inflated rows are reused through an
 * OrderViewHolder kept in each view's tag. setItems replaces the list and requests a redraw.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.Order;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;

class OrderListAdapter extends BaseAdapter {

	final MyOrderListActivity activity;

	/**
	 * items may be null, and getCount then reports 0. Every element is cast to Order in getView.
	 */
	public OrderListAdapter(MyOrderListActivity ownerActivity, Context context,
			ArrayList<?> items) {
		activity = ownerActivity;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The redraw is requested through activity.orderListAdapter, so this instance only refreshes
	 * when it is the adapter the activity holds.
	 */
	public void setItems(ArrayList<Order> items) {
		this.items = items;
		activity.orderListAdapter.notifyDataSetChanged();
	}

	@SuppressWarnings("unchecked")
	@SuppressLint({ "InflateParams", "SimpleDateFormat" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;

		// All eight child views are looked up only when a row is first inflated. Recycled rows get
		// them back from the tag.
		if (convertView == null) {
			holder = new OrderViewHolder(this);
			convertView = inflater.inflate(R.layout.item_myorderlist, null);

			holder.layoutUp = ((RelativeLayout) convertView
					.findViewById(R.id.layout_list_up));
			holder.createTime = ((TextView) convertView
					.findViewById(R.id.txt_order_create_time));
			holder.orderNo = ((TextView) convertView
					.findViewById(R.id.txt_order_no));
			holder.statusText = ((TextView) convertView
					.findViewById(R.id.txt_order_status));
			holder.layoutDown = ((RelativeLayout) convertView
					.findViewById(R.id.layout_list_down));
			holder.title = ((TextView) convertView
					.findViewById(R.id.txt_order_title));
			holder.effectType = ((TextView) convertView
					.findViewById(R.id.txt_package_effect_type));
			holder.totalPrice = ((TextView) convertView
					.findViewById(R.id.txt_order_total_price));

			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		Order item = (Order) items.get(position);

		// Status 1 keeps the normal backgrounds. Statuses 2 and 3, and every other value, use the
		// gray backgrounds. Any status other than 1, 2 or 3 is shown as cancelled. Every branch
		// sets both backgrounds and the text, so recycled rows never keep a previous order's look.
		switch (item.status) {
		case 1:// 新建
			holder.layoutUp.setBackgroundResource(R.drawable.bg_dialog_title);
			holder.layoutDown.setBackgroundResource(R.drawable.bg_data_edit);
			holder.statusText.setText(activity
					.getString(R.string.myorder_order_status_create));
			break;
		case 2:// 已完成
			holder.layoutUp
					.setBackgroundResource(R.drawable.bg_dialog_title_gray);
			holder.layoutDown
					.setBackgroundResource(R.drawable.bg_data_edit_gray);
			holder.statusText.setText(activity
					.getString(R.string.myorder_order_status_complete));
			break;
		case 3:// 已关闭
			holder.layoutUp
					.setBackgroundResource(R.drawable.bg_dialog_title_gray);
			holder.layoutDown
					.setBackgroundResource(R.drawable.bg_data_edit_gray);
			holder.statusText.setText(activity
					.getString(R.string.myorder_order_status_close));
			break;
		default:// 已取消
			holder.layoutUp
					.setBackgroundResource(R.drawable.bg_dialog_title_gray);
			holder.layoutDown
					.setBackgroundResource(R.drawable.bg_data_edit_gray);
			holder.statusText.setText(activity
					.getString(R.string.myorder_order_status_cancel));
			break;
		}
		// The stored creation time is parsed and then reformatted with dashes and colons for
		// display.
		holder.createTime.setText(DateFormatUtils.formatDate(
				DateFormatUtils.parseDate(item.createTime),
				"yyyy-MM-dd HH:mm:ss"));
		holder.orderNo.setText(item.orderNo);
		holder.title.setText(item.title);
		// effectType 1 shows the this-month text. Any other value shows the next-month text.
		holder.effectType
				.setText(item.effectType == 1 ? activity
						.getString(R.string.myorder_package_effect_type_thismonth)
						: activity
								.getString(R.string.myorder_package_effect_type_nextmonth));
		// The raw totalPrice is passed to DateFormatUtils.formatYuan for display, and its unit and
		// rounding depend on that helper.
		holder.totalPrice.setText(DateFormatUtils.formatYuan(item.totalPrice));
		return convertView;
	}

	private LayoutInflater inflater = null;
	private ArrayList<?> items = null;

}
