/*
 * Click handler that leaves the guide. When the guide was opened at launch, it records the app's
 * version name for the guide and starts LoginActivity if the stored user id is 0, otherwise
 * MainActivity. In every case the hosting activity is finished.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.view.View;

import app.core.AppInfo;

import com.valtenex.rmd.util.AppStatus;

class GuideEnterClickListener implements View.OnClickListener {

    final GuidePageFragment fragment;

    GuideEnterClickListener(GuidePageFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(View v) {
        if (GuideActivity.fromLaunch) {
            AppStatus.setShowGuideMain(AppInfo
                    .getVersionName(fragment.getActivity()));
            Intent intent = new Intent();
            if (AppStatus.getUserId()==0) {
                intent.setClass(fragment.getActivity(), LoginActivity.class);
            } else {
                intent.setClass(fragment.getActivity(), MainActivity.class);
            }
            fragment.startActivity(intent);
        }
        fragment.getActivity().finish();
    }

}
