/*
 * Handles the medicine list request for MedicineSelectDialog. On failure it hides the default and
 * grid views and shows the request-error text with a refresh button. On success it stores the
 * medicines, marks the dialog loaded, applies the current mode and repaints the grid.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.MedicineResourceResponse;

class MedicineRequestCallback extends net.http.request.callback.RequestCallback {

	final MedicineSelectDialog owner;
	
	MedicineRequestCallback(MedicineSelectDialog theDlg) {
		owner = theDlg;
	}
	
    @Override
    public void onFailure(base.lib.core.error.ErrorEvent error) {
    	owner.defaultLayout.setVisibility(View.GONE);
    	owner.listGrid.setVisibility(View.INVISIBLE);
    	owner.noListText.setText(owner.activity.getResources().getString(R.string.oper_error_request));
		// Failure leaves loaded unchanged and does not touch noListLayout's visibility.
		owner.refreshButton.setVisibility(View.VISIBLE);
    }
    
    public void a(MedicineResourceResponse response) {
    	// loaded and allItems are set before applyMode, and applyMode runs before the grid
    	// repaints.
    	owner.loaded = true;
		owner.allItems = response.getMedicines();
		owner.noListLayout.setVisibility(View.INVISIBLE);
		owner.listGrid.setVisibility(View.VISIBLE);
		owner.applyMode();
    	owner.gridAdapter.refresh();
    }

    @Override
    public void onSuccess(Object result) {
    	// Any result other than a MedicineResourceResponse throws ClassCastException here.
    	a((MedicineResourceResponse) result);
    }
	
}
