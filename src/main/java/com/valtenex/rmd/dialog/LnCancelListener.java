/*
 * Runs whenever the Ln dialog is cancelled, including through dismiss. It reports to
 * selectListener with the commit button as the view.
 */
package com.valtenex.rmd.dialog;

import android.content.DialogInterface;

class LnCancelListener implements DialogInterface.OnCancelListener {
  final LnSelectDialog dialog;
  
  LnCancelListener(LnSelectDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onCancel(DialogInterface dialog) {
     if (this.dialog.selectListener != null) {
       this.dialog.selectListener.onClick(this.dialog.commitButton);
     }
  }
}
