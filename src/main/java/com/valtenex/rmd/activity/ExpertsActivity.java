/*
 * Lists experts in a pager of grid pages, filtered by a selected region and an optional search
 * keyword. onCreate wires the views, builds the ImageFetcher, sets the page size from the grid's
 * column and row counts, shows the loading state and requests the region list. Callback and
 * listener objects constructed with this activity can reach the package-private methods and
 * fields. Paging state is shared across those methods: pageSize, totalCount, pageCount,
 * currentPage and loadedPage, plus the loading and needRefresh flags, which keep requests from
 * overlapping. expertList holds the experts loaded so far. buildPages sizes the pager from
 * totalCount and fills only the first page. prefetchNextPage requests more experts once the pages
 * just ahead outrun the loaded list.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.DoctorFilterApi;
import com.valtenex.rmd.api.EvaluationApi;
import com.valtenex.rmd.api.UserRecordApi;
import com.valtenex.rmd.dialog.ExpertsCitySelectDialog;
import com.valtenex.rmd.model.Doctor;
import com.valtenex.rmd.model.RegionCount;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.widget.CirclePageIndicator;
import com.valtenex.rmd.widget.CustomPagerView;

import image.loader.ImageCacheParams;
import image.loader.ImageFetcher;

import java.util.ArrayList;

/**
 * 专家列表界面
 */
public class ExpertsActivity extends BaseActivity implements View.OnClickListener {

    private Button leftButton = null;
    private Button refreshButton = null;
    private View noListLayout;
    private TextView noListText;
    private TextView cityText;
    private View cityLayout;
    GridView cityGrid;
    private Button pageBackButton;
    private Button pageNextButton;
    private View pageIndexLayout;
    private CirclePageIndicator pageIndicator;
    private CustomPagerView expertsPager;
    EditText searchEdit;

    /**
     * Gates the back and next buttons, and is passed to setCanScroll.
     */
    private boolean canPage = false;
    // 分页设置
    int pageSize = 10;
    /**
     * buildPages derives pageCount from this value.
     */
    int totalCount = 0;
    int pageCount = 0;
    int currentPage = 0;
    /**
     * buildPages resets this to 0; prefetchNextPage looks two pages beyond it.
     */
    int loadedPage = 0;
    /**
     * Set to true by every loadExperts call. While it is true, reloadExperts and prefetchNextPage
     * start nothing.
     */
    boolean loading = false;
    /**
     * Set when the region changes and cleared only when reloadExperts actually starts a load.
     */
    boolean needRefresh = false;

    // 分页数据
    ExpertsPagerAdapter expertsAdapter;
    /**
     * This same list is given to expertsAdapter at construction and again through setData in
     * buildPages.
     */
    private ArrayList pageViews = new ArrayList();

    // 专家数据获取
    private EvaluationApi cityRequest = new EvaluationApi();
    ArrayList cityList = new ArrayList();
    private DoctorFilterApi listRequest = new DoctorFilterApi();
    ArrayList expertList = new ArrayList();
    /**
     * Sent as the last request argument when loading more, and replaced by "" on a refresh.
     */
    String lastExpertId = null;
    /**
     * Holds the selected RegionCount. Its provinceCode filters requests, and its name is shown in
     * cityText.
     */
    private RegionCount currentExpert;
    private UserRecordApi detailRequest;
    /**
     * Its id is sent by loadExpertDetail, so it must be set before that call.
     */
    Doctor selectedCategory;

    ExpertsCitySelectDialog cityDialog = null;

    ImageFetcher imageFetcher = null;
    String searchKeyword;

    /**
     * 页面切换
     *
     * @param page int
     * @param smoothScroll boolean
     */
    private void showPage(int page, boolean smoothScroll) {
       expertsPager.setCurrentItem(page,smoothScroll);
    }

    /**
     * 设置当前城市
     *
     * @param city RegionCount
     */
    final void selectCity(RegionCount city) {
        // The list reloads only when the province code differs, and the first selection always
        // reloads. Reselecting the same region does nothing.
        if (currentExpert == null || !TextUtils.equals(currentExpert.provinceCode, city.provinceCode)) {
            currentExpert = city;
            cityText.setText(currentExpert.name);
            // If a load is already running, reloadExperts skips the reload and this flag stays
            // true.
            needRefresh = true;
            reloadExperts();
        }
    }

