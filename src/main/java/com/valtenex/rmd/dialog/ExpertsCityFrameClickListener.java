/*
 * An empty handler for the dialog frame; registering it makes the frame clickable, and taps on it
 * do nothing.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

class ExpertsCityFrameClickListener implements View.OnClickListener {
  final ExpertsCitySelectDialog dialog;
  
  ExpertsCityFrameClickListener(ExpertsCitySelectDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View v) {
  }
}
