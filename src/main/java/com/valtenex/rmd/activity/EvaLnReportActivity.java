/*
 * Shows the result of a finished evaluation. It takes the report from the launching intent, or
 * from the saved bundle after recreation, and fills one inflated result page. The page shows
 * either the report's pictures or text suggestions chosen from its answer codes, and is then
 * handed to the pager. onCreate must run its steps in order, because later steps read views and
 * sizes that earlier steps set. onPause, onResume and list flings throttle the ImageFetcher.
 * onDestroy releases the dialog, closes the image cache and recycles every bitmap kept in
 * bitmapCache.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.ReportUtil;
import com.valtenex.rmd.dialog.FullPicDialog;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.PagedList;
import com.valtenex.rmd.util.DateFormatUtils;
import com.valtenex.rmd.widget.BlockListView;
import com.valtenex.rmd.widget.CustomPagerView;

import image.loader.ImageCacheParams;
import image.loader.ImageFetcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 评估结果界面
 */
@SuppressLint("InflateParams")
public class EvaLnReportActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    /**
     * Written to and read from the saved bundle under "step"; it starts at 0.
     */
    private int step;
    /**
     * Built by ReportUtil.buildTypeQuestions on a fresh launch and restored from the bundle after
     * recreation.
     */
    private ArrayList questionInfo;
    /**
     * Read from the intent extra on first creation and from the saved bundle afterwards;
     * showResult does nothing when it is null.
     */
    EvaluateResult report;

    private Button quitButton;
    private Button middleButton;
    private Button consultButton;
    private CustomPagerView pagerView;
    private TextView titleText;
    private TextView dateText;
    private View picLayout;
    private View infoLayout;
    private TextView infoText;
    private BlockListView picListView;
    private ListView infoListView;
    /**
     * Holds the inflated page views; addPicPage appends the only page, and showResult reads the
     * last entry.
     */
    ArrayList pages;
    /**
     * Created on first use in showTextResults; each call adds at most two suggestion entries.
     */
    ArrayList resultItems;
    private LnDetailAdapter reportAdapter;
    private EvaLnPagerAdapter pagerAdapter;
    private UntowardPicAdapter picAdapter;
    /**
     * Taken from the placeholder bitmap in the picture item layout; the width becomes the
     * ImageFetcher target size.
     */
    int imageWidth;
    int imageHeight;
    ImageFetcher imageFetcher;
    /**
     * Every value must be a Bitmap, because onDestroy casts and recycles each one before clearing
     * the map.
     */
    HashMap bitmapCache;
    /**
     * Released in onDestroy when it is not null.
     */
    FullPicDialog pendingRequest;

    /**
     * 构造函数
     */
    public EvaLnReportActivity() {
        super();

        step = 0;
        pages = new ArrayList();
        bitmapCache = new HashMap();
        pendingRequest = null;

        picAdapter = null;
        imageFetcher = null;
    }

    /**
     * 恢复保存的数据
     *
     * @param state Bundle
     */
    private void restoreState(Bundle state) {
        // A null state means a fresh launch. Otherwise the keys must match those written in
        // onSaveInstanceState.
        if (state == null) {
            questionInfo = ReportUtil.buildTypeQuestions();
            report = (EvaluateResult) getIntent().getSerializableExtra("userevaluatereport_info");
        } else {
            step = state.getInt("step", 0);
            questionInfo = (ArrayList) state.getSerializable("question_info");
            report = (EvaluateResult) state.getSerializable("userevaluatereport_info");
        }
    }

    /**
     * Picture列表监听
     *
     * @param list BlockListView
     */
    private void setPicItemListener(BlockListView list) {
        // The listener receives the activity rather than the list.
        list.setOnItemClickListener(new EvaLnItemClickListener(this));
    }

    /**
     * 绑定界面视图
     */
    private void bindViews() {
        quitButton = (Button) findViewById(R.id.btn_quit_bottom);
        quitButton.setOnClickListener(this);
        quitButton.setBackgroundResource(R.drawable.style_topbtn_back);

        middleButton = (Button) findViewById(R.id.btn_middle_bottom);
        middleButton.setOnClickListener(this);
        middleButton.setVisibility(View.INVISIBLE);

        consultButton = (Button) findViewById(R.id.btn_right_bottom);
        consultButton.setOnClickListener(this);

        middleButton.setText(getResources().getString(R.string.btn_last));
        consultButton.setText(getResources().getString(R.string.btn_consult));

        pagerView = (CustomPagerView) findViewById(R.id.pagerview_ass);
        // Swiping is turned off, so pages change only through code.
        pagerView.setCanScroll(false);

        titleText = (TextView) findViewById(R.id.txt_title);
        dateText = (TextView) findViewById(R.id.txt_date);

        infoLayout = (View) findViewById(R.id.layout_info);
        infoLayout.setVisibility(View.GONE);
    }

    /**
     * 测量图片宽度和高度
     */
    private void measurePicSize() {
        // The item layout is inflated only to read its default image. That drawable must be a
        // BitmapDrawable, or the cast on the next line throws.
        ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(R.layout.item_untowardeffectpic, null).findViewById(R.id.img_frame);
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();

        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
    }

    /**
     * 构造图片加载
     */
    private void initImageFetcher() {
        ImageCacheParams cacheParams = new ImageCacheParams(this, "image_fetcher");
        cacheParams.setMemCacheSizePercent(this, 0.25f);

        // This needs imageWidth, so measurePicSize must run first.
        imageFetcher = new ImageFetcher(this, imageWidth);
        imageFetcher.addImageCache(cacheParams);
        imageFetcher.setLoadingImage(R.drawable.bg_squareimg_loading);
        // onPause and onResume later toggle setExitTasksEarly on this fetcher, and
        // onScrollStateChanged toggles setPauseWork.
        imageFetcher.setImageFadeIn(false);
    }

    /**
     * 创建Pager页
     */
    private void addPicPage() {
        // The page holds both a picture block and a text list. Both start hidden so that
        // showResult can reveal exactly one.
        View page = LayoutInflater.from(this).inflate(R.layout.page_assln_result, null);
        picLayout = (View) page.findViewById(R.id.layout_pic);
        picLayout.setVisibility(View.GONE);
        picListView = (BlockListView) page.findViewById(R.id.list_pic);
        setPicItemListener(picListView);

        infoListView = (ListView) page.findViewById(R.id.list_info);
        infoListView.setVisibility(View.GONE);
        infoText = (TextView) page.findViewById(R.id.txt_info);

        // This is the last entry in pages, which showResult and the pager adapter use.
        pages.add(page);
    }

    /**
     * 构造图片列表
     */
    private void setupPicAdapter() {
        // An existing adapter is reused, so calling this again does not replace its items.
        if (picAdapter == null) {
            picAdapter = new UntowardPicAdapter(this);
        }

        picListView.setAdapter(picAdapter);
    }

    /**
     * 构造切换页面
     */
    private void setupPager() {
        pagerAdapter = new EvaLnPagerAdapter(this);
        pagerView.setAdapter(pagerAdapter);
        pagerView.setOnPageChangeListener(new EvaLnPageListener(this));
    }

    /**
     * 隐藏往前按钮
     */
    private void hideMiddleButton() {
        middleButton.setVisibility(View.INVISIBLE);
        consultButton.setText(getResources().getString(R.string.btn_consult));
    }

    /**
     * 显示标题
     */
    private void showTitleAndDate() {
        titleText.setText(getResources().getString(R.string.ass_result));

        dateText.setVisibility(View.VISIBLE);
        dateText.setText(DateFormatUtils.formatDate(DateFormatUtils.parseDate(report.createDate), "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * 显示报告
     */
    private void showResult() {
        if (report != null) {
            // The last page is the one addPicPage just added.
            View page = (View) pages.get(pages.size() - 1);
            TextView scoreText = (TextView) page.findViewById(R.id.txt_ln_result);

            // If the formatted type names are empty, the title keeps the text from the layout.
            String formatTypeName = ReportUtil.formatTypeNames(report, 1);
            if (!TextUtils.isEmpty(formatTypeName)) {
                scoreText.setText(String.format(getResources().getString(R.string.ass_ln_result_title), formatTypeName));
            }

            infoText.setVisibility(View.VISIBLE);

            // A non-empty pictureList selects picture mode; a null or empty list selects text
            // mode.
            if (report.pictureList != null && report.pictureList.size() > 0) {
                picLayout.setVisibility(View.VISIBLE);
                infoListView.setVisibility(View.GONE);
                showPicResults();
            } else {
                picLayout.setVisibility(View.GONE);
                infoListView.setVisibility(View.VISIBLE);
                showTextResults();
            }
        }
    }

    /**
     * 显示图片类型的结果
     */
    private void showPicResults() {
        // The copy gives the adapter a list separate from report.pictureList.
        ArrayList picList = new ArrayList(report.pictureList);
        picAdapter.setItems(picList);
    }

    /**
     * 显示文本类型的结果
     */
    private void showTextResults() {
        String[] strResults = ReportUtil.splitAnswerCodes(report);

        if (strResults != null && strResults.length > 0) {
            if (resultItems == null) {
                resultItems = new ArrayList();
            }

            ArrayList typesList = ReportUtil.buildTypeDescriptions();
            PagedList suggestion1 = null;
            PagedList suggestion2 = null;
            int i;

            // Empty codes and the codes "3" and "4" are skipped, and a non-numeric code throws
            // NumberFormatException. Codes 7–9 pick typesList[2], codes 10–15 pick typesList[3],
            // and any other code n picks typesList[n-1]. Later codes overwrite earlier ones. For
            // example, ["1","8","12","2"] ends with suggestion1 = typesList[3] and suggestion2 =
            // typesList[1].
            for (i = 0; i < strResults.length; i++) {
                if (!TextUtils.isEmpty(strResults[i]) && !String.valueOf(strResults[i]).equals("3") && !String.valueOf(strResults[i]).equals("4")) {
                    if (Integer.valueOf(strResults[i]) >= 7 && Integer.valueOf(strResults[i]) <= 9) {
                        suggestion1 = (PagedList) typesList.get(2);
                    } else if (Integer.valueOf(strResults[i]) >= 10 && Integer.valueOf(strResults[i]) <= 15) {
                        suggestion1 = (PagedList) typesList.get(3);
                    } else {
                        suggestion2 = (PagedList) typesList.get(Integer.valueOf(strResults[i]) - 1);
                    }
                }
            }

            // The group suggestion is added before the single-type suggestion, which fixes their
            // order in the list.
            if (suggestion1 != null) {
                resultItems.add(suggestion1);
            }
            if (suggestion2 != null) {
                resultItems.add(suggestion2);
            }

            // The adapter is created and attached only once; later calls only add to resultItems.
            if (reportAdapter == null) {
                reportAdapter = new LnDetailAdapter(this, this);
                infoListView.setAdapter(reportAdapter);
            }
        } else {
            // With no codes, this hides the list that showResult has just made visible.
            infoListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_quit_bottom:
                finish();
                break;
            case R.id.btn_right_bottom:
                Intent intent = new Intent(this, ConsultSwitchActivity.class);
                // CLEAR_TOP removes activities above an existing ConsultSwitchActivity in the
                // task; this screen then finishes itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_report);

        // restoreState must come before anything that reads report. measurePicSize must precede
        // initImageFetcher. addPicPage must precede setupPicAdapter and showResult, because they
        // use the views it binds. setupPager runs last so that its adapter sees the filled pages.
        restoreState(savedInstanceState);
        bindViews();
        measurePicSize();
        initImageFetcher();
        addPicPage();
        setupPicAdapter();
        showResult();
        hideMiddleButton();
        showTitleAndDate();
        setupPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (pendingRequest != null) {
            pendingRequest.release();
        }

        if (imageFetcher != null) {
            imageFetcher.closeCache();
        }

        // Every cached bitmap is recycled before the map is emptied.
        for (Map.Entry item : (Set<Map.Entry>) bitmapCache.entrySet()) {
            ((Bitmap) item.getValue()).recycle();
        }
        bitmapCache.clear();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (imageFetcher != null) {
            // Fetch tasks exit early while the screen is paused, and onResume turns this off
            // again.
            imageFetcher.setExitTasksEarly(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (imageFetcher != null) {
            imageFetcher.setExitTasksEarly(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones that restoreState reads.
        outState.putSerializable("question_info", questionInfo);
        outState.putInt("step", step);
        outState.putSerializable("userevaluatereport_info", report);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Image work pauses only during a fling and resumes when scrolling is idle or
        // touch-driven. imageFetcher is set in onCreate, so it is not null here.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            imageFetcher.setPauseWork(true);
        } else {
            imageFetcher.setPauseWork(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
