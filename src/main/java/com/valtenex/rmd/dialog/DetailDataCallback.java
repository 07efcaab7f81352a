/*
 * Receives the result of a doctor list request for HospitalListActivity. On success it stores the
 * response's doctors in the activity's doctorList and then asks the activity to show them; on
 * failure it calls onDoctorLoadFailed.
 */
package com.valtenex.rmd.dialog;

import com.valtenex.rmd.response.DoctorListResponse;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class DetailDataCallback extends RequestCallback
{
    final HospitalListActivity owner;
    
    DetailDataCallback(HospitalListActivity hospitallistactivity)
    {
        super();
        owner = hospitallistactivity;
    }

    @Override
    public void onFailure( ErrorEvent error )
    {
        owner.onDoctorLoadFailed();
    }

    public void onDetailLoaded( DoctorListResponse response )
    {
        // doctorList is assigned before showDoctors runs, so the activity draws the new list.
        owner.doctorList = response.doctors;
        owner.showDoctors();
    }

    @Override
    public void onSuccess( Object result )
    {
        // The cast assumes the request returned a DoctorListResponse; any other result type throws
        // a ClassCastException.
        onDetailLoaded( (DoctorListResponse)result );
    }
}
