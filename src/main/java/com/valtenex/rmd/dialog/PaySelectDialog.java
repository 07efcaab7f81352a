/*
 * Bottom-sliding dialog offering one pay button and a cancel button. The pay button reports to the
 * listener given to setClickListener and then closes the dialog. The cancel button, the default
 * area and outside taps only close it.
 */
package com.valtenex.rmd.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.valtenex.rmd.R;

@SuppressLint("InflateParams")
public class PaySelectDialog {
	Dialog dialog;
	View.OnClickListener clickListener = null;
	
	private Activity activity;
	
	public PaySelectDialog(Activity activity) {
		this.activity = activity;
		
		View view = this.activity.getLayoutInflater().inflate(R.layout.dialog_pay_select, null);
		Button button = (Button) view.findViewById(R.id.btn_alipay);
		Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
		View layout = view.findViewById(R.id.layout_default);
		
		button.setOnClickListener(new PaySelectButtonListener(this));
		cancelButton.setOnClickListener(new PaySelectCancelListener(this));
		layout.setOnClickListener(new PaySelectOutsideListener(this));
		
		// The same style serves as the dialog theme here and as the window animations below.
		dialog = new Dialog(this.activity, R.style.FilterBottmToTopDialogStyle);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(new PaySelectDismissListener(this));

		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setWindowAnimations(R.style.FilterBottmToTopDialogStyle);
		window.setContentView(view);
	}
	
	public void show() {
		// Skipped while already showing, so repeated calls are harmless.
		if ((dialog != null) && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

}
