/*
 * Shows a push message with a title, a body and an enter button whose label depends on the push
 * type. Callers set the confirm listener and then call showPush with a MenuItem, which fills the
 * views and shows the dialog if it is not already showing. The dialog is its own click listener:
 * the cancel button dismisses, and the enter button calls the confirm listener with a null view
 * and then dismisses. Taps on the frame and on the two background layouts reach onClick but match
 * no case. dismiss always ends in onDismissed, an empty hook.
 */
package com.valtenex.rmd.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.MenuItem;

public class XgPushDialog implements View.OnClickListener
{
    private Activity         activity;
    private View             frameView;
    private Dialog           dialog;
    private TextView         titleView;
    private TextView         contentText;
    private Button           cancelButton;
    private Button           confirmButton;
    private View.OnClickListener confirmListener;
    /**
     * Set by showPush; fillContent reads it, so it must be non-null before fillContent runs.
     */
    public MenuItem pushInfo = null;

    @SuppressLint("InflateParams")
    public XgPushDialog(Activity activity)
    {
        super();

        this.activity = activity;
        View contentView = this.activity.getLayoutInflater().inflate( R.layout.dialog_xgpush, null );
        bindViews( contentView );
        createDialog( contentView );
    }

    private void bindViews(View contentView)
    {
        frameView = contentView.findViewById( R.id.layout_frame );
        // Taps on the frame, and on the layouts registered below, reach onClick, where no case
        // matches, so they do nothing.
        frameView.setOnClickListener( this );

        titleView = (TextView)contentView.findViewById( R.id.txt_title );
        contentText = (TextView)contentView.findViewById( R.id.txt_content );

        cancelButton = (Button)contentView.findViewById( R.id.btn_cancel );
        cancelButton.setOnClickListener( this );
        confirmButton = (Button)contentView.findViewById( R.id.btn_into );
        confirmButton.setOnClickListener( this );
        contentView.findViewById( R.id.layout_default ).setOnClickListener( this );
        contentView.findViewById( R.id.layout_envelope ).setOnClickListener( this );
    }

    private void createDialog(View contentView) 
    {
        dialog = new Dialog( activity, R.style.FilterDialogStyle );
        // Touches outside the window cancel the dialog. The cancel listener does nothing, so
        // cancelling closes the dialog without calling the confirm listener or onDismissed.
        dialog.setCanceledOnTouchOutside( true );
        dialog.setOnCancelListener( new XgPushCancelListener( this ) );

        Window window = dialog.getWindow();
        window.setBackgroundDrawable( new ColorDrawable( 0 ) );
        window.setContentView( contentView );
    }

    private void onConfirm()
    {
        if ( confirmListener != null )
        {
            // The listener receives a null view, so it must not depend on its argument.
            confirmListener.onClick( null);
        }
        dismiss();
    }

    private void fillContent()
    {
        // showPush assigns pushInfo just before calling this, so the title and content come from
        // the current push.
        titleView.setText( pushInfo.title );
        contentText.setText( pushInfo.content );

        //按推送类型设置进入按钮的文字
        switch( pushInfo.type){

        // Types 7 through 12 each get their own label from string resources. Any other type keeps
        // the label the button already had, either from the layout or from an earlier push.
        case 7:
            confirmButton.setText(  activity.getResources().getString( R.string.xgpush_into_ass_das28haq ) );
            break;
        //ASDAS评估
        case 8:
            confirmButton.setText(  activity.getResources().getString( R.string.xgpush_into_ass_asdas ) );
            break;
        //疾病评估	
        case 9:
            confirmButton.setText(  activity.getResources().getString( R.string.xgpush_into_ass_sledai ) );
            break;
        //"检查报告"
        case 10:
            confirmButton.setText(  activity.getResources().getString( R.string.xgpush_into_chec_list ) );
            break;
        //"化验报告";
        case 11:
            confirmButton.setText(  activity.getResources().getString( R.string.xgpush_into_medi_list ) );
            break;
            //"个人中心";
        case 12:
            confirmButton.setText(  activity.getResources().getString( R.string.xgpush_into_personal ) );
            break;
            
        }
       
    }

    public void dismiss()
    {
        // Cancel runs only when the dialog is showing, but onDismissed runs on every call, even
        // when nothing was showing.
        if ( dialog != null && dialog.isShowing() )
        {
            dialog.cancel();
        }

        onDismissed();
    }
    
    public void setConfirmListener( View.OnClickListener listener )
    {
        this.confirmListener = listener;
    }

    public void showPush( MenuItem push )
    {
        this.pushInfo = push;
        fillContent();

         // Calling showPush while the dialog is already visible updates the texts in place without
         // a second show.
         if ( dialog != null && !dialog.isShowing() )
         {
         dialog.show();
         }
    }

    /**
     * Empty hook run at the end of every dismiss; because the class is public and not final, a
     * subclass can override it.
     */
    public void onDismissed()
    {

    }

    @Override
    public void onClick( View v )
    {
        // Only the cancel and enter buttons have cases here; any other registered view falls
        // through without effect.
        switch( v.getId() )
        {
        case R.id.btn_cancel:
        {
            dismiss();
            break;
        }
        case R.id.btn_into:
        {
            onConfirm();
            break;
        }
        }
    }
}
