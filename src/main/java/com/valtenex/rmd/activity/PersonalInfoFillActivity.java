/*
 * Runs a three-page form that fills in a PatientProfile and submits it through PatientInfoService.
 * The pager cannot be swiped, so pages change only through the back and next buttons, and next
 * validates the current page before moving on. Clicks and picker listeners write into the shared
 * userInfo object and then call refreshViews with a bit mask that picks which sections to redraw.
 * Disease categories load asynchronously into a grid on the second page. onCreate must bind the
 * buttons and inflate the pages before refreshViews and initDiseaseList run, because both read the
 * view fields set during binding.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.PatientInfoService;
import com.valtenex.rmd.api.ScheduleApi;
import com.valtenex.rmd.dialog.CitySelectDialog;
import com.valtenex.rmd.dialog.DateSelectDialog;
import com.valtenex.rmd.dialog.DiseaseSelectDialog;
import com.valtenex.rmd.dialog.HospitalListActivity;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.model.Disease;
import com.valtenex.rmd.model.DiseaseCategory;
import com.valtenex.rmd.model.HospitalDoctor;
import com.valtenex.rmd.model.PatientProfile;
import com.valtenex.rmd.util.AppUtils;
import com.valtenex.rmd.util.DateFormatUtils;
import com.valtenex.rmd.widget.CustomPagerView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 描述：用户信息填写Activity
 */
