/*
 * Receives the cancel event of CheckNormDialog's window, which dismiss also raises through cancel,
 * and takes no action on it.
 */
package com.valtenex.rmd.dialog;

import android.content.DialogInterface;

class CheckNormCancelListener implements DialogInterface.OnCancelListener
{
	final CheckNormDialog dialog;


	CheckNormCancelListener(CheckNormDialog _dialog)
	{
		dialog = _dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
	}
}
