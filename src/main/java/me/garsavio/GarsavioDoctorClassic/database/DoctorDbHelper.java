/*
 * Holds a single shared SQLiteOpenHelper for the doctor database file, with one writable database
 * opened from it, both kept in static fields. The first getInstance call builds the helper and
 * opens the connection under the class lock, and getDatabase returns that connection. close
 * releases it and clears both fields, so a later getInstance starts over. With version 1 and empty
 * onCreate and onUpgrade, the helper adds no tables and runs no upgrades.
 */
package me.garsavio.GarsavioDoctorClassic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DoctorDbHelper extends SQLiteOpenHelper {
    private static DoctorDbHelper instance;
    private static SQLiteDatabase database;

    private DoctorDbHelper(Context paramContext, String DATABASE_NAME) {
        super(paramContext, DATABASE_NAME, null, 1);
    }

    public static final DoctorDbHelper getInstance(Context paramContext) {
        init(paramContext);
        return instance;
    }

    private static synchronized void init(Context paramContext) {
        if (instance == null) {
            instance = new DoctorDbHelper(paramContext, "springrain.doctor.db");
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
