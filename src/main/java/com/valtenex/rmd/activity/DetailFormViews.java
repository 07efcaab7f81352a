/*
 * Holds references to the views of one detail form row for CheckReportAdapter. These are two edit,
 * label and value groups, a separate input field, four divider views and extra label and value
 * texts.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

class DetailFormViews {
    final CheckReportAdapter controller;
    TextView titleText;
    ImageView arrowIcon;
    EditText editOne;
    TextView labelOne;
    TextView valueOne;

    EditText editTwo;
    TextView labelTwo;
    TextView valueTwo;

    EditText inputField;

    View topDivider;
    View bottomDivider;
    View rowDivider;
    View footerDivider;

    TextView labelThree;
    TextView valueThree;
    TextView valueFour;

    DetailFormViews(CheckReportAdapter controller) {
        this.controller = controller;
    }
}