@SuppressLint("InflateParams")
public class PersonalInfoFillActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Index of the visible page, kept between 0 and pages.size() - 1 by the back and next
	 * handlers; it chooses which validator runs and how the navigation buttons look, and it is
	 * saved under the bundle key "step".
	 */
	private int step = 0;						// 当前步骤
	/**
	 * Single model shared by every page, click handler and listener; it is loaded from preferences
	 * on a fresh start, restored from the bundle key "user_info" otherwise, and sent whole on
	 * submit.
	 */
	PatientProfile userInfo;					// 用户信息
	private Button btnLast, btnNext;			// 导航按钮
	// 第一页控件
	private EditText editName;					// 姓名编辑框
	private TextView txtBirthday, txtCity;
	private View layoutGenderMale;
	private ImageView imgGenderMale;
	private View layoutGenderFemale;
	private ImageView imgGenderFemale;
	private View layoutJobOn;
	private ImageView imgJobOn;
	private View layoutJobOff;
	private ImageView imgJobOff;
	// 第二页控件
	private View layoutRelationSelf;
	private ImageView imgRelationSelf;
	private View layoutRelationRelatives;
	private ImageView imgRelationRelatives;
	private View layoutRelationDoctor;
	private ImageView imgRelationDoctor;
	private View layoutRelationNurse, layoutRelationOther;
	private ImageView imgRelationNurse, imgRelationOther;
	View layoutDiseaseList, layoutNoList, layoutOther;
	private View layoutDiseaseOther;
	ImageView imgDiseaseOther;
	TextView txtDiseaseOther, txtNoList;
	EditText editDiseaseOther;
	// 第三页控件
	private View layoutDiagnoseOn, layoutDiagnoseOff;
	private ImageView imgDiagnoseOn, imgDiagnoseOff;
	private View layoutTreatStatus, layoutHospitalInfo, layoutHospitalTitle;
	private TextView txtDiagnosisTime, txtAddTitle, txtHospital, txtDoctor;
	private ImageView imgDelete;
	Button btnRefresh;
	private CustomPagerView pagerPersonal;		// 滑动Pager
	private PersonalInfoFillPagerAdapter pagerAdapter = null;
	/**
	 * Holds the three inflated pages in display order; its size sets the last step index used by
	 * the navigation logic.
	 */
	ArrayList < View > pages = null;
	// 病种复用对象
	DiseaseCategory diseaseItem = null;
	private GridView gvDiseaseList = null;
	PersonalInfoFillDiseaseAdapter diseaseAdapter = null;
	/**
	 * The same list object is passed to the grid adapter and back through setItems after each
	 * change, so changes to it are what the grid shows.
	 */
	ArrayList < DiseaseCategory > diseases = null;
	// 病种列表请求
	private ScheduleApi diseaseListRequest = null;
	// 日期选取弹出窗口
	DateSelectDialog datePicker = null;
	// 城市选取弹出窗口
	CitySelectDialog cityPicker = null;
	// 医院医生选取弹出窗口
	private HospitalListActivity hospitalPicker = null;
	// 提交请求
	PatientInfoService submitRequest = null;
	// 退出确认框
	private PromptDialog exitDialog = null;
	// 弹出对话框
	DiseaseSelectDialog popupDialog = null;
	
	
	
	// 设置输入框事件
	private void bindEditText(EditText view) {
		
		// The name field and the other-disease field get the same three listener types, each built
		// with this activity and the field itself.
		view.setOnTouchListener(new BoundEditTouchListener(this, view));
		
		view.setOnEditorActionListener(new PersonalInfoFillEditorActionListener(this, view));
		
		view.setOnFocusChangeListener(new PersonalInfoFillFocusListener(this, view));
		
	}

	// 设置病种列表项单击事件
	private void bindDiseaseGrid(GridView view) {
		
		view.setOnItemClickListener(new PersonalInfoFillItemClickListener(this));
		
	}
	
	// 选择或移除已选病种
	void toggleDiseaseItem(DiseaseCategory item) {
		
		// Flips the category's selection: the first entry in userInfo.diseases with the same
		// diseaseId is removed and the loop stops, so with duplicates only one is dropped per
		// click; otherwise a new entry is added.
		boolean exist = false;
		Iterator < Disease > iterator = userInfo.diseases.iterator();
		while (iterator.hasNext()) {
			Disease next = iterator.next();
			if (next.diseaseId == item.diseaseId) {
				exist = true;
				iterator.remove();
				break;
			}
		}
		// A new selection copies id, name and type from the category and starts with an empty
		// other-name, which saveInputs or validateSecondPage fills later for type "9".
		if (!exist) {
			Disease child = new Disease();
			child.diseaseId = item.diseaseId;
			child.diseaseName = item.name;
			child.diseaseType = item.diseaseType;
			child.otherDiseaseName = "";
			userInfo.diseases.add(child);
		}
		
		// 刷新列表项视图数据
		diseaseAdapter.setItems(diseases);
		
	}
	
	// 设置滑动Pager页切换事件
	private void bindPager(CustomPagerView view) {
		
		view.setOnPageChangeListener(new PersonalInfoFillPageChangeListener(this));
		
	}
	
	// 设置导航按钮单击事件
	private void bindButtons() {
		
		// 上一步按钮
		btnLast = (Button) findViewById(R.id.btn_last);
		btnLast.setOnClickListener(this);
		// 下一步按钮
		btnNext = (Button) findViewById(R.id.btn_next);
		btnNext.setOnClickListener(this);
		
	}
	
	// 设置第一页控件事件
	private void bindFirstPage(View view) {
		
		// 病人真实姓名
		editName = (EditText) view.findViewById(R.id.edit_name);
		bindEditText(editName);
		// 出生日期
		txtBirthday = (TextView) view.findViewById(R.id.txt_birthday);
		txtBirthday.setOnClickListener(this);
		// 所在地区
		txtCity = (TextView) view.findViewById(R.id.txt_city);
		txtCity.setOnClickListener(this);
		// 性别男
		layoutGenderMale = view.findViewById(R.id.layout_gender_male);
		layoutGenderMale.setOnClickListener(this);
		imgGenderMale = (ImageView) view.findViewById(R.id.img_gender_male);
		// 性别女
		layoutGenderFemale = view.findViewById(R.id.layout_gender_female);
		layoutGenderFemale.setOnClickListener(this);
		imgGenderFemale = (ImageView) view.findViewById(R.id.img_gender_female);
		// 工作状态-是
		layoutJobOn = view.findViewById(R.id.layout_job_on);
		layoutJobOn.setOnClickListener(this);
		imgJobOn = (ImageView) view.findViewById(R.id.img_job_on);
		// 工作状态-否
		layoutJobOff = view.findViewById(R.id.layout_job_off);
		layoutJobOff.setOnClickListener(this);
		imgJobOff = (ImageView) view.findViewById(R.id.img_job_off);
		
	}
	
	// 设置第二页控件事件
	private void bindSecondPage(View view) {
		
		// 关系-本人
		layoutRelationSelf = view.findViewById(R.id.layout_relation_self);
		layoutRelationSelf.setOnClickListener(this);
		imgRelationSelf = (ImageView) view.findViewById(R.id.img_relation_self);
		// 关系-亲戚
		layoutRelationRelatives = view.findViewById(R.id.layout_relation_relatives);
		layoutRelationRelatives.setOnClickListener(this);
		imgRelationRelatives = (ImageView) view.findViewById(R.id.img_relation_relatives);
		// 关系-医生代填
		layoutRelationDoctor = view.findViewById(R.id.layout_relation_doctor);
		layoutRelationDoctor.setOnClickListener(this);
		imgRelationDoctor = (ImageView) view.findViewById(R.id.img_relation_doctor);
		// 关系-护工代填
		layoutRelationNurse = view.findViewById(R.id.layout_relation_nurse);
		layoutRelationNurse.setOnClickListener(this);
		imgRelationNurse = (ImageView) view.findViewById(R.id.img_relation_nurse);
		
		// 关系-其他
		layoutRelationOther = view.findViewById(R.id.layout_relation_other);
		layoutRelationOther.setOnClickListener(this);
		imgRelationOther = (ImageView) view.findViewById(R.id.img_relation_other);
		
		// 无病种列表提示
		layoutNoList = view.findViewById(R.id.layout_nolist);
		txtNoList = (TextView) view.findViewById(R.id.txt_nolist);
		// 病种列表刷新按钮
		btnRefresh = (Button) view.findViewById(R.id.btn_refresh);
		btnRefresh.setOnClickListener(this);
		// 病种列表
		layoutDiseaseList = view.findViewById(R.id.layout_disease_list);
		gvDiseaseList = (GridView) view.findViewById(R.id.gv_disease_list);
		bindDiseaseGrid(gvDiseaseList);
		// 其他病种录入区域
		layoutOther = view.findViewById(R.id.layout_other);
		// The other-disease input area stays hidden until the disease list is shown.
		layoutOther.setVisibility(View.GONE);
		layoutDiseaseOther = view.findViewById(R.id.layout_disease_other);
		layoutDiseaseOther.setOnClickListener(this);
		imgDiseaseOther = (ImageView) view.findViewById(R.id.img_disease_other);
		txtDiseaseOther = (TextView) view.findViewById(R.id.txt_disease_other);
		editDiseaseOther = (EditText) view.findViewById(R.id.edit_disease_other);
		// Typing is blocked until the "other" disease is toggled on in onClick, which switches
		// focusability on and off together with the selection.
		editDiseaseOther.setFocusable(false);
		editDiseaseOther.setFocusableInTouchMode(false);
		bindEditText(editDiseaseOther);
	}

	// 设置第三页控件事件
	private void bindThirdPage(View view) {
		
		// 确诊状态为“是”
		layoutDiagnoseOn = view.findViewById(R.id.layout_diagnose_on);
		layoutDiagnoseOn.setOnClickListener(this);
		imgDiagnoseOn = (ImageView) view.findViewById(R.id.img_diagnose_on);
		// 确诊状态为“否”
		layoutDiagnoseOff = view.findViewById(R.id.layout_diagnose_off);
		layoutDiagnoseOff.setOnClickListener(this);
		imgDiagnoseOff = (ImageView) view.findViewById(R.id.img_diagnose_off);
		// 确诊时间、所在医院、所在医生列表
		layoutTreatStatus = view.findViewById(R.id.layout_treatstatus);
		txtDiagnosisTime = (TextView) view.findViewById(R.id.txt_diagnosis_time);
		txtDiagnosisTime.setOnClickListener(this);
		txtAddTitle = (TextView) view.findViewById(R.id.txt_add_title);
		txtAddTitle.setOnClickListener(this);
		layoutHospitalInfo = view.findViewById(R.id.layout_hospital_info);
		layoutHospitalTitle = view.findViewById(R.id.layout_hospital_title);
		layoutHospitalTitle.setOnClickListener(this);
		txtHospital = (TextView) view.findViewById(R.id.txt_hospital);
		txtDoctor = (TextView) view.findViewById(R.id.txt_doctor);
		// 删除所在医院、所在医生
		imgDelete = (ImageView) view.findViewById(R.id.img_delete);
		imgDelete.setOnClickListener(this);
	}
	
	// 初始化滑动页
	private void initPages() {
		
		// Pager初始化
		pagerPersonal = (CustomPagerView) findViewById(R.id.pagerview_personal);
		// Swiping is turned off so the user cannot pass a page without going through the
		// validation in the next button handler.
		pagerPersonal.setCanScroll(false);
		// 设置填写滑动页
		if (pages == null) {
			pages = new ArrayList <View> ();
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		// 第一页基本信息
		View firstPage = inflater.inflate(R.layout.page_personalinfofill_first, null);
		bindFirstPage(firstPage);
		pages.add(firstPage);
		// 第二页关系及治疗的疾病
		View secondPage = inflater.inflate(R.layout.page_personalinfofill_second, null);
		bindSecondPage(secondPage);
		pages.add(secondPage);
		// 第三页
		View thirdPage = inflater.inflate(R.layout.page_personalinfofill_third, null);
		bindThirdPage(thirdPage);
		pages.add(thirdPage);
		// 设置滑动页适配器
		if (pagerAdapter == null) {
			pagerAdapter = new PersonalInfoFillPagerAdapter(this);
		}
		// The adapter is built with this activity as its only argument.
		pagerPersonal.setAdapter(pagerAdapter);
		bindPager(pagerPersonal);
		
	}
	
	// 初始化病种列表
	private void initDiseaseList() {
		
		// 隐藏病种列表，显示正在加载提示信息
		layoutDiseaseList.setVisibility(View.INVISIBLE);
		// Puts the second page into its loading state: list hidden, "requesting" text shown and
		// refresh button hidden until the list turns out to be empty.
		layoutOther.setVisibility(View.GONE);
		layoutNoList.setVisibility(View.VISIBLE);
		txtNoList.setText(getResources().getString(R.string.oper_requesting));
		btnRefresh.setVisibility(View.INVISIBLE);
		
		if (diseaseItem == null) {
			diseaseItem = new DiseaseCategory();
		}
		
		// 病种数据对象集合初始化
		if (diseases == null) {
			diseases = new ArrayList <DiseaseCategory> ();
		}
		// A new adapter is built on each call but always over the same diseases list.
		diseaseAdapter = new PersonalInfoFillDiseaseAdapter(this, this, diseases);
		gvDiseaseList.setAdapter(diseaseAdapter);
		
		// 发送异步请求获取病种数据列表
		if (diseaseListRequest == null) {
			// The request object is created once and reused by the refresh button, and it is
			// cancelled in onDestroy.
			diseaseListRequest = new ScheduleApi(-1);
		}
		// The result is handled by a callback built with this activity.
		diseaseListRequest.loadSchedule(new PersonalInfoFillRelationCallback(this));
		
	}
	
	// 更新导航按钮样式
	private void updateNavButtons() {
		
		// 设置下一步按钮显示文字
		if (step == pages.size() - 1) {
			// On the last page the next button turns into the submit button, and its click handler
			// then takes the submit branch.
			btnNext.setText(getResources().getString(R.string.btn_bring_into_use));
		} else {
			btnNext.setText(getResources().getString(R.string.btn_next));
		}
		
		// 设置上一步按钮显示或隐藏
		if (step == 0) {
			// On the first page there is nothing to go back to, so the back button is hidden but
			// keeps its layout space.
			btnLast.setVisibility(View.INVISIBLE);
		} else {
			btnLast.setVisibility(View.VISIBLE);
		}
		
	}
	
	// 保存文本框内输入值
	private void saveInputs() {
		
		// 保存真实姓名
		String edit = editName.getText().toString().trim();
		// An empty field does not wipe a name that is already stored.
		if (!TextUtils.isEmpty(edit)) {
			userInfo.name = edit;
		}
		// 选择其他病种时保存其他病种名称
		for (Disease item : userInfo.diseases) {
			// Every selected disease of type "9" gets the one other-disease text, since the page
			// has a single input for it.
			if (item.diseaseType.equals(String.valueOf(9))) {
				edit = editDiseaseOther.getText().toString().trim();
				if (!TextUtils.isEmpty(edit)) {
					item.otherDiseaseName = edit;
				}
			}
		}
		
	}
	
	// 刷新填写页视图数据
	void refreshViews(int mode) {
		
		// 真实姓名
		if ((mode & (1 << 1)) > 0) {
			// Only a non-empty name that AppUtils.isChinese or AppUtils.isLetters accepts is put
			// back. Any other stored name shows an empty field.
			if (!TextUtils.isEmpty(userInfo.name) && (AppUtils.isChinese(userInfo.name) || AppUtils.isLetters(userInfo.name))) {
				editName.setText(userInfo.name);
			} else {
				editName.setText("");
			}
		}
		// 出生日期
		if ((mode & (1 << 2)) > 0) {
			// The stored birthday gets "000000" appended before parsing and is then shown as
			// yyyy-MM-dd.
			txtBirthday.setText(DateFormatUtils.formatDate(DateFormatUtils.parseDate(userInfo.birthday + "000000"), "yyyy-MM-dd"));
		}
		// 所在地区
		if ((mode & (1 << 3)) > 0) {
			txtCity.setText(userInfo.locationName);
		}
		// 性别
		if ((mode & (1 << 4)) > 0) {
			// Any sex value other than 2, unset included, circles male here, while
			// validateFirstPage only accepts 1 or 2.
			if (userInfo.sex == 2) {
				imgGenderMale.setImageResource(R.drawable.btn_uncircle);
				imgGenderFemale.setImageResource(R.drawable.btn_encircle);
			} else {
				imgGenderMale.setImageResource(R.drawable.btn_encircle);
				imgGenderFemale.setImageResource(R.drawable.btn_uncircle);
			}
		}
		// 工作状态
		if ((mode & (1 << 5)) > 0) {
			// Three cases: 1 circles "yes", 0 circles "no", and any other value leaves both
			// uncircled so an unanswered question is visible.
			if (userInfo.onJob == 1) {
				imgJobOn.setImageResource(R.drawable.btn_encircle);
				imgJobOff.setImageResource(R.drawable.btn_uncircle);
			} else if (userInfo.onJob == 0) {
				imgJobOn.setImageResource(R.drawable.btn_uncircle);
				imgJobOff.setImageResource(R.drawable.btn_encircle);
			} else {
				imgJobOn.setImageResource(R.drawable.btn_uncircle);
				imgJobOff.setImageResource(R.drawable.btn_uncircle);
			}
		}
		// 关系
		if ((mode & (1 << 6)) > 0) {
			// The accepted codes 1, 2, 3, 4 and 9 are the same set validateSecondPage accepts; any
			// other value leaves all five options uncircled.
			if (userInfo.userMode == 1) {
				imgRelationSelf.setImageResource(R.drawable.btn_encircle);
				imgRelationRelatives.setImageResource(R.drawable.btn_uncircle);
				imgRelationDoctor.setImageResource(R.drawable.btn_uncircle);
				imgRelationNurse.setImageResource(R.drawable.btn_uncircle);
				imgRelationOther.setImageResource(R.drawable.btn_uncircle);
			} else if (userInfo.userMode == 2) {
				imgRelationRelatives.setImageResource(R.drawable.btn_encircle);
				imgRelationSelf.setImageResource(R.drawable.btn_uncircle);
				imgRelationDoctor.setImageResource(R.drawable.btn_uncircle);
				imgRelationNurse.setImageResource(R.drawable.btn_uncircle);
				imgRelationOther.setImageResource(R.drawable.btn_uncircle);
			} else if (userInfo.userMode == 3) {
				imgRelationDoctor.setImageResource(R.drawable.btn_encircle);
				imgRelationSelf.setImageResource(R.drawable.btn_uncircle);
				imgRelationRelatives.setImageResource(R.drawable.btn_uncircle);
				imgRelationNurse.setImageResource(R.drawable.btn_uncircle);
				imgRelationOther.setImageResource(R.drawable.btn_uncircle);
			} else if (userInfo.userMode == 4) {
				imgRelationNurse.setImageResource(R.drawable.btn_encircle);
				imgRelationSelf.setImageResource(R.drawable.btn_uncircle);
				imgRelationRelatives.setImageResource(R.drawable.btn_uncircle);
				imgRelationDoctor.setImageResource(R.drawable.btn_uncircle);
				imgRelationOther.setImageResource(R.drawable.btn_uncircle);
			} else if (userInfo.userMode == 9) {
				imgRelationOther.setImageResource(R.drawable.btn_encircle);
				imgRelationSelf.setImageResource(R.drawable.btn_uncircle);
				imgRelationRelatives.setImageResource(R.drawable.btn_uncircle);
				imgRelationDoctor.setImageResource(R.drawable.btn_uncircle);
				imgRelationNurse.setImageResource(R.drawable.btn_uncircle);
			} else {
				imgRelationSelf.setImageResource(R.drawable.btn_uncircle);
				imgRelationRelatives.setImageResource(R.drawable.btn_uncircle);
				imgRelationDoctor.setImageResource(R.drawable.btn_uncircle);
				imgRelationNurse.setImageResource(R.drawable.btn_uncircle);
				imgRelationOther.setImageResource(R.drawable.btn_uncircle);
			}
		}
		// 是否确诊或治疗
		if ((mode & (1 << 8 | 1 << 1)) > 0) {
			// The mask (1 << 8 | 1 << 1) makes this section redraw when either bit is set, so a
			// mode carrying bit 1 for the name also redraws the diagnosis state. Status "1" shows
			// the diagnosis details; "0" or any other value hides them but keeps their layout
			// space.
			if (userInfo.treatStatus.equals(String.valueOf(1))) {
				imgDiagnoseOff.setImageResource(R.drawable.btn_uncircle);
				imgDiagnoseOn.setImageResource(R.drawable.btn_encircle);
				layoutTreatStatus.setVisibility(View.VISIBLE);
			} else if (userInfo.treatStatus.equals(String.valueOf(0))) {
				imgDiagnoseOff.setImageResource(R.drawable.btn_encircle);
				imgDiagnoseOn.setImageResource(R.drawable.btn_uncircle);
				layoutTreatStatus.setVisibility(View.INVISIBLE);
			} else {
				imgDiagnoseOff.setImageResource(R.drawable.btn_uncircle);
				imgDiagnoseOn.setImageResource(R.drawable.btn_uncircle);
				layoutTreatStatus.setVisibility(View.INVISIBLE);
			}
		}
		// 确诊时间
		if ((mode & (1 << 8 | 1 << 2)) > 0) {
			if (!TextUtils.isEmpty(userInfo.diagnosisTime)) {
				// The stored month gets "01000000" appended so it parses as a full timestamp and
				// is then shown as yyyy-MM; an empty value clears the text.
				txtDiagnosisTime.setText(DateFormatUtils.formatDate(DateFormatUtils.parseDate(userInfo.diagnosisTime + "01000000"), "yyyy-MM"));
			} else {
				txtDiagnosisTime.setText("");
			}
		}
		// 所在医院、所在医生
		if ((mode & (1 << 8 | 1 << 3)) > 0) {
			// Builds the comma-separated doctor text from at most the first two records and may
			// write default hospital or doctor names back into those records. Example: records
			// [(H1, D1), (H1, empty)] give hospital H1, the second doctor set to the default name,
			// and text "D1,<default>".
			if (userInfo.treatRecords != null && userInfo.treatRecords.size() > 0) {
				layoutHospitalInfo.setVisibility(View.VISIBLE);
				ArrayList < HospitalDoctor > list = userInfo.treatRecords;
				StringBuffer buffer = new StringBuffer();
				for (int i = 0; i < list.size(); i++) {
					HospitalDoctor info = list.get(i);
					// 第一行
					if (i == 0) {
						// 第一行第一个医生是否有所在医院
						if (TextUtils.isEmpty(info.otherHospitalName)) {
							// With no hospital name on the first record, both hospital and doctor
							// are set to the default "other" names with ids 0, and the loop stops,
							// so later records are not shown.
							info.hospitalId = 0;
							info.otherHospitalName = getString(R.string.personal_info_otherhospital);
							txtHospital.setText(info.otherHospitalName);
							// 第一行第一个医生是否有姓名
							info.doctorId = 0;
							info.otherDoctorName = getString(R.string.personal_info_otherdoctor);
							buffer.append(info.otherDoctorName + ",");
							break;
						} else {
							txtHospital.setText(info.otherHospitalName);
							// 第一行第一个医生是否有姓名
							if (TextUtils.isEmpty(info.otherDoctorName)) {
								info.doctorId = 0;
								info.otherDoctorName = getString(R.string.personal_info_otherdoctor);
								buffer.append(info.otherDoctorName + ",");
								break;
							} else {
								buffer.append(info.otherDoctorName + ",");
							}
						}
					}
					// 第二行
					else if (i == 1) {
						// 第二行门诊是否填写
						if (TextUtils.isEmpty(info.otherHospitalName)) {
							// A second record without a hospital name ends the loop, leaving only
							// the first doctor in the text.
							break;
						} else {
							// 第二行医生姓名是否填写
							if (TextUtils.isEmpty(info.otherDoctorName)) {
								info.doctorId = 0;
								info.otherDoctorName = getString(R.string.personal_info_otherdoctor);
								buffer.append(info.otherDoctorName + ",");
								break;
							} else {
								buffer.append(info.otherDoctorName + ",");
							}
						}
					}
				}
				// Each appended name ends with ",", so this removes only the trailing one; the
				// first record always appends, so the buffer is never empty here.
				buffer.deleteCharAt(buffer.lastIndexOf(",", buffer.length()));
				txtDoctor.setText(buffer + "");
			} else {
				layoutHospitalInfo.setVisibility(View.INVISIBLE);
			}
		}
		
	}
	
	// 刷新病种列表视图数据
	final void refreshDiseaseList() {
		
		// An empty list after loading shows the "no list" message and brings the refresh button
		// back so the user can retry.
		if (diseases.size() > 0) {
			layoutDiseaseList.setVisibility(View.VISIBLE);
			layoutNoList.setVisibility(View.INVISIBLE);
		} else {
			layoutDiseaseList.setVisibility(View.INVISIBLE);
			layoutNoList.setVisibility(View.VISIBLE);
			txtNoList.setText(getResources().getString(R.string.personal_info_disease_nolist));
			btnRefresh.setVisibility(View.VISIBLE);
		}
		diseaseAdapter.setItems(diseases);
		
	}
	
	// 刷新所在医院显示
	final void refreshHospital() {
		
		// Only reads the picker's result after it reports a selection; otherwise the hospital area
		// is hidden and the stored records are left unchanged.
		if (hospitalPicker.selected) {
			layoutHospitalInfo.setVisibility(View.VISIBLE);
			if (userInfo.treatRecords == null) {
				userInfo.treatRecords = new ArrayList <HospitalDoctor> ();
			}
			ArrayList < HospitalDoctor > doctors = userInfo.treatRecords;
			// The picker's choice replaces all existing records instead of adding to them.
			doctors.clear();
			StringBuffer buffer = new StringBuffer();
			// 医院
			String hospital;
			String doctor;
			hospital = hospitalPicker.hospitalName;
			txtHospital.setText(hospital);
			doctor = hospitalPicker.doctorName;
			// Each doctor name is written with a leading space and a trailing comma. Example:
			// doctors A and B give " A, B," and then " A, B" once the last comma is removed.
			buffer.append(" " + doctor + ",");
			HospitalDoctor portion = new HospitalDoctor();
			portion.hospitalId = hospitalPicker.hospitalId;
			portion.otherHospitalName = hospital;
			portion.doctorId = hospitalPicker.doctorId;
			portion.otherDoctorName = doctor;
			doctors.add(portion);
			// 第二个专家
			if (hospitalPicker.secondDoctorId > 0) {
				// A second record is added only for a positive secondDoctorId and shares the first
				// record's hospital id and name.
				doctor = hospitalPicker.secondDoctorName;
				buffer.append(" " + doctor + ",");
				HospitalDoctor portion2 = new HospitalDoctor();
				portion2.hospitalId = hospitalPicker.hospitalId;
				portion2.otherHospitalName = hospital;
				portion2.doctorId = hospitalPicker.secondDoctorId;
				portion2.otherDoctorName = doctor;
				doctors.add(portion2);
			}
			buffer.deleteCharAt(buffer.lastIndexOf(",", buffer.length()));
			txtDoctor.setText("" + buffer);
		} else {
			layoutHospitalInfo.setVisibility(View.INVISIBLE);
		}
	}
	
	// 检查第一页输入
	private boolean validateFirstPage() {
		
		// Checks in a fixed order and shows a toast only for the first failing field. The trimmed
		// name is written into userInfo even when it is empty or rejected.
		boolean validated = false;
		// 真实姓名不能为空
		userInfo.name = editName.getText().toString().trim();
		if (TextUtils.isEmpty(userInfo.name)) {
			showToast(getString(R.string.personal_info_next_check_name_empty));
		} else if (!AppUtils.isChinese(userInfo.name) && !AppUtils.isLetters(userInfo.name)) {
			showToast(getString(R.string.personal_info_next_check_name_valid));
		}
		// 出生日期不能为空
		else if (TextUtils.isEmpty(userInfo.birthday)) {
			showToast(getString(R.string.personal_info_next_check_birthday_empty));
		}
		// 所在地区不能为空
		else if (TextUtils.isEmpty(userInfo.location)) {
			showToast(getString(R.string.personal_info_next_check_location_empty));
		}
		// 性别不能为空
		else if (userInfo.sex != 1 && userInfo.sex != 2) {
			// Sex and job status must hold one of their two codes; the default value of an
			// unanswered question fails here.
			showToast(getString(R.string.personal_info_next_check_gender_empty));
		}
		// 工作状态不能为空
		else if (userInfo.onJob != 1 && userInfo.onJob != 0) {
			showToast(getString(R.string.personal_info_next_check_job_empty));
		}
		// 全部输入项均有效
		else {
			validated = true;
		}
		
		return validated;
	}
	
	// 检查第二页输入
	private boolean validateSecondPage() {
		
		// Accepts only relation codes 1, 2, 3, 4 and 9, then needs at least one selected disease.
		boolean validated = false;
		// 关系不能为空
		if (userInfo.userMode != 1
				&& userInfo.userMode != 2
				&& userInfo.userMode != 3
				&& userInfo.userMode != 4
				&& userInfo.userMode != 9) {
			showToast(getString(R.string.personal_info_next_check_relation_empty));
		}
		// 疾病不能为空
		else if (userInfo.diseases.size() > 0) {
			// Only the first type "9" disease is checked; an empty other-disease text returns
			// false at once, and otherwise the text is stored on that entry and the loop ends.
			for (Disease disease : userInfo.diseases) {
				if (disease.diseaseType.equals(String.valueOf(9))) {
					String edit = editDiseaseOther.getText().toString().trim();
					if (TextUtils.isEmpty(edit) || edit.length() <= 0) {
						showToast(getString(R.string.personal_info_next_check_diseaseother_empty));
						return false;
					} else {
						disease.otherDiseaseName = edit;
						break;
					}
				}
			}
			// Reached when no disease has type "9", or when the first one has text.
			validated = true;
		} else {
			showToast(getString(R.string.personal_info_next_check_disease_empty));
		}
		
		return validated;
	}
	
	// 检查第三页输入
	private boolean validateThirdPage() {
		
		// Status "1" also needs a diagnosis month and at least one hospital record; status "0"
		// passes alone; any other value asks the user to answer the question.
		boolean validated = false;
		// 是否确诊或治疗不能为空
		if (userInfo.treatStatus.equals(String.valueOf(1))) {
			// 确诊时间不能为空
			if (TextUtils.isEmpty(userInfo.diagnosisTime)) {
				showToast(getString(R.string.personal_info_next_check_diagnosis_time_empty));
			} else if (userInfo.treatRecords == null
					|| userInfo.treatRecords.size() == 0) {
				showToast(getString(R.string.personal_info_next_check_treat_add));
			} else {
				validated = true;
			}
		} else if (userInfo.treatStatus.equals(String.valueOf(0))) {
			validated = true;
		} else {
			showToast(getString(R.string.personal_info_next_check_treat_empty));
		}
		
		return validated;
	}
	
	// 单击事件
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		// 刷新病种列表
		case R.id.btn_refresh:
			// The list area is shown again before the reload, and the same request object is
			// reused.
			layoutNoList.setVisibility(View.INVISIBLE);
			layoutDiseaseList.setVisibility(View.VISIBLE);
			// 发送异步请求获取病种数据列表
			if (diseaseListRequest == null) {
				diseaseListRequest = new ScheduleApi(-1);
			}
			diseaseListRequest.loadSchedule(new PersonalInfoFillRelationCallback(this));
			break;
			// 所在地区
		case R.id.txt_city:
			// The picker is built only once, so the location given to its constructor is whatever
			// was stored at the first click; later clicks reuse it with a fresh title and
			// listener.
			if (cityPicker == null) {
				cityPicker = new CitySelectDialog(this, userInfo.location);
			}
			cityPicker.setTitle(getResources().getString(R.string.personal_info_city_select_title));
			cityPicker.setConfirmListener(new PersonalInfoFillLocationClickListener(this));
			cityPicker.show();
			break;
			// 上一步按钮
		case R.id.btn_last:
			// The range check keeps step inside the page indices before it is lowered.
			if (step > 0 && step <= pages.size() - 1) {
				step--;
				updateNavButtons();
				pagerPersonal.setCurrentItem(step, true);
			}
			break;
			// 下一步按钮
		case R.id.btn_next:
			// 不是最后一页
			if (step < pages.size() - 1) {
				// Page 0 and page 1 each run their validator, and a failure stops the move to the
				// next page; a negative step never advances.
				if (step >= 0) {
					if (step == 0) {
						if (!validateFirstPage()) {
							break;
						}
					} else if (step == 1) {
						if (!validateSecondPage()) {
							break;
						}
					}
				} else {
					break;
				}
				step++;
				updateNavButtons();
				pagerPersonal.setCurrentItem(step, true);
				break;
				// 最后一页
			} else if (step == 2) {
				// 全部输入项均有效，可以提交数据
				if (validateThirdPage()) {
					// The final page submits only when validateThirdPage passes, and shows a
					// progress dialog with a cancel listener while the request runs.
					showProgress(
							PersonalInfoFillActivity.this,
							getString(R.string.oper_processing),
							new PersonalInfoFillCancelListener(
									PersonalInfoFillActivity.this));
					if (submitRequest == null) {
						// Created on the first submit and reused after that; onDestroy cancels it.
						submitRequest = new PatientInfoService();
					}
					submitRequest.savePatientInfo(new PersonalInfoFillCommitCallback(this), userInfo);
				}
			}
			break;
			// 删除所在医院或所在医生
		case R.id.img_delete:
			// Clearing, instead of nulling, leaves an empty list, so validateThirdPage then asks
			// the user to add a hospital.
			layoutHospitalInfo.setVisibility(View.INVISIBLE);
			if (userInfo.treatRecords == null) {
				userInfo.treatRecords = new ArrayList <HospitalDoctor> ();
			}
			userInfo.treatRecords.clear();
			break;
			// 出生日期
		case R.id.txt_birthday:
			// One date picker is shared by the birthday and diagnosis month fields; title and
			// confirm listener are reset on each open, so the last opener's listener gets the
			// result.
			if (datePicker == null) {
				datePicker = new DateSelectDialog(this);
			}
			datePicker.setTitle(getString(R.string.personal_info_birthday_datepicker_title));
			datePicker.setConfirmListener(new PersonalInfoFillBirthdayClickListener(this));
			// A stored birthday is given to the picker as its starting date; otherwise no date is
			// passed.
			if (!TextUtils.isEmpty(userInfo.birthday)) {
				datePicker.setDate(userInfo.birthday);
			}
			datePicker.show();
			break;
			// 性别男
		case R.id.layout_gender_male:
			// Each option writes its code into userInfo and redraws only its own section through
			// one mask bit.
			userInfo.sex = 1;
			refreshViews(1 << 4);
			break;
			// 性别女
		case R.id.layout_gender_female:
			userInfo.sex = 2;
			refreshViews(1 << 4);
			break;
			// 工作状态-是
		case R.id.layout_job_on:
			userInfo.onJob = 1;
			refreshViews(1 << 5);
			break;
			// 工作状态-否
		case R.id.layout_job_off:
			userInfo.onJob = 0;
			refreshViews(1 << 5);
			break;
			// 用户关系“本人”
		case R.id.layout_relation_self:
			userInfo.userMode = 1;
			refreshViews(1 << 6);
			break;
			// 用户关系“亲戚”
		case R.id.layout_relation_relatives:
			userInfo.userMode = 2;
			refreshViews(1 << 6);
			break;
			// 用户关系“医生代述”
		case R.id.layout_relation_doctor:
			userInfo.userMode = 3;
			refreshViews(1 << 6);
			break;
			// 用户关系“护士代述”
		case R.id.layout_relation_nurse:
			userInfo.userMode = 4;
			refreshViews(1 << 6);
			break;
			// 用户关系“其他”
		case R.id.layout_relation_other:
			userInfo.userMode = 9;
			refreshViews(1 << 6);
			break;
			// 其他病种单击事件
		case R.id.layout_disease_other:
			// diseaseItem is the single DiseaseCategory created in initDiseaseList, and its diseaseId
			// marks the "other" entry in userInfo.diseases. Toggling also enables or disables
			// typing and empties the field either way.
			boolean exist = false;
			Iterator < Disease > iterator = userInfo.diseases.iterator();
			while (iterator.hasNext()) {
				Disease next = iterator.next();
				if (next.diseaseId == diseaseItem.diseaseId) {
					exist = true;
					iterator.remove();
					imgDiseaseOther.setImageResource(R.drawable.btn_disagree);
					editDiseaseOther.setFocusable(false);
					editDiseaseOther.setFocusableInTouchMode(false);
					editDiseaseOther.setText("");
					break;
				}
			}
			if (!exist) {
				Disease child = new Disease();
				child.diseaseId = diseaseItem.diseaseId;
				child.diseaseName = diseaseItem.name;
				child.diseaseType = diseaseItem.diseaseType;
				child.otherDiseaseName = "";
				userInfo.diseases.add(child);
				imgDiseaseOther.setImageResource(R.drawable.btn_agree);
				editDiseaseOther.setFocusable(true);
				editDiseaseOther.setFocusableInTouchMode(true);
				editDiseaseOther.setText("");
			}
			break;
			// 确诊状态为“是”
		case R.id.layout_diagnose_on:
			// Only a real change updates the model and redraws.
			if (!userInfo.treatStatus.equals(String.valueOf(1))) {
				userInfo.treatStatus = String.valueOf(1);
				refreshViews(1 << 8 | 1 << 1);
			}
			break;
			// 确诊状态为“否”
		case R.id.layout_diagnose_off:
			if (!userInfo.treatStatus.equals(String.valueOf(0))) {
				userInfo.treatStatus = String.valueOf(0);
				// Switching to "no" discards the diagnosis time and any hospital records.
				userInfo.diagnosisTime = "";
				if (userInfo.treatRecords != null) {
					userInfo.treatRecords.clear();
				}
				// Each of the three calls includes bit 8, so all diagnosis sections redraw three
				// times, and together they also redraw the name (bit 1), birthday (bit 2) and city
				// (bit 3).
				refreshViews(1 << 8 | 1 << 1);
				refreshViews(1 << 8 | 1 << 2);
				refreshViews(1 << 8 | 1 << 3);
			}
			break;
			// 确诊时间
		case R.id.txt_diagnosis_time:
			if (datePicker == null) {
				datePicker = new DateSelectDialog(this);
			}
			datePicker.setTitle(getString(R.string.personal_info_diagnosedate_datepicker_title));
			datePicker.setConfirmListener(new PersonalInfoFillMonthClickListener(this));
			if (!TextUtils.isEmpty(userInfo.diagnosisTime)) {
				// The stored month is given "01" as a day before going to the picker.
				datePicker.setDate(userInfo.diagnosisTime + "01");
			}
			datePicker.show();
			break;
			// 添加门诊
		case R.id.txt_add_title:
			if (hospitalPicker == null) {
				hospitalPicker = new HospitalListActivity(this);
			}
			// Adding and editing share one picker instance but set different listeners, and edit
			// also passes the current records.
			hospitalPicker.setOnSelectListener(new PersonalInfoFillConfirmClickListener(this));
			hospitalPicker.show(1, null);
			break;
			// 编辑门诊
		case R.id.layout_hospital_title:
			if (hospitalPicker == null) {
				hospitalPicker = new HospitalListActivity(this);
			}
			hospitalPicker.setOnSelectListener(new PersonalInfoFillToggleClickListener(this));
			hospitalPicker.show(4, userInfo.treatRecords);
			break;
		default:
			break;
		}
		
	}
	
	// 生命周期事件
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personalinfofill_operation);
		
		// 新建 or 重启初始化数据
		if (savedInstanceState == null) {
			// A fresh start reads the saved profile from preferences; a restart takes step and
			// profile from the bundle written in onSaveInstanceState.
			userInfo = PatientProfile.fromPreferences();
		} else {
			step = savedInstanceState.getInt("step", 0);
			userInfo = (PatientProfile) savedInstanceState.getSerializable("user_info");
		}
		
		// 初始化控件
		bindButtons();
		// Buttons are bound before the pages, since updateNavButtons and the click handlers use
		// them.
		initPages();
		// 刷新填写页视图数据
		refreshViews(1 << 8 | 1 << 7 | 1 << 6 | 1 << 5 | 1<< 4 | 1 << 3 | 1 << 2 | 1 << 1); 
		// Runs after the pages are bound because it needs the second-page views and the grid.
		initDiseaseList();
		updateNavButtons();
		
	}
	
	// 页面销毁事件
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		// Each dialog and request is created on first use, so each one is checked for null before
		// it is dismissed or cancelled.
		if (datePicker != null) {
			datePicker.dismiss();
		}
		if (cityPicker != null) {
			cityPicker.dismiss();
		}
		if (hospitalPicker != null) {
			hospitalPicker.dismiss();
		}
		if (popupDialog != null) {
			popupDialog.dismiss();
		}
		if (exitDialog != null) {
			exitDialog.dismiss();
		}
		if (diseaseListRequest != null) {
			diseaseListRequest.cancel();
		}
		if (submitRequest != null) {
			submitRequest.cancel();
		}
	}
	
	// 系统键单击事件
	@Override
	public boolean onKeyDown(int keyCoder, KeyEvent event) {
		
		// Back opens an exit confirmation and is reported as handled, so the default back
		// action never runs. Other keys get their default handling.
		if (keyCoder == KeyEvent.KEYCODE_BACK) {
			if (exitDialog == null) {
				exitDialog = new PromptDialog(this);
			}
			exitDialog.setMessage("确认要退出应用？");
			exitDialog.setSubmitButton("退出", new PersonalInfoFillHelpClickListener(this));
			exitDialog.setCancelTextOnly("取消");
			exitDialog.show();
			return true;
		}
		return super.onKeyDown(keyCoder, event);
	}
	
	// 页面状态保存事件
	@Override
	public void onSaveInstanceState(Bundle outState) {
		
		super.onSaveInstanceState(outState);
		// Text fields are copied into userInfo first, so typed but unvalidated input survives a
		// restart.
		saveInputs();
		outState.putInt("step", step);
		outState.putSerializable("user_info", userInfo);
		
	}
	
	
	
}
