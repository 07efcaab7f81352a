/*
 * Runs a paged questionnaire: an about page, one page per Question from
 * AxialSpondyloarthritisEvaluator, then a result page, all inflated at once into pages and shown
 * in a pager that cannot be swiped. The step field is the only cursor into pages; onClick moves
 * it, updateButtons relabels the bottom buttons for it, and the Question objects carry the answers
 * that validateStep checks. Next on the last question page hands the work to an AsasSaveTask on a
 * new thread instead of advancing. The result page and its buttons read report, so report must be
 * set before step reaches the last page. From there the user goes on to the assessment intro,
 * closes the screen, or switches to DiaEssgActivity.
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
import com.valtenex.rmd.assessment.AxialSpondyloarthritisEvaluator;
import com.valtenex.rmd.model.ChartData;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.widget.CustomPagerView;

import java.util.ArrayList;

/**
 * Page layout: index 0 is the about page, question i (0-based) is page i+1, and the result page is
 * pages.size()-1. The last question is therefore pages.size()-2, which both updateButtons and
 * onClick use as the submit point.
 */
@SuppressLint("InflateParams")
public class DiaAsasActivity extends BaseActivity implements View.OnClickListener {
    
    private ImageView typeIcon;
    private TextView titleView;
    CustomPagerView pagerView;
    private AsasPagerAdapter pagerAdapter;
    private Button quitButton, middleButton, rightButton;
    
    /**
     * The handler is bound to this activity. Like pagerView, step, pages, questions and report, it
     * has package access, so helper classes in this package that are given the activity can reach
     * it.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new AsasHandler(this);
    
    /**
     * Index into pages of the page being shown. Each navigation branch in onClick assigns it
     * before passing it to pagerView.setCurrentItem.
     */
    int step = 0;

    ArrayList<View> pages = new ArrayList<View>();

    /**
     * validateStep reads the answers from these objects: option status for choices and
     * options[0].ratio for numbers. buildPages reads them back too, which is why
     * onSaveInstanceState saves the whole list.
     */
    ArrayList<Question> questions;
    
    /**
     * Null until it is set outside the shown methods or restored from saved state. Its average
     * decides the result labels and the result-page navigation.
     */
    ChartData report = null;

