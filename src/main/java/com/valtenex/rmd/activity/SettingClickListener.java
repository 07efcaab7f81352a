/*
 * Hands a click straight to SettingActivity.logout. SettingClickListenerTwo does the same, so
 * either view starts the same logout.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class SettingClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramView) {
        this.activity.logout();
    }
}
