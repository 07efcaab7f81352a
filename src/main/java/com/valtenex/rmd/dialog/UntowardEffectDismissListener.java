/*
 * On every cancel of the adverse-effect dialog, including after a pick, calls the select listener
 * with the submit button as the view.
 */
package com.valtenex.rmd.dialog;

import android.content.DialogInterface;

class UntowardEffectDismissListener implements DialogInterface.OnCancelListener {
	final UntowardEffectDialog owner;

	UntowardEffectDismissListener(UntowardEffectDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (owner.selectListener != null)
			owner.selectListener.onClick(owner.submitButton);
	}
}
