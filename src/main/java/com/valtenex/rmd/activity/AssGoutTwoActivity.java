/*
 * Runs a paged gout assessment. restoreState either builds a fresh question list or restores the
 * questions, step and report from the saved bundle. buildPages then inflates one page for each
 * question whose type and id match a branch, followed by a final result page, and binds listeners
 * that carry the question index as the view tag. The step field is the current page index: onClick
 * moves it back, or forward once validateCurrentPage passes, and updateBottomButtons must follow
 * each change. On the last question page the forward button instead starts submitAnswers on a
 * background thread, and submitEvaluation reports the store's outcome to the handler.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.EvaluateReportStore;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.widget.CustomPagerView;

import java.util.ArrayList;

/**
 * 痛风病评估.
 */
@SuppressLint("InflateParams")
public class AssGoutTwoActivity extends BaseActivity implements View.OnClickListener {
	// 状态.
	int step = 0;
	/**
	 * Page views in pager order. buildPages appends the result page after every question page, so
	 * pages.size() - 1 is the result index and pages.size() - 2 is the last question page.
	 */
	ArrayList<View> pages = new ArrayList<View>();
	// 按钮对象.
	private TextView titleText;
	/**
	 * leftButton quits. lastButton steps back. nextButton steps forward, submits or opens
	 * consulting, depending on step. rightButton is set invisible on every step by updateTitle.
	 */
	private Button leftButton;
	private Button rightButton;
	private Button lastButton;
	private Button nextButton;
	private ImageView iconImage; 
	// 页面.
	CustomPagerView pagerView;
	private QuestionPagerAdapter pagerAdapter;
	com.valtenex.rmd.api.EvaluateService selectionState = null;
	// 工作数据.
	ArrayList<Question> questions;
	/**
	 * Null on a fresh start and restored from the bundle when one was saved; showResult draws
	 * nothing while it is null.
	 */
	EvaluateResult report;

