/*
 * Shows a grid of assessment entries with a toggle between two filter modes, saved in AppStatus.
 * onCreate starts a schedule load through ScheduleApi with a GroupQualitySubmitCallback that holds
 * this activity, then calls refreshList. refreshList rebuilds items and calls adapter.refresh. In
 * mode 0 it lists nothing until loaded is true, and once listed each mode holds a single HAQ
 * entry.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.ScheduleApi;
import com.valtenex.rmd.model.Disease;
import com.valtenex.rmd.model.DiseaseCategory;
import com.valtenex.rmd.model.ItemRecord;
import com.valtenex.rmd.model.QuestionnaireInfo;
import com.valtenex.rmd.util.AppStatus;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class AssGroupQualityActivity extends BaseActivity implements View.OnClickListener {
	private Button leftButton = null;
	private Button rightButton = null;
	private GroupQualityAdapter adapter;
	Button refreshButton = null;
	private GridView gridView = null;
	private View emptyLayout;
	TextView emptyText;
	// 评估列表.
	ArrayList<ItemRecord> items = new ArrayList<ItemRecord>();
	/**
	 * Either 0 or 1. It is read from AppStatus in onCreate and flipped by the right button.
	 */
	int filterMode;
	// 请求数据.
	private ScheduleApi loader = new ScheduleApi(-1);
	/**
	 * refreshList reads records only after loaded is true.
	 */
	ArrayList records = null;
	boolean loaded = false;
	
	// 工具函数.
	private ItemRecord createHaqItem(int flag) {
		// Only flag 4 fills the record, setting flag to a drawable resource id. Any other flag
		// returns an empty ItemRecord.
		ItemRecord item = new ItemRecord();
		switch (flag) {
		case 4:
			item.code = 4;
			item.label = getResources().getString(R.string.ass_haq_info1);
			item.detail = "";
			item.flag = R.drawable.icon_haq;
			break;
		default:
			break;
		}
		return item;
	}
	
	// 刷新列表.
	final void refreshList() {
		items.clear();
		if (filterMode == 0) {
			if (!loaded) {
				// Before loading finishes, the refresh button's visibility selects the message.
				// Invisible means a request is in flight, so the requesting text shows; visible
				// means the request failed, so the error text shows.
				if (refreshButton.getVisibility() == View.INVISIBLE) {
					emptyText.setText(getResources().getString(R.string.oper_requesting)); // 正在请求数据...
				} else {
					emptyText.setText(getResources().getString(R.string.oper_error_request));
				}
				emptyLayout.setVisibility(View.VISIBLE);
				adapter.refresh();
				// Returns early with items empty, so the grid shows nothing.
				return;
			}
			ArrayList<Disease> diseases = (ArrayList<Disease>) AppStatus.getUserDiseaseList();
			for (Disease disease : diseases) {
				for (DiseaseCategory record : (ArrayList<DiseaseCategory>) records) {
					if (disease.diseaseId == record.diseaseId) {
						for (QuestionnaireInfo info : (ArrayList<QuestionnaireInfo>) record.questionnaires) {
							if (info.mode == 1) {
								int qt = info.type;
							}
						}
					}
				}
			}
			items.add(createHaqItem(4));
		} else {
			items.add(createHaqItem(4));
		}
		if (items.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			emptyText.setText(getResources().getString(R.string.ass_nolist));
		} else {
			emptyLayout.setVisibility(View.INVISIBLE);
		}
		adapter.refresh(); // 刷新.
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_refresh:
			// Hiding the button is what makes refreshList show the requesting text while the new
			// load runs.
			emptyText.setText(getResources().getString(R.string.oper_requesting)); // 正在请求数据...
			refreshButton.setVisibility(View.INVISIBLE);
			loader.loadSchedule(new GroupQualitySubmitCallback(this));
			break;
		case R.id.btn_right:
			if (filterMode == 0) {
				// Flips between modes 0 and 1, saves the choice in AppStatus, then rebuilds the
				// list for the new mode.
				filterMode = 1;
				rightButton.setBackgroundResource(R.drawable.btn_showall_ass); // 全部.
			} else {
				filterMode = 0;
				rightButton.setBackgroundResource(R.drawable.btn_showmy_ass); // 个人.
			}
			AppStatus.setShowEvaluateMode(filterMode);
			refreshList();
			break;
		case R.id.btn_left:
			finishSelf(true);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assess_switch);
		TextView txtTitle = (TextView) findViewById(R.id.txt_title);
		txtTitle.setText(getResources().getString(R.string.ass_groupquality_title));
		leftButton = (Button) findViewById(R.id.btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		leftButton.setBackgroundResource(R.drawable.style_topbtn_back);
		rightButton = (Button) findViewById(R.id.btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);
		emptyLayout = findViewById(R.id.layout_nolist);
		emptyLayout.setVisibility(View.INVISIBLE);
		emptyText = (TextView) findViewById(R.id.txt_nolist);
		refreshButton = (Button) findViewById(R.id.btn_refresh);
		refreshButton.setOnClickListener(this);
		refreshButton.setVisibility(View.INVISIBLE);
		gridView = (GridView) findViewById(R.id.gv_assess_list);
		adapter = new GroupQualityAdapter(this, this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new GroupItemClickListener(this));
		filterMode = AppStatus.getShowEvaluateMode();
		if (filterMode == 0) {
			rightButton.setBackgroundResource(R.drawable.btn_showmy_ass); // 个人.
		} else {
			rightButton.setBackgroundResource(R.drawable.btn_showall_ass); // 全部.
		}
		// 启动数据加载.
		loader.loadSchedule(new GroupQualitySubmitCallback(this));
		refreshList();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to MainActivity, clearing activities above it, and is consumed. Other keys
		// get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
