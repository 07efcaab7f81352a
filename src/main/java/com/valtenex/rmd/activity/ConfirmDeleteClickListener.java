/*
 * Confirms a pending delete: it shows a deleting progress message, then runs
 * DeleteUntowardEffectTask on a new thread so the data manager call runs off the UI thread.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.R;

class ConfirmDeleteClickListener implements View.OnClickListener
{
    final UntowardEffectListActivity activity;
    
    ConfirmDeleteClickListener(UntowardEffectListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        this.activity.showProgress(this.activity, this.activity.getString(R.string.oper_deleting));
        Thread thread = new Thread(new DeleteUntowardEffectTask(this));
        thread.start();
    }
}
