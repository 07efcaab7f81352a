/*
 * Lists the user's messages in a pull-to-refresh list, requesting them from the server in pages,
 * and opens a detail screen for a chosen message. onCreate shows the list in its refreshing state
 * and calls loadMessages(true), passing the callback this activity and the init flag. The adapter
 * is given the same messages list this activity holds. refreshView shows either that list or the
 * empty view, and showError reuses the empty view for a failed request.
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
import com.valtenex.rmd.api.MessageReadRequest;
import com.valtenex.rmd.api.ServiceListRequest;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtenex.rmd.model.UserMessage;
import com.valtenex.rmd.util.AppStatus;

import java.util.ArrayList;

/**
 * 信息列表
 */
public class MessageListActivity extends BaseActivity implements
        View.OnClickListener, AbsListView.OnScrollListener {

	private Button leftButton = null;
	// 刷新按钮
	private Button refreshButton = null;

	MessageListAdapter adapter = null;

	private View emptyView;
	private TextView emptyText;

	private ServiceListRequest messageManager = new ServiceListRequest();
	/**
	 * Shared with the adapter, and its last element gives the id where the next page starts.
	 */
	ArrayList<UserMessage> messages = new ArrayList<UserMessage>();

	boolean isLoading = false;

    private MessageReadRequest messageListRequester;

	PullToRefreshListView listView;

	UserMessage selectedMessage;

	/**
	 * Sends a read request with the user id and the given fromId; the requester is created on
	 * first use and cancelled in onDestroy.
	 */
	void requestMessages(int fromId) {
		showProgressMessage(getString(R.string.oper_requesting_data));

		if(messageListRequester==null){
			messageListRequester = new MessageReadRequest();
		}
		messageListRequester.sendMessageRead(new MessageReadCallback(this), String.valueOf(AppStatus.getUserId()), String.valueOf(fromId));
	}

	private void showList() {
		emptyView.setVisibility(View.INVISIBLE);
		listView.setVisibility(View.VISIBLE);

		// Puts the pull-to-refresh list into its refreshing state while a load is running.
		listView.setRefreshing();
	}

	// 显示空界面，即无消息项
	private void showEmpty() {
		emptyView.setVisibility(View.VISIBLE);
		emptyText.setText(R.string.messagelist_nolist);

		listView.setVisibility(View.INVISIBLE);
	}

	// 显示错误界面
	final void showError() {
		emptyView.setVisibility(View.VISIBLE);
		emptyText.setText(R.string.oper_error_request);

		listView.setVisibility(View.INVISIBLE);
	}

	private void showMessages() {
		emptyView.setVisibility(View.INVISIBLE);
		listView.setVisibility(View.VISIBLE);

		// Hands the current list to the adapter so it redraws.
		adapter.setMessages(messages);
	}

	// 根据当前信息项刷新界面显示
	final void refreshView() {
		if (messages.size() > 0) {
			showMessages();
		} else {
			showEmpty();
		}
	}

	final void openDetail() {
		Intent intent = new Intent(this, MessageDetailActivity.class);
		intent.putExtra("message_info", selectedMessage);
		// Request code 1 makes onActivityResult redraw the list on return, whatever the result
		// code.
		startActivityForResult(intent, 1);
	}

	void loadMessages(boolean init) {
		// With init true it sends "0" as the starting id; otherwise it sends the id of the last
		// message held, so at least one message must already be loaded. Each page asks for 20
		// messages.
		messageManager.sendServiceList(new MessageListLoadCallback(this, init), String.valueOf(AppStatus.getUserId()), init ? "0" : String.valueOf(((UserMessage)messages.get(messages.size() - 1)).id), String.valueOf(20));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode){
			case 1:
				refreshView();
				break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_refresh:
			// Refresh shows the list in its refreshing state and starts again from the first page.
			showList();
			loadMessages(true);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_messagelist);

		((TextView) findViewById(R.id.txt_title)).setText(R.string.messagelist_title);

		leftButton = (Button) findViewById(R.id.btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);

		emptyView = findViewById(R.id.layout_nolist);
		emptyText = (TextView) findViewById(R.id.txt_nolist);

		refreshButton = (Button) findViewById(R.id.btn_refresh);
		refreshButton.setOnClickListener(this);

		listView = (PullToRefreshListView) findViewById(R.id.list_message);
		listView.setOnScrollListener(this);
		listView.setOnRefreshListener(new MessageListRefreshListener(this));

		listView.setOnItemClickListener(new MessageListItemClickListener(this));

		adapter = new MessageListAdapter(this, this, messages);
		((ListView) listView.getRefreshableView()).setAdapter(adapter);

		// The list is put into its refreshing state before the first page is requested.
		showList();
		loadMessages(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cancels the page and read requests when leaving the screen.
		if (messageManager != null) {
			messageManager.cancel();
		}
		if (messageListRequester != null) {
			messageListRequester.cancel();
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
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
