/*
 * Wraps the shared drug SQLite database: a key/value table, garsavio_drug, holds setup flags, and
 * a full-text drug table is searched or listed by name_order. getInstance creates one instance and
 * opens the connection it gets from DrugDatabase. prepareDatabase then creates and seeds
 * garsavio_drug and, unless database_joined is 1 and db_version is above 0, closes the connection,
 * overwrites the database file with the bundled raw resource, reopens it and sets both flags.
 * getAllDrugs keeps its list in drugCache until clearCache is called, while searchDrugs queries
 * every time.
 */
package me.garsavio.GarsavioDoctorClassic.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import me.garsavio.GarsavioDoctorClassic.R;

/**
 * 药品数据库
 */
public final class DrugDatabase2 {

    public static String EMPTY = "";
    private static DrugDatabase2 instance;
    static final String[] COLUMNS = {"_id", "name"};
    /**
     * Filled lazily by getAllDrugs and reset only by clearCache; prepareDatabase leaves it alone,
     * so a list read before a file copy stays until clearCache is called.
     */
    private ArrayList drugCache = null;
    private Context context;
    private SQLiteDatabase database;
    private DrugDatabase helper;
    /**
     * True while database holds an open connection; prepareDatabase sets it false while the file
     * is being replaced, and open sets it back.
     */
    public boolean ready;
    
    /**
     * Only the first call creates and opens the instance; later calls return that instance and
     * ignore their context argument.
     */
    public static DrugDatabase2 getInstance(Context context) {
        if (instance == null) {
            instance = new DrugDatabase2(context);
            instance.open();
        }
        return instance;
    }

    private DrugDatabase2(Context context) {
        ready = false;
        this.context = context;
    }

    /**
     * The row id is passed explicitly, so seeding gives the seven defaults the fixed ids 1 to 7;
     * SQLiteDatabase.insert returns -1 instead of throwing when a row with that id already exists.
     */
    private void insertSetting(int id, String key, String value) {
        ContentValues values = new ContentValues();
        values.put("_id", Integer.valueOf(id));
        values.put("key", key);
        values.put("value", value);
        this.database.insert("garsavio_drug", (String) null, values);
    }

    private void open() {
        this.helper = DrugDatabase.getInstance(this.context);
        this.database = this.helper.getDatabase();
        this.ready = true;
    }

    /**
     * The SQLException is swallowed, so a failed create shows up only later, when seedDefaults
     * queries the table.
     */
    private void createTable() {
        try {
            this.database.execSQL(
                                  "CREATE TABLE IF NOT EXISTS garsavio_drug (_id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                                          " key TEXT NOT NULL, value TEXT NOT NULL);");
        } catch (SQLException ex) {
        }

    }

