/*
 * Opens a consult from the list. The tapped row's position indexes the activity's consults list
 * directly. A progress dialog is shown, and a detail request is sent with the current user id and
 * that consult's id; ConsultDetailCallback handles the reply.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.ConsultAnswer;
import com.valtenex.rmd.util.AppStatus;

class ConsultItemClickListener implements AdapterView.OnItemClickListener {
    final ConsultListActivity activity;

    ConsultItemClickListener(ConsultListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ConsultAnswer c = (ConsultAnswer) activity.consults.get(position);
        activity.showProgress(activity, activity.getString(R.string.oper_requesting_data));
        activity.doctorListHttp.sendConsultDetail(new ConsultDetailCallback(activity), String.valueOf(AppStatus.getUserId()), String.valueOf(c.consultId));
    }
}
