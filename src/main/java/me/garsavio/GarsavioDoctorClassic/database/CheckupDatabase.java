/*
 * Gives access to the checkup database through one shared instance opened on CheckupDbHelper's
 * connection. importDatabase makes sure the data is present: it keeps a key/value table
 * garsavio_checkup and, unless that table says the data was joined with a positive version, closes
 * the connection, copies the bundled raw resource over the database file, reopens it and writes
 * the flags. getCheckups lists every row of the checkup table sorted by name_order and caches it,
 * and searchCheckups runs a full-text MATCH query. Both wrap each row in a DrugItem and read a
 * checkup table that no code here creates.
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

public final class CheckupDatabase {
  /**
   * Created on the first getInstance call and not reset anywhere here, so the first Context passed
   * stays in use.
   */
  private static CheckupDatabase instance = null;
  static final String[] COLUMNS = { "_id", "name" };
  public static String lastMessage = "";
  private Context context = null;
  private CheckupDbHelper dbHelper;
  private SQLiteDatabase database;
  /**
   * Set true by open(); importDatabase sets it false while the database is closed for the copy.
   */
  public boolean ready = false;
  /**
   * Filled by the first getCheckups call and kept until clearCache.
   */
  private ArrayList cachedCheckups = null;

  private CheckupDatabase(Context context) {
    this.context = context;
  }

  /**
   * Only the first call creates and opens the instance; later calls ignore their context and
   * return the same object.
   */
  public static CheckupDatabase getInstance(Context context) {
    if (instance == null) {
      instance = new CheckupDatabase(context);
      instance.open();
    }
    return instance;
  }

  /**
   * Explicit ids make the seeded rows 1 to 7; SQLiteDatabase.insert returns -1 rather than
   * throwing when an id already exists.
   */
  private void insertSetting(int id, String key, String value) {
    ContentValues values = new ContentValues();
    values.put("_id", Integer.valueOf(id));
    values.put("key", key);
    values.put("value", value);
    this.database.insert("garsavio_checkup", null, values);
  }

  /**
   * After importDatabase closes the helper, CheckupDbHelper.getInstance builds a new helper and
   * connection, so this also reopens the file.
   */
  private void open() {
    this.dbHelper = CheckupDbHelper.getInstance(this.context);
    this.database = this.dbHelper.getDatabase();
    this.ready = true;
  }

  /**
   * IF NOT EXISTS lets this run on every import, and any SQLException is ignored.
   */
  private void createTable() {
    try {
      this.database.execSQL("CREATE TABLE IF NOT EXISTS garsavio_checkup (_id INTEGER PRIMARY KEY AUTOINCREMENT , key TEXT NOT NULL, value TEXT NOT NULL);");
    } catch (SQLException e) {
    }
  }

  /**
   * Seeds only an empty table: with a count of 0, seven rows are added, database_joined and
   * db_version both "0" and the two dates set to now; with any rows present nothing changes.
   */
  private void seedDefaults() {
        Cursor cursor = this.database.rawQuery("SELECT COUNT(_id) as count_x FROM garsavio_checkup", null);
        if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex("count_x")) <= 0) {
            insertSetting(1, "garsavio_version", "0");
            insertSetting(2, "initial_use_date", currentTimestamp());
            insertSetting(3, "recent_update_date", currentTimestamp());
            insertSetting(4, "db_version", "0");
            insertSetting(5, "database_joined", "0");
            insertSetting(6, "total_logs", "0");
            insertSetting(7, "total_logs_sent", "0");
        }
        cursor.close();
    }

  /**
   * Formats the current time in GMT as yyyy-MM-ddTHH:mm:ss+0000, changing the space between date
   * and time to T.
   */
  private static String currentTimestamp() {
    Date now = new Date();
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
    return formatter.format(now).replace(" ", "T") + "+0000";
  }

  /**
   * The keyword is passed through GarsavioDatabase.tokenize and bound as the MATCH argument, which
   * SQLite applies to full-text tables; each row's id goes into DrugItem.name and its name into
   * DrugItem.brand. No matches give an empty list.
   */
  public final ArrayList searchCheckups(String keyword)
  {
        String sql = "SELECT id, name, name_order FROM checkup WHERE name MATCH ? ORDER BY name_order ASC";
        ArrayList checkups = new ArrayList();
        Cursor cursor = this.database.rawQuery(sql, new String[] { GarsavioDatabase.tokenize(keyword) });
        if (cursor.moveToFirst()) {
            int idColumn = cursor.getColumnIndex("id");
            int nameColumn = cursor.getColumnIndex("name");
            for (; ; ) {
                DrugItem item = new DrugItem();
                item.name = cursor.getString(idColumn);
                item.brand = cursor.getString(nameColumn);
                checkups.add(item);
                if (!cursor.moveToNext()) {
                    break;
                }
            }
        }
        cursor.close();
        return checkups;
    }

  public final void importDatabase() {
   int imported;
   // 建立表
        createTable();
        seedDefaults();

        // A database_joined value of 1 means an earlier import finished.
        Cursor joinedCursor = database.rawQuery("SELECT value FROM garsavio_checkup WHERE key= 'database_joined'", null);
        if (joinedCursor.moveToFirst() && joinedCursor.getInt(joinedCursor.getColumnIndex("value")) == 1) {
            imported = 1;
        } else {
            imported = 0;
        }
        joinedCursor.close();

        // The method returns early only when database_joined is 1 and db_version is above 0, e.g.
        // 1 and 5; joined 1 with version 0, or joined 0, goes on to copy the file again.
        if (imported != 0) {
            Cursor versionCursor = database.rawQuery("SELECT value FROM garsavio_checkup WHERE key= 'db_version'", null);
            if (versionCursor.moveToFirst() && versionCursor.getInt(versionCursor.getColumnIndex("value")) > 0) {
                imported = 1;
            } else {
                imported = 0;
            }
            versionCursor.close();
            if (imported != 0)
                return;

        }
    // 关闭数据库
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
        if (database != null) {
            database.close();
            database = null;
        }
        this.ready = false;
        try {
             FileOutputStream outputstream = new FileOutputStream(
                     this.context.getDatabasePath("springrain.doctor.checkups.db"));
             // The copy is read in 921600-byte chunks (900 × 1024).
             byte[] buffer = new byte[921600];
// 数据库文件预置在res/raw目录下，复制到应用的数据库路径
       InputStream inputstream = this.context.getResources().openRawResource(R.raw.checkup);
       int byteCount;
            while (true) {
                byteCount = inputstream.read(buffer);
                // read returns -1 at the end of the stream; a zero-byte read writes nothing and
                // loops again.
                if (byteCount < 0) {
                    break;
                }
                if (byteCount > 0)
                    outputstream.write(buffer, 0, byteCount);
            }
        inputstream.close();
        outputstream.flush();
        outputstream.close();
        } catch (Exception e) {
            e.printStackTrace();
            open();
            return;
        }

        // The copied file replaces the old one, so the settings table is created and seeded again
        // before the flags are written.
        open();
        createTable();
        seedDefaults();
        database.execSQL("UPDATE garsavio_checkup SET value = 1 WHERE key = 'database_joined';");
        // Sets db_version to 5 and database_joined to 1, so the check above returns early on the
        // next call.
        database.execSQL(String.format("UPDATE garsavio_checkup SET value = %d WHERE key = 'db_version';",
                new Object[] { Integer.valueOf(5) }));
  }
  
  /**
   * The first call loads every checkup row ordered by name_order, mapped to DrugItem like
   * searchCheckups; later calls return the same list object, so changes made by a caller stay in
   * the cache.
   */
  public final ArrayList getCheckups() {
    if (this.cachedCheckups == null) {
      this.cachedCheckups = new ArrayList();
      Cursor cursor = this.database.rawQuery("SELECT id, name, name_order FROM checkup ORDER BY name_order ASC", null);

      if (cursor.moveToFirst()) {
        int idColumn = cursor.getColumnIndex("id");
        int nameColumn = cursor.getColumnIndex("name");

        while (true) {
          DrugItem item = new DrugItem();
          item.name = cursor.getString(idColumn);
          item.brand = cursor.getString(nameColumn);

          this.cachedCheckups.add(item);

          if (!cursor.moveToNext())
            break;
        }
      }
      cursor.close();
    }
    return this.cachedCheckups;
  }

  /**
   * The next getCheckups call then queries the table again.
   */
  public final void clearCache() {
    this.cachedCheckups = null;
  }
}
