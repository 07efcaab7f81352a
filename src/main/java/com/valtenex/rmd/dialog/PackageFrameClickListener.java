/*
 * An empty handler that makes the package dialog's frame clickable, so taps on it do nothing.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

class PackageFrameClickListener implements View.OnClickListener {
  final PackageSelectDialog dialog;
  
  PackageFrameClickListener(PackageSelectDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View v) {
  }
}
