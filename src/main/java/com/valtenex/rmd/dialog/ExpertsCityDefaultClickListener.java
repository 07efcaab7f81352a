/*
 * Handles taps on the layout_default area of the city dialog by dismissing it, the same as the
 * cancel button.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

class ExpertsCityDefaultClickListener implements View.OnClickListener {
  final ExpertsCitySelectDialog dialog;
  ExpertsCityDefaultClickListener(ExpertsCitySelectDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View v) {
    this.dialog.dismiss();
  }
}
