package com.valtenex.rmd.dialog;

import android.view.View;

/**
 * Only closes the dialog. The selection was already reported on the item tap.
 */
class CitySubmitClickListener2 implements View.OnClickListener {
  final CitySelectDialog2 dialog;
  
  CitySubmitClickListener2(CitySelectDialog2 dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View v) {
    this.dialog.dismiss();
  }
}
