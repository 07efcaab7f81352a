package com.valtenex.rmd.activity;

import android.content.Intent;

import b.a.a.a.c_2;
import b.a.a.c.b_2;

import com.valtenex.rmd.response.LogoutApi;
import com.valtenex.rmd.assessment.CheckReportStore;
import com.valtenex.rmd.assessment.EvaluateReportStore;
import com.valtenex.rmd.assessment.SyncListStore;
import com.valtenex.rmd.assessment.UntowardEffectStore;
import com.valtenex.rmd.assessment.UserMedicineStore;
import com.tencent.android.tpush.XGPushManager;

class SettingLogoutCallback extends c_2 {
    final SettingActivity activity;

    SettingLogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 paramError) {
        this.activity.dismissProgress();
        this.activity.handleError(paramError);
    }

    /**
     * On success, stored user data is cleared before leaving: sync list, medicines, untoward
     * effects, check and evaluate reports. After that, push is unregistered.
     */
    public void onLogoutSuccess(LogoutApi paramLogoutApi) {
        this.activity.dismissProgress();
        SyncListStore.deleteSyncFile();
        UserMedicineStore.deleteStoredFile();
        UntowardEffectStore.clearFile();
        CheckReportStore.clearCache();
        EvaluateReportStore.clearReportFile();
        XGPushManager.unregisterPush(this.activity.getApplicationContext());
        com.c.a.b_2.a();
        // LoginActivity is started before this screen finishes. On failure the user stays here
        // with the error shown.
        Intent localIntent = new Intent();
        localIntent.setClass(this.activity, LoginActivity.class);
        this.activity.startActivity(localIntent);
        this.activity.finish();
    }

    @Override
    public void a(Object paramObject) {
        onLogoutSuccess((LogoutApi) paramObject);
    }
}
