/*
 * Holds the cache database's schema version, read from the app's version code when the class
 * loads, and the list of CREATE TABLE statements for tb_cache.
 */
package com.valtenex.rmd.cache;

import app.core.App;
import app.core.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class CacheSchema {
	public static final int DB_VERSION=AppInfo.getVersionCode(App.getAppContext());
	public static List CREATE_SQL=new ArrayList();
	
	static{
		CREATE_SQL.add("CREATE TABLE IF NOT EXISTS tb_cache ( _id INTEGER PRIMARY KEY autoincrement, key TEXT NOT NULL,"
				+"create_time INTEGER NOT NULL,value BLOB NOT NULL);");
	}
}
