/*
 * Runs when the package dialog is cancelled, whether through dismiss or an outside tap; it does
 * nothing.
 */
package com.valtenex.rmd.dialog;

import android.content.DialogInterface;

class PackageCancelListener implements DialogInterface.OnCancelListener {
  final PackageSelectDialog dialog;
  
  PackageCancelListener(PackageSelectDialog dialog2) {
    this.dialog = dialog2;
  }
  
  @Override
  public void onCancel(DialogInterface dialog) {
  }
}
