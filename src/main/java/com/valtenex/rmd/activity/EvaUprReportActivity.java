/*
 * Shows the score result of an evaluation. onCreate binds the bottom buttons and pager first, then
 * loads the report from the intent or the saved bundle. It then inflates one result page and
 * writes the score and conclusion onto it. When the report has no score yet, AssessmentHelper
 * fills in the values before they are shown. The report and step are written back into the bundle
 * for recreation.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.AssessmentHelper;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.util.DateFormatUtils;
import com.valtenex.rmd.widget.CustomPagerView;

import java.util.ArrayList;

/**
 * 评估得分结果界面
 */
public class EvaUprReportActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Saved and restored under "step"; it starts at 0.
     */
    private int step;
    /**
     * Read from the intent extra on first creation and from the bundle afterwards; showScore skips
     * the page when it is null.
     */
    private EvaluateResult report;

    private Button quitButton;
    private Button middleButton;
    private Button consultButton;
    private CustomPagerView pagerView;
    private TextView titleText;
    private TextView dateText;
    private View infoLayout;
    /**
     * Holds the single result page that addResultPage inflates.
     */
    ArrayList pages;
    private EvaUprPagerAdapter pagerAdapter;

    /**
     * 构造函数
     */
    public EvaUprReportActivity() {
        super();

        step = 0;

        pages = new ArrayList();
    }

    /**
     * 恢复保存的数据
     *
     * @param state Bundle
     */
    private void restoreState(Bundle state) {
        // A null state means a fresh launch; otherwise the keys match those written in
        // onSaveInstanceState.
        if (state == null) {
            report = (EvaluateResult) getIntent().getSerializableExtra("userevaluatereport_info");
        } else {
            step = state.getInt("step", 0);
            report = (EvaluateResult) state.getSerializable("userevaluatereport_info");
        }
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
        // The previous-step button is hidden on this result screen; hideMiddleButton hides it
        // again.
        middleButton.setVisibility(View.INVISIBLE);
        
        consultButton = (Button) findViewById(R.id.btn_right_bottom);
        consultButton.setOnClickListener(this);

        middleButton.setText(getResources().getString(R.string.btn_last));
        consultButton.setText(getResources().getString(R.string.btn_consult));

        pagerView = (CustomPagerView) findViewById(R.id.pagerview_ass);
        // Swiping is turned off, so the pager shows only what code selects.
        pagerView.setCanScroll(false);

        titleText = (TextView) findViewById(R.id.txt_title);
        dateText = (TextView) findViewById(R.id.txt_date);

        infoLayout = (View) findViewById(R.id.layout_info);
        infoLayout.setVisibility(View.GONE);
    }

    /**
     * 创建Pager页
     */
    @SuppressLint("InflateParams")
    private void addResultPage() {
        // The page must be in pages before showScore runs, because showScore reads the last entry.
        View page = LayoutInflater.from(this).inflate(R.layout.page_assupr_result, null);
        pages.add(page);
        showScore();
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
        // createDate is parsed and then reformatted to the pattern shown.
        dateText.setText(DateFormatUtils.formatDate(DateFormatUtils.parseDate(report.createDate), "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * 构造切换页面
     */
    private void setupPager() {
        // The adapter and the page listener both receive the activity.
        pagerAdapter = new EvaUprPagerAdapter(this);
        pagerView.setAdapter(pagerAdapter);
        pagerView.setOnPageChangeListener(new EvaUprPageListener(this));
    }

    /**
     * 显示结果
     */
    private void showScore() {
        if (report != null) {
            // The last page is the one addResultPage just added.
            View page = (View) pages.get(pages.size() - 1);
            TextView scoreText = (TextView) page.findViewById(R.id.txt_upr_score);
            TextView resultText = (TextView) page.findViewById(R.id.txt_upr_result);

            // A non-negative scoreType18 counts as an existing score. It prints with two decimals,
            // so 3.456 shows as "3.46". The conclusion text comes from report.link.
            if (report.scoreType18 >= 0.0) {
                scoreText.setText(String.format("%.2f", Double.valueOf(report.scoreType18)));
                resultText.setText(report.link);
            } else {
                // 尚无得分时先计算再显示
                AssessmentHelper.fillAlbuminValue(report);
                // fillAlbuminValue runs before fillConclusion, which also receives the previous
                // record. Both calls act on this report object, so onSaveInstanceState saves the
                // object they updated.
                AssessmentHelper.fillConclusion(report, AssessmentHelper.findPreviousRecord());
                scoreText.setText(String.format("%.2f", Double.valueOf(report.scoreType18)));
                resultText.setText(report.link);
            }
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
                // CLEAR_TOP removes activities above an existing ConsultSwitchActivity; this
                // screen then finishes itself.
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
        // bindViews runs before restoreState here, and addResultPage needs report, so restoreState
        // must come before it.
        bindViews();
        restoreState(savedInstanceState);
        addResultPage();
        hideMiddleButton();
        showTitleAndDate();
        setupPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys match the ones that restoreState reads.
        outState.putInt("step", step);
        outState.putSerializable("userevaluatereport_info", report);
    }
}
