/*
 * Runs a four-page wizard in which the user completes a patient profile: basic details, relation
 * and diseases, diagnosis and treating hospital, then background choices and ID card. All pages
 * edit one PatientProfile held in userInfo. Click handlers write a field into it and then call
 * updateUserView with a bit mask, which redraws only the matching widgets from the profile. Next
 * checks the current page with its validator before moving the pager, and on the last page it
 * checks the ID card and opens a confirmation dialog. The disease list and the option lists are
 * requested once in onCreate, and the profile and page index are saved in onSaveInstanceState and
 * restored in onCreate.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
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
import com.valtenex.rmd.api.HeadImageUploadRequest;
import com.valtenex.rmd.api.IdRequest;
import com.valtenex.rmd.api.PatientInfoService;
import com.valtenex.rmd.api.ScheduleApi;
import com.valtenex.rmd.dialog.CitySelectDialog;
import com.valtenex.rmd.dialog.DateSelectDialog;
import com.valtenex.rmd.dialog.DictionarySelectDialog;
import com.valtenex.rmd.dialog.HospitalListActivity;
import com.valtenex.rmd.dialog.DiseaseSelectDialog;
import com.valtenex.rmd.dialog.PhotoSelectDialog;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.model.Disease;
import com.valtenex.rmd.model.DiseaseCategory;
import com.valtenex.rmd.model.DictionaryEntry;
import com.valtenex.rmd.model.HospitalDoctor;
import com.valtenex.rmd.model.PatientProfile;
import com.valtenex.rmd.util.AppUtils;
import com.valtenex.rmd.util.DateFormatUtils;
import com.valtenex.rmd.util.IdCardUtils;
import com.valtenex.rmd.widget.CustomPagerView;
import image.loader.ImageCacheParams;
import image.loader.ImageFetcher;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 完善资料页
 */
