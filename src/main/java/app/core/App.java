/*
 * Holds process-wide state for the app. On startup it registers a receiver for an exit broadcast
 * and stores the application context and the default display's size and density in static fields
 * that other code reads. The receiver hands control to an exit thread, which calls isAppForeground
 * to decide when to end the process.
 */
package app.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.List;

public class App extends Application{

	public static Context appContext;
	public static float screenWidth;
	public static float screenHeight;
	public static float density;
	private static App instance = null;
	
	public static boolean exiting = false; 
	private BroadcastReceiver exitReceiver = new app.core.ExitReceiver(this);
	
	/**
	 * Checks only the single most recent task, and returns true when that task's base activity
	 * belongs to this package, compared without regard to case.
	 */
	boolean isAppForeground(){
		List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager)getSystemService(ACTIVITY_SERVICE)).getRunningTasks(1);
		
		for(ActivityManager.RunningTaskInfo taskInfo:runningTasks){
			if( getPackageName().equalsIgnoreCase( taskInfo.baseActivity.getPackageName() ) )
				return true;
		}
		return false;
	}
	
	private void initScreenMetrics(){
		// appContext is filled only while it is still null, so a value set earlier is kept; the
		// width, height and density are pixel values read once at startup.
		if( null == appContext )
			appContext = getApplicationContext();
		
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
	}
	
	public static Context getAppContext(){
		return appContext;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valtenex.rmd.activity.action_exit_app");
		registerReceiver(exitReceiver, filter);
		
		initScreenMetrics();
	}
}
