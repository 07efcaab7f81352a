/*
 * Handles a tap on a row of the fill screen's disease list. A category with sub-types opens a
 * DiseaseSelectDialog shared on the activity; a plain category is toggled on the activity
 * directly.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.dialog.DiseaseSelectDialog;
import com.valtenex.rmd.model.DiseaseCategory;

class PersonalInfoFillItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final PersonalInfoFillActivity activity;
	
	PersonalInfoFillItemClickListener(PersonalInfoFillActivity personalinfofillactivity)
	{
	    super();
	    activity = personalinfofillactivity;
	}
	
    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The position indexes activity.diseases, so that list must match the rows the adapter
        // shows.
        DiseaseCategory disease2 = (DiseaseCategory)activity.diseases.get(i);
        // Diseases with sub-types are chosen through a dialog
        if (disease2.children != null && disease2.children.size() > 0)
        {
            // The dialog is created once and reused. Each tap resets its title and confirm
            // listener, so confirming applies to the category tapped last.
            if (activity.popupDialog == null)
            {
                activity.popupDialog = new DiseaseSelectDialog(activity);
            }
            activity.popupDialog.setTitle(disease2.name);
            activity.popupDialog.setConfirmListener(new PersonalInfoFillDialogClickListener(this, disease2));
            // The dialog receives the user's current list and the tapped category; its confirm
            // listener writes the dialog's items back to the user.
            activity.popupDialog.show(activity.userInfo.diseases, disease2);
            return;
        } else
        {
            activity.toggleDiseaseItem(disease2);
            return;
        }
    }
}
