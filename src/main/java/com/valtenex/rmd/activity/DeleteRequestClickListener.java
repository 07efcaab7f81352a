/*
 * Prepares a delete confirmation for one adverse effect row. It stores the row's AdverseEffect in
 * the activity's untowardEffect field, creates the activity's PromptDialog on first use and reuses
 * it afterwards, sets the confirm message and passes the dialog to setupDialog.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import com.valtenex.rmd.R;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.model.AdverseEffect;

class DeleteRequestClickListener implements View.OnClickListener
{
    final UntowardEffectListActivity activity;
    
    DeleteRequestClickListener(UntowardEffectListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        this.activity.untowardEffect = null;
        // The index comes from the tag UntowardEffectListAdapter sets on the delete button each
        // time the row is bound.
        int position = ((Integer) v.getTag()).intValue();
        this.activity.untowardEffect = (AdverseEffect) this.activity.list.get(position);
        if (this.activity.dialog == null)
        {
            this.activity.dialog = new PromptDialog(activity);
        }
        this.activity.dialog.setMessage(this.activity
                .getString(R.string.confirm_delete));
        this.activity.setupDialog(this.activity.dialog);
    }
}
