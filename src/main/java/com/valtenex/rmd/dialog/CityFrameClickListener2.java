package com.valtenex.rmd.dialog;

import android.view.View;

/**
 * Clicks on the frame are handled and ignored, so they do not close the dialog.
 */
class CityFrameClickListener2 implements View.OnClickListener {
  final CitySelectDialog2 dialog;
  
  CityFrameClickListener2(CitySelectDialog2 dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View v) {
  }
}
