/*
 * Shows one adverse-reaction event so the user can add, view or edit it, with up to four pictures
 * and a chosen set of medicine-usage records. onCreate reads the event from the intent or from
 * saved state, builds the views, then fills the detail fields, the picture list and the medicine
 * list. The event object effect is the state shared by the dialogs, listeners and save tasks. A
 * ViewFlipper switches between the detail page (flipperPage 0) and the medicine page (flipperPage
 * 1). Saving writes the selected medicine ids into effect.medicineIds and runs the save work on
 * background threads.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.UntowardEffectStore;
import com.valtenex.rmd.assessment.UserMedicineStore;
import com.valtenex.rmd.dialog.DateSelectDialog;
import com.valtenex.rmd.dialog.FullPicDialog;
import com.valtenex.rmd.dialog.PhotoSelectDialog;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.dialog.UntowardEffectDialog;
import com.valtenex.rmd.model.AdverseEffect;
import com.valtenex.rmd.model.EffectPicture;
import com.valtenex.rmd.model.MedicineUsage;
import com.valtenex.rmd.util.DateFormatUtils;
import com.valtenex.rmd.widget.BlockListView;

import image.loader.ImageCacheParams;
import image.loader.ImageFetcher;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 不良反应事件详情，一个事件最多可带4张图片
 * 用户可在此新增、查看、修改不良反应事件，并选择相关的用药记录
 */
@SuppressLint("InflateParams") 
public class UntowardEffectDetailActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener{

	private TextView txtTitle;
	private ViewFlipper flipper;											
	private Button btnRight = null;												//用于添加用药	
	private Button btnQuitBottom;												//返回
	private Button btnMiddleBottom;												//病历
	private Button btnRightBottom;												//编辑
	private TextView txtEventType;												//事件类型选择控件
	private EditText editSymptom;
	private TextView txtSymptom;
	TextView txtBeginDate;
	private TextView txtDuration;
	private TextView txtNoPic;													//没用可显示的图片的时候，显示
	private BlockListView picListView;											//图片列表

	/**
	 * A value of 0 opens a new event directly in edit mode, and any other value opens read-only;
	 * on save, 1 asks for confirmation first.
	 */
	int showType;														//展示类型
	int picWidth;														//展示的图片大小
	int picHeight;
	/**
	 * Keyed by a picture's note for pictures not yet saved; each bitmap is recycled when its
	 * picture is removed and again in onDestroy.
	 */
	HashMap bitmapCache = new HashMap();					//图片的缓存
	private UntowardEffectPicAdapter picAdapter = null;							//图片列表Adapter
	public  ArrayList picList = new ArrayList();					//图片列表
	ImageFetcher imageFetcher = null;
	private GridView medicineGrid = null;
	boolean isEditing;													//是否处于编辑状态
	private int flipperPage = 0;										//标识正在显示的FLIPPER的层
	
	DateSelectDialog beginDatePicker = null;							//日期选择器
	
	private PromptDialog confirmDialog = null;							//确认框	
	PhotoSelectDialog picChooseDialog = null;							//图片选择选择器	
	FullPicDialog picUploadHelper = null;	
	private UntowardEffectDialog eventTypeDialog = null;				//事件类型列表选择器
	private UntowardEffectDialog durationDialog = null;					//持续时间列表选择器
	
	private UserMedicineStore medicineSource = new UserMedicineStore();	//用药记录
	private MedicalRecordAdapter medicineAdapter;						//药物列表适配器
	/**
	 * Size of allMedicines when state was last saved; onActivityResult compares against it to tell
	 * whether a medicine record was added.
	 */
	private int medicineCount;
	
	AdverseEffect effect = null;
	
	UntowardEffectStore effectStore = new UntowardEffectStore();		//不良反应
	
	/**
	 * Rebuilt by filterMedicines each time the start date or the stored records change.
	 */
	private ArrayList allMedicines = null;								//与开始时间有交集的用药记录
	ArrayList<MedicineUsage> shownMedicines = null;									//显示的药物用药
	/**
	 * Mirrors shownMedicines after saveMedicineSelection, selected and unselected rows alike, and
	 * is kept in the saved-state bundle.
	 */
	private ArrayList selectedMedicines = null;							//选中的药物用药
	
	@SuppressLint("HandlerLeak") 
	Handler handler = new UntowardEffectHandler(this);
	
