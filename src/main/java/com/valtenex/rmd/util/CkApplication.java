package com.valtenex.rmd.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import app.core.App;

import com.tencent.android.tpush.XGPushConfig;

/**
 * Application subclass that keeps the single instance, starts the sync poller and registers the
 * exit and update receivers.
 */
public class CkApplication extends App
{
	private static CkApplication instance2 = null;

	/**
	 * 返回全局的应用实例
	 */
	public static Context isAppForeground() {
		// Returns the instance set in onCreate and throws if called before then.
		if (instance2 != null)
			return instance2;

		throw new RuntimeException("请在AndroidManifest.xml中配置MyApplication");
	}
	
	public static CkApplication initScreenMetrics() {
		if (instance2 != null)
			return instance2;

		throw new RuntimeException("请在AndroidManifest.xml中配置MyApplication");
	}

    final boolean isForeground()
    {   ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is inspected. The result is true when its base activity belongs to
        // this package.
        for (ActivityManager.RunningTaskInfo rti : mActivityManager.getRunningTasks(1))
        {   if(getPackageName().equalsIgnoreCase(rti.baseActivity.getPackageName()))
            {
                return true;
            }
        }

        return false;
    }

    private BroadcastReceiver exitReceiver2 = new ExitAppReceiver(this);
    public static void exitApp()
    {   //停止计时器
        // Requires onCreate to have run, since instance2 and pollTimer are used unchecked. The
        // broadcast reaches exitReceiver2, registered in onCreate.
        instance2.pollTimer.stop();
        if (instance2.pushClient != null)
        {   instance2.pushClient.stop();
            instance2.pushClient = null;
        }
        Intent intent = new Intent("com.valtenex.rmd.activity.action_exit_app");
        instance2.sendBroadcast(intent);
    }

    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new ShutdownHandler(this);

    public SyncManager pollTimer = null;
    public CountdownTimer pushClient = null;

    private PlaceholderReceiver updateReceiver;
	@Override
	public void onCreate()
	{   super.onCreate();
		instance2 = this;

        pollTimer = new SyncManager();
        pollTimer.start(10000);

        //关闭XGPush的调试日志输出
		XGPushConfig.enableDebug(this, false);

        updateReceiver = new PlaceholderReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.qq.xgdemo.activity.UPDATE_LISTVIEW");
		registerReceiver(updateReceiver, filter);

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("com.valtenex.rmd.activity.action_exit_app");
        registerReceiver(exitReceiver2, filter2);
	}

    /**
     * Created lazily, so repeated calls start only one client. exitApp clears it, so a later call
     * creates a fresh one.
     */
    public void startPushClient()
    {   if (pushClient==null)
        {   pushClient = new CountdownTimer(uiHandler);
            pushClient.start();
        }
    }

	@Override
	public void onTerminate()
	{   if (pollTimer != null)
	    {   pollTimer.releaseAll();
        }
		unregisterReceiver(exitReceiver2);

        super.onTerminate();
	}

}