	/**
	 * submitEvaluation sends its outcome here as a Message: what 1 on success, what 2 with the
	 * error text in obj.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new GoutTwoHandler(this);

	/**
	 * Must run before buildPages, which builds every page from questions. A null bundle leaves
	 * step at 0 and report null. Otherwise the three keys written by onSaveInstanceState are read
	 * back, with step defaulting to 0 when it is absent.
	 */
	private void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			// 不恢复数据.
			questions = com.valtenex.rmd.assessment.GoutRiskAssessor.buildQuestions();
		} else {
			// 恢复数据.
			questions = (ArrayList) savedInstanceState.getSerializable("question_info");
			step = savedInstanceState.getInt("step", 0);
			report = (EvaluateResult) savedInstanceState.getSerializable("userevaluatereport_info");
		}
	}

	// 绑定评估选项的点击事件（图片+2个选项）.
	private void bindOptionClicks(View innerImageLayout, ImageView innerImage, View option1, TextView option1Text,
			View option2, TextView option2Text, int questionIndex) {
		// Every clickable view gets the question index as its tag, the same convention used by
		// bindPairClicks, bindSingleClick, setupList and setupNumberInput.
		innerImageLayout.setTag(questionIndex);
		// Each of the three listeners receives references to the other views of the same page, so
		// a click on one can reach its siblings and the image frame.
		innerImageLayout.setOnClickListener(new OptionImageClickListener(this, innerImage, option1, option1Text, option2,
				option2Text));
		option1.setTag(questionIndex);
		option1.setOnClickListener(new SecondLastOptionClickListener(this, option1, option1Text, option2, option2Text, innerImage));
		option2.setTag(questionIndex);
		option2.setOnClickListener(new LastOptionClickListener(this, option2, option2Text, option1, option1Text, innerImage));
	}

	// 绑定评估选项的点击事件（选项1+选项2）.
	private void bindPairClicks(View option1, TextView option1Text, View option2, TextView option2Text,
			int questionIndex, QuestionAdapter adapter) {
		option1.setTag(questionIndex);
		option1.setOnClickListener(new OptionClickListener(this, option1, option1Text, option2, option2Text, adapter));
		option2.setTag(questionIndex);
		option2.setOnClickListener(new GoutTwoOptionClickListener(this, option2, option2Text, option1, option1Text, adapter));
	}

	// 绑定评估选项的点击事件（仅列表选项）.
	private void bindSingleClick(View optionView, TextView optionText, Question question,
			int questionIndex, QuestionAdapter adapter) {
		// The single option always shows the label of the last option; for example, with five
		// options it uses index 4.
		optionText.setText(((DataPoint) question.options.get(question.options.size() - 1)).label);
		optionView.setTag(questionIndex);
		optionView.setOnClickListener(new GoutTwoSimpleClickListener(this, optionView, optionText, adapter));
	}

	// 绑定评估选项的ListView.
	@SuppressLint("NewApi")
	private void setupList(AbsListView listView, int questionIndex, QuestionAdapter adapter, View option1, TextView option1Text, View option2, TextView option2Text) {
		listView.setTag(questionIndex);
		listView.setAdapter(adapter);
		// The extra option views are passed through as given; pages for ids 174, 175 and 181 pass
		// all four as null.
		listView.setOnItemClickListener(new GoutTwoItemClickListener(this, option1, option1Text, option2, option2Text));
	}
	
	// 绑定评估选项的数值输入.
	private void setupNumberInput(EditText edit, int questionIndex) {
		edit.setTag(questionIndex);
		// The cursor is hidden, and touch, editor-action and text-change handling all go to
		// listeners that hold this activity.
		edit.setCursorVisible(false); // 屏蔽光标.
		edit.setOnTouchListener(new EditTouchListener(this));
		edit.setOnEditorActionListener(new EditorActionListener(this));
		edit.addTextChangedListener(new ScoreTextWatcher(this));
	}
	
	// 初始化PagerView.
	private void initPager() {
		// Called last in onCreate, after buildPages has filled pages and initViews has found
		// pagerView.
		pagerAdapter = new QuestionPagerAdapter(this);
		pagerView.setAdapter(pagerAdapter);
		pagerView.setOnPageChangeListener(new PageChangeListener(this));
	}
	
	// 保存评估.
	void submitEvaluation(boolean offlineMode) {
		// A new store is created for each call. offlineMode is passed straight to saveAndQueue.
		EvaluateReportStore ress = new EvaluateReportStore();
		switch (ress.saveAndQueue(report, offlineMode)) {
		// Return code 1 is success. -1 and -2 each map to their own error string, and any other
		// value falls through past the switch to the default error string.
		case 1: { // 1=成功.
			Message msg = handler.obtainMessage();
			msg.what = 1; // 成功.
			handler.sendMessage(msg);
			return;
		}
		case -1: {
			String errorMsg = getResources().getString(R.string.oper_error_save);
			Message msg = handler.obtainMessage();
			msg.obj = errorMsg;
			msg.what = 2; // 失败.
			handler.sendMessage(msg);
			return;
		}
		case -2: {
			String errorMsg = getResources().getString(R.string.oper_error_moresyndata);
			Message msg = handler.obtainMessage();
			msg.obj = errorMsg;
			msg.what = 2; // 失败.
			handler.sendMessage(msg);
			return;
		} }
		// Reached only for codes other than 1, -1 and -2, such as 0 or 2.
		String errorMsg = getResources().getString(R.string.oper_error_default);
		Message msg = handler.obtainMessage();
		msg.obj = errorMsg;
		msg.what = 2; // 失败.
		handler.sendMessage(msg);
	}
	
	// 初始化View.
	private void initViews() {
		leftButton = (Button) findViewById(R.id.btn_quit_bottom);
		leftButton.setOnClickListener(this);
		leftButton.setBackgroundResource(R.drawable.style_topbtn_back);
		lastButton = (Button) findViewById(R.id.btn_middle_bottom);
		lastButton.setOnClickListener(this);
		// Hidden at start because step begins at 0. updateBottomButtons sets it again right after
		// buildPages.
		lastButton.setVisibility(View.INVISIBLE);
		nextButton = (Button) findViewById(R.id.btn_right_bottom);
		nextButton.setOnClickListener(this);
		lastButton.setText(getResources().getString(R.string.btn_last));
		nextButton.setText(getResources().getString(R.string.btn_next));
		rightButton = (Button) findViewById(R.id.btn_right);
		rightButton.setOnClickListener(this);
		rightButton.setVisibility(View.INVISIBLE);
		pagerView = (CustomPagerView) findViewById(R.id.pagerview_ass);
		// Page changes come from the setCurrentItem calls in onClick.
		pagerView.setCanScroll(false);
		iconImage = (ImageView) findViewById(R.id.icon_type);
		iconImage.setVisibility(View.VISIBLE);
		iconImage.setImageResource(R.drawable.icon_assess);
		titleText = (TextView) findViewById(R.id.txt_title);
	}

	// 更新底部按钮.
	final void updateBottomButtons() {
		// Example: with 10 question pages, pages.size() is 11. Step 10 is the result page, so back
		// is hidden and next reads consult. Step 9 makes next read submit. Step 0 hides back.
		if (step == pages.size() - 1) {
			// 最后页面（结果页），下一步=咨询.
			lastButton.setVisibility(View.INVISIBLE);
			nextButton.setText(getResources().getString(R.string.btn_consult));
		} else {
			if (step == 0) {
				// 首页.
				lastButton.setVisibility(View.INVISIBLE);
			} else {
				lastButton.setVisibility(View.VISIBLE);
			}
			if (step == pages.size() - 2) {
				// 最后一页评估页，下一步=提交；
				nextButton.setText(getResources().getString(R.string.btn_submit));
			} else {
				nextButton.setText(getResources().getString(R.string.btn_next));
			}
		}
	}

	// 更新标题.
	final void updateTitle() {
		// Steps 0 to 9 map to the ten step titles. Any other step, including the result page index
		// after ten questions, shows the result title.
		switch (step) {
		case 0:
			titleText.setText(getResources().getString(R.string.ass_gouttwo_step_1));
			rightButton.setVisibility(View.INVISIBLE);
			break;
		case 1:
			titleText.setText(getResources().getString(R.string.ass_gouttwo_step_2));
			rightButton.setVisibility(View.INVISIBLE);
			break;
		case 2:
			titleText.setText(getResources().getString(R.string.ass_gouttwo_step_3));
			rightButton.setVisibility(View.INVISIBLE);
			break;
		case 3:
			titleText.setText(getResources().getString(R.string.ass_gouttwo_step_4));
			rightButton.setVisibility(View.INVISIBLE);
			break;
		case 4:
			titleText.setText(getResources().getString(R.string.ass_gouttwo_step_5));
			rightButton.setVisibility(View.INVISIBLE);
			break;
		case 5:
			titleText.setText(getResources().getString(R.string.ass_gouttwo_step_6));
			rightButton.setVisibility(View.INVISIBLE);
			break;
		case 6:
			titleText.setText(getResources().getString(R.string.ass_gouttwo_step_7));
			rightButton.setVisibility(View.INVISIBLE);
			break;
		case 7:
			titleText.setText(getResources().getString(R.string.ass_gouttwo_step_8));
			rightButton.setVisibility(View.INVISIBLE);
			break;
		case 8:
			titleText.setText(getResources().getString(R.string.ass_gouttwo_step_9));
			rightButton.setVisibility(View.INVISIBLE);
			break;
		case 9:
			titleText.setText(getResources().getString(R.string.ass_gouttwo_step_10));
			rightButton.setVisibility(View.INVISIBLE);
			break;
		default:
			titleText.setText(getResources().getString(R.string.ass_result));
			rightButton.setVisibility(View.INVISIBLE);
			break;
		}
	}
	
	// 构造页面内容.
	private void buildPages() {
		// 构造问题页面.
		LayoutInflater inflater = LayoutInflater.from(this);
		// Each question is matched first by type, then by id. A question that fits no branch gets
		// no page. validateCurrentPage reads questions.get(step), so page and question indexes
		// line up only while every question produces a page.
		for (int qi = 0; qi < questions.size(); qi++) {
			Question cq = (Question) questions.get(qi);
			if (cq.type == 4) {
				// Ids 174, 175 and 181 share the vertical list layout; only 175 shows the info
				// image and its frame.
				if (cq.id == 174 || cq.id == 175 || cq.id == 181) {
					View convertView = inflater.inflate(R.layout.page_assgouttwo_verselect, null);
					TextView txtTitle = (TextView) convertView.findViewById(R.id.txt_question_title);
					txtTitle.setText(cq.title); // 问题.
					ListView lvOptions = (ListView) convertView.findViewById(R.id.list_option);
					QuestionAdapter adapter = new QuestionAdapter(this, this);
					// The question index qi is what is passed here.
					adapter.setQuestionType(qi);
					setupList(lvOptions, qi, adapter, null, null, null, null);
					ImageView imgInfo = (ImageView) convertView.findViewById(R.id.img_info);
					ImageView imgFrame = (ImageView) convertView.findViewById(R.id.img_info_frame);
					txtTitle.setText(cq.title);
					if (cq.id == 175) {
						imgInfo.setVisibility(View.VISIBLE);
						imgFrame.setVisibility(View.VISIBLE);
						imgInfo.setImageResource(R.drawable.icon_ass_gouttwoswelling);
					} else {
						imgInfo.setVisibility(View.GONE);
						imgFrame.setVisibility(View.GONE);
					}
					pages.add(convertView);
				}
				// For id 183 the layout needs at least two options. For example, with four
				// options, txtName shows option 0, txtName1 option 2 and txtName2 option 3.
				if (cq.id == 183) {
					// 1个问题+2个选项.
					View convertView = inflater.inflate(R.layout.page_assgouttwo_verselect_pecial, null);
					// 构造页面.
					TextView txtTitle = (TextView) convertView.findViewById(R.id.txt_question_title);
					txtTitle.setText(cq.title);
					View layoutImit = convertView.findViewById(R.id.layout_img_info);
					ImageView imgImit = (ImageView) convertView.findViewById(R.id.img_info);
					ImageView imgImitFrame = (ImageView) convertView.findViewById(R.id.img_info_frame);
					imgImit.setVisibility(View.VISIBLE);
					// The frame starts invisible while the image shows. bindOptionClicks hands
					// this frame to all three listeners.
					imgImitFrame.setVisibility(View.INVISIBLE);
					imgImit.setImageResource(R.drawable.icon_ass_gouttwo_101);
					imgImitFrame.setImageResource(R.drawable.bg_question_pic_rectangle);
					TextView txtName = (TextView) convertView.findViewById(R.id.txt_name);
					txtName.setText(((DataPoint) cq.options.get(0)).label);
					View layoutOption1 = convertView.findViewById(R.id.layout_option_item1);
					TextView txtName1 = (TextView) convertView.findViewById(R.id.txt_name1);
					View layoutOption2 = convertView.findViewById(R.id.layout_option_item2);
					TextView txtName2 = (TextView) convertView.findViewById(R.id.txt_name2);
					layoutOption1.setBackgroundResource(R.color.common_bg_darkgray);
					txtName1.setTextColor(getResources().getColor(R.color.font_black));
					txtName1.setText(((DataPoint) cq.options.get(cq.options.size() - 2)).label);
					layoutOption2.setBackgroundResource(R.color.common_bg_darkgray);
					txtName2.setTextColor(getResources().getColor(R.color.font_black));
					txtName2.setText(((DataPoint) cq.options.get(cq.options.size() - 1)).label);
					bindOptionClicks(layoutImit, imgImitFrame, layoutOption1, txtName1, layoutOption2, txtName2, qi);
					pages.add(convertView);
				}
			} else if (cq.type == 6) {
				// Type 6 with ids 176, 177 or 179 uses a grid plus one extra option below it,
				// bound to the last option. The switch sets 5, 3 and 5 columns respectively.
				if (cq.id == 176 || cq.id == 177 || cq.id == 179) {
					// 1个问题+1个选项.
					View convertView = inflater.inflate(R.layout.page_assgouttwo_horselect_pecial, null);
					// 构造页面.
					TextView txtTitle = (TextView) convertView.findViewById(R.id.txt_question_title);
					txtTitle.setText(cq.title);
					View layoutOption = convertView.findViewById(R.id.layout_option_item);
					TextView txtName = (TextView) convertView.findViewById(R.id.txt_name);
					layoutOption.setBackgroundResource(R.color.common_bg_darkgray);
					txtName.setTextColor(getResources().getColor(R.color.font_black));
					GridView gv = (GridView) convertView.findViewById(R.id.gv_option_list);
					switch(cq.id) {
					case 176:
						gv.setNumColumns(5);
						break;
					case 177:
						gv.setNumColumns(3);
						break;
					case 179:
						gv.setNumColumns(5);
						break;
					}
					QuestionAdapter adapter = new QuestionAdapter(this, this);
					adapter.setQuestionType(qi);
					setupList(gv, qi, adapter, layoutOption, txtName, null, null);
					bindSingleClick(layoutOption, txtName, cq, qi, adapter);
					pages.add(convertView);
				}
			} else if (cq.type == 9) {
				// Type 9 with id 178 uses the same one-extra-option layout with a four-column
				// grid.
				if (cq.id == 178) {
					// 1个问题+1个选项.
					View convertView = inflater.inflate(R.layout.page_assgouttwo_horselect_pecial, null);
					// 构造页面.
					TextView txtTitle = (TextView) convertView.findViewById(R.id.txt_question_title);
					txtTitle.setText(cq.title);
					View layoutOption = convertView.findViewById(R.id.layout_option_item);
					TextView txtName = (TextView) convertView.findViewById(R.id.txt_name);
					layoutOption.setBackgroundResource(R.color.common_bg_darkgray);
					txtName.setTextColor(getResources().getColor(R.color.font_black));
					GridView gv = (GridView) convertView.findViewById(R.id.gv_option_list);
					gv.setNumColumns(4);
					QuestionAdapter adapter = new QuestionAdapter(this, this);
					adapter.setQuestionType(qi);
					setupList(gv, qi, adapter, layoutOption, txtName, null, null);
					bindSingleClick(layoutOption, txtName, cq, qi, adapter);
					pages.add(convertView);
				}
			} else if (cq.type == 10) {
				// Type 10 with id 182 uses a two-column grid plus two extra options labelled with
				// the last two options. Both are given to the grid's item listener and to
				// bindPairClicks.
				if (cq.id == 182) {
					// 1个问题+2xN个选项.
					View convertView = inflater.inflate(R.layout.page_assgouttwo_horselect_pecial_two, null);
					// 构造页面.
					TextView txtTitle = (TextView) convertView.findViewById(R.id.txt_question_title);
					txtTitle.setText(cq.title);
					GridView gv = (GridView) convertView.findViewById(R.id.gv_option_list);
					gv.setNumColumns(2);
					QuestionAdapter adapter = new QuestionAdapter(this, this);
					adapter.setQuestionType(qi);
					View layoutOption1 = convertView.findViewById(R.id.layout_option_item1);
					TextView txtName1 = (TextView) convertView.findViewById(R.id.txt_name1);
					View layoutOption2 = convertView.findViewById(R.id.layout_option_item2);
					TextView txtName2 = (TextView) convertView.findViewById(R.id.txt_name2);
					layoutOption1.setBackgroundResource(R.color.common_bg_darkgray);
					txtName1.setTextColor(getResources().getColor(R.color.font_black));
					txtName1.setText(((DataPoint) cq.options.get(cq.options.size() - 2)).label);
					layoutOption2.setBackgroundResource(R.color.common_bg_darkgray);
					txtName2.setTextColor(getResources().getColor(R.color.font_black));
					txtName2.setText(((DataPoint) cq.options.get(cq.options.size() - 1)).label);
					setupList(gv, qi, adapter, layoutOption1, txtName1, layoutOption2, txtName2);
					bindPairClicks(layoutOption1, txtName1, layoutOption2, txtName2, qi, adapter);
					pages.add(convertView);
				}
			} else if (cq.type == 5) {
				// 问答.
				if (cq.id == 180) {
					// Type 5 with id 180 is numeric entry. Option 0 holds the entered value in
					// ratio and the unit in label.
					View convertView = inflater.inflate(R.layout.page_assgouttwo_writenumber, null);
					TextView txtTitle = (TextView) convertView.findViewById(R.id.txt_question_title);
					TextView txtUnit = (TextView) convertView.findViewById(R.id.txt_unit);
					EditText edtNumber = (EditText) convertView.findViewById(R.id.edit_number);
					txtTitle.setText(cq.title); // 问题.
					setupNumberInput(edtNumber, qi);
					if (cq.options != null && cq.options.size() > 0) {
						DataPoint id = (DataPoint) cq.options.get(0);
						// A positive ratio is shown as a whole number, so 72.6 shows as 73. Zero
						// or a negative value leaves the field blank.
						if (id.ratio > 0) {
							edtNumber.setText(String.format("%.0f", id.ratio));
						} else {
							edtNumber.setText("");
						}
						txtUnit.setText(id.label); // 单位.
					}
					ImageView imgInfo = (ImageView) convertView.findViewById(R.id.img_info);
					ImageView imgFrame = (ImageView) convertView.findViewById(R.id.img_info_frame);
					imgInfo.setVisibility(View.VISIBLE);
					imgFrame.setVisibility(View.VISIBLE);
					imgInfo.setImageResource(R.drawable.icon_eva_gouttwo_bua);
					pages.add(convertView);
				}
			}
		}
		// The result page is appended after every question page. showResult fills it only when a
		// report was restored.
		pages.add(inflater.inflate(R.layout.page_assgouttwo_result, null));
		showResult();
	}
	
	// 各页面的有效性判定.
	private boolean validateCurrentPage() {
		// A step at or past the question count returns false with no toast. Choice types need at
		// least one option with status 1, so an empty option list fails. Type 5 needs option 0
		// with ratio above 0. Any other type passes.
		if (step < questions.size()) {
			Question cq = (Question) questions.get(step);
			if (cq.type == 4 || cq.type == 6 || 
					cq.type == 9 || cq.type == 10) {
				// 选择题.
				for (Object option : cq.options) {
					if (((DataPoint) option).status == 1) {
						return true;
					}
				}
				showToast(getResources().getString(R.string.dia_error_noanswer_sel));
				return false;
			} else if (cq.type == 5) {
				// 问答题.
				if (cq.options != null && cq.options.size() > 0 && ((DataPoint) cq.options.get(0)).ratio > 0) {
					return true; // 填写数量.
				}
				showToast(getResources().getString(R.string.dia_error_noanswer_fill));
				return false;
			}
			return true;
		}
		return false;
	}

	// 提交回答.
	private void submitAnswers() {
		showProgressMessage("\u6570\u636e\u63d0\u4ea4\u4e2d\uff0c\u8bf7\u7a0d\u7b49...");
		// The save runs on a new thread after the progress message is shown, keeping the UI thread
		// free.
		new Thread(new SubmitAnswersRunnable(this)).start();
	}
	
	// 显示结果.
	final void showResult() {
		// Example: with 10 question pages, currentPage is 10. That index is both the list tag and
		// the value passed to setQuestionType.
		if (report != null) {
			int currentPage = pages.size() - 1;
			View convertView = (View) pages.get(pages.size() - 1);
			TextView txtResult = (TextView) convertView.findViewById(R.id.txt_gout_result);
			txtResult.setText(report.hint);
			// 显示答卷.
			ListView lvAnswers = (ListView) convertView.findViewById(R.id.list_answer);
			QuestionAdapter adapter = new QuestionAdapter(this, this);
			adapter.setQuestionType(currentPage);
			lvAnswers.setTag(currentPage);
			lvAnswers.setAdapter(adapter);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Quitting calls finishSelf(true), whereas the consult path from the result page uses
		// finishSelf(false).
		case R.id.btn_quit_bottom:
			finishSelf(true);
			break;
		case R.id.btn_middle_bottom:
			// Does nothing on step 0. Below the result page it steps back one page. On the result
			// page it opens ConsultSwitchActivity with CLEAR_TOP and finishes.
			if (step > 0) {
				if (step < pages.size() - 1) {
					step--;
					updateBottomButtons();
					pagerView.setCurrentItem(step, true);
				} else {
					Intent intent = new Intent(this, ConsultSwitchActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					this.finish();
				}
			}
			break;
		case R.id.btn_right_bottom:
			// Before the result page, the current page must pass validateCurrentPage. On the last
			// question page this button submits instead of advancing, so step is not changed here.
			// On the result page it opens consulting.
			if (step < pages.size() - 1) {
				if (validateCurrentPage()) {
					if (step == pages.size() - 2) {
						submitAnswers();
					} else {
						step++;
						updateBottomButtons();
						pagerView.setCurrentItem(step, true);
					}
				}
			} else {
				Intent intent = new Intent(this, ConsultSwitchActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				this.finishSelf(false);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assess_operation);
		// Order matters: questions and report must exist before buildPages. initViews must find
		// the buttons and pagerView before updateBottomButtons and initPager use them.
		restoreState(savedInstanceState);
		initViews(); // 初始化View.
		buildPages(); // 构造问题页面.
		updateBottomButtons(); // 更新底部按钮.
		updateTitle(); // 更新标题.
		initPager(); // 加载Pager.
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so leaving this screen is only possible through the on-screen buttons.
		// Other keys get the default handling.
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
	
	// 保存.
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// These keys match those read in restoreState. report is only stored when present, so a
		// restore before any result leaves it null.
		savedInstanceState.putSerializable("question_info", questions);
		savedInstanceState.putInt("step", step);
		if (report != null) {
			savedInstanceState.putSerializable("userevaluatereport_info", report);
		}
	}

}