@SuppressLint("InflateParams")
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

  private Button leftButton = null;
  /**
   * lastButton steps back and nextButton steps forward or commits; updateNavButtons sets their
   * text and visibility from step.
   */
  private Button lastButton = null;
  private Button nextButton = null;
  private CustomPagerView pagerView = null;
  /**
   * Inflated page views in pager order, filled by initPager; the index of a view equals the value
   * of step that shows it, so btn_next takes pages.size() - 1 (3) as the commit page.
   */
  ArrayList pages = null;

  /**
   * Index of the current page. The Next and Back handlers keep it between 0 and pages.size() - 1,
   * and it is saved under "step" when the instance state is saved.
   */
  private int step = 0;
  private PagerAdapter pagerAdapter = null;
  
  /**
   * The profile under edit, shared by every handler and by updateUserView. It is read from
   * preferences on a fresh start, or deserialised from the saved bundle after recreation.
   */
  PatientProfile userInfo;

  String pendingText;

  // ////////////////////////////////
  // 相关变量：控件与辅助
  // ////////////////////////////////

  int imageWidth = 0;
  /**
   * Both sizes come from decoding only the bounds of the head frame drawable in initImageFetcher;
   * the width is what sizes the ImageFetcher.
   */
  int imageHeight = 0;
  private ImageFetcher imageFetcher = null;

  /**
   * Dialogs are created lazily in onClick (headPicker already in initFirstPage), reused on later
   * clicks and all dismissed in onDestroy.
   */
  private PhotoSelectDialog headPicker = null;
  DateSelectDialog datePicker = null;
  CitySelectDialog cityPicker = null;
  private HospitalListActivity hospitalPicker = null;
  DictionarySelectDialog optionPicker = null;
  private PromptDialog confirmDialog = null;
  DiseaseSelectDialog pendingDialog = null;

  private EditText nameEdit = null;
  private TextView birthdayText = null;
  private TextView cityText = null;
  private View genderMaleLayout = null;
  private ImageView genderMaleImg = null;
  private View genderFemaleLayout = null;
  private ImageView genderFemaleImg = null;
  private Button modifyHeadButton = null;
  ImageView headImg = null;

  private View jobOnLayout = null;
  private View relationOtherLayout;
  private ImageView relationOtherImg;
  private ImageView jobOnImg = null;
  private View jobOffLayout = null;
  private ImageView jobOffImg = null;

  private View diagnoseOnLayout = null;
  private ImageView diagnoseOnImg = null;
  private View diagnoseOffLayout = null;
  private ImageView diagnoseOffImg = null;

  private EditText idCardEdit = null;

  private View relationSelfLayout = null;
  private ImageView relationSelfImg = null;
  private View relationRelativesLayout = null;
  private ImageView relationRelativesImg = null;
  private View relationDoctorLayout = null;
  private ImageView relationDoctorImg = null;
  private View relationNurseLayout = null;
  private ImageView relationNurseImg = null;
  /**
   * The disease grid area and the no-list panel are shown one at a time: loadOptionData shows the
   * panel with a requesting message, and refreshDiseaseList picks one by whether diseaseList has
   * entries.
   */
  View diseaseListLayout = null;
  private GridView diseaseGrid = null;
  DiseaseAdapter diseaseAdapter = null;
  View noListLayout = null;
  TextView noListText = null;
  Button refreshButton = null;
  View otherLayout = null;
  /**
   * Row that toggles the category held in diseaseItem in and out of userInfo.diseases; while it is
   * ticked, diseaseOtherEdit accepts input.
   */
  View diseaseOtherLayout = null;
  ImageView diseaseOtherImg = null;
  TextView diseaseOtherText = null;
  EditText diseaseOtherEdit = null;

  private View treatStatusLayout = null;
  private TextView diagnosisTimeText = null;
  private TextView addTitleText = null;
  private View hospitalInfoLayout = null;
  private View hospitalTitleLayout = null;
  private TextView hospitalText = null;
  private TextView doctorText = null;
  private ImageView deleteImg = null;

  TextView educationText = null;
  TextView occupationText = null;
  TextView homeIncomeText = null;
  TextView careCostText = null;

  // /////////////////////////////////////////////////////
  // 逻辑接口对象
  // /////////////////////////////////////////////////////

  DiseaseCategory diseaseItem = null;
  /**
   * diseaseItem is the category toggled by the "other" row; diseaseList holds the categories shown
   * in the grid and is created empty in loadOptionData.
   */
  ArrayList diseaseList = null;
  private ScheduleApi diseaseListRequest = null;

  /**
   * Dictionary entries for the four page-four pickers. Each list is created empty in
   * loadOptionData, and updateUserView maps the key stored in the profile to an entry's value
   * through them.
   */
  ArrayList educationOptions = null;
  ArrayList occupationOptions = null;
  ArrayList incomeOptions = null;
  ArrayList careCostOptions = null;
  private ArrayList otherOptions = null;
  /**
   * diseaseListRequest and diagnosisRequest are built once in loadOptionData and reused; onDestroy
   * cancels them together with pendingRequest and otherRequest.
   */
  private IdRequest diagnosisRequest = null;

  HeadImageUploadRequest pendingRequest = null;
  PatientInfoService otherRequest = null;

  // 按位标志刷新对应的界面区域
  void updateUserView(int paramInt)
  {
    // Each bit of the mask selects one area: 0x1 head image (only when a URL is set), 0x2 name,
    // 0x4 birthday, 0x8 city, 0x10 gender, 0x20 job, 0x40 relation and 0x80 treatment status.
    // Masks 0x101 to 0x140 test two bits each, so a low bit also triggers them: 16 also refreshes
    // home income, 32 care cost, 64 the ID card field. 511 (0x1FF) sets bits 0 to 8, so every
    // block runs.
    if (((paramInt & 0x1) > 0) && (!TextUtils.isEmpty(this.userInfo.headImage)))
    {
      // Only sex 2 gets the female placeholder while the image loads; any other value, unset
      // included, gets the male one.
      if (this.userInfo.sex == 2) {
        imageFetcher.setLoadingImage(R.drawable.icon_userhead_female);
      } else {
        imageFetcher.setLoadingImage(R.drawable.icon_userhead_male);
      }
      imageFetcher.loadImage(this.userInfo.headImage, this.headImg);
    }
    if ((paramInt & 0x2) > 0) {
      this.nameEdit.setText(this.userInfo.name);
    }
    if ((paramInt & 0x4) > 0) {
      // The stored birthday gets "000000" appended before parsing and is shown as yyyy-MM-dd.
      this.birthdayText.setText(DateFormatUtils.formatDate(DateFormatUtils.parseDate(new StringBuilder().append(this.userInfo.birthday).append("000000").toString()), "yyyy-MM-dd"));
    }
    if ((paramInt & 0x8) > 0) {
      this.cityText.setText(this.userInfo.locationName);
    }
    if ((paramInt & 0x10) > 0) {
      // Only sex 2 ticks female; every other value ticks male. The placeholder head is set here
      // only when there is no head image URL, so a loaded image is never replaced.
      if (this.userInfo.sex == 2)
      {
        this.genderMaleImg.setImageResource(R.drawable.btn_uncircle);
        this.genderFemaleImg.setImageResource(R.drawable.btn_encircle);
        if (TextUtils.isEmpty(this.userInfo.headImage)) {
          this.headImg.setImageResource(R.drawable.icon_userhead_female);
        }
      }
      else
      {
        this.genderMaleImg.setImageResource(R.drawable.btn_encircle);
        this.genderFemaleImg.setImageResource(R.drawable.btn_uncircle);
        if (TextUtils.isEmpty(this.userInfo.headImage)) {
          this.headImg.setImageResource(R.drawable.icon_userhead_male);
        }
      }
    }
    if ((paramInt & 0x20) > 0) {
      // Three states: 1 ticks "on job", 0 ticks "off job", and any other value leaves both
      // unticked, which validateBasicInfo then reports as missing.
      if (this.userInfo.onJob == 1)
      {
        this.jobOnImg.setImageResource(R.drawable.btn_encircle);
        this.jobOffImg.setImageResource(R.drawable.btn_uncircle);
      }
      else if (this.userInfo.onJob == 0)
      {
        this.jobOnImg.setImageResource(R.drawable.btn_uncircle);
        this.jobOffImg.setImageResource(R.drawable.btn_encircle);
      }
      else
      {
        this.jobOnImg.setImageResource(R.drawable.btn_uncircle);
        this.jobOffImg.setImageResource(R.drawable.btn_uncircle);
      }
    }
    if ((paramInt & 0x40) > 0) {
      // The valid relation codes are 1, 2, 3, 4 and 9, and each ticks exactly one row; any other
      // code unticks all five, which validateRelationAndDisease reports as missing.
      if (this.userInfo.userMode == 1)
      {
        this.relationSelfImg.setImageResource(R.drawable.btn_encircle);
        this.relationRelativesImg.setImageResource(R.drawable.btn_uncircle);
        this.relationDoctorImg.setImageResource(R.drawable.btn_uncircle);
        this.relationNurseImg.setImageResource(R.drawable.btn_uncircle);
        this.relationOtherImg.setImageResource(R.drawable.btn_uncircle);
      }
      else if (this.userInfo.userMode == 2)
      {
        this.relationRelativesImg.setImageResource(R.drawable.btn_encircle);
        this.relationSelfImg.setImageResource(R.drawable.btn_uncircle);
        this.relationDoctorImg.setImageResource(R.drawable.btn_uncircle);
        this.relationNurseImg.setImageResource(R.drawable.btn_uncircle);
        this.relationOtherImg.setImageResource(R.drawable.btn_uncircle);
      }
      else if (this.userInfo.userMode == 3)
      {
        this.relationDoctorImg.setImageResource(R.drawable.btn_encircle);
        this.relationSelfImg.setImageResource(R.drawable.btn_uncircle);
        this.relationRelativesImg.setImageResource(R.drawable.btn_uncircle);
        this.relationNurseImg.setImageResource(R.drawable.btn_uncircle);
        this.relationOtherImg.setImageResource(R.drawable.btn_uncircle);
      }
      else if (this.userInfo.userMode == 4)
      {
        this.relationNurseImg.setImageResource(R.drawable.btn_encircle);
        this.relationSelfImg.setImageResource(R.drawable.btn_uncircle);
        this.relationRelativesImg.setImageResource(R.drawable.btn_uncircle);
        this.relationDoctorImg.setImageResource(R.drawable.btn_uncircle);
        this.relationOtherImg.setImageResource(R.drawable.btn_uncircle);
      }
      else if (this.userInfo.userMode == 9)
      {
        this.relationOtherImg.setImageResource(R.drawable.btn_encircle);
        this.relationSelfImg.setImageResource(R.drawable.btn_uncircle);
        this.relationRelativesImg.setImageResource(R.drawable.btn_uncircle);
        this.relationDoctorImg.setImageResource(R.drawable.btn_uncircle);
        this.relationNurseImg.setImageResource(R.drawable.btn_uncircle);
      }
      else
      {
        this.relationSelfImg.setImageResource(R.drawable.btn_uncircle);
        this.relationRelativesImg.setImageResource(R.drawable.btn_uncircle);
        this.relationDoctorImg.setImageResource(R.drawable.btn_uncircle);
        this.relationNurseImg.setImageResource(R.drawable.btn_uncircle);
        this.relationOtherImg.setImageResource(R.drawable.btn_uncircle);
      }
    }
    if ((paramInt & 0x80) > 0) {
      // treatStatus is a string: "1" ticks "diagnosed" and shows the treatment section, "0" ticks
      // the other row and hides it, and any other value unticks both. INVISIBLE keeps the
      // section's space in the layout.
      if (this.userInfo.treatStatus.equals("1"))
      {
        this.diagnoseOffImg.setImageResource(R.drawable.btn_uncircle);
        this.diagnoseOnImg.setImageResource(R.drawable.btn_encircle);
        this.treatStatusLayout.setVisibility(View.VISIBLE);
      }
      else if (this.userInfo.treatStatus.equals("0"))
      {
        this.diagnoseOffImg.setImageResource(R.drawable.btn_encircle);
        this.diagnoseOnImg.setImageResource(R.drawable.btn_uncircle);
        this.treatStatusLayout.setVisibility(View.INVISIBLE);
      }
      else
      {
        this.diagnoseOffImg.setImageResource(R.drawable.btn_uncircle);
        this.diagnoseOnImg.setImageResource(R.drawable.btn_uncircle);
        this.treatStatusLayout.setVisibility(View.INVISIBLE);
      }
    }
    // True when bit 0x100 or bit 0x1 is set, so 257 (0x101) and 511 both reach it.
    if ((paramInt & 0x101) > 0) {
      if (!TextUtils.isEmpty(this.userInfo.diagnosisTime)) {
        // diagnosisTime holds one part less than birthday, so "01" is appended before the same
        // "000000" and the result is shown as yyyy-MM.
        this.diagnosisTimeText.setText(DateFormatUtils.formatDate(DateFormatUtils.parseDate(new StringBuilder().append(this.userInfo.diagnosisTime).append("01000000").toString()), "yyyy-MM"));
      } else {
        this.diagnosisTimeText.setText("");
      }
    }
    // True for bit 0x100 or 0x2; it rebuilds the hospital line and doctor names from treatRecords.
    if ((paramInt & 0x102) > 0)
    {
      ArrayList localArrayList = this.userInfo.treatRecords;
      if ((localArrayList != null) && (localArrayList.size() > 0))
      {
        this.hospitalInfoLayout.setVisibility(View.VISIBLE);
        StringBuffer localStringBuffer = new StringBuffer();
        // Only the first two records are read. The first sets the hospital text, and each appends
        // one doctor name plus a comma. A record with an empty hospital or doctor name ends the
        // loop early.
        for (int i = 0; i < localArrayList.size(); i++)
        {
          HospitalDoctor localHospitalDoctor = (HospitalDoctor)localArrayList.get(i);
          if (i == 0)
          {
            if (TextUtils.isEmpty(localHospitalDoctor.otherHospitalName))
            {
              // An empty hospital name on the first record is replaced in the record itself by ids
              // of 0 and the localised "other hospital" and "other doctor" strings, so later saves
              // carry these placeholders.
              localHospitalDoctor.hospitalId = 0;
              localHospitalDoctor.otherHospitalName = getString(R.string.personal_info_otherhospital);
              this.hospitalText.setText(localHospitalDoctor.otherHospitalName);
              localHospitalDoctor.doctorId = 0;
              localHospitalDoctor.otherDoctorName = getString(R.string.personal_info_otherdoctor);
              localStringBuffer.append(new StringBuilder().append(localHospitalDoctor.otherDoctorName).append(",").toString());
              break;
            }
            this.hospitalText.setText(localHospitalDoctor.otherHospitalName);
            if (TextUtils.isEmpty(localHospitalDoctor.otherDoctorName))
            {
              localHospitalDoctor.doctorId = 0;
              localHospitalDoctor.otherDoctorName = getString(R.string.personal_info_otherdoctor);
              localStringBuffer.append(new StringBuilder().append(localHospitalDoctor.otherDoctorName).append(",").toString());
              break;
            }
            localStringBuffer.append(new StringBuilder().append(localHospitalDoctor.otherDoctorName).append(",").toString());
            continue;
          }
          // A second record with no hospital name adds nothing, and one with no doctor name gets
          // the "other doctor" placeholder before the loop stops.
          if (i == 1)
          {
            if (TextUtils.isEmpty(localHospitalDoctor.otherHospitalName)) {
              break;
            }
            if (TextUtils.isEmpty(localHospitalDoctor.otherDoctorName))
            {
              localHospitalDoctor.doctorId = 0;
              localHospitalDoctor.otherDoctorName = getString(R.string.personal_info_otherdoctor);
              localStringBuffer.append(new StringBuilder().append(localHospitalDoctor.otherDoctorName).append(",").toString());
              break;
            }
            localStringBuffer.append(new StringBuilder().append(localHospitalDoctor.otherDoctorName).append(",").toString());
            continue;
          }
          // Any third or later record is ignored.
          break;
        }
        // Every path through the first record appends at least one "name," so a comma is always
        // present. For doctors "A" and "B", "A,B," becomes "A,B".
        localStringBuffer.deleteCharAt(localStringBuffer.lastIndexOf(",", localStringBuffer.length()));
        this.doctorText.setText("" + localStringBuffer);
      }
      else
      {
        this.hospitalInfoLayout.setVisibility(View.INVISIBLE);
      }
    }
    // Linear lookup of the stored key in the list. If no entry matches, or the list is still null,
    // the text keeps its previous value.
    if (((paramInt & 0x104) > 0) && (this.educationOptions != null))
    {
      Iterator localIterator5 = this.educationOptions.iterator();
      while (localIterator5.hasNext())
      {
        DictionaryEntry localDictionaryEntry5 = (DictionaryEntry)localIterator5.next();
        if (localDictionaryEntry5.key.equals(this.userInfo.education))
        {
          this.educationText.setText(new StringBuilder().append(localDictionaryEntry5.value).toString());
          break;
        }
      }
    }
    if (((paramInt & 0x108) > 0) && (this.occupationOptions != null))
    {
      Iterator localIterator4 = this.occupationOptions.iterator();
      while (localIterator4.hasNext())
      {
        DictionaryEntry localDictionaryEntry4 = (DictionaryEntry)localIterator4.next();
        if (localDictionaryEntry4.key.equals(this.userInfo.occupation))
        {
          this.occupationText.setText(localDictionaryEntry4.value);
          break;
        }
      }
    }
    if (((paramInt & 0x110) > 0) && (this.incomeOptions != null))
    {
      Iterator localIterator3 = this.incomeOptions.iterator();
      while (localIterator3.hasNext())
      {
        DictionaryEntry localDictionaryEntry3 = (DictionaryEntry)localIterator3.next();
        if (localDictionaryEntry3.key.equals(this.userInfo.homeIncome))
        {
          this.homeIncomeText.setText(localDictionaryEntry3.value);
          break;
        }
      }
    }
    if (((paramInt & 0x120) > 0) && (this.careCostOptions != null))
    {
      Iterator localIterator2 = this.careCostOptions.iterator();
      while (localIterator2.hasNext())
      {
        DictionaryEntry localDictionaryEntry2 = (DictionaryEntry)localIterator2.next();
        if (localDictionaryEntry2.key.equals(this.userInfo.careCost))
        {
          this.careCostText.setText(localDictionaryEntry2.value);
          break;
        }
      }
    }
    if ((paramInt & 0x140) > 0) {
      // Bit 0x40 or 0x100: the field is overwritten from the profile, so text typed but not yet
      // saved is lost.
      this.idCardEdit.setText(this.userInfo.idCard);
    }
  }

  private void initFirstPage(View paramView)
  {
    // Created here rather than on first click so that onActivityResult can always forward photo
    // results to it.
    this.headPicker = new PhotoSelectDialog(this);
    this.headImg = ((ImageView)paramView.findViewById(R.id.img_head));
    this.modifyHeadButton = ((Button)paramView.findViewById(R.id.btn_modify_head));
    this.modifyHeadButton.setOnClickListener(this);
    this.nameEdit = ((EditText)paramView.findViewById(R.id.edit_name));
    // Name and ID-card fields and the "other disease" field share the same touch, focus and
    // editor-action handling.
    bindEditText(this.nameEdit);
    this.birthdayText = ((TextView)paramView.findViewById(R.id.txt_birthday));
    this.birthdayText.setOnClickListener(this);
    this.cityText = ((TextView)paramView.findViewById(R.id.txt_city));
    this.cityText.setOnClickListener(this);
    this.genderMaleLayout = paramView.findViewById(R.id.layout_gender_male);
    this.genderMaleLayout.setOnClickListener(this);
    this.genderMaleImg = ((ImageView)paramView.findViewById(R.id.img_gender_male));
    this.genderFemaleLayout = paramView.findViewById(R.id.layout_gender_female);
    this.genderFemaleLayout.setOnClickListener(this);
    this.genderFemaleImg = ((ImageView)paramView.findViewById(R.id.img_gender_female));
    this.jobOnLayout = paramView.findViewById(R.id.layout_job_on);
    this.jobOnLayout.setOnClickListener(this);
    this.jobOnImg = ((ImageView)paramView.findViewById(R.id.img_job_on));
    this.jobOffLayout = paramView.findViewById(R.id.layout_job_off);
    this.jobOffLayout.setOnClickListener(this);
    this.jobOffImg = ((ImageView)paramView.findViewById(R.id.img_job_off));
  }

  private void bindEditText(EditText paramEditText)
  {
    // Each listener is given this activity and the field it watches.
    paramEditText.setOnTouchListener(new BoundEditTouchListener(this, paramEditText));
    paramEditText.setOnFocusChangeListener(new CursorHideFocusListener(this, paramEditText));
    paramEditText.setOnEditorActionListener(new EditorDoneListener(this, paramEditText));
  }

  private void bindDiseaseGrid(GridView paramGridView)
  {
    // Grid taps go to ItemClickListener, which receives this activity.
    paramGridView.setOnItemClickListener(new ItemClickListener(this));
  }

  void toggleDisease(DiseaseCategory paramDisease2)
  {
    // Toggles by diseaseId: the first profile disease with the same id is removed; if none
    // matches, a new Disease is built from the category with an empty otherDiseaseName and added.
    int i = 0;
    Iterator localIterator = userInfo.diseases.iterator();
    while (localIterator.hasNext())
    {
      Disease localObject = (Disease)localIterator.next();
      if (localObject.diseaseId == paramDisease2.diseaseId)
      {
        i = 1;
        localIterator.remove();
        break;
      }
    }
    if (i == 0)
    {
      Disease localObject = new Disease();
      localObject.diseaseId = paramDisease2.diseaseId;
      localObject.diseaseName = paramDisease2.name;
      localObject.diseaseType = paramDisease2.diseaseType;
      localObject.otherDiseaseName = "";
      userInfo.diseases.add(localObject);
    }
    // Passing the same list back makes the adapter redraw, so the ticks follow the updated
    // userInfo.diseases.
    diseaseAdapter.setItems(diseaseList);
  }

  private void bindPager(CustomPagerView paramCustomPagerView)
  {
    // Page changes are reported to PersonalInfoPageChangeListener together with this activity.
    paramCustomPagerView.setOnPageChangeListener(new PersonalInfoPageChangeListener(this));
  }

  private void initTitleBar()
  {
    ((TextView)findViewById(R.id.txt_title)).setText(getResources().getString(R.string.personal_info_title));
    // The left button is shown as a back arrow and closes the screen.
    this.leftButton = ((Button)findViewById(R.id.btn_left));
    this.leftButton.setBackgroundResource(R.drawable.style_topbtn_back);
    this.leftButton.setVisibility(View.VISIBLE);
    this.leftButton.setOnClickListener(this);
    this.lastButton = ((Button)findViewById(R.id.btn_last));
    this.lastButton.setOnClickListener(this);
    this.nextButton = ((Button)findViewById(R.id.btn_next));
    this.nextButton.setOnClickListener(this);
  }

  private void initSecondPage(View paramView)
  {
    this.relationSelfLayout = paramView.findViewById(R.id.layout_relation_self);
    this.relationSelfLayout.setOnClickListener(this);
    this.relationSelfImg = ((ImageView)paramView.findViewById(R.id.img_relation_self));
    this.relationRelativesLayout = paramView.findViewById(R.id.layout_relation_relatives);
    this.relationRelativesLayout.setOnClickListener(this);
    this.relationRelativesImg = ((ImageView)paramView.findViewById(R.id.img_relation_relatives));
    this.relationDoctorLayout = paramView.findViewById(R.id.layout_relation_doctor);
    this.relationDoctorLayout.setOnClickListener(this);
    this.relationDoctorImg = ((ImageView)paramView.findViewById(R.id.img_relation_doctor));
    this.relationNurseLayout = paramView.findViewById(R.id.layout_relation_nurse);
    this.relationNurseLayout.setOnClickListener(this);
    this.relationNurseImg = ((ImageView)paramView.findViewById(R.id.img_relation_nurse));
    this.relationOtherLayout = paramView.findViewById(R.id.layout_relation_other);
    this.relationOtherLayout.setOnClickListener(this);
    this.relationOtherImg = ((ImageView)paramView.findViewById(R.id.img_relation_other));
    this.noListLayout = paramView.findViewById(R.id.layout_nolist);
    this.noListText = ((TextView)paramView.findViewById(R.id.txt_nolist));
    this.refreshButton = ((Button)paramView.findViewById(R.id.btn_refresh));
    this.refreshButton.setOnClickListener(this);
    this.diseaseListLayout = paramView.findViewById(R.id.layout_disease_list);
    this.otherLayout = paramView.findViewById(R.id.layout_other);
    // Hidden until something shows it; the "other" input block is not part of the initial layout.
    this.otherLayout.setVisibility(View.GONE);
    this.diseaseOtherLayout = paramView.findViewById(R.id.layout_disease_other);
    this.diseaseOtherLayout.setOnClickListener(this);
    this.diseaseOtherImg = ((ImageView)paramView.findViewById(R.id.img_disease_other));
    this.diseaseOtherText = ((TextView)paramView.findViewById(R.id.txt_disease_other));
    this.diseaseOtherEdit = ((EditText)paramView.findViewById(R.id.edit_disease_other));
    // The "other disease" input starts read-only; the layout_disease_other click makes it
    // focusable when that entry is ticked.
    this.diseaseOtherEdit.setFocusable(false);
    this.diseaseOtherEdit.setFocusableInTouchMode(false);
    bindEditText(this.diseaseOtherEdit);
    this.diseaseGrid = ((GridView)paramView.findViewById(R.id.gv_disease_list));
    // On the first run diseaseList is still null here, because initPager runs before
    // loadOptionData; the list reaches the adapter later through setItems.
    this.diseaseAdapter = new DiseaseAdapter(this, this, this.diseaseList);
    this.diseaseGrid.setAdapter(this.diseaseAdapter);
    bindDiseaseGrid(this.diseaseGrid);
  }

  private void initPager()
  {
    this.pagerView = ((CustomPagerView)this.findViewById(R.id.pagerview_personal));
    // Scrolling on the pager is turned off; the Next and Back handlers move it with
    // setCurrentItem.
    this.pagerView.setCanScroll(false);
    if (this.pages == null) {
      this.pages = new ArrayList();
    }
    LayoutInflater localLayoutInflater = LayoutInflater.from(this);
    // The order of these four inflations fixes the page indexes that step and the validators in
    // btn_next depend on.
    View localView = localLayoutInflater.inflate(R.layout.page_personalinfo_first, null);
    this.initFirstPage(localView);
    this.pages.add(localView);
    localView = localLayoutInflater.inflate(R.layout.page_personalinfo_second, null);
    this.initSecondPage(localView);
    this.pages.add(localView);
    localView = localLayoutInflater.inflate(R.layout.page_personalinfo_third, null);
    this.initThirdPage(localView);
    this.pages.add(localView);
    localView = localLayoutInflater.inflate(R.layout.page_personalinfo_fourth, null);
    this.initFourthPage(localView);
    this.pages.add(localView);
    // The adapter is built only once and then reused.
    if (this.pagerAdapter == null) {
      this.pagerAdapter = new PagerAdapter(this);
    }
    this.pagerView.setAdapter(this.pagerAdapter);
    this.bindPager(this.pagerView);
  }

  private void initThirdPage(View paramView)
  {
    this.diagnoseOnLayout = paramView.findViewById(R.id.layout_diagnose_on);
    this.diagnoseOnLayout.setOnClickListener(this);
    this.diagnoseOnImg = ((ImageView)paramView.findViewById(R.id.img_diagnose_on));
    this.diagnoseOffLayout = paramView.findViewById(R.id.layout_diagnose_off);
    this.diagnoseOffLayout.setOnClickListener(this);
    this.diagnoseOffImg = ((ImageView)paramView.findViewById(R.id.img_diagnose_off));
    this.treatStatusLayout = paramView.findViewById(R.id.layout_treatstatus);
    this.diagnosisTimeText = ((TextView)paramView.findViewById(R.id.txt_diagnosis_time));
    this.diagnosisTimeText.setOnClickListener(this);
    this.addTitleText = ((TextView)paramView.findViewById(R.id.txt_add_title));
    this.addTitleText.setOnClickListener(this);
    this.hospitalInfoLayout = paramView.findViewById(R.id.layout_hospital_info);
    // Hidden until treatRecords or a hospital pick gives it content.
    this.hospitalInfoLayout.setVisibility(View.INVISIBLE);
    this.hospitalTitleLayout = paramView.findViewById(R.id.layout_hospital_title);
    this.hospitalTitleLayout.setOnClickListener(this);
    this.hospitalText = ((TextView)paramView.findViewById(R.id.txt_hospital));
    this.doctorText = ((TextView)paramView.findViewById(R.id.txt_doctor));
    this.deleteImg = ((ImageView)paramView.findViewById(R.id.img_delete));
    this.deleteImg.setOnClickListener(this);
  }

  private void initFourthPage(View paramView)
  {
    this.educationText = ((TextView)paramView.findViewById(R.id.txt_education));
    this.educationText.setOnClickListener(this);
    this.occupationText = ((TextView)paramView.findViewById(R.id.txt_occupation));
    this.occupationText.setOnClickListener(this);
    this.homeIncomeText = ((TextView)paramView.findViewById(R.id.txt_home_income));
    this.homeIncomeText.setOnClickListener(this);
    this.careCostText = ((TextView)paramView.findViewById(R.id.txt_care_cost));
    this.careCostText.setOnClickListener(this);
    this.idCardEdit = ((EditText)paramView.findViewById(R.id.edit_idcard));
    bindEditText(this.idCardEdit);
  }

  private boolean validateBasicInfo()
  {
    // Checks run in a fixed order and only the first failure shows a toast. The trimmed name is
    // written into the profile before any check, even if a later check fails.
    boolean bool = false;
    this.userInfo.name = this.nameEdit.getText().toString().trim();
    if (TextUtils.isEmpty(this.userInfo.name))
    {
      this.showToast(getString(R.string.personal_info_next_check_name_empty));
      bool = false;
    }
    else if ((!AppUtils.isChinese(this.userInfo.name)) && (!AppUtils.isLetters(this.userInfo.name)))
    {
      this.showToast(getString(R.string.personal_info_next_check_name_valid));
      bool = false;
    }
    else if (TextUtils.isEmpty(this.userInfo.birthday))
    {
      this.showToast(getString(R.string.personal_info_next_check_birthday_empty));
      bool = false;
    }
    else if (TextUtils.isEmpty(this.userInfo.location))
    {
      this.showToast(getString(R.string.personal_info_next_check_location_empty));
      bool = false;
    }
    else if ((this.userInfo.sex != 1) && (this.userInfo.sex != 2))
    {
      this.showToast(getString(R.string.personal_info_next_check_gender_empty));
      bool = false;
    }
    else if ((this.userInfo.onJob != 1) && (this.userInfo.onJob != 0))
    {
      this.showToast(getString(R.string.personal_info_next_check_job_empty));
      bool = false;
    }
    else
    {
      bool = true;
    }
    return bool;
  }

  private boolean validateRelationAndDisease()
  {
    boolean bool = false;
    // Any code outside 1, 2, 3, 4 and 9 means no relation was chosen.
    if ((this.userInfo.userMode != 1) && (this.userInfo.userMode != 2) && (this.userInfo.userMode != 3) && (this.userInfo.userMode != 4) && (this.userInfo.userMode != 9))
    {
      this.showToast(this.getString(R.string.personal_info_next_check_relation_empty));
      bool = false;
    }
    else
    {
      if (this.userInfo.diseases.size() <= 0)
      {
        this.showToast(this.getString(R.string.personal_info_next_check_disease_empty));
        bool = false;
      }
      else
      {
        Iterator localIterator = this.userInfo.diseases.iterator();
        while (localIterator.hasNext())
        {
          Disease localDisease = (Disease)localIterator.next();
          // The first disease of type "9" takes its name from the "other" field and must not be
          // empty; later entries of that type are left untouched.
          if (localDisease.diseaseType.equals(String.valueOf(9)))
          {
            String str = this.diseaseOtherEdit.getText().toString().trim();
            if ((TextUtils.isEmpty(str)) || (str.length() == 0))
            {
              this.showToast(this.getString(R.string.personal_info_next_check_diseaseother_empty));
              return false;
            }
            localDisease.otherDiseaseName = str;
            break;
          }
        }
        bool = true;
      }
    }
    return bool;
  }

  private boolean validateDiagnosis()
  {
    boolean bool = false;
    // Status "1" needs both a diagnosis month and at least one treatment record; "0" passes with
    // nothing else; any other value shows a toast and returns false.
    if (this.userInfo.treatStatus.equals(String.valueOf(1)))
    {
      if (TextUtils.isEmpty(this.userInfo.diagnosisTime))
      {
        this.showToast(this.getString(R.string.personal_info_next_check_diagnosis_time_empty));
        bool = false;
      }
      else if ((this.userInfo.treatRecords != null) && (this.userInfo.treatRecords.size() != 0))
      {
        bool = true;
      }
      else
      {
        this.showToast(this.getString(R.string.personal_info_next_check_treat_add));
        bool = false;
      }
    }
    else if (this.userInfo.treatStatus.equals(String.valueOf(0))) {
      bool = true;
    } else {
      this.showToast(this.getString(R.string.personal_info_next_check_treat_empty));
    }
    return bool;
  }

  private boolean validateIdCard()
  {
    // An empty ID card is accepted and stored as empty; a non-empty one is stored only if
    // IdCardUtils.isValid accepts it, and otherwise a toast is shown and false returned.
    boolean bool = true;
    String str = this.idCardEdit.getText().toString().trim();
    if ((!TextUtils.isEmpty(str)) && (str.length() > 0))
    {
      if (IdCardUtils.isValid(str)) {
        this.userInfo.idCard = str;
      } else {
        bool = false;
        this.showToast(this.getString(R.string.personal_info_idcard_errorinfo));
      }
    }
    else {
      this.userInfo.idCard = str;
    }
    return bool;
  }

  private void initImageFetcher()
  {
    // Decoding with inJustDecodeBounds fills only outWidth and outHeight and allocates no bitmap;
    // those sizes are all that is needed here.
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    localOptions.inJustDecodeBounds = true;
    BitmapFactory.decodeResource(getResources(), R.drawable.icon_userhead_frame, localOptions);
    localOptions.inSampleSize = 1;
    localOptions.inJustDecodeBounds = false;
    imageWidth = localOptions.outWidth;
    imageHeight = localOptions.outHeight;
    // Up to a quarter of the memory named by setMemCacheSizePercent goes to the image cache named
    // "image_fetcher".
    ImageCacheParams localImageCacheParams = new ImageCacheParams(this, "image_fetcher");
    localImageCacheParams.setMemCacheSizePercent(this, 0.25F);
    imageFetcher = new ImageFetcher(this, imageWidth);
    imageFetcher.addImageCache(localImageCacheParams);
    imageFetcher.setImageFadeIn(false);
  }

  private void saveInputsToUserInfo()
  {
    // Copies typed text into the profile before it is serialised. Only non-empty values are
    // written, so a field the user cleared keeps its old profile value after recreation.
    String str1 = nameEdit.getText().toString().trim();
    if (!TextUtils.isEmpty(str1)) {
      userInfo.name = str1;
    }
    Iterator localIterator = userInfo.diseases.iterator();
    while (localIterator.hasNext())
    {
      Disease localDisease = (Disease)localIterator.next();
      if (localDisease.diseaseType.equals(String.valueOf(9)))
      {
        String str2 = diseaseOtherEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(str2)) {
          localDisease.otherDiseaseName = str2;
        }
      }
    }
    String str3 = idCardEdit.getText().toString().trim();
    if (!TextUtils.isEmpty(str3)) {
      userInfo.idCard = str3;
    }
  }

  final void refreshHospitalInfo()
  {
    // Reads the hospital picker's last selection. If nothing is selected, the section is hidden
    // and treatRecords is left unchanged.
    if (this.hospitalPicker.selected)
    {
      this.hospitalInfoLayout.setVisibility(View.VISIBLE);
      if (this.userInfo.treatRecords == null) {
        this.userInfo.treatRecords = new ArrayList();
      }
      ArrayList localArrayList = this.userInfo.treatRecords;
      // The existing records are replaced, not merged: a pick yields one record, or two when a
      // second doctor was chosen.
      localArrayList.clear();
      StringBuffer localStringBuffer = new StringBuffer();
      String str = this.hospitalPicker.hospitalName;
      this.hospitalText.setText(str);
      // Each name is prefixed with a space, so doctors "A" and "B" give " A, B," and then " A, B"
      // once the last comma is removed.
      localStringBuffer.append(" " + this.hospitalPicker.doctorName + ",");
      HospitalDoctor localHospitalDoctor1 = new HospitalDoctor();
      localHospitalDoctor1.hospitalId = this.hospitalPicker.hospitalId;
      localHospitalDoctor1.otherHospitalName = str;
      localHospitalDoctor1.doctorId = this.hospitalPicker.doctorId;
      localHospitalDoctor1.otherDoctorName = this.hospitalPicker.doctorName;
      localArrayList.add(localHospitalDoctor1);
      // A second record is added only for a positive secondDoctorId and uses the same hospital.
      if (this.hospitalPicker.secondDoctorId > 0)
      {
        localStringBuffer.append(" " + this.hospitalPicker.secondDoctorName + ",");
        HospitalDoctor localHospitalDoctor2 = new HospitalDoctor();
        localHospitalDoctor2.hospitalId = this.hospitalPicker.hospitalId;
        localHospitalDoctor2.otherHospitalName = str;
        localHospitalDoctor2.doctorId = this.hospitalPicker.secondDoctorId;
        localHospitalDoctor2.otherDoctorName = this.hospitalPicker.secondDoctorName;
        localArrayList.add(localHospitalDoctor2);
      }
      localStringBuffer.deleteCharAt(localStringBuffer.lastIndexOf(",", localStringBuffer.length()));
      this.doctorText.setText("" + localStringBuffer);
    }
    else
    {
      this.hospitalInfoLayout.setVisibility(View.INVISIBLE);
    }
  }

  private void updateNavButtons()
  {
    // On the last page only the label changes to commit; lastButton keeps the visibility it had,
    // which is visible, since reaching step 3 means passing steps 1 and 2.
    if (this.step == this.pages.size() - 1)
    {
      this.nextButton.setText(this.getResources().getString(R.string.btn_commit));
    }
    else
    {
      this.nextButton.setText(this.getResources().getString(R.string.btn_next));
      if (this.step == 0) {
        this.lastButton.setVisibility(View.INVISIBLE);
      } else {
        this.lastButton.setVisibility(View.VISIBLE);
      }
    }
  }

  private void loadOptionData()
  {
    // Shows a "requesting" state in place of the grid until the disease list arrives.
    this.diseaseListLayout.setVisibility(View.INVISIBLE);
    this.otherLayout.setVisibility(View.GONE);
    this.noListLayout.setVisibility(View.VISIBLE);
    this.noListText.setText(this.getResources().getString(R.string.oper_requesting));
    this.refreshButton.setVisibility(View.INVISIBLE);
    if (this.diseaseList == null) {
      this.diseaseList = new ArrayList();
    }
    if (this.diseaseListRequest == null) {
      this.diseaseListRequest = new ScheduleApi(-1);
    }
    // Both calls pass a callback holding this activity; the request objects are reused on later
    // calls.
    this.diseaseListRequest.loadSchedule(new PersonalInfoRelationCallback(this));
    if (this.educationOptions == null) {
      this.educationOptions = new ArrayList();
    }
    if (this.occupationOptions == null) {
      this.occupationOptions = new ArrayList();
    }
    if (this.incomeOptions == null) {
      this.incomeOptions = new ArrayList();
    }
    if (this.careCostOptions == null) {
      this.careCostOptions = new ArrayList();
    }
    if (this.otherOptions == null) {
      this.otherOptions = new ArrayList();
    }
    if (this.diagnosisRequest == null) {
      this.diagnosisRequest = new IdRequest(-1);
    }
    // The option lists are created above before this request is sent, so they are never null from
    // here on.
    this.diagnosisRequest.requestItem(new ProfileDataCallback(this));
  }

  final void refreshDiseaseList()
  {
    // Expects diseaseList to be non-null, which loadOptionData ensures. An empty list shows the
    // no-list message with a refresh button.
    if (this.diseaseList.size() > 0)
    {
      this.diseaseListLayout.setVisibility(View.VISIBLE);
      this.noListLayout.setVisibility(View.INVISIBLE);
    }
    else
    {
      this.diseaseListLayout.setVisibility(View.INVISIBLE);
      this.noListLayout.setVisibility(View.VISIBLE);
      this.noListText.setText(this.getResources().getString(R.string.personal_info_disease_nolist));
      this.refreshButton.setVisibility(View.VISIBLE);
    }
    this.diseaseAdapter.setItems(this.diseaseList);
  }

  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Every result is offered to the photo picker, with a PhotoUploadCallback for this activity,
    // before the default handling runs.
    if (this.headPicker != null) {
      this.headPicker.onActivityResult(paramInt1, paramInt2, paramIntent, new PhotoUploadCallback(this));
    }
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
  }

  @Override
  public void onClick(View view)
  {
    // Each case either changes one field of userInfo and calls updateUserView with that field's
    // bit, or opens a picker whose listener receives this activity.
    switch (view.getId())
    {
      case R.id.btn_left:
        finish();
        break;
      case R.id.btn_modify_head:
        if (headPicker == null) {
          headPicker = new PhotoSelectDialog(this);
        }
        // The picker is shown with mode 1.
        headPicker.show(1);
        break;
      case R.id.txt_birthday:
        if (datePicker == null) {
          datePicker = new DateSelectDialog(this);
        }
        datePicker.setTitle(getString(R.string.personal_info_birthday_datepicker_title));
        datePicker.setConfirmListener(new DateConfirmClickListener(this));
        // The picker opens at the stored birthday when there is one; otherwise it keeps its own
        // default.
        if (!TextUtils.isEmpty(userInfo.birthday)) {
          datePicker.setDate(userInfo.birthday);
        }
        datePicker.show();
        break;
      case R.id.txt_city:
        if (cityPicker == null) {
          // The location is handed over only when the picker is first built; later clicks reuse it
          // without passing the location again.
          cityPicker = new CitySelectDialog(this, userInfo.location);
        }
        cityPicker.setTitle(getResources().getString(R.string.personal_info_city_select_title));
        cityPicker.setConfirmListener(new CityConfirmClickListener(this));
        cityPicker.show();
        break;
      case R.id.layout_gender_male:
        // 16 is bit 0x10, the gender block, which also resets the head placeholder when there is
        // no image.
        userInfo.sex = 1;
        updateUserView(16);
        break;
      case R.id.layout_gender_female:
        userInfo.sex = 2;
        updateUserView(16);
        break;
      case R.id.layout_job_on:
        userInfo.onJob = 1;
        updateUserView(32);
        break;
      case R.id.layout_job_off:
        userInfo.onJob = 0;
        updateUserView(32);
        break;
      case R.id.txt_education:
        // The four pickers follow one pattern: they share optionPicker, take the title from the
        // first entry's groupName, and pass the current key, their own listener and a code from 25
        // to 28. An empty or null list shows the "not loaded" toast.
        if ((educationOptions != null) && (educationOptions.size() != 0))
        {
          if (optionPicker == null) {
            optionPicker = new DictionarySelectDialog(this);
          }
          optionPicker.setTitle(((DictionaryEntry)educationOptions.get(0)).groupName.toString().trim());
          optionPicker.setCancelListener(new AreaClickListener(this));
          optionPicker.show(userInfo.education, 25, educationOptions);
        }
        else
        {
          showToast(getString(R.string.personal_info_unload));
        }
        break;
      case R.id.txt_occupation:
        if ((occupationOptions != null) && (occupationOptions.size() != 0))
        {
          if (optionPicker == null) {
            optionPicker = new DictionarySelectDialog(this);
          }
          optionPicker.setTitle(((DictionaryEntry)occupationOptions.get(0)).groupName.toString().trim());
          optionPicker.setCancelListener(new CountryClickListener(this));
          optionPicker.show(userInfo.occupation, 26, occupationOptions);
        }
        else
        {
          showToast(getString(R.string.personal_info_unload));
        }
        break;
      case R.id.txt_home_income:
        if ((incomeOptions != null) && (incomeOptions.size() != 0))
        {
          if (optionPicker == null) {
            optionPicker = new DictionarySelectDialog(this);
          }
          optionPicker.setTitle(((DictionaryEntry)incomeOptions.get(0)).groupName.toString().trim());
          optionPicker.setCancelListener(new OccupationClickListener(this));
          optionPicker.show(userInfo.homeIncome, 27, incomeOptions);
        }
        else
        {
          showToast(getString(R.string.personal_info_unload));
        }
        break;
      case R.id.txt_care_cost:
        if ((careCostOptions != null) && (careCostOptions.size() != 0))
        {
          if (optionPicker == null) {
            optionPicker = new DictionarySelectDialog(this);
          }
          optionPicker.setTitle(((DictionaryEntry)careCostOptions.get(0)).groupName.toString().trim());
          optionPicker.setCancelListener(new EducationClickListener(this));
          optionPicker.show(userInfo.careCost, 28, careCostOptions);
        }
        else
        {
          showToast(getString(R.string.personal_info_unload));
        }
        break;
      case R.id.layout_relation_self:
        userInfo.userMode = 1;
        updateUserView(64);
        break;
      case R.id.layout_relation_relatives:
        userInfo.userMode = 2;
        updateUserView(64);
        break;
      case R.id.layout_relation_doctor:
        userInfo.userMode = 3;
        updateUserView(64);
        break;
      case R.id.layout_relation_nurse:
        userInfo.userMode = 4;
        updateUserView(64);
        break;
      case R.id.layout_relation_other:
        userInfo.userMode = 9;
        updateUserView(64);
        break;
      case R.id.layout_disease_other:
      {
        // Same toggle as toggleDisease but for diseaseItem. Adding ticks the row and opens the
        // text field; removing unticks it and locks the field. Either way the field is cleared.
        int i = 0;
        Object localObject24 = userInfo.diseases.iterator();
        while (((Iterator)localObject24).hasNext())
        {
          Disease localObject25 = (Disease)((Iterator)localObject24).next();
          if (localObject25.diseaseId == diseaseItem.diseaseId)
          {
            i = 1;
            ((Iterator)localObject24).remove();
            break;
          }
        }
        if (i == 0)
        {
          Disease localObject25 = new Disease();
          localObject25.diseaseId = diseaseItem.diseaseId;
          localObject25.diseaseName = diseaseItem.name;
          localObject25.diseaseType = diseaseItem.diseaseType;
          localObject25.otherDiseaseName = "";
          userInfo.diseases.add(localObject25);
          diseaseOtherImg.setImageResource(R.drawable.btn_agree);
          diseaseOtherEdit.setFocusable(true);
          diseaseOtherEdit.setFocusableInTouchMode(true);
          diseaseOtherEdit.setText("");
        }
        else
        {
          diseaseOtherImg.setImageResource(R.drawable.btn_disagree);
          diseaseOtherEdit.setFocusable(false);
          diseaseOtherEdit.setFocusableInTouchMode(false);
          diseaseOtherEdit.setText("");
        }
        break;
      }
      case R.id.layout_diagnose_on:
        // Clicking the row that is already chosen does nothing.
        if (!userInfo.treatStatus.equals(String.valueOf(1)))
        {
          userInfo.treatStatus = String.valueOf(1);
          updateUserView(128);
        }
        break;
      case R.id.layout_diagnose_off:
        if (!userInfo.treatStatus.equals(String.valueOf(0)))
        {
          userInfo.treatStatus = String.valueOf(0);
          // Turning diagnosis off clears the month and the treatment records and then redraws
          // them. 257 also carries bit 0x1 and 258 bit 0x2, so the head image is reloaded and the
          // name field is reset from userInfo.name.
          userInfo.diagnosisTime = "";
          if (userInfo.treatRecords != null) {
            userInfo.treatRecords.clear();
          }
          updateUserView(128);
          updateUserView(257);
          updateUserView(258);
        }
        break;
      case R.id.txt_diagnosis_time:
        if (datePicker == null) {
          datePicker = new DateSelectDialog(this);
        }
        datePicker.setTitle(getString(R.string.personal_info_diagnosedate_datepicker_title));
        datePicker.setConfirmListener(new DateMonthClickListener(this));
        if (!TextUtils.isEmpty(userInfo.diagnosisTime)) {
          // diagnosisTime has no day, so "01" is appended to give the picker a full date.
          datePicker.setDate(new StringBuilder().append(userInfo.diagnosisTime).append("01").toString());
        }
        datePicker.show();
        break;
      case R.id.txt_add_title:
        if (hospitalPicker == null) {
          hospitalPicker = new HospitalListActivity(this);
        }
        hospitalPicker.setOnSelectListener(new RefreshClickListener(this));
        // Mode 1 with no records is used for adding; layout_hospital_title uses mode 4 with the
        // current records.
        hospitalPicker.show(1, null);
        break;
      case R.id.layout_hospital_title:
        if (hospitalPicker == null) {
          hospitalPicker = new HospitalListActivity(this);
        }
        hospitalPicker.setOnSelectListener(new RetryClickListener(this));
        hospitalPicker.show(4, userInfo.treatRecords);
        break;
      case R.id.btn_refresh:
        // The grid area is shown again at once and the same disease request is sent again.
        diseaseListLayout.setVisibility(View.VISIBLE);
        noListLayout.setVisibility(View.INVISIBLE);
        if (diseaseListRequest == null) {
          diseaseListRequest = new ScheduleApi(-1);
        }
        diseaseListRequest.loadSchedule(new PersonalInfoRelationCallback(this));
        break;
      case R.id.img_delete:
        // Hides the section and empties the records, creating the list if it is null, so
        // validateDiagnosis then asks for a hospital.
        hospitalInfoLayout.setVisibility(View.INVISIBLE);
        if (userInfo.treatRecords == null) {
          userInfo.treatRecords = new ArrayList();
        }
        userInfo.treatRecords.clear();
        break;
      case R.id.btn_next:
        // On steps 0 to 2, the validator for that page runs (step 2 falls to validateDiagnosis).
        // The page moves forward only if it passes, and the buttons are updated before the pager
        // moves.
        if (step < pages.size() - 1)
        {
          if (step >= 0)
          {
            boolean bool;
            if (step == 0) {
              bool = validateBasicInfo();
            } else if (step == 1) {
              bool = validateRelationAndDisease();
            } else {
              bool = validateDiagnosis();
            }
            if (bool)
            {
              step += 1;
              updateNavButtons();
              pagerView.setCurrentItem(step, true);
            }
          }
        }
        else if ((step == 3) && (validateIdCard()))
        {
          // Reached only on the last page once the ID card passes; the submit listener of the
          // dialog takes over from here.
          if (confirmDialog == null) {
            confirmDialog = new PromptDialog(this);
          }
          confirmDialog.setMessage(getString(R.string.confirm_modify));
          confirmDialog.setSubmitButton(getString(R.string.btn_commit), new SubmitClickListener(this));
          confirmDialog.setCancelTextOnly(getString(R.string.btn_return));
          confirmDialog.show();
        }
        break;
      case R.id.btn_last:
        // Going back skips validation and only moves down one page.
        if ((step > 0) && (step <= pages.size() - 1))
        {
          step -= 1;
          updateNavButtons();
          pagerView.setCurrentItem(step, true);
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_personalinfo_operation);
    // After recreation the page index and profile come from the bundle written in
    // onSaveInstanceState; a fresh start reads the profile from preferences.
    if (paramBundle != null)
    {
      step = paramBundle.getInt("step", 0);
      userInfo = (PatientProfile)paramBundle.getSerializable("user_info");
    }
    else
    {
      userInfo = PatientProfile.fromPreferences();
    }
    // Order matters: initPager creates the widgets every later step uses, and the image fetcher
    // must exist before updateUserView loads the head image.
    initTitleBar();
    initPager();
    initImageFetcher();
    loadOptionData();
    updateNavButtons();
    // 511 redraws every area. The option lists are still empty at this point, so the four
    // page-four texts keep their layout values.
    updateUserView(511);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Releases the image cache, closes any open dialog and cancels pending requests so that no
    // callback reaches this finished activity.
    if (imageFetcher != null) {
      imageFetcher.closeCache();
    }
    if (datePicker != null) {
      datePicker.dismiss();
    }
    if (cityPicker != null) {
      cityPicker.dismiss();
    }
    if (hospitalPicker != null) {
      hospitalPicker.dismiss();
    }
    if (optionPicker != null) {
      optionPicker.dismiss();
    }
    if (confirmDialog != null) {
      confirmDialog.dismiss();
    }
    if (headPicker != null) {
      headPicker.dismiss();
    }
    if (pendingDialog != null) {
      pendingDialog.dismiss();
    }
    if (diseaseListRequest != null) {
      diseaseListRequest.cancel();
    }
    if (diagnosisRequest != null) {
      diagnosisRequest.cancel();
    }
    if (pendingRequest != null) {
      pendingRequest.cancel();
    }
    if (otherRequest != null) {
      otherRequest.cancel();
    }
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Back finishes the screen; other keys get the default handling.
    if (paramInt == KeyEvent.KEYCODE_BACK) {
      finish();
      return true;
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void onPause()
  {
    super.onPause();
    if (imageFetcher != null) {
      // Image loading is paused while the screen is not in the foreground and resumed in onResume.
      imageFetcher.setPauseWork(true);
    }
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    if (imageFetcher != null) {
      imageFetcher.setPauseWork(false);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle paramBundle)
  {
    super.onSaveInstanceState(paramBundle);
    // Typed text is copied into userInfo first, because only the profile and step are saved.
    saveInputsToUserInfo();
    paramBundle.putInt("step", step);
    paramBundle.putSerializable("user_info", userInfo);
  }
}
