/*
 * Presents a grid menu with two chart entries, assessment trends and check-report trends. onCreate
 * fills the parallel titles and icons lists, then attaches a SwitchAdapter to the grid and routes
 * item taps to SwitchItemClickListener. The top-left button and the Back key both open
 * MainActivity with CLEAR_TOP.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmd.R;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class TrendSwitchActivity extends BaseActivity implements View.OnClickListener {

    // 标题按钮
    Button backButton = null;

    GridView reportGrid = null;

    // SwitchAdapter 使用的标题和图标
    ArrayList titles = new ArrayList();
    /**
     * Kept index-aligned with titles: index 0 is the assessment trend entry and index 1 the
     * check-report entry.
     */
    ArrayList icons = new ArrayList();
    private SwitchAdapter adapter;

    @Override
    public void onClick(View view) {
        int clickId = view.getId();
        switch (clickId) {
            case R.id.btn_left:
                // Unlike the consult button on the trend screen, this does not call finish;
                // CLEAR_TOP only drops this screen if MainActivity is already below it in the
                // task.
                Intent intent = new Intent(TrendSwitchActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除目标之上的Activity
                this.startActivity(intent);
                break;
        }
    }

    // 在Activity被创建的时候会被调用
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_switch);

        // 写入数据
        titles.add(getResources().getString(R.string.trend_assess_title));
        titles.add(getResources().getString(R.string.trend_checkreport_title));
        icons.add(Integer.valueOf(R.drawable.icon_trend_assess));
        icons.add(Integer.valueOf(R.drawable.icon_trend_checkreport));

        TextView title = (TextView) findViewById(R.id.txt_title);
        title.setText(getResources().getString(R.string.title_chart));

        // 初始化左上角按钮
        backButton = (Button) findViewById(R.id.btn_left);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        backButton.setBackgroundResource(R.drawable.style_topbtn_menu);

        reportGrid = (GridView) findViewById(R.id.gv_report_list);
        adapter = new SwitchAdapter(this, this);
        reportGrid.setAdapter(adapter);
        reportGrid.setOnItemClickListener(new SwitchItemClickListener(this));
    }

    // 物理键处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(TrendSwitchActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            return true;
        }
        // Back is consumed here and always opens MainActivity instead of simply closing this
        // screen; every other key goes to the default handling in super.onKeyDown.
        return super.onKeyDown(keyCode, event);
    }
}
