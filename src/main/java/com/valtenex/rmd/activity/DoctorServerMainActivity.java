/*
 * Entry screen for doctor services: the user either types a bind code or opens the doctor search
 * list. A non-empty code is sent by submitBookcode, and the reply is handled by
 * DoctorServerMainExpertCallback. serverInfo holds the parsed reply, and both gotoDetail and
 * requestServiceInfo read it, so it must be filled before they run. gotoDetail opens
 * DoctorServerDetailActivity in pay mode with the doctor and the bind-code values. A help overlay
 * opens from the right button, and once on its own for each new app version.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.BookRequest;
import com.valtenex.rmd.api.DoctorBindService;
import com.valtenex.rmd.dialog.MaskDialog;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.response.ValidateCodeParser;
import com.valtenex.rmd.util.AppStatus;

import app.core.AppInfo;

/**
 * 查询专家服务页面
 */
public class DoctorServerMainActivity extends BaseActivity implements
        View.OnClickListener {
    // 左按钮
    private Button leftButton;
    // 右按钮
    private Button rightButton;

    // 绑定码文本框
    EditText bookcodeEdit;
    // 提交按钮
    private Button commitButton;
    // 进入到“查询专家”页面选择服务
    private Button gotoApplyButton;

    boolean dialogShown = false;
    // 提示对话框
    PromptDialog progressDialog3 = null;
    // 提示对话框
    PromptDialog waitingDialog = null;
    // 专家服务信息验证码
    ValidateCodeParser serverInfo;
    // 专家服务信息验证码接口
    private BookRequest bookcodeRequest;
    /**
     * Taken from the "experts_apply" extra, defaulting to 1002 on a fresh start, kept in the saved
     * state, and passed on to the list screen.
     */
    private int expertsApply;
    // 帮助提示层
    private MaskDialog helpDialog = null;

    private DoctorBindService doctorRequest;

    /**
     * 跳转到专家信息界面
     */
    final void gotoDetail() {
        // These keys match the ones DoctorServerDetailActivity reads, and control_mode 1 selects
        // its pay flow.
        Bundle bundle = new Bundle();
        bundle.putSerializable("doctor_server_info",
                serverInfo.doctorServer);
        bundle.putInt("control_mode", 1);
        bundle.putString("bookcode_id", serverInfo.bookCodeId);
        bundle.putString("bookcode_type", serverInfo.bookCodeType);
        // The code is read from the text box at this moment, not from the reply, so any edit made
        // after submitting is what gets sent.
        bundle.putString("bookcode",
                bookcodeEdit.getText().toString());

        Intent intent = new Intent(DoctorServerMainActivity.this,
                DoctorServerDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 提交绑定码
     */
    private void submitBookcode() {
        showProgressMessage(getString(R.string.oper_requesting_data));

        if (bookcodeRequest == null) {
            bookcodeRequest = new BookRequest();
        }

        // Sends the user id and the code exactly as typed.
        bookcodeRequest.submit(new DoctorServerMainExpertCallback(this),
                String.valueOf(AppStatus.getUserId()), bookcodeEdit.getText()
                        .toString());
    }

    /**
     * 请求医生服务包
     */
    final void requestServiceInfo() {
        showProgressMessage(getString(R.string.oper_processing));

        if (doctorRequest == null) {
            doctorRequest = new DoctorBindService();
        }

        // Uses the doctor id from the earlier bind-code reply, so serverInfo and its doctorServer
        // must already be set.
        doctorRequest.bindDoctor(new DoctorServerMainTrustCallback(this),
                String.valueOf(AppStatus.getUserId()),
                String.valueOf(serverInfo.doctorServer.id));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_left: {
            finish();
        }
            break;

        case R.id.btn_right: { // 打开帮助蒙板
            // The overlay is built on the first tap and reused after that.
            if (helpDialog == null) {
                helpDialog = new MaskDialog(this, 2);
            }
            helpDialog.show();
        }
            break;

        case R.id.btn_commit: { // 提交绑定码
            // An empty code shows a toast and sends nothing.
            if (TextUtils.isEmpty(bookcodeEdit.getText().toString())) {
                showToast(getString(R.string.doctorservermain_gotoapply_bookcode_empty));
            } else {
                submitBookcode();
            }
        }
            break;

        case R.id.btn_gotoapply: { // 进入列表页面
            Intent intent = new Intent(DoctorServerMainActivity.this,
                    DoctorServerListActivity.class);
            // Passes expertsApply on so the list screen gets the same value.
            intent.putExtra("experts_apply", expertsApply);
            startActivity(intent);
        }
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctorservermain);

        if (savedInstanceState == null) {
            expertsApply = getIntent().getIntExtra("experts_apply", 1002);
        } else {
            expertsApply = savedInstanceState.getInt("experts_apply");
        }

        leftButton = (Button) findViewById(R.id.btn_left);
        leftButton.setBackgroundResource(R.drawable.style_topbtn_back);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);

        rightButton = (Button) findViewById(R.id.btn_right);
        rightButton.setBackgroundResource(R.drawable.style_topbtn_help);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);

        ((TextView) findViewById(R.id.txt_title)).setText(getResources()
                .getString(R.string.doctorservermain_title));

        bookcodeEdit = (EditText) findViewById(R.id.edit_bookcode);
        bookcodeEdit.setOnTouchListener(new EditTouchListener(this));
        bookcodeEdit
                .setOnFocusChangeListener(new DoctorServerMainFocusListener(
                        this));
        bookcodeEdit
                .setOnEditorActionListener(new DoctorServerMainEditorListener(
                        this));

        commitButton = (Button) findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(this);

        gotoApplyButton = (Button) findViewById(R.id.btn_gotoapply);
        gotoApplyButton.setOnClickListener(this);

        // 判断是否要显示引导蒙板
        if (!AppStatus.getShowGuideSearchDoctor().equals(
                AppInfo.getVersionName(this))) {
            // The current version is stored before the overlay is shown, so the guide appears once
            // per version name and not again when this screen is recreated.
            AppStatus.setShowGuideSearchDoctor(AppInfo.getVersionName(this));
            if (helpDialog == null) {
                helpDialog = new MaskDialog(this, 2);
            }
            helpDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        super.onSaveInstanceState(outState);

        outState.putInt("experts_apply", expertsApply);
    }
}
