/*
 * Handles the cancel button by closing the city dialog through dismiss, which cancels it only when
 * it is showing.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

class ExpertsCityCancelClickListener implements View.OnClickListener {
  final ExpertsCitySelectDialog dialog;
  
  ExpertsCityCancelClickListener(ExpertsCitySelectDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View v) {
    this.dialog.dismiss();
  }
}