	/**
	 * 从图片列表中移除图片：已保存的图片移入另一列表，未保存的图片回收缓存中的位图
	 */
	void removePicFromListAndBmCache(int position) {
		// Positions at or past the end are ignored, so a click on the trailing null add slot
		// (index equal to the picture count) removes nothing.
		if(position <= effect.pictures.size() - 1){
			EffectPicture target = (EffectPicture) effect.pictures.get(position);
			// A positive id or a non-empty label counts as already saved; such a picture is
			// appended to effect.medicines, and only an unsaved picture owns a cached bitmap.
			if (target.pictureId > 0 || (!TextUtils.isEmpty(target.label))) {
				effect.medicines.add(target);
			} else {
				// Unsaved pictures are cached under their note, the name addPic stored when the
				// picture was added.
				Bitmap bitmap = (Bitmap) bitmapCache.get(target.note);
				if(bitmap !=  null){
					bitmap.recycle();
				}
				bitmapCache.remove(target.note);
			}
			effect.pictures.remove(position);
		}
	}
				
	/**
	 *恢复传入或保存的参数
	 * @param arg 参数
	 */
	private void restoreArgs(Bundle arg) {
		// A null bundle means a first launch, so values come from the intent; otherwise they come
		// from onSaveInstanceState under the same keys.
		if (arg == null) {
			Intent intent = getIntent();
			
			showType = intent.getIntExtra("showtype", 0);
			if(showType == 0){
				isEditing = true;
			}
			else{
				isEditing = false;
			}
			
			effect = (AdverseEffect)intent.getSerializableExtra("user_untowardeffect_info");
			if(effect == null){
				effect = new AdverseEffect();
			}
						
			if(selectedMedicines == null){
				selectedMedicines = new ArrayList();
			}
				
			flipperPage = intent.getIntExtra("flipper_page", 0);
			
			medicineCount = intent.getIntExtra("medicine_count", 0);
		} else {
			showType = arg.getInt("showtype", 0);
			isEditing = arg.getBoolean("is_editing", false);
			// On restore, effect and selectedMedicines are taken from the bundle as saved, without
			// the null defaults of the first-launch branch.
			effect = (AdverseEffect)arg.getSerializable("user_untowardeffect_info");
			flipperPage = arg.getInt("flipper_page", 0);
			medicineCount = arg.getInt("medicine_count", 0);						
			selectedMedicines = (ArrayList)arg.getSerializable("user_untomedicine_list");
		}
	}
	
	/**
	 * 为多行文本框设置事件触发
	 * @param editText 相应的文本框对象
	 */
	private void bindEditText(EditText editText) {
		// All three listeners are bound to the same EditText so touch, focus and editor actions
		// act on one field.
		editText.setOnTouchListener(new BoundEditTouchListener(this, editText));
		editText.setOnFocusChangeListener(new EditFocusListener(this, editText));
		editText.setOnEditorActionListener(new UntowardEffectDetailEditorActionListener(this, editText));
	}

	/**
	 * 为图片列表子项，设置事件触发
	 */
	private void bindPicList(BlockListView view) {
		view.setOnItemClickListener(new UntowardPicItemClickListener(this));
	}	
		
	/**
	 * 初始化所有控件
	 */
	private void initViews() {
		txtTitle = (TextView)findViewById(R.id.txt_title);

		//左下角返回
		btnQuitBottom = (Button) findViewById(R.id.btn_quit_bottom);
		btnQuitBottom.setVisibility(View.VISIBLE);
		btnQuitBottom.setOnClickListener(this);
				
		//右上角用于添加用药
		btnRight = (Button) findViewById(R.id.btn_right);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setBackgroundResource(R.drawable.style_btn_untomediadd);
		btnRight.setOnClickListener(this);
				
		//底部中间病历
		btnMiddleBottom = (Button) findViewById(R.id.btn_middle_bottom);		
		btnMiddleBottom.setVisibility(View.VISIBLE);
		btnMiddleBottom.setText(getResources().getString(R.string.btn_medical_records));
		btnMiddleBottom.setOnClickListener(this);
		
		//底部编辑
		btnRightBottom = (Button) findViewById(R.id.btn_right_bottom);		
		btnRightBottom.setVisibility(View.VISIBLE);
		btnRightBottom.setOnClickListener(this);
		
		txtEventType = (TextView) findViewById(R.id.txt_untodetail_eventtype);//事件类型选择
		txtEventType.setOnClickListener(this);
				
		//症状描述
		editSymptom = (EditText) findViewById(R.id.edit_untodetail_symptomdescriptions);
		// The hint is formatted with the 500-character figure through the string resource's
		// placeholder.
		editSymptom.setHint(String.format(getString(R.string.untodetail_symptomdescriptions), Integer.valueOf(500)));
		bindEditText(editSymptom);
		txtSymptom = (TextView) findViewById(R.id.txt_untodetail_symptomdescriptions);
		txtBeginDate = (TextView) findViewById(R.id.txt_untodetail_begindate);
		txtBeginDate.setOnClickListener(this);
		txtDuration = (TextView) findViewById(R.id.txt_untodetail_durationdate);
		txtDuration.setOnClickListener(this);
		txtNoPic = (TextView) findViewById(R.id.txt_untodetaill_nopic);
		picListView = (BlockListView) findViewById(R.id.list_pic);
		bindPicList(picListView);
		
		medicineGrid = (GridView) findViewById(R.id.gv_medicine_list);
		medicineAdapter = new MedicalRecordAdapter(this,this);
		medicineGrid.setAdapter(medicineAdapter);
		// Taps toggle a row's selection through ItemToggleListener, which reads the status later
		// collected by saveMedicineSelection.
		medicineGrid.setOnItemClickListener(new ItemToggleListener(this));
	}
	
