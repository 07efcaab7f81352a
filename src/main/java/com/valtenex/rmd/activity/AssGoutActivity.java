/*
 * Shows a grid of gout assessment entries, which use codes 2 and 10. In mode 0 only entries tied
 * to the user's diseases are listed; this needs questionnaire data requested through ScheduleApi
 * with a GoutRequestCallback, and a requesting or error message is shown until loaded is true. In
 * mode 1 both entries are always listed. The right button switches between the modes and stores
 * the choice in AppStatus, and the refresh button starts the request again.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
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
import java.util.Iterator;
import java.util.List;

/**
 * 
 * 痛风评估类型列表界面
 * 
 */
@SuppressLint("InflateParams")
public class AssGoutActivity extends BaseActivity implements OnClickListener {
	private View layoutNoList;
	TextView textNoList;
	private Button leftButton = null;
	private Button rightButton = null;
	Button refreshButton = null;
	private GridView gridView = null;
	/**
	 * 0 lists only the user's assessments and 1 lists all of them. The value is read from
	 * AppStatus in onCreate and written back when toggled.
	 */
	int mode;
	ArrayList<ItemRecord> items = new ArrayList<ItemRecord>();
	private GoutListAdapter adapter;
	private ScheduleApi loader = new ScheduleApi(-1);
	/**
	 * DiseaseCategory list that mode 0 matches against. It starts null, so refreshList reads it
	 * only after loaded is set.
	 */
	ArrayList questions = null;
	boolean loaded = false;

	/**
	 * Code 2 and code 10 get their own label and icon, with an empty detail. Any other type
	 * returns an ItemRecord with default fields.
	 */
	private ItemRecord buildItem(int type) {
		ItemRecord item = new ItemRecord();
		switch (type) {
		case 2:
			item.code = 2;
			item.label = getResources().getString(R.string.ass_goutone_info1);
			item.detail = "";
			item.flag = R.drawable.icon_gout_one;
			break;
		case 10:
			item.code = 10;
			item.label = getResources().getString(R.string.ass_gouttwo_info1);
			item.detail = "";
			item.flag = R.drawable.icon_gout_two;
			break;
		}
		return item;
	}

	// 刷新列表视图
	final void refreshList() {
		items.clear();
		if (mode == 0) {
			if (!loaded) {
				// The refresh button's visibility tells the two cases apart. It is invisible while
				// a request is in flight, because onClick hides it when re-requesting, so that
				// shows the requesting text; otherwise the error text is shown. items stays empty
				// in both cases.
				if (refreshButton.getVisibility() == View.INVISIBLE) {
					textNoList.setText(getResources().getString(
							R.string.oper_requesting));
				} else {
					textNoList.setText(getResources().getString(
							R.string.oper_error_request));
				}
				layoutNoList.setVisibility(View.VISIBLE);
				adapter.refresh();
				return;
			}
			// For each user disease, find the categories with the same diseaseId, then their
			// mode-1 questionnaires, and add type 2 or type 10 at most once. For example, two
			// diseases that both lead to type 2 produce a single entry.
			List list = AppStatus.getUserDiseaseList();
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				Disease disease = (Disease) iterator.next();
				for (Iterator iterator1 = questions.iterator(); iterator1
						.hasNext();) {
					DiseaseCategory item = (DiseaseCategory) iterator1.next();
					if (disease.diseaseId != item.diseaseId) {
						continue;
					}
					for (Iterator iterator2 = item.questionnaires.iterator(); iterator2
							.hasNext();) {
						QuestionnaireInfo q1 = (QuestionnaireInfo) iterator2
								.next();
						if (q1.mode == 1) {
							int type = q1.type;
							boolean listed = false;
							for (ItemRecord record : items) {
								listed = listed || record.code == type;
							}
							// Each assessment is listed once, however many diseases map to it.
							if ((type == 2 || type == 10) && !listed) {
								items.add(buildItem(type));
							}
						}
					}
				}
			}
		} else {
			// Both entries are added in a fixed order.
			items.add(buildItem(2));
			items.add(buildItem(10));

		}
		// An empty list, for example when no user disease maps to a gout assessment, shows the
		// no-list message.
		if (items.size() == 0) {
			layoutNoList.setVisibility(View.VISIBLE);
			textNoList.setText(getResources().getString(R.string.ass_nolist));
		} else {
			layoutNoList.setVisibility(View.INVISIBLE);
		}
		adapter.refresh();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP instead of finishing this
			// screen, and the key is consumed.
			Intent i = new Intent(this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		case R.id.btn_left:
			finishSelf(true);
			break;
		case R.id.btn_right:
			if (mode == 0) {
				mode = 1;
				rightButton.setBackgroundResource(R.drawable.btn_showall_ass);
			} else {
				mode = 0;
				rightButton.setBackgroundResource(R.drawable.btn_showmy_ass);
			}
			AppStatus.setShowEvaluateMode(mode);
			refreshList();
			break;
		case R.id.btn_refresh:
			// The button is hidden so that refreshList shows the requesting text while the new
			// request runs.
			textNoList
					.setText(getResources().getString(R.string.oper_requesting));
			refreshButton.setVisibility(View.INVISIBLE);
			loader.loadSchedule(new GoutRequestCallback(this));
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assess_switch);
		// 查找界面中的控件
		TextView txtTitle = (TextView) this.findViewById(R.id.txt_title);
		Resources res = getResources();
		txtTitle.setText(res.getString(R.string.ass_gout_info1));
		leftButton = (Button) findViewById(R.id.btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		leftButton.setBackgroundResource(R.drawable.style_topbtn_menu);
		rightButton = (Button) findViewById(R.id.btn_right);
		rightButton.setVisibility(View.INVISIBLE);
		rightButton.setOnClickListener(this);
		layoutNoList = findViewById(R.id.layout_nolist);
		layoutNoList.setVisibility(View.INVISIBLE);
		textNoList = (TextView) findViewById(R.id.txt_nolist);
		refreshButton = (Button) findViewById(R.id.btn_refresh);
		refreshButton.setOnClickListener(this);
		refreshButton.setVisibility(View.INVISIBLE);
		gridView = (GridView) findViewById(R.id.gv_assess_list);
		adapter = new GoutListAdapter(this, this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new GoutItemClickListener(this));
		mode = AppStatus.getShowEvaluateMode();
		if (mode == 0) {
			rightButton.setBackgroundResource(R.drawable.btn_showmy_ass);
		} else {
			rightButton.setBackgroundResource(R.drawable.btn_showall_ass);
		}
		// The request is started first. refreshList then runs with loaded still false, so mode 0
		// first shows the requesting message.
		loader.loadSchedule(new GoutRequestCallback(this));
		refreshList();
	}
}
