/*
 * Feeds a ListView with Order rows, using one item_cancelorderdetail layout per order. Recycled
 * rows are reused through a CancelOrderDetailViewHolder stored as the view's tag. setOrders swaps
 * the backing list and redraws it, and the activity supplies the strings and colours for the
 * status text.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.Order;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;

class CancelOrderDetailAdapter extends BaseAdapter {
	final MyOrderDetailActivity activity;
	private LayoutInflater inflater = null;
	/**
	 * Raw list of Order objects; when it is null, getCount reports zero rows.
	 */
	private ArrayList orders;

	public CancelOrderDetailAdapter(MyOrderDetailActivity activity, Context context, ArrayList orders) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);

		this.orders = orders;
	}

	/**
	 * Replaces the backing list and calls notifyDataSetChanged so the ListView queries getCount
	 * and getView again.
	 */
	public void setOrders(ArrayList orders) {
		this.orders = orders;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return orders != null ? orders.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "SimpleDateFormat", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CancelOrderDetailViewHolder holder = null;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// four TextViews are looked up once and cached in the holder.
		if (convertView == null)
		{
			holder = new CancelOrderDetailViewHolder(this);
			convertView = inflater.inflate(R.layout.item_cancelorderdetail, null);

			holder.createTimeText = (TextView)convertView.findViewById(R.id.txt_order_create_time);
			holder.titleText = (TextView)convertView.findViewById(R.id.txt_order_title);
			holder.totalPriceText = (TextView)convertView.findViewById(R.id.txt_order_total_price);
			holder.statusText = (TextView)convertView.findViewById(R.id.txt_order_status);

			convertView.setTag(holder);
		}
		else
		{
			holder = (CancelOrderDetailViewHolder)convertView.getTag();
		}

		Order order = (Order)orders.get(position);

		holder.createTimeText.setText(DateFormatUtils.formatDate(DateFormatUtils.parseDate(order.createTime), "yyyy-MM-dd HH:mm:ss"));
		holder.titleText.setText(order.title);
		// The price gets a ￥ prefix and is formatted by formatYuan; createTime above is parsed and
		// re-formatted as yyyy-MM-dd HH:mm:ss.
		holder.totalPriceText.setText("￥" + DateFormatUtils.formatYuan(order.totalPrice));
		// Status 5 gets the cancel-complete text in black, and any other status gets the cancel
		// text in orange-red. Both branches set text and colour, so a recycled row never keeps the
		// previous order's look.
		if (order.status == 5) {
			holder.statusText.setText(activity.getString(R.string.cancelorderdetail_order_status_cancelcomplete));
			holder.statusText.setTextColor(activity.getResources().getColor(R.color.font_black));
		}
		else {
			holder.statusText.setText(activity.getString(R.string.cancelorderdetail_order_status_cancel));
			holder.statusText.setTextColor(activity.getResources().getColor(R.color.font_orangered));
		}
		return convertView;
	}
    
}
