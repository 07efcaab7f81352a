/*
 * Handles taps on the layout_default area of the package dialog by closing it, like the cancel
 * button.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

class PackageDefaultClickListener implements android.view.View.OnClickListener {
  final PackageSelectDialog dialog;
  PackageDefaultClickListener(PackageSelectDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View v) {
    this.dialog.dismiss();
  }
}
