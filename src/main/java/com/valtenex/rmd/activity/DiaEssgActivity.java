/*
 * Runs a second paged questionnaire with the same layout and flow as DiaAsasActivity: an about
 * page, one page per Question from SpondyloarthritisEvaluator, then a result page, all built up
 * front in a pager that cannot be swiped. The step field indexes pages, onClick moves it, and
 * updateButtons relabels the buttons for it. Answers live in the Question objects, which
 * validateStep checks and onSaveInstanceState keeps. Next on the last question starts an
 * EssgSaveTask on a new thread, and the result page depends on report being set by the time step
 * reaches it. Its result page leads on to the assessment intro, closes the screen, or switches to
 * DiaAsasActivity.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.SpondyloarthritisEvaluator;
import com.valtenex.rmd.model.ChartData;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.widget.CustomPagerView;

import java.util.ArrayList;

/**
 * Pages: 0 is the about page, question i (0-based) is page i+1, the last question is
 * pages.size()-2, and the result page is pages.size()-1.
 */
@SuppressLint("InflateParams")
public class DiaEssgActivity extends BaseActivity implements View.OnClickListener {
    
    private ImageView typeIcon;
    private TextView titleView;
    CustomPagerView pagerView;
    private EssgPagerAdapter pagerAdapter;
    private Button quitButton, middleButton, rightButton;
    
    /**
     * The handler is bound to this activity and, like pagerView, step, pages, questions and
     * report, has package access, so classes in this package that are given the activity can reach
     * them.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new EssgHandler(this);
    
    /**
     * Current index into pages. Every branch in onClick that moves it then calls
     * pagerView.setCurrentItem with it.
     */
    int step = 0;

    ArrayList<View> pages = new ArrayList<View>();
    

    /**
     * These objects hold the answers: option status for choices and options[0].ratio for numbers.
     * The list is what gets saved and restored.
     */
    ArrayList<Question> questions;
    
    /**
     * Stays null until it is set outside the shown methods or restored. Both the result labels and
     * the result-page navigation read its average.
     */
    ChartData report = null;

    /**
     * On the result page the middle button offers the other questionnaire, and the right button
     * reads "assess" for report.average 1 and "know" otherwise, which requires a non-null report.
     * Elsewhere the middle button is hidden on page 0 and reads "last" on the other pages, and the
     * right button reads "submit" on pages.size()-2 and "next" before it.
     */
    final void updateButtons() {
        if (step == pages.size()-1) {
            middleButton.setVisibility(View.VISIBLE);
            middleButton.setText(getResources().getString(R.string.dia_asas_btn_title));
            
            if (report.average == 1) {
                rightButton.setText(getResources().getString(R.string.btn_assess));
            } else {
                rightButton.setText(getResources().getString(R.string.btn_know));
            }
        } else {
            if (step == 0) {
                middleButton.setVisibility(View.INVISIBLE);
            } else {
                middleButton.setVisibility(View.VISIBLE);
                middleButton.setText(getResources().getString(R.string.btn_last));
            }
            
            if (step == pages.size()-2) {
                rightButton.setText(getResources().getString(R.string.btn_submit));
            } else {
                rightButton.setText(getResources().getString(R.string.btn_next));
            }
        }
    }
    
