/*
 * Shows one doctor's details and service packages, then either buys a package or applies for the
 * doctor, depending on the control_mode extra. The screen has two pages, and their state lives in
 * the DoctorServerParam object tempEntity. pageNo is the page: 1 lists up to three packages, 2
 * shows the selected package and asks whether it takes effect this month or next. pageTotal holds
 * that month choice (1 this month, 2 next, anything else none), userInfo the chosen package and
 * text the order text for payment. A free package goes straight to submitOrder and a paid one goes
 * through the pay dialog; requests answer through callbacks built with this activity.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.ChecklistRequest;
import com.valtenex.rmd.api.DoctorQueryApi;
import com.valtenex.rmd.api.OrderDetailApi;
import com.valtenex.rmd.dialog.PackageSelectDialog;
import com.valtenex.rmd.dialog.PaySelectDialog;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.model.Doctor;
import com.valtenex.rmd.model.ProductInfo;
import com.valtenex.rmd.util.AlipayHelper;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;

import image.loader.ImageCacheParams;
import image.loader.ImageFetcher;

public class DoctorServerDetailActivity extends BaseActivity implements
        View.OnClickListener {
    // 传参模式
    // 0-无 、1- 支付 、2- 申请
    private int controlMode = 0;

    // 底部左按钮
    private Button quitButton = null;

    // 底部右按钮
    private Button rightButton;

    // “更多服务类型”按钮
    private TextView moreServerTypesText = null;

    // 服务包列表
    private GridView packageGrid;
    // 无列表项显示
    private TextView noListText;
    // 服务包适配器
    DoctorServerPackageAdapter packageAdapter = null;
    // 服务包数组
    ArrayList packages = new ArrayList();

    // 右边布局一
    private View layoutRight1;
    // 右边布局二
    private View layoutRight2;

    // 价格信息-单价（完整字符串）
    private TextView unitPriceText;
    // 价格信息-消费类型文本
    private TextView typeText;
    // 价格信息-原价文本框布局
    private View originalPriceLayout;
    // 价格信息-原价（完整字符串）
    private TextView originalPriceText;
    // 图标：价格特惠
    private ImageView discountImage;
    // 服务包名称
    private TextView packageNameText;
    // 服务包价格
    private TextView packagePriceText;
    // 服务包服务
    private TextView packageServerText;
    // 生效时间-当月布局
    private View thisMonthLayout;
    // 生效时间-当月图标
    private ImageView thisMonthImage;
    // 生效时间-下月布局
    private View nextMonthLayout;
    // 生效时间-下月图标
    private ImageView nextMonthImage;

    // 图片框架
    private ImageFetcher imageFetcher = null;
    // Handler对象
    Handler handler = new DoctorServerDetailHandler(this);

    // 医生信息
    Doctor doctorInfo;
    // 申请专家
    DoctorQueryApi applyRequest;
    // 医生头像
    private ImageView drHeadImage;
    // 支付辅助类
    private AlipayHelper paymentHelper = null;
    OrderDetailApi serverRequest;

    // 暂存参数对象
    DoctorServerParam tempEntity;

    // 服务类型选择器（对话框）
    PackageSelectDialog serverTypesDialog = null;
    // 支付选择器（对话框）
    private PaySelectDialog payDialog = null;
    // 提示对话框
    PromptDialog progressDialog2 = null;
    // 提交订单接口
    ChecklistRequest orderRequest;

    // 绑定编号信息-编号ID
    private String bookcodeId;
    // 绑定编号信息-编号类型
    private String bookcodeType;
    // 绑定编号信息-编号
    private String bookcode;

    /**
     * Taken from the "experts_apply" extra, defaulting to 1001 on a fresh start, and carried
     * across recreation through the saved state.
     */
    int expertsApply;

    /**
     * 初始化图片框架
     */
    private void initImageFetcher() {
        // 获取默认头像
        int imageWidth = 0;
        // The default head drawable is only measured here: with inJustDecodeBounds set,
        // decodeResource fills the size fields without building a bitmap, and that width becomes
        // the image size given to ImageFetcher.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 通过此属性设置解码器不去解析图片，但是可以得到图片的信息（宽、高等）
        options.inJustDecodeBounds = true;
        // 得到图片的信息
        BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_drhead_default_big, options);
        // 设置属性BitmapFactory.Options的inJustDecodeBounds为false
        options.inSampleSize = 1;
        // 重新读入图片
        options.inJustDecodeBounds = false;
        // outWidth still holds the value from the bounds-only decode above, because no decode
        // follows the two option changes just before it.
        imageWidth = options.outWidth;

        ImageCacheParams cacheParams = new ImageCacheParams(this,
                "image_fetcher");
        cacheParams.setMemCacheSizePercent(this, 0.25f); // Set memory cache to 25%
        // of app memory

        imageFetcher = new ImageFetcher(this, imageWidth);
        // The cache is attached here, and onCreate calls this method before it requests the
        // doctor's head picture, so the cache is in place for that load.
        imageFetcher.addImageCache(cacheParams);
        // The placeholder shown while a picture loads is the same drawable that was measured
        // above.
        imageFetcher.setLoadingImage(R.drawable.icon_drhead_default_big);
        imageFetcher.setImageFadeIn(false); // 不使用渐变效果
    }

    /**
     * 更新底部按钮
     */
    private void updateButtons() {
        // Page 1 shows the package list (layoutRight1) and any other page shows the package
        // details (layoutRight2). The right button then follows controlMode: in mode 0 it never
        // shows; in pay mode 1 it shows with a different text on each page; in apply mode 2 it
        // shows only on page 1.
        if (tempEntity.pageNo == 1) {
            layoutRight1.setVisibility(View.VISIBLE);
            layoutRight2.setVisibility(View.GONE);

            switch (controlMode) {
            case 0:
                // INVISIBLE rather than GONE keeps the button's space, so the bottom bar does not
                // shift when it is hidden.
                rightButton.setVisibility(View.INVISIBLE);
                break;

            case 1:
                // With no packages in the grid there is nothing to open, so hiding the button
                // keeps the user from reaching the detail page without a package.
                if (packages.size() > 0) {
                    rightButton.setVisibility(View.VISIBLE);
                    rightButton
                            .setText(getString(R.string.doctorserverdetail_modepay_button_right1));
                } else {
                    rightButton.setVisibility(View.INVISIBLE);
                }
                break;

            case 2:
                if (packages.size() > 0) {
                    rightButton.setVisibility(View.VISIBLE);
                    rightButton
                            .setText(getString(R.string.doctorserverdetail_modeapply_button_right));
                } else {
                    rightButton.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                break;
            }
        } else {
            // Any pageNo other than 1 takes this branch, so page 2 and any other value show the
            // detail layout.
            layoutRight1.setVisibility(View.GONE);
            layoutRight2.setVisibility(View.VISIBLE);

            switch (controlMode) {
            case 0:
                rightButton.setVisibility(View.INVISIBLE);
                break;

            case 1:
                rightButton.setVisibility(View.VISIBLE);
                rightButton
                        .setText(getString(R.string.doctorserverdetail_modepay_button_right2));
                break;

            case 2:
                // Apply mode has no action on the detail page; its request is sent from page 1.
                rightButton.setVisibility(View.INVISIBLE);
                break;

            default:
                break;
            }
        }
    }

    /**
     * 更新服务包详细信息
     */
    private void updatePackageInfo() {
        String _desc = null;
        // Types 1, 2 and 3 map to the month, quarter and year labels. Any other type leaves _desc
        // null, so typeText is cleared and null is passed as the period to the original-price
        // format.
        switch (tempEntity.userInfo.type) {
        case 1:
            _desc = getString(R.string.package_type_month);
            break;

        case 2:
            _desc = getString(R.string.package_type_quarter);
            break;

        case 3:
            _desc = getString(R.string.package_type_year);
            break;

        default:
            break;
        }

        // The raw unit price goes through DateFormatUtils.centsToYuan before it is formatted;
        // packagePriceText below formats the same raw value with formatYuanOptional.
        unitPriceText.setText(String.format(
                getString(R.string.package_price_discount),
                DateFormatUtils.centsToYuan(tempEntity.userInfo.unitPrice)));
        typeText.setText(_desc);
        // The original price and the discount icon appear only when the two prices differ. For
        // example, unitPrice 800 with originalPrice 1000 shows both, while equal values hide both.
        if (tempEntity.userInfo.unitPrice != tempEntity.userInfo.originalPrice) {
            originalPriceLayout.setVisibility(View.VISIBLE);
            originalPriceText.setText(String.format(
                    getString(R.string.package_price_original),
                    DateFormatUtils
                            .centsToYuan(tempEntity.userInfo.originalPrice),
                    _desc));
            discountImage.setVisibility(View.VISIBLE);
        } else {
            originalPriceLayout.setVisibility(View.GONE);
            discountImage.setVisibility(View.GONE);
        }

        packageNameText.setText(tempEntity.userInfo.name);
        packagePriceText.setText(DateFormatUtils
                .formatYuanOptional(tempEntity.userInfo.unitPrice));
        packageServerText.setText(tempEntity.userInfo.intro);

        // 更新勾选按钮状态
        updateEffectType();
    }

    /**
     * 刷新生效月份控件状态
     */
    private void updateEffectType() {
        // pageTotal holds the effect-month choice here: 1 circles this month, 2 circles next
        // month, and 0 or any other value circles neither. 0 is the value onClick sets when page 2
        // is entered.
        if (tempEntity.pageTotal == 1) {
            thisMonthImage.setImageResource(R.drawable.btn_encircle);
            nextMonthImage.setImageResource(R.drawable.btn_uncircle);
        } else if (tempEntity.pageTotal == 2) {
            thisMonthImage.setImageResource(R.drawable.btn_uncircle);
            nextMonthImage.setImageResource(R.drawable.btn_encircle);
        } else {
            thisMonthImage.setImageResource(R.drawable.btn_uncircle);
            nextMonthImage.setImageResource(R.drawable.btn_uncircle);
        }
    }

    /**
     * 显示支付选择器（对话框）
     */
    final void showPayDialog() {
        // The dialog and its listener are built on the first call and reused on later ones.
        if (payDialog == null) {
            payDialog = new PaySelectDialog(this);
            payDialog.setClickListener(new DoctorServerPayClickListener(this));
        }
        payDialog.show();
    }

    /**
     * 开始支付
     */
    final void startPayment() {
        if (paymentHelper == null) {
            paymentHelper = new AlipayHelper(this);
        }

        // The order text in tempEntity.text is handed over together with this activity's
        // DoctorServerDetailHandler.
        paymentHelper.pay(tempEntity.text, handler);
        // Because the text is cleared here, a second call made before tempEntity.text is set again
        // would pass null to pay.
        tempEntity.text = null; // 订单文本只用一次
    }

    /**
     * 提交订单
     */
    final void submitOrder() {
        // The progress dialog uses DoctorServerPrimaryCancelListener, not the secondary listener
        // that requestApply uses.
        showProgress(this, getString(R.string.oper_processing),
                new DoctorServerPrimaryCancelListener(this));

        if (orderRequest == null) {
            orderRequest = new ChecklistRequest();
        }

        // Sent in order: the user id, the selected package's id and unit price, a fixed "1", the
        // three bind-code values with null turned into "", and the effect-month choice. When the
        // call comes from onClick that choice is always 1 or 2. The reply goes to
        // DoctorServerOrderCallback.
        orderRequest.sendChecklist(
                new DoctorServerOrderCallback(this),

                String.valueOf(AppStatus.getUserId()),
                String.valueOf(tempEntity.userInfo.id),
                String.valueOf(tempEntity.userInfo.unitPrice),
                "1",
                (bookcodeId == null) ? "" : bookcodeId,
                (bookcodeType == null) ? "" : bookcodeType,
                (bookcode == null) ? "" : bookcode,
                String.valueOf(tempEntity.pageTotal));
    }

    /**
     * 请求验证数据
     */
    private void requestApply() {
        // The progress dialog uses DoctorServerSecondaryCancelListener, not the primary listener
        // that submitOrder uses.
        showProgress(this, getString(R.string.oper_processing),
                new DoctorServerSecondaryCancelListener(this));

        if (applyRequest == null) {
            applyRequest = new DoctorQueryApi();
        }

        // Sends the user id and this doctor's id; the reply arrives in DoctorServerApplyCallback.
        applyRequest.queryDoctor(new DoctorServerApplyCallback(this),
                String.valueOf(AppStatus.getUserId()),
                String.valueOf(doctorInfo.id));
    }

    /**
     * Handles the two bottom buttons, the "more types" link and the two effect-month rows. The
     * back key follows the same page rule as the quit button, in onKeyDown.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_right_bottom: { // 服务包支付
            switch (controlMode) {
            case 1: {
                if (tempEntity.pageNo == 1) {
                    // Entering page 2 resets the month choice, so the user picks it again each
                    // time. Pressing the right button without a choice then shows a toast instead
                    // of ordering.
                    tempEntity.pageTotal = 0;
                    updatePackageInfo();

                    tempEntity.pageNo = 2;
                    updateButtons();
                } else {
                    if (tempEntity.pageTotal == 1
                            || tempEntity.pageTotal == 2) {
                        // 判断是否不需要花钱
                        if (tempEntity.userInfo.unitPrice == 0) {
                            submitOrder();
                        } else {
                            showPayDialog();
                        }
                    } else {
                        showToast(getString(R.string.doctorserverdetail_package_effect_type_empty));
                    }
                }
            }
                break;

            case 2: { // 申请为我的会诊专家
                requestApply();
            }
                break;

            default:
                break;
            }
        }
            break;

        case R.id.btn_quit_bottom: { // 退出服务类型信息选择页面
            // On page 1 quit closes the screen; on page 2 it only returns to the list and keeps
            // the selected package.
            if (tempEntity.pageNo == 1) {
                finish();
            } else {
                tempEntity.pageNo = 1;
                updateButtons();
            }
        }
            break;

        case R.id.txt_more_server_types: { // 更多服务类型
            // The dialog gets the doctor's full package list, not just the three shown in the
            // grid, and it is built only once.
            if (serverTypesDialog == null) {
                serverTypesDialog = new PackageSelectDialog(this,
                        doctorInfo.packages);
                serverTypesDialog
                        .setSelectListener(new DoctorServerSelectClickListener(
                                this));
            }
            serverTypesDialog.show();
        }
            break;

        case R.id.layout_package_effect_type_thismonth: { // 选择生效时间-当月
            // Picking a month only redraws the circles; the choice is read when the right button
            // is pressed on page 2.
            tempEntity.pageTotal = 1;
            updateEffectType();
        }
            break;

        case R.id.layout_package_effect_type_nextmonth: { // 选择生效时间-下月
            tempEntity.pageTotal = 2;
            updateEffectType();
        }
            break;

        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctorserverdetail);

        // 获取控件
        quitButton = (Button) findViewById(R.id.btn_quit_bottom);
        quitButton.setVisibility(View.VISIBLE);
        quitButton.setOnClickListener(this);

        rightButton = (Button) findViewById(R.id.btn_right_bottom);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);

        layoutRight1 = findViewById(R.id.layout_right1);

        moreServerTypesText = (TextView) findViewById(R.id.txt_more_server_types);
        // OR-ing the underline flag into the paint's current flags keeps the flags that were
        // already set.
        moreServerTypesText.getPaint().setFlags(
                moreServerTypesText.getPaint().getFlags()
                        | Paint.UNDERLINE_TEXT_FLAG);
        moreServerTypesText.setOnClickListener(this);

        noListText = (TextView) findViewById(R.id.txt_nolist);

        packageGrid = (GridView) findViewById(R.id.list_package);
        packageGrid
                .setOnItemClickListener(new DoctorServerPackageClickListener(
                        this));
        packageAdapter = new DoctorServerPackageAdapter(this, this);
        packageGrid.setAdapter(packageAdapter);

        layoutRight2 = findViewById(R.id.layout_right2);

        unitPriceText = (TextView) findViewById(R.id.txt_unitprice);
        typeText = (TextView) findViewById(R.id.txt_type);
        originalPriceLayout = findViewById(R.id.layout_originalprice);
        originalPriceText = (TextView) findViewById(R.id.txt_originalprice);
        packageNameText = (TextView) findViewById(R.id.txt_pk_name);
        discountImage = (ImageView) findViewById(R.id.img_discount);
        packagePriceText = (TextView) findViewById(R.id.txt_package_price);
        packageServerText = (TextView) findViewById(R.id.txt_package_server);
        thisMonthLayout = findViewById(R.id.layout_package_effect_type_thismonth);
        thisMonthLayout.setOnClickListener(this);
        thisMonthImage = (ImageView) findViewById(R.id.img_package_effect_type_thismonth);
        nextMonthLayout = findViewById(R.id.layout_package_effect_type_nextmonth);
        nextMonthLayout.setOnClickListener(this);
        nextMonthImage = (ImageView) findViewById(R.id.img_package_effect_type_nextmonth);

        // This must run before the head picture is requested further down, since that request uses
        // imageFetcher.
        initImageFetcher();

        drHeadImage = (ImageView) findViewById(R.id.img_dr_headpath);

        // A fresh start reads everything from the intent. A recreation reads the same keys back
        // from onSaveInstanceState, including the whole tempEntity, so the page, the month choice
        // and the selected package survive.
        if (savedInstanceState == null) {
            // 恢复医生信息
            Intent intent = getIntent();
            doctorInfo = (Doctor) intent
                    .getSerializableExtra("doctor_server_info");
            // The mode defaults to 0, in which updateButtons never shows the right button.
            controlMode = intent.getIntExtra("control_mode", 0);
            bookcodeId = intent.getStringExtra("bookcode_id");
            bookcodeType = intent.getStringExtra("bookcode_type");
            bookcode = intent.getStringExtra("bookcode");

            // 初始化暂存参数
            tempEntity = new DoctorServerParam();
            tempEntity.type = 0;
            tempEntity.text = null;

            expertsApply = getIntent().getIntExtra("experts_apply", 1001);
        } else {
            // 恢复医生信息
            doctorInfo = (Doctor) savedInstanceState
                    .getSerializable("doctor_server_info");
            controlMode = savedInstanceState.getInt("control_mode", 0);
            bookcodeId = savedInstanceState.getString("bookcode_id");
            bookcodeType = savedInstanceState.getString("bookcode_type");
            bookcode = savedInstanceState.getString("bookcode");

            // 恢复暂存参数
            tempEntity = (DoctorServerParam) savedInstanceState
                    .getSerializable("temp_entity");

            expertsApply = savedInstanceState.getInt("experts_apply");
        }

        // 服务包信息（列表中最多显示三项）
        int _size = doctorInfo.packages.size();
        // At most three packages go into the grid. With 5 packages the first 3 are shown and the
        // link is visible; with 2, both are shown and the link is invisible.
        int _total = 3;
        if (_size > 3) {
            moreServerTypesText.setVisibility(View.VISIBLE);
        } else {
            moreServerTypesText.setVisibility(View.INVISIBLE);
            _total = _size;
        }
        for (int i = 0; i < _total; i++) {
            packages.add(doctorInfo.packages.get(i));
        }
        if (packages.size() > 0) {
            // When no package is selected yet, the first one shown becomes the default; a restored
            // selection is kept.
            if (tempEntity.userInfo == null) {
                tempEntity.userInfo = (ProductInfo) packages.get(0);
            }
            packageAdapter.setPackages(packages);
            noListText.setVisibility(View.INVISIBLE);
            packageGrid.setVisibility(View.VISIBLE);
        } else {
            noListText.setVisibility(View.VISIBLE);
            packageGrid.setVisibility(View.INVISIBLE);
        }

        // The head picture is requested only when a path is present.
        if (!TextUtils.isEmpty(doctorInfo.headpath)) {
            imageFetcher.loadImage(doctorInfo.headpath, drHeadImage);
        }

        TextView _txt1 = (TextView) findViewById(R.id.txt_dr_name);
        _txt1.setText(doctorInfo.name);

        TextView _txt2 = (TextView) findViewById(R.id.txt_dr_hospital);
        _txt2.setText(doctorInfo.hospital);

        TextView _txt3 = (TextView) findViewById(R.id.txt_dr_department);
        _txt3.setText(doctorInfo.department);

        TextView _txt4 = (TextView) findViewById(R.id.txt_dr_title);
        _txt4.setText(doctorInfo.title);

        TextView _txt5 = (TextView) findViewById(R.id.txt_intro);
        _txt5.setText(doctorInfo.intro);

        TextView _txt6 = (TextView) findViewById(R.id.txt_goodat);
        _txt6.setText(doctorInfo.skill);

        // After a recreation on page 2 the detail views come back empty from the layout, so they
        // are filled again here; page 1 needs no refill.
        if (tempEntity.pageNo == 2) {
            updatePackageInfo();
        }
        updateButtons();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        imageFetcher.closeCache();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the same page rule as the quit button. It returns true so the key is
        // consumed and the default handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (tempEntity.pageNo == 1) {
                finish();
            } else {
                tempEntity.pageNo = 1;
                updateButtons();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused the fetcher is told to end its tasks early; onResume clears the flag again.
        imageFetcher.setExitTasksEarly(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        imageFetcher.setExitTasksEarly(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // 保存已获取信息
        if (doctorInfo != null) {
            outState.putSerializable("doctor_server_info", doctorInfo);
            outState.putInt("control_mode", controlMode);
            outState.putString("bookcode_id", bookcodeId);
            outState.putString("bookcode_type", bookcodeType);
            outState.putString("bookcode", bookcode);
        }
        if (tempEntity != null) {
            outState.putSerializable("temp_entity", tempEntity);
        }

        outState.putInt("experts_apply", expertsApply);
    }
}
