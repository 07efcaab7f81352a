/*
 * Shows user activities in a pop-up as swipeable image pages. A caller passes a list through
 * setActivities, optionally sets the confirm listener and scrolling, and then calls buildPages.
 * buildPages keeps at most four entries that have showFlag 1 and a main image path, loads their
 * images with its ImageFetcher, and shows the dialog, or dismisses it when no entry qualifies. The
 * dialog shares package fields with its listener classes: the page change listener keeps
 * currentPage, the image click listener reads it, and the cancel, key, ignore and default layout
 * listeners call confirmListener. show records the display date and a guide flag in AppStatus;
 * dismiss closes the image cache and clears that flag.
 */
package com.valtenex.rmd.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.UserActivity;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.util.DateFormatUtils;
import com.valtenex.rmd.widget.CirclePageIndicator;
import com.valtenex.rmd.widget.CustomPagerView;
import image.loader.ImageCacheParams;
import image.loader.ImageFetcher;

import java.util.ArrayList;
import java.util.Date;

public class UserActivityDialog
{
    private View defaultLayout;
    private View pageIndexLayout;
    Dialog dialog;
    private Button ignoreButton;
    View contentView;
    Activity activity;
    private CustomPagerView pagerView;
    private CirclePageIndicator pageIndicator;
    private UserActivityPagerAdapter pagerAdapter;
    /**
     * Called by the cancel, key, ignore and default layout listeners; it may be null, and each
     * caller checks for that.
     */
    View.OnClickListener confirmListener;
    private boolean canScroll = false;
    private int pageCount = 0;
    /**
     * The page views built by buildPages; the pager adapter is handed this same list.
     */
    private ArrayList pageViews;
    private ArrayList activityList;
    /**
     * The activities that got a page, in page order, so the index currentPage selects the activity
     * shown on the visible page.
     */
    ArrayList validActivities;
    /**
     * Starts as an empty UserActivity. buildPages overwrites it while scanning the list, and the
     * image click listener sets it to the tapped page's activity.
     */
    UserActivity selectedActivity;
    View.OnClickListener extraClickListener = null;
    ImageFetcher imageLoader = null;
    /**
     * initDialog reads this once, during construction, for the touch-outside setting; the root
     * click listener reads it again on each tap. So setCancelOnTouchOutside called after
     * construction affects only the root click listener.
     */
    boolean cancelOnTouchOutside = true;
    /**
     * When true, the key listener consumes the back key without confirming or dismissing.
     */
    boolean keyHandled = false;
    /**
     * Index of the visible page, updated by the page change listener and used by the image click
     * listener.
     */
    int currentPage = 0;

    @SuppressLint("InflateParams")
    public UserActivityDialog( Activity activity )
    {
        super();
        this.pageViews = new ArrayList();
        this.activityList = new ArrayList();
        this.validActivities = new ArrayList();
        this.selectedActivity = new UserActivity();
        this.activity = activity;
        this.contentView = activity.getLayoutInflater().inflate( R.layout.dialog_useractivity, null );
        // The order matters: contentView must exist before initDialog puts it in the window, and
        // findViews must run before bindListeners uses the views it found.
        initDialog();
        initImageLoader();
        findViews();
        bindListeners();
    }

    private void initDialog()
    {
        if ( dialog == null )
        {
            dialog = new Dialog( activity, R.style.ActivityDialogStyle );
        }

        dialog.setCanceledOnTouchOutside( cancelOnTouchOutside );
        dialog.setOnCancelListener( new UserActivityCancelListener( this ) );
        dialog.setOnKeyListener( new UserActivityKeyListener( this ) );

        Window window = dialog.getWindow();
        // A ColorDrawable of 0 is fully transparent, so only the layout's own drawing is visible
        // around the content.
        window.setBackgroundDrawable( new ColorDrawable( 0 ) );
        window.setContentView( contentView );
    }

    private void initImageLoader()
    {
        ImageCacheParams imageCacheParams = new ImageCacheParams( activity, "full_image_fetcher" );
        imageCacheParams.setMemCacheSizePercent( activity, 0.25f );
        imageLoader = new ImageFetcher( activity, 960 );
        imageLoader.addImageCache( imageCacheParams );
        imageLoader.setLoadingImage( R.drawable.bg_fullimg_loading );
        imageLoader.setImageFadeIn( false );
    }

    private void findViews()
    {
        defaultLayout = contentView.findViewById( R.id.layout_default );
        ignoreButton = (Button)contentView.findViewById( R.id.btn_ignore );
        pageIndexLayout = contentView.findViewById( R.id.layout_page_index );
        pageIndicator = (CirclePageIndicator)contentView.findViewById( R.id.list_page_index );
        pagerView = (CustomPagerView)contentView.findViewById( R.id.pagerview_activity );
    }