	/**
	 * 初始化标题栏
	 */
	private void initTitle() {
		// Runs before setEditMode, which then sets btnRight's visibility again from flipperPage
		// and the chosen mode.
		updateFlipperButtons();
		if (isEditing) {
			if (showType == 0) {
				txtTitle.setText(getResources().getString(R.string.untodetail_title_add));
			} else {
				txtTitle.setText(getResources().getString(R.string.untodetail_title_modfiy));
			}
			setEditMode(0);
		}
		else{
			txtTitle.setText(getResources().getString(R.string.untodetail_title_detail));
			setEditMode(1);
		}
	}
	
	/**
	 * 添加新图片：图片数量少于4张且列表中没有同路径的图片时才添加
	 */
	final void addPic(String picName){
		// At most four pictures; a name already held by a picture's note is not added twice.
		if(effect.pictures.size() < 4){		
			for(EffectPicture pic: (ArrayList<EffectPicture>) effect.pictures){
				if((!TextUtils.isEmpty(pic.note)) && pic.note.equals(picName))
				{
					return;
				}
			}
			
			EffectPicture pic = new EffectPicture();
			// Id 0 with no label marks the picture as unsaved, so removePicFromListAndBmCache
			// recycles its cached bitmap instead of keeping the entry.
			pic.pictureId = 0;
			pic.note = picName;
			
			effect.pictures.add(pic);
		}
	}
	
	
	/**
	 * 初始化可折叠界面
	 */
	private void initFlipper() {
		flipper = (ViewFlipper)findViewById(R.id.flipper_untodetail);
		
		//根据传递过来的可折叠层，进行滚动		
		if (flipperPage == 1) {
			flipper.setOutAnimation(this, R.anim.slide_no_move);
			flipper.setInAnimation(this, R.anim.slide_no_move);
			flipper.showNext();
		}
	}
	
	/**
	 * 计算加载图片的宽度和高度
	 */
	private void measurePicSize() {
		//加载图片的宽度和高度根据列表项的位图的宽度获取
		LayoutInflater inflater = LayoutInflater.from(this);
		// The placeholder drawable in the list item layout sets the loading size; the ImageView's
		// drawable must be a BitmapDrawable or the cast fails.
		View view = inflater.inflate(R.layout.item_untowardeffectpic, null);
		ImageView imgView = (ImageView)view.findViewById(R.id.img_frame);
		BitmapDrawable bd = (BitmapDrawable)imgView.getDrawable();
		Bitmap bitMap = bd.getBitmap();
		picWidth = bitMap.getWidth();
		picHeight = bitMap.getHeight();
	}
	
	
	/**
	 * 初始化图片加载器
	 */
	private void initImageFetcher() {
		ImageCacheParams cacheParams = new ImageCacheParams(this, "image_fetcher");
		// A quarter of the available memory is given to the fetcher's in-memory cache.
		cacheParams.setMemCacheSizePercent(this, 0.25f); 
		
		// Uses picWidth, so measurePicSize has to run before this method.
		imageFetcher = new ImageFetcher(this, picWidth);
		imageFetcher.addImageCache(cacheParams);
		//设置加载中显示的图片
		imageFetcher.setLoadingImage(R.drawable.bg_squareimg_loading);
		imageFetcher.setImageFadeIn(false);
	}

	/**
	 * 确保两个图片列表不是空
	 */
	private void ensureLists(){
		if(effect.pictures == null){
			effect.pictures = new ArrayList();
		}
		
		if(effect.medicines == null){
			effect.medicines = new ArrayList();
		}
	}
		
	/**
	 * 初始化图片列表和Adapter
	 */
	private void initPicAdapter(){
		picAdapter = new UntowardEffectPicAdapter(this);
		picListView.setAdapter(picAdapter);
		picChooseDialog = new PhotoSelectDialog(this);
	}	
	
