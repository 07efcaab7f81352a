/*
 * Configurable message dialog. The setters only store the title, message, button texts and
 * listeners; show() inflates a fresh layout every time and applies them. Button clicks go to
 * PromptSubmitListener and PromptCancelListener, which call the stored listeners and then cancel
 * the dialog, and the back key goes to PromptKeyListener. One Dialog is created on the first
 * show() and reused after that.
 */
package com.valtenex.rmd.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.valtenex.rmd.R;

/**
 * 提示对话框
 */
public class PromptDialog
{

    /**
     * Package-visible so the button listeners can cancel it. It stays null until the first show().
     */
    Dialog dialog;

    private Activity activity;

    private int layoutId;

    /**
     * 0 means no background resource is applied. The two-argument constructor leaves both
     * backgrounds at 0.
     */
    private int confirmBackground = 0;

    private int cancelBackground = 0;

    private String title = "";

    private String message = "";

    /**
     * null hides the confirm button. setSubmitButton() sets a text and shows it.
     */
    private String submitText = null;

    View.OnClickListener submitListener;

    private String cancelText = "取消";

    View.OnClickListener cancelListener = null;

    private boolean cancelOnTouchOutside = true;

    /**
     * Read by PromptKeyListener at each back-key press, so it can change while the dialog is open.
     */
    boolean cancelOnBack = false;

    /**
     * Read only inside show(), so a change takes effect on the next show().
     */
    public boolean hideCancel = false;

    public PromptDialog(Activity activity) {
        this.activity = activity;
        this.layoutId = R.layout.dialog_prompt;
        this.confirmBackground = R.drawable.style_dialogbtn_confirm;
        this.cancelBackground = R.drawable.style_dialogbtn_cancel;
    }

    /**
     * Uses a caller's layout and sets no button backgrounds. show() looks each view up by id and
     * skips the title and info text if they are absent.
     */
    public PromptDialog(Activity activity, int layoutId) {
        this.activity = activity;
        this.layoutId = layoutId;
    }

    public void show() {
        View view = this.activity.getLayoutInflater().inflate(this.layoutId, null);
        TextView titleTxt = (TextView) view.findViewById(R.id.txt_title);
        if (titleTxt != null) {
            // A null or empty title falls back to the default title string resource.
            if (!TextUtils.isEmpty(this.title)) {
                titleTxt.setText(this.title);
            }
            else {
                titleTxt.setText(view.getResources().getString(R.string.title_default));
            }
        }

        TextView infoTxt = (TextView) view.findViewById(R.id.txt_info);
        if (infoTxt != null) {
            infoTxt.setText(this.message);
        }

        Button confirmBtn = (Button) view.findViewById(R.id.btn_submit);
        Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);

        if (confirmBtn != null) {
            // With no submit text, only the cancel button remains, and it takes the confirm
            // background.
            if (this.submitText == null) {
                confirmBtn.setVisibility(View.GONE);
                if (this.confirmBackground != 0) {
                    cancelBtn.setBackgroundResource(this.confirmBackground);
                }
            }
            else {
                if (this.cancelBackground != 0) {
                    cancelBtn.setBackgroundResource(this.cancelBackground);
                }
                if (this.confirmBackground != 0) {
                    confirmBtn.setBackgroundResource(this.confirmBackground);
                }
                confirmBtn.setText(this.submitText);
                // A new listener on every show(). It reads submitListener when clicked, so the
                // latest setSubmitButton() value applies.
                confirmBtn.setOnClickListener(new PromptSubmitListener(this));
            }
        }

        if (cancelBtn != null) {
            if (this.hideCancel) {
                cancelBtn.setVisibility(View.GONE);
            }
            else {
                cancelBtn.setVisibility(View.VISIBLE);
                cancelBtn.setText(this.cancelText);
                cancelBtn.setOnClickListener(new PromptCancelListener(this));
            }
        }

        // The Dialog is created once and reused, so its listeners and content are replaced on each
        // show().
        if (this.dialog == null) {
            this.dialog = new Dialog(this.activity);
        }

        this.dialog.setCanceledOnTouchOutside(this.cancelOnTouchOutside);
        // Back-key handling is delegated so that cancelOnBack is checked at press time.
        this.dialog.setOnKeyListener(new PromptKeyListener(this));
        this.dialog.show();

        Window window = this.dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        // The freshly inflated view replaces the window content after show(), on a transparent
        // background.
        window.setContentView(view);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Takes effect on the next show(). A null text hides the confirm button again.
     */
    public void setSubmitButton(String text, View.OnClickListener listener) {
        this.submitText = text;
        this.submitListener = listener;
    }

    public void setCancelableOnTouchOutside(boolean cancelable) {
        this.cancelOnTouchOutside = cancelable;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCancelButton(String text, View.OnClickListener listener) {
        this.cancelText = text;
        this.cancelListener = listener;
    }

    public void setCancelableOnBack(boolean cancelable) {
        this.cancelOnBack = cancelable;
    }

    /**
     * Clearing the listener makes the cancel button only close the dialog.
     */
    public void setCancelTextOnly(String text) {
        this.cancelText = text;
        this.cancelListener = null;
    }

    /**
     * Uses dismiss(), unlike the button listeners, which use cancel().
     */
    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
