/*
 * Receives the result of the adverse-effect fetch. On success it stores the list, marks the dialog
 * loaded and shows the grid. On failure the empty panel stays, with an error message and a refresh
 * button that retries.
 */
package com.valtenex.rmd.dialog;

import android.view.View;

import com.valtenex.rmd.R;
import com.valtenex.rmd.response.UntowardEffectResponse;

import base.lib.core.error.ErrorEvent;
import net.http.request.callback.RequestCallback;

class UntowardEffectLoadCallback extends RequestCallback {
	final UntowardEffectDialog owner;
	
	UntowardEffectLoadCallback(UntowardEffectDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void onFailure(ErrorEvent error) {
		// The empty panel is already visible from requestEffects, so only its text and button
		// change.
		owner.gridView.setVisibility(View.INVISIBLE);
		owner.emptyText.setText(owner.activity.getResources().getString(R.string.oper_error_request));
		owner.refreshButton.setVisibility(View.VISIBLE);
	}
	
	public void onDataLoaded(UntowardEffectResponse result) {
		owner.loaded = true;
		// Replaces any earlier list; refreshDisplayItems then points displayItems at it.
		owner.items = result.getUntowardEffects();
		
		owner.emptyLayout.setVisibility(View.INVISIBLE);
		owner.gridView.setVisibility(View.VISIBLE);
		owner.refreshDisplayItems();
		owner.adapter.refresh();
	}

	@Override
	public void onSuccess(Object result) {
		onDataLoaded((UntowardEffectResponse) result);
	}

}
