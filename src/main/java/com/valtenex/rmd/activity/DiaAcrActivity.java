/*
 * Runs a step-by-step questionnaire on one Android screen. The pages are an intro page, one page
 * per question and a final result page, all held in pageViews and shown by a pager that cannot be
 * swiped. For type-1 questions the page is a joint picker; for other questions it is a
 * single-select list. The step field is the current page index: the bottom buttons move it back,
 * or move it forward once validateCurrentStep passes, and on the second-to-last page they start a
 * background save instead. On the joint page a 3D flip switches between a body view and four
 * close-up panels chosen by jointShowType, and each tapped marker toggles the status of its
 * DataPoint in the first question while counters track how many are selected. The question list,
 * counters, step, panel and report are written to the instance Bundle and read back in onCreate
 * before the pages are rebuilt.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtenex.rmd.FullButtonLayout;
import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.RheumaScorer;
import com.valtenex.rmd.model.ChartData;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.util.Rotate3dAnimation;
import com.valtenex.rmd.widget.CustomPagerView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The lint check is suppressed because buildPages inflates every page layout with a null parent.
 */
@SuppressLint("InflateParams")
public class DiaAcrActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Bottom bar buttons: quit jumps to MainActivity, middle steps one page back, and right
	 * advances, submits or leaves depending on step.
	 */
	private Button quitButton;
	private Button middleButton;
	private Button rightButton;
	private ImageView typeIcon;
	private TextView titleText;

	/**
	 * Scrolling is turned off in onCreate, so pages change only through setCurrentItem calls from
	 * the bottom buttons.
	 */
	CustomPagerView pagerView;
	private BodyPagerAdapter pagerAdapter;

	/**
	 * Raw list of Question, built by RheumaScorer or restored from the Bundle. Every toggle and
	 * init method reads index 0 as the joint question.
	 */
	ArrayList questionList;
	/**
	 * Index into pageViews, where 0 is the intro page and the last index is the result page.
	 * Example: with 6 questions there are 8 pages, so submission happens at step 6 and the result
	 * shows at step 7.
	 */
	int step = 0;
	/**
	 * Filled once by buildPages. Index 1 is read as the joint-picker page by the toggle methods
	 * and onClick.
	 */
	ArrayList pageViews = new ArrayList();
	/**
	 * Scale factor that turns FullButtonLayout coordinates and sizes into pixels in the init
	 * methods.
	 */
	float density;
	/**
	 * Chooses the visible joint panel: 0 body, 1 left hand, 2 left foot, 3 right hand, 4 right
	 * foot. The init methods and the back-button branch compare it against these values.
	 */
	int jointShowType = 0;
	/**
	 * The total goes up and down with every toggle; each side counter changes only with toggles on
	 * its own panel. None of them is recounted from DataPoint.status, so they stay correct only
	 * through toggling and Bundle restore.
	 */
	private int selectedAllJointCount = 0;
	private int selectedLeftHandCount = 0;
	private int selectedLeftFootCount = 0;
	private int selectedRightHandCount = 0;
	private int selectedRightFootCount = 0;

	/**
	 * Null until a report exists. showResult reads its label, and average is compared with 1.0 to
	 * pick the result text and the right-button behaviour on the last page.
	 */
	ChartData reportInfo;

	boolean submitting = false;

	@SuppressLint("HandlerLeak")
	Handler handler = new DiaAcrHandler(this);

	/**
	 * Rotates container vg about its middle from `from` to `to` degrees over 400 ms with an
	 * accelerating rate. First it hides the panel being brought in: view2 (the close-up) when
	 * source is -1 or more, view1 (the body) when source is -1.
	 */
	private void flipJointPanel(ViewGroup vg,final View view1,final View view2,final int source,float from,float to) {
		 // The pivot comes from the container's current size, so it lands on the middle only after
		 // vg has been laid out.
		 final float centerX = vg.getWidth() / 2.0f;//容器宽度的一半 ,获取容器中心点
         final float centerY = vg.getHeight() / 2.0f;//容器高度的一半
         if(source > -1)
        	 view2.setVisibility(View.INVISIBLE);
         else
        	 view1.setVisibility(View.INVISIBLE);
         //定义3D旋转
         Rotate3dAnimation rotation = new Rotate3dAnimation(from, to, centerX, centerY,310, true);
         rotation.setDuration(400);//动画旋转时间
         rotation.setFillAfter(true);//动画执行完后保持画面的状态
         rotation.setInterpolator(new AccelerateInterpolator());//加速
         // The listener gets both panels and source, so it knows which way the flip runs.
         rotation.setAnimationListener(new DiaAcrFlipAnimationListener(DiaAcrActivity.this, vg, view1,view2,source));
         vg.startAnimation(rotation);
	}

	/**
	 * Compares the marker's Integer tag (set to a DataPoint id in initBodyJoint) with every
	 * top-level option of question 0. The matching option flips between status 1 and 0, and
	 * selectedAllJointCount and the marker icon follow. Example: tag 5, status 0, count 3 gives
	 * status 1, count 4 and icon circle02.
	 */
	private void toggleBodyJoint(ImageView view){
		Question quest = (Question) questionList.get(0);
		Iterator<DataPoint> itr = quest.options.iterator();
		while (itr.hasNext()) {
			DataPoint next = itr.next();
			// The tag is unboxed for the comparison, so the view must carry the tag set in
			// initBodyJoint. The loop has no break, so every option with a matching id flips and
			// changes the count.
			if(next.id == (Integer)view.getTag()){
				if(next.status == 1){
					next.status = 0;
					// Keeps the total from going below zero if the counter and the statuses
					// disagree.
					if(selectedAllJointCount>0){
						selectedAllJointCount--;
					}
					view.setImageResource(R.drawable.icon_ass_circle01);
				}else{
					next.status = 1;
					selectedAllJointCount++;
					view.setImageResource(R.drawable.icon_ass_circle02);
				}
			}
		}

		// Refreshes the total shown on the joint page (pageViews index 1) after each tap.
		View page = (View)pageViews.get(1);
		TextView countText = (TextView)page.findViewById(R.id.txt_count);
		countText.setText(String.valueOf(selectedAllJointCount));
	}

	/**
	 * Finds the option of question 0 whose id is 29, then flips the status of its item whose id
	 * equals the tag. The total and the left-hand counter follow. If no such option exists,
	 * nothing changes, not even the count text. The left-hand counter later decides marker j04's
	 * icon when the user goes back to the body.
	 */
	private void toggleLeftHandJoint(ImageView view){
		Iterator<DataPoint> itr2 = ((Question) questionList.get(0)).options.iterator();
		DataPoint target1 = null;
		while (itr2.hasNext()) {
			DataPoint next = itr2.next();
			if(next.id == 29){
				target1 = next;
				break;
			}
		}
		if(target1!=null){
			Iterator<DataPoint> itr3 = target1.items.iterator();
			while (itr3.hasNext()) {
				DataPoint next = itr3.next();
				// Unboxes the tag set by initLeftHandJoint. Every item with that id is flipped.
				if(next.id == (Integer)view.getTag()){
					if(next.status == 1){
						next.status = 0;
						if(selectedAllJointCount>0){
							selectedAllJointCount--;
						}
						if(selectedLeftHandCount>0){
							selectedLeftHandCount--;
						}
						view.setImageResource(R.drawable.icon_ass_circle01);
					}else{
						next.status = 1;
						selectedAllJointCount++;
						selectedLeftHandCount++;
						view.setImageResource(R.drawable.icon_ass_circle02);
					}
				}
			}
			View page = (View)pageViews.get(1);
			TextView countText = (TextView)page.findViewById(R.id.txt_count);
			countText.setText(String.valueOf(selectedAllJointCount));
		}
	}

	/**
	 * Same pattern as the left hand, using the option with id 30 and selectedRightHandCount. That
	 * counter later sets marker j11's icon.
	 */
	private void toggleRightHandJoint(ImageView view){
		Iterator<DataPoint> itr2 = ((Question) questionList.get(0)).options.iterator();
		DataPoint target1 = null;
		while (itr2.hasNext()) {
			DataPoint next = itr2.next();
			if(next.id == 30){
				target1 = next;
				break;
			}
		}
		if(target1 != null){
			Iterator<DataPoint> itr3 = target1.items.iterator();
			while (itr3.hasNext()) {
				DataPoint next = itr3.next();
				if(next.id == (Integer)view.getTag()){
					if(next.status == 1){
						next.status = 0;
						if(selectedAllJointCount>0){
							selectedAllJointCount--;
						}
						// The side counter has its own zero floor, separate from the total's
						// floor.
						if(selectedRightHandCount>0){
							selectedRightHandCount--;
						}
						view.setImageResource(R.drawable.icon_ass_circle01);
					}else{
						next.status = 1;
						selectedAllJointCount++;
						selectedRightHandCount++;
						view.setImageResource(R.drawable.icon_ass_circle02);
					}
				}
			}

			View page = (View)pageViews.get(1);
			TextView countText = (TextView)page.findViewById(R.id.txt_count);
			countText.setText(String.valueOf(selectedAllJointCount));
		}
	}

	/**
	 * Same pattern, using the option with id 43 and selectedLeftFootCount. That counter later sets
	 * marker j07's icon.
	 */
	private void toggleLeftFootJoint(ImageView view){
		Iterator<DataPoint> itr2 = ((Question) questionList.get(0)).options.iterator();
		DataPoint target1 = null;
		while (itr2.hasNext()) {
			DataPoint next = itr2.next();
			if(next.id == 43){
				target1 = next;
				break;
			}
		}
		if(target1!=null){
			Iterator<DataPoint> itr3 = target1.items.iterator();
			while (itr3.hasNext()) {
				DataPoint next = itr3.next();
				if(next.id == (Integer)view.getTag()){
					if(next.status == 1){
						next.status = 0;
						if(selectedAllJointCount>0){
							selectedAllJointCount--;
						}
						if(selectedLeftFootCount>0){
							selectedLeftFootCount--;
						}
						view.setImageResource(R.drawable.icon_ass_circle01);
					}else{
						next.status = 1;
						selectedAllJointCount++;
						selectedLeftFootCount++;
						view.setImageResource(R.drawable.icon_ass_circle02);
					}
				}
			}
			View page = (View)pageViews.get(1);
			TextView countText = (TextView)page.findViewById(R.id.txt_count);
			countText.setText(String.valueOf(selectedAllJointCount));
		}
	}
	/**
	 * Same pattern, using the option with id 44 and selectedRightFootCount. That counter later
	 * sets marker j14's icon.
	 */
	private void toggleRightFootJoint(ImageView view){
		Iterator<DataPoint> itr2 = ((Question) questionList.get(0)).options.iterator();
		DataPoint target1 = null;
		while (itr2.hasNext()) {
			DataPoint next = itr2.next();
			if(next.id == 44){
				target1 = next;
				break;
			}
		}
		if(target1!=null){
			Iterator<DataPoint> itr3 = target1.items.iterator();
			while (itr3.hasNext()) {
				DataPoint next = itr3.next();
				if(next.id == (Integer)view.getTag()){
					if(next.status == 1){
						next.status = 0;
						if(selectedAllJointCount>0){
							selectedAllJointCount--;
						}
						if(selectedRightFootCount>0){
							selectedRightFootCount--;
						}
						view.setImageResource(R.drawable.icon_ass_circle01);
					}else{
						next.status = 1;
						selectedAllJointCount++;
						selectedRightFootCount++;
						view.setImageResource(R.drawable.icon_ass_circle02);
					}
				}
			}
			View page = (View)pageViews.get(1);
			TextView countText = (TextView)page.findViewById(R.id.txt_count);
			countText.setText(String.valueOf(selectedAllJointCount));
		}
	}

	/**
	 * Sets the bottom buttons for the current step. Back is hidden on step 0 and on the last page.
	 * The right button reads "submit" on the second-to-last page and "next" elsewhere before it.
	 * On the last page its label depends on the report. Example with 8 pages: step 6 shows submit,
	 * step 7 hides back.
	 */
	final void updateBottomButtons() {
		if (step == pageViews.size() - 1) {
			middleButton.setVisibility(View.INVISIBLE);
			// reportInfo is dereferenced here, so it must be set before step reaches the last
			// page. An average of exactly 1.0 picks the assess label; any other value picks the
			// know label.
			if(reportInfo.average == 1.0d){//EULAR
				rightButton.setText(getResources().getString(R.string.btn_assess));
			}else{
				rightButton.setText(getResources().getString(R.string.btn_know));
			}
		} else {
			// Steps 1 and above all end up with back visible; only step 0 hides it.
			if (step == 0) {
				middleButton.setVisibility(View.INVISIBLE);
			} else if (step == 1) {
				middleButton.setVisibility(View.VISIBLE);
			} else {
				middleButton.setVisibility(View.VISIBLE);
			}

			if (step == pageViews.size() - 2) {
				rightButton.setText(getResources().getString(R.string.btn_submit));

			} else {
				rightButton.setText(getResources().getString(R.string.btn_next));

			}
		}
	}

	/**
	 * Maps steps 0 to 6 to their title strings. Every other step, including steps past 6, gets the
	 * result title.
	 */
	final void updateTitle() {
		switch (step) {
		case 0:
			this.titleText.setText(getResources().getString(R.string.dia_acr_title));
			break;
		case 1:
			this.titleText.setText(getResources().getString(R.string.dia_acr_step_1));
			break;
		case 2:
			this.titleText.setText(getResources().getString(R.string.dia_acr_step_2));
			break;
		case 3:
			this.titleText.setText(getResources().getString(R.string.dia_acr_step_3));
			break;
		case 4:
			this.titleText.setText(getResources().getString(R.string.dia_acr_step_4));
			break;
		case 5:
			this.titleText.setText(getResources().getString(R.string.dia_acr_step_5));
			break;
		case 6:
			this.titleText.setText(getResources().getString(R.string.dia_acr_step_6));
			break;
		default:
			this.titleText.setText(getResources().getString(R.string.dia_result));
			break;
		}
	}

	/**
	 * Builds pages in this order: intro, one page per question in list order, then the result
	 * page. This gives pageViews.size() == questionList.size() + 2, and the button logic relies on
	 * that sum.
	 */
	private void buildPages() {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		// i is the 0-based question index, which is always one less than the page index of the
		// question's page.
		int i = 0;
		View pageView = layoutInflater.inflate(
				R.layout.page_diaacr_about, null);
		this.pageViews.add(pageView);

		Iterator<Question> itr = questionList.iterator();
		while (itr.hasNext()) {
			Question next = itr.next();
			if (next.type == 1) {
				View jointPageView = layoutInflater.inflate(
						R.layout.page_diagnosis_joint, null);
				TextView countText = (TextView)jointPageView.findViewById(R.id.txt_count);
				// The count comes from selectedAllJointCount, which onCreate may already have
				// restored.
				countText.setText(String.valueOf(selectedAllJointCount));
				Button backBtn = (Button)jointPageView.findViewById(R.id.btn_backbody);
				backBtn.setOnClickListener(this);
				// After a restore with a close-up panel open, the back button must stay visible so
				// the user can return to the body.
				if(jointShowType == 0){
					backBtn.setVisibility(View.INVISIBLE);
				}else{
					backBtn.setVisibility(View.VISIBLE);
				}
				this.pageViews.add(jointPageView);
			} else {
				View localView2 = layoutInflater.inflate(
						R.layout.page_diagnosis_verselect, null);
				TextView titView = (TextView) localView2
						.findViewById(R.id.txt_question_title);

				ListView ckview = (ListView) localView2
						.findViewById(R.id.list_option);

				// The list tag and the adapter's selected index both carry the question index, so
				// the item-click listener can map a tap back to its question.
				ckview.setTag(Integer.valueOf(i));
				SelectOptionAdapter checkItemAdapter =new SelectOptionAdapter(this, this);
				checkItemAdapter.setSelectedIndex(i);
				ckview.setAdapter(checkItemAdapter);
				ckview.setOnItemClickListener(new DiaAcrItemClickListener(this));

				ImageView infoslot = (ImageView)localView2.findViewById(R.id.img_info); 
				ImageView infoframe = (ImageView)localView2.findViewById(R.id.img_info_frame);

				titView.setText(next.title);

				// Questions with id 17 or 18 show an info image in a frame. Every other question
				// sets both to GONE, so they take no space.
				if(next.id==17){ //皮下结节
					infoslot.setVisibility(View.VISIBLE);
					infoframe.setVisibility(View.VISIBLE);
					infoslot.setImageResource(R.drawable.icon_dia_tubercle);
				}else if(next.id==18){ //类风湿因子
					infoslot.setVisibility(View.VISIBLE);
					infoframe.setVisibility(View.VISIBLE);
					infoslot.setImageResource(R.drawable.icon_dia_rf);
				}else{
					infoslot.setVisibility(View.GONE);
					infoframe.setVisibility(View.GONE);
				}

				this.pageViews.add(localView2);
			}
			++i;
		}

		// The result page is added last, so step == pageViews.size() - 1 always means the result.
		this.pageViews.add(layoutInflater.inflate(R.layout.page_diagnosis_result,null));

		// Only fills anything when reportInfo is not null, which happens after restoring a saved
		// report.
		this.showResult();
	}


	/**
	 * Steps 0, 1 and 5 always pass. For other steps where step - 2 < questionList.size(), page
	 * `step` shows question step - 1, and the step passes only if one of its options has status 1.
	 * Otherwise a toast is shown and the user stays. Example: step 3 reads question 2; with every
	 * status at 0 the check returns false. Steps outside that range pass.
	 */
	private boolean validateCurrentStep() {
		if (step == 0) {
			return true;
		} else if (step == 1) {
			return true; 
		} else if (step == 5) {
			return true; 
		} else if (step - 2 < questionList.size()) {//普通问题
			Question quest = (Question) questionList.get(step - 1);
			Iterator<DataPoint> itr = quest.options.iterator();
			while (itr.hasNext()) {
				DataPoint next = itr.next();
				if (next.status == 1) {
					return true;
				}
			}
			showToast(this.getResources().getString(R.string.dia_error_noanswer_sel));
			return false;
		}
		return true;
	}

	/**
	 * Shows a progress message with a fixed text and runs DiaAcrSaveTask on a new thread, so the
	 * save does not block the UI thread. step is not advanced here.
	 */
	private void submitAnswers() {
		showProgressMessage("数据提交中，请稍等...");
		new Thread(new DiaAcrSaveTask(this)).start();
	}


	/**
	 * Fills the result page (the last entry in pageViews) with the report title and label. The
	 * info text is the EULAR-positive message when average is 1.0 and the default message
	 * otherwise.
	 */
	final void showResult() {
		if(this.reportInfo != null){
			View localView = (View) this.pageViews.get(this.pageViews.size() - 1);

			((TextView)localView.findViewById(R.id.txt_title)).setText(getResources().getString(R.string.dia_acr_result_title));

			((TextView)localView.findViewById(R.id.txt_result)).setText(this.reportInfo.label);

			TextView info = (TextView)localView.findViewById(R.id.txt_info);

			if(reportInfo.average==1.0d){
				info.setText(this.getResources().getString(R.string.dia_acr_eular_result_info_yes));
			}else{
				info.setText(this.getResources().getString(R.string.dia_result_info_defualt_no));
			}

		}
	}


	/*****************初始化身体关节*************************************************/
	public void initBodyJoint(View parent){
		// Sizes the body container to FullButtonLayout.screenSize times density and shows it only
		// when jointShowType is 0. It then binds one marker per option of question 0: tag, click
		// listener, centred position and an icon based on status.
		FrameLayout group_body = (FrameLayout)parent.findViewById(R.id.container_body);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) group_body
				.getLayoutParams();
		// The existing LayoutParams object is changed in place; the width and height take effect
		// on the container's next layout.
		params.width = (int) (FullButtonLayout.screenSize[0] * density);
		params.height = (int) (FullButtonLayout.screenSize[1] * density);

		if(jointShowType==0){
			group_body.setVisibility(View.VISIBLE);
		}else{
			group_body.setVisibility(View.INVISIBLE);
		}

		int width = (int) (FullButtonLayout.buttonSize[0] * density);
		int height = (int) (FullButtonLayout.buttonSize[1] * density);
		Question quest = (Question) questionList.get(0);
		int jointCount;
		// Binds at most 14 markers. With fewer options, the remaining markers keep their layout
		// defaults and get no tag or listener.
		if(quest.options.size()>14){
			jointCount = 14;
		}else{
			jointCount = quest.options.size();
		}

		for (int i = 0; i < jointCount; i++) {
			DataPoint dataPoint = (DataPoint) quest.options.get(i);
			ImageView child = (ImageView) parent.findViewById(FullButtonLayout.bodyButtonIds[i]);
			child.setTag(dataPoint.id);
			child.setOnClickListener(this);

			// Each stored coordinate is the marker's centre, so half the button size is
			// subtracted. Example: x 100, density 2, button 15 gives width 30 px and leftMargin
			// 200 - 15 = 185.
			int x = (int) (FullButtonLayout.bodyButtonGroups[i][0]*density - width/2);
			int y = (int) (FullButtonLayout.bodyButtonGroups[i][1]*density - height/2);
			FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) child
					.getLayoutParams();
			params2.leftMargin = x;
			params2.topMargin = y;
			params2.width = width;
			params2.height = height;
			child.setLayoutParams(params2);

			if(dataPoint.status == 1){ //如果之前选中过
				// Markers j04, j07, j11 and j14 open side panels in onClick rather than toggling,
				// so they use icons 07 and 05 instead of 02 and 01.
				if(FullButtonLayout.bodyButtonIds[i] == R.id.btn_body_j04 || FullButtonLayout.bodyButtonIds[i] == R.id.btn_body_j07 || FullButtonLayout.bodyButtonIds[i] == R.id.btn_body_j11 || FullButtonLayout.bodyButtonIds[i] == R.id.btn_body_j14){
					child.setImageResource(R.drawable.icon_ass_circle07);
				}else{
					child.setImageResource(R.drawable.icon_ass_circle02);
				}
			}else{ //未选中
				if(FullButtonLayout.bodyButtonIds[i] == R.id.btn_body_j04 || FullButtonLayout.bodyButtonIds[i] == R.id.btn_body_j07 || FullButtonLayout.bodyButtonIds[i] == R.id.btn_body_j11 || FullButtonLayout.bodyButtonIds[i] == R.id.btn_body_j14){
					child.setImageResource(R.drawable.icon_ass_circle05);
				}else{
					child.setImageResource(R.drawable.icon_ass_circle01);
				}
			}

		}

	}


	/*****************初始化左手关节*************************************************/
	public void initLeftHandJoint(View parent){
		// Sizes the left-hand container like the body and shows it only when jointShowType is 1.
		// It binds up to 10 markers to the items of the option with id 29. If that option is
		// absent, only the size and visibility are set.
		FrameLayout group_lefthand = (FrameLayout)parent.findViewById(R.id.container_lefthand);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) group_lefthand	.getLayoutParams();
		params.width = (int) (FullButtonLayout.screenSize[0] * density);
		params.height = (int) (FullButtonLayout.screenSize[1] * density);

		if(jointShowType==1){
			group_lefthand.setVisibility(View.VISIBLE);
		}else{
			group_lefthand.setVisibility(View.INVISIBLE);
		}

		int width = (int) (FullButtonLayout.buttonSize[0] * density);
		int height = (int) (FullButtonLayout.buttonSize[1] * density);
		Iterator<DataPoint> itr = ((Question) questionList.get(0)).options.iterator();
		DataPoint target = null;
		while (itr.hasNext()) {
			DataPoint next = itr.next();
			if(next.id == 29){
				target = next;
				break;
			}
		}

		if(target!=null){
			int jointCount;
			if(target.items.size()>10){
				jointCount = 10;
			}else{
				jointCount = target.items.size();
			}

			for (int i = 0; i < jointCount; i++) {
				DataPoint dataPoint = (DataPoint) target.items.get(i);
				// Marker i is paired with item i in list order, so each marker's id tag and
				// position depend on the order of the items.
				ImageView child = (ImageView) parent.findViewById(FullButtonLayout.leftHandButtonIds[i]);
				child.setTag(dataPoint.id);
				child.setOnClickListener(this);

				int x = (int) (FullButtonLayout.leftHandButtonGroups[i][0]*density - width/2);
				int y = (int) (FullButtonLayout.leftHandButtonGroups[i][1]*density - height/2);
				FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) child
						.getLayoutParams();
				params2.leftMargin = x;
				params2.topMargin = y;
				params2.width = width;
				params2.height = height;
				child.setLayoutParams(params2);

				if(dataPoint.status == 1){ //如果之前选中过
					child.setImageResource(R.drawable.icon_ass_circle02);
				}else{ //未选中
					child.setImageResource(R.drawable.icon_ass_circle01);
				}
			}
		}
	}

	/*****************初始化右手关节*************************************************/
	public void initRightHandJoint(View parent){
		// Same as the left hand for the option with id 30, shown only when jointShowType is 3,
		// with up to 10 markers.
		FrameLayout group_righthand = (FrameLayout)parent.findViewById(R.id.container_righthand);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) group_righthand	.getLayoutParams();
		params.width = (int) (FullButtonLayout.screenSize[0] * density);
		params.height = (int) (FullButtonLayout.screenSize[1] * density);

		if(jointShowType==3){
			group_righthand.setVisibility(View.VISIBLE);
		}else{
			group_righthand.setVisibility(View.INVISIBLE);
		}

		int width = (int) (FullButtonLayout.buttonSize[0] * density);
		int height = (int) (FullButtonLayout.buttonSize[1] * density);
		Iterator<DataPoint> itr = ((Question) questionList.get(0)).options.iterator();
		DataPoint target = null;
		while (itr.hasNext()) {
			DataPoint next = itr.next();
			if(next.id == 30){
				target = next;
				break;
			}
		}

		if(target!=null){
			int jointCount;
			if(target.items.size()>10){
				jointCount = 10;
			}else{
				jointCount = target.items.size();
			}

			for (int i = 0; i < jointCount; i++) {
				DataPoint dataPoint = (DataPoint) target.items.get(i);
				ImageView child = (ImageView) parent.findViewById(FullButtonLayout.rightHandButtonIds[i]);
				child.setTag(dataPoint.id);
				child.setOnClickListener(this);

				int x = (int) (FullButtonLayout.rightHandButtonGroups[i][0]*density - width/2);
				int y = (int) (FullButtonLayout.rightHandButtonGroups[i][1]*density - height/2);
				FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) child
						.getLayoutParams();
				params2.leftMargin = x;
				params2.topMargin = y;
				params2.width = width;
				params2.height = height;
				child.setLayoutParams(params2);

				if(dataPoint.status == 1){ //如果之前选中过
					child.setImageResource(R.drawable.icon_ass_circle02);
				}else{ //未选中
					child.setImageResource(R.drawable.icon_ass_circle01);
				}
			}
		}
	}

	/*****************初始化左足关节*************************************************/
	public void initLeftFootJoint(View parent){
		// Same pattern for the option with id 43, shown only when jointShowType is 2, with up to 5
		// markers.
		FrameLayout group_leftfoot = (FrameLayout)parent.findViewById(R.id.container_leftfoot);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) group_leftfoot	.getLayoutParams();
		params.width = (int) (FullButtonLayout.screenSize[0] * density);
		params.height = (int) (FullButtonLayout.screenSize[1] * density);

		if(jointShowType==2){
			group_leftfoot.setVisibility(View.VISIBLE);
		}else{
			group_leftfoot.setVisibility(View.INVISIBLE);
		}

		int width = (int) (FullButtonLayout.buttonSize[0] * density);
		int height = (int) (FullButtonLayout.buttonSize[1] * density);
		Iterator<DataPoint> itr = ((Question) questionList.get(0)).options.iterator();
		DataPoint target = null;
		while (itr.hasNext()) {
			DataPoint next = itr.next();
			if(next.id == 43){
				target = next;
				break;
			}
		}

		if(target!=null){
			int jointCount;
			if(target.items.size()>5){
				jointCount = 5;
			}else{
				jointCount = target.items.size();
			}

			for (int i = 0; i < jointCount; i++) {
				DataPoint dataPoint = (DataPoint) target.items.get(i);
				ImageView child = (ImageView) parent.findViewById(FullButtonLayout.leftFootButtonIds[i]);
				child.setTag(dataPoint.id);
				child.setOnClickListener(this);

				int x = (int) (FullButtonLayout.leftFootButtonGroups[i][0]*density - width/2);
				int y = (int) (FullButtonLayout.leftFootButtonGroups[i][1]*density - height/2);
				FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) child
						.getLayoutParams();
				params2.leftMargin = x;
				params2.topMargin = y;
				params2.width = width;
				params2.height = height;
				child.setLayoutParams(params2);

				if(dataPoint.status == 1){ //如果之前选中过
					child.setImageResource(R.drawable.icon_ass_circle02);
				}else{ //未选中
					child.setImageResource(R.drawable.icon_ass_circle01);
				}
			}
		}
	}

	/*****************初始化右足关节*************************************************/
	public void initRightFootJoint(View parent){
		// Same pattern for the option with id 44, shown only when jointShowType is 4, with up to 5
		// markers.
		FrameLayout group_rightfoot = (FrameLayout)parent.findViewById(R.id.container_rightfoot);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) group_rightfoot	.getLayoutParams();
		params.width = (int) (FullButtonLayout.screenSize[0] * density);
		params.height = (int) (FullButtonLayout.screenSize[1] * density);

		if(jointShowType==4){
			group_rightfoot.setVisibility(View.VISIBLE);
		}else{
			group_rightfoot.setVisibility(View.INVISIBLE);
		}

		int width = (int) (FullButtonLayout.buttonSize[0] * density);
		int height = (int) (FullButtonLayout.buttonSize[1] * density);
		Iterator<DataPoint> itr = ((Question) questionList.get(0)).options.iterator();
		DataPoint target = null;
		while (itr.hasNext()) {
			DataPoint next = itr.next();
			if(next.id == 44){
				target = next;
				break;
			}
		}

		if(target!=null){
			int jointCount;
			if(target.items.size()>5){
				jointCount = 5;
			}else{
				jointCount = target.items.size();
			}

			for (int i = 0; i < jointCount; i++) {
				DataPoint dataPoint = (DataPoint) target.items.get(i);
				ImageView child = (ImageView) parent.findViewById(FullButtonLayout.rightFootButtonIds[i]);
				child.setTag(dataPoint.id);
				child.setOnClickListener(this);

				int x = (int) (FullButtonLayout.rightFootButtonGroups[i][0]*density - width/2);
				int y = (int) (FullButtonLayout.rightFootButtonGroups[i][1]*density - height/2);
				FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) child
						.getLayoutParams();
				params2.leftMargin = x;
				params2.topMargin = y;
				params2.width = width;
				params2.height = height;
				child.setLayoutParams(params2);

				if(dataPoint.status == 1){ //如果之前选中过
					child.setImageResource(R.drawable.icon_ass_circle02);
				}else{ //未选中
					child.setImageResource(R.drawable.icon_ass_circle01);
				}
			}
		}
	}

	/**
	 * Routes every click by view id. Ordinary joint markers toggle selections, four body markers
	 * open side panels, btn_backbody returns to the body, and the bottom bar buttons navigate.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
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
			this.toggleBodyJoint((ImageView)v);
			break;
		// Before flipping back, the body marker for the open side gets icon 07 if that side has
		// any selection and 05 if it has none. The else branch covers jointShowType 4 and any
		// other value.
		case R.id.btn_backbody:
			View page = (View)pageViews.get(1);
			ViewGroup group_joint = (ViewGroup)page.findViewById(R.id.container_joint);
			View circleView = page.findViewById(R.id.container_body);
			View annularView = null;

			if(jointShowType == 1){
				annularView = page.findViewById(R.id.container_lefthand);
				ImageView item = (ImageView)page.findViewById(R.id.btn_body_j04);
				if(selectedLeftHandCount>0){
					item.setImageResource(R.drawable.icon_ass_circle07);
				}else{
					item.setImageResource(R.drawable.icon_ass_circle05);
				}
			}else if(jointShowType == 2){
				annularView = page.findViewById(R.id.container_leftfoot);
				ImageView item = (ImageView)page.findViewById(R.id.btn_body_j07);
				if(selectedLeftFootCount>0){
					item.setImageResource(R.drawable.icon_ass_circle07);
				}else{
					item.setImageResource(R.drawable.icon_ass_circle05);
				}
			}else if(jointShowType == 3){
				annularView = page.findViewById(R.id.container_righthand);
				ImageView item = (ImageView)page.findViewById(R.id.btn_body_j11);
				if(selectedRightHandCount>0){
					item.setImageResource(R.drawable.icon_ass_circle07);
				}else{
					item.setImageResource(R.drawable.icon_ass_circle05);
				}
			}else{
				annularView = page.findViewById(R.id.container_rightfoot);
				ImageView item = (ImageView)page.findViewById(R.id.btn_body_j14);
				if(selectedRightFootCount>0){
					item.setImageResource(R.drawable.icon_ass_circle07);
				}else{
					item.setImageResource(R.drawable.icon_ass_circle05);
				}
			}

			// Source -1 hides the body panel, and the 360 to 270 angles run the flip opposite to
			// the 0 to 90 flip used for opening.
			flipJointPanel(group_joint,circleView,annularView,-1,360f,270f);
			//切换回身体视图
			jointShowType = 0;
			v.setVisibility(View.INVISIBLE);
			break;
		// jointShowType is set before the flip so saved state and initLeftHandJoint see the new
		// panel.
		case R.id.btn_body_j04: //切换到左手
			jointShowType = 1;
			View pagehl = (View)pageViews.get(1);
			ViewGroup group_joint_hl = (ViewGroup)pagehl.findViewById(R.id.container_joint);
			View circleView_hl = pagehl.findViewById(R.id.container_body);
			View annularView_hl = pagehl.findViewById(R.id.container_lefthand);
			flipJointPanel(group_joint_hl,circleView_hl,annularView_hl,1,0f,90f);
			break;
		case R.id.btn_body_j07: //切换到左脚
			jointShowType = 2;
			View pagelf = (View)pageViews.get(1);
			ViewGroup group_joint_lf = (ViewGroup)pagelf.findViewById(R.id.container_joint);
			View circleView_lf = pagelf.findViewById(R.id.container_body);
			View annularView_lf = pagelf.findViewById(R.id.container_leftfoot);
			flipJointPanel(group_joint_lf,circleView_lf,annularView_lf,1,0f,90f);
			break;
		case R.id.btn_body_j11: //切换到右手
			jointShowType = 3;
			View pagehr = (View)pageViews.get(1);
			ViewGroup group_joint_hr = (ViewGroup)pagehr.findViewById(R.id.container_joint);
			View circleView_hr = pagehr.findViewById(R.id.container_body);
			View annularView_hr = pagehr.findViewById(R.id.container_righthand);
			flipJointPanel(group_joint_hr,circleView_hr,annularView_hr,1,0f,90f);
			break;
		case R.id.btn_body_j14: //切换到右脚
			jointShowType = 4;
			View pagerf = (View)pageViews.get(1);
			ViewGroup group_joint_rf = (ViewGroup)pagerf.findViewById(R.id.container_joint);
			View circleView_rf = pagerf.findViewById(R.id.container_body);
			View annularView_rf = pagerf.findViewById(R.id.container_rightfoot);
			flipJointPanel(group_joint_rf,circleView_rf,annularView_rf,1,0f,90f);
			break;
		case R.id.btn_lefthand_j01:
		case R.id.btn_lefthand_j02:
		case R.id.btn_lefthand_j03:
		case R.id.btn_lefthand_j04:
		case R.id.btn_lefthand_j05:
		case R.id.btn_lefthand_j06:
		case R.id.btn_lefthand_j07:
		case R.id.btn_lefthand_j08:
		case R.id.btn_lefthand_j09:
		case R.id.btn_lefthand_j10:
			toggleLeftHandJoint((ImageView)v);
			break;
		// Before the last page, the right button advances only if validateCurrentStep passes, and
		// on the second-to-last page it submits instead of advancing. On the last page it leaves:
		// an average of 1.0 opens AssDas28HaqAboutActivity and calls finishSelf(false); otherwise
		// the activity finishes.
		case R.id.btn_right_bottom:
			if (step < pageViews.size() - 1) {
				if(validateCurrentStep()==true){
					if (step == pageViews.size() - 2) {
						submitAnswers();
					}else {
						step+=1;
						updateBottomButtons();
						pagerView.setCurrentItem(step,true);
					}
				}

			} else {
				if(reportInfo.average == 1.0d){//是EULAR标准
					startActivity(new Intent(this,AssDas28HaqAboutActivity.class));
					finishSelf(false);
				}else{
					finish();
				}
			}
			break;
		// Going back skips validation and never goes below step 0.
		case R.id.btn_middle_bottom:
			if (step > 0) {
				--step;
				updateBottomButtons();
				pagerView.setCurrentItem(step,true);
			}
			break;
		// FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing MainActivity in the
		// task, including this one.
		case R.id.btn_quit_bottom:
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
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
			toggleRightHandJoint((ImageView)v);
			break;
		case R.id.btn_leftfoot_j01:
		case R.id.btn_leftfoot_j02:
		case R.id.btn_leftfoot_j03:
		case R.id.btn_leftfoot_j04:
		case R.id.btn_leftfoot_j05:
			toggleLeftFootJoint((ImageView)v);
			break;
		case R.id.btn_rightfoot_j01:
		case R.id.btn_rightfoot_j02:
		case R.id.btn_rightfoot_j03:
		case R.id.btn_rightfoot_j04:
		case R.id.btn_rightfoot_j05:
			toggleRightFootJoint((ImageView)v);
			break;
		default:
			break;
		}

	}

	/**
	 * Order matters here. The questions, counters, jointShowType, step and report must be in place
	 * before buildPages. updateBottomButtons needs the built pages. The adapter is set after
	 * pageViews is filled.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diagnosis_operation);

		quitButton = (Button) findViewById(R.id.btn_quit_bottom);
		quitButton.setOnClickListener(this);
		quitButton.setBackgroundResource(R.drawable.style_topbtn_menu);

		middleButton = (Button) findViewById(R.id.btn_middle_bottom);
		middleButton.setOnClickListener(this);
		middleButton.setVisibility(View.INVISIBLE);

		rightButton = (Button) findViewById(R.id.btn_right_bottom);
		rightButton.setOnClickListener(this);

		middleButton.setText(getResources().getString(R.string.btn_last));
		rightButton.setText(getResources().getString(R.string.btn_next));

		pagerView = (CustomPagerView) findViewById(R.id.pagerview_dia);
		// With swiping off, the user cannot skip validateCurrentStep by swiping between pages.
		pagerView.setCanScroll(false);

		typeIcon = (ImageView) findViewById(R.id.icon_type);
		typeIcon.setVisibility(View.VISIBLE);
		typeIcon.setImageResource(R.drawable.icon_diagnosis);

		titleText = (TextView) findViewById(R.id.txt_title);


		// A fresh start builds new questions with every counter at 0. A restart reads back what
		// onSaveInstanceState wrote.
		if(savedInstanceState==null){
			questionList = RheumaScorer.buildQuestions();
		}else{   //恢复保存的状态
			questionList = (ArrayList) savedInstanceState
					.getSerializable("question_list");
			jointShowType = savedInstanceState.getInt("joint_show_type", 0);// 0身体 1左手 2左足 3右手 4右足
			selectedAllJointCount = savedInstanceState.getInt("selected_all_joint_count", 0);
			selectedLeftHandCount = savedInstanceState.getInt("selected_lefthand_joint_count", 0);
			selectedLeftFootCount = savedInstanceState.getInt("selected_leftfoot_joint_count", 0);
			selectedRightHandCount = savedInstanceState.getInt("selected_righthand_joint_count", 0);
			selectedRightFootCount = savedInstanceState.getInt("selected_rightfoot_joint_count", 0);
			this.step = savedInstanceState.getInt("step", 0);

			// Gives null when no report was saved, so showResult and the last-page checks see no
			// report.
			this.reportInfo = (ChartData)savedInstanceState.getSerializable("userdiagnosisreport_info");
		}

		this.buildPages();
		this.updateBottomButtons();
		this.updateTitle();

		this.pagerAdapter = new BodyPagerAdapter(this);
		pagerView.setAdapter(pagerAdapter);

		pagerView.setOnPageChangeListener(new DiaAcrPageChangeListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Returns true for every key, so back, volume up and all other keys are consumed and never
	 * reach the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_VOLUME_UP:
			return true;
		case KeyEvent.KEYCODE_BACK:
			return true;
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Writes the keys that onCreate reads back, so the key names must match. The question list is
	 * stored whole, together with each DataPoint status. The report is stored only when it exists.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putSerializable("question_list", this.questionList);
		outState.putInt("joint_show_type", jointShowType);// 0身体 1左手 2左足 3右手 4右足
		outState.putInt("selected_all_joint_count", selectedAllJointCount);
		outState.putInt("selected_lefthand_joint_count", selectedLeftHandCount);
		outState.putInt("selected_leftfoot_joint_count", selectedLeftFootCount);
		outState.putInt("selected_righthand_joint_count", selectedRightHandCount);
		outState.putInt("selected_rightfoot_joint_count", selectedRightFootCount);
		outState.putInt("step", this.step);
		if (this.reportInfo != null) {
			outState.putSerializable("userdiagnosisreport_info", this.reportInfo);
		}
	}

}
