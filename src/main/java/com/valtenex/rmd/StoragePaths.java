package com.valtenex.rmd;

import android.os.Environment;

public class StoragePaths {
	public static final String externalDir = Environment.getExternalStorageDirectory() + "";
}
