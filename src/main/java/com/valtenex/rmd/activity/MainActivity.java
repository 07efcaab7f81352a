/*
 * Runs the main menu. onCreate wires every menu button to onClick, hides all count badges,
 * registers with the push service using the stored phone number and starts a broadcast receiver
 * for push data. Each onResume asks the server for service details to update the badges, shows the
 * update badge and a once-a-day update dialog, may start a data sync, and then handles any push
 * payload saved in AppStatus by its numeric type. Most menu taps log two analytics events and open
 * a screen; the sync button starts a timer and hands progress to uiHandler. onDestroy cancels
 * every request, dismisses the dialogs and unregisters the receiver.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.analytics.agent.EventTracker;
import com.valtenex.rmd.R;
import com.valtenex.rmd.api.ConsultDetailRequest;
import com.valtenex.rmd.api.MessageReadRequest;
import com.valtenex.rmd.api.ServiceDetailRequest;
import com.valtenex.rmd.api.UserCareDetailRequest;
import com.valtenex.rmd.api.UserInfoRequest;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.dialog.UserActivityDialog;
import com.valtenex.rmd.dialog.XgPushDialog;
import com.valtenex.rmd.model.MenuItem;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.util.CkApplication;
import com.valtenex.rmd.util.DateFormatUtils;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.Date;

/**
 * 系统主菜单界面
 */
public class MainActivity extends BaseActivity implements OnClickListener {
    private TextView settingCountText;		// 更新提醒
    private Button   syncButton;			// 全局同步按钮
    private Button   selfDiagnosisButton;	// 自我诊断按钮
    private Button   assessButton;			// 病情评估按钮
    private Button   selfManagerButton;		// 自我管理按钮
    private Button   checkReportButton;		// 检验报告按钮
    private Button   healthReportButton;	// 健康报告按钮
    private Button   trendChartButton;		// 动态图表按钮
    private Button   careButton;			// 个性关怀按钮
    private Button   activityButton;		// 活动公告按钮
    private Button   knowledgeButton;		// 疾病知识按钮
    private Button   expertButton;			// 专家介绍按钮
    private Button   consultButton;			// 专家热线按钮
    private Button   messageButton;			// 消息通知按钮
    private Button   settingButton;			// 系统设置按钮
    
    ImageView careCountBadge;
    TextView careCountText;
    
	private ImageView  activityCountBadge;

	ImageView messageCountBadge;
    TextView messageCountText;
    
    private ImageView  settingCountBadge;
    PromptDialog exitDialog           = null;
    
    /**
     * These two requests are created with the activity and reused. userCountRequest is sent on
     * every resume and messageCountRequest on every sync.
     */
    private ServiceDetailRequest userCountRequest    = new ServiceDetailRequest();
    private UserInfoRequest messageCountRequest = new UserInfoRequest();
    ArrayList     itemList                    = new ArrayList();
    UserActivityDialog healthDataSyncer               = null;
    XgPushDialog    surveySubmitter        = null;
    
    private MainPushDataReceiver   pushReceiver        = null;
    
    /**
     * Created only when a push of type 2, 3 or 4 needs them. After that they are reused, and
     * onDestroy cancels any that exist.
     */
    private ConsultDetailRequest   assessDataRequest    = null;
    private UserCareDetailRequest trendDataRequest     = null;
    private MessageReadRequest reportDataRequest    = null;
    
    /**
     * Receives the delayed message posted when the sync button is tapped.
     */
    @SuppressLint("HandlerLeak")
    Handler                        uiHandler                   = new MainSyncHandler(this);

    /**
     * The receiver object is created once and listens only for the push-data broadcast action. It
     * is registered from onCreate and unregistered in onDestroy, so each registration has a
     * matching unregister.
     */
    private void registerPushReceiver() {
        if (pushReceiver == null) pushReceiver = new MainPushDataReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cinkat.rmd.get_push_data");
        registerReceiver(pushReceiver, filter);
    }
    
    /**
     * A sync starts when no last-shown date is stored. It also starts when the stored date differs
     * from today's yyyyMMdd string and the guide flag is false. A stored date equal to today's
     * string never triggers a sync here.
     */
    protected void checkAutoSync() {
    	if (TextUtils.isEmpty(AppStatus.getLastShowDateUserActivity()) 
    			|| (!TextUtils.isEmpty(AppStatus.getLastShowDateUserActivity()) 
    				&& !DateFormatUtils.formatDate(new Date(), "yyyyMMdd").equals(AppStatus.getLastShowDateUserActivity())
    				&& !AppStatus.isShowGuideUserActivity())) {
    		syncData(true);
    	}
    }
    