    /**
     * Chooses the title for step: 0 gives the about title, 1 to 14 have their own strings, and any
     * larger step gets the result title.
     */
    final void updateTitle() {
        switch (step) {
            case 0:
                titleView.setText(getResources().getString(R.string.dia_essg_title));
                break;
                
            case 1:
                titleView.setText(getResources().getString(R.string.dia_essg_step_1));
                break;
                
            case 2:
                titleView.setText(getResources().getString(R.string.dia_essg_step_2));
                break;
                
            case 3:
                titleView.setText(getResources().getString(R.string.dia_essg_step_3));
                break;
                
            case 4:
                titleView.setText(getResources().getString(R.string.dia_essg_step_4));
                break;
                
            case 5:
                titleView.setText(getResources().getString(R.string.dia_essg_step_5));
                break;
                
            case 6:
                titleView.setText(getResources().getString(R.string.dia_essg_step_6));
                break;
                
            case 7:
                titleView.setText(getResources().getString(R.string.dia_essg_step_7));
                break;
                
            case 8:
                titleView.setText(getResources().getString(R.string.dia_essg_step_8));
                break;
                
            case 9:
                titleView.setText(getResources().getString(R.string.dia_essg_step_9));
                break;
                
            case 10:
                titleView.setText(getResources().getString(R.string.dia_essg_step_10));
                break;
                
            case 11:
                titleView.setText(getResources().getString(R.string.dia_essg_step_11));
                break;
                
            case 12:
                titleView.setText(getResources().getString(R.string.dia_essg_step_12));
                break;
                
            case 13:
                titleView.setText(getResources().getString(R.string.dia_essg_step_13));
                break;
                
            case 14:
                titleView.setText(getResources().getString(R.string.dia_essg_step_14));
                break;
                
            default:
                titleView.setText(getResources().getString(R.string.dia_result));
                break;
       }
    }
    
