/*
 * Shows one remote consultation as a sequence of pages: the patient's question with its date,
 * voice button, pictures and optional doctor answer, then one page for each advice article in the
 * consultation's advice list. The consultation, display mode and current page index come from the
 * launching intent, or from the saved state bundle when the activity is recreated. onCreate sets
 * up views, three image fetchers and the page views, in that order, and only then attaches the
 * pager. The step field and the bottom Previous/Next buttons drive which page the pager shows;
 * Next on the last page opens ConsultSwitchActivity. The image fetchers are paused and resumed
 * with the activity lifecycle, and their caches are closed in onDestroy.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.dialog.FullPicDialog;
import com.valtenex.rmd.dialog.VoiceRecordDialog;
import com.valtenex.rmd.model.ConsultAnswer;
import com.valtenex.rmd.model.KnowledgeArticle;
import com.valtenex.rmd.util.DateFormatUtils;
import com.valtenex.rmd.util.Rotate3dAnimation;
import com.valtenex.rmd.widget.BlockListView;
import com.valtenex.rmd.widget.CustomPagerView;

import app.core.App;
import image.loader.ImageCacheParams;
import image.loader.ImageFetcher;

import java.io.File;
import java.util.ArrayList;

/**
 * <strong>远程会诊详情</strong>
 */
@SuppressLint("InflateParams")
public class ConsultDetailActivity extends BaseActivity implements View.OnClickListener
{
	private TextView titleText;
	private TextView dateText;
	private View infoLayout;
	private TextView fromNameText;
	private TextView fromInfoText;
	private Button quitButton;
	private Button addActionButton;
	private Button lastButton;
	private Button nextButton;
	private CustomPagerView pagerView;
	private ConsultPagerAdapter pagerAdapter;

	/**
	 * Read from the "consult_showmode" extra with a default of 1; a value of 1 picks the record
	 * title texts in updateTitle, and any other value picks the report texts.
	 */
	private int showMode;
	/**
	 * Filled from the "consult_info" extra or the saved bundle, and must be non-null before
	 * initViews, which reads doctorName from it.
	 */
	ConsultAnswer consultInfo;

	/**
	 * Index of the current page: 0 is the question page and k (k >= 1) is advice item k-1. It is
	 * written to the saved bundle and read back in onCreate.
	 */
	private int step = 0;
	/**
	 * Page views in display order; after buildPages its size is adviceList.size() + 1, and
	 * updateButtons and onClick compare step against that size.
	 */
	ArrayList pages = new ArrayList();
	private ImageFetcher doctorHeadWorker = null; // 加载远程图片（头像）imgworker

	ImageFetcher photoFrameWorker = null; // 相框图片imgworker
	private ImageFetcher adviceImageWorker = null; // 加载远程图片（干预方案）imgworker

	/**
	 * Stays empty unless the consultation has a voice name, in which case buildPages sets it to
	 * the expected file path.
	 */
	String voicePath = "";
	FullPicDialog consultTask = null;
	/**
	 * Dismissed in both onPause and onDestroy whenever it is non-null.
	 */
	VoiceRecordDialog voicePlayer = null;

