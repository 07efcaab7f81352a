/*
 * Wraps the cache database by handing BaseDbHelper a file name, a schema version and the table
 * statements from CacheSchema, and fills in its create and upgrade hooks plus a delete of cache
 * rows. The create hook only logs. The upgrade hook logs both versions, rejects a null database,
 * and runs a transaction that is marked successful unless a SQLException is thrown.
 */
package com.valtenex.rmd.cache;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.core.App;
import app.core.AppInfo;
import app.core.Logger;
import app.db.BaseDbHelper;

public class CacheDbHelper extends BaseDbHelper
{
	public CacheDbHelper()
	{
		// Opens valtenex_rmd.db with the app-version-based schema version and the CREATE TABLE
		// statements from CacheSchema.
		super("valtenex_rmd.db",CacheSchema.DB_VERSION, CacheSchema.CREATE_SQL);
	}

	@Override
	protected void onDatabaseCreate(SQLiteDatabase db)
	{
		Logger.logVerbose("[DB]Init");
	}
	
	@Override
	protected void onDatabaseUpgrade(SQLiteDatabase db, int oldVer, int newVer)
	{
		Logger.logDebug("[DB]oldVersion："+oldVer+",newVersion："+newVer);
		// A null database is rejected before any transaction begins, so the finally block's
		// endTransaction is never reached without a matching beginTransaction.
		if (db == null)
		{
			throw new IllegalArgumentException(new StringBuilder(String.valueOf(
					getClass().getSimpleName())).append("\tonUpgrade()").toString());
		}
		try
		{
			db.beginTransaction();
			AppInfo.getVersionCode(App.getAppContext());
			db.setTransactionSuccessful();
		}
		catch (SQLException exception)
		{
			exception.printStackTrace();
		}
		finally
		{
			db.endTransaction();
		}
	}
	
	/**
	 * The bound argument "user_id" has no % or _ wildcards, so LIKE deletes only rows whose whole
	 * key matches it, ignoring ASCII case under SQLite's default LIKE.
	 */
	public void clearCache()
	{
		String where = "key like ?";
		String[] whereArgs = {"user_id"};
		delete("tb_cache", where, whereArgs);
	}
	
}
