/*
 * Picks a city from the grid: stores it as the dialog's selection, calls selectListener with the
 * submit button as the view, then closes the dialog.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.RegionCount;

class ExpertsCityItemClickListener implements AdapterView.OnItemClickListener {
  final ExpertsCitySelectDialog dialog;
  
  ExpertsCityItemClickListener(ExpertsCitySelectDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // The selection is set before the listener runs so that the callback can read selected.
    this.dialog.selected = (RegionCount) this.dialog.cities.get(position);
    
    if(this.dialog.selectListener != null) {
      this.dialog.selectListener.onClick(this.dialog.submitButton);
    }
    
    this.dialog.dismiss();
  }
}
