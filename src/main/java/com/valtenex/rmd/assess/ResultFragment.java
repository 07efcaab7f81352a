/*
 * Displays an assessment result: a tag text and a list served by AnswerListAdapter. setReport may
 * be called before or after the view exists; the report is stored in both cases and applied to the
 * views once they are created. The report is saved in and restored from the instance state, and
 * the answers list is rebuilt by GoutAssessment.buildQuestions on each onCreate.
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
import com.valtenex.rmd.assessment.GoutAssessment;
import com.valtenex.rmd.model.EvaluateResult;

import java.util.ArrayList;

public class ResultFragment extends BaseFragment {

    private TextView resultText;
    private ListView resultList;
    private View rootView;
    /**
     * Package-visible, so the list adapter can reach it through its owner.
     */
    ArrayList answers;

    EvaluateResult report = null;

    private void initViews(View view) {
        resultList = (ListView)view.findViewById(R.id.list_answer);
        AnswerListAdapter adapter = new AnswerListAdapter(this, view.getContext());
        resultList.setAdapter(adapter);

        resultText = (TextView)view.findViewById(R.id.txt_gout_result);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.page_assgout_result, null);
        initViews(rootView);

        // Applies a report set before the view existed, or restored from saved state.
        setReport(report);

        return rootView;
    }

    public void setReport(EvaluateResult newReport) {
        report = newReport;

        if (report != null) {

            // Without a view the report is only stored; onCreateView shows it later. A null report
            // leaves the current views unchanged.
            if (rootView != null) {
                resultText.setText(report.tag);
                AnswerListAdapter adapter = (AnswerListAdapter)resultList.getAdapter();
                // The cast holds because initViews always sets an AnswerListAdapter on this list.
                adapter.refresh();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Rebuilt on every creation rather than saved, so it is never restored from instance
        // state.
        answers = GoutAssessment.buildQuestions();

        if (savedInstanceState != null) {
            // Restores a report shown before recreation; it is only present if one was set when
            // state was saved.
            report = (EvaluateResult)savedInstanceState.getSerializable("userevaluatereport_info");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (report != null) {
            outState.putSerializable("userevaluatereport_info", report);
        }
    }
}
