/*
 * Handles the cancel button of the package dialog by closing it through dismiss, without changing
 * selected.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

class PackageCancelClickListener implements View.OnClickListener {
  final PackageSelectDialog dialog;
  
  PackageCancelClickListener(PackageSelectDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View v) {
    this.dialog.dismiss();
  }
}
