/*
 * Dialog button handler that skips the failed sync and opens the login activity's next page.
 */
package com.valtenex.rmd.activity;

import android.view.View;

class LoginHomeClickListener implements View.OnClickListener {

    final LoginHandler handler;

    LoginHomeClickListener(LoginHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.openNextPage();
    }

}
