package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.UUID;

/**
 * Version and terminal id of the installed app.
 */
public class AppInfo {

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The manifest's versionName, or "" when the package cannot be read.
	 */
	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return (info == null || info.versionName == null) ? "" : info.versionName;
	}

	/**
	 * The manifest's versionCode, or 1 when the package cannot be read.
	 */
	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 1 : info.versionCode;
	}

	/**
	 * The device's ANDROID_ID, or a new random id where the device has none.
	 */
	public static String getTerminalId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id != null ? id : UUID.randomUUID().toString();
	}
}