	/**
	 * Rotates the whole container about its centre from startAngle to endAngle over 400 ms,
	 * speeding up as it goes, and keeps the final transform because of setFillAfter. The centre is
	 * read at call time, so a 480x800 container turns around (240, 400), and a container not yet
	 * laid out turns around (0, 0). The listener receives both layouts and the direction.
	 */
	void rotateFlip(final ViewGroup container, final View fromLayout,
	        final View toLayout, final int flipDirection, float startAngle,
	        float endAngle)
	{
		// 计算中心点
		final float centerX = container.getWidth() / 2.0f;
		final float centerY = container.getHeight() / 2.0f;
		Rotate3dAnimation rotation;
		// 根据翻转方向隐藏其中一个视图
		if (flipDirection > -1)
		{
			toLayout.setVisibility(View.INVISIBLE);
		}
		else
		{
			fromLayout.setVisibility(View.INVISIBLE);
		}
		rotation = new Rotate3dAnimation(startAngle, endAngle, centerX, centerY,
		        310.0f, true);
		rotation.setDuration(400);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new ConsultFlipAnimationListener(this,
		        container, fromLayout, toLayout, flipDirection));
		container.startAnimation(rotation);
	}

	/** 初始化UI上的View */
	@SuppressWarnings("deprecation")
	private void initViews()
	{
		titleText = (TextView) findViewById(R.id.txt_title);
		dateText = (TextView) findViewById(R.id.txt_date);
		// The date line is hidden and the info block is shown, so the header shows the doctor line
		// and the advice caption rather than a date.
		dateText.setVisibility(View.GONE);
		infoLayout = findViewById(R.id.layout_info);
		infoLayout.setVisibility(View.VISIBLE);

		fromNameText = (TextView) findViewById(R.id.txt_fromname);
		fromNameText.setText(String.format(
		        getString(R.string.consultdetail_doctor_name), consultInfo.doctorName));
		fromInfoText = (TextView) findViewById(R.id.txt_frominfo);
		fromInfoText
		        .setText(getString(R.string.eva_report_foradvice));

		quitButton = (Button) findViewById(R.id.btn_quit_bottom);
		quitButton.setOnClickListener(this);
		quitButton.setBackgroundResource(R.drawable.style_topbtn_back);
		addActionButton = (Button) findViewById(R.id.btn_left_bottom);
		addActionButton.setOnClickListener(this);
		// The add-action button stays invisible here and in every updateButtons call. The Previous
		// button starts hidden, and updateButtons then sets its real visibility.
		addActionButton.setVisibility(View.INVISIBLE);
		lastButton = (Button) findViewById(R.id.btn_middle_bottom);
		lastButton.setOnClickListener(this);
		lastButton.setVisibility(View.INVISIBLE);
		nextButton = (Button) findViewById(R.id.btn_right_bottom);
		nextButton.setOnClickListener(this);
		addActionButton
		        .setText(getResources().getString(R.string.btn_addaction));
		lastButton.setText(getResources().getString(R.string.btn_last));
		nextButton.setText(getResources().getString(R.string.btn_next));
	}

	private void initPager()
	{
		pagerAdapter = new ConsultPagerAdapter(this);
		pagerView.setAdapter(pagerAdapter);

		pagerView.setOnPageChangeListener(new ConsultPageChangeListener(this));
	}

	/** 初始化图片加载器 */
	private void initImageWorkers()
	{
		// === 头像loader===
		final float DISPLAY_HEADPHOTO_SCALE = 0.25f; // 头像缓存参数

		// 准备头像loader：
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decoding bounds only fills outWidth without allocating the bitmap; that pixel width
		// becomes the fetcher's target image size.
		options.inJustDecodeBounds = true; // 为获取图片尺寸
		BitmapFactory.decodeResource(getResources(),
		        R.drawable.icon_drhead_default_big, options);
		options.inSampleSize = 1;
		options.inJustDecodeBounds = false; // 为获取图片
		int realImageWidth = options.outWidth;

		// Each of the three fetchers gets its own params object, all with the cache name
		// "image_fetcher" and a memory fraction of 0.25.
		ImageCacheParams cacheParams = new ImageCacheParams(this,
		        "image_fetcher");
		cacheParams.setMemCacheSizePercent(this, DISPLAY_HEADPHOTO_SCALE);

		// 创建封装对象
		doctorHeadWorker = new ImageFetcher(this, realImageWidth);
		// 设置缓存配置
		doctorHeadWorker.addImageCache(cacheParams);
		// 设置错误和加载图片
		doctorHeadWorker.setLoadingImage(R.drawable.icon_drhead_default_big);

		doctorHeadWorker.setImageFadeIn(false);

		// ==== 相框图loader===
		final float DISPLAY_GALLERY_SCALE = 0.25f; // 相框缓存参数

		// 准备相框loader：
		BitmapFactory.Options options2 = new BitmapFactory.Options();
		// Same bounds-only measurement, this time of the photo frame background, although the
		// loading placeholder set below is a different drawable.
		options2.inJustDecodeBounds = true; // 为获取图片尺寸
		BitmapFactory.decodeResource(getResources(),
		        R.drawable.bg_con_photoframe, options2);
		options2.inSampleSize = 1;
		options2.inJustDecodeBounds = false; // 为获取图片
		int displayImageWidth = options2.outWidth;

		ImageCacheParams cacheParams2 = new ImageCacheParams(this,
		        "image_fetcher");
		cacheParams2.setMemCacheSizePercent(this, DISPLAY_GALLERY_SCALE);

		// 创建封装对象
		photoFrameWorker = new ImageFetcher(this, displayImageWidth);
		// 设置缓存配置
		photoFrameWorker.addImageCache(cacheParams2);
		// 设置错误和加载图片
		photoFrameWorker.setLoadingImage(R.drawable.bg_squareimg_loading);

		photoFrameWorker.setImageFadeIn(false);

		// 干预方案评估的图片加载设置
		final float DISPLAY_ADVICE_IMAGE_SCALE = 0.25f; // 图片缓存参数

		// 准备图片loader：
		BitmapFactory.Options options3 = new BitmapFactory.Options();
		// The advice fetcher is sized from, and uses as its placeholder, the same default advice
		// image.
		options3.inJustDecodeBounds = true; // 为获取图片尺寸
		BitmapFactory.decodeResource(getResources(),
		        R.drawable.img_advice_default, options3);
		options3.inSampleSize = 1;
		options3.inJustDecodeBounds = false; // 为获取图片
		int realImageWidth2 = options3.outWidth;

		ImageCacheParams cacheParams3 = new ImageCacheParams(this,
		        "image_fetcher");
		cacheParams3.setMemCacheSizePercent(this, DISPLAY_ADVICE_IMAGE_SCALE);

		// 创建封装对象
		adviceImageWorker = new ImageFetcher(this, realImageWidth2);
		// 设置缓存配置
		adviceImageWorker.addImageCache(cacheParams3);
		// 设置错误和加载图片
		adviceImageWorker.setLoadingImage(R.drawable.img_advice_default);

		adviceImageWorker.setImageFadeIn(false);
	}

	private void buildPages()
	{
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated with a null root, which is why the class suppresses the InflateParams lint
		// warning.
		View consultView = inflater.inflate(R.layout.page_consult_content, null);
		ImageView imgView = (ImageView) consultView
		        .findViewById(R.id.img_dr_headpath);
		doctorHeadWorker.loadImage(consultInfo.doctorHeadPath, imgView);
		View answerLayout = consultView.findViewById(R.id.layout_answer);
		// An answerStatus of 0 hides the whole answer block; any other value fills the doctor
		// name, the answer date and the answer text.
		if (consultInfo.answerStatus == 0)
		{// 医生未回答
			answerLayout.setVisibility(View.GONE);
		}
		else
		{
			answerLayout.setVisibility(View.VISIBLE);
			TextView drName = (TextView) consultView
			        .findViewById(R.id.txt_dr_name);
			drName.setText(String.format(
			        getString(R.string.consultdetail_doctor_answer_name),
			        consultInfo.doctorName));
			TextView ansDate = (TextView) consultView
			        .findViewById(R.id.txt_dr_answer_date);
			// The stored answer date is parsed and then reformatted as "yyyy-MM-dd HH:mm", the
			// same format used for the question date below.
			ansDate.setText(DateFormatUtils.formatDate(
			        DateFormatUtils.parseDate(consultInfo.answerDate),
			        "yyyy-MM-dd HH:mm"));
			TextView ansContent = (TextView) consultView
			        .findViewById(R.id.txt_dr_answer_content);
			ansContent.setText(consultInfo.doctorAnswer);
		}
		TextView qDate = (TextView) consultView
		        .findViewById(R.id.txt_question_date);
		qDate.setText(DateFormatUtils.formatDate(DateFormatUtils.parseDate(consultInfo.createDate),
		        "yyyy-MM-dd HH:mm"));
		Button playButton = (Button) consultView
		        .findViewById(R.id.btn_question_voice);
		// The voice path is the app-private "Rmd" directory plus "/voice/" plus the voice name, so
		// a name "q1" gives <dir>/voice/q1. The play button shows only when that file exists;
		// otherwise it is INVISIBLE, which keeps its layout space.
		if (!TextUtils.isEmpty(consultInfo.voiceName))
		{
			voicePath = App.getAppContext().getDir("Rmd", Context.MODE_PRIVATE)
			        + "/voice/" + consultInfo.voiceName;
			if (new File(voicePath).exists())
			{// 语音文件存在
				playButton.setVisibility(View.VISIBLE);
				playButton
				        .setOnClickListener(new ConsultShareClickListener(this));
			}
			else
			{
				playButton.setVisibility(View.INVISIBLE);
			}
		}
		else
		{
			// 没有语音文件
			playButton.setVisibility(View.INVISIBLE);
		}
		TextView qContent = (TextView) consultView
		        .findViewById(R.id.txt_question_content);
		qContent.setText(consultInfo.content);
		BlockListView lvQPhoto = (BlockListView) consultView
		        .findViewById(R.id.list_consult_pic);
		ConsultPicPagerAdapter adpQphoto = new ConsultPicPagerAdapter(this);
		lvQPhoto.setAdapter(adpQphoto);
		adpQphoto.setItems(consultInfo.pictures);
		lvQPhoto.setOnItemClickListener(new ConsultPicClickListener(this));
		// The question page is added first, so it is always page index 0.
		pages.add(consultView);
		// ai is the advice index. It is used as the tag on the advice page and on its expand and
		// collapse buttons, so the listeners can tell which page was tapped; the page's pager
		// index is ai + 1.
		int ai = 0;
		for (KnowledgeArticle k : (ArrayList<KnowledgeArticle>) consultInfo.adviceList)
		{
			View view = inflater.inflate(R.layout.page_evareport_advice, null);
			view.setTag(ai);
			TextView content = (TextView) view
			        .findViewById(R.id.txt_advice_content);
			// With no action text the view is blanked, so the reminder suffix is only shown after
			// real content.
			if (!TextUtils.isEmpty(k.actionContent))
			{
				content.setText(k.actionContent
				        + getResources().getString(
				                R.string.eva_advice_show_remind));
			}
			else
			{
				content.setText("");
			}
			// 显示图片
			ImageView imgHead = (ImageView) view.findViewById(R.id.img_pic);
			adviceImageWorker.loadImage(k.actionPath, imgHead);
			Button expBtn = (Button) view.findViewById(R.id.btn_pic_info);
			expBtn.setTag(ai);
			expBtn.setOnClickListener(new ConsultExpandClickListener(this));
			// 显示详细说明信息
			TextView contentText = (TextView) view.findViewById(R.id.txt_detail);
			contentText.setText(k.content);
			Button colBtn = (Button) view.findViewById(R.id.btn_detail_info);
			colBtn.setTag(ai);
			colBtn.setOnClickListener(new ConsultCollapseClickListener(this));
			pages.add(view);
			ai++;
		}
	}

	@SuppressWarnings("deprecation")
	private void updateButtons()
	{
		// On the last page Next is relabelled as the consult action, and Previous is shown only
		// when step > 0. With three pages: step 0 hides Previous, step 1 shows both buttons, and
		// step 2 shows Previous and the consult label. With no advice items, page 0 is already the
		// last page.
		if (step == pages.size() - 1)
		{
			if (step > 0)
			{
				lastButton.setVisibility(View.VISIBLE);
			}
			else
			{
				lastButton.setVisibility(View.INVISIBLE);
			}
			nextButton.setText(getResources().getString(R.string.btn_consult));
		}
		else
		{
			if (step == 0)
			{
				lastButton.setVisibility(View.INVISIBLE);
			}
			else
			{
				lastButton.setVisibility(View.VISIBLE);
			}
			nextButton.setText(getResources().getString(R.string.btn_next));
		}
		addActionButton.setVisibility(View.INVISIBLE);
	}

	final void updateTitle()
	{
		// Steps 1 through adviceList.size() map to advice item step - 1; with two items, steps 1
		// and 2 show items 0 and 1. Step 0 falls to the showMode titles.
		if (step > 0 && step < consultInfo.adviceList.size() + 1)
		{
			// 干预方案
			int adpos = step - 1;
			KnowledgeArticle k = (KnowledgeArticle) consultInfo.adviceList.get(adpos);
			titleText.setText(k.title);
			fromInfoText.setText(getString(R.string.eva_report_foradvice));
		}
		else
		{
			if (showMode == 1)
			{
				titleText.setText(getString(R.string.consultdetail_title_record));
				fromInfoText.setText(getString(R.string.consultdetail_other_record));
			}
			else
			{
				titleText.setText(getString(R.string.consultdetail_title_report));
				fromInfoText.setText(getString(R.string.consultdetail_other_report));
			}
		}

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_quit_bottom:
			this.finish();
			break;
		case R.id.btn_middle_bottom:
			// The step and button states change before the pager animates, so the buttons already
			// match the target page during the scroll.
			if (step > 0)
			{
				step--;
				updateButtons();
				pagerView.setCurrentItem(step, true);
			}
			break;
		case R.id.btn_right_bottom:
			// Before the last page Next advances one page. On the last page it opens
			// ConsultSwitchActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an
			// existing instance of it in the task, and then finishes this screen.
			if (step < pages.size() - 1)
			{
				step++;
				updateButtons();
				pagerView.setCurrentItem(step, true);
			}
			else
			{
				// 咨询
				Intent intent = new Intent(ConsultDetailActivity.this,
				        ConsultSwitchActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				this.finish();
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consultdetail);
		// A fresh launch reads the intent, where step keeps its initial 0. A recreation reads the
		// bundle written by onSaveInstanceState with the same keys, and also restores step.
		if (savedInstanceState == null)
		{
			Intent intent = getIntent();
			showMode = intent.getIntExtra("consult_showmode", 1);
			consultInfo = (ConsultAnswer) intent
			        .getSerializableExtra("consult_info");
		}
		else
		{
			step = savedInstanceState.getInt("step", 0);
			showMode = savedInstanceState.getInt("consult_showmode", 1);
			consultInfo = (ConsultAnswer) savedInstanceState
			        .getSerializable("consult_info");
		}
		// Order matters: initViews needs consultInfo, buildPages needs the image fetchers, and
		// updateButtons needs the filled pages list. pagerView must be assigned before initPager
		// hands it the adapter.
		initViews();
		initImageWorkers();
		buildPages();
		updateButtons();
		updateTitle();
		pagerView = (CustomPagerView) findViewById(R.id.pagerview_consult);
		// Page changes in this class come from onClick calling setCurrentItem.
		pagerView.setCanScroll(false);
		initPager();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// All three fetchers are created in onCreate, so all three caches are closed here.
		doctorHeadWorker.closeCache();
		photoFrameWorker.closeCache();
		adviceImageWorker.closeCache();

		if (voicePlayer != null)
		{
			voicePlayer.dismiss();
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Set back to false in onResume, so the fetchers run in that mode only while the activity
		// is paused.
		doctorHeadWorker.setExitTasksEarly(true);
		photoFrameWorker.setExitTasksEarly(true);
		adviceImageWorker.setExitTasksEarly(true);
		if (voicePlayer != null)
		{
			voicePlayer.dismiss();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		doctorHeadWorker.setExitTasksEarly(false);
		photoFrameWorker.setExitTasksEarly(false);
		adviceImageWorker.setExitTasksEarly(false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// These keys must match the ones read in onCreate when savedInstanceState is non-null.
		outState.putInt("step", step);
		outState.putInt("consult_showmode", showMode);
		outState.putSerializable("consult_info", consultInfo);
	}
}