	/**
	 * 根据模式的不同，更改显示内容
	 * 0：编辑模式，EditText用于输入，各选择控件可用
	 * 1：只读模式，只显示TextView，各选择控件不可用
	 * @param editMode 进入编辑模式或者只读模式
	 */
	private void setEditMode(int editMode) {
		//如果是编辑模式，设置相关信息为编辑
		if (editMode == 0) {
			//设置保存按钮
			btnRightBottom.setText(getResources().getString(R.string.btn_save));
			//设置可编辑控件的背景
			txtEventType.setBackgroundResource(R.drawable.bg_data_filter);
			txtEventType.setEnabled(true);
			editSymptom.setBackgroundResource(R.drawable.bg_data_edit);
			editSymptom.setVisibility(View.VISIBLE);
			txtSymptom.setVisibility(View.INVISIBLE);
			txtBeginDate.setBackgroundResource(R.drawable.bg_data_filter_short);
			txtBeginDate.setEnabled(true);
			txtDuration.setBackgroundResource(R.drawable.bg_data_filter);
			txtDuration.setEnabled(true);
			
			txtNoPic.setVisibility(View.INVISIBLE);
			
			// The add-medicine button shows only in edit mode on the medicine page.
			if(flipperPage == 1){
				btnRight.setVisibility(View.VISIBLE);
			}
			else{
				btnRight.setVisibility(View.INVISIBLE);
			}
		} else {
			//设置编辑按钮，清除文本显示的背景
			btnRightBottom.setText(getResources().getString(R.string.btn_edit));				
			txtEventType.setBackgroundResource(0);
			txtEventType.setEnabled(false);			
			editSymptom.setVisibility(View.INVISIBLE);
			txtSymptom.setVisibility(View.VISIBLE);
			txtBeginDate.setBackgroundResource(0);
			txtBeginDate.setEnabled(false);
			txtDuration.setBackgroundResource(0);
			txtDuration.setEnabled(false);
			
			// In read-only mode the no-picture text replaces the empty list; in edit mode it stays
			// hidden because the add slot is shown instead.
			if (effect.pictures.size() == 0) {
				txtNoPic.setVisibility(View.VISIBLE);
			} else {
				txtNoPic.setVisibility(View.INVISIBLE);
			}
			btnRight.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 *根据开始时间，获取其182天之前的日期
	 *@param date 开始时间
	 *@return yyyyMMdd格式的整数日期
	 */
	private int getOffsetDate(String date){ 
		//开始时间向前推182天
		Date uDate = DateFormatUtils.parseDateWithPattern("yyyyMMddmmssSSS", date);
		// 182*24*60*60 is 15,724,800, which fits in an int; the long literal 1000l makes the
		// product 15,724,800,000 ms a long, a value an int cannot hold.
		Date offsetDate = new Date(uDate.getTime()-(182*24*60*60*1000l));
		// yyyyMMdd integers compare in calendar order because year, month and day run from most to
		// least significant digits.
		int offsetInt = Integer.valueOf(DateFormatUtils.formatDate(offsetDate,"yyyyMMdd"));
		return offsetInt;
	}
	
	/**
	 * 初始化所有界面显示内容
	 */
	private void refreshDetail() {
		//事件类型
		showEventType();
		
		if(isEditing){
			editSymptom.setVisibility(View.VISIBLE);
			txtSymptom.setVisibility(View.INVISIBLE);
		}
		else{
			editSymptom.setVisibility(View.INVISIBLE);
			txtSymptom.setVisibility(View.VISIBLE);
		}
		
		//不良反应内容
		if (!TextUtils.isEmpty(effect.effectContent)) {									
			editSymptom.setText(effect.effectContent);
			txtSymptom.setText(effect.effectContent);
		}
		else {
			editSymptom.setText("");
			// With no content, the edit field is left empty for typing while the read-only text
			// shows a placeholder string.
			txtSymptom.setText(getResources().getString(R.string.untodetail_nodate_info));
		}
		
		//时间内容
		if (!TextUtils.isEmpty(effect.beginDate)) {
			Date beginDate = DateFormatUtils.parseDate(effect.beginDate);
			txtBeginDate.setText(DateFormatUtils.formatDate(beginDate, "yyyy-MM-dd"));
		}
		else {
			txtBeginDate.setText("");
		}
		
		showDuration();
	}

	/**
	 * 刷新药物列表，按匹配关系将药物分为使用或者未使用两组进行刷新。
	 */
	final void refreshMedicineList(){
		if(shownMedicines == null){
			shownMedicines = new ArrayList();
		}
		
		shownMedicines.clear();
		// A new event shows every filtered record, with nothing preselected.
		if(showType == 0){
			shownMedicines.addAll(allMedicines);
		}
		else{
			ArrayList selected = new ArrayList();
			ArrayList unselectedList = new ArrayList();
			boolean isFound;
			// effect.medicineIds is a comma-separated id list, as built by saveMedicineSelection;
			// each part is parsed with Integer.valueOf.
			if((!TextUtils.isEmpty(effect.medicineIds)) && effect.medicineIds.length() > 0){
				String[] ids = effect.medicineIds.split(",");
				for(MedicineUsage target : (ArrayList<MedicineUsage>) allMedicines){
					isFound = false;
					for(int ii = 0; ii < ids.length; ii++){
						
						if(target.usageId == Integer.valueOf(ids[ii])){
							isFound = true;
							// Matching records get status 1, the flag saveMedicineSelection reads
							// to rebuild the id list.
							target.status = 1;
							selected.add(target);
						}
					}
					
					if(!isFound){
						unselectedList.add(target);
					}
				}
			}
			else{
				unselectedList.addAll(allMedicines);
			}
			
			// In edit mode selected rows come first, then the unselected ones; read-only mode
			// shows only the selected rows.
			if(isEditing){
				shownMedicines.addAll(selected);
				shownMedicines.addAll(unselectedList);
			}
			else{
				shownMedicines.addAll(selected);
			}
		}		
		
		// The adapter reads shownMedicines, so the list is rebuilt before the refresh.
		medicineAdapter.refresh();		
	}
	
	/**
	 * 获取排序方式
	 * @return 第一条用药记录的id为0时返回-1，否则返回1
	 */
	final int getSortOrder(){
		ArrayList list = medicineSource.loadList();
		// For example, a first record with usageId 0 gives -1; an empty list or a nonzero first id
		// gives 1.
		final int sortOrder = list.size() > 0 && ((MedicineUsage)list.get(0)).usageId == 0 ? -1 : 1;
		
		return sortOrder;
	}
	/**
	 * 筛选用药记录：开始时间不晚于不良反应的开始时间，且结束时间不早于该开始时间的182天之前
	 */
	final void filterMedicines() {
		// allMedicines is created only here, so this must run before refreshMedicineList and
		// before onActivityResult reads it.
		if(allMedicines == null){
			allMedicines = new ArrayList();
		}
		
		allMedicines.clear();
		// Without a start date the list stays empty, which is why toggleFlipper requires a date
		// before showing the medicine page.
		if (!TextUtils.isEmpty(effect.beginDate)) {
			//yyyyMMdd格式的开始时间
			Date uDate = DateFormatUtils.parseDate(effect.beginDate);
			int startTime = Integer.valueOf(DateFormatUtils.formatDate(uDate,"yyyyMMdd"));
				
			//开始时间182天之前的日期
			int offsetTime = getOffsetDate(effect.beginDate);
			
			for(MedicineUsage target : (ArrayList<MedicineUsage>)medicineSource.loadList()){
				//用药开始时间
				int beginTime = Integer.valueOf(DateFormatUtils.formatDate(DateFormatUtils.parseDate(target.beginDate), "yyyyMMdd"));
				
				//用药结束时间
				int endTime = Integer.valueOf(DateFormatUtils.formatDate(DateFormatUtils.parseDate(target.endDate), "yyyyMMdd"));
		
				// A record is kept if it began on or before the event's start day and ended no
				// earlier than 182 days before it; one that ended 100 days before is kept, one
				// that ended 200 days before is dropped.
				if ((beginTime <= startTime) && (endTime >= offsetTime)) {
					allMedicines.add(target);
				}
			}	
		}
	}
	
	/**
	 * 设置事件类型选择器上赋值
	 */
	final void showEventType(){	
		txtEventType.setText((TextUtils.isEmpty(effect.effectName)) ? "" :effect.effectName);
	}
	
	
	/**
	 * 设置持续时间选择器上的赋值
	 */
	final void showDuration(){
		if(effect.durationType > 0){
			ArrayList durationList = AdverseEffect.durationChoices();
		
			// durationType is 1-based: 2 shows element 1 of durationChoices, while 0 or any value
			// above the list size shows empty text.
			if(effect.durationType > 0 && effect.durationType <= durationList.size()){
				String duration = (String)durationList.get(effect.durationType - 1);
				txtDuration.setText(duration);
			}
			else{
				txtDuration.setText("");
			}
		}
		else{
			txtDuration.setText("");
		}
	}
	
	/**
	 * 刷新图片列表，图片少于4张时在末尾留一个添加位
	 */
	final void refreshPicList() {
		// Works on a copy so the null add slot never enters effect.pictures; 3 pictures give 4
		// items ending in null, 4 pictures give 4 items and no slot.
		ArrayList tmpList = new ArrayList(effect.pictures);
		if(effect.pictures.size() < 4){
			tmpList.add(null);
		}
		picAdapter.setItems(tmpList);
	}
	
	/**
	 * 设置底部按钮显示
	 */
	private void updateFlipperButtons(){
		// The middle button's text depends only on the page; isEditing changes only btnRight on
		// the medicine page.
		if (flipperPage == 0) {
			if (isEditing) {
				btnMiddleBottom.setText(getResources().getString(R.string.btn_medical_records));	
			} else {
				btnMiddleBottom.setText(getResources().getString(R.string.btn_medical_records));	
			}
			btnRight.setVisibility(View.INVISIBLE);
		} else {
			if(isEditing){
				btnRight.setVisibility(View.VISIBLE);
				btnMiddleBottom.setText(getResources().getString(R.string.btn_untodetail));	
			}
			else{
				btnRight.setVisibility(View.INVISIBLE);
				btnMiddleBottom.setText(getResources().getString(R.string.btn_untodetail));	
			}
		}
	}
	
	/**
	 * 在不良反应内容和用药界面之间进行切换
	 */
	private void toggleFlipper(){
		//之前为用药界面，将主界面进行显示
		if(flipperPage != 0)
		{
			// Both directions use the same slide pair; showPrevious goes back to the detail page.
			flipper.setOutAnimation(this, R.anim.slide_out_to_bottom);
			flipper.setInAnimation(this, R.anim.slide_in_from_bottom);			
			flipper.showPrevious();
			
			flipperPage = 0;
			updateFlipperButtons();
		}
		//之前为不良反应界面，将用药界面进行显示，此时需先选择开始时间
		else{
			//验证开始时间是否已选
			if(TextUtils.isEmpty(effect.beginDate)){
				showToast("请先选择开始时间");
				return;
			}

			//显示用药界面
			flipper.setOutAnimation(this, R.anim.slide_out_to_bottom);
			flipper.setInAnimation(this, R.anim.slide_in_from_bottom);			
			flipper.showNext();
			
			flipperPage = 1;
			updateFlipperButtons();
		}
		
	}
	
	/**
	 * 保存前，对事件类型、开始时间、持续时间进行数据验证
	 */
	private boolean validateInput() {
		// Fields are checked in this order and only the first missing one is reported with a
		// toast.
		boolean ret = false;
		if (TextUtils.isEmpty(effect.effectName)) {
			showToast("请先选择事件类型后再保存");
		}
		else if (TextUtils.isEmpty(effect.beginDate)) {
			showToast("请先选择开始时间再保存");						
		}
		else if (effect.durationType == 0) {
			showToast("请先选择持续时间再保存");
		}
		else
		{
			ret = true;
		}
		
		return ret;
	}
	
	/**
	 * 根据用户选择的用药，生成逗号分隔的id字符串，并更新选中列表。
	 */
	private void saveMedicineSelection(){		
		// When no rows are shown, effect.medicineIds keeps its earlier value.
		if(shownMedicines != null && shownMedicines.size() > 0){
			StringBuffer medicineIdBuffer = new StringBuffer();
			MedicineUsage target;
			int lastIndex = 0;
			for(int ii = 0; ii < shownMedicines.size(); ii++){
				target = (MedicineUsage)shownMedicines.get(ii);
				if(target.status == 1){
					if(target.usageId == 0){
						// An id of 0 is taken from the allMedicines record with the same local id
						// (remark), as the rows may be in another order.
						for(MedicineUsage record : (ArrayList<MedicineUsage>) allMedicines){
							if(record.remark.equals(target.remark)){
								target.usageId = record.usageId;
							}
						}
					}
					// Each selected id is followed by a comma; for ids 12 and 15 the buffer reads
					// "12,15," before the last comma is removed, giving "12,15".
					medicineIdBuffer.append(target.usageId + ",");
				}
			}
			
			lastIndex = medicineIdBuffer.lastIndexOf(",",medicineIdBuffer.length());
			// With nothing selected the buffer is empty, lastIndexOf gives -1 and medicineIds
			// becomes an empty string.
			if(lastIndex > 0){
				medicineIdBuffer.deleteCharAt(lastIndex);
			}
			
			effect.medicineIds = String.valueOf(medicineIdBuffer);
		}
		
		selectedMedicines.clear();
		selectedMedicines.addAll(shownMedicines);
	}
	
	/**
	 * 开始保存数据
	 */
	final void startSave(){
		// The progress indicator is shown on the UI thread before the background work starts.
		showProgress(this,getString(R.string.oper_saving));
		
		startSaveThread();
	}
	
	/**
	 * 开始数据保存
	 */
	final void startSaveThread() {
		StatusPollTask runnable = new StatusPollTask(this);
		new Thread(runnable).start();
	}
	
	/**
	 * 启动后台数据准备
	 * 
	 */
	final void prepareAndSave(){
		// Filtering and selection are redone right before the save thread starts, so the id string
		// matches the current start date and row states.
		filterMedicines();
		saveMedicineSelection();
		
        UntowardSaveTask runnable = new UntowardSaveTask(this);
        new Thread(runnable).start();
    }

	
    /**
     * 设置返回结果并关闭页面
     */
	protected void finishWithResult(){
    	Intent result = new Intent();
    	// Result code 10 is also the value this activity expects back from MedicineDetailActivity
    	// in onActivityResult.
    	setResult(10, result);
    	finish();
	}

	/**
	 * 页面返回结果处理
	 * 当从手机上拍下照片或从系统图库中获取照片后，调用该函数
	 * 
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The picture chooser sees every result first, whatever the request code, and hands chosen
		// pictures to SyndromeCallback.
		if (picChooseDialog != null){
			picChooseDialog.onActivityResult(requestCode, resultCode, data,new SyndromeCallback(this));
		}
		
		switch (requestCode) {
			//添加用药
			case 1:
				// Request 1 comes from the add-medicine button; only result 10 means a record was
				// added.
				if (resultCode == 10) {
					//将用户新添加的用药记录添加到已选定的列表中
					filterMedicines();
					//如果新的用药条目数量大于之前记录的数量，从列表中取出最前面的一条条目，将其更新为已点选状态，并添加到界面已选列表中
					//当前实现，用于确保在添加了用药后，用药仍然能显示添加在列表靠前位置，使用户更容易看到编辑的结果
					//避免一个子项被弄丢的错觉
					if(allMedicines.size() > medicineCount){
						MedicineUsage fistInsert = (MedicineUsage)allMedicines.get(0);
						if(fistInsert.status == 0){
							fistInsert.status = 1;
							
							ArrayList tmpList = new ArrayList();
							tmpList.addAll(selectedMedicines);
							selectedMedicines.clear();
							selectedMedicines.add(fistInsert);
							selectedMedicines.addAll(tmpList);

							shownMedicines.clear();
							shownMedicines.addAll(selectedMedicines);
						}
					}
					else{
						// With no new record, the shown list is reset to the saved selection.
						shownMedicines.clear();
						shownMedicines.addAll(selectedMedicines);
					}
					
					medicineAdapter.refresh();
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 创建不良反应画面
	 * 
	 * @param savedInstanceState 存放保存信息的结构体
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_untowardeffectdetail_flipper);
		
		// Order matters: restoreArgs sets showType, isEditing and flipperPage before the views
		// read them, measurePicSize comes before initImageFetcher, and filterMedicines comes
		// before refreshMedicineList.
		restoreArgs(savedInstanceState);
		
		initViews();
		initFlipper();
		initTitle();
		
		measurePicSize();
		initImageFetcher();
		
		ensureLists();
		initPicAdapter();
		
		//刷新显示内容
		refreshDetail();
		refreshPicList();
		filterMedicines();
		refreshMedicineList();
	}
	
	/**
	 * 在释放画面前，对申请的对象进行释放
	 */
	@Override
	public void onDestroy(){
		super.onDestroy();
		
		// Open dialogs are dismissed before the activity goes away.
		if(durationDialog != null){
			durationDialog.dismiss();
		}
		
		if(eventTypeDialog != null){
			eventTypeDialog.dismiss();
		}
		
		if(beginDatePicker != null){
			beginDatePicker.dismiss();
		}
		
		if(confirmDialog != null){
			confirmDialog.dismiss();
		}
		
		if(picChooseDialog != null){
			picChooseDialog.dismiss();
		}
		
		if(picUploadHelper != null){
			picUploadHelper.release();
		}
		
		if(imageFetcher != null){
			imageFetcher.closeCache();
		}
		
		// Bitmaps still cached belong to unsaved pictures; they are recycled and the map is
		// cleared.
		Set<Map.Entry> set = bitmapCache.entrySet();
		for(Map.Entry entry:set){
			((Bitmap)entry.getValue()).recycle();
		}
		bitmapCache.clear();
	}
	
	
	/**
	 * 在离开页面进行处理
	 */
	@Override
	protected void onPause(){
		super.onPause();
		if (imageFetcher != null)
        {
			// Tells pending image loads to stop early while the page is not visible; onResume
			// turns this off again.
			imageFetcher.setExitTasksEarly(true);
        }
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		
		if (imageFetcher != null)
        {
			imageFetcher.setExitTasksEarly(false);
        }
	}
	
	/**
	 * 保存临时的画面状态
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		
		// The typed symptom text is copied into effect so it survives recreation even when not yet
		// saved.
		effect.effectContent = editSymptom.getText().toString().trim();
		// Recorded so onActivityResult can later tell whether a medicine record was added.
		medicineCount = allMedicines.size();
		saveMedicineSelection();
		
		savedInstanceState.putInt("showtype", showType);
		savedInstanceState.putInt("flipper_page", flipperPage);
		savedInstanceState.putInt("medicine_count", medicineCount);
		savedInstanceState.putBoolean("is_editing", isEditing);
		savedInstanceState.putSerializable("user_untowardeffect_info", effect);
		savedInstanceState.putSerializable("user_untomedicine_list", selectedMedicines);		
	}	
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
	
	/**
	 * 快速滑动时暂停图片加载
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Image loading is paused only while the list flings and resumes for any other scroll
		// state.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			imageFetcher.setPauseWork(true);
		} else {
			imageFetcher.setPauseWork(false);
		}
	}

	/**
	 * 页面上按钮按下事件的处理
	 * 
	 * @param view 被按下的View对象
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			//事件类型选择
			case R.id.txt_untodetail_eventtype:
				// Each dialog is created once and reused; the select listener is set again every
				// time it is shown.
				if(eventTypeDialog == null){
					eventTypeDialog = new UntowardEffectDialog(this,effect,1);
					eventTypeDialog.setTitle("事件类型");
				}
				eventTypeDialog.show();
				eventTypeDialog.setSelectListener(new UntowardEventTypeSelectListener(this));
				break;
				
			//开始日期选择	
			case R.id.txt_untodetail_begindate:
				if(beginDatePicker == null){
					beginDatePicker = new DateSelectDialog(this);
					beginDatePicker.setTitle("设置开始时间");
					beginDatePicker.setConfirmListener(new DateClickListener(this));
				}
				
				if(!TextUtils.isEmpty(effect.beginDate)){
					// The first eight characters of the stored date give the yyyyMMdd day that the
					// picker starts on.
					beginDatePicker.setDate(effect.beginDate.substring(0,8));
				}
				
				beginDatePicker.show();
				break;
			
			//持续日期选择
			case R.id.txt_untodetail_durationdate:
				if(durationDialog == null){
					durationDialog = new UntowardEffectDialog(this,effect,2);
					durationDialog.setTitle("持续时间");
				}
				durationDialog.show();
				durationDialog.setSelectListener(new ClearClickListener(this));
				break;
			
			//返回	
			case R.id.btn_quit_bottom:
				finish();
				break;
			
			//切换层	
			case R.id.btn_middle_bottom:
				toggleFlipper();
				break;
			
			//编辑、保存
			case R.id.btn_right_bottom:
				//点击编辑时，进入编辑状态
				//点击保存或确认修改、新增时，保存数据
				if (!isEditing) {
					// Switching to edit mode rebuilds the pictures (adding the add slot) and the
					// medicines (adding the unselected rows).
					isEditing = true;
					txtTitle.setText(getResources().getString(R.string.untodetail_title_modfiy));
					setEditMode(0);
					refreshPicList();
					refreshMedicineList();
				} else {
					//保存时直接使用文本框的值
					effect.effectContent = editSymptom.getText().toString().trim();
					
					if(validateInput()){
						//再次确认用户的修改
						if (showType == 1) {
							if (confirmDialog == null) {
								confirmDialog = new PromptDialog(this);
							}
							confirmDialog.setMessage( getResources().getString(R.string.confirm_modify));
							confirmDialog.setSubmitButton(getResources().getString(R.string.btn_commit), new SaveClickListener(this));
							confirmDialog.setCancelTextOnly(getResources().getString(R.string.btn_return));
							confirmDialog.show();
						//新增时，直接进行保存
						} else {
							startSave();
						}
					}
				}
				break;
			
			//添加用药
			case R.id.btn_right:
				Intent intent = new Intent(this, MedicineDetailActivity.class);
				Bundle nextArg = new Bundle();
				// Opens the medicine editor for a new record (showtype 0) under request code 1,
				// which onActivityResult handles.
				nextArg.putInt("showtype",0);
				intent.putExtras(nextArg);
				startActivityForResult(intent,1);
				break;
		}
	}
}
