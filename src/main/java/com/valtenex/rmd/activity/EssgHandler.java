/*
 * Applies outcome messages to DiaEssgActivity on this handler's looper thread: what 1 shows the
 * result and moves to the last page, what 2 shows the string in obj as a toast, and other codes
 * are ignored.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

class EssgHandler extends Handler
{

    final DiaEssgActivity activity;

    EssgHandler(DiaEssgActivity diaessgactivity)
    {
        super();
        activity = diaessgactivity;
    }

    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            break;

        case 1:
            activity.showResult();
            DiaEssgActivity diaessgactivity = activity;
            // step must be set before updateButtons and setCurrentItem read it; with 5 pages it
            // becomes 4, the last index.
            diaessgactivity.step = -1 + diaessgactivity.pages.size();
            activity.updateButtons();
            activity.pagerView.setCurrentItem(activity.step, true);
            break;

        case 2:
            // obj must hold a String, or the cast fails.
            String s = (String)message.obj;
            activity.showToast(s);
            break;
        }
    }
}
