/*
 * Opens MyOrderDetailActivity for the tapped order with request code 1. It stores the order as the
 * activity's selectedOrder and passes it as the order_info extra.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valtenex.rmd.model.Order;

class MyOrderListItemClickListener implements AdapterView.OnItemClickListener {
	final MyOrderListActivity activity;
	
	MyOrderListItemClickListener(MyOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView clickAdapter, View clickView,
			int position, long id) {
		// 解析到具体的数据项
		position = position - ((ListView)activity.orderListView.getRefreshableView()).getHeaderViewsCount();
		activity.selectedOrder = (Order) activity.orderList.get(position);		
		// 到我的订单预览界面
		Bundle bundle = new Bundle();
		bundle.putSerializable("order_info", activity.selectedOrder);
		Intent intent = new Intent(activity, MyOrderDetailActivity.class);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 1);		
	}

}