    /**
     * Seeds only when the table is empty (count 0), so flags already stored, such as
     * database_joined = 1, survive every later call; the two date rows come from separate clock
     * reads.
     */
    private void seedDefaults() {
        Cursor cursor = this.database.rawQuery("SELECT COUNT(_id) as count_x FROM garsavio_drug", null);
        if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex("count_x")) <= 0) {
            insertSetting(1, "garsavio_version", "0");
            insertSetting(2, "initial_use_date", currentUtcTimestamp());
            insertSetting(3, "recent_update_date", currentUtcTimestamp());
            insertSetting(4, "db_version", "0");
            insertSetting(5, "database_joined", "0");
            insertSetting(6, "total_logs", "0");
            insertSetting(7, "total_logs_sent", "0");
        }

        cursor.close();
    }

    /**
     * Formats the current time in GMT as yyyy-MM-dd HH:mm:ss, then swaps the space for T and
     * appends +0000, giving the shape yyyy-MM-ddTHH:mm:ss+0000.
     */
    private static String currentUtcTimestamp() {
        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String result = format.format(now);
        result = result.replace(" ", "T");
        result = result + "+0000";
        return result;
    }

    /**
     * The tokenized query goes through MATCH, which needs drug to be a SQLite full-text table;
     * rows come back in name_order order, with the id column stored in DrugGroup.name and the name
     * column in DrugGroup.brand, and no match gives an empty list.
     */
    public final ArrayList searchDrugs(String query) {
        ArrayList results = new ArrayList();
        Cursor cursor = this.database.rawQuery(
                                               "SELECT id, name, name_order FROM drug WHERE name MATCH ? ORDER BY name_order ASC",
                                               new String[] {
                                                       String.valueOf(GarsavioDatabase
                                                               .tokenize(query))
                                               });
        if (cursor.moveToFirst()) {
            int idIndex = cursor.getColumnIndex("id");
            int nameIndex = cursor.getColumnIndex("name");
            do {
                DrugGroup item = new DrugGroup();
                item.name = cursor.getString(idIndex);
                item.brand = cursor.getString(nameIndex);
                results.add(item);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return results;
    }

    /**
     * Two flags decide whether the bundled file is copied: for example, joined = 1 with db_version
     * = 0 still copies, while joined = 1 with db_version = 5 returns right after seeding.
     */
    public final void prepareDatabase() {
        this.createTable();
        this.seedDefaults();
        Cursor joinedCursor = this.database.rawQuery(
                                           "SELECT value FROM garsavio_drug WHERE key= \'database_joined\'", null);
        boolean needsCopy = true;
        if (joinedCursor.moveToFirst()) {
            int joined = joinedCursor.getInt(joinedCursor.getColumnIndex("value"));
            if (joined == 1) {
                needsCopy = false;
            }
        }

        joinedCursor.close();
        if (!needsCopy) {
            Cursor versionCursor = this.database.rawQuery(
                                                 "SELECT value FROM garsavio_drug WHERE key= \'db_version\'", null);
            needsCopy = true;
            if (versionCursor.moveToFirst() && versionCursor.getInt(versionCursor.getColumnIndex("value")) > 0) {
                needsCopy = false;
            }

            versionCursor.close();
            if (!needsCopy) {
                return;
            }
        }

        // The connection is closed before the file under it is overwritten, and both references
        // are nulled so the stale handle is not used during the copy.
        if (this.helper != null) {
            this.helper.close();
            this.helper = null;
        }
        if (this.database != null) {
            this.database.close();
            this.database = null;
        }
        this.ready = false;

        // Overwrite the database file with the copy bundled in res/raw.
        try {
            FileOutputStream output = new FileOutputStream(
                                                         this.context.getDatabasePath("springrain.doctor.drug.db"));
            // Copies in chunks of up to 921600 bytes; a read of 0 writes nothing and loops again,
            // and only a negative read ends the copy.
            byte[] buffer = new byte[921600];
            InputStream input = this.context.getResources().openRawResource(R.raw.drug);
                int read;
                while (true) {
                    read = input.read(buffer);
                    if (read < 0) {
                        break;
                    }

                    if (read > 0) {
                        output.write(buffer, 0, read);
                    }
                }
            input.close();
            output.flush();
            output.close();
        } catch (Exception ex) {
            // On any failure the connection is reopened but neither flag is set, so the next
            // prepareDatabase call tries the copy again.
            ex.printStackTrace();
            this.open();
            return;
        }
        // Overwriting the file replaced garsavio_drug along with everything else, so the table is
        // created and seeded again before both flags are written; db_version becomes 5, which
        // passes the above-zero check on later calls.
        this.open();
        this.createTable();
        this.seedDefaults();
        this.database.execSQL(
                              "UPDATE garsavio_drug SET value = 1 WHERE key = \'database_joined\';");
        this.database.execSQL(String.format(
                                            "UPDATE garsavio_drug SET value = %d WHERE key = \'db_version\';",
                                            new Object[] {
                                                    Integer.valueOf(5)
                                            }));
    }

    /**
     * Builds the full name_order list once and afterwards returns that same list object, so
     * changes a caller makes to it are seen by every later caller.
     */
    public final ArrayList getAllDrugs() {
        if (this.drugCache == null) {
            this.drugCache = new ArrayList();
            Cursor cursor = this.database
                                .rawQuery("SELECT id, name, name_order FROM drug ORDER BY name_order ASC", null);
            if (cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex("id");
                int nameIndex = cursor.getColumnIndex("name");
                do {
                    DrugGroup bp = new DrugGroup();
                    bp.name = cursor.getString(idIndex);
                    bp.brand = cursor.getString(nameIndex);
                    this.drugCache.add(bp);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return this.drugCache;
    }

    public final void clearCache() {
        this.drugCache = null;
    }
}
