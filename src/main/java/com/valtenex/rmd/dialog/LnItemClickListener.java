/*
 * Toggles one option in the Ln dialog list and then redraws the list.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.DataPoint;

import java.util.ArrayList;

class LnItemClickListener implements AdapterView.OnItemClickListener {
  final LnSelectDialog dialog;
  
  LnItemClickListener(LnSelectDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // toggle the clicked option; selecting it clears all others
    DataPoint option = (DataPoint) dialog.selectedOptions.get(position);
    // Choosing an unselected option first sets every status to 0, so at most one option stays at
    // 1. For example, with statuses 1, 0, 0, a click on the third gives 0, 0, 1, while a click on
    // the first gives 0, 0, 0.
    if(option.status != 1) {
      for(DataPoint o : (ArrayList<DataPoint>) dialog.selectedOptions) {
        o.status = 0;
      }
      option.status = 1;
    } else {
      option.status = 0;
    }
    
    ((LnAdapter)parent.getAdapter()).refresh();
  }
}
