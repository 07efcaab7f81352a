/*
 * Shows one doctor's consultation history and lets the user write a new consultation on the second
 * page of a ViewFlipper. The history loads in pages of 20 through ConsultListRequest, using the
 * last loaded consultId as the cursor, and the screen switches between the list, an empty message
 * and an error message. The draft (text, recorded voice, picture paths and the current page index)
 * lives in tempInfo. tempInfo is serialized in onSaveInstanceState and read back in onCreate, so
 * the compose page survives recreation. Once a consultation has been submitted, finish hands the
 * doctor info back to the caller with result code 16.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.ConsultDetailRequest;
import com.valtenex.rmd.api.ConsultListRequest;
import com.valtenex.rmd.api.ConsultService;
import com.valtenex.rmd.dialog.PhotoSelectDialog;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.dialog.VoiceRecordDialog;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.valtenex.rmd.model.BitmapHolder;
import com.valtenex.rmd.model.ConsultAnswer;
import com.valtenex.rmd.model.DoctorInfo;
import com.valtenex.rmd.model.UserGoods;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.widget.BlockListView;

import app.core.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ConsultListActivity extends BaseActivity
		implements
			View.OnClickListener,
			AbsListView.OnScrollListener {

	private Button btnLeft = null;
	private TextView txtRight = null;
	/**
	 * Shown in the top-right text by showConsults whenever the list is not empty.
	 */
	int consultCount = 0;

	private View layoutNoList;
	private TextView txtNoList;
	private ConsultListAdapter listAdapter = null;
	private Button btnRefresh = null;
	private ConsultPicAdapter picAdapter = null;

	private View layoutConsult;

	EditText editValue;
	private Button btnSend;
	private Button btnCancel;
	private View layoutVocStart;
	private View layoutVocPlay;
	private Button btnVocPlay;
	private BlockListView picList;

	// 数据对象
	private DoctorInfo doctorInfo;
	private ViewFlipper flipper;

	// 网络请求
	private ConsultListRequest consultHttp = new ConsultListRequest();
	ConsultDetailRequest doctorListHttp = new ConsultDetailRequest();
	ConsultService sendConsultHttp = new ConsultService();

	// 咨询列表 PULL DOWN
	PullToRefreshGridView doctorList;
	ArrayList<ConsultAnswer> consults = new ArrayList<ConsultAnswer>();

	// UI更改判断
	boolean loading = false;
	/**
	 * Maps each picture path to a holder sized picWidth by picHeight; entries are added in
	 * addHistory and dropped in removeHistory.
	 */
	HashMap<String, BitmapHolder> picCache = new HashMap<String, BitmapHolder>();
	// 图片尺寸
	int picWidth, picHeight;

	PhotoSelectDialog photoPicker = null;

	private PromptDialog dialog = null;
	VoiceRecordDialog voiceRecorder = null;

	/**
	 * Package whose goodsCount decides whether the compose page may open; findActiveOrder leaves
	 * it non-null after onCreate.
	 */
	UserGoods activeOrder;
	// 用于编辑咨询的历史记录
	ConsultDraft tempInfo;

	/**
	 * 移除一张图片
	 * 
	 * @param position
	 */
	void removeHistory(int position) {
		// picPaths holds the chosen paths followed by one null placeholder for the add button
		// while there are fewer than four pictures. When all four slots hold real paths, a
		// placeholder is appended before removing so the add button comes back, e.g. [a,b,c,d]
		// removing 1 becomes [a,b,c,d,null] and then [a,c,d,null]. The path is read first so its
		// cache entry can be dropped afterwards.
		String delPath = tempInfo.picPaths.get(position);
		// 最后一个图片项是按钮
		int picCount = tempInfo.picPaths.size();
		if (picCount >= 4 && !TextUtils.isEmpty(tempInfo.picPaths.get(picCount - 1))) {
			tempInfo.picPaths.add(null);
		}
		tempInfo.picPaths.remove(position);
		// 清除图片缓存
		picCache.remove(delPath);
	}

	/**
	 * Copies the edit box text into the draft; onSaveInstanceState calls it just before
	 * serializing.
	 */
	private void saveInput() {
		tempInfo.content = editValue.getText().toString();
	}

	/**
	 * With first true the cursor is "0"; otherwise it is the consultId of the last loaded item, so
	 * consults must be non-empty then. The page size is 20, and the callback is told whether this
	 * is a first load.
	 */
	void loadConsults(boolean first) {
		consultHttp.sendConsultList(new ConsultListLoadCallback(this, first),
				String.valueOf(AppStatus.getUserId()), String.valueOf(doctorInfo.drId), "",
				first ? "0" : String.valueOf(consults.get(consults.size() - 1).consultId), String
						.valueOf(20));
	}

	/**
	 * Pushes every part of the draft back into the views, so it must run after onCreate has bound
	 * editValue, the voice layouts, picAdapter and flipper.
	 */
	private void restoreState() {
		// 恢复输入
		editValue.setText(tempInfo.content);
		// 恢复语音
		updateVoiceTimer();
		// 恢复图片
		refreshPics();
		// 恢复页面
		updateFlipper();
	}

	/**
	 * 添加一张图片
	 * 
	 * @param picPath
	 */
	final void addHistory(String picPath) {
		// Relies on at least one entry, the null placeholder that resetConsult puts in. Below four
		// entries the new path goes in front of the last entry, e.g. [a,null] becomes [a,b,null].
		// At four entries an empty last slot is overwritten, e.g. [a,b,c,null] becomes [a,b,c,d],
		// and a full last slot leaves the list unchanged.
		int picCount = tempInfo.picPaths.size();
		if (picCount >= 4) {
			int lastPic = picCount - 1;
			if (TextUtils.isEmpty(tempInfo.picPaths.get(lastPic))) {
				tempInfo.picPaths.set(lastPic, picPath);
			}
		} else {
			tempInfo.picPaths.add(picCount - 1, picPath);
		}
		// 添加到图片缓存
		if (!picCache.containsKey(picPath)) {
			// The holder is built with picWidth and picHeight, so measurePicSize must have run
			// first.
			picCache.put(picPath, new BitmapHolder(picPath, picWidth, picHeight));
		}
	}

	/**
	 * 重置编辑内容
	 */
	final void resetConsult() {
		editValue.setText("");
		// 重置图片
		tempInfo.picPaths.clear();
		// Restores the single add-button placeholder that addHistory inserts in front of.
		tempInfo.picPaths.add(null);
		refreshPics();
		// 移除语音
		tempInfo.phone = "";
		tempInfo.title = "";
		tempInfo.leftCount = 0;
		updateVoiceTimer();
	}

	final void previousPage() {
		// tempInfo.type is the flipper child index, 0 for the list and 1 for the compose page;
		// keeping it in the draft lets updateFlipper reopen the same page after recreation.
		if (tempInfo.type > 0) {
			flipper.setInAnimation(this, R.anim.slide_no_move);
			flipper.setOutAnimation(this, R.anim.slide_out_to_bottom);
			flipper.showPrevious();
			--tempInfo.type;
		}
	}

	private void nextPage() {
		if (tempInfo.type < 1) {
			flipper.setInAnimation(this, R.anim.slide_in_from_bottom);
			flipper.setOutAnimation(this, R.anim.slide_no_move);
			flipper.showNext();
			++tempInfo.type;
		}
	}

	private void updateFlipper() {
		// Animations are cleared so the restored page appears at once instead of sliding in.
		if (tempInfo.type >= 0 && tempInfo.type <= 1) {
			flipper.setInAnimation(null);
			flipper.setOutAnimation(null);
			flipper.setDisplayedChild(tempInfo.type);
		}
	}

	final void updateVoiceTimer() {
		if (TextUtils.isEmpty(tempInfo.phone)) {
			layoutVocStart.setVisibility(View.VISIBLE);
			layoutVocPlay.setVisibility(View.INVISIBLE);
		} else {
			layoutVocStart.setVisibility(View.INVISIBLE);
			layoutVocPlay.setVisibility(View.VISIBLE);
			// leftCount is in seconds and is shown as zero-padded mm:ss, e.g. 75 gives "01:15";
			// 6000 seconds or more gives three minute digits.
			String min = String.valueOf(tempInfo.leftCount / 60);
			if (min.length() == 1) {
				min = "0" + min;
			}
			String sec = String.valueOf(tempInfo.leftCount % 60);
			if (sec.length() == 1) {
				sec = "0" + sec;
			}
			btnVocPlay.setText(min + ":" + sec);
		}
	}

	final void sendConsult() {
		String content = editValue.getText().toString();
		if (TextUtils.isEmpty(content)) {
			// Empty text is accepted only when a voice recording exists, and then a fixed text is
			// sent in its place.
			if (TextUtils.isEmpty(tempInfo.phone)) {
				showToast(getString(R.string.consultview_value_minlength));
				return;
			} else {
				content = "仅语音咨询";
			}
		}
		showProgress(this, getString(R.string.oper_processing), new ConsultListCancelListener(
				this));
		// Each of the four picture slots is sent only if it exists and is non-empty, so the
		// trailing null placeholder and absent slots go out as null.
		final int picCount = tempInfo.picPaths.size();
		sendConsultHttp.consult(new ConsultSubmitCallback(this),
				String.valueOf(AppStatus.getUserId()), String.valueOf(doctorInfo.drId), content,
				(picCount > 0 && !TextUtils.isEmpty(tempInfo.picPaths.get(0))) ? tempInfo.picPaths
						.get(0) : null,
				(picCount > 1 && !TextUtils.isEmpty(tempInfo.picPaths.get(1))) ? tempInfo.picPaths
						.get(1) : null,
				(picCount > 2 && !TextUtils.isEmpty(tempInfo.picPaths.get(2))) ? tempInfo.picPaths
						.get(2) : null,
				(picCount > 3 && !TextUtils.isEmpty(tempInfo.picPaths.get(3))) ? tempInfo.picPaths
						.get(3) : null, tempInfo.title, tempInfo.phone);
	}

	@SuppressLint("InflateParams")
	private void measurePicSize() {
		// Reads the size of the bitmap on the layout's picture frame, which becomes the decode
		// size for every picked picture; the cast expects that drawable to be a BitmapDrawable.
		View vw = LayoutInflater.from(this).inflate(R.layout.item_consultpic, null);
		View vimg = vw.findViewById(R.id.img_frame);
		ImageView img = (ImageView) vimg;
		BitmapDrawable bd = (BitmapDrawable) img.getDrawable();
		Bitmap bm = bd.getBitmap();
		picWidth = bm.getWidth();
		picHeight = bm.getHeight();
	}

	final void refreshPics() {
		picAdapter.setItems(tempInfo.picPaths);
	}

	private void showLoading() {
		layoutNoList.setVisibility(View.INVISIBLE);
		doctorList.setVisibility(View.VISIBLE);
		doctorList.setRefreshing();
	}

	private void showEmpty() {
		layoutNoList.setVisibility(View.VISIBLE);
		txtNoList.setText(R.string.consultlist_nolist);
		txtRight.setVisibility(View.INVISIBLE);
		doctorList.setVisibility(View.INVISIBLE);
	}

	final void showError() {
		layoutNoList.setVisibility(View.VISIBLE);
		txtNoList.setText(R.string.oper_error_request);
		txtRight.setVisibility(View.INVISIBLE);
		doctorList.setVisibility(View.INVISIBLE);
	}

	private void showConsults() {
		layoutNoList.setVisibility(View.INVISIBLE);
		txtRight.setVisibility(View.VISIBLE);
		txtRight.setText(String.valueOf(consultCount));
		doctorList.setVisibility(View.VISIBLE);
		listAdapter.setItems(consults);
	}

	final void reloadConsults() {
		showLoading();
		loadConsults(true);
	}

	final void updateEmptyState() {
		if (consults.size() > 0) {
			showConsults();
		} else {
			showEmpty();
		}
	}

	private void findActiveOrder() {
		// 找出有用的套餐
		activeOrder = null;
		for (UserGoods go : doctorInfo.statistics) {
			if (go.useStatus == 1 && go.goodsType == 1) {
				activeOrder = go;
				break;
			}
		}
		if (activeOrder == null) {
			activeOrder = new UserGoods();
			activeOrder.useStatus = 1;
			activeOrder.goodsType = 1;
			activeOrder.goodsCount = 0;
		}
	}

	@Override
	public void finish() {
		// 返回编辑的地方
		if (tempInfo.submitted) {
			Intent it = new Intent();
			it.putExtra("user_doctor_info", doctorInfo);
			setResult(16, it);
		}
		super.finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 获取照片呼叫
		if (photoPicker != null) {
			// Picked photos come back through the dialog, which reports them to
			// ConsultListPicsCallback.
			photoPicker.onActivityResult(requestCode, resultCode, data, new ConsultListPicsCallback(
					this));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_left :
				finish();
				break;
			case R.id.btn_refresh :
				reloadConsults();
				break;
			case R.id.btn_voc_start :
				voiceRecorder.showForRecording();
				break;
			case R.id.btn_voc_play :
				voiceRecorder.showForPlayback(tempInfo.title, tempInfo.phone);
				break;
			case R.id.btn_voc_delete :
				if (!TextUtils.isEmpty(tempInfo.title)) {
					File fd = new File(tempInfo.title);
					if (fd.exists()) {
						fd.delete();
					}
				}
				tempInfo.phone = "";
				tempInfo.title = "";
				tempInfo.leftCount = 0;
				updateVoiceTimer();
				break;
			case R.id.btn_cancel :
				previousPage();
				break;
			case R.id.btn_send :
				if (!NetworkUtil.isWifiConnected()) {
					// Off Wi-Fi, a text-only consultation (no voice, a null first picture slot and
					// at most the placeholder) is sent at once. Anything with voice or pictures
					// first asks for confirmation, and its submit goes through
					// ConsultListAddClickListener.
					if (TextUtils.isEmpty(tempInfo.phone) && tempInfo.picPaths.get(0) == null
							&& tempInfo.picPaths.size() <= 1) {
						sendConsult();
					} else {
						if (dialog == null) {
							dialog = new PromptDialog(this);
						}
						dialog.setMessage(getString(R.string.consultview_voice_pics_confirm_message));
						dialog.setSubmitButton(
								getString(R.string.consultview_voice_pics_confirm_button),
								new ConsultListAddClickListener(this));
						dialog.setCancelTextOnly(getString(R.string.consultview_voice_pics_confirm_cancel));
						dialog.show();
					}
				} else {
					sendConsult();
				}
				break;
			case R.id.layout_consult :
				// Opening the compose page needs a remaining count above zero; otherwise the
				// shared prompt dialog shows the count message with only a dismiss button.
				if (activeOrder.goodsCount > 0) {
					nextPage();
				} else {
					if (dialog == null) {
						dialog = new PromptDialog(this);
					}
					dialog.setMessage(getString(R.string.consultlist_count_error));
					dialog.setCancelTextOnly(getString(R.string.btn_know));
					dialog.show();
				}
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on while this activity's window is visible.
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_consultlist_flipper);
		flipper = (ViewFlipper) findViewById(R.id.flipper_consultlist);
		// A fresh start reads the doctor from the intent and begins an empty draft. After
		// recreation both come from the bundle under the keys written in onSaveInstanceState.
		if (savedInstanceState == null) {
			doctorInfo = (DoctorInfo) getIntent().getSerializableExtra("user_doctor_info");
			// 历史数据，只有在系统内存回收之后才会变化
			tempInfo = new ConsultDraft();
		} else {
			doctorInfo = (DoctorInfo) savedInstanceState.getSerializable("user_doctor_info");
			tempInfo = (ConsultDraft) savedInstanceState.getSerializable("temp_info");
		}
		// Needs doctorInfo, so it runs after the branch above.
		findActiveOrder();
		// 标题
		final TextView txtTitle = (TextView) findViewById(R.id.txt_title);
		txtTitle.setText(String.format(getString(R.string.consultlist_title), doctorInfo.drName));
		btnLeft = (Button) findViewById(R.id.btn_left);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(this);
		txtRight = (TextView) findViewById(R.id.txt_right);
		txtRight.setBackgroundResource(R.drawable.bg_con_count);
		txtRight.setTextColor(getResources().getColor(R.color.font_skyblue));

		// 输入
		layoutConsult = findViewById(R.id.layout_consult);
		layoutConsult.setOnClickListener(this);
		// 初始化咨询列表
		doctorList = (PullToRefreshGridView) findViewById(R.id.list_doctor);
		doctorList.setOnScrollListener(this);
		doctorList.setOnRefreshListener(new ConsultRefreshListener(this));
		doctorList.setOnItemClickListener(new ConsultItemClickListener(this));
		listAdapter = new ConsultListAdapter(this, this, consults);
		final GridView userList = doctorList.getRefreshableView();
		userList.setAdapter(listAdapter);
		// 空数据时的处理
		layoutNoList = findViewById(R.id.layout_nolist);
		txtNoList = (TextView) findViewById(R.id.txt_nolist);
		btnRefresh = (Button) findViewById(R.id.btn_refresh);
		btnRefresh.setOnClickListener(this);
		// 输入内容
		editValue = (EditText) findViewById(R.id.edit_value);
		editValue.setHint(String.format(getString(R.string.consultview_value_hint), 500));
		editValue.setOnTouchListener(new EditTouchListener(this));
		editValue.setOnFocusChangeListener(new SearchFocusListener(this));
		// 发送
		btnSend = (Button) findViewById(R.id.btn_send);
		btnSend.setOnClickListener(this);
		btnCancel = (Button) findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(this);
		// 语音 - 开始
		layoutVocStart = findViewById(R.id.layout_voc_start);
		layoutVocStart.setVisibility(View.VISIBLE);
		Button btn = (Button) findViewById(R.id.btn_voc_start);
		btn.setOnClickListener(this);
		// 语音 - 播放
		layoutVocPlay = findViewById(R.id.layout_voc_play);
		layoutVocPlay.setVisibility(View.INVISIBLE);
		btnVocPlay = (Button) findViewById(R.id.btn_voc_play);
		btnVocPlay.setOnClickListener(this);
		btn = (Button) findViewById(R.id.btn_voc_delete);
		btn.setOnClickListener(this);
		// 录音提示框
		if (voiceRecorder == null) {
			voiceRecorder = new VoiceRecordDialog(this);
			voiceRecorder.setOnCompleteListener(new ConsultListSubmitClickListener(this));
		}
		// 照片添加
		picList = (BlockListView) findViewById(R.id.list_pic);
		picList.setOnItemClickListener(new ConsultListItemClickListener(this));
		// Sets picWidth and picHeight before the picture adapter is created and any picture is
		// added.
		measurePicSize();
		picAdapter = new ConsultPicAdapter(this);
		picList.setAdapter(picAdapter);
		// 照片选择器
		photoPicker = new PhotoSelectDialog(this);
		// 恢复状态
		restoreState();
		// 显示详情
		showLoading();
		loadConsults(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (voiceRecorder != null) {
			voiceRecorder.dismiss();
		}
		if (consultHttp != null) {
			consultHttp.cancel();
		}
		if (doctorListHttp != null) {
			doctorListHttp.cancel();
		}
		if (sendConsultHttp != null) {
			sendConsultHttp.cancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On the compose page, back returns to the list and closes any open recorder instead
			// of leaving; the key is consumed either way.
			if (tempInfo.type > 0) {
				previousPage();
				if (voiceRecorder != null) {
					voiceRecorder.dismiss();
				}
			} else {
				finish();
			}
			return true;
		}
		// Keys other than back fall through to the default key handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The recorder dialog is closed whenever the activity leaves the foreground.
		if (voiceRecorder != null) {
			voiceRecorder.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (doctorInfo != null) {
			outState.putSerializable("user_doctor_info", doctorInfo);
		}
		if (tempInfo != null) {
			// 保留编辑内容
			saveInput();
			outState.putSerializable("temp_info", tempInfo);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