    /**
     * 构建用户头像加载
     */
    private void initImageFetcher() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decoding only fills outWidth and outHeight and returns no
        // bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_drhead_default_big, options);
        options.inSampleSize = 1;
        options.inJustDecodeBounds = false;

        int imageWidth = options.outWidth;

        ImageCacheParams cacheParams = new ImageCacheParams(this, "image_fetcher");
        cacheParams.setMemCacheSizePercent(this, 0.25f);

        // The default avatar's width is used as the fetcher's target size.
        imageFetcher = new ImageFetcher(this, imageWidth);
        imageFetcher.addImageCache(cacheParams);
        imageFetcher.setLoadingImage(R.drawable.icon_drhead_default_big);
        imageFetcher.setImageFadeIn(false);
    }

    /**
     * 加载专家列表
     *
     * @param isRefresh boolean
     */
    private void loadExperts(boolean isRefresh) {
        loading = true;

        if (isRefresh) {
            showLoading();
        }

        // The arguments are the user id, the keyword or "", the province code or "", two empty
        // filters, the page size, the page number and the last-id cursor. A refresh asks for page
        // "1". Otherwise the page is size / pageSize + 1, so 12 loaded experts with pageSize 6
        // request page 3, and 10 request page 2.
        listRequest.filterDoctors(new ExpertsPageCallback(this, isRefresh), String.valueOf(AppStatus.getUserId()),
                TextUtils.isEmpty(searchKeyword) ? "" : searchKeyword,
                currentExpert == null ? "" : currentExpert.provinceCode,
                "",
                "",
                String.valueOf(pageSize),
                isRefresh ? "1" : String.valueOf(expertList.size() / pageSize + 1),
                isRefresh ? "" : (TextUtils.isEmpty(lastExpertId) ? "" : lastExpertId));
    }

    /**
     * 加载城市列表
     */
    private void loadCities() {
        cityRequest.loadEvaluations(new ExpertsListCallback(this));
    }

    /**
     * 预取后续分页数据
     */
    final void prefetchNextPage() {
        // pageId is loadedPage + 2, capped at the last page. maxPage is the last page index the
        // loaded list can fill. With pageCount 5, loadedPage 1, 12 experts and pageSize 6, pageId
        // is 3 and maxPage is 1, so more experts load. Page 0 alone never triggers a load.
        int pageId = loadedPage + 2 > pageCount - 1 ? pageCount - 1 : loadedPage + 2;
        int maxPage = (int) Math.ceil((double) expertList.size() / (double) pageSize) - 1;

        if (maxPage < pageId && pageId != 0 && !loading) {
            loadExperts(false);
        }
    }

    /**
     * 刷新专家列表
     */
    final void reloadExperts() {
        // While a load is running, the call is dropped rather than queued.
        if (!loading) {
            needRefresh = false;
            loadExperts(true);
        }
    }

    /**
     * 构造显示的Pager页
     */
    @SuppressLint("InflateParams")
    final void buildPages() {
        // Paging stays off while pages are rebuilt, and is turned back on at the end.
        disablePaging();

        // Rounds up, so totalCount 13 with pageSize 6 gives 3 pages, and totalCount 0 gives none.
        pageCount = (int) Math.ceil((double) totalCount / (double) pageSize);

        pageViews.clear();

        LayoutInflater inflater = LayoutInflater.from(this);
        int i;

        // Each page gets its own grid, adapter and click listener. Grids start invisible, and the
        // shared no-list layout is shown.
        for (i = 0; i < pageCount; i++) {
            View page = inflater.inflate(R.layout.page_experts, null);
            GridView expertsView = (GridView) page.findViewById(R.id.list_experts);
            expertsView.setOnItemClickListener(new ExpertsItemClickListener(this));

            ExpertsAdapter adapter = new ExpertsAdapter(this, this);
            expertsView.setAdapter(adapter);

            expertsView.setVisibility(View.INVISIBLE);
            findViewById(R.id.layout_nolist).setVisibility(View.VISIBLE);

            pageViews.add(page);
        }

        expertsAdapter.setData(pageViews);
        ArrayList newList = new ArrayList();
        int maxSize = expertList.size();
        // Only the first page is filled here, with at most pageSize experts; 4 experts with
        // pageSize 6 copy subList(0, 4).
        newList.addAll(expertList.subList(0, (maxSize >= pageSize ? pageSize : maxSize)));

        expertsAdapter.updatePageList(0, newList);
        pageIndicator.setTotalCount(pageCount);

        // A pager that is not on page 0 jumps there without animation. Otherwise the controls are
        // shown directly.
        if (currentPage != 0) {
            showPage(0, false);
        } else {
            showPagerControls();
        }

        enablePaging();
        loadedPage = 0;
    }

    /**
     * 禁止翻页
     */
    private void disablePaging() {
        canPage = false;
        expertsPager.setCanScroll(canPage);
    }

    /**
     * 启用翻页
     */
    private void enablePaging() {
        canPage = true;
        // Swiping is allowed only when there is more than one page.
        expertsPager.setCanScroll(canPage && pageCount > 1);
    }

    /**
     * 显示翻页控制
     */
    final void showPagerControls() {
        noListLayout.setVisibility(View.INVISIBLE);
        expertsPager.setVisibility(View.VISIBLE);

        //隐藏分页图标
        if (currentPage == 0) {
            pageBackButton.setVisibility(View.INVISIBLE);
        } else {
            pageBackButton.setVisibility(View.VISIBLE);
        }

        if (currentPage == pageCount - 1) {
            pageNextButton.setVisibility(View.INVISIBLE);
        } else {
            pageNextButton.setVisibility(View.VISIBLE);
        }

        // The indicator row appears only when there is more than one page.
        if (pageCount > 1) {
            pageIndexLayout.setVisibility(View.VISIBLE);
            syncPageIndicator();
        } else {
            pageIndexLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 同步分页指示
     */
    private void syncPageIndicator() {
        pageIndicator.setCurrentItem(currentPage);
    }

    /**
     * 加载专家个人详情
     */
    final void loadExpertDetail() {
        showProgressMessage(getString(R.string.oper_requesting));

        // The request object is created on first use and reused afterwards.
        if (detailRequest == null) {
            detailRequest = new UserRecordApi();
        }

        detailRequest.loadUserRecords(new ExpertsDetailCallback(this), String.valueOf(AppStatus.getUserId()), String.valueOf(selectedCategory.id));
    }

    /**
     * 隐藏城市菜单，显示正在加载
     */
    private void hideCityAndShowLoading() {
        cityLayout.setVisibility(View.INVISIBLE);
        showLoading();
    }

    /**
     * 显示正在加载
     */
    private void showLoading() {
        // The loading, empty and error states differ only in their message and in whether the
        // refresh button shows.
        noListLayout.setVisibility(View.VISIBLE);
        noListText.setText(getResources().getString(R.string.oper_requesting));

        refreshButton.setVisibility(View.GONE);
        pageBackButton.setVisibility(View.INVISIBLE);
        pageNextButton.setVisibility(View.INVISIBLE);
        pageIndexLayout.setVisibility(View.INVISIBLE);

        expertsPager.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示城市列表
     */
    final void showCityLayout() {
        cityLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏城市菜单，显示空消息
     */
    final void hideCityAndShowEmpty() {
        cityLayout.setVisibility(View.INVISIBLE);
        showEmptyMessage();
    }

    /**
     * 显示空消息
     */
    final void showEmptyMessage() {
        noListLayout.setVisibility(View.VISIBLE);
        noListText.setText(getResources().getString(R.string.experts_nolist));

        refreshButton.setVisibility(View.GONE);
        pageBackButton.setVisibility(View.INVISIBLE);
        pageNextButton.setVisibility(View.INVISIBLE);
        pageIndexLayout.setVisibility(View.INVISIBLE);

        expertsPager.setVisibility(View.INVISIBLE);
    }

    /**
     * 隐藏城市菜单，显示错误信息
     */
    final void hideCityAndShowError() {
        cityLayout.setVisibility(View.INVISIBLE);
        showErrorMessage();
    }

    /**
     * 显示错误信息
     */
    final void showErrorMessage() {
        noListLayout.setVisibility(View.VISIBLE);
        noListText.setText(getResources().getString(R.string.oper_error_request));

        // Only the error state offers refresh.
        refreshButton.setVisibility(View.VISIBLE);
        pageBackButton.setVisibility(View.INVISIBLE);
        pageNextButton.setVisibility(View.INVISIBLE);
        pageIndexLayout.setVisibility(View.INVISIBLE);

        expertsPager.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                // A hidden region panel means the region list itself failed, so refresh retries
                // that list; otherwise it reloads the experts.
                if (cityLayout.getVisibility() == View.INVISIBLE) {
                    loadCities();
                } else {
                    reloadExperts();
                }
                break;
            case R.id.btn_left:
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.txt_city:
                // The dialog is built once over the shared cityList. Each time it opens, it is
                // re-marked with the current region.
                if (cityDialog == null) {
                    cityDialog = new ExpertsCitySelectDialog(this, cityList);
                    cityDialog.setTitle(getResources().getString(R.string.experts_city_select_title));
                    cityDialog.setSelectListener(new ExpertsClickListener(this));
                }
                cityDialog.setSelected(currentExpert);
                cityDialog.show();
                break;
            case R.id.btn_page_back:
                // These bounds keep navigation within pages 0 to pageCount-1.
                if (canPage && currentPage > 0) {
                    showPage(currentPage - 1, true);
                }
                break;
            case R.id.btn_page_next:
                if (canPage && currentPage < pageCount - 1) {
                    showPage(currentPage + 1, true);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experts);

        TextView txtTItle = ((TextView) findViewById(R.id.txt_title));
        txtTItle.setText(getResources().getString(R.string.experts_title));

        leftButton = (Button)findViewById(R.id.btn_left);
        leftButton.setBackgroundResource(R.drawable.style_topbtn_menu);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);

        searchEdit = (EditText)findViewById(R.id.edit_right);
        searchEdit.setBackgroundResource(R.drawable.bg_topbar_search);
        searchEdit.setHint(R.string.experts_search_hint);
        searchEdit.setCursorVisible(false);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setVisibility(View.VISIBLE);
        searchEdit.setOnTouchListener(new EditTouchListener(this));
        searchEdit.setOnFocusChangeListener(new ExpertsSearchFocusListener(this));
        searchEdit.setOnEditorActionListener(new ExpertsEditorActionListener(this));

        noListLayout = findViewById(R.id.layout_nolist);
        noListText = (TextView)findViewById(R.id.txt_nolist);
        refreshButton = (Button) findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(this);

        cityLayout = findViewById(R.id.layout_city);
        cityText = (TextView) findViewById(R.id.txt_city);
        cityText.setOnClickListener(this);

        cityGrid = (GridView)findViewById(R.id.list_city);
        // The region grid shares the cityList that the region request fills.
        cityGrid.setAdapter(new ExpertsCityAdapter(this, this, cityList));

        pageBackButton = (Button) findViewById(R.id.btn_page_back);
        pageBackButton.setOnClickListener(this);
        pageBackButton.setVisibility(View.INVISIBLE);

        pageNextButton = (Button) findViewById(R.id.btn_page_next);
        pageNextButton.setOnClickListener(this);
        pageNextButton.setVisibility(View.INVISIBLE);

        pageIndexLayout = findViewById(R.id.layout_page_index);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.list_page_index);

        expertsPager = (CustomPagerView) findViewById(R.id.pagerview_experts);
        // Swiping stays off until buildPages enables it.
        expertsPager.setCanScroll(false);
        // The pager adapter receives the same pageViews list that buildPages fills.
        expertsAdapter = new ExpertsPagerAdapter(this, pageViews);

        expertsPager.setAdapter(expertsAdapter);
        expertsPager.setOnPageChangeListener(new ExpertsPageListener(this));


        initImageFetcher();

        pageSize = getResources().getInteger(R.integer.experts_num_columns) * getResources().getInteger(R.integer.experts_num_rows);
        currentPage = 0;
        loadedPage = 0;
        loading = false;
        needRefresh = false;
        // The region panel stays hidden and the loading message shows until the region list
        // answers.
        hideCityAndShowLoading();
        loadCities();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // imageFetcher is created in onCreate, so it is not null here.
        imageFetcher.closeCache();

        if (listRequest != null) {
            // Cancels any list request still running, so its callback does not act on a destroyed
            // screen.
            listRequest.cancel();
        }

        if (cityDialog != null) {
            cityDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }
        // Back opens MainActivity instead of closing this screen. Other keys get the default
        // Activity handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Fetch tasks exit early while paused, and onResume turns this off again.
        imageFetcher.setExitTasksEarly(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        imageFetcher.setExitTasksEarly(false);
    }
}
