/*
 * Shows two number questions on one page, labelled C3 and C4, each with a title, an editable
 * number and a unit taken from its first option. newInstance stores both questions as arguments,
 * onCreate reads them back, and onCreateView binds the views, attaches four listeners per field
 * and then fills the fields. The fields and the question options are tied together: the listeners
 * write every accepted value into the first option's ratio, which fillQuestion reads to choose the
 * initial text.
 */
package com.valtenex.rmd.assess;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

public class NumberComplementFragment extends BaseFragment {

    /**
     * Either question may be null when arguments are missing; fillQuestion then leaves that half
     * of the page unfilled.
     */
    private Question questionC3, questionC4;
    private TextView titleTextC3, titleTextC4;
    private TextView unitTextC3, unitTextC4;
    private EditText numberEditC3, numberEditC4;
    private View rootView;

    /**
     * Fallback text for a field whose stored ratio is not positive. It is only ever set from saved
     * state here, so on a first launch it is null.
     */
    private String checkNormC3, checkNormC4;

    /**
     * Use this factory so the questions survive recreation through the argument bundle; both are
     * stored as Serializable.
     */
    public static NumberComplementFragment newInstance(Question questionInfoC3, Question questionInfoC4) {
        NumberComplementFragment f = new NumberComplementFragment();
        Bundle args = new Bundle();
        args.putSerializable("question_info_c3", questionInfoC3);
        args.putSerializable("question_info_c4", questionInfoC4);

        f.setArguments(args);
        return f;
    }

    private void bindViews(View view) {
        titleTextC3 = (TextView)view.findViewById(R.id.txt_question_title_c3);
        unitTextC3 = (TextView)view.findViewById(R.id.txt_unit_c3);
        numberEditC3 = (EditText)view.findViewById(R.id.edit_number_c3);
        numberEditC3.setCursorVisible(false);
        // Listeners are attached before fillAll runs, so the initial setText already passes
        // through the text watcher and the cap.
        bindTextWatchers(questionC3, numberEditC3);

        titleTextC4 = (TextView)view.findViewById(R.id.txt_question_title_c4);
        unitTextC4 = (TextView)view.findViewById(R.id.txt_unit_c4);
        numberEditC4 = (EditText)view.findViewById(R.id.edit_number_c4);
        numberEditC4.setCursorVisible(false);
        bindTextWatchers(questionC4, numberEditC4);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindTextWatchers(Question question, EditText editText) {
        // The touch listener shows the cursor, the focus and Done listeners enforce the floor and
        // hide the cursor, and the text watcher enforces the ceiling and writes ratio.
        editText.setOnTouchListener(new NumberComplementTouchListener(this, editText));
        editText.setOnFocusChangeListener(new NumberComplementFocusListener(this, editText, question));
        editText.setOnEditorActionListener(new ComplementEditorListener(this, editText, question));
        editText.addTextChangedListener(new NumberComplementTextWatcher(this, editText, question));
    }

    private void fillQuestion(Question questionInfo, TextView titleText, EditText numberEdit,
            TextView unitText, String checkNorm) {
        // A null question, or one without options, leaves its views as inflated and skips the unit
        // text.
        if (questionInfo != null) {
            titleText.setText(questionInfo.title);
            if (questionInfo.options != null && questionInfo.options.size() > 0) {
                DataPoint p = questionInfo.options.get(0);

                // A positive ratio shows two decimals, so 1.5 shows as "1.50". Zero or less falls
                // back to checkNorm. Either setText fires NumberComplementTextWatcher, which writes the
                // parsed text back into ratio.
                if (p.ratio > 0) {
                    numberEdit.setText(String.format("%.2f", p.ratio));
                } else {
                    // A null checkNorm shows as an empty field, which the text watcher turns into
                    // ratio 0.
                    numberEdit.setText(checkNorm);
                }
                unitText.setText(p.label);
            }
        }
    }

    private void fillAll(String checkNormC3, String checkNormC4) {
        fillQuestion(questionC3, titleTextC3, numberEditC3, unitTextC3, checkNormC3);
        fillQuestion(questionC4, titleTextC4, numberEditC4, unitTextC4, checkNormC4);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.page_egfr_write_number_complement, null);
        // bindViews must precede fillAll: fillAll writes into the views it looks up, and the
        // listeners it attaches must already be in place to process that first text.
        bindViews(rootView);
        fillAll(checkNormC3, checkNormC4);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read here, before onCreateView runs, so the questions are set when the
        // views are bound.
        Bundle args = getArguments();
        if (args != null) {
            questionC3 = (Question)args.getSerializable("question_info_c3");
            questionC4 = (Question)args.getSerializable("question_info_c4");
        }

        // Keys are absent when the value was empty at save time, so getString leaves the field
        // null in that case.
        if (savedInstanceState != null) {
            checkNormC3 = savedInstanceState.getString("checknorm_info_c3");
            checkNormC4 = savedInstanceState.getString("checknorm_info_c4");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Empty values are not saved; onCreate then restores null for that field.
        if (!TextUtils.isEmpty(checkNormC3)) {
            outState.putString("checknorm_info_c3", checkNormC3);
        }

        if (!TextUtils.isEmpty(checkNormC4)) {
            outState.putString("checknorm_info_c4", checkNormC4);
        }
    }
}
