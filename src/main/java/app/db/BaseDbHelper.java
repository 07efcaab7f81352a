package app.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.core.App;

import java.util.List;

/**
 * Opens one database in the app context and runs the given CREATE statements on creation and
 * on upgrade; subclasses add their own steps in the two hooks.
 */
public abstract class BaseDbHelper extends SQLiteOpenHelper {

	private final List createSql;

	public BaseDbHelper(String name, int version, List createSql) {
		super(App.getAppContext(), name, null, version);
		this.createSql = createSql;
	}

	protected abstract void onDatabaseCreate(SQLiteDatabase db);

	protected abstract void onDatabaseUpgrade(SQLiteDatabase db, int oldVer, int newVer);

	private void runCreateSql(SQLiteDatabase db) {
		for (Object sql : createSql) {
			db.execSQL((String) sql);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		runCreateSql(db);
		onDatabaseCreate(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onDatabaseUpgrade(db, oldVersion, newVersion);
		runCreateSql(db);
	}

	public int delete(String table, String where, String[] whereArgs) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			return db.delete(table, where, whereArgs);
		} finally {
			db.close();
		}
	}
}
