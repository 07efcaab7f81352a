/*
 * Shows the user's consult reports in a pull-to-refresh grid, requested 20 at a time. onCreate
 * wires the list, refresh and item listeners, then shows the spinner and requests the first batch.
 * The callback classes fill the shared items list, updateView switches between the list and the
 * empty panel, and showError replaces both with an error message. The refresh button reloads from
 * the top.
 */
package com.valtenex.rmd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.ConsultDetailRequest;
import com.valtenex.rmd.api.ConsultListRequest;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.valtenex.rmd.model.ConsultAnswer;
import com.valtenex.rmd.util.AppStatus;

import java.util.ArrayList;

public class ReportConsultResultListActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener
{
	private Button leftButton = null;
	private Button refreshButton = null;
	private View countLayout = null;
	TextView totalText = null;
	private View emptyLayout;
	private TextView emptyText;
	PullToRefreshGridView listView;
	ConsultReportAdapter listAdapter = null;
	/**
	 * Both requests are created with the activity and cancelled in onDestroy.
	 */
	private ConsultListRequest listRequest = new ConsultListRequest();
	ConsultDetailRequest pendingRequest = new ConsultDetailRequest();
	/**
	 * Shared with the adapter and read by loadList to find the paging cursor.
	 */
	ArrayList items = new ArrayList();
	boolean isLoading = false;

	private void showLoading()
	{
		// INVISIBLE keeps the layout space.
		emptyLayout.setVisibility(View.INVISIBLE);
		listView.setVisibility(View.VISIBLE);
		// Shows the pull-to-refresh spinner while the request is out.
		listView.setRefreshing();
	}

	// A refresh starts from the top; otherwise paging continues after the id of the last loaded item.
	void loadList(boolean isRefreshDown)
	{
		// The arguments are user id, "0", "1", the cursor and page size 20. A non-refresh call
		// needs at least one loaded item because it reads the last one; for example, a last
		// consultId of 57 sends "57".
		listRequest.sendConsultList(new ConsultListCallback(this, isRefreshDown), String.valueOf(AppStatus.getUserId()), String.valueOf(0), "1", isRefreshDown ? "0" : String.valueOf(((ConsultAnswer) this.items.get(this.items.size() - 1)).consultId), String.valueOf(20));
	}

	private void showEmpty()
	{
		// The empty and error panels share one layout and differ only in text; the count row is
		// hidden in both.
		emptyLayout.setVisibility(View.VISIBLE);
		emptyText.setText(R.string.conreport_nolist);
		listView.setVisibility(View.INVISIBLE);
		countLayout.setVisibility(View.INVISIBLE);
	}

	final void showError()
	{
		emptyLayout.setVisibility(View.VISIBLE);
		emptyText.setText(R.string.oper_error_request);
		listView.setVisibility(View.INVISIBLE);
		countLayout.setVisibility(View.INVISIBLE);
	}

	private void showList()
	{
		emptyLayout.setVisibility(View.INVISIBLE);
		listView.setVisibility(View.VISIBLE);
		// Hands the current items to the adapter; the total text is not updated here.
		listAdapter.setItems(items);
		countLayout.setVisibility(View.VISIBLE);
	}

	final void updateView()
	{
		// Any loaded item shows the list, and an empty list shows the no-list message.
		if (items.size() > 0)
			showList();
		else
			showEmpty();
	}

	private void reload()
	{
		showLoading();
		loadList(true);
	}

	@Override
	public void onClick(View paramView)
	{
		switch (paramView.getId())
		{
		case R.id.btn_refresh:
			reload();
			break;
		case R.id.btn_left:
			finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consultreportlist);
		((TextView) findViewById(R.id.txt_title)).setText(getResources().getString(R.string.title_consultreport));
		countLayout = findViewById(R.id.layout_count);
		countLayout.setVisibility(View.INVISIBLE);
		totalText = (TextView) findViewById(R.id.txt_total);
		leftButton = (Button) findViewById(R.id.btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		emptyLayout = findViewById(R.id.layout_nolist);
		emptyText = (TextView) findViewById(R.id.txt_nolist);
		refreshButton = (Button) findViewById(R.id.btn_refresh);
		refreshButton.setOnClickListener(this);
		emptyLayout.setVisibility(View.INVISIBLE);
		listView = (PullToRefreshGridView) findViewById(R.id.list_conreport);
		listView.setOnScrollListener(this);
		listView.setOnRefreshListener(new ReportRefreshListener(this));
		listView.setOnItemClickListener(new ConsultReportItemClickListener(this));
		listAdapter = new ConsultReportAdapter(this, this, items);
		((GridView) listView.getRefreshableView()).setAdapter(listAdapter);
		showLoading();
		// Starts from the top with the spinner visible, the same way a refresh does.
		loadList(true);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (listRequest != null)
			listRequest.cancel();
		if (pendingRequest != null)
			pendingRequest.cancel();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	/**
	 * The activity is registered as scroll listener, but both scroll callbacks do nothing.
	 */
	@Override
	public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
	{
	}

	@Override
	public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
	{
	}
}