    /**
     * On the result page the middle button offers the other questionnaire, and the right button
     * reads "assess" when report.average is 1 and "know" otherwise; report is dereferenced here,
     * so it must not be null. On earlier pages the middle button is hidden on the about page and
     * reads "last" elsewhere, and the right button reads "submit" on pages.size()-2. Example with
     * 3 questions (5 pages): step 0 gives hidden/next, step 3 gives last/submit, step 4 gives the
     * result labels.
     */
    final void updateButtons() {
        if (step == pages.size()-1) {
            middleButton.setVisibility(View.VISIBLE);
            middleButton.setText(getResources().getString(R.string.dia_essg_btn_title));
            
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
     * Maps step to a title string: 0 gives the about title, 1 to 20 each have their own step
     * string, and any larger step falls to the result title.
     */
    final void updateTitle() {
        switch (step) {
            case 0:
                titleView.setText(getResources().getString(R.string.dia_asas_title));
                break;
                
            case 1:
                titleView.setText(getResources().getString(R.string.dia_asas_step_1));
                break;
                
            case 2:
                titleView.setText(getResources().getString(R.string.dia_asas_step_2));
                break;
                
            case 3:
                titleView.setText(getResources().getString(R.string.dia_asas_step_3));
                break;
                
            case 4:
                titleView.setText(getResources().getString(R.string.dia_asas_step_4));
                break;
                
            case 5:
                titleView.setText(getResources().getString(R.string.dia_asas_step_5));
                break;
                
            case 6:
                titleView.setText(getResources().getString(R.string.dia_asas_step_6));
                break;
                
            case 7:
                titleView.setText(getResources().getString(R.string.dia_asas_step_7));
                break;
                
            case 8:
                titleView.setText(getResources().getString(R.string.dia_asas_step_8));
                break;
                
            case 9:
                titleView.setText(getResources().getString(R.string.dia_asas_step_9));
                break;
                
            case 10:
                titleView.setText(getResources().getString(R.string.dia_asas_step_10));
                break;
                
            case 11:
                titleView.setText(getResources().getString(R.string.dia_asas_step_11));
                break;
                
            case 12:
                titleView.setText(getResources().getString(R.string.dia_asas_step_12));
                break;
                
            case 13:
                titleView.setText(getResources().getString(R.string.dia_asas_step_13));
                break;
                
            case 14:
                titleView.setText(getResources().getString(R.string.dia_asas_step_14));
                break;
                
            case 15:
                titleView.setText(getResources().getString(R.string.dia_asas_step_15));
                break;
                
            case 16:
                titleView.setText(getResources().getString(R.string.dia_asas_step_16));
                break;
                
            case 17:
                titleView.setText(getResources().getString(R.string.dia_asas_step_17));
                break;
                
            case 18:
                titleView.setText(getResources().getString(R.string.dia_asas_step_18));
                break;
                
            case 19:
                titleView.setText(getResources().getString(R.string.dia_asas_step_19));
                break;
                
            case 20:
                titleView.setText(getResources().getString(R.string.dia_asas_step_20));
                break;
                
            default:
                titleView.setText(getResources().getString(R.string.dia_result));
                break;
       }
    }
    
    /**
     * Expects questions to be set and pages to be empty. It appends the about page, one page per
     * question in list order, and then the result page. The counter c is the 0-based question
     * index. It is set as the tag of each page's EditText or ListView, and it is handed to the
     * option adapter.
     */
    private void buildPages() {
        LayoutInflater inflater = LayoutInflater.from(this);
        pages.add(inflater.inflate(R.layout.page_diaasas_about, null));
        int c = 0;
        for (Question q:questions) {
            if (q.type == 5) { // 输入数值型题目
                View view = inflater.inflate(R.layout.page_diagnosis_writenumber, null);
                TextView questionTitleTextView = (TextView) view.findViewById(R.id.txt_question_title);
                TextView unitTextView = (TextView) view.findViewById(R.id.txt_unit);
                EditText quentionEdit = (EditText) view.findViewById(R.id.edit_number);
                quentionEdit.setTag(c);
                quentionEdit.setCursorVisible(false);
                quentionEdit.setOnTouchListener(new AsasEditTouchListener(this));
                quentionEdit.setOnEditorActionListener(new AsasEditorActionListener(this));
                quentionEdit.addTextChangedListener(new AsasNumberTextWatcher(this));
                
                questionTitleTextView.setText(q.title);
                // The field is prefilled only when the first option's ratio is positive. Because
                // of "%.0f", 37.6 shows as "38", while a ratio of 0 leaves the field empty, the
                // same case that validateStep rejects. That option's label becomes the unit text.
                if ((q.options != null)&&(q.options.size()>0)) {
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
                // Every question type other than 5 gets this selection page, not only type 4.
                View view = inflater.inflate(R.layout.page_diagnosis_verselect, null);
                TextView questionTitle = (TextView) view.findViewById(R.id.txt_question_title);
                ListView optionListView = (ListView) view.findViewById(R.id.list_option);
                optionListView.setTag(c);
                // setSelectedIndex receives the question index c here.
                AsasOptionAdapter optionAdapter = new AsasOptionAdapter(this, this);
                optionAdapter.setSelectedIndex(c);
                optionListView.setAdapter(optionAdapter);
                optionListView.setOnItemClickListener(new AsasOptionClickListener(this));
                ImageView imageView = (ImageView) view.findViewById(R.id.img_info);
                ImageView imageViewFrame = (ImageView) view.findViewById(R.id.img_info_frame);
                
                questionTitle.setText(q.title);
                // Only question id 65 shows the picture and its frame. The rest hide both with
                // GONE, so the views take no layout space.
                if (q.id == 65) { // 显示图片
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
        // The result page is inflated last so that it sits at pages.size()-1. showResult then
        // fills it at once when onCreate restored a report; with report null it does nothing.
        pages.add(inflater.inflate(R.layout.page_diagnosis_result, null));
        showResult();
    }
    
    /**
     * Returns whether Next may leave page step, and shows a toast when it may not. Page step maps
     * to questions.get(step-1). Type 4 needs at least one option with status 1, and type 5 needs
     * options[0].ratio > 0, so an entered 0 counts as blank. Other types, the about page and the
     * result page (where step-1 equals questions.size()) all pass.
     */
    private boolean validateStep() {
        if (step == 0) { // 关于页
            return true;
        } else {
            if (step-1 < questions.size()) {
                Question q = questions.get(step-1);
                if (q.type == 4) { // 选择题目
                    // For type 4 questions, options is iterated without a null check, so it has to
                    // be non-null.
                    for (DataPoint p:q.options) { // 已选择某个选项
                        if (p.status == 1) {
                            return true;
                        }
                    }
                    showToast(getResources().getString(R.string.dia_error_noanswer_sel));
                    return false;
                } else if (q.type == 5) { // 输入数值型题目
                    if ((q.options != null)&&(q.options.size()>0)
                            &&(q.options.get(0).ratio > 0)) { // 答案不为空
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
     * Returns at once without changing step. The progress message is shown first, and AsasSaveTask
     * then runs on a new thread, off the UI thread.
     */
    private void submitData() {
        showProgressMessage("数据提交中，请稍等...");
        new Thread(new AsasSaveTask(this)).start();
    }
    
    /**
     * Reads the last entry of pages, so it must run after buildPages. It writes report.label as
     * the result text, and picks the "yes" info text for average 1 and the "no" text for any other
     * value.
     */
    final void showResult() {
        if (report != null) {
            View resultView = pages.get(pages.size() - 1);
            TextView resultTitleTextView= (TextView) resultView.findViewById(R.id.txt_title);
            TextView resultTextView= (TextView) resultView.findViewById(R.id.txt_result);
            TextView infoTextView= (TextView) resultView.findViewById(R.id.txt_info);
            
            resultTitleTextView.setText(getResources().getString(R.string.dia_asas_result_title));
            resultTextView.setText(report.label);
            if (report.average == 1) {
                infoTextView.setText(getResources().getString(R.string.dia_asas_result_info_yes));
            } else {
                infoTextView.setText(getResources().getString(R.string.dia_asas_result_info_no));
            }
        }
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()) {
            case R.id.btn_quit_bottom:  // 退出
                Intent mainPageIntent = new Intent(this, MainActivity.class);
                // If MainActivity is already in the task, CLEAR_TOP closes the activities above
                // it. This method calls no finish itself.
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
                            // 该题首个选中项编号为2时跳到第10页
                            if (step == 4) {
                                // The question is questions.get(3), the fourth one. Only the first
                                // option with status 1 counts, since break ends the loop after it
                                // whatever its id. Example: with id 2 selected at step 4, Next
                                // sets step to 10 and skips pages 5 to 9. With id 3 selected, it
                                // falls through and step becomes 5.
                                for (DataPoint p:questions.get(step-1).options) {
                                    if (p.status == 1) {
                                        if (p.id == 2) {
                                            step = 10;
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
                    // through finishSelf(false); a zero average just calls finish().
                    if (report.average != 0) {    // 阳性，进入评估
                        Intent assessIntent = new Intent(this, AssAsdasAboutActivity.class);
                        startActivity(assessIntent);
                        finishSelf(false);
                    } else {    // 阴性，点知道了
                        finish();
                    }
                }
                break;
                
            case R.id.btn_middle_bottom:    // 上一步
                if (step > 0) {
                    // On the result page this button leaves the questionnaire: it opens
                    // DiaEssgActivity and closes this one.
                    if (step == pages.size() - 1) {
                        Intent diaANIntent = new Intent(this, DiaEssgActivity.class);
                        startActivity(diaANIntent);
                        finishSelf(false);
                    } else {
                        // 第4题首个选中项编号为2时直接回到第4页
                        if (step == 10) {
                            // Mirrors the forward jump by rereading the fourth question's current
                            // answer. If its first selected option has id 2, Back from page 10
                            // returns to page 4. Otherwise it steps back to page 9.
                            for (DataPoint p:questions.get(3).options) {
                                if (p.status == 1) {
                                    if (p.id == 2) {
                                        step = 4;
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
     * The middle button starts hidden, matching the about page at step 0. A first start creates
     * fresh questions. After recreation, questions, step and report come from the bundle, and
     * report is null when it was not saved because getSerializable returns null for a missing key.
     * buildPages must come before updateButtons, which compares step with pages.size().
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
            questions = AxialSpondyloarthritisEvaluator.createQuestions();
        } else {
            questions = (ArrayList<Question>) savedInstanceState.getSerializable("question_list");
            step = savedInstanceState.getInt("step", 0);
            report = (ChartData) savedInstanceState.getSerializable("userdiagnosisreport_info");
        }
        // Pages are rebuilt from the restored Question objects, so number fields come back
        // prefilled from the saved ratios.
        buildPages();
        
        updateButtons();
        updateTitle();
        // The adapter is created only after pages is complete and the labels are set.
        pagerAdapter = new AsasPagerAdapter(this);
        pagerView.setAdapter(pagerAdapter);
        pagerView.setOnPageChangeListener(new AsasPageChangeListener(this));
    }

    /**
     * Saves the answers (held inside questions), step and, only when present, report, under the
     * keys onCreate reads back.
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
        // Consumes Back, so the screen can only be left through the on-screen buttons. Other keys
        // get the default handling.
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
