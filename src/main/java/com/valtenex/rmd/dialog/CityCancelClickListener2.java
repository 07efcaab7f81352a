package com.valtenex.rmd.dialog;

import android.view.View;

/**
 * Closes the dialog through dismiss(), which cancels it.
 */
class CityCancelClickListener2 implements View.OnClickListener {
  final CitySelectDialog2 dialog;
  
  CityCancelClickListener2(CitySelectDialog2 dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View v) {
    this.dialog.dismiss();
  }
}
