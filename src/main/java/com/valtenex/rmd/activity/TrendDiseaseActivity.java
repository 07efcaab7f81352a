/*
 * Shows how a user's check-report indicators change over time. onCreate reads the answer type,
 * binds the views and calls loadData, which shows the loading panel and submits two requests whose
 * callbacks receive this activity. filterCategories sorts the fetched indicators into their
 * categories and keeps only the categories that end up non-empty, while buildTrendMap turns report
 * results into trend points keyed by day. Tapping the category row opens a CategoryDialog over the
 * filtered categories, and tapping the indicator row opens a CheckNormDialog over the chosen
 * category's indicators. Refresh reruns loadData, and onDestroy cancels pending requests.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.IdListRequest;
import com.valtenex.rmd.api.ItemListRequest;
import com.valtenex.rmd.api.ReportListRequest;
import com.valtenex.rmd.dialog.CategoryDialog;
import com.valtenex.rmd.dialog.CheckNormDialog;
import com.valtenex.rmd.model.CheckCategory;
import com.valtenex.rmd.model.CheckResult;
import com.valtenex.rmd.model.IndicatorItem;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.widget.TrendItemView;
import com.valtenex.rmd.widget.TrendPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

@SuppressLint({ "SimpleDateFormat" })
public class TrendDiseaseActivity extends BaseActivity implements View.OnClickListener {

    private Button quitButton = null;
    private Button consultButton = null;

    private View categoryLayout = null;
    private View normLayout = null;

    TextView categoryText = null;//检查分类
    TextView normText = null;//报告指标

    private View requestingLayout = null;//提示布局
    private TextView requestingText = null;
    private Button refreshButton = null;
    private View trendLayout = null;

    TrendItemView evaluateView = null;

    private int answerType;//问卷类型
    private ItemListRequest resultLoader = new ItemListRequest(-1);
    private IdListRequest categoryLoader = new IdListRequest(-1);
    ReportListRequest loadTask = null;

    HashMap trendMap;
    // Reset to 2 on every loadData call, one count for each of the two requests submitted there.
    int loadState;//加载状态，用于判断数据是否加载完毕

    ArrayList reports;//获取的所有指标Item
    ArrayList categories;//获取的所有分类Category
    // Created once and afterwards cleared and refilled by filterCategories, so the same list
    // object is handed to the category dialog across reloads.
    private ArrayList visibleCategories;//筛选出有指标的Category

    CheckCategory selectedCategory = null;
    IndicatorItem selectedNorm = null;
    CategoryDialog categoryDialog = null;
    CheckNormDialog normDialog = null;

    // Only results whose checkDate is exactly 14 characters are kept, and the first 8 characters
    // become the key, so two results from the same day share a key and the later one in the list
    // replaces the earlier. A missing value becomes 0, and a value Float.parseFloat cannot read is
    // logged and also stored as 0. A null list gives an empty map.
    HashMap buildTrendMap(ArrayList reports) {
        HashMap map = new HashMap();

        if (reports != null) {//按日期（时间串前8位）保存趋势点
            CheckResult report;
            TrendPoint point;

            for (Iterator it = reports.iterator(); it.hasNext(); ) {
                report = (CheckResult)it.next();

                if ((report == null) || (report.checkDate == null) || (report.checkDate.length() != 14)) {
                    continue;
                }

                String index = report.checkDate.substring(0, 8);
                point = new TrendPoint();
                point.setTime(report.checkDate);
                try {
                    point.setValue(report.value == null ? 0 : Float.parseFloat(report.value));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    point.setValue(0);
                }
                map.put(index, point);
            }
        }

        return map;
    }

    // Must run only after onCreate has looked up the loading views, since showLoading uses them
    // directly. Each call submits both requests again on the same loader objects.
    private void loadData() {
        showLoading();

        //两个请求都返回后才显示数据
        loadState = 2;
        resultLoader.submit(new DiseaseStatusCallback(this));
        categoryLoader.submit(new DiseaseInfoCallback(this));
    }

    private void showLoading(){
        //请求数据时，显示加载效果，直至数据加载完毕，加载完毕后显示数据。
        requestingLayout.setVisibility(View.VISIBLE);
        requestingText.setText(getResources().getString(
                R.string.oper_requesting_data));
        refreshButton.setVisibility(View.INVISIBLE);
        trendLayout.setVisibility(View.INVISIBLE);
        requestingLayout = findViewById(R.id.layout_requesting);

        requestingText = (TextView) findViewById(R.id.txt_requesting);

        refreshButton = (Button) findViewById(R.id.btn_refresh);
    }

    // Unlike showContent, this also reveals the refresh button, whose click reruns loadData.
    final void showError() {
        //请求失败时，显示错误提示和刷新按钮。
        requestingLayout.setVisibility(View.VISIBLE);
        requestingText.setText(R.string.oper_error_request);
        refreshButton.setVisibility(View.VISIBLE);
        trendLayout.setVisibility(View.INVISIBLE);
    }

    final void showContent() {
        requestingLayout.setVisibility(View.INVISIBLE);
        trendLayout.setVisibility(View.VISIBLE);
    }

    // Requires categories and reports to be set, and every element of reports is cast to
    // IndicatorItem. Each category's items list is emptied first, so repeated calls do not add an
    // indicator twice. An indicator is kept when its sex is 0 or equals the current gender and its
    // mode is not 9, 4, 5 or 6, and it is added to every category with an equal categoryId. For
    // example, with categories A and B and one kept indicator whose categoryId is A, only A ends
    // up in visibleCategories.
    final void filterCategories() {//筛选出有指标的分类
        if (visibleCategories == null) {
            visibleCategories = new ArrayList();
        } else {
            visibleCategories.clear();
        }

        // Read once, so every indicator is compared against the same value.
        final int gender = AppStatus.getGender();

        for (Iterator iterator = categories.iterator(); iterator.hasNext();) {//遍历所有分类
            CheckCategory category = ((CheckCategory) iterator.next());
            if (category.items == null) {
                category.items = new ArrayList();//该分类的指标集合ArrayList
            } else {
                category.items.clear();//该分类的指标集合ArrayList
            }
        }

        for (Iterator iterator2 = reports.iterator(); iterator2.hasNext();) {
            IndicatorItem item = ((IndicatorItem) iterator2.next());
                //gender匹配指标适应性别
            if ((item.sex == 0 || item.sex == gender) &&
                                //排除类型为9、4、5、6的指标
                    !(item.mode == 9 || item.mode == 4 || item.mode == 5 || item.mode == 6)) {
                for (Iterator iterator3 = categories.iterator(); iterator3.hasNext();) {
                    CheckCategory category2 = ((CheckCategory) iterator3.next());
                    if (item.categoryId.equals(category2.categoryId)) {//如果过滤后的指标某个分类相同，加入该分类的指标ArrayList
                        category2.items.add(item);
                    }
                }
            }
        }

        for (Iterator iterator4 = categories.iterator(); iterator4.hasNext();) {//遍历所有分类
            CheckCategory category3 = (CheckCategory) iterator4.next();
            if (category3.items.size() > 0) {
                visibleCategories.add(category3);//将有指标的分类筛选出来加入visibleCategories集合
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_refresh://刷新按钮
                loadData();
                break;
            case R.id.layout_category://选择检查分类
                // Created on the first tap and reused afterwards; its dismiss listener is attached
                // only at creation.
                if (categoryDialog == null) {
                    categoryDialog = new CategoryDialog(TrendDiseaseActivity.this);
                    categoryDialog.setTitle(getString(R.string.trend_checkreport_category_dialog));
                    categoryDialog.setDismissListener(new DiseaseResetListener(TrendDiseaseActivity.this));
                }
                categoryDialog.show(visibleCategories, selectedCategory);
                break;
            case R.id.layout_norm://选择指标查看
                // With no category chosen there is nothing to list, so only a toast is shown.
                if (selectedCategory == null) {
                    showToast(getString(R.string.trend_no_category));
                    break;
                }

                ArrayList items = null;
                // 遍历visibleCategories每个可选项，检查是否与selectedCategory一致
                for (Iterator iterator = visibleCategories.iterator(); iterator.hasNext();) {
                    CheckCategory category = ((CheckCategory) iterator.next());
                    if (category.categoryId.equals(selectedCategory.categoryId)) {
                        items = category.items;//这里获取对应分类的所有指标集合
                        break;
                    }
                }
                // If the chosen category is not among the visible ones, for instance after a
                // reload left it without indicators, the dialog gets an empty list instead of
                // null.
                if (items == null) {
                    items = new ArrayList();
                }

                if (normDialog == null) {
                    normDialog = new CheckNormDialog(TrendDiseaseActivity.this);
                    normDialog.setTitle(getString(R.string.trend_checkreport_norm_dialog));
                    normDialog.setConfirmListener(new DiseaseConfirmListener(TrendDiseaseActivity.this));
                }
                // 在该分类下选择需要查看的指标
                normDialog.show(items, selectedNorm);
                break;
            case R.id.btn_quit_bottom:
                finish();
                break;
            case R.id.btn_right_bottom:
                // CLEAR_TOP removes any activities above an existing ConsultSwitchActivity in the
                // task, and finish closes this screen as well.
                Intent intent = new Intent(TrendDiseaseActivity.this, ConsultSwitchActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除目标之上的Activity
                this.startActivity(intent);
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override//key的值为“trend_answer_type”
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trend_disease);

        // A restored instance takes answerType from the saved Bundle that onSaveInstanceState
        // fills, and a fresh start reads the launch Intent; both default to 1.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            answerType = intent.getIntExtra("trend_answer_type", 1);
        } else {
            answerType = savedInstanceState.getInt("trend_answer_type", 1);
        }

        TextView title = (TextView) findViewById(R.id.txt_title);
        title.setText(R.string.trend_checkreport_title);

        ImageView icon = (ImageView) findViewById(R.id.icon_type);
        icon.setVisibility(View.VISIBLE);
        icon.setImageResource(R.drawable.icon_trend);

        quitButton = (Button) findViewById(R.id.btn_quit_bottom);
        quitButton.setVisibility(View.VISIBLE);
        quitButton.setOnClickListener(this);

        consultButton = (Button) findViewById(R.id.btn_right_bottom);
        consultButton.setOnClickListener(this);
        consultButton.setText(getResources().getString(R.string.btn_consult));

        categoryLayout = findViewById(R.id.layout_category);
        categoryLayout.setOnClickListener(this);
        categoryText = (TextView) findViewById(R.id.txt_category);

        normLayout = findViewById(R.id.layout_norm);
        normLayout.setOnClickListener(this);
        normText = (TextView) findViewById(R.id.txt_norm);

        requestingLayout = findViewById(R.id.layout_requesting);
        requestingText = (TextView) findViewById(R.id.txt_requesting);

        refreshButton = (Button) findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(this);
        trendLayout = findViewById(R.id.layout_trend);

        evaluateView = (TrendItemView) findViewById(R.id.tiv_evaluate);
        evaluateView.setEntry(2);

        // Called last, after every view field that showLoading relies on has been looked up.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (resultLoader != null) {
            resultLoader.cancel();
        }

        if (categoryLoader != null) {
            categoryLoader.cancel();
        }

        // loadTask is null unless something has assigned it, hence the check before cancelling.
        if (loadTask != null) {
            loadTask.cancel();
        }

        if (categoryDialog != null) {
            categoryDialog.onDismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override//key的值为“trend_answer_type”
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key onCreate reads, so answerType survives recreation of the
        // activity.
        outState.putInt("trend_answer_type", answerType);
    }
}
