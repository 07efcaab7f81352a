/*
 * Shows one order that arrives as an intent extra or from saved state. Status 4 or 5 picks the
 * cancellation layout and every other status picks the plain detail layout, then the shared header
 * fields are filled. A new order (status 1) shows a pay button; tapping it shows a progress prompt
 * and asks the status API about the order. Status 4 and 5 send a detail request at once, and the
 * refresh button sends it again. Callback and handler objects built with this activity reach back
 * into its package-visible fields, such as orderList and the loading views.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.model.Order;
import com.valtenex.rmd.util.AlipayHelper;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;

/**
 * 
 * 我的订单 订单详情
 *
 */
public class MyOrderDetailActivity extends BaseActivity implements View.OnClickListener {
	/** 订单数据 */
	Order orderInfo;
	/** 标题栏左侧按钮 */
	private Button leftButton = null;
	/** 支付按钮 */
	private Button payButton = null;
	/** 刷新按钮 */
	Button refreshButton = null;
	/** 创建时间 */
	private TextView createTimeText = null;
	/** 订单号 */
	private TextView orderNoText = null;
	/** 订单标题 */
	private TextView orderTitleText = null;
	/** 应付款 */
	private TextView totalPriceText = null;
	/** 付款时间 */
	private TextView payTimeText = null;
	/** 订单状态 */
	private TextView statusText = null;
	/** 编码区域 */
	private View bookCodeLayout = null;
	/** 编码文本 */
	private TextView bookCodeText = null;
	/** 视图容器 */
	private View rootView = null;
	/** 加载提示 */
	View loadingLayout = null;
	/** 加载提示 */
	TextView loadingText = null;
	/** 明细 */
	View detailLayout = null;
	/** 无明细提示 */
	private View noListLayout = null;
	/** 明细 */
	private ListView cancelOrderList = null;
	/** 明细适配器 */
	private CancelOrderDetailAdapter cancelOrderAdapter = null;
	/** 支付请求 */
	com.valtenex.rmd.api.OrderStatusApi orderPayRequest;
	com.valtenex.rmd.api.OrderDetailApi orderStatusRequest;
	/** 明细请求 */
	private com.valtenex.rmd.api.OrderDetailRequest cancelOrderRequest = new com.valtenex.rmd.api.OrderDetailRequest();
	/** 明细数据 */
	ArrayList orderList = new ArrayList();
	/** 支付帮助类 */
	private AlipayHelper loadingDialogHelper = null;
	/** 弹出框提示 */
	PromptDialog alertDialogHelper = null;
	/** 处理UI操作 */
	Handler uiHandler = new MyOrderDetailHandler(this);
	
	/**
	 * 发起支付，结果通过 uiHandler 返回
	 * 
	 * @param message 信息
	 */
	final void showLoadingDialog(String message) {
		// The helper is created on the first call and reused afterwards; uiHandler is passed so
		// its results come back through MyOrderDetailHandler on this activity.
		if (loadingDialogHelper == null) {
			loadingDialogHelper = new AlipayHelper(this);
		}
		loadingDialogHelper.pay(message, uiHandler);
	}
	
