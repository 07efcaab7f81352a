/*
 * Shows a grid of assessment types, either only those that match the user's diseases or a fixed
 * full list, depending on a mode flag kept in AppStatus. A schedule request is started on create,
 * and refreshList is called straight away, so until loaded is set the "my assessments" mode shows
 * a requesting or error message instead of items. In that mode, refreshList matches each user
 * disease against the loaded categories, maps questionnaire types to assessment codes, and adds
 * each code at most once. Code 1001 is appended in both modes, and the right button toggles the
 * mode, stores it and rebuilds the list.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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

/**
 * 评估选择页面
 *
 */
@SuppressLint("InflateParams")
public class AssessSwitchActivity extends BaseActivity implements OnClickListener {
	private Button leftButton = null;
	private Button rightButton = null;
	Button refreshButton = null;
	TextView noListText;
	private View layoutNoList;
	private GridView gridView = null;	
	private AssessSwitchAdapter gridAdapter;
	/**
	 * ItemRecord entries shown by gridAdapter; refreshList clears and rebuilds them before each
	 * adapter refresh.
	 */
	ArrayList items = new ArrayList();
	private ScheduleApi requester = new ScheduleApi(-1);
	/**
	 * DiseaseCategory entries read by refreshList only once loaded is true.
	 */
	ArrayList reports = null;
	boolean loaded = false;
	/**
	 * 0 shows the user's assessments; any other value shows the full fixed list.
	 */
	int showAllMode;
	
	/**
	 * Fills code, label, detail text and icon resource (kept in flag) for the five known codes;
	 * any other type returns an ItemRecord with its default values.
	 */
	private ItemRecord createItem(int type) {
		ItemRecord item = new ItemRecord();
		
		switch (type) {
		case 1:
			item.code = 1;
		    item.label = this.getResources().getString(R.string.ass_das28haq_info1);
		    item.detail = this.getResources().getString(R.string.ass_das28haq_info2);			
			item.flag = R.drawable.icon_das28haq;
			break;
		case 3:
			item.code = 3;
			item.label = this.getResources().getString(R.string.ass_asdas_info1);
			item.detail = this.getResources().getString(R.string.ass_asdas_info2);			
			item.flag = R.drawable.icon_asdas;
			break;
		case 1002:
			item.code = 1002;
			item.label = this.getResources().getString(R.string.ass_sledai_info1);
			item.detail = "";			
			item.flag = R.drawable.icon_sle;
			break;
		case 1004:
			item.code = 1004;
			item.label = this.getResources().getString(R.string.ass_gout_info1);
			item.detail = "";			
			item.flag = R.drawable.icon_gout;
			break;
		case 1001:
			item.code = 1001;
			item.label = this.getResources().getString(R.string.ass_groupquality_info1);
			item.detail = "";
			item.flag = R.drawable.icon_groupquality;				
			break;
		}
                		
		return item;
	}
	
