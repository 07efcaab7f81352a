/*
 * Handles the submit button by closing the city dialog, leaving selected as it was.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

class ExpertsCitySubmitClickListener implements View.OnClickListener {
  final ExpertsCitySelectDialog dialog;
  
  ExpertsCitySubmitClickListener(ExpertsCitySelectDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View v) {
    this.dialog.dismiss();
  }
}