    private void bindListeners()
    {
        defaultLayout.setOnClickListener( new UserActivityRootClickListener( this ) );
        // The ignore button is optional in the layout. Without it, only back, cancel and taps on
        // the default layout close the dialog.
        if ( ignoreButton != null )
        {
            ignoreButton.setVisibility( View.VISIBLE );
            ignoreButton.setOnClickListener( new UserActivityConfirmClickListener( this ) );
        }
        pagerView.setOnPageChangeListener( new UserActivityPageChangeListener( this ) );
    }

    final void refreshPageIndex()
    {
        pagerView.setVisibility( View.VISIBLE );
        // The page dots appear only with two or more pages. A single page hides them with
        // INVISIBLE, which keeps their space in the layout.
        if ( pageCount > 1 )
        {

            pageIndexLayout.setVisibility( View.VISIBLE );
            syncPageIndicator();
        }
        else
        {

            pageIndexLayout.setVisibility( View.INVISIBLE );
        }
    }

    private void syncPageIndicator()
    {
        pageIndicator.setCurrentItem( currentPage );
    }

    @SuppressLint("InflateParams")
    public void buildPages()
    {
        // Clearing both lists first keeps pageViews and validActivities the same length and order
        // when buildPages runs again.
        pageViews.clear();
        validActivities.clear();

        if ( activityList != null && activityList.size() > 0 )
        {
            for ( int i = 0; i < activityList.size(); i++ )
            {
                selectedActivity = (UserActivity)activityList.get( i );

                // Entries that are null, lack showFlag 1, or have an empty main image path get no
                // page.
                if ( selectedActivity != null && selectedActivity.showFlag == 1 && !TextUtils.isEmpty( selectedActivity.mainImagePath ) )
                {
                    validActivities.add( selectedActivity );
                    View vActivity = activity.getLayoutInflater().inflate( R.layout.page_activity, null );
                    ImageView imgInfo = (ImageView)vActivity.findViewById( R.id.img_info );
                    imageLoader.loadImage( selectedActivity.mainImagePath, imgInfo );
                    imgInfo.setOnClickListener( new UserActivityImageClickListener( this ) );

                    pageViews.add( vActivity );

                    // 最多显示4页
                    if ( pageViews.size() >= 4 )
                    {
                        // For example, with six qualifying entries the loop stops after the
                        // fourth, so validActivities also holds exactly four.
                        break;
                    }
                }
            }
        }

        // Any built page leads to showing the dialog; no pages leads to dismiss, which also closes
        // the image cache.
        if ( pageViews != null && pageViews.size() > 0 )
        {
            pageCount = pageViews.size();

            pageIndicator.setTotalCount( pageCount );
            // Only a value set through setCanScroll before buildPages reaches the pager.
            pagerView.setCanScroll( canScroll );
            // A new adapter is made on each build; it counts pageViews once, when it is
            // constructed.
            pagerAdapter = new UserActivityPagerAdapter( this, pageViews );
            pagerView.setAdapter( pagerAdapter );
            refreshPageIndex();

            show();
        }
        else
        {
            dismiss();
        }
    }

    public void setConfirmListener( View.OnClickListener listener )
    {
        this.confirmListener = listener;
    }

    public void setActivities( ArrayList activities )
    {
        this.activityList = activities;
    }

    public void setCanScroll( boolean canScroll )
    {
        this.canScroll = canScroll;
    }

    public void show()
    {
        // Without a dialog there is nothing to show, and no AppStatus values are recorded.
        if ( dialog == null )
        {
            return;
        }

        if ( !dialog.isShowing() )
        {
            // The date and the guide flag are recorded only when the dialog actually opens, not
            // when show is called while it is already visible.
            dialog.show();

            // 记录最后一次弹出的日期。
            AppStatus.setLastShowDateUserActivity( DateFormatUtils.formatDate( new Date(), "yyyyMMdd" ) );

            AppStatus.setShowGuideUserActivity( true );
        }
    }

    public void setCancelOnTouchOutside( boolean cancel )
    {
        this.cancelOnTouchOutside = cancel;
    }

    public void dismiss()
    {
        // The image cache is closed even when the dialog is null or already hidden.
        recycleImages();

        if ( dialog == null )
        {
            return;
        }

        // The guide flag is cleared and cancel runs only while the dialog is showing. cancel also
        // notifies UserActivityCancelListener, which calls confirmListener and dismiss again.
        if ( dialog.isShowing() )
        {
            AppStatus.setShowGuideUserActivity( false );
            dialog.cancel();
        }
    }

    public void setKeyHandled( boolean handled )
    {
        this.keyHandled = handled;
    }

    public void recycleImages()
    {
        // With no loader, the call does nothing.
        if ( imageLoader != null )
        {
            imageLoader.closeCache();
        }
    }
}
