/*
 * Gives FragmentActivity screens from the support library the same base behavior as BaseActivity.
 * That covers one reusable progress dialog, keyboard hiding on taps outside the focused EditText,
 * transitions on every start and finish, and onCreate setup that onDestroy tears down. Unlike
 * BaseActivity, it makes no analytics calls, has no showError, and declares onCreate public. The
 * needsUnlock flag, set in onStop and consumed in onResume, drives the version recheck.
 */
package com.valtenex.rmd.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.app.KeyguardManager;

import com.valtenex.rmd.util.ActivityTransition;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.util.AppUpdater;
import com.valtenex.rmd.util.AppUtils;
import com.valtenex.rmd.util.CkApplication;
import com.valtenex.rmd.util.ErrorToaster;
import com.valtenex.rmd.util.ResourceLoader;

public class BaseFragmentActivity extends android.support.v4.app.FragmentActivity
{

    /**
     * Holds this from onCreate onward.
     */
    protected Context context = null;

    protected ErrorToaster errorNotifier = null;

    /**
     * Handed to ActivityTransition for starts whose flags are anything but exactly
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    protected int defaultFlag = 4;

    /**
     * Handed to ActivityTransition on finish() and on starts flagged exactly
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    protected int clearFlag = 4;

    protected AppUpdater sessionTimer = null;

    protected ResourceLoader resourceLoader = null;

    /**
     * Single dialog reused by showProgress and showProgressMessage until dismissProgress nulls it.
     */
    private ProgressDialog progressDialog = null;

    private ActivityTransition activityTracker;

    private KeyguardManager keyguardManager;

    /**
     * False after a stop in which isAppInBackground reported true or the keyguard was active. The
     * next onResume without a forced update resets it and reruns the version check.
     */
    private boolean needsUnlock = true;

    protected void showProgress( Context context, CharSequence title,
            CharSequence message, boolean indeterminate, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener )
    {
        // Reuses an existing dialog by reapplying every setting and reshowing it only if hidden,
        // so repeated calls never stack dialogs.
        if ( progressDialog == null )
        {
            progressDialog = ProgressDialog.show( context, title, message,
                    indeterminate, cancelable, cancelListener );
        }
        else
        {
            progressDialog.setTitle( title );
            progressDialog.setMessage( message );
            progressDialog.setIndeterminate( indeterminate );
            progressDialog.setCancelable( cancelable );
            progressDialog.setOnCancelListener( cancelListener );
            if ( !progressDialog.isShowing() )
            {
                progressDialog.show();
            }

        }
    }

    /**
     * 判断您触碰屏幕所在的地方是否在EditText框外
     */
    public boolean isTouchOutside( View view, MotionEvent event )
    {
        boolean touchFlag = false;
        if ( view != null && ( view instanceof EditText ) )
        {
            int[] location = { 0, 0 };
            view.getLocationInWindow( location );
            int left = location[0], top = location[1];
            int bottom = view.getHeight() + top;
            int right = view.getWidth() + left;
            // The bounds test is strict, so a tap exactly on an edge is outside. For example, a
            // field at top 50 with height 40 treats y 90 as outside.
            touchFlag = !( event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom );
        }

        return touchFlag;
    }

    protected void showToast( String message )
    {
        errorNotifier.showToast( message );
    }

    /**
     * 关闭当前activity
     * 
     * @param stay
     *            true:调用finish()并播放退出动画；false:直接结束，不播放动画
     */
    public void finishSelf( boolean stay )
    {
        if ( stay )
        {
            this.finish();
        }
        else
        {
            super.finish();
        }
    }

    protected void showProgressMessage( String message )
    {
        // Creates a non-cancelable dialog with an empty title when none exists; otherwise it
        // changes only the message.
        if ( progressDialog == null )
        {
            showProgress( this, "", message, false, false, null );
        }
        else
        {
            progressDialog.setMessage( message );
            if ( !progressDialog.isShowing() )
            {
                progressDialog.show();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent( MotionEvent event )
    {
        boolean flag;
        if ( event.getAction() == MotionEvent.ACTION_DOWN )
        {
            View view = this.getCurrentFocus();
            // Tapping outside a focused EditText hides the keyboard and drops its focus before the
            // tap is dispatched, so the tapped view still receives it.
            if ( isTouchOutside( view, event ) )
            {
                hideSoftInput( view );
                view.clearFocus();
            }
            flag = super.dispatchTouchEvent( event );
        }
        else
        {
            // Non-down events skip the focus check. The window's views get them first, and
            // onTouchEvent sees only the ones left unconsumed.
            flag = this.getWindow().superDispatchTouchEvent( event ) ? true
                    : this.onTouchEvent( event );
        }
        return flag;
    }

    @Override
    public void finish()
    {
        super.finish();
        // Applied after super.finish() so every finish() plays the exit transition for clearFlag.
        activityTracker.applyExitTransition( this.clearFlag );
    }

    protected void dismissProgress()
    {
        // With no dialog there is nothing to do. Clearing the field makes the next showProgress
        // build a new dialog.
        if ( progressDialog != null )
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void hideSoftInput( View view )
    {
        InputMethodManager imm = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE );

        // 关闭输入法
        if ( imm != null )
        {
            imm.hideSoftInputFromWindow( view.getWindowToken(), 0 );
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        context = this;
        this.activityTracker = new ActivityTransition( this );
        this.resourceLoader = new ResourceLoader( this );
        this.resourceLoader.load();
        this.errorNotifier = new ErrorToaster( this );

        this.sessionTimer = new AppUpdater( this );
        this.sessionTimer.registerDownloadReceiver();

        // Kept for onStop, which asks whether the keyguard is in restricted input mode.
        keyguardManager = (KeyguardManager) context.getSystemService( Context.KEYGUARD_SERVICE );
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        this.resourceLoader.release();
        this.sessionTimer.unregisterDownloadReceiver();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // With a forced update pending, only its dialog is shown and needsUnlock is left as it
        // was, so the check reruns on a later resume.
        if ( AppStatus.isMustRefresh() )
        {
            this.sessionTimer.showForceUpdateDialog();
        }
        else
        {
            if ( !needsUnlock )
            {
                needsUnlock = true;
                this.sessionTimer.checkVersion( false );
                CkApplication.initScreenMetrics().startPushClient();
            }
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        //此标志在onResume中决定是否调用sessionTimer.checkVersion
        if (AppUtils.isAppInBackground(context)) {
        	needsUnlock = false;
        }else if (keyguardManager.inKeyguardRestrictedInputMode()) {
        	// A stop while the lock screen is up also counts, so the next resume reruns the
        	// version check.
        	needsUnlock = false;
        }
    }

    @Override
    public void startActivity( Intent intent )
    {
        super.startActivity( intent );
        // This is exact equality: CLEAR_TOP combined with other flags is treated as a normal start
        // and gets the enter transition.
        if ( intent.getFlags() == Intent.FLAG_ACTIVITY_CLEAR_TOP )
        {
            this.activityTracker.applyExitTransition( this.clearFlag );
        }
        else
        {
            this.activityTracker.applyEnterTransition( this.defaultFlag );
        }
    }

    @Override
    public void startActivityForResult( Intent intent, int requestCode )
    {
        super.startActivityForResult( intent, requestCode );
        if ( intent.getFlags() == Intent.FLAG_ACTIVITY_CLEAR_TOP )
        {
            this.activityTracker.applyExitTransition( this.clearFlag );
        }
        else
        {
            this.activityTracker.applyEnterTransition( this.defaultFlag );
        }
    }
}
