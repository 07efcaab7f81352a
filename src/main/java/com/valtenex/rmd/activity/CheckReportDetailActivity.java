/*
 * Displays, creates or edits a single check report on two flipper pages: indicator values grouped
 * by category in an expandable list, and pictures grouped by picture type in a grid. The report
 * arrives either from the launching intent or from saved state. When it comes from the intent, its
 * pictures are split into per-type lists. Unless non-empty category data was restored, two
 * requests are submitted. buildCategories filters the items and categories lists into
 * selectedCategories, and the editing flag decides which indicators appear and what the right-hand
 * button does. Saving copies the shown values and all pictures back into checkReport and runs a
 * save task on a new thread.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.IdListRequest;
import com.valtenex.rmd.api.ItemListRequest;
import com.valtenex.rmd.assessment.CheckReportStore;
import com.valtenex.rmd.dialog.DateSelectDialog;
import com.valtenex.rmd.dialog.FullPicDialog;
import com.valtenex.rmd.dialog.PhotoSelectDialog;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.dialog.StringListDialog;
import com.valtenex.rmd.model.CheckCategory;
import com.valtenex.rmd.model.CheckReport;
import com.valtenex.rmd.model.Disease;
import com.valtenex.rmd.model.DiseaseSummary;
import com.valtenex.rmd.model.IndicatorItem;
import com.valtenex.rmd.model.NormValue;
import com.valtenex.rmd.model.ReportPic;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.util.DateFormatUtils;
import image.loader.ImageCacheParams;
import image.loader.ImageFetcher;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Layouts are inflated with a null parent in measureImageSize, which is why the InflateParams lint
 * warning is suppressed.
 */