	/**
	 * 刷新明细
	 */
	void refreshOrderViews() {
		// noListLayout and cancelOrderAdapter are only assigned in onCreate for status 4 or 5, so
		// this may only be called on the cancellation layout.
		if (orderList.size() > 0) {
			noListLayout.setVisibility(View.INVISIBLE);
		} else {
			noListLayout.setVisibility(View.VISIBLE);
		}
		// Runs in both branches, so the adapter is given the current list even when it is empty.
		cancelOrderAdapter.setOrders(orderList);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_pay: // 支付
				// The progress prompt carries a cancel listener bound to this activity. The status
				// API is created on the first tap and reused on later taps.
				showProgress(this, getString(R.string.oper_processing), new MyOrderDetailCancelListener(this));
				if (orderPayRequest == null) {
					orderPayRequest = new com.valtenex.rmd.api.OrderStatusApi();
				}
				// Passes the current user id as a string and this order's number;
				// MyOrderCancelCallback receives the reply.
				orderPayRequest.loadOrderStatus(new MyOrderCancelCallback(this),
						String.valueOf(AppStatus.getUserId()), orderInfo.getOrderNo());
				break;
			case R.id.btn_left: // 返回
				finish();
				break;
			case R.id.btn_refresh:
				// These views are only found for status 4 or 5, the only case that registers this
				// button. The loading text is shown, and the button and detail stay hidden until
				// the new request answers.
				loadingLayout.setVisibility(View.VISIBLE);
				loadingText.setText(getString(R.string.oper_requesting));
				refreshButton.setVisibility(View.INVISIBLE);
				detailLayout.setVisibility(View.INVISIBLE);
				cancelOrderRequest.sendOrderDetail(new OrderDetailCallback(this),
						String.valueOf(AppStatus.getUserId()), orderInfo.getOrderNo());
				break;
		}
	}
	
	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A fresh start reads the order from the intent; a recreated activity reads it from the
		// bundle that onSaveInstanceState wrote under the same key. The lines below read orderInfo
		// directly, so it must not be null.
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			orderInfo = (Order) intent.getSerializableExtra("order_info");
		} else {
			orderInfo = (Order) savedInstanceState.getSerializable("order_info");
		}
		LayoutInflater inflater = getLayoutInflater();
		// Status 4 and 5 share the cancellation layout, which has the loading, refresh, detail and
		// list views that the switch below looks up.
		if ((orderInfo.status == 4) || (orderInfo.status == 5)) {
			rootView = inflater.inflate(R.layout.activity_cancelorderdetail, null);
		} else {
			rootView = inflater.inflate(R.layout.activity_myorderdetail, null);
		}
		setContentView(rootView);
		
		TextView titleText = (TextView) rootView.findViewById(R.id.txt_title);
		titleText.setText(getResources().getString(R.string.myorder_title));
		
		leftButton = (Button) rootView.findViewById(R.id.btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		
		createTimeText = (TextView) rootView.findViewById(R.id.txt_order_create_time);
		// createTime is parsed and written back out as yyyy-MM-dd HH:mm:ss.
		createTimeText.setText(DateFormatUtils.formatDate(
				DateFormatUtils.parseDate(orderInfo.createTime), "yyyy-MM-dd HH:mm:ss"));
		
		orderNoText = (TextView) rootView.findViewById(R.id.txt_order_no);
		orderNoText.setText(orderInfo.orderNo);
		
		orderTitleText = (TextView) rootView.findViewById(R.id.txt_order_title);
		orderTitleText.setText(orderInfo.title);
		
		totalPriceText = (TextView) rootView.findViewById(R.id.txt_order_total_price);
		// Adds the yuan sign in front of the amount that formatYuan produces from totalPrice.
		totalPriceText.setText("￥" + DateFormatUtils.formatYuan(orderInfo.totalPrice));
		
		payTimeText = (TextView) rootView.findViewById(R.id.txt_pay_time);
		// If payTime is empty, as for an unpaid order, a dash is shown instead of a date.
		if (!TextUtils.isEmpty(orderInfo.payTime)) {
			payTimeText.setText(DateFormatUtils.formatDate(
					DateFormatUtils.parseDate(orderInfo.payTime), "yyyy-MM-dd HH:mm:ss"));
		} else {
			payTimeText.setText("-");
		}
		
		statusText = (TextView) rootView.findViewById(R.id.txt_order_status);
		bookCodeLayout = rootView.findViewById(R.id.layout_bookcode);
		bookCodeText = (TextView) rootView.findViewById(R.id.txt_bookcode);
		// With no bookcode the area is made INVISIBLE, not GONE, so it keeps its space in the
		// layout.
		if (!TextUtils.isEmpty(orderInfo.bookcode)) {
			bookCodeText.setText(orderInfo.bookcode);
			bookCodeLayout.setVisibility(View.VISIBLE);
		} else {
			bookCodeLayout.setVisibility(View.INVISIBLE);
		}
		
		// Any status outside 1 to 5 leaves statusText with the text from the layout.
		switch (orderInfo.status) {
		case 1: // 新建
			statusText.setText(getString(R.string.myorder_order_status_create));
			statusText.setTextColor(getResources().getColor(R.color.font_orangered));
			// payButton is only looked up and wired for a new order; in every other case it stays
			// null.
			payButton = (Button) rootView.findViewById(R.id.btn_pay);
			payButton.setVisibility(View.VISIBLE);
			payButton.setOnClickListener(this);
			break;
		case 2: // 已完成
			statusText.setText(getString(R.string.myorder_order_status_complete));
			statusText.setTextColor(getResources().getColor(R.color.font_black));			
			break;
		case 3: // 已关闭
			statusText.setText(getString(R.string.myorder_order_status_close));
			statusText.setTextColor(getResources().getColor(R.color.font_darkgray));
			break;
		case 4: // 已取消
		case 5:
			statusText.setText(getString(R.string.myorder_order_status_cancel));
			statusText.setTextColor(getResources().getColor(R.color.font_black));
			
			// Starting state is loading shown, refresh and detail hidden. The request sent at the
			// end of this case decides what appears next.
			loadingLayout = rootView.findViewById(R.id.layout_loading);
			loadingLayout.setVisibility(View.VISIBLE);
			
			loadingText = (TextView) rootView.findViewById(R.id.txt_loading);
			loadingText.setText(getString(R.string.oper_requesting));
			
			refreshButton = (Button) rootView.findViewById(R.id.btn_refresh);
			refreshButton.setVisibility(View.INVISIBLE);
			refreshButton.setOnClickListener(this);
			
			detailLayout = rootView.findViewById(R.id.layout_detail);
			detailLayout.setVisibility(View.INVISIBLE);
			
			noListLayout = rootView.findViewById(R.id.layout_nolist);
			noListLayout.setVisibility(View.INVISIBLE);
			
			cancelOrderList = (ListView) rootView.findViewById(R.id.list_cancelorder);
			// The adapter is built on the same orderList instance that this activity keeps.
			cancelOrderAdapter = new CancelOrderDetailAdapter(MyOrderDetailActivity.this,
					MyOrderDetailActivity.this, orderList);
			cancelOrderList.setAdapter(cancelOrderAdapter);
			cancelOrderRequest.sendOrderDetail(new OrderDetailCallback(this),
					String.valueOf(AppStatus.getUserId()), orderInfo.getOrderNo());
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drop pending UI messages so no delayed work runs after the activity is gone.
		uiHandler.removeCallbacksAndMessages(null);
		// Cancels the detail request when the activity is torn down.
		if (cancelOrderRequest != null) {
			cancelOrderRequest.cancel();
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
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The order is saved only when it is not null; onCreate reads it back under the same key.
		if (orderInfo != null) {
			outState.putSerializable("order_info", orderInfo);
		}
	}
}
