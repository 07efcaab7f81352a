/*
 * Toggles a shown medicine's status between 0 and 1 when its row is tapped, only while the
 * activity is editing, then refreshes the list's MedicalRecordAdapter.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.MedicineUsage;

/**
 * 行选中描述
 * 
 */
class ItemToggleListener
    implements AdapterView.OnItemClickListener {

    final UntowardEffectDetailActivity activity;
    
    ItemToggleListener(UntowardEffectDetailActivity ctx) {
        this.activity = ctx;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position,
            long id) {
        if (!activity.isEditing) {
            return;
        }
        
        // The position indexes shownMedicines, so the clicked list must be backed by that same
        // list.
        MedicineUsage usage = activity.shownMedicines.get(position);
        // Any status other than 0 becomes 0, so 1 gives 0 and 0 gives 1.
        if (usage.status == 0) {
            usage.status = 1;
        } else {
            usage.status = 0;
        }
        // The cast requires the clicked list to use a MedicalRecordAdapter.
        MedicalRecordAdapter adapter = (MedicalRecordAdapter) parent.getAdapter();
        adapter.refresh();
    }
}
