/*
 * Completes logout once the server request succeeds. It clears the local sync list, user medicine,
 * untowardeffect, check report and evaluate report stores. It then unregisters push, unbinds the
 * analytics user, opens LoginActivity and finishes the settings screen. Failure only dismisses
 * progress and shows the error, leaving local data and push registration in place.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.response.LogoutApi;
import com.valtenex.rmd.assessment.CheckReportStore;
import com.valtenex.rmd.assessment.EvaluateReportStore;
import com.valtenex.rmd.assessment.SyncListStore;
import com.valtenex.rmd.assessment.UntowardEffectStore;
import com.valtenex.rmd.assessment.UserMedicineStore;
import com.tencent.android.tpush.XGPushManager;

class SettingLogoutCallback extends RequestCallback {
    final SettingActivity activity;

    SettingLogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorEvent paramError) {
        this.activity.dismissProgress();
        this.activity.showError(paramError);
    }

    public void onLogoutSuccess(LogoutApi paramLogoutApi) {
        this.activity.dismissProgress();
        // Local cleanup runs only after the server confirms logout, so a failed request keeps the
        // user's cached data.
        SyncListStore.deleteSyncFile();
        UserMedicineStore.deleteStoredFile();
        UntowardEffectStore.clearFile();
        CheckReportStore.clearCache();
        EvaluateReportStore.clearReportFile();
        XGPushManager.unregisterPush(this.activity.getApplicationContext());
        com.analytics.agent.EventTracker.unbindUser();
        Intent localIntent = new Intent();
        // LoginActivity is started before finish(), so the settings screen closes only after the
        // login screen has been requested.
        localIntent.setClass(this.activity, LoginActivity.class);
        this.activity.startActivity(localIntent);
        this.activity.finish();
    }

    @Override
    public void onSuccess(Object paramObject) {
        onLogoutSuccess((LogoutApi) paramObject);
    }
}
