/*
 * Shows one question as a tappable list of options in which at most one can be selected.
 * newInstance puts the question into the arguments, onCreate and onCreateView read it back, and
 * initViews attaches an EgfrOptionAdapter plus an OptionItemClickListener that both work on this
 * fragment's questionInfo. Selection state lives in the options' status fields, not in the list
 * view.
 */
package com.valtenex.rmd.assess;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.Question;

public class SelectOptionFragment extends BaseFragment {

    private TextView titleText;
    private ListView optionList;
    /**
     * Package-visible because the adapter and click listener read its options through their owner.
     */
    Question questionInfo;

    private void loadQuestionInfo() {
        Bundle args = getArguments();
        // Reads the arguments without a null check, so the fragment must be built through
        // newInstance.
        questionInfo = (Question)args.getSerializable("question_info");
    }

    private void showTitle() {
        if (questionInfo != null) {
            titleText.setText(questionInfo.title);
        }
    }

    public static SelectOptionFragment newInstance(Question questionInfo) {
        SelectOptionFragment f = new SelectOptionFragment();
        Bundle args = new Bundle();
        args.putSerializable("question_info", questionInfo);
        f.setArguments(args);
        return f;
    }

    private void initViews(View view) {
        titleText = (TextView)view.findViewById(R.id.txt_question_title);
        optionList = (ListView)view.findViewById(R.id.list_option);
        // The click listener casts the list's adapter to EgfrOptionAdapter, so the adapter set
        // here must stay of that type.
        EgfrOptionAdapter adapter = new EgfrOptionAdapter(this, view.getContext());
        optionList.setAdapter(adapter);
        setListeners(optionList);
    }

    private void setListeners(ListView optionList) {
        optionList.setOnItemClickListener(new OptionItemClickListener(this));
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_egfr_select_list, null);
        // Runs before initViews so the adapter sees the question from its first getCount call.
        loadQuestionInfo();
        initViews(view);
        // Must follow initViews, which looks up titleText.
        showTitle();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Reading here lets questionInfo be available before the view is created.
            questionInfo = (Question)args.getSerializable("question_info");
        }
    }
}
