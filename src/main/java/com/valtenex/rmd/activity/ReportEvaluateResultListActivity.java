/*
 * Lists the user's evaluation reports in a grid and opens a type-specific report screen when one
 * is tapped. onCreate shows a requesting placeholder and asks RecordListApi for the records
 * through EvaluateListCallback. refreshView, once reports is set, switches between the count panel
 * and an empty panel with a button to start an assessment. The right title button toggles the
 * app-wide data upload mode between 0 and 1 and swaps its icon.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.RecordListApi;
import com.valtenex.rmd.assessment.EvaluateReportStore;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.util.AppStatus;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class ReportEvaluateResultListActivity extends BaseActivity implements View.OnClickListener
{
	private Button leftButton = null;
	private Button rightButton = null;
	private View countLayout = null;
	private Button assessButton = null;
	private TextView totalText = null;
	private View emptyLayout;
	private TextView emptyText;
	private GridView gridView = null;
	EvaluateReportStore evaluateStore = new EvaluateReportStore();
	/**
	 * Stays null until filled through the list callback; refreshView requires it to be set.
	 */
	ArrayList reports = null;
	EvaluateResult selectedReport = null;
	com.valtenex.rmd.api.EvaluateResultApi reportRequest = null;
	private RecordListApi listRequest = new RecordListApi();
	private EvaluateReportAdapter listAdapter;

	void openReportDetail(EvaluateResult report)
	{
		Intent intent = null;
		// Types 1 to 8 and 10 each map to their own report screen; any other value, including 9,
		// returns without starting anything.
		switch (report.evaluateType)
		{
		case 1:
			intent = new Intent(this, EvaDas28HaqReportActivity.class);
			break;
		case 2:
			intent = new Intent(this, EvaGoutReportActivity.class);
			break;
		case 3:
			intent = new Intent(this, EvaAsdasReportActivity.class);
			break;
		case 4:
			intent = new Intent(this, EvaHaqReportActivity.class);
			break;
		case 5:
			intent = new Intent(this, AssSleReportFragmentActivity.class);
			break;
		case 6:
			intent = new Intent(this, EvaLnReportActivity.class);
			break;
		case 7:
			intent = new Intent(this, EvaEgfrReportActivity.class);
			break;
		case 8:
			intent = new Intent(this, EvaUprReportActivity.class);
			break;
		case 10:
			intent = new Intent(this, EvaGoutTwoReportActivity.class);
			break;
		default:
			return;
		}
		Bundle localBundle = new Bundle();
		// The chosen report travels to the detail screen as a serializable extra.
		localBundle.putSerializable("userevaluatereport_info", report);
		intent.putExtras(localBundle);
		startActivity(intent);
	}

	final void refreshView()
	{
		// With reports, the count shows their number, for example "3" for three reports; with
		// none, the empty message and assess button appear.
		if (reports.size() > 0)
		{
			emptyLayout.setVisibility(View.INVISIBLE);
			countLayout.setVisibility(View.VISIBLE);
			totalText.setText(String.valueOf(reports.size()));
		}
		else
		{
			emptyLayout.setVisibility(View.VISIBLE);
			emptyText.setText(getString(R.string.evareport_nolist));
			assessButton.setVisibility(View.VISIBLE);
			countLayout.setVisibility(View.INVISIBLE);
		}
		// The adapter is refreshed in both branches.
		listAdapter.refresh();
	}

	@Override
	public void onClick(View paramView)
	{
		switch (paramView.getId())
		{
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_right:
			// Mode 0 is shown with the wifi-only icon; a tap switches to mode 1 with the
			// all-network icon, and a second tap switches back, each with a toast.
			if (AppStatus.getDataUploadMode() == 0)
			{
				AppStatus.setDataUploadMode(1);
				showToast("已关闭仅wifi上传离线信息功能，请注意手机流量");
				rightButton.setBackgroundResource(R.drawable.btn_allnetwork);
			}
			else
			{
				AppStatus.setDataUploadMode(0);
				showToast("已开启仅wifi上传离线信息功能");
				rightButton.setBackgroundResource(R.drawable.btn_onlywifi);
			}
			break;
		case R.id.btn_assess:
			startActivity(new Intent(this, AssessSwitchActivity.class));
			// Opening an assessment closes this list.
			finishSelf(false);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluatereportlist);
		((TextView) findViewById(R.id.txt_title)).setText(getResources().getString(R.string.title_evaluatereport));
		countLayout = findViewById(R.id.layout_count);
		totalText = (TextView) findViewById(R.id.txt_total);
		totalText.setText("0");
		leftButton = (Button) findViewById(R.id.btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		rightButton = (Button) findViewById(R.id.btn_right);
		rightButton.setVisibility(View.VISIBLE);
		// The initial icon follows the stored upload mode, so it matches what onClick will toggle.
		if (AppStatus.getDataUploadMode() == 0)
			rightButton.setBackgroundResource(R.drawable.btn_onlywifi);
		else
			rightButton.setBackgroundResource(R.drawable.btn_allnetwork);
		rightButton.setOnClickListener(this);
		emptyLayout = findViewById(R.id.layout_nolist);
		emptyText = (TextView) findViewById(R.id.txt_nolist);
		assessButton = (Button) findViewById(R.id.btn_assess);
		assessButton.setOnClickListener(this);
		gridView = (GridView) findViewById(R.id.gv_evareport_list);
		this.listAdapter = new EvaluateReportAdapter(this, this);
		gridView.setAdapter(this.listAdapter);
		gridView.setOnItemClickListener(new EvaluateItemClickListener(this));
		// Shows the requesting-data text with the assess button and count hidden until the records
		// arrive.
		emptyLayout.setVisibility(View.VISIBLE);
		emptyText.setText(getString(R.string.oper_requesting_data));
		assessButton.setVisibility(View.INVISIBLE);
		countLayout.setVisibility(View.INVISIBLE);
		listRequest.loadRecords(new EvaluateListCallback(this));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Cancels any report or list request still running when the screen closes.
		if (reportRequest != null)
		reportRequest.cancel();
		if (listRequest != null)
		listRequest.cancel();
	}
}
