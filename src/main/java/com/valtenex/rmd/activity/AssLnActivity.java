/*
 * Runs a three-part assessment screen in a pager that cannot be swiped: option pages built from
 * the generated questions, a photo page, then a result page, with `step` moved only by the bottom
 * buttons in onClick. onCreate must look up views, restore or build state, build the pages, then
 * set buttons, title and pager, because buildPages reads questions, answerPics and the result-page
 * views. submitData shows progress and starts a background thread, and submitEvaluation reports
 * its outcome to the handler as message 1 or as message 2 with an error text. answerPics and
 * bitmapCache are shared by the photo adapter, the result page and onDestroy, and
 * onSaveInstanceState keeps step, the editing flag, questions, photos and the report across
 * recreation.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.EvaluateService;
import com.valtenex.rmd.api.FileUploadService;
import com.valtenex.rmd.assessment.EvaluateReportStore;
import com.valtenex.rmd.assessment.ReportUtil;
import com.valtenex.rmd.dialog.FullPicDialog;
import com.valtenex.rmd.dialog.LnSelectDialog;
import com.valtenex.rmd.dialog.PhotoSelectDialog;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.FileInfo;
import com.valtenex.rmd.model.PagedList;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.widget.BlockListView;
import com.valtenex.rmd.widget.CustomPagerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@SuppressLint("InflateParams")
public class AssLnActivity extends BaseActivity implements View.OnClickListener {

	// 控件
	private TextView	titleView		= null;	// 标题
	private ImageView	typeIcon		= null;
	private Button		quitButton		= null;	// 关闭
	private Button		leftButton		= null;	// 左侧按钮
	private Button		middleButton	= null;	// 中间按钮
	private Button		rightButton		= null;	// 右侧按钮
	private Button		rightTopButton	= null;	// 右上侧按钮

	private TextView	infoView		= null;
	private ListView	resultList		= null;	// 结果

	// 页面
	private AssLnAdapter	resultAdapter	= null;
	/**
	 * Swiping is turned off in initViews, so the visible page changes only through the
	 * setCurrentItem calls that accompany each change of step.
	 */
	CustomPagerView			pager			= null;
	private AssLnPagerAdapter	pagerAdapter	= null;
	
	/**
	 * showResult fills the result page only while this is non-null; restoreState reads it back
	 * from saved state when one was saved.
	 */
	EvaluateResult			report			= null;	// 数据信息
	/**
	 * True on a fresh start and cleared just before submitting; updateButtons uses it to pick the
	 * middle label on step 0 and to show or hide the save button on step 1.
	 */
	boolean					editing			= false;						// 是否编辑
	private PromptDialog	confirmDialog	= null;							// 确认对话框
	//照片
	PhotoSelectDialog imageChooser=null;
	/**
	 * Set by measurePicSize from the placeholder bitmap in the photo item layout.
	 */
	int picWidth;
	int picHeight;
	private View			picLayout		= null;						// 图片布局
	private BlockListView				uploadList		= null;									// 图片列表
	private BlockListView				resultPicList	= null;									// 图片列表
	int						counter			= 0;
	private LnPhotoAdapter			picAdapter		= null;									// 图片适配器
	/**
	 * FileInfo entries; addAnswerPic keeps at most four of them, with no two sharing a file name.
	 */
	ArrayList				answerPics		= null;									// 图片数据，FileInfo
	/**
	 * Keyed by FileInfo.fileName; removeAnswerPic and onDestroy recycle the bitmaps they drop from
	 * it.
	 */
	HashMap					bitmapCache		= new HashMap();						// 图片缓存

	
	/**
	 * Index of the pager page on screen; pages.size() - 1 is always the result page because
	 * buildPages adds it last.
	 */
	int						step			= 0;									// 当前步骤
	ArrayList<Question>			questions=null;//问题。
	ArrayList<View>					pages			= new ArrayList<View>();	// 页面列表
	LnSelectDialog		optionPicker	= null;									// 选项选择器
	/**
	 * Created on first use by showInfoResult, which appends the chosen descriptions to it.
	 */
	ArrayList<PagedList> resultItems=null;
	FullPicDialog			dataHelper		= null;

	private EvaluateService				uploadTask		= null;
	private FileUploadService				downloadTask	= null;

	@SuppressLint("HandlerLeak")
	private Handler			handler			= new LnHandler(this);

	/**
	 * Reuses one picker dialog across calls. Position 2 opens it in mode 3 and any other position
	 * in mode 4, and the listener is given this activity, the position and the list.
	 */
	protected void onOptionSelected(DataPoint option, int position, AdapterView list) {
		if (optionPicker == null) {
			optionPicker = new LnSelectDialog(this);
		}
		
		optionPicker.setTitle(option.label);
		optionPicker.setSelectListener(new LnOptionClickListener(this,position,list));
		if (position == 2) {
			optionPicker.show(3,questions);
		} else {
			optionPicker.show(4,questions);
		}
	}

	/**
	 * 清除与所选项冲突的其他选项状态
	 */
	protected void clearOtherOptions(Question question, int position) {
		// Positions 0, 1 and 5 are exclusive, so every other option is reset. Position 2 resets
		// indexes 0 to 5 and 9 onward except itself and 4, which leaves 6 to 8 as they were.
		// Position 3 resets 0 to 8 except 3 and 4. Any other position resets only 0, 1 and 5.
		// Example with 12 options and position 3: indexes 0, 1, 2, 5, 6, 7 and 8 go to 0, while 4
		// and 9 to 11 stay. The question needs at least 6 options, or 9 for position 3, or get
		// throws.
		if (position == 0 || position == 1 || position == 5) {
			for (int i = 0; i < question.options.size(); i++) {
				DataPoint item = (DataPoint) question.options.get(i);
				if (position != i) {
					item.status=0;
				}
			}
		} 
		
		else if (position == 2 || position == 3) {
			if (position == 2) {
				for (int i = 0; i < 6; i++) {
					DataPoint item = (DataPoint) question.options.get(i);
					if (position != i && i != 4) {
						item.status=0;
					}
				}
				for (int i = 9; i < question.options.size(); i++) {
					DataPoint item = (DataPoint) question.options.get(i);
					if (position != i && i != 4) {
						item.status=0;
					}
				}
			} else {
				for (int i = 0; i < 9; i++) {
					DataPoint item = (DataPoint) question.options.get(i);
					if (position != i && i != 4) {
						item.status=0;
					}
				}
			}
		} 
		else {
			// 清空第0、1、5项
			for (int i = 0; i < 6; i++) {
				DataPoint item = (DataPoint) question.options.get(i);
				if (i==0||i==1||i==5) {
					item.status=0;
				}
			}
		}
	}

	void removeAnswerPic(int index) {
		// Indexes past the end are ignored. The bitmap is recycled before the entry is dropped,
		// and the cache key is removed so no later lookup can return a recycled bitmap.
		if (index > answerPics.size() - 1) {
			return;
		}
		FileInfo info = (FileInfo) answerPics.get(index);
		Bitmap bitmap = (Bitmap) bitmapCache.get(info.fileName);
		if (bitmap != null) {
			bitmap.recycle();
		}
		bitmapCache.remove(info.fileName);
		answerPics.remove(index);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the photo chooser together with a callback that holds this
		// activity; the chooser exists only after setupPicList has run from buildPages.
		if (imageChooser != null) {
			imageChooser.onActivityResult(requestCode, resultCode, data,new LnListCallback(this));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 获取初始数据
	 */
	private void restoreState(Bundle savedInstanceState) {
		// A fresh start builds the questions and turns editing on. On recreation every value comes
		// from the keys written in onSaveInstanceState, and report stays null if none was saved.
		if (savedInstanceState == null) {
			questions = ReportUtil.buildTypeQuestions();
			editing = true;
			if (answerPics == null) {
				answerPics = new ArrayList();
			}
		} else {
			step = savedInstanceState.getInt("step", 0);
			editing = savedInstanceState.getBoolean("is_editing", false);
			answerPics=(ArrayList)savedInstanceState.getSerializable("answerpicinfo_list");
			questions=(ArrayList)savedInstanceState.getSerializable("question_info");
			report =(EvaluateResult) savedInstanceState.getSerializable("userevaluatereport_info");
		}
	}

	/**
	 * 设置图片列表的点击回调
	 */
	private void setPicListListener(BlockListView list) {
		// The upload list and the result picture list each get their own instance of the same
		// click listener type.
		list.setOnItemClickListener(new LnPhotoClickListener(this));
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		quitButton = (Button) findViewById(R.id.btn_quit_bottom);
		quitButton.setOnClickListener(this);
		quitButton.setBackgroundResource(R.drawable.style_topbtn_back);

		leftButton = (Button) findViewById(R.id.btn_left_bottom);
		leftButton.setText(getResources().getString(R.string.btn_introduce));
		leftButton.setBackgroundResource(R.drawable.style_btn_orange_short);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);

		middleButton = (Button) findViewById(R.id.btn_middle_bottom);
		middleButton.setText(getResources().getString(R.string.btn_uploadimg));
		middleButton.setBackgroundResource(R.drawable.style_btn_blue_short);
		middleButton.setVisibility(View.VISIBLE);
		middleButton.setOnClickListener(this);

		rightButton = (Button) findViewById(R.id.btn_right_bottom);
		rightButton.setText(getResources().getString(R.string.btn_select));
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);

		rightTopButton = (Button) findViewById(R.id.btn_right);
		rightTopButton.setOnClickListener(this);
		rightTopButton.setVisibility(View.INVISIBLE);

		pager = (CustomPagerView) findViewById(R.id.pagerview_ass);
		// Scrolling is off, so a swipe can never change the page without also changing step.
		pager.setCanScroll(false);
		typeIcon = (ImageView) findViewById(R.id.icon_type);
		typeIcon.setVisibility(View.VISIBLE);
		typeIcon.setImageResource(R.drawable.icon_assess);
		titleView = (TextView) findViewById(R.id.txt_title);
		titleView.setText(getResources().getString(R.string.ass_ln_step_0));
	}

	/**
	 * 保存评估报告，并通过handler通知结果
	 */
	void submitEvaluation(boolean upload) {
		// Status 1 posts message 1. Status -1 and -2 each pick their own error text, and any other
		// value picks the default one; every failure posts message 2 with that text in obj,
		// leaving all screen updates to the handler.
		EvaluateReportStore store = new EvaluateReportStore();
		int status = store.saveAndQueue(report, upload);
		// The progress shown by submitData is closed before either message is posted.
		dismissProgress();
		
		if(status==1){
			Message msg=handler.obtainMessage();
			msg.what=1;
			handler.sendMessage(msg);
		}else{
			String errmsg="";
			switch(status){
			case -1:
				errmsg=getResources().getString(R.string.oper_error_save);
				break;
			case -2:
				errmsg=getResources().getString(R.string.oper_error_moresyndata);
				break;
			default:
				errmsg=getResources().getString(R.string.oper_error_default);
				break;
			}
			//更新数据错误
			Message msg=handler.obtainMessage();
			msg.obj=errmsg;
			msg.what=2;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 创建页面
	 */
	private void buildPages() {
		// Pages are added in a fixed order: question pages, then the upload page, then the result
		// page. Only questions with type 7 and id 116 get a page, and both the page and its grid
		// are tagged with the question's index k.
		LayoutInflater inflater = LayoutInflater.from(this);
		// 问题页
		
		for (int k=0;k<questions.size();k++) {
			Question item=(Question)questions.get(k);
			if (item.type==7&&item.id==116) {
				View page = inflater.inflate(R.layout.page_assln_horselect, null);			
				page.setTag(k);
				
				TextView title = (TextView) page.findViewById(R.id.txt_question_title);
				title.setText(item.title);

				GridView gv = (GridView) page.findViewById(R.id.gv_option_list);
				gv.setTag(k);
				AssLnOptionAdapter adapter = new AssLnOptionAdapter(this, this);
				adapter.setPosition(k);
				gv.setAdapter(adapter);
				gv.setOnItemClickListener(new LnItemClickListener(this));

				pages.add(page);
			}
			
		}
		// 上传图片页
		View page = inflater.inflate(R.layout.page_assln_uploadimg, null);
		TextView title = (TextView) page.findViewById(R.id.txt_question_title);
		title.setText(getResources().getString(R.string.ass_ln_uploadimg_title));
		
		uploadList = (BlockListView) page.findViewById(R.id.list_pic);
		setPicListListener(uploadList);
		// setupPicList must run before refreshPicList, which hands the list to picAdapter.
		measurePicSize();
		setupPicList();
		refreshPicList();
		pages.add(page);

		// 查询结果页
		View resultPage = inflater.inflate(R.layout.page_assln_result, null);
		picLayout = resultPage.findViewById(R.id.layout_pic);
		picLayout.setVisibility(View.GONE);
		resultPicList = (BlockListView) resultPage.findViewById(R.id.list_pic);
		setPicListListener(resultPicList);
		resultList = (ListView) resultPage.findViewById(R.id.list_info);
		resultList.setVisibility(View.GONE);
		infoView = (TextView) resultPage.findViewById(R.id.txt_info);
		pages.add(resultPage);

		// Runs last, after the result-page views are found, because showResult writes into them.
		showResult();
	}

	/**
	 * 增加回答图片
	 * 
	 * @param path
	 *            照片路径
	 */
	final void addAnswerPic(String path) {
		// The path is dropped when four pictures are already held or when one with the same file
		// name exists; otherwise it is appended with a ".jpg" extension. Example: holding a, b and
		// c, adding b changes nothing, adding d makes four, and adding e after that changes
		// nothing.
		if (answerPics.size() < 4) {
			Iterator iter = answerPics.iterator();
			while (iter.hasNext()) {
				FileInfo info = (FileInfo) iter.next();
				if (!TextUtils.isEmpty(info.fileName) && info.fileName.length() > 0 && info.fileName.equals(path)) {
					return;
				}
			}
		} else {
			return;
		}

		FileInfo info = new FileInfo();
		info.fileName = path;
		info.fileExt = ".jpg";
		answerPics.add(info);
	}

	/**
	 * 测量图片尺寸
	 */
	private void measurePicSize() {
		// The item layout is inflated only to read the size of its frame image; a drawable that is
		// not a BitmapDrawable throws ClassCastException here.
		LayoutInflater inflater = LayoutInflater.from(this);
		View item = inflater.inflate(R.layout.item_untowardeffectpic, null);
		ImageView imageVeiw = (ImageView) item.findViewById(R.id.img_frame);
		Drawable drawable=imageVeiw.getDrawable();
		Bitmap bm=((BitmapDrawable)drawable).getBitmap();
		picWidth = bm.getWidth();
		picHeight = bm.getHeight();
	}

	/**
	 * 初始化图片列表
	 */
	private void setupPicList() {
		// An existing adapter is reused, so the same adapter is shared by the upload list and,
		// later, the result picture list.
		if (picAdapter == null) {
			picAdapter = new LnPhotoAdapter(this);
		}
		uploadList.setAdapter(picAdapter);
		imageChooser=new PhotoSelectDialog(this);
	}

	/**
	 * 刷新照片列表
	 */
	final void refreshPicList() {
		// The copy lets the adapter get an extra null entry without touching answerPics. That
		// entry is added only off the result page and below four pictures. Example: with 2
		// pictures on step 1 the adapter gets 3 items, the last one null; on the result page it
		// gets 2.
		ArrayList<FileInfo> list = new ArrayList<FileInfo>(answerPics);
		if (step != pages.size() - 1 && answerPics.size() < 4) {
			list.add(null);
		}
		picAdapter.setItems(list);
	}

	/**
	 * 设置ViewPager
	 */
	private void setupPager() {
		// The page-change listener is given this activity.
		pagerAdapter = new AssLnPagerAdapter(this);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new LnPageChangeListener(this));
	}

	/**
	 * 更新按钮显示
	 */
	final void updateButtons() {
		// On the result page, left and middle are hidden and right becomes the consult button.
		// Step 0 shows all three buttons again, which matters after returning from step 1. Step 1
		// shows save on the right while editing and hides it otherwise. Any other step labels the
		// right button next.
		if (step == pages.size() - 1) {
			// 最后一页
			leftButton.setVisibility(View.INVISIBLE);
			middleButton.setVisibility(View.INVISIBLE);
			rightButton.setText(getResources().getString(R.string.btn_consult));
		} else {
			if (step == 0) {
				// 启动阶段
				leftButton.setVisibility(View.VISIBLE);
				middleButton.setVisibility(View.VISIBLE);
				rightButton.setVisibility(View.VISIBLE);
			} else {
				leftButton.setVisibility(View.INVISIBLE);
				middleButton.setVisibility(View.INVISIBLE);
			}
			
			if(step==0){
				rightButton.setText(getResources().getString(R.string.btn_select));
				if (editing) {
					middleButton.setText(getResources().getString(R.string.btn_uploadimg));
				} else {
					middleButton.setText(getResources().getString(R.string.btn_showimg));
				}
			}else if(step==1){
				if (editing) {
					rightButton.setText(getResources().getString(R.string.btn_save));
				} else {
					rightButton.setVisibility(View.INVISIBLE);
				}
			}else{
				rightButton.setText(getResources().getString(R.string.btn_next));
			}
		}
	}

	/**
	 * 更新标题显示
	 */
	final void updateTitle() {
		// Steps 0 and 1 share the opening title and every later step shows the result title; the
		// top-right button stays hidden in both cases.
		switch (step) {
		case 0:
		case 1:
			titleView.setText(getResources().getString(R.string.ass_ln_step_0));
			rightTopButton.setVisibility(View.INVISIBLE);
			break;
		default:
			titleView.setText(getResources().getString(R.string.ass_result));
			rightTopButton.setVisibility(View.INVISIBLE);
			break;
		}
	}

	/**
	 * 判断问题是否有答案
	 */
	private boolean checkAnswered() {
		
		// Step 0 reads questions.get(0): it passes when that question is type 7 and any option has
		// status 1, shows a toast when a type 7 question has none, and returns false silently for
		// other types. Step 1 passes when at least one picture is held. Every later step returns
		// false.
		if (step == 0) {
			Question question=(Question)questions.get(step);
			
			if(question.type==7){
				for (Iterator iter=question.options.iterator();iter.hasNext();) {
					DataPoint option=(DataPoint)iter.next();
					if(option.status==1){
						return true;
					}
				}
				showToast(getResources().getString(R.string.ass_ln_noanswer_esrcrp));
			}else{
				return false;
			}
		} else if (step == 1) {
			if (answerPics != null && answerPics.size() > 0) {
				return true;
			}
			showToast(getResources().getString(R.string.ass_ln_noanswer_esrcrp));
		} else {
			return false;//最后一步没有答案
		}
		return false;
	}

	/**
	 * 提交数据
	 */
	private void submitData() {
		// The runnable is given this activity and runs on its own thread, so its work stays off
		// the main thread while progress shows.
		showProgressMessage("数据提交中，请稍等...");
		new Thread(new LnSubmitRunnable(this)).start();
	}

	/**
	 * 显示查询结果
	 */
	final void showResult() {

		// Pictures in the report replace answerPics, skipping any with an empty file name, and are
		// shown through the shared picAdapter. A report without pictures shows the text list
		// instead. The result heading is set only when the formatted type names are non-empty.
		if (report != null) {
			View mView = pages.get(pages.size() - 1);
			TextView tvLnResult = (TextView) mView.findViewById(R.id.txt_ln_result);

			String ana = ReportUtil.formatTypeNames(report,1);
			if (!TextUtils.isEmpty(ana))
				tvLnResult.setText(String.format(getResources().getString(R.string.ass_ln_result_title), ana));

			infoView.setVisibility(View.VISIBLE);
			if (report.pictureList != null && report.pictureList.size() > 0) {
				// Clearing first makes the report's pictures the current answers, so the upload
				// page's list matches them too.
				answerPics.clear();
				Iterator it = report.pictureList.iterator();
				while (it.hasNext()) {
					FileInfo item = (FileInfo) it.next();
					if (!TextUtils.isEmpty(item.fileName)) {
						answerPics.add(item);
					}
				}
				resultPicList.setAdapter(picAdapter);
				picLayout.setVisibility(View.VISIBLE);
				resultList.setVisibility(View.GONE);
				refreshPicList();
			} else {
				picLayout.setVisibility(View.GONE);

				resultList.setVisibility(View.VISIBLE);
				showInfoResult(); // 文字效果

			}
		}
	}

	/**
	 * 显示文字查询结果
	 */
	private void showInfoResult() {
		// For each non-empty code other than 3 and 4, codes 7 to 9 pick description 2, codes 10 to
		// 15 pick description 3, and any other code n picks description n - 1. Only the last pick
		// of each kind is kept, and the 7-to-15 pick is added before the other. Example: codes 1,
		// 8, 3 give descriptions 2 then 0. A non-numeric code throws NumberFormatException.
		PagedList typeItem = null;
		PagedList letItem = null;
		String[] splits = ReportUtil.splitAnswerCodes(report);
		if (splits == null || splits.length <= 0) {
			resultList.setVisibility(View.GONE);
			return;
		}
		if (resultItems == null) {
			resultItems = new ArrayList();
		}

		ArrayList items = ReportUtil.buildTypeDescriptions();
		for (int i = 0; i < splits.length; i++) {
			if (TextUtils.isEmpty(splits[i])) {
				continue;
			}
			if (String.valueOf(splits[i]).equals("3")) {
				continue;
			} else if (String.valueOf(splits[i]).equals("4")) {
				continue;
			}
			if (Integer.valueOf(splits[i]).intValue() >= 7 && Integer.valueOf(splits[i]).intValue() <= 9) {
				letItem = (PagedList) items.get(2);
			} else if (Integer.valueOf(splits[i]).intValue() >= 10 && Integer.valueOf(splits[i]).intValue() <= 15) {
				letItem = (PagedList) items.get(3);
			} else {
				typeItem = (PagedList) items.get(Integer.valueOf(splits[i]).intValue() - 1);
			}
		}
		if (letItem != null) {
			resultItems.add(letItem);
		}
		if (typeItem != null) {
			resultItems.add(typeItem);
		}
		// The adapter is created and attached only on the first call.
		if (resultAdapter == null) {
			resultAdapter = new AssLnAdapter(this, this);
			resultList.setAdapter(resultAdapter);
		} 
	}

	@Override
	public void onClick(View v) {
		// Quit on step 1 goes back to step 0, and on any other step it closes through
		// finishSelf(true). Left on step 0 opens the detail screen sliding up from the bottom.
		// Middle on step 0 moves to the photo page, refreshing the list while step is still 0.
		switch (v.getId()) {
		case R.id.btn_quit_bottom:
			if (step == 1) {
				step--;
				updateButtons();
				pager.setCurrentItem(step, true);
			} else {
				finishSelf(true);
			}
			break;
		case R.id.btn_left_bottom:
			if (step == 0) {
				Intent intent = new Intent(this, AssLnDetailActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_no_move);
			}
			break;
		case R.id.btn_middle_bottom:
			if (step == 0) {
				refreshPicList();
				step++;
				updateButtons();
				pager.setCurrentItem(step, true);
			}

			break;

		case R.id.btn_right_bottom:
			
			if (step < pages.size() - 1) {
				if (step == 1) {//上传图片页
					if (checkAnswered()) {
						if(confirmDialog==null){
							confirmDialog=new PromptDialog(this);
						}
						confirmDialog.setMessage(getResources().getString(R.string.confirm_modify));
						// The commit button runs LnNextClickListener; nothing is saved until the
						// user confirms.
						confirmDialog.setSubmitButton(getResources().getString(R.string.btn_commit), new LnNextClickListener(this));
						confirmDialog.setCancelTextOnly(getResources().getString(R.string.btn_return));
						confirmDialog.show();
					}
				} else if(step==0) {
					//选项选择页
					if (checkAnswered()) {
						// Cleared before submitting, so updateButtons then shows the show-image
						// label on step 0 and hides save on step 1.
						editing=false;
						submitData();
					}
				}else{
					// Only reached by steps after 1 that are not the result page.
					step++;
					updateButtons();
					pager.setCurrentItem(step, true);
				}
				
			} else {
				// 跳转咨询
				Intent intent = new Intent(this, ConsultSwitchActivity.class);
				// CLEAR_TOP removes activities above an existing consult screen; this one then
				// closes through finishSelf(false).
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finishSelf(false);
			}

			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: views must exist before buildPages fills them, state must be restored
		// before pages are built from it, and pages must exist before updateButtons compares step
		// with pages.size().
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assess_operation);
		
		initViews();
		restoreState(savedInstanceState);
		buildPages();
		updateButtons();
		updateTitle();
		setupPager();
	}

	@Override
	protected void onDestroy() {
		// Dismisses the picker, releases the full-picture dialog and cancels pending service
		// calls, then recycles every cached bitmap and empties the cache.
		super.onDestroy();
		if(optionPicker!=null){
			optionPicker.dismiss();
		}
		if(dataHelper!=null){
			dataHelper.release();
		}
		
		if (uploadTask != null) {
			uploadTask.cancelPending();
		}
		if (downloadTask != null) {
			downloadTask.cancelPending();
		}
		Set entry = bitmapCache.entrySet();
		Iterator it = entry.iterator();
		while (it.hasNext()) {
			Map.Entry item = (Map.Entry) it.next();
			Bitmap map = (Bitmap) item.getValue();
			map.recycle();
		}
		bitmapCache.clear();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes Back, so navigation happens only through the buttons. Other keys get the
		// default handling.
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
		// Keys must match those read in restoreState; the report is written only when non-null,
		// and restoreState then reads it back as null.
		super.onSaveInstanceState(outState);
		outState.putSerializable("answerpicinfo_list", answerPics);
		outState.putSerializable("question_info", questions);
		outState.putInt("step", step);
		outState.putBoolean("is_editing", editing);
		if(report!=null)
			outState.putSerializable("userevaluatereport_info",report);
		
	}

}
