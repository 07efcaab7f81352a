/*
 * Runs when activity.step is 7, 11 or 12 and pages exist. It caps the number in that page's field
 * at the first option's count and stores the accepted value in that option's ratio.
 */
package com.valtenex.rmd.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

class DiaSleTextWatcher implements TextWatcher{
	private final DiaSleActivity activity;
	
	DiaSleTextWatcher(DiaSleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable edit) {
		//输入数值要校正上限
		if((activity.step == 7 || activity.step == 11 || activity.step == 12) 
				 && activity.pages.size() > 0){
			EditText editNumber = (EditText)((View)activity.pages.get(activity.step)).findViewById(R.id.edit_number);
			// The number field must carry its question index as an Integer tag. That tag picks
			// which question's first option is updated.
			int questionIndex = (Integer)editNumber.getTag();
			String content = editNumber.getText().toString().trim();
			// Empty or non-numeric text leaves ratio unchanged. For a count of 10, input 15 resets
			// the text to the count and stores 10, while input 8 stores 8.
			if(!TextUtils.isEmpty(content)){
				double inputNumber;
				try{
					inputNumber = Double.valueOf(content);
				}catch(NumberFormatException e){
					return;
				}
				Question question = activity.questions.get(questionIndex);
				if(question.options!=null && question.options.size()>0){
					DataPoint dataPoint = question.options.get(0);
					if(inputNumber > dataPoint.count){
						editNumber.setText(String.valueOf(dataPoint.count));
						dataPoint.ratio = dataPoint.count;
					}else{
						dataPoint.ratio = inputNumber;
					}
				}
			}
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
