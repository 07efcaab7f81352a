/*
 * Lists stored check reports in a grid, optionally narrowed to a date range picked through a
 * shared date dialog. reloadReports loads every report from the store, filterReports copies the
 * matching ones into filteredReports, and updateListVisibility switches between the grid and the
 * empty layout. Adding a report and opening one both start the detail screen with request code 1,
 * and a result code of 10 clears the filter and reloads. The entry flag arrives in the launching
 * Intent's extras and is kept across recreation to choose the left button icon.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.ReportDetailRequest;
import com.valtenex.rmd.assessment.CheckReportStore;
import com.valtenex.rmd.dialog.DateSelectDialog;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.model.CheckReport;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * 检查报告列表
 *
 */
@SuppressLint("InflateParams")
public class CheckReportListActivity extends BaseActivity implements OnClickListener {
	/**
	 * Read from the Intent or saved state in onCreate; 1 selects the menu icon and any other value
	 * selects the back icon.
	 */
	private int entryFlag = 1;
	private Button leftButton = null;
	private Button rightButton = null;
	TextView beginDateText = null;;
	TextView endDateText = null;
	private Button clearButton = null;
	private Button queryButton = null;
	private Button addButton = null;
	private View noListLayout;
	private GridView gridView = null;	
	private CheckReportListAdapter adapter;		// 列表适配器
	CheckReportStore reportStore = new CheckReportStore();
	private ArrayList<CheckReport> allReports = null;		// 所有的报告
	/**
	 * Cleared and refilled by filterReports; this is the list the adapter and the empty-state
	 * check read.
	 */
	ArrayList<CheckReport> filteredReports = new ArrayList<CheckReport>();	// 过滤后的报告
	CheckReport editingReport = null;
	ReportDetailRequest loader = null;
	/**
	 * A null date means that side of the range is open.
	 */
	Date beginDate = null;
	Date endDate = null;
	CheckReport pendingReport;
	
	PromptDialog timeDialog = null;
	DateSelectDialog datePicker = null;			// 时间选择对话框
	
	@SuppressLint("HandlerLeak")
	Handler handler = new ListHandler(this);	// 事件处理
	
	/**
	 * showtype 1 passes the chosen report for viewing; the add path uses showtype 0 with no
	 * report. Both use request code 1, which onActivityResult handles.
	 */
	void openDetail(CheckReport report) {
		Intent it = new Intent(CheckReportListActivity.this, CheckReportDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("showtype", 1);
		bundle.putSerializable("user_checkreport_info", report);
		it.putExtras(bundle);
		startActivityForResult(it, 1);
	}
	
	private void reloadReports() {
		// Reloads from the store on each call, so changes made on the detail screen appear after a
		// reload.
		allReports = null;
		allReports = reportStore.loadReports();		
		filterReports();		
		updateListVisibility();
	}

	/**
	 * 统一设置列表和提示信息
	 * 
	 */
	final void updateListVisibility() {
		// The add button in the title bar is shown only when at least one report passes the
		// filter.
		if (filteredReports.size() > 0) {
			noListLayout.setVisibility(View.INVISIBLE);
			rightButton.setVisibility(View.VISIBLE);
		} else {
			noListLayout.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.INVISIBLE);
		}
		
		adapter.refresh();
	}
	
