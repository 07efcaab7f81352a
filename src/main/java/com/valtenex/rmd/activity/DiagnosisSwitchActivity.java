/*
 * Shows a grid of assessment entries and lets the user switch between all of them and only those
 * linked to the user's diseases. The mode is read from and written back to AppStatus. In the
 * filtered mode, refreshList needs the schedule data fetched by ScheduleApi.loadSchedule with
 * DiagnosisSwitchCallback. Until loaded is true it shows a requesting or error message instead,
 * and refreshButton's visibility tells those two apart. Each refreshList call rebuilds items from
 * scratch and then calls adapter.refresh().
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
import com.valtenex.rmd.model.ItemDetail;
import com.valtenex.rmd.model.QuestionnaireInfo;
import com.valtenex.rmd.util.AppStatus;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressLint("InflateParams")
public class DiagnosisSwitchActivity extends BaseActivity implements View.OnClickListener {
	private Button leftButton = null, rightButton = null;
	Button refreshButton = null;
	private GridView listView = null;
	TextView noListText;
	private View noListLayout;
	
	/**
	 * 0 shows only the entries tied to the user's diseases. Any other value shows all five
	 * entries.
	 */
	int filterMode;
	
	ArrayList<ItemDetail> items = new ArrayList<ItemDetail>();
	
	private DiagnosisSwitchAdapter adapter;
	private ScheduleApi requester = new ScheduleApi(-1);
	
	/**
	 * Holds the disease categories from the schedule request. It is read only when loaded is true.
	 */
	ArrayList diagnosisList = null;
	/**
	 * Must be true before mode 0 reads diagnosisList. Until then refreshList shows a message
	 * instead.
	 */
	boolean loaded = false;
	
	/**
	 * Builds the display item for an assessment type from string resources. count holds the icon's
	 * drawable id, while imageUrl, author and date hold text. Any type other than 1, 2, 3, 4 or 7
	 * returns an item with none of these set.
	 */
	private ItemDetail createItem(int unit){
		ItemDetail item = new ItemDetail();
		
		switch(unit){
		case 1:
			item.id = 1;
			item.title = getResources().getString(R.string.dia_acr_d_info1);
			item.summary = getResources().getString(R.string.dia_acr_d_info2);
			item.imageUrl = getResources().getString(R.string.dia_acr_d_info3);
			item.author = getResources().getString(R.string.dia_acr_s_info1);
			item.date = getResources().getString(R.string.dia_acr_s_info2);
			item.count = R.drawable.icon_acr;
			break;
		case 2:
			item.id = 2;
			item.title = getResources().getString(R.string.dia_eular_d_info1);
			item.summary = getResources().getString(R.string.dia_eular_d_info2);
			item.imageUrl = getResources().getString(R.string.dia_eular_d_info3);
			item.author = getResources().getString(R.string.dia_eular_s_info1);
			item.date = getResources().getString(R.string.dia_eular_s_info2);
			item.count = R.drawable.icon_eular;
			break;
		case 3:
			item.id = 3;
			item.title = getResources().getString(R.string.dia_gout_d_info1);
			item.summary = getResources().getString(R.string.dia_gout_d_info2);
			item.imageUrl = getResources().getString(R.string.dia_gout_d_info3);
			item.author = getResources().getString(R.string.dia_gout_s_info1);
			item.date = getResources().getString(R.string.dia_gout_s_info2);
			item.count = R.drawable.icon_gout;
			break;
		case 4:
			item.id = 4;
			item.title = getResources().getString(R.string.dia_nycstandard_d_info1);
			item.summary = getResources().getString(R.string.dia_nycstandard_d_info2);
			item.imageUrl = getResources().getString(R.string.dia_nycstandard_d_info3);
			item.author = getResources().getString(R.string.dia_nycstandard_s_info1);
			item.date = getResources().getString(R.string.dia_nycstandard_s_info2);
			item.count = R.drawable.icon_asdas;
			break;
		case 7:
			item.id = 7;
			item.title = getResources().getString(R.string.dia_sledai_d_info1);
			item.summary = getResources().getString(R.string.dia_sledai_d_info2);
			item.imageUrl = getResources().getString(R.string.dia_sledai_d_info3);
			item.author = getResources().getString(R.string.dia_sledai_s_info1);
			item.date = getResources().getString(R.string.dia_sledai_s_info2);
			item.count = R.drawable.icon_sle;
			break;
		}
		
		return item;
	}
	
	final void refreshList(){
		items.clear();
		//过滤查询结果
    	if(filterMode == 0){
    		// In mode 0 without data, a visible refresh button means the last request failed, so
    		// the error text is shown; otherwise the request is still running. The grid is
    		// refreshed with the now empty items and the method returns early.
    		if(!loaded){
    			if(refreshButton.getVisibility() == View.INVISIBLE){
    				noListText.setText(getResources().getString(R.string.oper_requesting));
    			}else{
    				noListText.setText(getResources().getString(R.string.oper_error_request));
    			}
    			noListLayout.setVisibility(View.VISIBLE);
    			adapter.refresh();
    			return;
    		}
    		// One flag per entry type keeps each entry to a single item, even when several of the
    		// user's diseases share a questionnaire type. Entries appear in the order they are
    		// first met. For example, two diseases that each have a mode 2, type 1 questionnaire
    		// give one item of type 1.
    		boolean i1 = false, i2 = false, i3 = false, i4 = false, i7 = false;
    		for(Iterator id = AppStatus.getUserDiseaseList().iterator(); id.hasNext();){
    			Disease disease = (Disease)id.next();
    			for(Iterator id2 = diagnosisList.iterator(); id2.hasNext();){
    				DiseaseCategory disease2 = (DiseaseCategory)id2.next();
    				// Only categories whose diseaseId matches one of the user's diseases count,
    				// and within them only questionnaires with mode 2. Types other than 1, 2, 3, 4
    				// and 7 are skipped.
    				if(disease.diseaseId == disease2.diseaseId){
    					for(Iterator iq = disease2.questionnaires.iterator(); iq.hasNext();){
    						QuestionnaireInfo questionnaire = (QuestionnaireInfo)iq.next();
    						if(questionnaire.mode != 2)
    							continue;
    						switch(questionnaire.type){
    						case 1:
    							if(i1 == false){
    								i1 = true;
    	    						items.add(createItem(1));
    							}
    							break;
    						case 2:
    							if(i2 == false){
    								i2 = true;
    	    						items.add(createItem(2));
    							}
    							break;
    						case 3:
    							if(i3 == false){
    								i3 = true;
    	    						items.add(createItem(3));
    							}
    							break;
    						case 4:
    							if(i4 == false){
    								i4 = true;
    	    						items.add(createItem(4));
    							}
    							break;
    						case 7:
    							if(i7 == false){
    								i7 = true;
    	    						items.add(createItem(7));
    							}
    							break;
    						}
    					}
    				}
    			}
    		}
    	}else{
    		// The unfiltered mode always lists all five entries in this fixed order, with no data
    		// needed.
    		items.add(createItem(1));
    		items.add(createItem(2));
    		items.add(createItem(3));
    		items.add(createItem(4));
    		items.add(createItem(7));
    	}

    	// An empty list, such as for a user with no matching disease, shows the no-list message.
    	if(items.size() == 0){
    		noListLayout.setVisibility(View.VISIBLE);
    		noListText.setText(getResources().getString(R.string.dia_nolist));
    	}else{
    		noListLayout.setVisibility(View.INVISIBLE);
    	}
    	
    	adapter.refresh();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_diagnosis_switch);

		TextView titleView = (TextView)findViewById(R.id.txt_title);
		titleView.setText(getResources().getString(R.string.title_selfdia));
		leftButton = (Button) findViewById(R.id.btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		leftButton.setBackgroundResource(R.drawable.style_topbtn_menu);
		rightButton = (Button) findViewById(R.id.btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);
		noListLayout = findViewById(R.id.layout_nolist);
		noListLayout.setVisibility(View.INVISIBLE);
		noListText = (TextView)findViewById(R.id.txt_nolist);
		refreshButton = (Button)findViewById(R.id.btn_refresh);
		refreshButton.setOnClickListener(this);
		refreshButton.setVisibility(View.INVISIBLE);
		listView = (GridView) findViewById(R.id.gv_diagnosis_list);
		adapter = new DiagnosisSwitchAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DiagnosisSwitchItemClickListener(this));
		//按钮默认值
		filterMode = AppStatus.getShowEvaluateMode();
		if(filterMode == 0)
			rightButton.setBackgroundResource(R.drawable.btn_showmy_ass);
		else
			rightButton.setBackgroundResource(R.drawable.btn_showall_ass);
		
		// The request starts before the first refreshList call. In mode 0, if loaded is still
		// false at that point, the requesting text shows because refreshButton starts invisible.
		requester.loadSchedule(new DiagnosisSwitchCallback(this));
		
		refreshList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			Intent intent = new Intent(DiagnosisSwitchActivity.this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.btn_right:
			// Flips the mode, stores it in AppStatus and rebuilds the list for the new mode.
			if(filterMode == 0){
				filterMode = 1;
				rightButton.setBackgroundResource(R.drawable.btn_showall_ass);
			}else{
				filterMode = 0;
				rightButton.setBackgroundResource(R.drawable.btn_showmy_ass);
			}
			AppStatus.setShowEvaluateMode(filterMode);
			refreshList();
			break;
		case R.id.btn_refresh:
			// Hiding refreshButton makes refreshList treat the state as requesting rather than
			// failed while the new request runs.
			noListText.setText(getResources().getString(R.string.oper_requesting));
			refreshButton.setVisibility(View.INVISIBLE);
			requester.loadSchedule(new DiagnosisSwitchCallback(DiagnosisSwitchActivity.this));
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to the main screen and is consumed. Other keys get the default handling.
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			Intent intent = new Intent(DiagnosisSwitchActivity.this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}

}
