/*
 * Opens GoodsInfoDetailActivity for the tapped doctor row, first storing that DoctorInfo in the
 * activity's userDoctorInfo field.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.DoctorInfo;

/**
 * 处理点击List中的每项的单击事件
 */
class GoodsInfoItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsInfoActivity activity;

    GoodsInfoItemClickListener(GoodsInfoActivity act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
        activity.userDoctorInfo = (DoctorInfo) activity.goodsList.get(pos);

        Bundle bundle = new Bundle();
        // The doctor travels to the detail screen as a serializable extra under the key
        // "user_doctor_info".
        bundle.putSerializable("user_doctor_info", activity.userDoctorInfo);

        Intent intent = new Intent(activity, GoodsInfoDetailActivity.class);
        intent.putExtras(bundle);
        // Started for a result with request code 1, so the returning result reaches
        // GoodsInfoActivity tagged with that code.
        activity.startActivityForResult(intent, 1);

    }

}
