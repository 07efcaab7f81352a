/*
 * Shows one number question with title, editable value and unit, and binds the value to the ratio
 * of its first option. onCreate reads the question from arguments, onCreateView binds the views
 * and listeners and then fills them, and setInputText lets a caller supply fallback text at any
 * time. The Single* listeners attached to the field apply the ceiling on each edit, the floor on
 * Done and on focus changes, and write the accepted value back into ratio.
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

public class NumberFragment extends BaseFragment {

    /**
     * Package-visible because the Single* listeners read it through their owner field.
     */
    Question question;
    private TextView titleText;
    private TextView unitText;
    private EditText numberEdit;
    private View rootView;

    /**
     * Text shown when no positive ratio is stored; it can be set by setInputText or restored from
     * saved state.
     */
    private String checkNorm = "";


    /**
     * Requires question and the views to be set, so it runs only after onCreate and initViews.
     */
    private void bindQuestion() {
        titleText.setText(question.title);

        if (question.options != null && question.options.size() > 0) {
            DataPoint point = question.options.get(0);

            if (point.ratio > 0) {
                // question 133 (weight) is shown with one decimal place
                if (question.id == 133) {
                    // The setText calls fire SingleTextWatcher, which stores the shown value back
                    // as ratio. With "%.0f", 7.6 shows as "8" and ratio becomes 8 unless capped.
                    // Question 133 keeps "7.6".
                    numberEdit.setText(String.format("%.1f", point.ratio));
                } else {
                    numberEdit.setText(String.format("%.0f", point.ratio));
                }
            } else {
                // No positive stored value, so the fallback text is shown; the watcher then stores
                // its parsed value, or 0.
                numberEdit.setText(checkNorm);
            }

            unitText.setText(point.label);
        }
    }

    public static NumberFragment newInstance(Question questionInfo) {
        NumberFragment f = new NumberFragment();

        Bundle args = new Bundle();
        args.putSerializable("question_info", questionInfo);
        f.setArguments(args);

        return f;
    }

    private void initViews(View view) {
        titleText = (TextView)view.findViewById(R.id.txt_question_title);
        unitText = (TextView)view.findViewById(R.id.txt_unit);
        numberEdit = (EditText)view.findViewById(R.id.edit_number);
        numberEdit.setCursorVisible(false);
        // Listeners are attached here, before bindQuestion sets the first text, so that text is
        // already capped and stored.
        bindTextWatchers(numberEdit);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindTextWatchers(EditText editText) {
        editText.setOnTouchListener(new SingleTouchListener(this, editText));
        editText.setOnFocusChangeListener(new SingleFocusListener(this, editText));
        editText.setOnEditorActionListener(new SingleEditorListener(this, editText));
        editText.addTextChangedListener(new SingleTextWatcher(this, editText));
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.page_egfr_write_number, null);
        initViews(rootView);
        // Must follow initViews, since it writes into the views initViews looks up.
        bindQuestion();
        return rootView;
    }

    /**
     * Can be called before or after the view exists. Without a view, the value is kept and shown
     * by bindQuestion, but only if the stored ratio is not positive.
     */
    public void setInputText(String v) {
        // set directly
        checkNorm = v;

        if (rootView != null) {
            // The text watcher fires on this setText and updates ratio from the new text.
            numberEdit.setText(checkNorm);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            question = (Question)args.getSerializable("question_info");
        }

        if (savedInstanceState != null) {
            // getString returns null when the key was not saved, which happens when checkNorm was
            // empty.
            checkNorm = savedInstanceState.getString("checknorm_info");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // An empty value is not saved, so a restored fragment starts with checkNorm null.
        if (!TextUtils.isEmpty(checkNorm)) {
            outState.putString("checknorm_info", checkNorm);
        }
    }
}
