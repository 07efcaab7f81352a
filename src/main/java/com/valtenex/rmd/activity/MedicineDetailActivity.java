/*
 * Shows one medicine usage record and lets the user add it or edit it. onCreate takes the record
 * and the mode from the intent or from saved state, wires every field view to onClick, fills the
 * views with fillViews and picks edit or browse mode. onClick then leads the user through pickers
 * that all share the same medicine object. validate gates each picker so fields are chosen in
 * order: common name, name, specification, and then rate, dose and take way. Saving checks every
 * field, asks for confirmation when an existing record is edited, and runs the save on a new
 * thread; finishWithResult returns result code 10 to the caller.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.UserMedicineStore;
import com.valtenex.rmd.dialog.DateSelectDialog;
import com.valtenex.rmd.dialog.MedicineSelectDialog;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.model.MedicineUsage;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;

public class MedicineDetailActivity extends BaseActivity implements
        View.OnClickListener {

    private Button bottomLeftButton, bottomRightButton;
    private TextView titleView;

    /**
     * True while the fields can be edited. The bottom-right button saves when this is true and
     * switches into edit mode when it is false. It is written to saved state and restored on
     * recreation.
     */
    private boolean editing;

    // 当前浏览页面的子控件
    private TextView commonNameView, nameView, specificationView, takeWayView,

    rateView, rateOnceView;
    TextView beginDateView, endDateView;

    private EditText batchesEdit;

    /**
     * The record being shown or edited. Every picker is built with this same reference, and
     * fillViews, validate and isNoDateConflict read its fields directly.
     */
    MedicineUsage medicine = null;


    private PromptDialog confirmDialog = null;


    /**
     * Source of the stored records that isNoDateConflict checks this record against.
     */
    UserMedicineStore medicineManager = new UserMedicineStore();


    private MedicineSelectDialog commonNamePicker = null;
    private MedicineSelectDialog namePicker = null;
    private MedicineSelectDialog specificationPicker = null;
    DateSelectDialog datePicker = null;
    MedicineSelectDialog ratePicker = null;
    MedicineSelectDialog rateOncePicker = null;
    private MedicineSelectDialog takeWayPicker = null;

    /**
     * 0 when a new record is added (the intent default) and 1 when an existing one is edited. It
     * picks the title, decides whether saving asks for confirmation, and decides whether
     * isNoDateConflict skips the record itself.
     */
    int showType;

    @SuppressLint("HandlerLeak")
	Handler handler = new MedicineDetailHandler(this);

    /**
     * Attaches touch, focus and editor-action listeners to the batches field, each built with this
     * activity and that field; onCreate calls it once.
     */
    private void bindEditListeners(EditText editText) {
        editText.setOnTouchListener(new BoundEditTouchListener(this, editText));

        // 编辑框焦点变化时的事件
        editText.setOnFocusChangeListener(new MedicineDetailFocusListener(this, editText));

        // 监听键盘输入完成的事件
        editText.setOnEditorActionListener(new MedicineDetailEditorActionListener(this, editText));
    }

    /**
     * 验证填写的内容
     *
     * @param phaseCode Phase阶段标示
     */
    private boolean validate(int phaseCode) {
        // Checks the fields in a fixed order, shows a toast at the first empty one and stops
        // there. phaseCode sets how far to check: 0 stops after the common name, 1 after the
        // medicine id and 2 after the specification, while any other value (onClick uses 99)
        // checks every field. For example, validate(1) with a common name set and medicineId 0
        // shows the name error and returns false; with a non-zero medicineId it returns true and
        // never looks at the specification.
        boolean result = true;

        // 药品通用名不能为空
        if (TextUtils.isEmpty(medicine.commonName)) {
            showToast(getString(R.string.medi_save_error_commonname));
            result = false;
        } else if (phaseCode == 0) {
            return true;
        }
        // 药品名不能为空
        else if (medicine.medicineId == 0) {
            showToast(getString(R.string.medi_save_error_name));
            result = false;
        } else if (phaseCode == 1) {
            return true;
        }
        // 药品规格不能为空
        else if (medicine.specificationsId == 0) {
            showToast(getString(R.string.medi_save_error_specifications));
            result = false;
        } else if (phaseCode == 2) {
            return true;
        }
        // 服用频率不能为空
        else if (medicine.usageRateId == 0
                && TextUtils.isEmpty(medicine.usageRateOther)) {
            showToast(getString(R.string.medi_save_error_userate));
            result = false;
        }
        // 每次服用剂量不能为空
        else if (medicine.usageOnceId == 0
                && TextUtils.isEmpty(medicine.usageOnceOther)) {
            showToast(getString(R.string.medi_save_error_userateonce));
            result = false;
        }
        // 服用方式不能为空
        else if (medicine.takeWay == 0) {
            showToast(getString(R.string.medi_save_error_takeway));
            result = false;
        }
        // 开始、结束时间不能为空
        else if (TextUtils.isEmpty(medicine.beginDate)
                || TextUtils.isEmpty(medicine.endDate)) {
            showToast(getString(R.string.medi_save_error_begindate));
            result = false;
        }

        // Reached when a check failed, or when every check passed for a phaseCode above 2.
        return result;
    }

    /**
     * 填充界面上显示的数据
     */
    final void fillViews() {
        // Copies the record into the views; a null or empty field shows as blank text.
        commonNameView.setText(TextUtils.isEmpty(medicine.commonName) ? "" : medicine.commonName);
        nameView.setText(TextUtils.isEmpty(medicine.name) ? "" : medicine.name);
        specificationView.setText(TextUtils.isEmpty(medicine.specificationsName) ? ""
                : medicine.specificationsName);

        if (!TextUtils.isEmpty(medicine.beginDate)) {
            // A stored date is parsed and shown as year-month-day; an empty date clears its view.
            Date d = DateFormatUtils.parseDate(medicine.beginDate);
            beginDateView.setText(DateFormatUtils.formatDate(d, "yyyy-MM-dd"));
        } else {
            beginDateView.setText("");
        }

        if (!TextUtils.isEmpty(medicine.endDate)) {
            Date d = DateFormatUtils.parseDate(medicine.endDate);
            endDateView.setText(DateFormatUtils.formatDate(d, "yyyy-MM-dd"));
        } else {
            endDateView.setText("");
        }

        // An id of 0 means no list entry was chosen, so the free text is shown instead of the list
        // name; the dose field follows the same rule.
        if (medicine.usageRateId == 0) {
            rateView.setText(TextUtils.isEmpty(medicine.usageRateOther) ? ""
                    : medicine.usageRateOther);
        } else {
            rateView.setText(TextUtils.isEmpty(medicine.usageRateName) ? ""
                    : medicine.usageRateName);
        }

        if (medicine.usageOnceId == 0) {
            rateOnceView.setText(TextUtils.isEmpty(medicine.usageOnceOther) ? ""
                    : medicine.usageOnceOther);
        } else {
            rateOnceView.setText(TextUtils.isEmpty(medicine.usageOnceName) ? ""
                    : medicine.usageOnceName);
        }

        takeWayView.setText(TextUtils.isEmpty(medicine.takeWayName) ? ""
                : medicine.takeWayName);
        // Overwrites the batches field from the record, so any text the user typed must first be
        // copied with readBatchesInput.
        batchesEdit.setText(TextUtils.isEmpty(medicine.drugBatches) ? ""
                : medicine.drugBatches);
    }

    /**
     * 设置界面的显示模式
     */
    private void setEditMode(int mode) {
        // Mode 0 makes every field enabled, gives it a picker-style background and labels the
        // button save. Any other mode disables the fields, clears their backgrounds with resource
        // 0 and labels the button edit.
        if (mode == 0) {
            bottomRightButton.setText(getResources().getString(R.string.btn_save));
            // 编辑
            commonNameView.setBackgroundResource(R.drawable.bg_data_filter);
            commonNameView.setEnabled(true);
            nameView.setBackgroundResource(R.drawable.bg_data_filter);
            nameView.setEnabled(true);
            specificationView.setBackgroundResource(R.drawable.bg_data_filter);
            specificationView.setEnabled(true);
            beginDateView.setBackgroundResource(R.drawable.bg_data_filter);
            beginDateView.setEnabled(true);
            endDateView.setBackgroundResource(R.drawable.bg_data_filter);
            endDateView.setEnabled(true);
            rateView.setBackgroundResource(R.drawable.bg_data_filter);
            rateView.setEnabled(true);
            rateOnceView.setBackgroundResource(R.drawable.bg_data_filter);
            rateOnceView.setEnabled(true);
            takeWayView.setBackgroundResource(R.drawable.bg_data_filter);
            takeWayView.setEnabled(true);
            batchesEdit.setBackgroundResource(R.drawable.bg_data_edit);
            batchesEdit.setEnabled(true);
        } else {
            // 浏览
            bottomRightButton.setText(getResources().getString(R.string.btn_edit));
            commonNameView.setBackgroundResource(0);
            commonNameView.setEnabled(false);
            nameView.setBackgroundResource(0);
            nameView.setEnabled(false);
            specificationView.setBackgroundResource(0);
            specificationView.setEnabled(false);
            beginDateView.setBackgroundResource(0);
            beginDateView.setEnabled(false);
            endDateView.setBackgroundResource(0);
            endDateView.setEnabled(false);
            rateView.setBackgroundResource(0);
            rateView.setEnabled(false);
            rateOnceView.setBackgroundResource(0);
            rateOnceView.setEnabled(false);
            takeWayView.setBackgroundResource(0);
            takeWayView.setEnabled(false);
            batchesEdit.setBackgroundResource(0);
            batchesEdit.setEnabled(false);
        }
    }

    /**
     * 检查时间是否有冲突，无冲突时返回true
     */
    final boolean isNoDateConflict() {
        // Returns false as soon as a stored record with the same medicine id and specification id
        // has a date range that overlaps this one. Dates are compared as integers built from their
        // first eight characters, and both ends count. With this record at 10..20, the stored
        // ranges 15..25, 5..10 and 5..30 all conflict, while 21..30 does not.
        int start;
        int end;
        int oldStart;
        int oldEnd;

        for (MedicineUsage oldMedicine : (ArrayList<MedicineUsage>) medicineManager.loadList()) {
            // When editing, the record itself is in the stored list and must be skipped: matched
            // by usageId when it has one, otherwise by an equal remark.
            if (showType == 1) {
                // 是编辑操作时候忽略自身
                if (medicine.usageId == 0) {
                    if (oldMedicine.remark.equals(medicine.remark)) {
                        continue;
                    }
                } else {
                    if (oldMedicine.usageId == medicine.usageId) {
                        continue;
                    }
                }
            }

            // 忽略其他药品
            if (medicine.medicineId != oldMedicine.medicineId
                    || medicine.specificationsId != oldMedicine.specificationsId) {
                continue;
            }

            start = Integer.valueOf(medicine.beginDate.substring(0, 8));
            end = Integer.valueOf(medicine.endDate.substring(0, 8));
            oldStart = Integer.valueOf(oldMedicine.beginDate.substring(0, 8));
            oldEnd = Integer.valueOf(oldMedicine.endDate.substring(0, 8));

            // There are three overlap cases: the stored end falls inside this range, the stored
            // start falls inside it, or the stored range covers it entirely.
            if (oldEnd >= start && oldEnd <= end || oldStart >= start
                    && oldStart <= end || oldStart <= start && oldEnd >= end) {
                return false;
            }
        }

        return true;
    }

    private void readBatchesInput() {
        // Copies the trimmed batches text into the record. This runs before a picker opens, before
        // validation and before state is saved, because a later fillViews call would otherwise
        // replace what was typed.
        medicine.drugBatches = batchesEdit.getText().toString().trim();
    }

    final void saveMedicine() {
        // Shows a progress message and runs the save runnable on a new thread instead of on the UI
        // thread.
        showProgress(this, getString(R.string.oper_saving));
        new Thread(new MedicineDetailSaveRunnable(this)).start();
    }

    protected void finishWithResult() {
        // Result code 10 is the value MedicineListActivity checks before it reloads its list.
        setResult(10, new Intent());
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 退出界面
            case R.id.btn_quit_bottom:
                finish();
                break;
            // 根据编辑状态进入编辑或者保存操作，需要检查必要字段是否被填充
            case R.id.btn_right_bottom:
                // In edit mode, validate(99) checks every field. Editing an existing record asks
                // for confirmation first, while adding saves at once.
                if (editing) {
                    readBatchesInput();
                    if (validate(99)) {
                        if (showType == 1) {
                            if (null == confirmDialog) {
                                // The dialog is created once and configured again on each save
                                // attempt.
                                confirmDialog = new PromptDialog(this);
                            }
                            confirmDialog.setMessage("是否确认修改？");
                            confirmDialog.setSubmitButton("确认", new MedicineDetailClickListener(this));
                            confirmDialog.setCancelTextOnly("返回");
                            confirmDialog.show();
                        } else {
                            saveMedicine();
                        }
                    }
                } else {
                    // In browse mode the button switches the screen into edit mode instead of
                    // saving.
                    editing = true;
                    titleView.setText(getResources().getString(R.string.medi_title_modfiy));
                    setEditMode(0);
                }
                break;
            case R.id.txt_begindate:
                if (datePicker != null) {
                    // Both dates share one dialog: tag 1 marks the begin date and tag 2 the end
                    // date. The first eight characters of the current value, when set, preset the
                    // dialog.
                    datePicker.setTag(1);
                    datePicker.setTitle("设置开始时间");
                    if (!TextUtils.isEmpty(medicine.beginDate)) {
                        datePicker.setDate(medicine.beginDate.substring(0, 8));
                    }
                    datePicker.show();
                }
                break;
            case R.id.txt_enddate:
                if (datePicker != null) {
                    datePicker.setTag(2);
                    datePicker.setTitle("设置结束时间");
                    if (!TextUtils.isEmpty(medicine.endDate)) {
                        datePicker.setDate(medicine.endDate.substring(0, 8));
                    }
                    datePicker.show();
                }
                break;
            case R.id.txt_commonname:
                // Pickers are created on first use and then reused. Each one receives the shared
                // record and its own number from 1 to 6.
                readBatchesInput();
                if (commonNamePicker == null) {
                    commonNamePicker = new MedicineSelectDialog(this, medicine, 1);
                    commonNamePicker.setTitle("药品通用名");
                    commonNamePicker.setCancelListener(new MedicineDetailPrimaryClickListener(this));
                }
                commonNamePicker.show();
                break;
            case R.id.txt_name:
                // Each later picker needs the earlier fields: the name needs a common name (phase
                // 0), the specification needs a name (phase 1), and rate, dose and take way need a
                // specification (phase 2).
                if (validate(0)) {
                    readBatchesInput();
                    if (namePicker == null) {
                        namePicker = new MedicineSelectDialog(this, medicine, 2);
                        namePicker.setTitle("药品商品名");
                        namePicker.setCancelListener(new MedicineDetailSecondaryClickListener(this));
                    }
                    namePicker.show();
                }
                break;
            case R.id.txt_specification:
                if (validate(1)) {
                    readBatchesInput();
                    if (specificationPicker == null) {
                        specificationPicker = new MedicineSelectDialog(this, medicine, 3);
                        specificationPicker.setTitle("药品规格");
                        specificationPicker.setCancelListener(new MedicineDetailTertiaryClickListener(this));
                    }
                    specificationPicker.show();
                }
                break;
            case R.id.txt_rate:
                if (validate(2)) {
                    readBatchesInput();
                    if (ratePicker == null) {
                        ratePicker = new MedicineSelectDialog(this, medicine, 4);
                        ratePicker.setTitle("服用频率");
                        ratePicker.setCancelListener(new MedicineDetailDailyRateClickListener(this));
                    }
                    ratePicker.show();
                }
                break;
            case R.id.txt_rateonce:
                if (validate(2)) {
                    readBatchesInput();
                    if (rateOncePicker == null) {
                        rateOncePicker = new MedicineSelectDialog(this, medicine, 5);
                        rateOncePicker.setTitle("每次剂量");
                        rateOncePicker.setCancelListener(new MedicineDetailDoseRateClickListener(this));
                    }
                    rateOncePicker.show();
                }
                break;
            case R.id.txt_takeway:
                if (validate(2)) {
                    readBatchesInput();
                    if (takeWayPicker == null) {
                        takeWayPicker = new MedicineSelectDialog(this, medicine, 6);
                        takeWayPicker.setTitle("服用方式");
                        takeWayPicker.setCancelListener(new MedicineDetailOtherClickListener(this));
                    }
                    takeWayPicker.show();
                }
                break;
		default:
			break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_medicinedetail);

        // A fresh start reads the mode and the record from the intent; a recreation restores them
        // from the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            // 从参数中获取药品信息，缺省为添加药品情况
            Intent intent = this.getIntent();
            showType = intent.getIntExtra("showtype", 0);
            if (showType == 0) {
                // Adding (showType 0) starts in edit mode; any other type opens in browse mode.
                editing = true;
            } else {
                editing = false;
            }
            medicine = (MedicineUsage) intent.getSerializableExtra("user_medicine_info");
            // 如果用户药品信息为空，说明是添加药品操作
            if (null == medicine) {
                // No record in the intent means a new, empty record is being added.
                medicine = new MedicineUsage();
            }
        } else {
            showType = savedInstanceState.getInt("showtype", 0);
            editing = savedInstanceState.getBoolean("is_editing", false);
            medicine = (MedicineUsage) savedInstanceState
                    .getSerializable("user_medicine_info");
        }

        titleView = (TextView) findViewById(R.id.txt_title);

        bottomLeftButton = (Button) findViewById(R.id.btn_quit_bottom);
        bottomLeftButton.setVisibility(View.VISIBLE);
        bottomLeftButton.setOnClickListener(this);
        bottomRightButton = (Button) findViewById(R.id.btn_right_bottom);
        bottomRightButton.setVisibility(View.VISIBLE);
        bottomRightButton.setOnClickListener(this);

        commonNameView = (TextView) findViewById(R.id.txt_commonname);
        commonNameView.setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.txt_name);
        nameView.setOnClickListener(this);
        specificationView = (TextView) findViewById(R.id.txt_specification);
        specificationView.setOnClickListener(this);
        beginDateView = (TextView) findViewById(R.id.txt_begindate);
        beginDateView.setOnClickListener(this);
        endDateView = (TextView) findViewById(R.id.txt_enddate);
        endDateView.setOnClickListener(this);
        rateView = (TextView) findViewById(R.id.txt_rate);
        rateView.setOnClickListener(this);
        rateOnceView = (TextView) findViewById(R.id.txt_rateonce);
        rateOnceView.setOnClickListener(this);
        takeWayView = (TextView) findViewById(R.id.txt_takeway);
        takeWayView.setOnClickListener(this);

        batchesEdit = (EditText) findViewById(R.id.edit_drug_batches);
        bindEditListeners(batchesEdit);

        // The date dialog is created here rather than on first use; the date click cases still
        // check it for null before showing it.
        datePicker = new DateSelectDialog(this);
        datePicker.setConfirmListener(new MedicineDetailDateClickListener(this));

        // With editing set the screen starts in edit mode, titled for adding or modifying; every
        // other case starts in view mode with the detail title.
        if (editing) {
            titleView.setText(getResources().getString(showType == 0 ? R.string.medi_title_add
                    : R.string.medi_title_modfiy));
            setEditMode(0);
        } else {
            titleView.setText(getResources().getString(R.string.medi_title_detail));
            setEditMode(1);
        }

        // Fills the views last, after every view reference has been found.
        fillViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 取消列表的请求
        if (commonNamePicker != null) {
            // A picker exists only if it was opened, so each one is checked for null before its
            // request is cancelled.
            commonNamePicker.cancelRequest();
        }
        if (namePicker != null) {
            namePicker.cancelRequest();
        }
        if (specificationPicker != null) {
            specificationPicker.cancelRequest();
        }
        if (ratePicker != null) {
            ratePicker.cancelRequest();
        }
        if (rateOncePicker != null) {
            rateOncePicker.cancelRequest();
        }
        if (takeWayPicker != null) {
            takeWayPicker.cancelRequest();
        }
    }

    @Override
	public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);

        // Copies the typed batches text into the record first, so it is stored along with the rest
        // of the record.
        readBatchesInput();

        outState.putInt("showtype", showType);
        outState.putBoolean("is_editing", editing);
        outState.putSerializable("user_medicine_info", medicine);
    }
}
