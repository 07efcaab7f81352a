package com.valtenex.rmd.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息透传的接收器
 */
public class MyXGPushReceiver extends XGPushBaseReceiver
{

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName)
	{   if (context != null)
		{   String text = (errorCode == XGPushBaseReceiver.SUCCESS) ?
                ("\"" + tagName + "\"删除成功") : ("\"" + tagName + "\"删除失败,错误码：" + errorCode);
		    Log.d("TPushReceiver", text);
		}
	}

	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult result)
	{   if (context == null || result == null)
			return;

		// Expected custom content is {"userinfo":{"jump_type":int,"jump_id":int}}. A missing or
		// non-integer field throws JSONException, which is logged, and no broadcast is sent. The
		// notification's title and content go along for the push dialog.
		String customJson = result.getCustomContent();
		if (customJson != null && customJson.length() != 0)
        {   try {
                JSONObject obj = new JSONObject(customJson);
                JSONObject userInfo = obj.getJSONObject("userinfo");
                //跳到目标页面的类型
                int jumpType = userInfo.getInt("jump_type");
                int jumpId = userInfo.getInt("jump_id");
                //广播推送的跳转数据
                Intent intent = new Intent("com.cinkat.rmd.get_push_data");
                intent.putExtra("jump_type", jumpType);
                intent.putExtra("jump_id", jumpId);
                intent.putExtra("jump_title", result.getTitle());
                intent.putExtra("jump_content", result.getContent());
                // Sent through the application instance, which throws if the application has not
                // been created.
                CkApplication.isAppForeground().sendBroadcast(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
		}
	}

	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult result)
	{
	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult result)
	{
		// Registration results are only logged.
		if (context == null || result == null)
			return;
		
		String text = "";
		if (errorCode == XGPushBaseReceiver.SUCCESS)
        {   text = result + "" + "注册成功";
			result.getToken();
		}
		else
			text = result + "" + "注册失败，错误码：" + errorCode;
        Log.d("TPushReceiver", text);
	}

	@Override
	public void onSetTagResult(Context context, int errCode, String tagName) {
		if (context == null)
			return;

        String text = (errCode == XGPushBaseReceiver.SUCCESS) ?
                ("\"" + tagName + "\"设置成功") : ("\"" + tagName + "\"设置失败,错误码：" + errCode);
		Log.d("TPushReceiver", text);
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message)
	{
        String text = "通知:" + message.getContent();

		// 获取自定义key-value
		String customJson = message.getCustomContent();
		if (customJson != null && customJson.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customJson);
				// Only the "key" entry of the custom content is read, and only for logging. A
				// malformed payload is logged and the toast is still shown.
				if (!obj.isNull("key")) {
					String value = obj.getString("key");
					Log.d("TPushReceiver", "get custom value:" + value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
        Log.d("TPushReceiver", text);
        // Every pass-through text message is shown as a short toast, prefixed with "通知:".
        showToast(context, text);
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null)
			return;
		
        String text = (errorCode == XGPushBaseReceiver.SUCCESS) ?
                "反注册成功" : "反注册失败" + errorCode;
        Log.d("TPushReceiver", text);
	}
	
	
	private void showToast(Context context, final String msg)
    {	Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

}
