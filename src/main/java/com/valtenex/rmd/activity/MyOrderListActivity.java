/*
 * Lists the user's orders in a pull-to-refresh list, 20 at a time. onCreate wires the views and
 * listeners, shows the refreshing indicator and requests the first page, and the refresh button
 * does the same. Each request carries an OrderListCallback built with this activity and an init
 * flag. refreshOrderView then shows either the list or the empty hint, depending on orderList.
 * Item clicks and pull refreshes go to listener objects that reach back into the package-visible
 * fields.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtenex.rmd.model.Order;
import com.valtenex.rmd.util.AppStatus;

import java.util.ArrayList;

/**
 * 
 * 我的订单
 *
 */
public class MyOrderListActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
	/** 标题栏左侧按钮 */
	private Button leftButton = null;
	/** 无数据表示的视图 */
	private View noListLayout = null;
	/** 无数据表示的文本 */
	private TextView noListText = null;
	/** 刷新按钮 */
	private Button refreshButton = null;
	/** 订单列表视图 */
	PullToRefreshListView orderListView;
	/** 订单列表适配器 */
	OrderListAdapter orderListAdapter = null;
	/** 订单列表请求类 */
	private com.valtenex.rmd.api.PagedListApi orderListRequest = new com.valtenex.rmd.api.PagedListApi();
	/** 订单数据列表 */
	ArrayList orderList = new ArrayList();
	/** 是否正在加载 */
	boolean loadingMore = false;
	/** 选择的订单 */
	Order selectedOrder;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_refresh:
				showListLoading();
				requestOrders(true);
				break;
			case R.id.btn_left: // 返回
				finish();
				break;
		}
	}
	
	/**
	 * 开始时菊花提示
	 */
	private void showListLoading() {
		// The empty hint is hidden and the list shown so that the list's refreshing header can be
		// seen.
		noListLayout.setVisibility(View.INVISIBLE);
		orderListView.setVisibility(View.VISIBLE);
		orderListView.setRefreshing();
	}
	
	/**
	 * 订单列表取得
	 * 
	 * @param init 初始化
	 */
	void requestOrders(boolean init) {
		// A first load sends cursor "0". Otherwise the cursor is the id of the last order held, so
		// orderList must not be empty; for example, if the last order's id is 57 the request sends
		// "57". The page size is always 20.
		orderListRequest.loadPagedList(new OrderListCallback(this, init),
				String.valueOf(AppStatus.getUserId()),
				init ? "0" : String.valueOf(((Order) orderList.get(orderList.size() - 1)).id),
				String.valueOf(20));
	}
	
	/**
	 * 无订单时的提示
	 */
	private void showEmptyView() {
		noListLayout.setVisibility(View.VISIBLE);
		noListText.setText(R.string.myorder_nolist);
		orderListView.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 获取失败时的提示
	 */
	final void showErrorView() {
		noListLayout.setVisibility(View.VISIBLE);
		noListText.setText(R.string.oper_error_request);
		orderListView.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 显示列表
	 */
	private void showOrderList() {
		noListLayout.setVisibility(View.INVISIBLE);
		orderListView.setVisibility(View.VISIBLE);
		orderListAdapter.setItems(orderList);
	}
	
	/**
	 * 更新列表视图
	 */
	final void refreshOrderView() {
		// An empty list shows the no-orders text. showErrorView uses the same layout with the
		// request-error text.
		if (orderList.size() > 0) {
			showOrderList();
		} else {
			showEmptyView();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request code 1 redraws the list from the data already held; no new request is sent.
		switch (requestCode) {
			case 1:
				refreshOrderView();
				break;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorderlist);
		
		TextView titleText = (TextView) findViewById(R.id.txt_title);
		titleText.setText(R.string.myorder_title);
		
		leftButton = (Button) findViewById(R.id.btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		
		noListLayout = findViewById(R.id.layout_nolist);
		noListText = (TextView) findViewById(R.id.txt_nolist);
		
		refreshButton = (Button) findViewById(R.id.btn_refresh);
		refreshButton.setOnClickListener(this);
		
		noListLayout.setVisibility(View.INVISIBLE);
		
		orderListView = (PullToRefreshListView) findViewById(R.id.list_order);
		orderListView.setOnScrollListener(this);
		orderListView.setOnRefreshListener(new MyOrderListRefreshListener(this));
		orderListView.setOnItemClickListener(new MyOrderListItemClickListener(this));
		
		orderListAdapter = new OrderListAdapter(MyOrderListActivity.this,
				MyOrderListActivity.this, orderList);
		// The adapter is set on the inner ListView that getRefreshableView returns, not on the
		// pull-to-refresh wrapper.
		ListView actualListView = orderListView.getRefreshableView();
		actualListView.setAdapter(orderListAdapter);
		
		// 初始化列表
		showListLoading();
		requestOrders(true);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the list request when the activity is destroyed.
		if (orderListRequest != null) {
			orderListRequest.cancel();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
