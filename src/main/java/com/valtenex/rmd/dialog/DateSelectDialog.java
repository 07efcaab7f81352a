/*
 * Date picker dialog that keeps the chosen day in the public date field as a yyyyMMdd string,
 * starting from today. Picker changes arrive through onDateChanged, and setDate() moves the picker
 * to a given day. Closing by submit, cancel, outside touch or back all goes through the dialog's
 * cancel. DateDismissListener then calls the confirm listener with the submit button, and setTag()
 * stores a tag on that button so the listener can tell the dialogs apart.
 */
package com.valtenex.rmd.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.valtenex.rmd.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期选择对话框
 */
@SuppressLint("InflateParams")
public class DateSelectDialog implements DatePicker.OnDateChangedListener
{

    // 日期选择器
    private DatePicker datePicker;

    private TextView titleView;

    /**
     * Package-visible so DateDismissListener can hand it to the confirm listener as the clicked
     * view.
     */
    Button submitButton;

    private Button cancelButton;

    private Dialog dialog;

    private Activity activity;

    /* 标记用以识别是哪个按钮点了 */
    private int tag;

    // 当前选择的日期
    public String date;

    // 确认事件
    View.OnClickListener confirmListener;

    /**
     * 构造
     * 
     * @param activity 当前页面
     */
    public DateSelectDialog(Activity activity) {
        this.activity = activity;
        this.tag = 0;

        View layout = this.activity.getLayoutInflater().inflate(R.layout.dialog_datepicker, null);

        this.datePicker = (DatePicker) layout.findViewById(R.id.date_picker);
        // Keeps the picker's child views from taking focus, so they cannot be edited by typing.
        this.datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, as DatePicker expects. Passing this makes onDateChanged
        // keep date in sync with the picker.
        this.datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
                this);
        // Today's date, e.g. the last day of 2015 becomes "20151231", so date is valid before the
        // user touches the picker.
        this.date = new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());

        this.titleView = (TextView) layout.findViewById(R.id.txt_title);

        this.submitButton = (Button) layout.findViewById(R.id.btn_submit);
        this.submitButton.setOnClickListener(new DateSubmitListener(this));

        this.cancelButton = (Button) layout.findViewById(R.id.btn_cancel);
        this.cancelButton.setOnClickListener(new DateCancelListener(this));

        this.dialog = new Dialog(this.activity);
        // Touching outside cancels the dialog, which also reaches the confirm listener through
        // DateDismissListener.
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setOnCancelListener(new DateDismissListener(this));

        Window window = this.dialog.getWindow();
        // A transparent window background, so only the inflated layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setContentView(layout);
    }

    /**
     * 将字符串日期(格式：20151231)转换成日历
     * 
     * @param d 字符串日期
     * @return
     */
    private Calendar toCalendar(String d) {
        // Turns "20151231" into year 2015, month 12 - 1 = 11 (zero-based December) and day 31, at
        // 00:00:00. The string needs at least 8 characters, and each part must parse as an integer
        // or Integer.valueOf throws NumberFormatException.
        Calendar calendar = Calendar.getInstance();

        String year = d.substring(0, 4);
        String month = d.substring(4, 6);
        String date = d.substring(6, 8);

        calendar.set(Integer.valueOf(year.trim()), Integer.valueOf(month.trim()) - 1, Integer.valueOf(date.trim()), 0,
                0, 0);

        return calendar;
    }

    /**
     * 显示对话框
     */
    public void show() {
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }
    }

    /**
     * 设置标记
     * 
     * @param tag 标记
     */
    public void setTag(int tag) {
        this.tag = tag;
        // The tag goes onto the submit button because that is the view the confirm listener
        // receives.
        this.submitButton.setTag(this.tag);
    }

    /**
     * 设置点击确认事件
     * 
     * @param listener 事件内容
     */
    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /**
     * 设置显示的标题
     * 
     * @param title 标题
     */
    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        if (this.dialog != null && this.dialog.isShowing()) {
            // Uses cancel() rather than dismiss(), so the OnCancelListener runs and the confirm
            // listener fires on every close path.
            this.dialog.cancel();
        }
    }

    /**
     * 设置日期(格式：yyyyMMdd)
     * 
     * @param value
     */
    public void setDate(String value) {
        // Only an 8-character value is taken. Anything else, including null or empty, leaves both
        // date and the picker unchanged.
        if (!TextUtils.isEmpty(value) && value.length() == 8) {
            this.date = value;
            Calendar calendar = toCalendar(value);
            this.datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE), this);
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // The values are read back from the picker rather than from the parameters. The time of
        // day taken from getInstance() is dropped by the yyyyMMdd format.
        calendar.set(this.datePicker.getYear(), this.datePicker.getMonth(), this.datePicker.getDayOfMonth());
        this.date = new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
    }
}
