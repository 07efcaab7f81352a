/*
 * Runs a paged questionnaire screen and records the answers in the Question and DataPoint objects
 * held in questions. buildPages makes an intro page, one page per question in list order, and a
 * result page, and step is the index of the page on show. onClick moves step, calls
 * updateNavButtons, then setCurrentItem; it can skip ahead or submit early depending on which
 * option ids are chosen. The joint page flips between a body panel and four side panels through
 * animateJointPanel. The toggle methods flip DataPoint.status and keep the selection counters in
 * step. State is saved in onSaveInstanceState and restored in onCreate before buildPages, so
 * rebuilt pages show the saved answers.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtenex.rmd.FullButtonLayout;
import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.ArthritisScreener;
import com.valtenex.rmd.model.ChartData;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.util.Rotate3dAnimation;
import com.valtenex.rmd.widget.CustomPagerView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The activity is its own click listener, so one onClick switch handles the bottom buttons and
 * every joint button that the init*Joint methods wire up.
 */
@SuppressLint("InflateParams") public class DiaEularActivity extends BaseActivity implements View.OnClickListener {
	private Button btnQuit;
	private Button btnPrevious;
	private Button btnNext;
	/**
	 * Index into pages, not into questions. 0 is the intro page, step k for k from 1 to
	 * questions.size() shows questions.get(k - 1), and pages.size() - 1 is the result page.
	 */
	int step = 0;
	private TextView textTitle;
	private ImageView iconType;
	CustomPagerView pagerView;
	private EularPagerAdapter pagerAdapter;

	/**
	 * Built once by buildPages. pages.get(2) is used as the joint page throughout, which pairs
	 * with questions.get(1) because of the intro page at index 0.
	 */
	ArrayList<View> pages = new ArrayList<View>();
	/**
	 * The answer model. Joint toggles, the number fields and the option lists write status and
	 * ratio into it, and the whole list is saved in onSaveInstanceState.
	 */
	ArrayList<Question> questions;

	/**
	 * Outcome of submission, null until it is set or restored. An average equal to 1.0 picks the
	 * assess path in updateNavButtons, showResult and the last Next click.
	 */
	ChartData report;

	/**
	 * Which panel the joint page shows: 0 body, 1 left hand, 2 left foot, 3 right hand, 4 right
	 * foot. The group buttons set it and the back button resets it to 0.
	 */
	int jointShowType = 0;// 预设显示全身图
	/**
	 * Total of selected joints across the body and all four side panels, shown in txt_count, and
	 * never decremented below zero. The four side counts below track only their own panel and
	 * decide the group button icon.
	 */
	private int selectedAllJointCount = 0;
	private int selectedLeftHandCount = 0;
	private int selectedLeftFootCount = 0;
	private int selectedRightHandCount = 0;
	private int selectedRightFootCount = 0;

	/**
	 * Multiplier applied to every FullButtonLayout size and coordinate in the init*Joint methods.
	 */
	float density;
	boolean submitting = false;

