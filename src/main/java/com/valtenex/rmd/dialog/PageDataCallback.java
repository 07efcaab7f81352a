/*
 * Handles the district list request of HospitalListActivity by choosing which of its loading,
 * content and error layouts is visible. Success stores the districts and reveals the content
 * before showDistricts runs. Failure hides both loading and content and shows the error layout
 * with the request error string.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.DistrictListResponse;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class PageDataCallback extends RequestCallback
{
    final HospitalListActivity owner;
    
    
    PageDataCallback(HospitalListActivity hospitallistactivity)
    {
        super();
        owner = hospitallistactivity;
    }
    
    @Override
    public void onFailure( ErrorEvent error )
    {
        // INVISIBLE keeps the hidden layouts' space, so the error layout appears without the
        // surrounding views shifting.
        owner.loadingLayout.setVisibility( View.INVISIBLE );
        owner.contentLayout.setVisibility( View.INVISIBLE );
        owner.errorText.setText( owner.context.getResources().getString(
                R.string.oper_error_request ) );
        owner.errorLayout.setVisibility( View.VISIBLE );
    }

    public void onDataLoaded( DistrictListResponse response )
    {
        // districtList is set before showDistricts, so that call reads the new list.
        owner.districtList = response.getDistricts();
        owner.loadingLayout.setVisibility( View.INVISIBLE );
        owner.contentLayout.setVisibility( View.VISIBLE );
        owner.showDistricts();
    }

    @Override
    public void onSuccess( Object result )
    {
        onDataLoaded( (DistrictListResponse)result );
    }
}
