/*
 * Keeps one process-wide SQLiteOpenHelper for the checkup database file, plus one writable
 * database opened from it, both in static fields. getInstance creates both on first use under the
 * class lock. close closes the database and clears both fields, so the next getInstance opens a
 * new connection. The version is fixed at 1 and onCreate and onUpgrade do nothing, so this helper
 * never creates or migrates tables.
 */
package me.garsavio.GarsavioDoctorClassic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CheckupDbHelper extends SQLiteOpenHelper {
  private static CheckupDbHelper instance;
  private static SQLiteDatabase database;

  private CheckupDbHelper(Context paramContext, String DATABASE_NAME) {
    super(paramContext, DATABASE_NAME, null, 1);
  }

  public static final CheckupDbHelper getInstance(Context paramContext) {
    init(paramContext);
    return instance;
  }

  private static synchronized void init(Context paramContext) {
    if (instance == null) {
      instance = new CheckupDbHelper(paramContext, "springrain.doctor.checkups.db");
      database = instance.getWritableDatabase();
    }
  }

  public final synchronized SQLiteDatabase getDatabase() {
    return database;
  }

  @Override
  public final synchronized void close() {
    if (instance != null) {
      if (database != null)
        database.close();

      database = null;
      instance = null;
    }
  }

  @Override
  public final void onCreate(SQLiteDatabase db)
  {
  }

  @Override
  public final void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int oldVersion, int newVersion)
  {
  }
}
