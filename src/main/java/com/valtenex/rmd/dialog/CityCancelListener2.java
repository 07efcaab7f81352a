package com.valtenex.rmd.dialog;

import android.content.DialogInterface;

/**
 * Cancelling does nothing here, so selected keeps its last value.
 */
class CityCancelListener2 implements DialogInterface.OnCancelListener {
  final CitySelectDialog2 dialog;
  
  CityCancelListener2(CitySelectDialog2 dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onCancel(DialogInterface dialog) {
  }
}
