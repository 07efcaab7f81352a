/*
 * Shows a read-only series of description pages, one for each entry that
 * ReportUtil.buildTypeDescriptions returns. Each page has a main icon, a text and up to three
 * extra icons, and the user may swipe between pages. The bottom buttons change step and the pager
 * page together, and a page-change listener is set on the pager. onCreate must restore lnItems
 * before buildPages, and buildPages must fill pageViews before setupPager sizes the circle
 * indicator from it.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.ReportUtil;
import com.valtenex.rmd.model.PagedList;
import com.valtenex.rmd.widget.CirclePageIndicator;
import com.valtenex.rmd.widget.CustomPagerView;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class AssLnDetailActivity extends BaseActivity implements View.OnClickListener {

	// 控件
	private TextView	titleView		= null;	// 标题
	private ImageView	typeIcon		= null;
	private Button		quitButton		= null;	// 关闭

	private Button		middleButton	= null;	// 中间按钮
	private Button		rightButton		= null;	// 右侧按钮
	private Button		rightTopButton	= null;	// 右上侧按钮

	private View layoutPageIndex = null; //页标记布局
	private CirclePageIndicator listPageIndex=null;//页码指示器
	// 页面
	private int				pageCount		= 0;							// 总页数
	private CustomPagerView	pager			= null;
	private AssLnDetailPagerAdapter	pagerAdapter	= null;

	/**
	 * PagedList entries: bindPage shows total as an icon resource id, url as the text and items as
	 * extra icon ids.
	 */
	private ArrayList		lnItems			= null;									// 基本信息
	int						step			= 0;									// 当前步骤
	ArrayList<View>			pageViews		= new ArrayList<View>();	// 页面列表
	
	private void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			lnItems = ReportUtil.buildTypeDescriptions();
		} else {
			lnItems = (ArrayList) savedInstanceState.getSerializable("lndetail_info");
			step = savedInstanceState.getInt("step", 0);
		}
	}
	/**
	 * The page's tag is its index into lnItems. All three extra icons are hidden first, then one
	 * is shown for each id in items, so items may hold at most three ids.
	 */
	private void bindPage(View page) {
		int index = (Integer) page.getTag();
		PagedList value = (PagedList) lnItems.get(index);
		ImageView iconView = (ImageView) page.findViewById(R.id.img_ln_icon);
		iconView.setImageResource(value.total);
		TextView textView = (TextView) page.findViewById(R.id.txt_ln_content);
		textView.setText(value.url);
		ImageView iconView1 = (ImageView) page.findViewById(R.id.img_ln_icon1);
		ImageView iconView2 = (ImageView) page.findViewById(R.id.img_ln_icon2);
		ImageView iconView3 = (ImageView) page.findViewById(R.id.img_ln_icon3);
		iconView1.setVisibility(View.GONE);
		iconView2.setVisibility(View.GONE);
		iconView3.setVisibility(View.GONE);
		ArrayList<ImageView> imgviews=new ArrayList<ImageView>();
		imgviews.add(iconView1);
		imgviews.add(iconView2);
		imgviews.add(iconView3);
		
		if (value.items != null && value.items.size() > 0) {
			for (int i = 0; i < value.items.size(); i++) {
				int id = (Integer) value.items.get(i);
				imgviews.get(i).setImageResource(id);
				imgviews.get(i).setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * 初始化控件
	 */
	private void initViews() {
		// Middle and right start invisible; updateButtons sets them once setupPager has placed the
		// pager on step.
		quitButton = (Button) findViewById(R.id.btn_quit_bottom);
		quitButton.setOnClickListener(this);
		quitButton.setBackgroundResource(R.drawable.style_topbtn_close);

		middleButton = (Button) findViewById(R.id.btn_middle_bottom);
		middleButton.setOnClickListener(this);
		middleButton.setVisibility(View.INVISIBLE);
		middleButton.setText(getResources().getString(R.string.btn_last_page));
		
		rightButton = (Button) findViewById(R.id.btn_right_bottom);
		rightButton.setVisibility(View.INVISIBLE);
		rightButton.setOnClickListener(this);
		rightButton.setText(getResources().getString(R.string.btn_next_page));
		
		rightTopButton = (Button) findViewById(R.id.btn_right);
		rightTopButton.setOnClickListener(this);
		rightTopButton.setVisibility(View.INVISIBLE);

		pager = (CustomPagerView) findViewById(R.id.pagerview_ass);
		// Unlike the assessment screen, swiping is allowed here.
		pager.setCanScroll(true);
		typeIcon = (ImageView) findViewById(R.id.icon_type);
		typeIcon.setVisibility(View.VISIBLE);
		typeIcon.setImageResource(R.drawable.icon_ln_introduce);
		titleView = (TextView) findViewById(R.id.txt_title);
		titleView.setText(getResources().getString(R.string.ass_ln_step_0));
		
		layoutPageIndex=findViewById(R.id.layout_page_index);
		listPageIndex=(CirclePageIndicator)findViewById(R.id.list_page_index);
	}

	/**
	 * 创建页面
	 */
	private void buildPages() {
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int k = 0; k < lnItems.size(); k++) {
			// The tag must be set before bindPage, which reads it as the index.
			View page = inflater.inflate(R.layout.page_assln_detail, null);
			page.setTag(k);
			bindPage(page);
			pageViews.add(page);
		}
	}
	
	/**
	 * 设置ViewPager
	 */
	private void setupPager() {
		// A restored step is applied without animation so the screen opens on that page.
		pageCount=pageViews.size();
		
		listPageIndex.setTotalCount(pageCount);
		
		pagerAdapter = new AssLnDetailPagerAdapter(this);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(step, false);
		pager.setOnPageChangeListener(new AssLnDetailPageListener(this));
		
		refreshIndicator();
		
	}
	
	/**
	 * 更新按钮显示
	 */
	private void updateButtons() {
		// The first page shows only next. The last page shows only the right button, labelled as
		// previous, which onClick's else branch moves back one page. Middle pages show both. With
		// a single page, the first-page case wins.
		if (step == 0) {
			//首页
			middleButton.setVisibility(View.INVISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(getResources().getString(R.string.btn_next_page));
		}
		else if(step==pageViews.size()-1){
			//最后一页
			middleButton.setVisibility(View.INVISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(getResources().getString(R.string.btn_last_page));
		}
		else{
			middleButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			middleButton.setText(getResources().getString(R.string.btn_last_page));
			rightButton.setText(getResources().getString(R.string.btn_next_page));
		}
			
	}

	/**
	 * 更新标题显示
	 */
	final void updateTitle() {
		// Steps 0 to 5 map to titles 1 to 6, and any other step shows the opening title.
		switch (step) {
		case 0:
			titleView.setText(getResources().getString(R.string.ass_ln_step_1));
			break;
		case 1:
			titleView.setText(getResources().getString(R.string.ass_ln_step_2));
			break;
		case 2:
			titleView.setText(getResources().getString(R.string.ass_ln_step_3));
			break;
		case 3:
			titleView.setText(getResources().getString(R.string.ass_ln_step_4));
			break;
		case 4:
			titleView.setText(getResources().getString(R.string.ass_ln_step_5));
			break;
		case 5:
			titleView.setText(getResources().getString(R.string.ass_ln_step_6));
			break;
		default:
			titleView.setText(getResources().getString(R.string.ass_ln_step_0));
			break;
		}
	}

	/**
	 * The indicator row appears only with more than one page, and only then is it moved to step.
	 */
	final void refreshIndicator(){
		pager.setVisibility(View.VISIBLE);
		if (pageCount>1) {
			layoutPageIndex.setVisibility(View.VISIBLE);
			syncIndicator();
		}
		else{
			layoutPageIndex.setVisibility(View.INVISIBLE);
		}
	}
	
	private void syncIndicator(){
		listPageIndex.setCurrentItem(step);
	}
	
	@Override
	public void onClick(View v) {
		// Middle goes back only from a page strictly between the first and the last. Right
		// advances from any page before the last; on the last page it steps back one instead.
		// Example with 4 pages: right on step 3 goes to step 2.
		switch (v.getId()) {
		case R.id.btn_quit_bottom:
			finish();
			overridePendingTransition(R.anim.slide_no_move, R.anim.slide_out_to_bottom);
			break;
		case R.id.btn_middle_bottom:
			if(step>0&&step<pageViews.size()-1){
				//非首页，可向前翻
				step--;
				updateButtons();
				pager.setCurrentItem(step, true);
			}
			break;
		case R.id.btn_right_bottom:
			if(step>=0&&step<pageViews.size()-1){
				//非末页，可向后
				step++;
				updateButtons();
				pager.setCurrentItem(step, true);
			}else{
				step--;
				updateButtons();
				pager.setCurrentItem(step, true);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assess_operation_ln);
		
		initViews();
		restoreState(savedInstanceState);
		buildPages();
		updateTitle();
		setupPager();
		updateButtons();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes Back, so the activity closes only through the quit button. Other keys get the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		return super.onKeyDown(keyCode, event);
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
		// Keys must match those read in restoreState.
		super.onSaveInstanceState(outState);
		outState.putSerializable("lndetail_info", lnItems);
		outState.putInt("step", step);
	}

}
