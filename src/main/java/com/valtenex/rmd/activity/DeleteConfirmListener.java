/*
 * After the user confirms, shows a deleting progress dialog and runs DeleteTask on a new thread,
 * so the store's delete does not run on the UI thread.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.R;

class DeleteConfirmListener implements View.OnClickListener {
    final DeleteClickListener parent;

    DeleteConfirmListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.adapter.activity.showProgress(parent.adapter.activity, parent.adapter.activity.getString(R.string.oper_deleting));
        new Thread(new DeleteTask(this)).start();
    }
}
