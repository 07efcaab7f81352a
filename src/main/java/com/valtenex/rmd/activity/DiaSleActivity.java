/*
 * Runs a step-by-step questionnaire in a pager with scrolling turned off. The pager holds an intro
 * page, one page per question from SkinRashScreener.buildQuestionList, and a result page. The
 * field step is the shared cursor: onClick moves it after validateStep checks the current answer,
 * and updateButtons keeps the back and next buttons in line with it. On the last question, next
 * calls submitData, which starts DiaSleSaveTask on a background thread instead of advancing, and
 * showResult fills the result page from report. The question list, step and report are saved in
 * onSaveInstanceState and read back in onCreate before the pages are rebuilt.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.SkinRashScreener;
import com.valtenex.rmd.model.ChartData;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.widget.CustomPagerView;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressLint("InflateParams")
public class DiaSleActivity extends BaseActivity implements View.OnClickListener{
	private Button quitButton, lastButton, nextButton;
	private ImageView iconView;
	private TextView titleView;

	CustomPagerView pagerView;
	private DiaSlePagerAdapter pagerAdapter;
	
	/**
	 * Index into pages: 0 is the intro, k is the page for questions.get(k-1), and pages.size()-1
	 * is the result page.
	 */
	int step = 0;
	/**
	 * Views in pager order, filled once by buildPages: the intro first, then the question pages,
	 * then the result page last.
	 */
	ArrayList<View> pages = new ArrayList<View>();
	ArrayList<Question> questions;
	/**
	 * May be null, in which case showResult and onSaveInstanceState skip it. An average of exactly
	 * 1.0 picks the positive branch in updateButtons, showResult and onClick.
	 */
	ChartData report;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new DiaSleHandler(this);
	
	/**
	 * Example with 5 pages: step 0 hides back and shows next, step 3 (the last question, size-2)
	 * shows back and submit, and step 4 hides back and shows assess or know depending on
	 * report.average.
	 */
	final void updateButtons(){
		if(step == pages.size()-1){
			lastButton.setVisibility(View.INVISIBLE);
			if(report.average == 1.0){
				nextButton.setText(getResources().getString(R.string.btn_assess));
			}else{
				nextButton.setText(getResources().getString(R.string.btn_know));
			}
		}else{
			if(step == 0){
				lastButton.setVisibility(View.INVISIBLE);
			}else{
				lastButton.setVisibility(View.VISIBLE);
			}
			//Button文字
			if(step == pages.size()-2){
				nextButton.setText(getResources().getString(R.string.btn_submit));
			}else{
				nextButton.setText(getResources().getString(R.string.btn_next));
			}
		}
    }

    /**
     * Steps 1 to 16 each have their own title string, and the default covers every other step. For
     * example, with 16 question pages, step 17 is the result page and gets the result title.
     */
    final void updateTitle(){
		switch(step){
		case 0:
			titleView.setText(getResources().getString(R.string.dia_sledai_title));
			break;
		case 1:
			titleView.setText(getResources().getString(R.string.dia_sledai_step_1));
			break;
		case 2:
			titleView.setText(getResources().getString(R.string.dia_sledai_step_2));
			break;
		case 3:
			titleView.setText(getResources().getString(R.string.dia_sledai_step_3));
			break;
		case 4:
			titleView.setText(getResources().getString(R.string.dia_sledai_step_4));
			break;
		case 5:
			titleView.setText(getResources().getString(R.string.dia_sledai_step_5));
			break;
		case 6:
			titleView.setText(getResources().getString(R.string.dia_sledai_step_6));
			break;
		case 7:
			titleView.setText(getResources().getString(R.string.dia_sledai_step_7));
			break;
		case 8:
			titleView.setText(getResources().getString(R.string.dia_sledai_step_8));
			break;
		case 9:
			titleView.setText(getResources().getString(R.string.dia_sledai_step_9));
			break;
		case 10:
			titleView.setText(getResources().getString(R.string.dia_sledai_step_10));
			break;
		case 11:
			titleView.setText(getResources().getString(R.string.dia_sledai_step_11));
			break;
		case 12:
			titleView.setText(getResources().getString(R.string.dia_sledai_step_12));
			break;
		case 13:
			titleView.setText(getResources().getString(R.string.dia_sledai_step_13));
			break;
		case 14:
			titleView.setText(getResources().getString(R.string.dia_sledai_step_14));
			break;
		case 15:
			titleView.setText(getResources().getString(R.string.dia_sledai_step_15));
			break;
		case 16:
			titleView.setText(getResources().getString(R.string.dia_sledai_step_16));
			break;
		default:
			titleView.setText(getResources().getString(R.string.dia_result));
			break;
		}
    }

    /**
     * Inflates every page once. Type 4 is single choice, 6 is multiple choice and 5 is a typed
     * number. curStep is the question's index in questions, and both the answer view's tag and the
     * adapter's selected index carry it, while the page itself sits at index curStep+1.
     */
    private void buildPages(){
    	LayoutInflater inflater = LayoutInflater.from(this);
    	int curStep = 0;
    	//插入介绍页
    	pages.add(inflater.inflate(R.layout.page_diasle_about, null));
    	for(Iterator i = questions.iterator(); i.hasNext(); curStep++){
    		Question q = (Question)i.next();
    		
    		if(q.type == 4){//单选
    			// Question 124 gets the grid layout only when it is at index 7. Anywhere else it
    			// falls through to the generic list page.
    			if(q.id == 124 && curStep == 7){
        			View pageView = inflater.inflate(R.layout.page_diasle_horselect, null);
    				TextView questionTitle = (TextView)pageView.findViewById(R.id.txt_question_title);
    				TextView txtInfo = (TextView)pageView.findViewById(R.id.txt_info);
        			GridView gvOptionList = (GridView)pageView.findViewById(R.id.gv_option_list);
        			gvOptionList.setTag(curStep);
        			DiaSleOptionAdapter adapter = new DiaSleOptionAdapter(DiaSleActivity.this, this);
        			adapter.setSelectedIndex(curStep);
        			gvOptionList.setAdapter(adapter);
        			gvOptionList.setOnItemClickListener(new DiaSleItemClickListener(DiaSleActivity.this));
        			
        			questionTitle.setText(q.title);
        			txtInfo.setVisibility(View.GONE);
        			pages.add(pageView);
    			}else if(q.id == 118 && curStep == 1){
    				View pageView = inflater.inflate(R.layout.page_diasle_verselect, null);
    				TextView questionTitle = (TextView)pageView.findViewById(R.id.txt_question_title);
        			ListView lvOptionList = (ListView)pageView.findViewById(R.id.list_option);
        			lvOptionList.setTag(curStep);
        			DiaSleOptionAdapter adapter = new DiaSleOptionAdapter(DiaSleActivity.this, this);
        			adapter.setSelectedIndex(curStep);
        			lvOptionList.setAdapter(adapter);
        			lvOptionList.setOnItemClickListener(new DiaSleChoiceClickListener(DiaSleActivity.this));
        			
        			ImageView imgInfo = (ImageView)pageView.findViewById(R.id.img_info);
        			ImageView imgInfoFrame = (ImageView)pageView.findViewById(R.id.img_info_frame);
        			
    				questionTitle.setText(q.title);
    				if(q.id == 118){
    					imgInfo.setVisibility(View.VISIBLE);
    					imgInfoFrame.setVisibility(View.VISIBLE);
    					imgInfo.setImageResource(R.drawable.icon_dia_slediscoidrash);
    				}else{
    					imgInfo.setVisibility(View.GONE);
    					imgInfoFrame.setVisibility(View.GONE);
    				}
    				
        			pages.add(pageView);
    			}else{
	    			View pageView = inflater.inflate(R.layout.page_diagnosis_verselect, null);
	    			TextView questionTitle = (TextView)pageView.findViewById(R.id.txt_question_title);
	        		ListView lvOptionList = (ListView)pageView.findViewById(R.id.list_option);
	        		lvOptionList.setTag(curStep);
	    			DiaSleOptionAdapter adapter = new DiaSleOptionAdapter(DiaSleActivity.this, this);
	    			adapter.setSelectedIndex(curStep);
	        		lvOptionList.setAdapter(adapter);
	        		lvOptionList.setOnItemClickListener(new DiaSleOptionClickListener(DiaSleActivity.this));
	        		
	        		ImageView imgInfo = (ImageView)pageView.findViewById(R.id.img_info);
	        		ImageView imgFrame = (ImageView)pageView.findViewById(R.id.img_info_frame);
	        		
	    			questionTitle.setText(q.title);
	    			// Only questions 117 and 125 show an illustration. For every other question
	    			// the image and its frame are hidden.
	    			if(q.id == 117){
	    				imgInfo.setVisibility(View.VISIBLE);
	    				imgFrame.setVisibility(View.VISIBLE);
	    				imgInfo.setImageResource(R.drawable.icon_dia_slemalarrash);
	    			}else if(q.id == 125){
	    				imgInfo.setVisibility(View.VISIBLE);
	    				imgFrame.setVisibility(View.VISIBLE);
	    				imgInfo.setImageResource(R.drawable.icon_dia_slecast);
	    			}else{
	    				imgInfo.setVisibility(View.GONE);
	    				imgFrame.setVisibility(View.GONE);
	    			}
	        		
	        		pages.add(pageView);
    			}
    			
    		}else if(q.type == 6){//多选
    			View pageView = inflater.inflate(R.layout.page_diasle_select_list, null);
    			TextView questionTitle = (TextView)pageView.findViewById(R.id.txt_question_title);
    			ListView symptomList = (ListView)pageView.findViewById(R.id.list_option);
    			DiaSleOptionAdapter adapter = new DiaSleOptionAdapter(DiaSleActivity.this, this);
    			adapter.setSelectedIndex(curStep);
    			symptomList.setAdapter(adapter);
    			symptomList.setTag(curStep);
    			symptomList.setOnItemClickListener(new DiaSleSymptomClickListener(DiaSleActivity.this));
    			
    			questionTitle.setText(q.title);
    			pages.add(pageView);
    		}else if(q.type == 5){//填值
    			View pageView = inflater.inflate(R.layout.page_diasle_writenumber, null);
    			TextView questionTitle = (TextView)pageView.findViewById(R.id.txt_question_title);
    			TextView txtUnit = (TextView)pageView.findViewById(R.id.txt_unit);
    			EditText editNumber = (EditText)pageView.findViewById(R.id.edit_number);
    			editNumber.setTag(curStep);
    			editNumber.setCursorVisible(false);
    			editNumber.setOnTouchListener(new EditTouchListener(DiaSleActivity.this));
    			editNumber.setOnEditorActionListener(new DiaSleEditorActionListener(DiaSleActivity.this));
    			editNumber.addTextChangedListener(new DiaSleTextWatcher(DiaSleActivity.this));
    			
    			questionTitle.setText(q.title);
    			// Pre-fills the field from the first option. A ratio above 0 is shown rounded to a
    			// whole number by "%.0f" (12.6 becomes "13"), and 0 or less leaves the field
    			// empty. The option's label becomes the unit text.
    			if(q.options != null && q.options.size() > 0){
    				DataPoint dp = (DataPoint)q.options.get(0);
    				if(dp.ratio > 0.0){
    					editNumber.setText(String.format("%.0f", dp.ratio));
    				}else{
    					editNumber.setText("");
    				}
    				txtUnit.setText(dp.label);
    			}
    			
    			ImageView imgInfo = (ImageView)pageView.findViewById(R.id.img_info);
    			ImageView imgFrame = (ImageView)pageView.findViewById(R.id.img_info_frame);
    			// Only questions 123, 127 and 128 show an image on the number page.
    			if(q.id == 123){
    				imgInfo.setVisibility(View.VISIBLE);
    				imgFrame.setVisibility(View.VISIBLE);
    				imgInfo.setImageResource(R.drawable.icon_dia_sle24hurineprotein);
    			}else if(q.id == 127){
    				imgInfo.setVisibility(View.VISIBLE);
    				imgFrame.setVisibility(View.VISIBLE);
    				imgInfo.setImageResource(R.drawable.icon_dia_sleroutinebloodabnormalities1);
    			}else if(q.id == 128){
    				imgInfo.setVisibility(View.VISIBLE);
    				imgFrame.setVisibility(View.VISIBLE);
    				imgInfo.setImageResource(R.drawable.icon_dia_sleroutinebloodabnormalities2);
    			}else{
    				imgInfo.setVisibility(View.GONE);
    				imgFrame.setVisibility(View.GONE);
    			}
    			
    			pages.add(pageView);
    		}
    	}
    	//插入结果集
    	pages.add(inflater.inflate(R.layout.page_diagnosis_result, null));
    	showResult();
    }
    
	/**
	 * Returns false and shows a toast when the current question has no answer. Choice questions
	 * need at least one option with status 1. Number questions need a first option whose ratio is
	 * above 0, so 0, negatives and NaN all fail. The intro page, the result page (where step-1 is
	 * not below questions.size()) and other question types all pass.
	 */
	private boolean validateStep(){
		if(step == 0){
			return true;
		}else if(step-1 < questions.size()){
			Question q = (Question)questions.get(step-1);
			if(q.type == 4 || q.type == 6){
				for(Iterator i = q.options.iterator(); i.hasNext();){
					DataPoint p = (DataPoint)i.next();
					if(p.status == 1)
						return true;
				}
				
				showToast(getResources().getString(R.string.dia_error_noanswer_sel));
				return false;
			}else if(q.type == 5){
				if(q.options == null || q.options.size() == 0){
					showToast(getResources().getString(R.string.dia_error_noanswer_fill));
					return false;
				}
				DataPoint dp = (DataPoint)q.options.get(0);
				
				if(!(dp.ratio > 0.0)){
					showToast(getResources().getString(R.string.dia_error_noanswer_fill));
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Only shows the progress message and starts DiaSleSaveTask on a new thread. The step is not
	 * changed here.
	 */
	private void submitData(){	
		showProgressMessage("数据提交中，请稍等...");
		new Thread(new DiaSleSaveTask(this)).start();
	}
    
	/**
	 * No-op while report is null. Only an average of exactly 1.0 shows the positive info text; any
	 * other value shows the default text.
	 */
	final void showResult(){
		if(report != null){
			View pageView = (View)pages.get(pages.size()-1);
			TextView txtTitle = (TextView)pageView.findViewById(R.id.txt_title);
			txtTitle.setText(getResources().getString(R.string.dia_sledai_result_title));
			TextView txtResult = (TextView)pageView.findViewById(R.id.txt_result);
			TextView txtInfo = (TextView)pageView.findViewById(R.id.txt_info);
			txtResult.setText(report.label);
			if(report.average == 1.0){
				txtInfo.setText(getResources().getString(R.string.dia_sledai_result_info_yes));
			}else{
				txtInfo.setText(getResources().getString(R.string.dia_result_info_defualt_no));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_quit_bottom:
			// FLAG_ACTIVITY_CLEAR_TOP reuses MainActivity if it is already in the task and clears
			// the activities above it.
			Intent intentMain = new Intent(DiaSleActivity.this, MainActivity.class);
			intentMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intentMain);
			break;
		case R.id.btn_middle_bottom:
			// Going back needs no validation and stops at the intro page.
			if(step > 0){
				step--;
				updateButtons();
				pagerView.setCurrentItem(step, true);
			}
			break;
		case R.id.btn_right_bottom:
			//向后
			if(step < pages.size()-1){//答题和提交数据
				if(validateStep()){
					if(step == pages.size()-2){//数据提交
						submitData();
					}else{
						step++;
						updateButtons();
						pagerView.setCurrentItem(step, true);
					}
				}
			}else if(report.average == 1.0){//启动评估页面
				startActivity(new Intent(this, AssNsActivity.class));
				finishSelf(false);
			}else{
				finish();
			}
			break;
		}
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_diagnosis_operation);
		//底部按钮
		quitButton = (Button)findViewById(R.id.btn_quit_bottom);
		quitButton.setOnClickListener(this);
		quitButton.setBackgroundResource(R.drawable.style_topbtn_menu);
		lastButton = (Button)findViewById(R.id.btn_middle_bottom);
		lastButton.setOnClickListener(this);
		lastButton.setVisibility(View.INVISIBLE);
		nextButton = (Button)findViewById(R.id.btn_right_bottom);
		nextButton.setOnClickListener(this);
		lastButton.setText(getResources().getString(R.string.btn_last));
		nextButton.setText(getResources().getString(R.string.btn_next));
		//Pager
		pagerView = (CustomPagerView)findViewById(R.id.pagerview_dia);
		// With scrolling off, every page change in this file is made through setCurrentItem in
		// onClick.
		pagerView.setCanScroll(false);
		//icon
		iconView = (ImageView)findViewById(R.id.icon_type);
		iconView.setVisibility(View.VISIBLE);
		iconView.setImageResource(R.drawable.icon_diagnosis);
		//Title
		titleView = (TextView)findViewById(R.id.txt_title);
        
        // A fresh start builds a new question list. A restore takes back the saved list with its
        // option state, the step (default 0) and the report, so buildPages can pre-fill numbers
        // and showResult can show the earlier result.
        if(savedInstanceState == null){
    		//生成问题列表
    		questions = SkinRashScreener.buildQuestionList();
        }else{
    		questions = (ArrayList)savedInstanceState.getSerializable("question_info");
    		step = savedInstanceState.getInt("step", 0);
    		report = (ChartData)savedInstanceState.getSerializable("userdiagnosisreport_info");
        }
        //生成问卷
        buildPages();
        updateButtons();
        updateTitle();
		//PagerView
		pagerAdapter = new DiaSlePagerAdapter(this);
		pagerView.setAdapter(pagerAdapter);
		pagerView.setOnPageChangeListener(new DiaSlePageListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	

	/**
	 * Returning true consumes back, so the only way to leave this screen is the on-screen
	 * buttons. Other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//拦截返回键
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		
		// Saves the questions with their option state. The report is saved only when non-null, so
		// on restore getSerializable returns null and report stays null.
		outState.putSerializable("question_info", questions);
		outState.putInt("step", step);
		if(report != null){
			outState.putSerializable("userdiagnosisreport_info", report);
		}
	};
}
