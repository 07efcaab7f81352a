/*
 * Shows one message, given in the intent or restored from saved state, with its send time, sender
 * and content. The buy button appears only when thirdType is "1" or "2". Pressing it submits the
 * user id and the message's thirdValue through a BookRequest that is created on first use and
 * cancelled in onDestroy.
 */
package com.valtenex.rmd.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.BookRequest;
import com.valtenex.rmd.model.UserMessage;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.util.DateFormatUtils;

/**
 * 消息详细Activity
 */
public class MessageDetailActivity extends BaseActivity implements View.OnClickListener {

    private Button leftButton = null;
    // 下单按钮
    private Button buyButton = null;

    // 当前显示的消息
    UserMessage message;
    // 发送时间
    private TextView dateView;
    // 发送人
    private TextView fromView;
    // 消息内容
    private TextView contentView;

    /**
     * Created on the first purchase and reused, and kept so onDestroy can cancel a request that is
     * still running.
     */
    private BookRequest purchaseRequester;

    private void requestPurchase() {
        // Shows the progress message before the request is sent; the callback is built with this
        // activity.
        showProgressMessage(getString(R.string.oper_requesting_data));

        if (purchaseRequester == null) {
            purchaseRequester = new BookRequest();
        }
        purchaseRequester.submit(new MessageDoctorServerDetailCallback(this), String.valueOf(AppStatus.getUserId()), message.thirdValue);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_buy:
                requestPurchase();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // The message has to be read before the views below, which all read its fields.
            message = (UserMessage) getIntent().getSerializableExtra("message_info");
        } else {
            message = (UserMessage) savedInstanceState.getSerializable("message_info");
        }

        setContentView(R.layout.activity_messagedetail);

        ((TextView) findViewById(R.id.txt_title)).setText(getResources().getString(R.string.messagedetail_title));

        leftButton = (Button) findViewById(R.id.btn_left);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);

        dateView = (TextView) findViewById(R.id.txt_date);
        // sendTime is parsed and shown with the date and time down to seconds.
        dateView.setText(DateFormatUtils.formatDate(DateFormatUtils.parseDate(message.sendTime), "yyyy-MM-dd HH:mm:ss"));

        fromView = (TextView) findViewById(R.id.txt_from);
        // A fromId of 0 marks a system message; otherwise the doctor string is formatted with
        // fromName.
        fromView.setText(message.fromId == 0 ? getString(R.string.messagelist_from_system) : String.format(getString(R.string.messagelist_from_doctor), message.fromName));

        contentView = (TextView) findViewById(R.id.txt_content);
        contentView.setText(message.sendContent);

        buyButton = (Button) findViewById(R.id.btn_buy);
        // TextUtils.equals returns false for a null thirdType, so such messages keep the button
        // hidden.
        if (TextUtils.equals(message.thirdType, "1") || TextUtils.equals(message.thirdType, "2")) {
            buyButton.setVisibility(View.VISIBLE);
            buyButton.setOnClickListener(this);
        } else {
            buyButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (purchaseRequester != null) {
            purchaseRequester.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the message so onCreate can restore it after recreation.
        if (message != null) {
            outState.putSerializable("message_info", message);
        }

    }
}
