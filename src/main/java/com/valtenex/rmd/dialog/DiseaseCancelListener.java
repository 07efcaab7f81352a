/*
 * When DiseaseSelectDialog is cancelled, recomputes the dialog's enabled flag from its diseases,
 * items and selected fields. It then reports through confirmListener, passing the submit button as
 * the view.
 */
package com.valtenex.rmd.dialog;

import android.content.DialogInterface;

import com.valtenex.rmd.model.Disease;
import com.valtenex.rmd.model.DiseaseCategory;

import java.util.ArrayList;

class DiseaseCancelListener implements DialogInterface.OnCancelListener {
  final DiseaseSelectDialog filter;
  
  DiseaseCancelListener(DiseaseSelectDialog dialog) {
    this.filter = dialog;
  }
  
  @Override
  public void onCancel(DialogInterface dialog) {
    filter.enabled = false;
    boolean hasSelected;
    // First pass: enabled becomes true when at least one DiseaseCategory in diseases has a diseaseId that
    // is also in items.
    for(DiseaseCategory s : filter.diseases == null ? new ArrayList<DiseaseCategory>() : (ArrayList<DiseaseCategory>) filter.diseases){
      hasSelected = false;
      for(Disease d : (ArrayList<Disease>) filter.items){
        if(s.diseaseId == d.diseaseId){
          hasSelected = true;
          break;
        }
      }
      if(hasSelected){
        filter.enabled = true;
        break;
      }
    }
   
    // Checks whether the selected disease's id is among items; filter.selected must be non-null
    // here.
    boolean existedFlag = false;
    for(Disease d : (ArrayList<Disease>) filter.items) {
      if(filter.selected.diseaseId == d.diseaseId) {
        existedFlag = true;
      }
    }
    
    // The four branches set enabled to existedFlag XOR the first-pass result. For example, a match
    // found in the first pass plus the selected id also being in items gives false.
    if(existedFlag && filter.enabled) {
      filter.enabled = false;
    } else if(existedFlag && !filter.enabled) {
      filter.enabled = true;
    } else if(!existedFlag && filter.enabled) {
      filter.enabled = true;
    } else {
      filter.enabled = false;
    }
    
    if(filter.confirmListener != null) {
      filter.confirmListener.onClick(filter.submitButton);
    }
  }
}