	/**
	 * 刷新评估列表
	 * 
	 */
	final void refreshList() {
		// Before the data has loaded, the list stays empty and returns early after refreshing the
		// adapter.
		items.clear();
		
		if (showAllMode == 0) {
			if (loaded == false) {
				// An invisible refresh button signals that a request is still running; a visible
				// one is read as a failed request.
				if (this.refreshButton.getVisibility() == View.INVISIBLE) {
					this.noListText.setText(this.getResources().getString(R.string.oper_requesting));
				} else {
					this.noListText.setText(this.getResources().getString(R.string.oper_error_request));
				}
				
				layoutNoList.setVisibility(View.VISIBLE);
				gridAdapter.refresh();
				return;
			}
			
			ArrayList<Disease> diseases = AppStatus.getUserDiseaseList();				
			boolean das28 = false;
			boolean asdas = false;
			boolean gout = false;
			boolean sle = false;
			
			// Each assessment is added when its first matching questionnaire appears, so the grid
			// order follows the order of diseases and questionnaires, not a fixed one.
			for (Disease d : diseases) {
				for (DiseaseCategory report : (ArrayList<DiseaseCategory>) reports) {
					if (d.diseaseId == report.diseaseId) {
						for (QuestionnaireInfo info : (ArrayList<QuestionnaireInfo>) report.questionnaires) {
							// Questionnaires whose mode is not 1 never produce an item.
							if (info.mode != 1) 
								continue;
							
							switch (info.type) {
							case 1:
								if (das28 == false) {
									das28 = true;
									items.add(createItem(1));							
								}	
								break;
							case 3:
								if (asdas == false) {
									asdas = true;
									items.add(createItem(3));
								} 
								break;
							// Types 5 to 8 all map to the single 1002 entry, and types 2 and 10 to
							// 1004; for example types 6 and 8 together still add 1002 only once.
							case 5:
							case 6:
							case 7:
							case 8:
								if (sle == false) {
									sle = true;
									items.add(createItem(1002));
								}
								break;
							case 2:
							case 10:
								if (gout == false) {
									gout = true;
									items.add(createItem(1004));
								}
								break;
							}
						}
					}
				}			
			}
			
			// assess_groupquality_info1
			items.add(createItem(1001));
		} 
		else {
			// 显示全部的
			items.add(createItem(1));
			// The full list always has the same five entries in this order.
			items.add(createItem(1004));
			items.add(createItem(3));
			items.add(createItem(1002));
			items.add(createItem(1001));
		}
		
		if (items.size() == 0) {
			layoutNoList.setVisibility(View.VISIBLE);
			noListText.setText(this.getResources().getString(R.string.ass_nolist));
		} else {
			layoutNoList.setVisibility(View.INVISIBLE);
		}
		
		gridAdapter.refresh();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id) {
		case R.id.btn_left:
			Intent intr = new Intent(AssessSwitchActivity.this, MainActivity.class);
			intr.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intr);			
			break;
		case R.id.btn_right:
			// The new mode is stored in AppStatus so that the next onCreate restores it, and the
			// button background shows which mode is active.
			if (showAllMode == 0) {
				showAllMode = 1;
				rightButton.setBackgroundResource(R.drawable.btn_showall_ass);
			} else {
				showAllMode = 0;
				rightButton.setBackgroundResource(R.drawable.btn_showmy_ass);
			}
			// 更新当前模式
			AppStatus.setShowEvaluateMode(showAllMode);
			
			refreshList();
			break;
		case R.id.btn_refresh:
			// Hiding the refresh button makes any refreshList call during the request show the
			// requesting message.
			this.noListText.setText(this.getResources().getString(R.string.oper_requesting));
			this.refreshButton.setVisibility(View.INVISIBLE);
			requester.loadSchedule(new AssessSwitchCallback(this));
			break;
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assess_switch);

		((TextView) findViewById(R.id.txt_title)).setText(
				getResources().getString(R.string.title_assess));

		leftButton = (Button) findViewById(R.id.btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		leftButton.setBackgroundResource(R.drawable.style_topbtn_menu);

		rightButton = (Button) findViewById(R.id.btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);

		layoutNoList = (View) findViewById(R.id.layout_nolist);
		layoutNoList.setVisibility(View.INVISIBLE);
		noListText = (TextView) findViewById(R.id.txt_nolist);
		refreshButton = (Button) findViewById(R.id.btn_refresh);
		refreshButton.setOnClickListener(this);
		refreshButton.setVisibility(View.INVISIBLE);
		
		gridView = (GridView) findViewById(R.id.gv_assess_list);
		gridAdapter = new AssessSwitchAdapter(AssessSwitchActivity.this, AssessSwitchActivity.this);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new AssessSwitchItemClickListener(this));

		// Read before the first refreshList so that the grid opens in the last chosen mode.
		showAllMode = AppStatus.getShowEvaluateMode();
		
		if (showAllMode == 0) {
			rightButton.setBackgroundResource(R.drawable.btn_showmy_ass);
		} else {
			rightButton.setBackgroundResource(R.drawable.btn_showall_ass);
		}
		
		// refreshList runs before any response arrives, so in mode 0 it first shows the requesting
		// text.
		requester.loadSchedule(new AssessSwitchCallback(this));
		refreshList();		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to the main screen with CLEAR_TOP. Other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Starts MainActivity with CLEAR_TOP and consumes the key; this activity does not call
			// finish here.
			Intent intr = new Intent(AssessSwitchActivity.this, MainActivity.class);
			intr.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intr);
			return true;
		} 
		
		return super.onKeyDown(keyCode, event);
	}
}
