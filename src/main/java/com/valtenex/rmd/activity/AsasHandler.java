/*
 * Receives the outcome messages that AsasSaveTask sends and applies them to DiaAsasActivity on
 * this handler's looper thread: what 1 shows the result on the last page, what 2 shows the string
 * in obj as a toast, and other codes are ignored.
 */
package com.valtenex.rmd.activity;

import android.os.Handler;
import android.os.Message;

class AsasHandler extends Handler
{

    final DiaAsasActivity activity;

    AsasHandler(DiaAsasActivity diaasasactivity)
    {
        super();
        activity = diaasasactivity;
    }

    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            break;

        case 1:
            activity.showResult();
            DiaAsasActivity diaasasactivity = activity;
            // step must be set before updateButtons and setCurrentItem read it; with 6 pages it
            // becomes 5, the last index.
            diaasasactivity.step = -1 + diaasasactivity.pages.size();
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
