package com.valtenex.rmd.dialog;

import android.view.View;

/**
 * A tap on layout_default closes the dialog and leaves selected unchanged.
 */
class CityDefaultClickListener2 implements View.OnClickListener {
  final CitySelectDialog2 dialog;
  CityDefaultClickListener2(CitySelectDialog2 dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View v) {
    this.dialog.dismiss();
  }
}