@SuppressLint("InflateParams")
public class CheckReportDetailActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * 显示类型：0为新增，其它为查看或修改
	 */
	int showType;

	/**
	 * 是否编辑模式。在查看模式和编辑模式之间切换
	 */
	boolean editing;

	/**
	 * Set to 2 in startLoading, just before both requests are submitted.
	 */
	int requestStage;
	
	/**
	 * 在检验数据页和图片页之间切换的ViewFlipper
	 */
	private ViewFlipper flipper;
	/**
	 * 页面标题
	 */
	private TextView titleText;
	
	/**
	 * 关闭按钮。点击后放弃编辑并关闭页面
	 */
	private Button quitButton;
	
	/**
	 * 在检验数据页和图片页之间切换的按钮
	 */
	private Button picDataButton;
	
	/**
	 * 编辑或保存按钮
	 */
	private Button saveButton;

	/**
	 * 加载中或加载失败时显示的提示区域
	 */
	private View noListLayout;
	/**
	 * Shows either the loading text or the error text inside noListLayout.
	 */
	private TextView noListText;
	
	/**
	 * 重新加载检验明细数据
	 */
	private Button refreshButton = null;
	
	/**
	 * 体检时间的标签
	 */
	TextView checkDateText = null;

	
	/**
	 * 显示检验指标数据
	 */
	ExpandableListView checkList = null;
	
	/**
	 * Built in initViews; updateEditState and showList call refreshGroups on it, so it must exist
	 * before either runs.
	 */
	private CheckReportAdapter checkAdapter = null;

	/**
	 * 各类型图片选择按钮
	 */
	private Button xrayButton = null;
	/**
	 * ctButton, mriButton, ultrasoundButton and otherButton are the remaining type selectors;
	 * updateTypeButtons restyles all five on every change.
	 */
	private Button ctButton = null;
	private Button mriButton = null;
	private Button ultrasoundButton = null;
	private Button otherButton = null;
	
	/**
	 * The four spacer images are hidden or shown by updateTypeButtons depending on which type
	 * button is selected.
	 */
	private ImageView space1Image = null;
	private ImageView space2Image = null;
	private ImageView space3Image = null;
	private ImageView space4Image = null;
	
	/**
	 * 图片列表
	 */
	private GridView picGrid = null;
	/**
	 * Fed by refreshPicGrid with a copy of the current type's list, plus a trailing null cell
	 * while the list has fewer than 10 entries.
	 */
	private CheckReportPicAdapter picAdapter = null;
	/**
	 * 缓存本地选择的图片
	 */
	HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	
	/**
	 *  当前显示的子页面：0为检验数据页，1为图片页
	 */
	private int flipperPage = 0;
	
	/**
	 * The five per-type picture lists. They are filled by splitPicturesByType or restored from the
	 * bundle. collectReportData joins them back into checkReport.pics in this order: x-ray, CT,
	 * MRI, ultrasound, other.
	 */
	public ArrayList xrayPics;
	public ArrayList ctPics;
	public ArrayList mriPics;
	public ArrayList ultrasoundPics;
	public ArrayList otherPics;
	
	/**
	 * 当前正在浏览或编辑的图片类型：1为X线，2为CT，3为核磁共振，4为其它，5为超声
	 */
	int picType = 1;
	
	/**
	 * Taken from the frame bitmap of the picture item layout by measureImageSize; imageWidth then
	 * becomes the ImageFetcher size.
	 */
	int imageWidth;
	int imageHeight;
	ImageFetcher imageFetcher = null;
	
	/**
	 * 由外部传递进来的，本次检验报告的所有数据
	 */
	CheckReport checkReport = null;
	DateSelectDialog datePicker = null;
	private PromptDialog promptDialog = null;
	PhotoSelectDialog imagePicker = null;
	FullPicDialog uploadTask = null;
	StringListDialog supportTask = null;
	/**
	 * The casts in buildCategories show that items holds IndicatorItem objects and categories
	 * holds CheckCategory objects. buildCategories copies values into the items and refills each
	 * category's items list.
	 */
	ArrayList items;
	ArrayList categories;
	/**
	 * 页面上实际显示的指标分类。一级分类只包含存在相应检验指标的分类
	 */
	ArrayList<CheckCategory> selectedCategories;
	/**
	 * Both loaders are cancelled in onDestroy.
	 */
	private ItemListRequest dataLoader = new ItemListRequest(-1);
	private IdListRequest categoryLoader = new IdListRequest(-1);
	
	CheckReportStore imageUtil = new CheckReportStore();

	@SuppressLint("HandlerLeak")
	Handler uiHandler = new CheckReportDetailHandler(this);

	/**
	 * State 0 means edit mode: the button reads save and the date label becomes clickable. Any
	 * other state disables the date label, so a date can only be picked while editing. Both grids
	 * are redrawn, so the picture lists must already be non-null.
	 */
	private void updateEditState(int state){
		if(state == 0){
			saveButton.setText(getResources().getString(R.string.btn_save));
			checkDateText.setBackgroundResource(R.drawable.bg_data_filter_short);
			checkDateText.setEnabled(true);
		}
		else{
			saveButton.setText(getResources().getString(R.string.btn_edit));
			checkDateText.setBackgroundResource(0);
			checkDateText.setEnabled(false);
		}
		checkAdapter.refreshGroups();
		refreshPicGrid();
	}
	
	/**
	 * An index past the end is ignored. A picture whose id is not positive and whose label is
	 * empty counts as local-only, so its cached bitmap is recycled and dropped. Any other picture
	 * is appended to checkReport.extras before being taken out of the list.
	 */
	void removeItemAt(int index, ArrayList list){
		if(index > list.size() -1){
			return;
		}
		ReportPic report = (ReportPic)list.get(index);
		if(report.id <= 0 && TextUtils.isEmpty(report.label)){
			Bitmap src = (Bitmap)this.bitmapCache.get(report.description);
			if(src != null){
				src.recycle();
			}
			bitmapCache.remove(report.description);
		}
		else{
			this.checkReport.extras.add(report);
		}
		list.remove(index);
	}

	/**
	 * The middle button names the page it will switch to, with wording that depends on editing: on
	 * the data page it offers pictures, and on the picture page it offers data.
	 */
	private void updatePicButtonText(){
		if(flipperPage == 0 ){
			if(editing){
				this.picDataButton.setText(getResources().getString(R.string.btn_uploadpic));
			}
			else{
				this.picDataButton.setText(getResources().getString(R.string.btn_showpic));
			}
		}
		else{
			if(editing){
				this.picDataButton.setText(getResources().getString(R.string.btn_editdata));
			}
			else{
				this.picDataButton.setText(getResources().getString(R.string.btn_showdata));
			}
		}
	}
	
	/**
	 * Builds a local picture with id 0 and an empty URL, keyed by the bitmapCache key. It is added
	 * to the current type's list only if that list has fewer than 10 entries and no entry already
	 * has the same description. For example, picking the same photo twice leaves one entry, and an
	 * eleventh picture is silently ignored.
	 */
	final void addPicture(String key){
		ReportPic image = new ReportPic();
		image.id = 0;
		image.picUrl = "";
		image.description = key;
		// The type is fixed at the moment of adding. Switching type buttons later does not move
		// the picture to another list.
		image.type = picType;
		ReportPic picture;
		switch(picType){
			case 1:
				if(this.xrayPics.size() < 10){
					boolean existed = false;
					Iterator iter = this.xrayPics.iterator();
					while(iter.hasNext()){
						picture = (ReportPic)iter.next();
						if(!TextUtils.isEmpty(picture.description) && picture.description.equals(key)){
							existed = true;
							break;
						}
					}
					if(!existed){
						xrayPics.add(image);
					}
				}
				break;
			case 2:
				if(this.ctPics.size() < 10){
					boolean existed = false;
					Iterator iter = this.ctPics.iterator();
					while(iter.hasNext()){
						picture = (ReportPic)iter.next();
						if(!TextUtils.isEmpty(picture.description) && picture.description.equals(key)){
							existed = true;
							break;
						}
					}
					if(!existed){
						ctPics.add(image);
					}
				}
				break;
			case 3:
				if(this.mriPics.size() < 10){
					boolean existed = false;
					Iterator iter = this.mriPics.iterator();
					while(iter.hasNext()){
						picture = (ReportPic)iter.next();
						if(!TextUtils.isEmpty(picture.description) && picture.description.equals(key)){
							existed = true;
							break;
						}
					}
					if(!existed){
						mriPics.add(image);
					}
				}
				break;
			case 5:
				if(this.ultrasoundPics.size() < 10){
					boolean existed = false;
					Iterator iter = this.ultrasoundPics.iterator();
					while(iter.hasNext()){
						picture = (ReportPic)iter.next();
						if(!TextUtils.isEmpty(picture.description) && picture.description.equals(key)){
							existed = true;
							break;
						}
					}
					if(!existed){
						ultrasoundPics.add(image);
					}
				}
				break;
			// picType 4 and any other unlisted value land in otherPics, matching
			// splitPicturesByType.
			default:
				if(this.otherPics.size() < 10){
					boolean existed = false;
					Iterator iter = this.otherPics.iterator();
					while(iter.hasNext()){
						picture = (ReportPic)iter.next();
						if(!TextUtils.isEmpty(picture.description) && picture.description.equals(key)){
							existed = true;
							break;
						}
					}
					if(!existed){
						otherPics.add(image);
					}
				}
				break;
		}
	}
	
	/**
	 * The flipper holds two pages, and flipperPage mirrors which one is showing. Both directions
	 * use the same slide animations. The button text is refreshed after the page changes because
	 * its wording depends on flipperPage.
	 */
	private void toggleFlipper(){
		if(this.flipperPage != 0){
			flipper.setOutAnimation(this, R.anim.slide_out_to_bottom);
			flipper.setInAnimation(this,   R.anim.slide_in_from_bottom);
			flipper.showPrevious();
			this.flipperPage = 0;
			updatePicButtonText();
			return;
		}
		flipper.setOutAnimation(this,  R.anim.slide_out_to_bottom);
		flipper.setInAnimation(this,   R.anim.slide_in_from_bottom);
		flipper.showNext();
		this.flipperPage = 1;
		updatePicButtonText();
	}
	
	private void initViews(){
		titleText = (TextView)findViewById(R.id.txt_title);
		quitButton = (Button)findViewById(R.id.btn_quit_bottom);
		quitButton.setVisibility(View.VISIBLE);
		quitButton.setOnClickListener(this);
		
		picDataButton = (Button)findViewById(R.id.btn_middle_bottom);
		picDataButton.setVisibility(View.VISIBLE);
		// Starts with the show-pictures text; updateTitle replaces it right after, based on
		// editing and flipperPage.
		picDataButton.setText(getResources().getString(R.string.btn_showpic));
		picDataButton.setOnClickListener(this);
		
		saveButton = (Button)findViewById(R.id.btn_right_bottom);
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setOnClickListener(this);
		// Stays disabled until showList runs, so nothing can be saved or edited before the
		// indicator data is ready.
		saveButton.setEnabled(false);
		
		checkDateText = (TextView)findViewById(R.id.txt_check_date);
		checkDateText.setOnClickListener(this);
		// Needs checkReport to be set already, which is why onCreate fills it before calling
		// initViews.
		updateDateText();
		
		noListLayout = findViewById(R.id.layout_nolist);
		noListText = (TextView)findViewById(R.id.txt_nolist);
		
		refreshButton = (Button)findViewById(R.id.btn_refresh);
		refreshButton.setOnClickListener(this);

		checkList = (ExpandableListView)findViewById(R.id.list_checkdata);
		checkList.setGroupIndicator(null);
		this.checkAdapter = new CheckReportAdapter(this, this);
		checkList.setAdapter(checkAdapter);

		xrayButton = (Button)findViewById(R.id.btn_xrayed);
		xrayButton.setOnClickListener(this);
		ctButton = (Button)findViewById(R.id.btn_ct);
		ctButton.setOnClickListener(this);
		mriButton = (Button)findViewById(R.id.btn_mri);
		mriButton.setOnClickListener(this);
		ultrasoundButton = (Button)findViewById(R.id.btn_ultrasound);
		ultrasoundButton.setOnClickListener(this);
		otherButton = (Button)findViewById(R.id.btn_other);
		otherButton.setOnClickListener(this);
		
		space1Image = (ImageView)findViewById(R.id.img_space1);
		space2Image = (ImageView)findViewById(R.id.img_space2);
		space3Image = (ImageView)findViewById(R.id.img_space3);
		space4Image = (ImageView)findViewById(R.id.img_space4);
		// Applies the restored or default picType to the buttons and spacers.
		updateTypeButtons();
		
		picGrid = (GridView)findViewById(R.id.gv_pic_list);
		this.picAdapter = new CheckReportPicAdapter(this, this);
		picGrid.setAdapter(picAdapter);
		initGridListener();
		
		// A single picker instance; onActivityResult forwards camera and gallery results to it.
		imagePicker = new PhotoSelectDialog(this);
	}
	
	/**
	 * 设置图片GridView的点击监听
	 */
	private void initGridListener(){
		CheckReportItemClickListener listener = new CheckReportItemClickListener(this);
		picGrid.setOnItemClickListener(listener);
	}

	/**
	 * Must run after initViews, since updateEditState uses saveButton, checkDateText and
	 * checkAdapter. In edit mode the title distinguishes new (showType 0) from modify.
	 */
	private void updateTitle(){
		this.updatePicButtonText();
		if(editing){
			if(showType == 0){
				titleText.setText(getResources().getString(R.string.checdetail_title_add));				
			}
			else{
				titleText.setText(getResources().getString(R.string.checdetail_title_modfiy));
			}
			updateEditState(0);
			return;
		}
		titleText.setText(getResources().getString(R.string.checdetail_title_detail));
		updateEditState(1);
	}
	
	/**
	 * Reads the size of the default bitmap in the picture item's frame image. That drawable must
	 * be a BitmapDrawable or the cast fails. Must run before initImageFetcher, which uses
	 * imageWidth.
	 */
	private void measureImageSize(){
		LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(R.layout.item_checkreportpic, null);
		ImageView img = (ImageView)v.findViewById(R.id.img_frame);
		BitmapDrawable dr = (BitmapDrawable)img.getDrawable();
		Bitmap bm = dr.getBitmap();
		this.imageWidth = bm.getWidth();
		this.imageHeight = bm.getHeight();
	}
	
	private void initImageFetcher(){
		ImageCacheParams cacheParams = new ImageCacheParams(this, "image_fetcher");
		// Passes 0.25 as the memory cache size percent.
		final float maxCachePercent = 0.25f;
        cacheParams.setMemCacheSizePercent(this, maxCachePercent);
		this.imageFetcher = new ImageFetcher(this, this.imageWidth);
		imageFetcher.addImageCache(cacheParams);
		// Loading placeholder shown until an image arrives. Fade-in is turned off.
		imageFetcher.setLoadingImage(R.drawable.bg_squareimg_loading);
		imageFetcher.setImageFadeIn(false);
	}
	
	/**
	 * 更新体检时间显示标签
	 */
	private void updateDateText(){
		if(!TextUtils.isEmpty(this.checkReport.checkDate)){
			// checkDate is parsed by DateFormatUtils and shown as yyyy-MM-dd. An empty date clears
			// the label instead.
			Date date = DateFormatUtils.parseDate(checkReport.checkDate);
			checkDateText.setText(DateFormatUtils.formatDate(date, "yyyy-MM-dd"));
		}
		else{
			checkDateText.setText("");
		}
	}

	/**
	 * 预先将体检图片根据类型进行分组
	 */
	private void splitPicturesByType(){
		// All five lists are recreated before the early return, so later code never sees null
		// lists even when the report has no pictures.
		xrayPics = new ArrayList();
		ctPics = new ArrayList();
		mriPics = new ArrayList();
		ultrasoundPics = new ArrayList();
		otherPics = new ArrayList();
		
		if(this.checkReport.pics.size() <= 0){
			return;
		}
		for(Iterator iter = this.checkReport.pics.iterator(); iter.hasNext();){
			ReportPic image = (ReportPic)iter.next();
			switch(image.type){
				case 1:
					xrayPics.add(image);
					break;
				case 2:
					ctPics.add(image);
					break;
				case 3:
					mriPics.add(image);
					break;
				case 5:
					ultrasoundPics.add(image);
					break;
				// Type 4, and any other type besides 1, 2, 3 and 5, goes to otherPics.
				default:
					otherPics.add(image);
					break;
			};
		}
	}
	
	/**
	 * 根据当前选中的图片类型刷新各类型按钮的显示状态
	 */
	private void updateTypeButtons(){
		// The selected button gets a white background with black text, and the rest get sky blue
		// with white text. The hidden spacers follow the selected position: x-ray hides spacer 1,
		// CT hides 1 and 2, MRI hides 2 and 3, ultrasound hides 3 and 4, and other hides 4.
		switch(this.picType){
			case 1:
				xrayButton.setBackgroundColor(getResources().getColor(R.color.common_bg_white));
				xrayButton.setTextColor(getResources().getColor(R.color.font_black));
				
				ctButton.setBackgroundColor(getResources().getColor(R.color.common_bg_skyblue));
				ctButton.setTextColor(getResources().getColor(R.color.font_white));
				mriButton.setBackgroundColor(getResources().getColor(R.color.common_bg_skyblue));
				mriButton.setTextColor(getResources().getColor(R.color.font_white));
				ultrasoundButton.setBackgroundColor(getResources().getColor(R.color.common_bg_skyblue));
				ultrasoundButton.setTextColor(getResources().getColor(R.color.font_white));
				otherButton.setBackgroundColor(getResources().getColor(R.color.common_bg_skyblue));
				otherButton.setTextColor(getResources().getColor(R.color.font_white));
				
				space1Image.setVisibility(View.INVISIBLE);
				space2Image.setVisibility(View.VISIBLE);
				space3Image.setVisibility(View.VISIBLE);
				space4Image.setVisibility(View.VISIBLE);
				break;
			case 2:
				xrayButton.setBackgroundColor(getResources().getColor(R.color.common_bg_skyblue));
				xrayButton.setTextColor(getResources().getColor(R.color.font_white));
				
				ctButton.setBackgroundColor(getResources().getColor(R.color.common_bg_white));
				ctButton.setTextColor(getResources().getColor(R.color.font_black));
				mriButton.setBackgroundColor(getResources().getColor(R.color.common_bg_skyblue));
				mriButton.setTextColor(getResources().getColor(R.color.font_white));
				ultrasoundButton.setBackgroundColor(getResources().getColor(R.color.common_bg_skyblue));
				ultrasoundButton.setTextColor(getResources().getColor(R.color.font_white));
				otherButton.setBackgroundColor(getResources().getColor(R.color.common_bg_skyblue));
				otherButton.setTextColor(getResources().getColor(R.color.font_white));
				
				space1Image.setVisibility(View.INVISIBLE);
				space2Image.setVisibility(View.INVISIBLE);
				space3Image.setVisibility(View.VISIBLE);
				space4Image.setVisibility(View.VISIBLE);
				break;
			case 3:
				xrayButton.setBackgroundColor(getResources().getColor(R.color.common_bg_skyblue));
				xrayButton.setTextColor(getResources().getColor(R.color.font_white));
				ctButton.setBackgroundColor(getResources().getColor(R.color.common_bg_skyblue));
				ctButton.setTextColor(getResources().getColor(R.color.font_white));
				
				mriButton.setBackgroundColor(getResources().getColor(R.color.common_bg_white));
				mriButton.setTextColor(getResources().getColor(R.color.font_black));
				ultrasoundButton.setBackgroundColor(getResources().getColor(R.color.common_bg_skyblue));
				ultrasoundButton.setTextColor(getResources().getColor(R.color.font_white));
				otherButton.setBackgroundColor(getResources().getColor(R.color.common_bg_skyblue));
				otherButton.setTextColor(getResources().getColor(R.color.font_white));
				
				space1Image.setVisibility(View.VISIBLE);
				space2Image.setVisibility(View.INVISIBLE);
				space3Image.setVisibility(View.INVISIBLE);
				space4Image.setVisibility(View.VISIBLE);
				
				break;
			case 5:
				xrayButton.setBackgroundColor(getResources().getColor(R.color.common_bg_skyblue));
				xrayButton.setTextColor(getResources().getColor(R.color.font_white));
				ctButton.setBackgroundColor(getResources().getColor(R.color.common_bg_skyblue));
				ctButton.setTextColor(getResources().getColor(R.color.font_white));
				mriButton.setBackgroundColor(getResources().getColor(R.color.common_bg_skyblue));
				mriButton.setTextColor(getResources().getColor(R.color.font_white));
				
				ultrasoundButton.setBackgroundColor(getResources().getColor(R.color.common_bg_white));
				ultrasoundButton.setTextColor(getResources().getColor(R.color.font_black));
				otherButton.setBackgroundColor(getResources().getColor(R.color.common_bg_skyblue));
				otherButton.setTextColor(getResources().getColor(R.color.font_white));
				
				space1Image.setVisibility(View.VISIBLE);
				space2Image.setVisibility(View.VISIBLE);
				space3Image.setVisibility(View.INVISIBLE);
				space4Image.setVisibility(View.INVISIBLE);
				break;
			default:
				xrayButton.setBackgroundColor(getResources().getColor(R.color.common_bg_skyblue));
				xrayButton.setTextColor(getResources().getColor(R.color.font_white));
				ctButton.setBackgroundColor(getResources().getColor(R.color.common_bg_skyblue));
				ctButton.setTextColor(getResources().getColor(R.color.font_white));
				mriButton.setBackgroundColor(getResources().getColor(R.color.common_bg_skyblue));
				mriButton.setTextColor(getResources().getColor(R.color.font_white));
	
				ultrasoundButton.setBackgroundColor(getResources().getColor(R.color.common_bg_skyblue));
				ultrasoundButton.setTextColor(getResources().getColor(R.color.font_white));
				otherButton.setBackgroundColor(getResources().getColor(R.color.common_bg_white));
				otherButton.setTextColor(getResources().getColor(R.color.font_black));
				
				space1Image.setVisibility(View.VISIBLE);
				space2Image.setVisibility(View.VISIBLE);
				space3Image.setVisibility(View.VISIBLE);
				space4Image.setVisibility(View.INVISIBLE);
				break;
		}
	}
	
	/**
	 * 根据当前显示的图片类型，刷新图片列表
	 * 
	 * 图片少于10张时在末尾追加一个空项，作为添加图片的入口。
	 */
	final void refreshPicGrid(){
		ArrayList list = null;
		switch(picType){
			case 1:
				list = this.xrayPics;
				break;
			case 2:
				list = this.ctPics;
				break;
			case 3:
				list = this.mriPics;
				break;
			case 5:
				list = this.ultrasoundPics;
				break;
			default:
				list = this.otherPics;
				break;
		}
		// Works on a copy so the trailing null "add" cell never reaches the real list that
		// collectReportData saves. For example, 9 pictures give 10 cells with the last one null,
		// while 10 pictures give exactly 10 cells and no add entry.
		ArrayList disPlayList = new ArrayList(list);
		if(disPlayList.size() < 10){
			disPlayList.add(null);
		}
		picAdapter.setItems(disPlayList);
	}
	
	private boolean checkDateSelected(){
		if(TextUtils.isEmpty(checkReport.checkDate)){
			// The toast text asks the user to choose a check date before saving.
			showToast("请先选择检验时间再保存");
			return false;
		}
		return true;
	}
	
	/**
	 * Hides both the list and the refresh button while requests are running; showError brings the
	 * refresh button back.
	 */
	private void showLoading(){
		noListLayout.setVisibility(View.VISIBLE);
		noListText.setText(getResources().getString(R.string.oper_requesting));
		refreshButton.setVisibility(View.INVISIBLE);
		checkList.setVisibility(View.INVISIBLE);
	}
	
	final void showError(){
		noListLayout.setVisibility(View.VISIBLE);
		noListText.setText(R.string.oper_error_request);
		refreshButton.setVisibility(View.VISIBLE);
		checkList.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Enabling saveButton here is the only place it becomes usable after initViews.
	 */
	final void showList(){
		saveButton.setEnabled(true);
		noListLayout.setVisibility(View.INVISIBLE);
		checkList.setVisibility(View.VISIBLE);
		checkAdapter.refreshGroups();
	}
	
	private void startLoading(){
		// Both requests are submitted together, and each callback receives this activity.
		requestStage = 2;
		dataLoader.submit(new DetailRecordCallback(this));
		categoryLoader.submit(new DetailInfoCallback(this));
	}
	
	/**
	 * Requires items and categories to be loaded. First, saved values from checkReport.details are
	 * copied into the matching items by normId. Details for the other sex are skipped, while sex 0
	 * applies to everyone. Items with no detail keep whatever value they already held. Next, every
	 * category's item list is emptied and refilled. Finally, selectedCategories keeps only the
	 * non-empty categories, in their original order.
	 */
	final void buildCategories(){
		if(selectedCategories == null){
			selectedCategories = new ArrayList();
		}
		else{
			selectedCategories.clear();
		}
		
		ArrayList diseases = AppStatus.getUserDiseaseList();
		int userSex = AppStatus.getGender();
		if(checkReport.details.size() > 0){
			
			for(Iterator iter = checkReport.details.iterator(); iter.hasNext();){
				NormValue item = (NormValue)iter.next();
				if(item.sex != userSex && item.sex != 0){
					continue;
				}
				
				// Only the first item with a matching itemId receives the value.
				for(Iterator iter2 = items.iterator(); iter2.hasNext();){
					IndicatorItem item2 = (IndicatorItem)iter2.next();
					if(item2.itemId == item.normId){
						item2.value = item.value;
						item2.minValue = item.minValue;
						item2.maxValue = item.maxValue;
						break;
					}
				}
			}
		}
		
		for (Iterator iter = categories.iterator(); iter.hasNext();) {
			CheckCategory category = (CheckCategory)iter.next();
			if(category.items == null){
				category.items = new ArrayList();
			}
			else{
				category.items.clear();
			}
		}
		
		// Edit mode also shows empty indicators, but only those of sex 0 or the user's sex, and
		// only when they are linked to one of the user's diseases. For example, an empty item
		// linked to disease 7 appears only if the user's disease list contains id 7.
		if(editing){
			for(Iterator iter = items.iterator(); iter.hasNext();){
				IndicatorItem indicator = (IndicatorItem)iter.next();
				if(indicator.sex != 0 && indicator.sex != userSex){
					continue;
				}
				for (Iterator iter2 = categories.iterator(); iter2.hasNext();) {
					CheckCategory category = (CheckCategory)iter2.next();
					if(!indicator.categoryId.equals(category.categoryId)){
						continue;
					}
					/*
					 * 编辑模式下，有数据的指标直接显示；
					 * 没有数据的指标仅在与用户现有疾病相符时才显示
					 */
					if(!TextUtils.isEmpty(indicator.value)){
						category.items.add(indicator);
						// Moves on to the next category. An indicator that has a value skips the
						// disease check entirely.
						continue;
					}
					
					for(Iterator iter3 = indicator.diseases.iterator(); iter3.hasNext();){
						DiseaseSummary disease = (DiseaseSummary)iter3.next();
						boolean found = false;
						for(Iterator iter4 = diseases.iterator(); iter4.hasNext();){
							Disease addedDisease = (Disease)iter4.next();
							if(disease.diseaseId == addedDisease.diseaseId){
								found = true;
								break;
							}
						}
						if(found){
							category.items.add(indicator);
							// Stops at the first matching disease, so an indicator linked to
							// several of the user's diseases is added once.
							break;
						}
					}
				}
			}
		}
		else{
			// View mode shows only indicators that have a value, and does not filter them by sex.
			for(Iterator iter = items.iterator(); iter.hasNext();){
				IndicatorItem indicator = (IndicatorItem)iter.next();
				for (Iterator iter2 = categories.iterator(); iter2.hasNext();) {
					CheckCategory category = (CheckCategory)iter2.next();
					if(indicator.categoryId.equals(category.categoryId) && !TextUtils.isEmpty(indicator.value)){
						category.items.add(indicator);
					}
				}
			}
		}
		
		for (Iterator iter = categories.iterator(); iter.hasNext();) {
			CheckCategory category = (CheckCategory)iter.next();
			if(category.items.size() > 0){
				selectedCategories.add(category);
			}
		}
	}
	
	/**
	 * checkReport.details is rebuilt from the indicators currently shown that have a non-empty
	 * value. Details that are not shown, such as other-sex values, are therefore dropped.
	 * hasDetail becomes 1 or 0, the pictures are concatenated type by type, and picCount follows
	 * the combined list size.
	 */
	private void collectReportData(){
		this.checkReport.details.clear();
		for (Iterator iter = this.selectedCategories.iterator(); iter.hasNext();) {
			CheckCategory category = (CheckCategory)iter.next();
			
			for(Iterator iter2 = category.items.iterator(); iter2.hasNext();){
				IndicatorItem item = (IndicatorItem)iter2.next();
				if(item.value == null || item.value.length() <= 0){
					continue;
				}
				NormValue normValue = new NormValue();
				normValue.normId = item.itemId;
				normValue.value = item.value;
				normValue.maxValue = item.maxValue;
				normValue.minValue = item.minValue;
				normValue.sex = item.sex;
				normValue.mode = item.mode;
				normValue.categoryId = item.categoryId;
				checkReport.details.add(normValue);
			}
		}
		
		if(checkReport.details.size() > 0){
			checkReport.hasDetail = 1;
		}
		else{
			checkReport.hasDetail = 0;
		}
		checkReport.pics.clear();
		this.checkReport.pics.addAll(this.xrayPics);
		this.checkReport.pics.addAll(this.ctPics);
		this.checkReport.pics.addAll(this.mriPics);
		this.checkReport.pics.addAll(this.ultrasoundPics);
		this.checkReport.pics.addAll(this.otherPics);
		this.checkReport.picCount = checkReport.pics.size();
	}
	
	/**
	 * Report data is gathered on the UI thread before the progress dialog is shown. Only then does
	 * the save task run on its own thread.
	 */
	final void saveReport(){
		this.collectReportData();
		showProgress(this, getString(R.string.oper_saving));
		new Thread(new CheckReportSaveTask(this)).start();
	}
	
	protected void finishWithResult(){
		Intent result = new Intent();
		// Returns result code 10 with an empty intent.
		setResult(10, result);
		finish();
	}
	
	/**
	 * 拍照或者从相册中选取图片返回
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		if(this.imagePicker != null){
			// Forwards the result to the picker together with a callback that receives this
			// activity. The super call still runs afterwards.
			imagePicker.onActivityResult(requestCode, resultCode, data, new CheckReportDetailCallback(this));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_refresh:
				showLoading();
				startLoading();
				break;
			case R.id.btn_quit_bottom:
				finish();
				break;
			case R.id.btn_middle_bottom:
				toggleFlipper();
				break;
			case R.id.btn_right_bottom:
				// Switching from view to edit rebuilds the categories, because edit mode shows
				// empty disease-related indicators that view mode hides.
				if(!editing){
					editing = true;
					titleText.setText(getResources().getString(R.string.checdetail_title_modfiy));					
					updatePicButtonText();
					buildCategories();
					updateEditState(0);
					refreshPicGrid();
				}
				else{
					// A check date is required before either save path can start.
					if(!checkDateSelected()){
						return;
					}
					if(showType == 1){
						// 修改已有记录时先弹出确认对话框
						if(promptDialog == null){
							promptDialog = new PromptDialog(this);
						}
						// The dialog asks the user to confirm the modification; confirming saves
						// and "返回" closes it. The dialog instance is reused across clicks.
						promptDialog.setMessage("是否确认修改？");
						promptDialog.setSubmitButton("确认", new CheckReportSaveClickListener(this));
						promptDialog.setCancelTextOnly("返回");
						promptDialog.show();
					}
					else{
						this.saveReport();
					}
				}
				break;
			case R.id.txt_check_date:
				// Created once, with its title and confirm listener. Only the date it shows is
				// refreshed on later clicks.
				if(datePicker == null){
					datePicker = new DateSelectDialog(this);
					datePicker.setTitle(getString(R.string.checdetail_date_dialogtitle));
					datePicker.setConfirmListener(new CheckReportDateClickListener(this));
				}
				if(!TextUtils.isEmpty(checkReport.checkDate)){
					// Presets the picker with the first 8 characters of checkDate, so a stored
					// date must be at least 8 characters long.
					datePicker.setDate(checkReport.checkDate.substring(0, 8));
				}
				datePicker.show();
				break;
			case R.id.btn_xrayed:
				picType = 1;
				updateTypeButtons();
				refreshPicGrid();
				break;
			case R.id.btn_ct:
				picType = 2;
				updateTypeButtons();
				refreshPicGrid();
				break;
			case R.id.btn_mri:
				picType = 3;
				updateTypeButtons();
				refreshPicGrid();
				break;
			case R.id.btn_ultrasound:
				picType = 5;
				updateTypeButtons();
				refreshPicGrid();
				break;
			case R.id.btn_other:
				// The other button stores type 4, which every switch handles through its default
				// branch.
				picType = 4;
				updateTypeButtons();
				refreshPicGrid();
				break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkreportdetail_flipper);
		// A fresh start reads the intent and turns on editing only for showType 0. A missing
		// report is replaced by a new one with flag 1, and null lists become empty lists so later
		// code can iterate without checks.
		if(savedInstanceState == null){
			Intent intent = getIntent();
			showType = intent.getIntExtra("showtype", 0);
			if(showType == 0){
				editing = true;
			}
			else{
				editing = false;
			}
        	this.checkReport = (CheckReport)intent.getSerializableExtra("user_checkreport_info");
        	if(checkReport == null){
        		this.checkReport = new CheckReport();
        		checkReport.flag = 1;
        	}
        	if(checkReport.details == null){
        		checkReport.details = new ArrayList();
        	}
        	if(checkReport.pics == null){
        		checkReport.pics = new ArrayList();
        	}
    		if(checkReport.extras == null){
    			checkReport.extras = new ArrayList();
    		}
			splitPicturesByType();
		}
		else{
			// A restart restores state from the bundle. If the items or categories are missing,
			// selectedCategories is cleared so the data is loaded again instead of showing
			// categories that could not be rebuilt.
			showType = savedInstanceState.getInt("showtype", 0);
			editing = savedInstanceState.getBoolean("is_editing", false);
			checkReport = (CheckReport)savedInstanceState.getSerializable("user_checkreport_info");
			flipperPage = savedInstanceState.getInt("flipper_page", 0);
			picType = savedInstanceState.getInt("pic_type", 1);
			xrayPics = (ArrayList)savedInstanceState.getSerializable("xrayedpic_list");
			ctPics = (ArrayList)savedInstanceState.getSerializable("ctpic_list");
			mriPics = (ArrayList)savedInstanceState.getSerializable("mripic_list");
			ultrasoundPics = (ArrayList)savedInstanceState.getSerializable("ultrasoundpic_list");
			otherPics = (ArrayList)savedInstanceState.getSerializable("otherpic_list");
			selectedCategories = (ArrayList)savedInstanceState.getSerializable("checkcategory_list");
			items = (ArrayList)savedInstanceState.getSerializable("checkitem_list");
			categories = (ArrayList)savedInstanceState.getSerializable("checkallcategory_list");
			if(items == null || categories == null){
				selectedCategories = null;
			}
			
		}
		flipper = (ViewFlipper)findViewById(R.id.flipper_checkreport);
		// Restores the picture page without a visible slide by using the no-move animation.
		if(flipperPage == 1){
			flipper.setOutAnimation(this, R.anim.slide_no_move);
			flipper.setInAnimation(this,   R.anim.slide_no_move);
			flipper.showNext();
		}
		
		// The order matters. initViews creates the views and adapters that updateTitle needs, and
		// measureImageSize supplies the width used by initImageFetcher.
		initViews();
		updateTitle();
		measureImageSize();
		initImageFetcher();
		
		showLoading();
		// Restored, non-empty categories are shown at once; otherwise both requests run.
		if(selectedCategories == null || selectedCategories.size() == 0){
			startLoading();
		}
		else{
			showList();
		}
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		// Pending requests are cancelled so their callbacks do not reach a destroyed activity.
		if(this.dataLoader != null){
			dataLoader.cancel();
		}
		if(this.categoryLoader != null){
			categoryLoader.cancel();
		}
		if(this.uploadTask != null){
			uploadTask.release();
		}
		if(imageFetcher != null){
			imageFetcher.closeCache();
		}
		// Every locally cached bitmap is recycled, then the map is cleared.
		for(Iterator iter = this.bitmapCache.entrySet().iterator(); iter.hasNext();){
			Map.Entry entry = (Map.Entry)iter.next();
			Bitmap src = (Bitmap)entry.getValue();
			src.recycle();
		}
		bitmapCache.clear();
	}
	
	/**
	 * 暂停图片加载器
	 */
	@Override
    protected void onPause() {
        super.onPause();
        if (imageFetcher != null) {
        	imageFetcher.setPauseWork(true);
        }
    }
	
	/**
	 * 恢复图片加载器
	 */
	@Override
    protected void onResume() {
        super.onResume();
        if (imageFetcher != null) {
        	imageFetcher.setPauseWork(false);
        }
    }
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState){
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putInt("showtype", showType);
		savedInstanceState.putBoolean("is_editing", this.editing);
		savedInstanceState.putSerializable("user_checkreport_info", this.checkReport);
		savedInstanceState.putInt("flipper_page", flipperPage);
		savedInstanceState.putInt("pic_type", picType);
		savedInstanceState.putSerializable("xrayedpic_list", xrayPics);
		savedInstanceState.putSerializable("ctpic_list", ctPics);
		savedInstanceState.putSerializable("mripic_list", mriPics);
		savedInstanceState.putSerializable("ultrasoundpic_list", ultrasoundPics);
		savedInstanceState.putSerializable("otherpic_list", otherPics);
		// Category data is saved only when non-empty, matching the check in onCreate that decides
		// whether to reload.
		if(selectedCategories != null && selectedCategories.size() > 0){
			savedInstanceState.putSerializable("checkcategory_list", selectedCategories);
			savedInstanceState.putSerializable("checkitem_list", items);
			savedInstanceState.putSerializable("checkallcategory_list", categories);
		}
	}
}