	/**
	 * Sends the user-info request with the current user id as a string. isCareLoad is passed to
	 * the callback unchanged; checkAutoSync always passes true.
	 */
	protected void syncData(boolean isCareLoad) {
		messageCountRequest.sendUserInfo(new MainListCallback(this, isCareLoad), String.valueOf(AppStatus.getUserId()));
	}
    
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
	    // Every menu case logs the same event twice, once with the button id alone and once with
	    // the id plus a label, and then starts the target screen.
	    switch (v.getId()) {
	    case R.id.btn_selfdia:
	    	EventTracker.onEvent(context, "btn_selfdia");
			EventTracker.onEvent(context, "btn_selfdia", "自我诊断");
			startActivity(new Intent(this, DiagnosisSwitchActivity.class));
	        break;
	    case R.id.btn_assess:
	    	EventTracker.onEvent(context, "btn_assess");
			EventTracker.onEvent(context, "btn_assess", "病情评估");
	    	startActivity(new Intent(this, AssessSwitchActivity.class));
	        break;
	    case R.id.btn_selfmanager:
	    	EventTracker.onEvent(context, "btn_selfmanager");
			EventTracker.onEvent(context, "btn_selfmanager", "治疗管理");
	        startActivity(new Intent(this, SelfManagerActivity.class));
	        break;
	    case R.id.btn_check:
	    	EventTracker.onEvent(context, "btn_check");
			EventTracker.onEvent(context, "btn_check", "检验报告");
	        // The check-report list gets into_check_flag = 1 as an extra.
	        Intent intent = new Intent(this, CheckReportListActivity.class);
	        intent.putExtra("into_check_flag", 1);
	        startActivity(intent);
	        break;
	    case R.id.btn_report:
	    	EventTracker.onEvent(context, "btn_report");
			EventTracker.onEvent(context, "btn_report", "健康报告");
	    	startActivity(new Intent(this, ReportSwitchActivity.class));
	        break;
	    case R.id.btn_chart:
	    	EventTracker.onEvent(context, "btn_chart");
			EventTracker.onEvent(context, "btn_chart", "动态图表");
	    	startActivity(new Intent(this, TrendSwitchActivity.class));
	        break;
	    case R.id.btn_care:
	    	EventTracker.onEvent(context, "btn_care");
			EventTracker.onEvent(context, "btn_care", "个性关怀");
	    	startActivity(new Intent(this, UserCareListActivity.class));
	        break;
	    case R.id.btn_activity:
	    	EventTracker.onEvent(context, "btn_activity");
			EventTracker.onEvent(context, "btn_activity", "活动公告");
	    	startActivity(new Intent(this, UserActivityListActivity.class));
	        break;
	    case R.id.btn_knowledge:
	    	EventTracker.onEvent(context, "btn_knowledge");
			EventTracker.onEvent(context, "btn_knowledge", "疾病知识");
	    	startActivity(new Intent(this, DiseaseKnowledgeSwitchActivity.class));
	        break;
	    case R.id.btn_expert:
	    	EventTracker.onEvent(context, "btn_expert");
			EventTracker.onEvent(context, "btn_expert", "专家介绍");
	    	startActivity(new Intent(this, ExpertsActivity.class));
	        break;
	    case R.id.btn_consult:
	    	EventTracker.onEvent(context, "btn_consult");
			EventTracker.onEvent(context, "btn_consult", "专家热线");
	    	startActivity(new Intent(this, ConsultSwitchActivity.class));
	        break;
	    case R.id.btn_message:
	    	EventTracker.onEvent(context, "btn_message");
			EventTracker.onEvent(context, "btn_message", "我的消息");
	    	startActivity(new Intent(this, MessageListActivity.class));
	        break;
	    case R.id.btn_setting:
	    	EventTracker.onEvent(context, "btn_setting");
			EventTracker.onEvent(context, "btn_setting", "系统设置");
	        startActivity(new Intent(this, SettingActivity.class));
	        break;
	    case R.id.btn_right:
	    	// This path does not call the server directly. It starts the application's poll timer,
	    	// shows progress at 0% and posts message 0 to uiHandler one second later.
	    	CkApplication.initScreenMetrics().pollTimer.startTimer();
	        showProgress(this, "正在同步...0%");
	        uiHandler.sendEmptyMessageDelayed(0, 1000);
	        break;
		default:
			break;
	    }
    }

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_main);

	    syncButton = (Button)findViewById(R.id.btn_right);
	    syncButton.setBackgroundResource(R.drawable.style_topbtn_datasynchronize);
	    syncButton.setVisibility(View.VISIBLE);
	    syncButton.setOnClickListener(this);
	    
	    selfDiagnosisButton = (Button) findViewById(R.id.btn_selfdia);
	    selfDiagnosisButton.setOnClickListener(this);
	    
	    assessButton = (Button) findViewById(R.id.btn_assess);
	    assessButton.setOnClickListener(this);
	    
	    selfManagerButton = (Button) findViewById(R.id.btn_selfmanager);
	    selfManagerButton.setOnClickListener(this);
	    
	    checkReportButton = (Button) findViewById(R.id.btn_check);
	    checkReportButton.setOnClickListener(this);
	    
	    healthReportButton = (Button) findViewById(R.id.btn_report);
	    healthReportButton.setOnClickListener(this);
	    
	    trendChartButton = (Button) findViewById(R.id.btn_chart);
	    trendChartButton.setOnClickListener(this);
	    
	    careButton = (Button) findViewById(R.id.btn_care);
	    careButton.setOnClickListener(this);
	    
	    activityButton = (Button) findViewById(R.id.btn_activity);
	    activityButton.setOnClickListener(this);
	    
	    knowledgeButton = (Button) findViewById(R.id.btn_knowledge);
	    knowledgeButton.setOnClickListener(this);
	    
	    expertButton = (Button) findViewById(R.id.btn_expert);
	    expertButton.setOnClickListener(this);
	    
	    consultButton = (Button) findViewById(R.id.btn_consult);
	    consultButton.setOnClickListener(this);
	    
	    messageButton = (Button) findViewById(R.id.btn_message);
	    messageButton.setOnClickListener(this);
	    
	    settingButton = (Button) findViewById(R.id.btn_setting);
	    settingButton.setOnClickListener(this);

	    // All badges start invisible. onResume and the request callbacks are where they can be
	    // made visible.
	    careCountBadge = (ImageView) findViewById(R.id.bg_care_count);
	    careCountText = (TextView) findViewById(R.id.txt_care_count);
	    careCountBadge.setVisibility(View.INVISIBLE);
	    careCountText.setVisibility(View.INVISIBLE);
	    
	    activityCountBadge = (ImageView) findViewById(R.id.bg_activity_count);
	    activityCountBadge.setVisibility(View.INVISIBLE);

	    messageCountBadge = (ImageView) findViewById(R.id.bg_message_count);
	    messageCountText = (TextView) findViewById(R.id.txt_message_count);
	    messageCountBadge.setVisibility(View.INVISIBLE);
        messageCountText.setVisibility(View.INVISIBLE);
	    
	    settingCountBadge = (ImageView) findViewById(R.id.bg_setting_count);
	    settingCountText = (TextView) findViewById(R.id.txt_setting_count);
	    settingCountBadge.setVisibility(View.INVISIBLE);
        settingCountText.setVisibility(View.INVISIBLE);
        
	    // The push registration is keyed by the stored phone number and reports its result to
	    // MainPushRegisterCallback.
	    XGPushManager.registerPush(getApplicationContext(), AppStatus.getPhoneNo(), new MainPushRegisterCallback(this));

		registerPushReceiver();
	}

	/**
	 * Called when activity be destroyed
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Both eager requests are cancelled, the two push-related dialogs are dismissed if they
		// were created, and the receiver registered in onCreate is removed.
		if (userCountRequest != null) userCountRequest.cancel();
		if (messageCountRequest != null) messageCountRequest.cancel();
		if (healthDataSyncer != null) healthDataSyncer.dismiss();
		if (surveySubmitter != null) surveySubmitter.dismiss();

		if (pushReceiver != null) unregisterReceiver(pushReceiver);
		
		if (assessDataRequest != null) assessDataRequest.cancel();
		if (trendDataRequest != null) trendDataRequest.cancel();
		if (reportDataRequest != null) reportDataRequest.cancel();
		
	}

	/**
	 * Device physical key operate callback method
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The same dialog instance is reused across Back presses. Its message and buttons are
			// set again each time.
			if (exitDialog == null) exitDialog = new PromptDialog(this);

			exitDialog.setMessage("确认要退出应用？");
			exitDialog.setSubmitButton("退出", new MainAppClickListener(this));
			exitDialog.setCancelTextOnly("取消");
			exitDialog.show();
			return true;
		}
		// Back shows the exit prompt, so the default key handling never closes this screen. Other
		// keys get the default handling.
		return super.onKeyDown(keyCode, event);
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		// Sent on every resume, so the badge counts are refreshed whenever the user comes back to
		// the menu.
		userCountRequest.sendServiceDetail(new MainBadgeCallback(this), String.valueOf(AppStatus.getUserId()));

	    // 如果有更新，则显示更新提醒标识
		if (AppStatus.isNeedRefresh()) {
			settingCountBadge.setVisibility(View.VISIBLE);
			settingCountText.setVisibility(View.VISIBLE);
			settingCountText.setText("1");
			
			// 非强制更新时，每天提醒一次
			if (!AppStatus.isMustRefresh()
					&& !DateFormatUtils.formatDate(new Date(), "yyyyMMdd")
							.equals(AppStatus.getPromptRefresh())) {
				// Today's date is stored before the dialog is shown, so later resumes on the same
				// day skip the dialog. When an update is mandatory, no dialog is shown here and
				// only the badge showing "1" appears.
				AppStatus.setPromptRefresh(DateFormatUtils.formatDate(new Date(), "yyyyMMdd"));
	    		sessionTimer.showUpdateDialog("v" + AppStatus.getLastVersion());
			}
		}
		else {
			settingCountBadge.setVisibility(View.INVISIBLE);
			settingCountText.setVisibility(View.INVISIBLE);
		}
		
		// Runs after the update check on every resume, so returning to the menu on a new day can
		// start an automatic sync.
		checkAutoSync();
		
		// 判断是否有推送数据，如果有，则根据推送的业务类型做对应的推送内容处理方式转向
		if (AppStatus.isNeedGetPushData()) {
			// The flag is cleared before the payload is read, so a stored push is handled on one
			// resume only, even if the dialog or request that follows fails.
			AppStatus.setNeedGetPushData(false);
			
			int    notifyType    = AppStatus.getNeedGetPushDataType();
			int    notifyId      = AppStatus.getNeedGetPushDataId();
			String notifyTitle   = AppStatus.getNeedGetPushDataTitle();
			String notifyContent = AppStatus.getNeedGetPushDataContent();
			
			// Types 7 to 12 wrap the push in a MenuItem and show it in a reused dialog whose
			// confirm listener gets that item. Type 1 opens a screen directly. Types 2, 3 and 4
			// each show progress and request details for notifyId. Any other type is cleared and
			// ignored.
			switch (notifyType) {
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
				MenuItem menuItem = new MenuItem(notifyType, notifyId, notifyTitle, notifyContent);
				if (surveySubmitter == null) surveySubmitter = new XgPushDialog(this);
				surveySubmitter.setConfirmListener(new MainMenuItemClickListener(this, menuItem));
				surveySubmitter.showPush(menuItem);
				break;
			case 1:
				startActivity(new Intent(this, AssDas28HaqAboutActivity.class));
				break;
			case 2:
				// Each of the three detail requests is created on first use and keeps its own
				// callback. All of them send the user id and the push id as strings.
				if (assessDataRequest == null) assessDataRequest = new ConsultDetailRequest();
				showProgress(this, getString(R.string.oper_requesting_data));
				assessDataRequest.sendConsultDetail(new MainConsultCallback(this), String.valueOf(AppStatus.getUserId()), String.valueOf(notifyId));
				break;
			case 3:
				if (trendDataRequest == null) trendDataRequest = new UserCareDetailRequest();
				showProgress(this, getString(R.string.oper_requesting_data));
				trendDataRequest.submit(new MainUserCareCallback(this), String.valueOf(AppStatus.getUserId()), String.valueOf(notifyId));
				break;
			case 4:
				if (reportDataRequest == null) reportDataRequest = new MessageReadRequest();
				showProgress(this, getString(R.string.oper_requesting_data));
				reportDataRequest.sendMessageRead(new MainMessageCallback(this), String.valueOf(AppStatus.getUserId()), String.valueOf(notifyId));
				break;
			// Unknown types do nothing, but the pending flag has already been cleared above.
			default:
				break;
			}
		}
	}
}
