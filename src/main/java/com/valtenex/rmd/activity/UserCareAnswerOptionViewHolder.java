/*
 * Caches the text and background views of one answer option row for UserCareAnswerOptionAdapter,
 * and keeps that adapter.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.TextView;

class UserCareAnswerOptionViewHolder
{
    TextView nameView;
    View optionLayout;
    final UserCareAnswerOptionAdapter adapter;
    
    UserCareAnswerOptionViewHolder(UserCareAnswerOptionAdapter adapter)
    {
        this.adapter = adapter;
    }
}