	/**
	 * 根据输入的时间过滤列表
	 * 
	 */
	private void filterReports() {
		Date date;
		long timeStamp;
		// The 0 values are only compared when the matching date is set.
		long begin = 0;
		long end = 0;
		
		// 过滤
		if (beginDate != null) 
			begin = beginDate.getTime();
		if (endDate != null) 
			end = endDate.getTime();
		
		filteredReports.clear();
		
		for (CheckReport r : allReports) {			
			date = DateFormatUtils.parseDate(r.checkDate);
			// Reports whose checkDate cannot be parsed are left out even when no filter is set.
			if (date == null) 
				continue;
			
			timeStamp = date.getTime();
			
			// Both bounds are inclusive: with begin 1000 and end 2000, a report at 2000 is kept
			// and one at 2001 is dropped.
			if (beginDate != null && endDate != null) {
				if (timeStamp >= begin && timeStamp <= end) {
					filteredReports.add(r);
				}
			} else if (beginDate != null) {
				if (timeStamp >= begin) {
					filteredReports.add(r);
				}				
			} else if (endDate != null) {
				if (timeStamp <= end) {
					filteredReports.add(r);
				} 
			} else {
				filteredReports.add(r);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
		case 1:
			// Result code 10 clears both date fields and reloads, so the whole list is shown
			// again.
			if (resultCode == 10) {
				// 强制过滤条件为空，以显示全部
				this.beginDateText.setText("");
				this.endDateText.setText("");
				this.beginDate = null;
				this.endDate = null;
				reloadReports();
			}
			break;
		}
		
		// The superclass call comes after the reload, whatever the request code.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent it;
		switch(id) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_right:
		// The title bar button and the empty-list add button open the same blank detail screen.
		case R.id.btn_add_checkreport:
			it = new Intent(CheckReportListActivity.this, CheckReportDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("showtype", 0);
			it.putExtras(bundle);
			startActivityForResult(it, 1);
			break;
		case R.id.btn_clear:
			// Clearing only resets the inputs; the list is not filtered again until Query is
			// pressed.
			beginDateText.setText("");
			endDateText.setText("");
			beginDate = null;
			endDate = null;
			break;
		case R.id.btn_query:
			// Applies the current dates to the full list loaded by the last reload, without
			// reading the store again.
			filterReports();
			updateListVisibility();			
			break;
		case R.id.txt_chec_begindate:
			if (datePicker != null) {
				// Tag 1 marks the begin date and tag 2 the end date, so the shared confirm
				// listener knows which field to set.
				datePicker.setTag(1);
				datePicker.setTitle("开始时间");
				
				if (beginDate != null) {
					datePicker.setDate(DateFormatUtils.formatDate(beginDate, "yyyyMMdd"));
				} else {
					// With no date chosen yet, the picker opens on today, formatted as yyyyMMdd.
					datePicker.setDate(DateFormatUtils.formatDate(new Date(), "yyyyMMdd"));					
				}
				
				datePicker.show();
			}
			break;
		case R.id.txt_chec_enddate:
			if (datePicker != null) {
				datePicker.setTag(2);
				datePicker.setTitle("结束时间");
				
				if (endDate != null) {
					datePicker.setDate(DateFormatUtils.formatDate(endDate, "yyyyMMdd"));
				} else {
					datePicker.setDate(DateFormatUtils.formatDate(new Date(), "yyyyMMdd"));
				}
				
				datePicker.show();
			}
			break;
		}
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkreportlist);
		
		// A first launch requires Intent extras; when the key is absent getInt returns 0, which
		// selects the back icon.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			this.entryFlag = extras.getInt("into_check_flag");
		} else {
			this.entryFlag = savedInstanceState.getInt("into_check_flag");
		}
		
		((TextView) findViewById(R.id.txt_title)).setText(
				getResources().getString(R.string.chec_title_list));

		leftButton = (Button) findViewById(R.id.btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		
		switch (this.entryFlag)
		{
		case 1:
			leftButton.setBackgroundResource(R.drawable.style_topbtn_menu);
			break;
		case 2:
			leftButton.setBackgroundResource(R.drawable.style_topbtn_back);
			break;
		default:
			leftButton.setBackgroundResource(R.drawable.style_topbtn_back);
		    break;
		}

		rightButton = (Button) findViewById(R.id.btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.style_btn_checkreportadd);
		rightButton.setOnClickListener(this);
		
		beginDateText = (TextView) findViewById(R.id.txt_chec_begindate);
		beginDateText.setOnClickListener(this);
		endDateText = (TextView)findViewById(R.id.txt_chec_enddate);
		endDateText.setOnClickListener(this);
		clearButton = (Button) findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(this);
		queryButton = (Button) findViewById(R.id.btn_query);
		queryButton.setOnClickListener(this);
		
		noListLayout = (View) findViewById(R.id.layout_nolist);
		addButton = (Button) findViewById(R.id.btn_add_checkreport);
		addButton.setOnClickListener(this);
		
		gridView = (GridView) findViewById(R.id.gv_checkreport_list);
		adapter = new CheckReportListAdapter(CheckReportListActivity.this, CheckReportListActivity.this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ListItemClickListener(this));
		
		datePicker = new DateSelectDialog(this);
		// A single dialog serves both date fields; the tag set before show tells its listener
		// which one is being edited.
		datePicker.setConfirmListener(new DateFilterClickListener(this));
		
		// Runs last, once the adapter and empty layout exist, because updateListVisibility uses
		// both.
		reloadReports();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Saved so that the left button icon survives recreation without the launching Intent's
		// extras.
		outState.putInt("into_check_flag", this.entryFlag);
	}
}
