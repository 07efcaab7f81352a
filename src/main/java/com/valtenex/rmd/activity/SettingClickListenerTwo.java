/*
 * Hands a click straight to SettingActivity.logout. SettingClickListener does the same, so either
 * view starts the same logout.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class SettingClickListenerTwo implements View.OnClickListener {
    final SettingActivity activity;

    SettingClickListenerTwo(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramView) {
        this.activity.logout();
    }
}
