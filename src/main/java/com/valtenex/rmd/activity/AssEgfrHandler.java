/*
 * Runs on its looper's thread and changes the eGFR activity's pager from messages. what 1 jumps to
 * the last item, what 2 shows the message's String obj as progress text, and any other code is
 * ignored.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

class AssEgfrHandler extends Handler
{
  final AssEgfrFragmentActivity activity;

  AssEgfrHandler(AssEgfrFragmentActivity assEgfrFragmentActivity)
  {
    this.activity = assEgfrFragmentActivity;
  }

  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1:
      // Move to the last page
      this.activity.step = (-1 + this.activity.items.size());
      // step is set first because updateButtons and setCurrentItem read it. The adapter is
      // notified before the jump so the pager knows the current page count; with 4 items, step
      // becomes 3.
      this.activity.updateButtons();
      this.activity.pagerAdapter.notifyDataSetChanged();
      this.activity.pagerView.setCurrentItem(this.activity.step, true);
      break;
    case 2:
      String str = (String)paramMessage.obj;
      this.activity.showProgressMessage(str);
      break;
    default:
      break;
    }
  }
}
