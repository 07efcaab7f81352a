/*
 * Lists doctors found by a search and lets the user act on one of them. onCreate and the refresh
 * button both start the pull-to-refresh indicator and call DoctorFilterApi with the user id and
 * the current keyword. The results come back through DoctorServerListLoadCallback, and updateList
 * switches between the list and the empty message. requestService and requestData send the user id
 * and the id of the doctor in doctorInfo, so that field must be set before either is called. Head
 * pictures load through an ImageFetcher that pauses during flings and while the screen is paused.
 */
package com.valtenex.rmd.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.DoctorBindService;
import com.valtenex.rmd.api.DoctorFilterApi;
import com.valtenex.rmd.api.UserRecordApi;
import com.valtenex.rmd.dialog.PromptDialog;
import com.valtenex.rmd.model.Doctor;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtenex.rmd.util.AppStatus;

import java.util.ArrayList;

import image.loader.ImageCacheParams;
import image.loader.ImageFetcher;

/**
 * 查找专家页面
 */
public class DoctorServerListActivity extends BaseActivity implements
        View.OnClickListener, AbsListView.OnScrollListener {
    // 左按钮
    private Button leftButton = null;

    // 搜索栏
    EditText searchEdit;

    // 无列表项文本框布局
    View noListLayout;
    // 无列表项文本框
    TextView noListText;
    // 刷新按钮
    private Button refreshButton = null;
    // 搜索后的专家列表
    PullToRefreshListView doctorListView;
    // 服务专家列表适配器
    DoctorServerListAdapter doctorAdapter = null;
    // 接口-查找专家
    DoctorFilterApi doctorListRequest = new DoctorFilterApi();
    // 服务专家数组
    ArrayList doctors = new ArrayList();
    // 关键字
    String filterText = null;
    // 是否刷新
    boolean refreshing = false;
    // 提示框
    PromptDialog loadingDialog = null;
    // 医生信息
    Doctor doctorInfo;

    // 提示对话框
    PromptDialog waitingDialog = null;
    // 服务包接口
    private DoctorBindService serviceRequest;
    boolean hasMore = false;
    // 关键字
    String keyword;
    // 请求数据接口
    private UserRecordApi listRequest;

    // 图片框架
    ImageFetcher imageFetcher = null;

    /**
     * Taken from the "experts_apply" extra, defaulting to 1002 on a fresh start, and kept across
     * recreation through the saved state.
     */
    int expertsApply;

    /**
     * 初始化图片框架
     */
    private void initImageFetcher() {
        // 获取默认头像
        int imageWidth = 0;
        // Only the bounds of the default head drawable are decoded, and its width becomes the
        // image size given to ImageFetcher.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 通过此属性设置解码器不去解析图片，但是可以得到图片的信息（宽、高等）
        options.inJustDecodeBounds = true;
        // 得到图片的信息
        BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_drhead_default_big, options);
        // 设置属性BitmapFactory.Options的inJustDecodeBounds为false
        options.inSampleSize = 1;
        // 重新读入图片
        options.inJustDecodeBounds = false;
        imageWidth = options.outWidth;

        ImageCacheParams cacheParams = new ImageCacheParams(this,
                "image_fetcher");
        cacheParams.setMemCacheSizePercent(this, 0.25f); // Set memory cache to 25%
        // of app memory

        imageFetcher = new ImageFetcher(this, imageWidth);
        // Both doctor screens build their cache with the same "image_fetcher" name and a 25%
        // memory share.
        imageFetcher.addImageCache(cacheParams);
        imageFetcher.setLoadingImage(R.drawable.icon_drhead_default_big);
        imageFetcher.setImageFadeIn(false); // 不使用渐变效果
    }

    /**
     * 请求服务包
     */
    final void requestService() {
        showProgressMessage(getString(R.string.oper_processing));

        // The request object is built on the first call and reused; the reply is handled by
        // ExpertTrustCallback.
        if (serviceRequest == null) {
            serviceRequest = new DoctorBindService();
        }

        // doctorInfo must already be set, because its id is read here.
        serviceRequest.bindDoctor(new ExpertTrustCallback(this),
                String.valueOf(AppStatus.getUserId()),
                String.valueOf(doctorInfo.id));
    }

    /**
     * 请求列表数据
     */
    final void requestData() {
        showProgressMessage(getString(R.string.oper_requesting_data));

        if (listRequest == null) {
            listRequest = new UserRecordApi();
        }

        // Sends the same user id and doctor id pair as requestService, but to UserRecordApi, and
        // DoctorServerDetailCallback handles the reply.
        listRequest.loadUserRecords(new DoctorServerDetailCallback(this),
                String.valueOf(AppStatus.getUserId()),
                String.valueOf(doctorInfo.id));
    }

    /**
     * 刷新服务专家列表
     */
    void updateList() {
        // An empty doctors list shows the empty layout with its message and hides the list; any
        // entries show the list instead. The adapter gets the current list in both cases.
        int _size = doctors.size();
        if (_size > 0) {
            noListLayout.setVisibility(View.INVISIBLE);
            doctorListView.setVisibility(View.VISIBLE);
        } else {
            noListLayout.setVisibility(View.VISIBLE);
            noListText.setText(getResources().getString(
                    R.string.doctorserverlist_nolist));
            doctorListView.setVisibility(View.INVISIBLE);
        }
        doctorAdapter.setItems(doctors);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_left: { // 返回
            finish();
        }
            break;

        case R.id.btn_refresh: { // 刷新
            // The empty layout is hidden and the list shown before the request, so the refresh
            // indicator is visible while it runs.
            noListLayout.setVisibility(View.INVISIBLE);
            doctorListView.setVisibility(View.VISIBLE);
            doctorListView.setRefreshing();

            // The keyword is sent as "" when it is null or empty. The other values are fixed and
            // match the call in onCreate.
            doctorListRequest
                    .filterDoctors(
                            new DoctorServerListLoadCallback(this, true),
                            String.valueOf(AppStatus.getUserId()),
                            (TextUtils.isEmpty(keyword)) ? ""
                                    : keyword,
                            "",
                            "",
                            "1",
                            String.valueOf(20),
                            "1", "");
        }
            break;

        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctorserverlist);

        if (savedInstanceState == null) {
            expertsApply = getIntent().getIntExtra("experts_apply", 1002);
        } else {
            expertsApply = savedInstanceState.getInt("experts_apply");
        }

        ((TextView) findViewById(R.id.txt_title)).setText(getResources()
                .getString(R.string.doctorserverlist_title));

        leftButton = (Button) findViewById(R.id.btn_left);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);

        searchEdit = (EditText) findViewById(R.id.edit_right);
        searchEdit.setBackgroundResource(R.drawable.bg_topbar_search);
        searchEdit.setHint(R.string.doctorserverlist_search_hint);
        searchEdit.setCursorVisible(false);
        // 设置软键盘显示搜索键
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setVisibility(View.VISIBLE);
        searchEdit.setOnTouchListener(new EditTouchListener(this));
        searchEdit
                .setOnFocusChangeListener(new DoctorServerListFocusListener(
                        this));
        searchEdit
                .setOnEditorActionListener(new DoctorServerListEditorListener(
                        this));

        noListLayout = findViewById(R.id.layout_nolist);
        noListText = (TextView) findViewById(R.id.txt_nolist);

        refreshButton = (Button) findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(this);

        // The empty layout stays hidden until the first results decide which view to show.
        noListLayout.setVisibility(View.INVISIBLE);

        doctorListView = (PullToRefreshListView) findViewById(R.id.list_doctor);
        doctorListView.setOnScrollListener(this);
        doctorListView
                .setOnRefreshListener(new DoctorServerListRefreshListener(this));
        doctorListView.setOnItemClickListener(new DoctorServerListItemClickListener(this));
        doctorAdapter = new DoctorServerListAdapter(this, this,
                doctors);
        ((ListView) doctorListView.getRefreshableView())
                .setAdapter(doctorAdapter);

        initImageFetcher();

        // The first search starts at once. Nothing in onCreate sets keyword, so it is sent as "".
        doctorListView.setRefreshing();
        doctorListRequest.filterDoctors(new DoctorServerListLoadCallback(this,
                true), String.valueOf(AppStatus.getUserId()),
                (TextUtils.isEmpty(keyword)) ? "" : keyword,
                "", "", "1",
                String.valueOf(20), "1", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        imageFetcher.closeCache();

        // The search request is cancelled when the screen is destroyed.
        if (doctorListRequest != null) {
            doctorListRequest.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        imageFetcher.setExitTasksEarly(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        imageFetcher.setExitTasksEarly(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("experts_apply", expertsApply);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
        // Image loading pauses during a fling, and any other scroll state resumes it.
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING: // 快速滑动时暂停加载图片
            imageFetcher.setPauseWork(true);
            break;

        default: // 其他状态恢复加载
            imageFetcher.setPauseWork(false);
            break;
        }
    }
}
