/*
 * Runs when the city dialog is cancelled, whether through dismiss or an outside tap; it does
 * nothing.
 */
package com.valtenex.rmd.dialog;

import android.content.DialogInterface;

class ExpertsCityCancelListener implements DialogInterface.OnCancelListener {
  final ExpertsCitySelectDialog dialog;
  
  ExpertsCityCancelListener(ExpertsCitySelectDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onCancel(DialogInterface dialog) {
  }
}