    /**
     * Expects questions to be set and pages to be empty. It adds the about page, one page per
     * question in order, and the result page last. The counter c is the 0-based question index; it
     * tags each EditText or ListView and is handed to the option adapter.
     */
    private void buildPages() {
        LayoutInflater inflater = LayoutInflater.from(this);
        pages.add(inflater.inflate(R.layout.page_diaessg_about, null));
        int c = 0;
        for (Question q:questions) {
            if (q.type == 5) { // 输入数值型题目
                View view = inflater.inflate(R.layout.page_diagnosis_writenumber, null);
                TextView questionTitleTextView = (TextView) view.findViewById(R.id.txt_question_title);
                TextView unitTextView = (TextView) view.findViewById(R.id.txt_unit);
                EditText quentionEdit = (EditText) view.findViewById(R.id.edit_number);
                quentionEdit.setTag(c);
                quentionEdit.setCursorVisible(false);
                quentionEdit.setOnTouchListener(new EssgEditTouchListener(this));
                quentionEdit.setOnEditorActionListener(new EssgEditorActionListener(this));
                quentionEdit.addTextChangedListener(new EssgNumberTextWatcher(this));
                
                questionTitleTextView.setText(q.title);
                // Prefills the field only for a positive first-option ratio. With "%.0f", 12.4
                // shows as "12", and 0 shows as empty, which validateStep then treats as
                // unanswered. The unit text comes from the same option's label.
                if ((q.options != null) && (q.options.size() > 0)) {
                    DataPoint point = q.options.get(0);
                    if (point.ratio > 0) {
                        quentionEdit.setText(String.format("%.0f", point.ratio));
                    } else {
                        quentionEdit.setText("");
                    }
                    unitTextView.setText(point.label);
                }
                pages.add(view);
            } else { // 选择题目
                // This selection page is built for every type except 5.
                View view = inflater.inflate(R.layout.page_diagnosis_verselect, null);
                TextView questionTitle = (TextView) view.findViewById(R.id.txt_question_title);
                ListView optionListView = (ListView) view.findViewById(R.id.list_option);
                optionListView.setTag(c);
                EssgOptionAdapter optionAdapter = new EssgOptionAdapter(this, this);
                // setPosition receives the question index c.
                optionAdapter.setPosition(c);
                optionListView.setAdapter(optionAdapter);
                optionListView.setOnItemClickListener(new EssgOptionClickListener(this));
                ImageView imageView = (ImageView) view.findViewById(R.id.img_info);
                ImageView imageViewFrame = (ImageView) view.findViewById(R.id.img_info_frame);
                
                questionTitle.setText(q.title);
                // Question ids 55 and 62 each show their own picture with its frame. All other
                // questions hide both with GONE, so the views take no space.
                if (q.id == 55) { // 显示图片
                    imageView.setVisibility(View.VISIBLE);
                    imageViewFrame.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.icon_dia_lowerlimbs);
                } else if(q.id == 62){ // 显示图片
                    imageView.setVisibility(View.VISIBLE);
                    imageViewFrame.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.icon_dia_sacroiliitis);
                } else {
                    imageView.setVisibility(View.GONE);
                    imageViewFrame.setVisibility(View.GONE);
                }
                pages.add(view);
            }
            c++;
        }
        // The result page goes last so that it lands at pages.size()-1. showResult fills it
        // straight away when a report was restored, and does nothing when report is null.
        pages.add(inflater.inflate(R.layout.page_diagnosis_result, null));
        showResult();
    }
    
    /**
     * Decides whether Next may leave page step, which maps to questions.get(step-1). Type 4 passes
     * once any option has status 1. Type 5 passes only when options[0].ratio > 0, so 0 counts as
     * blank. Every other type, page 0 and the result page pass. A failure shows a toast.
     */
    private boolean validateStep() {
        if (step == 0) { // 关于页
            return true;
        } else {
            if (step-1 < questions.size()) {
                Question q = questions.get(step-1);
                if (q.type == 4) { // 选择题目
                    // options is iterated without a null check, so it must be non-null for type 4.
                    for (DataPoint p:q.options) { // 已选择某个选项
                        if (p.status == 1) {
                            return true;
                        }
                    }
                    showToast(getResources().getString(R.string.dia_error_noanswer_sel));
                    return false;
                } else if (q.type == 5) { // 输入数值型题目
                    if ((q.options != null) && (q.options.size() > 0)
                            && (q.options.get(0).ratio > 0)) { // 答案不为空
                        return true;
                    } else {
                        showToast(getResources().getString(R.string.dia_error_noanswer_fill));
                        return false;
                    }
                } else {
                    return true;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Does not move step. It shows the progress message, then starts EssgSaveTask on a new thread
     * and returns.
     */
    private void submitData() {
        showProgressMessage("数据提交中，请稍等...");
        new Thread(new EssgSaveTask(this)).start();
    }
    
    /**
     * Has to run after buildPages, since it reads the last entry of pages. It sets the result
     * title and report.label, then the "yes" info text for average 1 and the "no" text for
     * anything else.
     */
    final void showResult() {
        if (report != null) {
            View resultView = pages.get(pages.size() - 1);
            TextView resultTitleTextView= (TextView) resultView.findViewById(R.id.txt_title);
            TextView resultTextView= (TextView) resultView.findViewById(R.id.txt_result);
            TextView infoTextView= (TextView) resultView.findViewById(R.id.txt_info);
            
            resultTitleTextView.setText(getResources().getString(R.string.dia_essg_result_title));
            resultTextView.setText(report.label);
            if (report.average == 1) {
                infoTextView.setText(getResources().getString(R.string.dia_essg_result_info_yes));
            } else {
                infoTextView.setText(getResources().getString(R.string.dia_essg_result_info_no));
            }
        }
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()) {
            case R.id.btn_quit_bottom:  // 退出
                Intent mainPageIntent = new Intent(this, MainActivity.class);
                // CLEAR_TOP closes the activities above an existing MainActivity in the task. No
                // finish call is made here.
                mainPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainPageIntent);
                break;
                
            case R.id.btn_right_bottom: // 下一步或提交
                if (step < pages.size() - 1) {
                    // 有效性检查
                    if (validateStep()) {
                        if (step == pages.size() - 2) { // 最后一题，提交数据并显示结果
                            submitData();
                        } else {
                            // 第1题首个选中项编号为2时跳到第7页
                            if (step == 1) {
                                // questions.get(step-1) here is questions.get(0), the first
                                // question. The loop stops at the first option with status 1,
                                // whatever its id. Example: with id 2 selected at step 1, Next
                                // sets step to 7 and skips pages 2 to 6. With another id selected,
                                // step becomes 2.
                                for (DataPoint p:questions.get(step-1).options) {
                                    if (p.status == 1) {
                                        if (p.id == 2) {
                                            step = 7;
                                            updateButtons();
                                            pagerView.setCurrentItem(step, true);
                                            return;
                                        }
                                        break;
                                    }
                                }
                            }
                            step += 1;
                            updateButtons();
                            pagerView.setCurrentItem(step, true);
                        }
                    }
                } else {    // 结果页
                    // Any nonzero average opens the assessment intro and closes this screen
                    // through finishSelf(false); zero calls finish().
                    if (report.average != 0) {    // 阳性，进入评估
                        Intent assessIntent = new Intent(this, AssAsdasAboutActivity.class);
                        startActivity(assessIntent);
                        finishSelf(false);
                    } else {    // 阴性点知道了
                        finish();
                    }
                }
                break;
                
            case R.id.btn_middle_bottom:    // 上一步
                if (step > 0) {
                    // From the result page the middle button switches to DiaAsasActivity and
                    // closes this screen.
                    if (step == pages.size() - 1) {
                        Intent diaASIntent = new Intent(this, DiaAsasActivity.class);
                        startActivity(diaASIntent);
                        finishSelf(false);
                    } else {
                        // 第1题首个选中项编号为2时直接回到第1页
                        if (step == 7) {
                            // Mirror of the forward jump: from page 7, if the first question's
                            // first selected option still has id 2, Back goes to page 1. Otherwise
                            // it goes to page 6.
                            for (DataPoint p:questions.get(0).options) {
                                if (p.status == 1) {
                                    if (p.id == 2) {
                                        step = 1;
                                        updateButtons();
                                        pagerView.setCurrentItem(step, true);
                                        return;
                                     }
                                    break;
                                }
                            }
                        }
                        step -= 1;
                        updateButtons();
                        pagerView.setCurrentItem(step, true);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * The middle button starts hidden to match page 0. On a first start questions come from
     * SpondyloarthritisEvaluator. After recreation, questions, step and report are read from the
     * bundle, and report stays null when its key was never saved. buildPages must run before
     * updateButtons, because the labels depend on pages.size().
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis_operation);
        
        quitButton = (Button) this.findViewById(R.id.btn_quit_bottom);
        quitButton.setOnClickListener(this);
        quitButton.setBackgroundResource(R.drawable.style_topbtn_menu);
        middleButton = (Button) this.findViewById(R.id.btn_middle_bottom);
        middleButton.setOnClickListener(this);
        middleButton.setVisibility(View.INVISIBLE);
        rightButton = (Button) this.findViewById(R.id.btn_right_bottom);
        rightButton.setOnClickListener(this);
        
        middleButton.setText(getResources().getString(R.string.btn_last));
        rightButton.setText(getResources().getString(R.string.btn_next));
        
        pagerView = (CustomPagerView) this.findViewById(R.id.pagerview_dia);
        pagerView.setCanScroll(false);  // 题目页不允许翻页，只能点按钮
        
        typeIcon = (ImageView) this.findViewById(R.id.icon_type);
        typeIcon.setVisibility(View.VISIBLE);
        typeIcon.setImageResource(R.drawable.icon_diagnosis);
        
        titleView = (TextView) this.findViewById(R.id.txt_title);
        
        if (savedInstanceState == null) {
            questions = SpondyloarthritisEvaluator.createQuestions();
        } else {
            questions = (ArrayList<Question>) savedInstanceState.getSerializable("question_list");
            step = savedInstanceState.getInt("step", 0);
            report = (ChartData) savedInstanceState.getSerializable("userdiagnosisreport_info");
        }
        // Rebuilding from the restored Question objects brings back the entered numbers in the
        // number fields.
        buildPages();
        
        updateButtons();
        updateTitle();
        // The adapter is set only once pages is complete.
        pagerAdapter = new EssgPagerAdapter(this);
        pagerView.setAdapter(pagerAdapter);
        pagerView.setOnPageChangeListener(new EssgPageChangeListener(this));
    }

    /**
     * Stores the answer-carrying questions, step and, only when present, report, under the same
     * keys onCreate reads.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable("question_list", questions);
        savedInstanceState.putInt("step", step);
        if (report != null) {
            savedInstanceState.putSerializable("userdiagnosisreport_info", report);
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows Back, so only the on-screen buttons leave this screen. Other keys get the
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
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
