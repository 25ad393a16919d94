/*
 * Keeps one process-wide SQLite helper and its writable connection for the drug database file, at
 * schema version 1. getInstance opens both on first use, and getDatabase hands out the shared
 * connection. close releases the connection and clears both statics, so the next getInstance call
 * opens a fresh pair. onCreate and onUpgrade are empty, so no tables are created or migrated here.
 */
package me.garsavio.GarsavioDoctorClassic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DrugDatabase extends SQLiteOpenHelper {
    private static SQLiteDatabase database;
    private static DrugDatabase instance;

    public static final DrugDatabase getInstance(Context ctx) {
        openDatabase(ctx);
        return instance;
    }

    /**
     * The lock makes the null check and creation one step, so concurrent first calls build a
     * single helper and connection.
     */
    private static synchronized void openDatabase(Context ctx) {
        if (instance == null) {
            instance = new DrugDatabase(ctx, "springrain.doctor.drug.db");
            database = instance.getWritableDatabase();
        }
    }

    private DrugDatabase(Context context, String name) {
        super(context, name, null, 1);
    }

    public final synchronized SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Nulls both statics even when the connection was already null, which lets a later getInstance
     * rebuild everything.
     */
    @Override
    public final synchronized void close() {
        if (instance != null) {
            if (database != null) {
                database.close();
            }

            database = null;
            instance = null;
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqldatabase, int old, int newVer) {
    }
}