	@SuppressLint("HandlerLeak")
	Handler handler = new EularHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diagnosis_operation);

		btnQuit = (Button) findViewById(R.id.btn_quit_bottom);
		btnQuit.setOnClickListener(this);
		btnQuit.setBackgroundResource(R.drawable.style_topbtn_menu);

		btnPrevious = (Button) findViewById(R.id.btn_middle_bottom);
		btnPrevious.setOnClickListener(this);
		btnPrevious.setVisibility(View.INVISIBLE);

		btnNext = (Button) findViewById(R.id.btn_right_bottom);
		btnNext.setOnClickListener(this);
		btnPrevious.setText(this.getResources().getString(R.string.btn_last));
		btnNext.setText(this.getResources().getString(R.string.btn_next));

		pagerView = (CustomPagerView) findViewById(R.id.pagerview_dia);
		// Paging is driven only by the setCurrentItem calls in onClick.
		pagerView.setCanScroll(false);

		iconType = (ImageView) findViewById(R.id.icon_type);
		iconType.setVisibility(View.VISIBLE);
		iconType.setImageResource(R.drawable.icon_diagnosis);

		textTitle = (TextView) findViewById(R.id.txt_title);

		// A fresh start builds the question list. On recreation, all state read by buildPages,
		// updateNavButtons and the init*Joint methods is restored first, using the keys written in
		// onSaveInstanceState. A report that was not saved comes back as null.
		if (savedInstanceState == null) {
			questions = ArthritisScreener.buildQuestions();
		} else {
			questions = (ArrayList) savedInstanceState.getSerializable("question_list");
			jointShowType = savedInstanceState.getInt("joint_show_type", 0);
			selectedAllJointCount = savedInstanceState.getInt("selected_all_joint_count", 0);
			selectedLeftHandCount = savedInstanceState.getInt("selected_lefthand_joint_count", 0);
			selectedLeftFootCount = savedInstanceState.getInt("selected_leftfoot_joint_count", 0);
			selectedRightHandCount = savedInstanceState.getInt("selected_righthand_joint_count", 0);
			selectedRightFootCount = savedInstanceState.getInt("selected_rightfoot_joint_count", 0);
			step = savedInstanceState.getInt("step", 0);
			report = (ChartData) savedInstanceState.getSerializable("userdiagnosisreport_info");
		}
		// Must follow the restore, because buildPages reads questions, the counts, jointShowType
		// and report to fill the pages. updateNavButtons needs pages.size(), so it comes after as
		// well.
		buildPages();

		updateNavButtons();
		updateTitle();

		pagerAdapter = new EularPagerAdapter(this);
		pagerView.setAdapter(pagerAdapter);
		pagerView.setOnPageChangeListener(new EularPageChangeListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Only Back is consumed. Every other key press goes on to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//屏蔽返回键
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
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match those read in onCreate. A renamed key quietly brings that value
		// back as its default.
		outState.putSerializable("question_list", questions);
		outState.putInt("joint_show_type", jointShowType);
		outState.putInt("selected_all_joint_count", selectedAllJointCount);
		outState.putInt("selected_lefthand_joint_count", selectedLeftHandCount);
		outState.putInt("selected_leftfoot_joint_count", selectedLeftFootCount);
		outState.putInt("selected_righthand_joint_count", selectedRightHandCount);
		outState.putInt("selected_rightfoot_joint_count", selectedRightFootCount);
		outState.putInt("step", step);
		// report is written only when present, so the restored report is null exactly when none
		// existed at save time.
		if (report != null)
			outState.putSerializable("userdiagnosisreport_info", report);
	}

	/**
	 * Each page move sets step, calls updateNavButtons, then setCurrentItem(step, true), in that
	 * order.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_middle_bottom:
			// 上一步
			if (step > 0) {
				// Mirror of the forward skip from step 4. If the first selected option of
				// questions.get(3), the question on page 4, has id 83, Back from step 7 returns
				// straight to 4 instead of 6. Only the first option with status 1 is checked; the
				// break stops there whether or not it matches.
				if (step == 7) {
					for (Iterator iterator = ((Question) questions.get(3)).options.iterator(); iterator.hasNext();) {
						DataPoint dp = (DataPoint) iterator.next();
						if (dp.status == 1) {
							if (dp.id == 83) {
								step = 4;
								updateNavButtons();
								pagerView.setCurrentItem(step, true);
								return;
							}
							break;
						}
					}
				}
				step--;
				updateNavButtons();
				pagerView.setCurrentItem(step, true);
			}
			break;
		case R.id.btn_right_bottom:// 下一步，结束
			// Below the result page, nothing moves until isStepAnswered passes. On the last
			// question page (pages.size() - 2), Next submits instead of advancing step.
			if (step < pages.size() - 1) {
				if (isStepAnswered())
					if (step == pages.size() - 2)
						submitAnswers();
					else {
						// Branch points. At step 1, a first selected option with id 81 in
						// questions.get(0) submits at once and skips the remaining questions. At
						// step 4, id 83 in questions.get(3) jumps to step 7, so pages 5 and 6 are
						// skipped. Example: at step 4 with option 83 ticked, step becomes 7 rather
						// than 5.
						if (step == 1 || step == 4) {
							for (Iterator iterator = ((Question) questions.get(step - 1)).options.iterator(); iterator.hasNext();) {
								DataPoint dp = (DataPoint) iterator.next();
								if (dp.status == 1) {
									if (step == 1) {
										if (dp.id == 81) {
											submitAnswers();
											return;
										}
									} else if (step == 4 && dp.id == 83) {
										step = 7;
										updateNavButtons();
										pagerView.setCurrentItem(step, true);
										return;
									}
									break;
								}
							}

						}
						step++;
						updateNavButtons();
						pagerView.setCurrentItem(step, true);
					}
			} else
				if (report.average == 1.0) {
					Intent intent = new Intent(this, AssDas28HaqAboutActivity.class);
					startActivity(intent);
					finishSelf(false);
				} else
					finish();
			break;
		// Returns to MainActivity with CLEAR_TOP; this activity is not finished by this branch.
		case R.id.btn_quit_bottom:
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		// Each group button opens its side panel with a forward flip: dir 1, angles 0 to 90.
		// jointShowType records which panel (1 to 4) is up for the back button and the init*Joint
		// methods.
		case R.id.btn_body_j04:
			jointShowType = 1;
			ViewGroup parent = (ViewGroup) ((View) pages.get(2)).findViewById(R.id.container_joint);
			View fromView = ((View) pages.get(2)).findViewById(R.id.container_body);
			View toView = ((View) pages.get(2)).findViewById(R.id.container_lefthand);
			animateJointPanel(parent, fromView, toView, 1, 0.0F, 90F);
			break;
		case R.id.btn_body_j07:
			jointShowType = 2;
			parent = (ViewGroup) ((View) pages.get(2)).findViewById(R.id.container_joint);
			fromView = ((View) pages.get(2)).findViewById(R.id.container_body);
			toView = ((View) pages.get(2)).findViewById(R.id.container_leftfoot);
			animateJointPanel(parent, fromView, toView, 1, 0.0F, 90F);
			break;
		case R.id.btn_body_j11:
			jointShowType = 3;
			parent = (ViewGroup) ((View) pages.get(2)).findViewById(R.id.container_joint);
			fromView = ((View) pages.get(2)).findViewById(R.id.container_body);
			toView = ((View) pages.get(2)).findViewById(R.id.container_righthand);
			animateJointPanel(parent, fromView, toView, 1, 0.0F, 90F);
			break;
		case R.id.btn_body_j14:
			jointShowType = 4;
			parent = (ViewGroup) ((View) pages.get(2)).findViewById(R.id.container_joint);
			fromView = ((View) pages.get(2)).findViewById(R.id.container_body);
			toView = ((View) pages.get(2)).findViewById(R.id.container_rightfoot);
			animateJointPanel(parent, fromView, toView, 1, 0.0F, 90F);
			break;
			// 向周围的彩色小圆圈点击事件 
		case R.id.btn_body_j01:
		case R.id.btn_body_j02:
		case R.id.btn_body_j03:
		case R.id.btn_body_j05:
		case R.id.btn_body_j06:
		case R.id.btn_body_j08:
		case R.id.btn_body_j09:
		case R.id.btn_body_j10:
		case R.id.btn_body_j12:
		case R.id.btn_body_j13:
			toggleBodyJoint((ImageView) v);
			break;
		// Back to the body panel. First the group button for the panel being left is repainted:
		// circle07 if its side count is above 0, else circle05. Then the flip runs with dir -1
		// from 360 to 270. Any jointShowType other than 1 to 3 is treated as the right foot panel.
		// jointShowType goes back to 0 at once, before the animation ends.
		case R.id.btn_backbody:
			parent = (ViewGroup) ((View) pages.get(2)).findViewById(R.id.container_joint);
			toView = ((View) pages.get(2)).findViewById(R.id.container_body);
			View backToView = null;
			if (jointShowType == 1) {
				backToView = ((View) pages.get(2)).findViewById(R.id.container_lefthand);
				ImageView btnLeftHand = (ImageView) ((View) pages.get(2)).findViewById(R.id.btn_body_j04);
				if (selectedLeftHandCount > 0)
					btnLeftHand.setImageResource(R.drawable.icon_ass_circle07);
				else
					btnLeftHand.setImageResource(R.drawable.icon_ass_circle05);
			} else if (jointShowType == 2) {
				backToView = ((View) pages.get(2)).findViewById(R.id.container_leftfoot);
				ImageView btnLeftFoot = (ImageView) ((View) pages.get(2)).findViewById(R.id.btn_body_j07);
				if (selectedLeftFootCount > 0)
					btnLeftFoot.setImageResource(R.drawable.icon_ass_circle07);
				else
					btnLeftFoot.setImageResource(R.drawable.icon_ass_circle05);
			} else if (jointShowType == 3) {
				backToView = ((View) pages.get(2)).findViewById(R.id.container_righthand);
				ImageView btnRightHand = (ImageView) ((View) pages.get(2)).findViewById(R.id.btn_body_j11);
				if (selectedRightHandCount > 0)
					btnRightHand.setImageResource(R.drawable.icon_ass_circle07);
				else
					btnRightHand.setImageResource(R.drawable.icon_ass_circle05);
			} else {
				backToView = ((View) pages.get(2)).findViewById(R.id.container_rightfoot);
				ImageView btnRightFoot = (ImageView) ((View) pages.get(2)).findViewById(R.id.btn_body_j14);
				if (selectedRightFootCount > 0)
					btnRightFoot.setImageResource(R.drawable.icon_ass_circle07);
				else
					btnRightFoot.setImageResource(R.drawable.icon_ass_circle05);
			}
			animateJointPanel(parent, toView, backToView, -1, 360F, 270F);
			jointShowType = 0;
			// Hides the back button itself; buildPages likewise shows it only when jointShowType
			// is not 0.
			v.setVisibility(View.INVISIBLE);
			break;
		// Side panel points toggle inside their group option of questions.get(1) and update both
		// the total and that side's count.
		case R.id.btn_lefthand_j01:
		case R.id.btn_lefthand_j02:// 向周围的彩色小圆圈点击事件 
		case R.id.btn_lefthand_j03:
		case R.id.btn_lefthand_j04:
		case R.id.btn_lefthand_j05:
		case R.id.btn_lefthand_j06:
		case R.id.btn_lefthand_j07:
		case R.id.btn_lefthand_j08:
		case R.id.btn_lefthand_j09:
		case R.id.btn_lefthand_j10:
			toggleLeftHandJoint((ImageView) v);
			break;
		case R.id.btn_righthand_j01:
		case R.id.btn_righthand_j02:
		case R.id.btn_righthand_j03:
		case R.id.btn_righthand_j04:
		case R.id.btn_righthand_j05:
		case R.id.btn_righthand_j06:
		case R.id.btn_righthand_j07:
		case R.id.btn_righthand_j08:
		case R.id.btn_righthand_j09:
		case R.id.btn_righthand_j10:
			toggleRightHandJoint((ImageView) v);
			break;
		case R.id.btn_leftfoot_j01:// 向周围的彩色小圆圈点击事件 
		case R.id.btn_leftfoot_j02:
		case R.id.btn_leftfoot_j03:
		case R.id.btn_leftfoot_j04:
		case R.id.btn_leftfoot_j05:
			toggleLeftFootJoint((ImageView) v);
			break;
		case R.id.btn_rightfoot_j01:// 向周围的彩色小圆圈点击事件
		case R.id.btn_rightfoot_j02:
		case R.id.btn_rightfoot_j03:
		case R.id.btn_rightfoot_j04:
		case R.id.btn_rightfoot_j05:
			toggleRightFootJoint((ImageView) v);
			break;
		}
	}

	private void buildPages() {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		// 第一页：说明页面
		pages.add(layoutInflater.inflate(R.layout.page_diaeular_about, null));
		// i counts questions, not pages. The page for questions.get(i) lands at pages index i + 1
		// because the intro page was added first.
		int i = 0;
		for (Question item : (ArrayList<Question>) questions) {
			// 人体关节选择页面
			if (item.type == 1) {
				View page = layoutInflater.inflate(R.layout.page_diagnosis_joint, null);
				((TextView) page.findViewById(R.id.txt_count)).setText(String.valueOf(selectedAllJointCount));
				Button btnBackbody = (Button) page.findViewById(R.id.btn_backbody);
				btnBackbody.setOnClickListener(this);
				if (jointShowType == 0)
					btnBackbody.setVisibility(View.INVISIBLE);
				else
					btnBackbody.setVisibility(View.VISIBLE);
				pages.add(page);//全身
			} else if (item.type == 5) {
				// 数字输入页面
				View page = layoutInflater.inflate(R.layout.page_diagnosis_writenumber, null);
				TextView txt_title = (TextView) page.findViewById(R.id.txt_question_title);
				TextView txt_unit = (TextView) page.findViewById(R.id.txt_unit);
				EditText edit_number = (EditText) page.findViewById(R.id.edit_number);
				// The field is tagged with the question index i. The list in the option branch
				// gets the same tag, and its adapter gets i through setPosition.
				edit_number.setTag(i);
				edit_number.setCursorVisible(false);
				edit_number.setOnTouchListener(new EularTouchListener(this));
				edit_number.setOnEditorActionListener(new EularEditorActionListener(this));
				edit_number.addTextChangedListener(new EularNumberWatcher(this));

				txt_title.setText(item.title);
				// Pre-fill comes from the first option: a positive ratio is shown with no
				// decimals, so 65.4 shows as "65". Zero or less leaves the field empty, which
				// isStepAnswered rejects. With no options, the field and unit are left as they
				// are.
				if (item.options != null && item.options.size() > 0) {
					DataPoint dp = (DataPoint) item.options.get(0);
					if (dp.ratio > 0)
						edit_number.setText(String.format("%.0f", dp.ratio));
					else
						edit_number.setText("");
					txt_unit.setText(dp.label);
				}
				pages.add(page);
			} else {// 其它页面：选项题页面
				View page = layoutInflater.inflate(R.layout.page_diagnosis_verselect, null);
				TextView txt_title = (TextView) page.findViewById(R.id.txt_question_title);
				ListView list_option = (ListView) page.findViewById(R.id.list_option);
				list_option.setTag(i);
				EularOptionAdapter adapter = new EularOptionAdapter(this, this);
				adapter.setPosition(i);
				list_option.setAdapter(adapter);
				list_option.setOnItemClickListener(new EularItemClickListener(this));
				ImageView img_info = (ImageView) page.findViewById(R.id.img_info);
				ImageView img_info_frame = (ImageView) page.findViewById(R.id.img_info_frame);
				txt_title.setText(item.title);
				img_info.setVisibility(View.GONE);
				img_info_frame.setVisibility(View.GONE);
				pages.add(page);
			}
			i++;
		}
		// The result page goes last. showResult fills it only when a report already exists, for
		// example after a restore.
		pages.add(layoutInflater.inflate(R.layout.page_diagnosis_result, null));// 结果页面

		showResult();
	}

	private boolean isStepAnswered() {
		boolean valid = true;

		// These steps always pass; only steps 1, 4 and those from 9 upward reach the checks below.
		if (step == 0 || step == 2 || step == 3 || step == 5 || step == 6 || step == 7 || step == 8)
			return true;
		// Checks questions.get(step - 1). Type 4 passes as soon as any option has status 1. Type 5
		// passes only when the first option's ratio is above 0, so an entry of 0 counts as
		// unanswered. Each failure shows its own toast and returns false; any other type passes.
		if (step - 2 < questions.size()) {
			Question question = (Question) questions.get(step - 1);
			if (question.type == 4) {
				valid = false;
				for (Iterator iterator = question.options.iterator(); iterator.hasNext();) {
					DataPoint dp = (DataPoint) iterator.next();
					if (dp.status == 1) {// 只要有一个不为空，则该步骤结束并进入下一步
						return true;
					}
				}
				showToast(this.getResources().getString(R.string.dia_error_noanswer_sel));
			} else if (question.type == 5) {// 输入数字
				if (question.options != null && question.options.size() > 0) {
					DataPoint dp = (DataPoint) question.options.get(0);
					if (dp.ratio > 0) {
						return true;
					}
				}
				showToast(this.getResources().getString(R.string.dia_error_noanswer_fill));
				valid = false;
			}
		}

		return valid;
	}

	/**
	 * Shows the progress message, then runs EularSaveTask on a new thread, so this method returns
	 * straight away on the UI thread.
	 */
	private void submitAnswers() {

		showProgressMessage("数据提交中，请稍等...");
		new Thread(new EularSaveTask(this)).start();
	}

	/**
	 * The rotation center is the parent's current midpoint, for example 720×1000 gives 360,500; a
	 * parent not yet laid out gives 0,0. Forward (dir > -1) hides toView before rotating; dir -1
	 * hides fromView. The 400 ms accelerating rotation keeps its end state through setFillAfter.
	 * EularFlipAnimationListener receives the parent, both views and dir.
	 */
	private void animateJointPanel(ViewGroup parent, View fromView, View toView, int dir, float start, float end) {
		final float centerX = parent.getWidth() / 2.0f;
		final float centerY = parent.getHeight() / 2.0f;

		if (dir > -1) {
			toView.setVisibility(View.INVISIBLE);
		} else
			fromView.setVisibility(View.INVISIBLE);

		Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, centerX, centerY, 310.0f, true);
		rotation.setDuration(400);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new EularFlipAnimationListener(this, parent, fromView, toView, dir));

		parent.startAnimation(rotation);

	}

	/**
	 * Matches the button's tag against the ids in questions.get(1). initBodyJoint sets that tag,
	 * so the button must be initialized first or the Integer unboxing fails. The loop does not
	 * break, so every option with that id flips. Selecting sets status 1, icon circle02 and adds 1
	 * to the total; deselecting sets status 0 and icon circle01.
	 */
	private void toggleBodyJoint(ImageView iv) {
		for (Iterator iterator = ((Question) questions.get(1)).options.iterator(); iterator.hasNext();) {
			DataPoint jointPoint = (DataPoint) iterator.next();
			if (jointPoint.id == (Integer) iv.getTag()) {
				if (jointPoint.status == 1) {
					jointPoint.status = 0;
					if (selectedAllJointCount > 0)
						selectedAllJointCount--;
					iv.setImageResource(R.drawable.icon_ass_circle01);
				} else {
					jointPoint.status = 1;
					selectedAllJointCount++;
					iv.setImageResource(R.drawable.icon_ass_circle02);
				}
			}
		}
		((TextView) ((View) pages.get(2)).findViewById(R.id.txt_count)).setText(String.valueOf(selectedAllJointCount));
	}

	/**
	 * Finds the option with id 29 in questions.get(1) and toggles the matching entry of its items
	 * list, moving the total and the left-hand count together. With no option 29, nothing changes,
	 * not even the count label.
	 */
	private void toggleLeftHandJoint(ImageView iv) {
		DataPoint lefthand_group = null;
		for (Iterator iterator = ((Question) questions.get(1)).options.iterator(); iterator.hasNext();) {
			DataPoint dp = (DataPoint) iterator.next();
			if (dp.id == 29) {
				lefthand_group = dp;
				break;
			}
		}
		if (lefthand_group != null) {
			for (Iterator iterator1 = lefthand_group.items.iterator(); iterator1.hasNext();) {
				DataPoint dp1 = (DataPoint) iterator1.next();
				if (dp1.id == (Integer) iv.getTag())
					if (dp1.status == 1) {
						dp1.status = 0;
						if (selectedAllJointCount > 0)
							selectedAllJointCount--;
						if (selectedLeftHandCount > 0)
							selectedLeftHandCount--;
						iv.setImageResource(R.drawable.icon_ass_circle01);
					} else {
						dp1.status = 1;
						selectedAllJointCount++;
						selectedLeftHandCount++;
						iv.setImageResource(R.drawable.icon_ass_circle02);
					}
			}
			((TextView) ((View) pages.get(2)).findViewById(R.id.txt_count)).setText(String.valueOf(selectedAllJointCount));
		}
	}

	/**
	 * Same pattern as the left hand, using the option with id 43 and the left-foot count.
	 */
	private void toggleLeftFootJoint(ImageView iv) {
		DataPoint leftfoot_group = null;
		for (Iterator iterator = ((Question) questions.get(1)).options.iterator(); iterator.hasNext();) {
			DataPoint dp = (DataPoint) iterator.next();
			if (dp.id == 43) {
				leftfoot_group = dp;
				break;
			}
		}
		if (leftfoot_group != null) {
			for (Iterator iterator1 = leftfoot_group.items.iterator(); iterator1.hasNext();) {
				DataPoint dp1 = (DataPoint) iterator1.next();
				if (dp1.id == (Integer) iv.getTag())
					if (dp1.status == 1) {
						dp1.status = 0;
						if (selectedAllJointCount > 0)
							selectedAllJointCount--;
						if (selectedLeftFootCount > 0)
							selectedLeftFootCount--;
						iv.setImageResource(R.drawable.icon_ass_circle01);
					} else {
						dp1.status = 1;
						selectedAllJointCount++;
						selectedLeftFootCount++;
						iv.setImageResource(R.drawable.icon_ass_circle02);
					}
			}
			((TextView) ((View) pages.get(2)).findViewById(R.id.txt_count)).setText(String.valueOf(selectedAllJointCount));
		}
	}

	/**
	 * Same pattern, using the option with id 30 and the right-hand count.
	 */
	private void toggleRightHandJoint(ImageView iv) {
		DataPoint righthand_group = null;
		for (Iterator iterator = ((Question) questions.get(1)).options.iterator(); iterator.hasNext();) {
			DataPoint dp = (DataPoint) iterator.next();
			if (dp.id == 30) {
				righthand_group = dp;
				break;
			}
		}
		if (righthand_group != null) {
			for (Iterator iterator1 = righthand_group.items.iterator(); iterator1.hasNext();) {
				DataPoint dp1 = (DataPoint) iterator1.next();
				if (dp1.id == (Integer) iv.getTag())
					if (dp1.status == 1) {
						dp1.status = 0;
						if (selectedAllJointCount > 0)
							selectedAllJointCount--;
						if (selectedRightHandCount > 0)
							selectedRightHandCount--;
						iv.setImageResource(R.drawable.icon_ass_circle01);
					} else {
						dp1.status = 1;
						selectedAllJointCount++;
						selectedRightHandCount++;
						iv.setImageResource(R.drawable.icon_ass_circle02);
					}
			}
			((TextView) ((View) pages.get(2)).findViewById(R.id.txt_count)).setText(String.valueOf(selectedAllJointCount));
		}
	}

	/**
	 * Same pattern, using the option with id 44 and the right-foot count.
	 */
	private void toggleRightFootJoint(ImageView iv) {
		DataPoint rightfoot_group = null;
		for (Iterator iterator = ((Question) questions.get(1)).options.iterator(); iterator.hasNext();) {
			DataPoint dp = (DataPoint) iterator.next();
			if (dp.id == 44) {
				rightfoot_group = dp;
				break;
			}
		}
		if (rightfoot_group != null) {
			for (Iterator iterator1 = rightfoot_group.items.iterator(); iterator1.hasNext();) {
				DataPoint dp1 = (DataPoint) iterator1.next();
				if (dp1.id == (Integer) iv.getTag())
					if (dp1.status == 1) {
						dp1.status = 0;
						if (selectedAllJointCount > 0)
							selectedAllJointCount--;
						if (selectedRightFootCount > 0)
							selectedRightFootCount--;
						iv.setImageResource(R.drawable.icon_ass_circle01);
					} else {
						dp1.status = 1;
						selectedAllJointCount++;
						selectedRightFootCount++;
						iv.setImageResource(R.drawable.icon_ass_circle02);
					}
			}
			((TextView) ((View) pages.get(2)).findViewById(R.id.txt_count)).setText(String.valueOf(selectedAllJointCount));
		}
	}

	/**
	 * Maps steps 0 to 11 to their own title strings; any step above 11 gets the generic result
	 * title.
	 */
	final void updateTitle() {
		switch (step) {
		case 0:
			textTitle.setText(this.getResources().getString(R.string.dia_eular_title));
			break;
		case 1:
			textTitle.setText(this.getResources().getString(R.string.dia_eular_step_1));
			break;
		case 2:
			textTitle.setText(this.getResources().getString(R.string.dia_eular_step_2));
			break;
		case 3:
			textTitle.setText(this.getResources().getString(R.string.dia_eular_step_3));
			break;
		case 4:
			textTitle.setText(this.getResources().getString(R.string.dia_eular_step_4));
			break;
		case 5:
			textTitle.setText(this.getResources().getString(R.string.dia_eular_step_5));
			break;
		case 6:
			textTitle.setText(this.getResources().getString(R.string.dia_eular_step_6));
			break;
		case 7:
			textTitle.setText(this.getResources().getString(R.string.dia_eular_step_7));
			break;
		case 8:
			textTitle.setText(this.getResources().getString(R.string.dia_eular_step_8));
			break;
		case 9:
			textTitle.setText(this.getResources().getString(R.string.dia_eular_step_9));
			break;
		case 10:
			textTitle.setText(this.getResources().getString(R.string.dia_eular_step_10));
			break;
		case 11:
			textTitle.setText(this.getResources().getString(R.string.dia_eular_step_11));
			break;
		default:
			textTitle.setText(this.getResources().getString(R.string.dia_result));
			break;
		}
	}

	/**
	 * On the result page, Previous is hidden and Next reads assess for an average of 1.0, else
	 * know, so report must be set by then. On other pages, Previous is hidden only at step 0, and
	 * Next reads submit on the last question page, the same step where onClick submits.
	 */
	final void updateNavButtons() {
		if (step == pages.size() - 1) {
			btnPrevious.setVisibility(View.INVISIBLE);
			if (report.average == 1.0)
				btnNext.setText(this.getResources().getString(R.string.btn_assess));
			else
				btnNext.setText(this.getResources().getString(R.string.btn_know));
		} else {
			if (step == 0)
				btnPrevious.setVisibility(View.INVISIBLE);
			else
				btnPrevious.setVisibility(View.VISIBLE);
			if (step == pages.size() - 2)
				btnNext.setText(this.getResources().getString(R.string.btn_submit));
			else
				btnNext.setText(this.getResources().getString(R.string.btn_next));
		}
	}

	/**
	 * Fills the last page from report. While report is null it does nothing, so the page stays
	 * blank until it runs with a report set.
	 */
	final void showResult() {
		if (report != null) {
			View result = (View) pages.get(pages.size() - 1);
			final TextView txt_title = (TextView) result.findViewById(R.id.txt_title);
			txt_title.setText(this.getResources().getString(R.string.dia_eular_result_title));
			final TextView txt_result = (TextView) result.findViewById(R.id.txt_result);
			txt_result.setText(report.label);
			final TextView txt_info = (TextView) result.findViewById(R.id.txt_info);
			if (report.average == 1.0)
				txt_info.setText(this.getResources().getString(R.string.dia_acr_eular_result_info_yes));
			else
				txt_info.setText(this.getResources().getString(R.string.dia_result_info_defualt_no));
		}
	}

	/**
	 * Sizes the body container to screenSize × density and shows it only when jointShowType is 0.
	 * Each body button gets the matching option's id as its tag and this activity as its listener.
	 * Each button is centered on its scaled point. Example: point (100, 200), density 2.0 and
	 * buttonSize 30 give a 60-pixel button with margins 200 - 30 = 170 and 400 - 30 = 370.
	 */
	public void initBodyJoint(View rootView) {
		// 设置人体关节图
		FrameLayout bodyFrameLayout = (FrameLayout) rootView.findViewById(R.id.container_body);
		RelativeLayout.LayoutParams bodyLayoutParams = (RelativeLayout.LayoutParams) bodyFrameLayout.getLayoutParams();
		bodyLayoutParams.width = (int) (FullButtonLayout.screenSize[0] * density);
		bodyLayoutParams.height = (int) (FullButtonLayout.screenSize[1] * density);
		if (jointShowType == 0)
			bodyFrameLayout.setVisibility(View.VISIBLE);
		else
			bodyFrameLayout.setVisibility(View.INVISIBLE);

		// 设置人体关节图的按钮
		int btnSizeX = (int) (FullButtonLayout.buttonSize[0] * density);
		int btnSizeY = (int) (FullButtonLayout.buttonSize[1] * density);

		Question question = (Question) questions.get(1);
		// Options beyond the 14th get no button.
		int size = question.options.size() > 14 ? 14 : question.options.size();
		for (int i = 0; i < size; i++) {
			DataPoint dp = (DataPoint) question.options.get(i);

			ImageView iv = (ImageView) rootView.findViewById(FullButtonLayout.bodyButtonIds[i]);
			iv.setTag(dp.id);
			iv.setOnClickListener(this);
			int mLeft = (int) (FullButtonLayout.bodyButtonGroups[i][0] * density - btnSizeX / 2);
			int mTop = (int) (FullButtonLayout.bodyButtonGroups[i][1] * density - btnSizeY / 2);

			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv.getLayoutParams();
			params.leftMargin = mLeft;
			params.topMargin = mTop;
			params.width = btnSizeX;
			params.height = btnSizeY;
			iv.setLayoutParams(params);

			// The four group buttons use circle07 or circle05, and show as selected when any joint
			// in their side panel is counted. Every other button uses circle02 or circle01 from
			// its own status.
			if (dp.status == 1 || isGroupSelected(FullButtonLayout.bodyButtonIds[i])) {
				if (FullButtonLayout.bodyButtonIds[i] == R.id.btn_body_j04 || FullButtonLayout.bodyButtonIds[i] == R.id.btn_body_j07
								|| FullButtonLayout.bodyButtonIds[i] == R.id.btn_body_j11 || FullButtonLayout.bodyButtonIds[i] == R.id.btn_body_j14)
					iv.setImageResource(R.drawable.icon_ass_circle07);
				else
					iv.setImageResource(R.drawable.icon_ass_circle02);
			} else {
				if (FullButtonLayout.bodyButtonIds[i] == R.id.btn_body_j04 || FullButtonLayout.bodyButtonIds[i] == R.id.btn_body_j07
								|| FullButtonLayout.bodyButtonIds[i] == R.id.btn_body_j11 || FullButtonLayout.bodyButtonIds[i] == R.id.btn_body_j14)
					iv.setImageResource(R.drawable.icon_ass_circle05);
				else
					iv.setImageResource(R.drawable.icon_ass_circle01);
			}
		}
	}

	/**
	 * True only for one of the four group buttons whose side count is above 0; any other id gives
	 * false.
	 */
	private boolean isGroupSelected(int buttonId) {
		return (buttonId == R.id.btn_body_j04 && selectedLeftHandCount > 0) || (buttonId == R.id.btn_body_j07 && selectedLeftFootCount > 0)
				|| (buttonId == R.id.btn_body_j11 && selectedRightHandCount > 0) || (buttonId == R.id.btn_body_j14 && selectedRightFootCount > 0);
	}

	/**
	 * Same layout as the body panel, shown only when jointShowType is 1, with buttons taken from
	 * the items of option id 29 and capped at 10. If that option is missing, no tag or listener is
	 * set here.
	 */
	public void initLeftHandJoint(View rootView) {
		FrameLayout leftHandFrameLayout = (FrameLayout) rootView.findViewById(R.id.container_lefthand);
		RelativeLayout.LayoutParams leftHandLayoutParams = (RelativeLayout.LayoutParams) leftHandFrameLayout.getLayoutParams();
		leftHandLayoutParams.width = (int) (FullButtonLayout.screenSize[0] * density);
		leftHandLayoutParams.height = (int) (FullButtonLayout.screenSize[1] * density);
		if (jointShowType == 1)
			leftHandFrameLayout.setVisibility(View.VISIBLE);
		else
			leftHandFrameLayout.setVisibility(View.INVISIBLE);

		// 设置人体关节图的按钮
		int btnSizeX = (int) (FullButtonLayout.buttonSize[0] * density);
		int btnSizeY = (int) (FullButtonLayout.buttonSize[1] * density);

		Question question = (Question) questions.get(1);
		DataPoint group_dp = null;
		for (Iterator iterator = question.options.iterator(); iterator.hasNext();) {
			DataPoint dp = (DataPoint) iterator.next();
			if (dp.id == 29) {
				group_dp = dp;
				break;
			}
		}
		if (group_dp != null) {
			int size = group_dp.items.size() > 10 ? 10 : group_dp.items.size();
			for (int i = 0; i < size; i++) {
				DataPoint dp = (DataPoint) group_dp.items.get(i);
				ImageView iv = (ImageView) rootView.findViewById(FullButtonLayout.leftHandButtonIds[i]);
				iv.setTag(dp.id);
				iv.setOnClickListener(this);
				int mLeft = (int) (FullButtonLayout.leftHandButtonGroups[i][0] * density - btnSizeX / 2);
				int mTop = (int) (FullButtonLayout.leftHandButtonGroups[i][1] * density - btnSizeY / 2);

				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv.getLayoutParams();
				params.leftMargin = mLeft;
				params.topMargin = mTop;
				params.width = btnSizeX;
				params.height = btnSizeY;
				iv.setLayoutParams(params);

				if (dp.status == 1)
					iv.setImageResource(R.drawable.icon_ass_circle02);
				else
					iv.setImageResource(R.drawable.icon_ass_circle01);
			}
		}
	}

	/**
	 * Left foot panel, shown when jointShowType is 2, using the items of option id 43 and capped
	 * at 5 buttons.
	 */
	public void initLeftFootJoint(View rootView) {
		FrameLayout leftFootFrameLayout = (FrameLayout) rootView.findViewById(R.id.container_leftfoot);
		RelativeLayout.LayoutParams leftFootLayoutParams = (RelativeLayout.LayoutParams) leftFootFrameLayout.getLayoutParams();
		leftFootLayoutParams.width = (int) (FullButtonLayout.screenSize[0] * density);
		leftFootLayoutParams.height = (int) (FullButtonLayout.screenSize[1] * density);
		if (jointShowType == 2)
			leftFootFrameLayout.setVisibility(View.VISIBLE);
		else
			leftFootFrameLayout.setVisibility(View.INVISIBLE);

		// 设置人体关节图的按钮
		int btnSizeX = (int) (FullButtonLayout.buttonSize[0] * density);
		int btnSizeY = (int) (FullButtonLayout.buttonSize[1] * density);

		Question question = (Question) questions.get(1);
		DataPoint group_dp = null;
		for (Iterator iterator = question.options.iterator(); iterator.hasNext();) {
			DataPoint dp = (DataPoint) iterator.next();
			if (dp.id == 43) {
				group_dp = dp;
				break;
			}
		}

		if (group_dp != null) {
			int size = group_dp.items.size() > 5 ? 5 : group_dp.items.size();
			for (int i = 0; i < size; i++) {
				DataPoint dp = (DataPoint) group_dp.items.get(i);
				ImageView iv = (ImageView) rootView.findViewById(FullButtonLayout.leftFootButtonIds[i]);
				iv.setTag(dp.id);
				iv.setOnClickListener(this);
				int mLeft = (int) (FullButtonLayout.leftFootButtonGroups[i][0] * density - btnSizeX / 2);
				int mTop = (int) (FullButtonLayout.leftFootButtonGroups[i][1] * density - btnSizeY / 2);

				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv.getLayoutParams();
				params.leftMargin = mLeft;
				params.topMargin = mTop;
				params.width = btnSizeX;
				params.height = btnSizeY;
				iv.setLayoutParams(params);

				if (dp.status == 1)
					iv.setImageResource(R.drawable.icon_ass_circle02);
				else
					iv.setImageResource(R.drawable.icon_ass_circle01);
			}
		}
	}

	/**
	 * Right hand panel, shown when jointShowType is 3, using the items of option id 30 and capped
	 * at 10 buttons.
	 */
	public void initRightHandJoint(View rootView) {
		FrameLayout righthandFrameLayout = (FrameLayout) rootView.findViewById(R.id.container_righthand);
		RelativeLayout.LayoutParams righthandLayoutParams = (RelativeLayout.LayoutParams) righthandFrameLayout.getLayoutParams();
		righthandLayoutParams.width = (int) (FullButtonLayout.screenSize[0] * density);
		righthandLayoutParams.height = (int) (FullButtonLayout.screenSize[1] * density);
		if (jointShowType == 3)
			righthandFrameLayout.setVisibility(View.VISIBLE);
		else
			righthandFrameLayout.setVisibility(View.INVISIBLE);

		// 设置人体关节图的按钮
		int btnSizeX = (int) (FullButtonLayout.buttonSize[0] * density);
		int btnSizeY = (int) (FullButtonLayout.buttonSize[1] * density);

		Question question = (Question) questions.get(1);
		DataPoint group_dp = null;
		for (Iterator iterator = question.options.iterator(); iterator.hasNext();) {
			DataPoint dp = (DataPoint) iterator.next();
			if (dp.id == 30) {
				group_dp = dp;
				break;
			}
		}

		if (group_dp != null) {
			int size = group_dp.items.size() > 10 ? 10 : group_dp.items.size();
			for (int i = 0; i < size; i++) {
				DataPoint dp = (DataPoint) group_dp.items.get(i);
				ImageView iv = (ImageView) rootView.findViewById(FullButtonLayout.rightHandButtonIds[i]);
				iv.setTag(dp.id);
				iv.setOnClickListener(this);
				int mLeft = (int) (FullButtonLayout.rightHandButtonGroups[i][0] * density - btnSizeX / 2);
				int mTop = (int) (FullButtonLayout.rightHandButtonGroups[i][1] * density - btnSizeY / 2);

				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv.getLayoutParams();
				params.leftMargin = mLeft;
				params.topMargin = mTop;
				params.width = btnSizeX;
				params.height = btnSizeY;
				iv.setLayoutParams(params);

				if (dp.status == 1)
					iv.setImageResource(R.drawable.icon_ass_circle02);
				else
					iv.setImageResource(R.drawable.icon_ass_circle01);
			}
		}
	}

	/**
	 * Right foot panel, shown when jointShowType is 4, using the items of option id 44 and capped
	 * at 5 buttons.
	 */
	public void initRightFootJoint(View rootView) {
		FrameLayout rightFootFrameLayout = (FrameLayout) rootView.findViewById(R.id.container_rightfoot);
		RelativeLayout.LayoutParams rightFootLayoutParams = (RelativeLayout.LayoutParams) rightFootFrameLayout.getLayoutParams();
		rightFootLayoutParams.width = (int) (FullButtonLayout.screenSize[0] * density);
		rightFootLayoutParams.height = (int) (FullButtonLayout.screenSize[1] * density);
		if (jointShowType == 4)
			rightFootFrameLayout.setVisibility(View.VISIBLE);
		else
			rightFootFrameLayout.setVisibility(View.INVISIBLE);

		// 设置人体关节图的按钮
		int btnSizeX = (int) (FullButtonLayout.buttonSize[0] * density);
		int btnSizeY = (int) (FullButtonLayout.buttonSize[1] * density);

		Question question = (Question) questions.get(1);
		DataPoint group_dp = null;
		for (Iterator iterator = question.options.iterator(); iterator.hasNext();) {
			DataPoint dp = (DataPoint) iterator.next();
			if (dp.id == 44) {
				group_dp = dp;
				break;
			}
		}

		if (group_dp != null) {
			int size = group_dp.items.size() > 5 ? 5 : group_dp.items.size();
			for (int i = 0; i < size; i++) {
				DataPoint dp = (DataPoint) group_dp.items.get(i);
				ImageView iv = (ImageView) rootView.findViewById(FullButtonLayout.rightFootButtonIds[i]);
				iv.setTag(dp.id);
				iv.setOnClickListener(this);
				int mLeft = (int) (FullButtonLayout.rightFootButtonGroups[i][0] * density - btnSizeX / 2);
				int mTop = (int) (FullButtonLayout.rightFootButtonGroups[i][1] * density - btnSizeY / 2);

				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv.getLayoutParams();
				params.leftMargin = mLeft;
				params.topMargin = mTop;
				params.width = btnSizeX;
				params.height = btnSizeY;
				iv.setLayoutParams(params);

				if (dp.status == 1)
					iv.setImageResource(R.drawable.icon_ass_circle02);
				else
					iv.setImageResource(R.drawable.icon_ass_circle01);
			}
		}
	}

}
