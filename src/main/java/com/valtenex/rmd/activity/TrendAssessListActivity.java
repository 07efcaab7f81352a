/*
 * Shows a grid of trend tiles, one per assessment score, each with the date and score of the
 * latest matching record, and opens a trend screen when a tile is chosen. onCreate restores the
 * show mode from AppStatus, shows a requesting message and starts loadSchedule with an
 * AssessRequestCallback holding this activity. refreshList rebuilds items. In mode 0 it waits
 * until loaded is true, then lists only tiles for questionnaire types found in the user's
 * diseases; in mode 1 it lists all six tiles. buildListItem fills each tile from the fields that
 * findLatestRecords picks out of allRecords, so findLatestRecords has to run before refreshList
 * for tiles to show values.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.RecordListApi;
import com.valtenex.rmd.api.ScheduleApi;
import com.valtenex.rmd.model.Disease;
import com.valtenex.rmd.model.DiseaseCategory;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.QuestionnaireInfo;
import com.valtenex.rmd.model.RecordInfo;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;

public class TrendAssessListActivity extends BaseActivity implements View.OnClickListener {
    private Button backButton = null;
    private Button toggleButton = null;
    Button refreshButton = null;
    private GridView gridView = null;
    private AssessListAdapter adapter;
    private View emptyLayout;
    TextView emptyText;
    
    // 所有问卷列表
    ArrayList<RecordInfo> items = new ArrayList<RecordInfo>();
    /**
     * Fetches the schedule on creation and on each refresh tap, and is cancelled in onDestroy.
     */
    private ScheduleApi scheduleApi = new ScheduleApi(-1);
    /**
     * Questionnaire lists per disease (DiseaseCategory). Read by refreshList only when loaded is true.
     */
    ArrayList records = null;
    
    // 上次是否拉取到远程数据
    boolean loaded = false;
    
    /**
     * Full record list scanned by findLatestRecords and openAssessByType; both methods treat list
     * order as meaningful.
     */
    ArrayList allRecords = null;
    /**
     * Latest record for each tile, set by findLatestRecords. A null field makes buildListItem show
     * the no-update text and "--". egfrRecord feeds both the 15 and the 17 tile.
     */
    EvaluateResult das28Record;
    EvaluateResult asdasRecord;
    EvaluateResult sledaiRecord;
    EvaluateResult haqRecord;
    EvaluateResult egfrRecord;
    /**
     * 0 lists only the tiles for the user's own questionnaires and 1 lists all six; the value is
     * stored through AppStatus so it survives to the next launch of this screen.
     */
    private int showMode;
    
    /**
     * Only cancelled in onDestroy.
     */
    RecordListApi requester = new RecordListApi();
	
    void openAssessByType(int type)
    {
    	ArrayList selectList = new ArrayList();
    	EvaluateResult item;
    	// Expects allRecords to be filled before a tile is opened. Matching uses the same
    	// evaluateType rules as the trend screens' buildRecordMap, and type 15 accepts every
    	// record.
    	for(int i = 0; i < allRecords.size(); i++)
    	{
    		item = (EvaluateResult) allRecords.get(i);
    		switch(type)
    		{
    			case 1:
    				if(item.evaluateType == 1)
    					selectList.add(item);
    				break;
    			case 2:
    				if(item.evaluateType == 1
    				   || item.evaluateType == 4)
    					selectList.add(item);
    				break;
    			case 10:
    				if(item.evaluateType == 3)
    					selectList.add(item);
    				break;
    			case 12:
    				if(item.evaluateType == 5)
    					selectList.add(item);
    				break;
    			case 15:
    				selectList.add(item);
    				break;
    			case 17:
    				if(item.evaluateType == 7)
    					selectList.add(item);
    				break;
    			default:break;
    		}
    	}
    	// Type 15 opens the two-series screen with no extra. Every other type, 17 included, opens
    	// TrendAssessActivity with the type under "trend_answer_type", the key that activity reads
    	// in onCreate.
    	if(type == 15)
        {
	    	Intent i = new Intent(this, TrendAssessEgfrActivity.class);
	        this.startActivity(i);
        }
    	else
    	{
	    	Intent i = new Intent(TrendAssessListActivity.this, TrendAssessActivity.class);
	        Bundle bundle = new Bundle();
	        bundle.putInt("trend_answer_type", type);
	        i.putExtras(bundle);
	        startActivity(i);
    	}
    }
    
    private RecordInfo buildListItem(int type)
    {
    	// Sets id to the tile type, name from a string resource, type to an icon drawable id, code
    	// to the record's date as yyyy-MM-dd and note to its score. Without a record, code is the
    	// no-update text and note is "--". If createDate does not parse, only code falls back and
    	// the score still shows. Scores use %.2f, for example 3.456 becomes "3.46", except types 2
    	// and 12, which use %.0f. An unknown type returns an item with default fields.
    	RecordInfo item = new RecordInfo();
    	switch(type)
    	{
    		case 1:
    			item.id = 1;
    			item.name = this.getResources().getString(R.string.trend_assess_das28);
    			item.type = R.drawable.icon_trend_das28;
    			if(das28Record == null)
    			{
    				item.code = this.getResources().getString(R.string.trend_no_updatedate);
    				item.note = "--";
    			}
    			else
    			{
    				Date date = DateFormatUtils.parseDate(das28Record.createDate);
    				if(date == null)
    					item.code = this.getResources().getString(R.string.trend_no_updatedate);
    				else
    					item.code = DateFormatUtils.formatDate(date, "yyyy-MM-dd");
    				item.note = String.format("%.2f", das28Record.scoreType1);
    			}
    			break;
    		case 2:
    			item.id = 2;
    			item.name = this.getResources().getString(R.string.trend_assess_haq);
    			item.type = R.drawable.icon_trend_haq;
    			if(haqRecord == null)
    			{
    				item.code = this.getResources().getString(R.string.trend_no_updatedate);
    				item.note = "--";
    			}
    			else
    			{
    				Date date = DateFormatUtils.parseDate(haqRecord.createDate);
    				if(date == null)
    					item.code = this.getResources().getString(R.string.trend_no_updatedate);
    				else
    					item.code = DateFormatUtils.formatDate(date, "yyyy-MM-dd");
    				item.note = String.format("%.0f", haqRecord.scoreType2);
    			}
    			break;
    		case 10:
    			item.id = 10;
    			item.name = this.getResources().getString(R.string.trend_assess_asdas);
    			item.type = R.drawable.icon_trend_asdas;
    			if(asdasRecord == null)
    			{
    				item.code = this.getResources().getString(R.string.trend_no_updatedate);
    				item.note = "--";
    			}
    			else
    			{
    				Date date = DateFormatUtils.parseDate(asdasRecord.createDate);
    				if(date == null)
    					item.code = this.getResources().getString(R.string.trend_no_updatedate);
    				else
    					item.code = DateFormatUtils.formatDate(date, "yyyy-MM-dd");
    				item.note = String.format("%.2f", asdasRecord.scoreType10);
    			}
    			break;
    		case 12:
    			item.id = 12;
    			item.name = this.getResources().getString(R.string.trend_assess_sledai);
    			item.type = R.drawable.icon_trend_sle;
    			if(sledaiRecord == null)
    			{
    				item.code = this.getResources().getString(R.string.trend_no_updatedate);
    				item.note = "--";
    			}
    			else
    			{
    				Date date = DateFormatUtils.parseDate(sledaiRecord.createDate);
    				if(date == null)
    					item.code = this.getResources().getString(R.string.trend_no_updatedate);
    				else
    					item.code = DateFormatUtils.formatDate(date, "yyyy-MM-dd");
    				item.note = String.format("%.0f", sledaiRecord.scoreType12);
    			}
    			break;
    		case 15:
    			item.id = 15;
    			item.name = this.getResources().getString(R.string.trend_assess_egfr);
    			item.type = R.drawable.icon_trend_asdas;
    			if(egfrRecord == null)
    			{
    				item.code = this.getResources().getString(R.string.trend_no_updatedate);
    				item.note = "--";
    			}
    			else
    			{
    				Date date = DateFormatUtils.parseDate(egfrRecord.createDate);
    				if(date == null)
    					item.code = this.getResources().getString(R.string.trend_no_updatedate);
    				else
    					item.code = DateFormatUtils.formatDate(date, "yyyy-MM-dd");
    				item.note = String.format("%.2f", egfrRecord.scoreType15);
    			}
    			break;
    		case 17:
    			item.id = 17;
    			item.type = R.drawable.icon_trend_sle;
    			item.name = this.getResources().getString(R.string.trend_assess_ccr);
    			// Tile 17 reads the same egfrRecord as tile 15 but shows its scoreType17, so both
    			// tiles always carry the same date.
    			if(egfrRecord == null)
    			{
    				item.code = this.getResources().getString(R.string.trend_no_updatedate);
    				item.note = "--";
    			}
    			else
    			{
    				Date date = DateFormatUtils.parseDate(egfrRecord.createDate);
    				if(date == null)
    					item.code = this.getResources().getString(R.string.trend_no_updatedate);
    				else
    					item.code = DateFormatUtils.formatDate(date, "yyyy-MM-dd");
    				item.note = String.format("%.2f", egfrRecord.scoreType17);
    			}
    			break;
    		default:break;
    	}
    	return item;
    }
    
    final void findLatestRecords()
    {
    	// Walks allRecords once and keeps the first record of each kind, so a record is the latest
    	// only if the list is ordered newest first. An evaluateType 1 record sets das28Record, and
    	// also haqRecord when no HAQ record has been met yet; an evaluateType 4 record sets
    	// haqRecord only. Example: [type 4 A, type 1 B] gives haqRecord A and das28Record B, while
    	// [type 1 B, type 4 A] gives B for both. A null list leaves all five fields unchanged.
    	boolean das28 = false, haq = false, asdas = false, sledai = false, egfr = false;
    	if(allRecords != null)
    	{
    		for(EvaluateResult item : (ArrayList<EvaluateResult>)allRecords)
    		{
    			if(item.evaluateType == 1)
    			{
    				if(!das28)
    				{
    					das28Record = item;
    					if(!haq)
    					{
    						haqRecord = item;
    						das28 = true;
    						haq = true;
    					}
    					else
    						das28 = true;
    				}
    			}
    			else if(item.evaluateType == 3)
    			{
    				if(!asdas)
    				{
    					asdasRecord = item;
    					asdas = true;
    				}
    			}
    			else if(item.evaluateType == 5)
    			{
    				if(!sledai)
    				{
    					sledaiRecord = item;
    					sledai = true;
    				}
    			}
    			else if(item.evaluateType == 4)
    			{
    				if(!haq)
    				{
    					haqRecord = item;
    					haq = true;
    				}
    			}
    			else if(item.evaluateType == 7)
    			{
    				if(!egfr)
    				{
    					egfrRecord = item;
    					egfr = true;
    				}
    			}
    			// Stops the scan early once all five kinds have been found.
    			if(das28 && haq && asdas && sledai && egfr)
    				break;
    		}
    	}
    }
    
    final void refreshList()
    {
    	// Cleared first so every rebuild starts from an empty grid.
    	items.clear();
    	if(showMode == 0)
    	{
	        // In mode 0 the tiles depend on the fetched schedule, so nothing is built until loaded
	        // is true.
	        if(this.loaded)
	        {
	    		ArrayList diseaseList = AppStatus.getUserDiseaseList();
	    		boolean das28 = false, asdas = false, sledai = false, haq = false, egfr = false;
	    		// For each user disease, only categories with the same diseaseId and
	    		// questionnaires with mode 1 count. The flags keep each tile once even when
	    		// several diseases share a questionnaire type, and tiles appear in the order first
	    		// met. Questionnaire type 1 maps to tile 1, 3 to tile 10, 5 to tile 12, 4 to tile
	    		// 2, and 7 to tiles 15 and 17.
	    		for(Disease disease : (ArrayList<Disease>)diseaseList)
	        	{
	        		for(DiseaseCategory list : (ArrayList<DiseaseCategory>)this.records)
	        		{
	        			if(disease.diseaseId != list.diseaseId)
	        				continue;
	        			for(QuestionnaireInfo subItem : (ArrayList<QuestionnaireInfo>)list.questionnaires)
	        			{
	        				if(subItem.mode != 1)
	        					continue;
	        				switch(subItem.type)
	            			{
		        				case 1:
		        					if(!das28)
		        					{
		        						das28 = true;
		        						items.add(this.buildListItem(1));
		        					}
		        					break;
		        				case 3:
		        					if(!asdas)
		        					{
		        						asdas = true;
		        						items.add(this.buildListItem(10));
		        					}
		        					break;
		        				case 5:
		        					if(!sledai)
		        					{
		        						sledai = true;
		        						items.add(this.buildListItem(12));
		        					}
		        					break;
		        				case 4:
		        					if(!haq)
		        					{
		        						haq = true;
		        						items.add(this.buildListItem(2));
		        					}
		        					break;
		        				case 7:
		        					if(!egfr)
		        					{
		        						egfr = true;
		        						items.add(this.buildListItem(15));
		        						items.add(this.buildListItem(17));
		        					}
		        					break;
		        				default:break;
	            			}
	        			}
	        		}
	        	}
	        }
	        else
	        {
	        	// A hidden refresh button is read as a request still running, so the requesting
	        	// text shows; otherwise the error text shows. The early return skips the no-list
	        	// message below.
	        	if(this.refreshButton.getVisibility() == View.INVISIBLE)
	        		emptyText.setText(this.getResources().getString(R.string.oper_requesting));
	        	else
	        		emptyText.setText(this.getResources().getString(R.string.oper_error_request));
	        	emptyLayout.setVisibility(View.VISIBLE);
                adapter.refresh();
                return;
	        }
    	}
    	else
    	{
    		// Mode 1 always lists six tiles, so the no-list message below can only appear in mode
    		// 0.
    		this.items.add(this.buildListItem(1));
    		this.items.add(this.buildListItem(2));
    		this.items.add(this.buildListItem(10));
    		this.items.add(this.buildListItem(12));
    		this.items.add(this.buildListItem(15));
    		this.items.add(this.buildListItem(17));
    	}
		// Reached only when the list could be built; an empty result means none of the user's
		// diseases has a matching questionnaire.
		if(items.size() == 0)
		{
			emptyLayout.setVisibility(View.VISIBLE);
			emptyText.setText(this.getResources().getString(R.string.trend_nolist));
		}
		else
			emptyLayout.setVisibility(View.INVISIBLE);
        adapter.refresh();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left: // 返回
            	finish();
                break;
            
            case R.id.btn_right: // 切换 区分常用/全部问卷
            	// Flips the mode, updates the button background, stores the mode in AppStatus so
            	// the next onCreate starts in it, and rebuilds the grid at once.
            	if(showMode == 0)
            	{
            		showMode = 1;
                	toggleButton.setBackgroundResource(R.drawable.btn_showall_ass);
            	}
            	else
            	{
            		showMode = 0;
                	toggleButton.setBackgroundResource(R.drawable.btn_showmy_ass);
            	}
            	// 刷新列表区域
            	AppStatus.setShowEvaluateMode(showMode);
                refreshList();
                break;
                
            case R.id.btn_refresh: // 刷新
            	emptyText.setText(this.getResources().getString(R.string.oper_requesting));
            	// Hiding the button stops repeated taps and also tells refreshList that a request
            	// is in progress.
            	this.refreshButton.setVisibility(View.INVISIBLE);
            	this.scheduleApi.loadSchedule(new AssessRequestCallback(this));
                break;
                
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_assess_switch);
        
        //----------------------------------------------------------
        TextView centerTitle = (TextView) this.findViewById(R.id.txt_title);
        centerTitle.setText(this.getResources().getString(R.string.trend_assess_title));
        //----------------------------------------------------------
        // 返回按钮
        backButton = (Button) this.findViewById(R.id.btn_left);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        backButton.setBackgroundResource(R.drawable.style_topbtn_back);
        // 区分常用/全部问卷的切换按钮
        toggleButton = (Button) this.findViewById(R.id.btn_right);
        toggleButton.setVisibility(View.VISIBLE);
        toggleButton.setOnClickListener(this);
        //----------------------------------------------------------
        // “闪白”的文本框（无内容时显示）
        emptyLayout = this.findViewById(R.id.layout_nolist);
        emptyLayout.setVisibility(View.INVISIBLE);
        emptyText = (TextView) this.findViewById(R.id.txt_nolist);
        // 刷新按钮
        refreshButton = (Button) this.findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(this);
        refreshButton.setVisibility(View.INVISIBLE);
        //----------------------------------------------------------
        gridView = (GridView) this.findViewById(R.id.gv_assess_list);
        // 将列表与数据源关联起来
        adapter = new AssessListAdapter(this, this);
        // refreshList calls adapter.refresh after each change to items so the grid redraws.
        gridView.setAdapter(adapter);
        // 为列表绑定点击事件监听器
        gridView.setOnItemClickListener(new TrendAssessListItemClickListener(this));
        //----------------------------------------------------------

        showMode = AppStatus.getShowEvaluateMode();
        // The mode is restored before the first list build, and the toggle background matches it.
        if(showMode == 0)
        	toggleButton.setBackgroundResource(R.drawable.btn_showmy_ass);
        else
        	toggleButton.setBackgroundResource(R.drawable.btn_showall_ass);

        // The requesting message stays visible until refreshList replaces or hides the empty
        // layout.
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText(this.getResources().getString(R.string.oper_requesting_data));
        // 拉取电子问卷的列表数据
        this.scheduleApi.loadSchedule(new AssessRequestCallback(this));
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        if (scheduleApi != null) {
        	// Cancels both the schedule request and the record requester when the screen goes
        	// away.
        	scheduleApi.cancel();
        }
        
        if (requester != null) {
        	requester.cancel();
        }

    }
}
