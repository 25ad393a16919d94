/*
 * Answers the app's symptom, condition, city and body-part lookups with raw SQL on one shared
 * SQLiteDatabase. Each lookup walks its cursor once, turns each row into a SymptomTerm,
 * SymptomCondition, City or BodyPart, and returns a raw ArrayList that is empty when no row
 * matches. getConditionDetail builds a single ConditionDetail instead. getInstance opens the
 * connection on first use. importDatabase can replace the whole file from raw resources and then
 * reopens it, so every query reads whatever connection the latest openDatabase stored. The full
 * condition list is cached until clearCache runs.
 */
package me.garsavio.GarsavioDoctorClassic.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import me.garsavio.GarsavioDoctorClassic.R;

/**
 * Process-wide singleton over the shared database from DoctorDbHelper; it holds the symptom,
 * condition, city and body-part tables plus the "garsavio" key/value settings table.
 */
public final class GarsavioDatabase {
    /**
     * Created lazily by getInstance and never reset in this class, so the Context from the first
     * call is the one kept.
     */
    private static GarsavioDatabase instance = null;
    public static String defaultText = "";

    /**
     * Both the helper and the connection are closed and replaced during importDatabase; every
     * query reads the database field, so queries depend on openDatabase having run again
     * afterwards.
     */
    private DoctorDbHelper helper;
    private SQLiteDatabase database;
    private Context context;

    /**
     * True after openDatabase, false while importDatabase is rewriting the file, then true again
     * once it reopens.
     */
    public boolean ready = false;

    /**
     * Filled by the first getConditions call and handed to every caller as the same list object,
     * so a caller's changes show up in later calls until clearCache drops it.
     */
    ArrayList conditionCache = null;
    static final String[] columns = new String[] {
        BaseColumns._ID,
        "name"
    };

    private GarsavioDatabase(Context ctx) {
        context= ctx;
    }

    /**
     * Only the first call's ctx is used; later calls return the existing object whatever Context
     * they pass.
     */
    public static GarsavioDatabase getInstance(Context ctx) {
        if (instance == null) {
            instance = new GarsavioDatabase(ctx);
            instance.openDatabase();
        }

        return instance;
    }

    /**
     * The explicit _id gives the default rows fixed ids 1 to 7 instead of AUTOINCREMENT values.
     */
    private void insertRow(int id, String key, String value) {
        ContentValues cv = new ContentValues();
        cv.put("_id", id);
        cv.put("key", key);
        cv.put("value", value);
        database.insert("garsavio", null, cv);
    }

    /**
     * Formats the current time in GMT, replaces the space with "T" and appends "+0000", giving the
     * shape yyyy-MM-ddThh:mm:ss+0000; insertDefaults uses it for the two date rows.
     */
    private static String currentTimestamp() {
        Date dt = new Date();
        SimpleDateFormat isoFormatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        isoFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return isoFormatter.format(dt).replace(" ", "T") + "+0000";
    }

    // Surrounds every non-Latin character with spaces so the full-text index can match it as a token.
    public static String tokenize(String query) {
        // Trace for "aXY", where X and Y have char codes of 255 or more: 'a' is copied; X gets a
        // space before it (i > 0) and after it; Y gets a space before it but none after, because
        // it is the last char. The result is "a X  Y". Chars below 255 stay joined, an empty query
        // returns an empty string, and a null query throws on length().
        StringBuilder buff = new StringBuilder();

        for(int i = 0; i < query.length(); i++) {
            char ch = query.charAt(i);
            if (ch < 255){
                buff.append(ch);
            } else {
                if (i > 0) {
                    buff.append(" ");
                }
                buff.append(ch);
                if(i < query.length() - 1) {
                    buff.append(" ");
                }
            }
        }
        return buff.toString();
    }

    /**
     * COUNT yields one row even on an empty table, and seeding happens only when that count is 0,
     * so the two calls in importDatabase never duplicate the seven rows. The "0" strings seeded
     * here are what importDatabase later reads with getInt.
     */
    private void insertDefaults() {
        String sql = "SELECT COUNT(" + BaseColumns._ID +") as count_x FROM garsavio";
        Cursor cur = database.rawQuery(sql, null);
        if (cur.moveToFirst()) {
            int count = cur.getInt(cur.getColumnIndex("count_x"));
            if (count <= 0) {
                insertRow(1, "garsavio_version", "0");
                insertRow(2, "initial_use_date",  currentTimestamp());
                insertRow(3, "recent_update_date",  currentTimestamp());
                insertRow(4, "db_version", "0");
                insertRow(5, "database_joined", "0");
                insertRow(6, "total_logs", "0");
                insertRow(7, "total_logs_sent", "0");
            }
        }
        cur.close();
    }

    /**
     * Errors from CREATE are swallowed; a later query on "garsavio" is where a failure would show
     * up.
     */
    private void createTable() {
        // IF NOT EXISTS makes repeated calls harmless, which importDatabase relies on when it
        // calls this before and after replacing the file.
        try {
            database.execSQL("CREATE TABLE IF NOT EXISTS "
                    + "garsavio"
                    + " ("
                    + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
                    + "key TEXT NOT NULL, "
                    + "value TEXT NOT NULL"
                    + ");");
        } catch (SQLException ex) {
        }
    }

    /**
     * Fetches the shared helper and takes its connection; importDatabase calls this again after
     * the file is rewritten so queries use the new file.
     */
    private void openDatabase() {
        helper = DoctorDbHelper.getInstance(context);
        database = helper.getDatabase();
        ready = true;
    }

    /**
     * The first call runs the query and fills the cache, and later calls return the cached list
     * without touching the database, even after importDatabase, unless clearCache ran in between.
     * Rows come back in name_order order.
     */
    public final ArrayList getConditions() {
        if (conditionCache == null) {
            conditionCache = new ArrayList();

            String sql = "SELECT id, name, description, alias, name_order"
               + " FROM symptomchecker_condition"
               + " ORDER BY name_order ASC";
            Cursor cur = database.rawQuery(sql, null);
            if (cur.moveToFirst()) {
                int idCol = cur.getColumnIndex("id");
                int nameCol = cur.getColumnIndex("name");
                int descriptionCol = cur.getColumnIndex("description");
                int aliasCol = cur.getColumnIndex("alias");

                do {
                    int id = cur.getInt(idCol);
                    String name = cur.getString(nameCol);
                    String alias = cur.getString(aliasCol);
                    // 7 is the value the category formula in getConditionsForSymptom gives when
                    // common, pediatric and life_threatening are all 1; every unfiltered condition
                    // gets it.
                    int category = 7;
                    String description = cur.getString(descriptionCol);

                    // The constructor trims name and description, so a null in either column
                    // throws here.
                    SymptomCondition condition = new SymptomCondition(id, name, alias, category, description);
                    conditionCache.add(condition);
                } while (cur.moveToNext());
            }
            cur.close();
        }

        return conditionCache;
    }

    /**
     * Returns the conditions linked to one symptom through the differential-diagnosis table,
     * ranked by rank_score and then by name, as a new list on each call, with no caching.
     */
    public final ArrayList getConditionsForSymptom(int sid) {
        ArrayList list = new ArrayList();
        // Example: a row with common 1, pediatric 0 and life_threatening 1 gives a category of 1 +
        // 0*2 + 1*4 = 5.
        String sql = String.format("SELECT c.id, c.name, c.description, (d.common + d.pediatric * 2 + d.life_threatening * 4) as category, c.alias"
           + " FROM symptomchecker_condition c"
           + " INNER JOIN symptomchecker_differentialdiagnose d"
           + " ON d.condition_id = c.id"
           + " WHERE d.symptom_id = %d" + " ORDER BY c.rank_score DESC, c.name ASC", sid);
        Cursor cur = database.rawQuery(sql, null);
        if (cur.moveToFirst()) {
            int idCol = cur.getColumnIndex("id");
            int nameCol = cur.getColumnIndex("name");
            int descriptionCol = cur.getColumnIndex("description");
            int categoryCol = cur.getColumnIndex("category");
            int aliasCol = cur.getColumnIndex("alias");

            do {
                int id = cur.getInt(idCol);
                String name = cur.getString(nameCol);
                String alias = cur.getString(aliasCol);
                int category = cur.getInt(categoryCol);
                String description = cur.getString(descriptionCol);

                SymptomCondition condition = new SymptomCondition(id, name, alias, category, description);
                list.add(condition);
            } while (cur.moveToNext());
        }
        cur.close();
        return list;
    }

    /**
     * Builds one of four queries. A negative forBodyId means all symptoms, and any other value
     * joins symptom_bodies and keeps rows whose bid equals it. A sex of 3 adds no sex filter.
     */
    public final ArrayList getSymptomsByBody(int forBodyId, int sex) {
        String sql = "SELECT s.id, s.name, s.sid, s.name_order FROM symptom_term s";
        ArrayList list = new ArrayList();
        if (forBodyId < 0) {
            if (sex == 3) {
                sql += " ORDER BY s.name_order ASC";
            } else {
                // Excludes one sex value: sex 1 drops rows with sex 2, and any other sex besides 3
                // drops rows with sex 1.
                sql += " WHERE s.sex != %d ORDER BY s.name_order ASC";
                sql = String.format(sql, (sex == 1) ? 2 : 1);
            }
        } else {
            if (sex == 3) {
                // This branch, like the sex-filtered branch below, filters on sb.bid from the
                // joined table.
                sql += " INNER JOIN symptom_bodies sb ON s.sid=sb.sid WHERE sb.bid =%d ORDER BY s.name_order ASC";
                sql = String.format(sql, forBodyId);
            } else {
                sql += " INNER JOIN symptom_bodies sb ON s.sid=sb.sid WHERE sb.bid =%d AND s.sex != %d ORDER BY s.name_order ASC";
                // Same mapping as the bodyless branch, written the other way round. For example,
                // forBodyId 5 and sex 2 give "WHERE sb.bid =5 AND s.sex != 1".
                sql = String.format(sql, forBodyId, (sex !=1 ) ? 1 : 2);
            }
        }
        Cursor cur = database.rawQuery(sql, null);

        if (cur.moveToFirst()) {
            int idCol = cur.getColumnIndex("id");
            int nameCol = cur.getColumnIndex("name");
            int sidCol = cur.getColumnIndex("sid");
            int nameOrderCol = cur.getColumnIndex("name_order");

            do {
                int id = cur.getInt(idCol);
                String name = cur.getString(nameCol);
                int sid = cur.getInt(sidCol);
                int nameOrder = cur.getInt(nameOrderCol);

                // The extra text is always empty here; id and name_order come from the row.
                SymptomTerm symptom = new SymptomTerm(id, sid, name, "", nameOrder);
                list.add(symptom);
            } while (cur.moveToNext());
        }
        cur.close();

        return list;
    }

    /**
     * sids is placed into IN (...) as given, so it must be a comma-separated list of numbers such
     * as "3,7,12". Every result gets id 0 and nameOrder 1, so only sid and the SQL order carry row
     * data.
     */
    public final ArrayList getSymptomsByIds(String sids) {
        String sql = String.format("SELECT name, sid, name_order FROM symptom_term WHERE sid IN (%s) ORDER BY name_order ASC", sids);
        ArrayList list = new ArrayList();
        Cursor cur = database.rawQuery(sql, null);
        if (cur.moveToFirst()) {
            int nameCol = cur.getColumnIndex("name");
            int sidCol = cur.getColumnIndex("sid");
            do {
                String name = cur.getString(nameCol);
                int  sid = cur.getInt(sidCol);

                SymptomTerm symptom = new SymptomTerm(0, sid, name, "", 1);
                list.add(symptom);
            } while (cur.moveToNext());
        }
        cur.close();
        return list;
    }

    /**
     * Uses only province.id, as the parent id of rows with type 3, so a null province throws
     * before any query runs.
     */
    public final ArrayList getCitiesByProvince(City province) {
        String sql = String.format("SELECT cityid, cityname FROM citylist WHERE type=3 AND topid=%d", province.id);
        Cursor cur = database.rawQuery(sql, null);

        ArrayList list = new ArrayList();

        if (cur.moveToFirst()) {
            int idCol = cur.getColumnIndex("cityid");
            int nameCol = cur.getColumnIndex("cityname");

            do {
                City city = new City();
                city.id = cur.getInt(idCol);
                city.name = cur.getString(nameCol);
                list.add(city);
            } while(cur.moveToNext());
        }
        cur.close();
        return list;
    }

    /**
     * Full-text search over symptom terms: the tokenized query is matched against vt_symptom_term,
     * and each hit is joined back to symptom_term through docid = id.
     */
    public final ArrayList searchSymptoms(String query) {
        query = tokenize(query);
        String sql = "SELECT s.id, s.name, s.sid, s.name_order"
           + " FROM symptom_term s"
           + " INNER JOIN vt_symptom_term vt"
           + " ON vt.docid=s.id"
           + " WHERE vt_symptom_term MATCH ?"
           + " ORDER BY s.name_order ASC;";

        ArrayList list = new ArrayList();
        // Wrapping the tokens in double quotes makes the FTS MATCH a phrase query, so the
        // spaced-out characters must appear in sequence. Binding the text as an argument keeps it
        // out of the SQL string.
        Cursor cur = database.rawQuery(sql, new String[] {"\"" + query + "\""});

        if (cur.moveToFirst()) {
            int idCol = cur.getColumnIndex("id");
            int nameCol = cur.getColumnIndex("name");
            int sidCol = cur.getColumnIndex("sid");
            int nameOrderCol = cur.getColumnIndex("name_order");

            do {
                int id = cur.getInt(idCol);
                int sid = cur.getInt(sidCol);
                String name = cur.getString(nameCol);
                int nameOrder = cur.getInt(nameOrderCol);

                SymptomTerm symptom = new SymptomTerm(id, sid, name, "", nameOrder);
                list.add(symptom);
            } while (cur.moveToNext());
        }
        cur.close();
        return list;
    }

    /**
     * Always returns a new object. When no row has this id, the result keeps default values:
     * conditionId 0, null strings and a null specialty list.
     */
    public final ConditionDetail getConditionDetail(int conditionId) {
        ConditionDetail conditionDetail = new ConditionDetail();

        String sql = "SELECT name, description, etiology, test, cure, food, "
           + "symptom_description, prevention, attention, specialty"
           + " FROM symptomchecker_condition"
           + " WHERE id = %d";
        sql = String.format(sql, conditionId);
        Cursor cur = database.rawQuery(sql, null);
        if (cur.moveToFirst()) {
            int nameCol = cur.getColumnIndex("name");
            int descriptionCol = cur.getColumnIndex("description");
            int etiologyCol = cur.getColumnIndex("etiology");
            int exampleCol = cur.getColumnIndex("test");
            int curationCol = cur.getColumnIndex("cure");
            int foodCol = cur.getColumnIndex("food");
            int symptomDescriptionCol = cur.getColumnIndex("symptom_description");
            int preventionCol = cur.getColumnIndex("prevention");
            int attentionCol = cur.getColumnIndex("attention");
            int specialtyCol = cur.getColumnIndex("specialty");

            conditionDetail.setConditionId(conditionId);
            conditionDetail.setName(cur.getString(nameCol));
            conditionDetail.setDescription(cur.getString(descriptionCol));
            conditionDetail.setEtiology(cur.getString(etiologyCol));
            conditionDetail.setTest(cur.getString(exampleCol));
            conditionDetail.setCure(cur.getString(curationCol));
            conditionDetail.setFood(cur.getString(foodCol));
            conditionDetail.setSymptomDescription(cur.getString(symptomDescriptionCol));
            conditionDetail.setPrevention(cur.getString(preventionCol));
            conditionDetail.setAttention(cur.getString(attentionCol));

            // The specialty column is split on " | " (the pipe is escaped for the regex), so "A |
            // B" gives ["A", "B"]. An empty string gives a single empty entry, and a null column
            // throws.
            String[] specialties = cur.getString(specialtyCol).split(" \\| ");
            conditionDetail.setSpecialties(new ArrayList());
            for (String spl: specialties) {
                conditionDetail.getSpecialties().add(spl);
            }
        }
        cur.close();
        return conditionDetail;
    }

    /**
     * The next getConditions call then re-reads symptomchecker_condition.
     */
    public final void clearCache() {
        conditionCache = null;
    }

    /**
     * Same flow as searchSymptoms but over vt_condition. The results are built like getConditions
     * rows, with category fixed at 7, and are not cached.
     */
    public final ArrayList searchConditions(String query) {
        query = tokenize(query);
        String sql = "SELECT c.id, c.name, c.description, c.alias, c.name_order"
           + " FROM symptomchecker_condition c"
           + " INNER JOIN vt_condition vt"
           + " ON vt.docid=c.id"
           + " WHERE vt_condition MATCH ?"
           + " ORDER BY c.name_order ASC;";

        ArrayList list = new ArrayList();
        Cursor cur = database.rawQuery(sql, new String[] {"\"" + query + "\""});

        if (cur.moveToFirst()) {
            int idCol = cur.getColumnIndex("id");
            int nameCol = cur.getColumnIndex("name");
            int descriptionCol = cur.getColumnIndex("description");
            int aliasCol = cur.getColumnIndex("alias");

            do {
                int id = cur.getInt(idCol);
                String name = cur.getString(nameCol);
                String alias = cur.getString(aliasCol);
                int category = 7;
                String description = cur.getString(descriptionCol);

                SymptomCondition condition = new SymptomCondition(id, name, alias, category, description);
                list.add(condition);
            } while(cur.moveToNext());
        }
        cur.close();
        return list;
    }

    // Rebuilds the database file from the bundled raw parts unless it is already joined at version 5 or later.
    public final void importDatabase() {
        // The table and its seven default rows must exist before the marker rows below are read.
        createTable();
        insertDefaults();

        String sql = "SELECT value FROM garsavio WHERE key= 'database_joined'";
        Cursor cur = database.rawQuery(sql, null);
        boolean isJoined = false;
        if (cur.moveToFirst()) {
            // Values are stored as TEXT; getInt parses them, and only a value of exactly 1 counts
            // as joined.
            isJoined = cur.getInt(cur.getColumnIndex("value")) == 1;
        }
        cur.close();

        if (isJoined) {
            boolean isNewDatabase = false;
            sql = "SELECT value FROM garsavio WHERE key= 'db_version'";
            cur = database.rawQuery(sql, null);
            if (cur.moveToFirst()) {
                // Version 5 or higher matches the number written after a successful copy, so only
                // a completed import skips the rebuild.
                isNewDatabase = cur.getInt(cur.getColumnIndex("value")) >= 5;
            }
            cur.close();
            if (isNewDatabase) {
                return;
            }
        }

        // Both handles are released before the file is overwritten, so no open connection is left
        // reading the old contents.
        if (helper != null) {
            helper.close();
            helper = null;
        }

        if (database!= null) {
            database.close();
            database = null;
        }

        ready = false;

        // Stays true only if every part is written; the markers at the end depend on it.
        boolean copied = true;
        try {
            File dbFile = context.getDatabasePath("springrain.doctor.db");
            FileOutputStream out = new FileOutputStream(dbFile);

            // The output file is these ten resources appended in array order, so the order of the
            // list decides the order of bytes in the file.
            int[] files = new int[] {
                    R.raw.part_0,
                    R.raw.part_1,
                    R.raw.part_2,
                    R.raw.part_3,
                    R.raw.part_4,
                    R.raw.part_5,
                    R.raw.part_6,
                    R.raw.part_7,
                    R.raw.part_8,
                    R.raw.part_9,
                    };
            // 200 KiB buffer; read returns -1 at the end of each resource, and zero-length reads
            // write nothing.
            byte[] buff = new byte[200 * 1024];
            for (int ith = 0; ith < files.length; ith++) {
                InputStream inStream = context.getResources().openRawResource(files[ith]);
                while(true) {
                    int len = inStream.read(buff);
                    if (len < 0) {
                        break;
                    }
                    if (len > 0) {
                        out.write(buff, 0, len);
                    }
                }
                inStream.close();
            }
            out.flush();
            out.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            // After a failure the method still reopens the database below, but the markers stay
            // unset, so the next call tries the rebuild again.
            copied = false;
        }

        // The fresh file may not contain the "garsavio" table, so the table and its default rows are
        // created again before the markers are updated.
        openDatabase();
        createTable();
        insertDefaults();
        // Markers are written only after a full copy; db_version is set to 5, the threshold
        // checked at the top of this method.
        if (copied) {
            database.execSQL("UPDATE garsavio SET value = 1 WHERE key = 'database_joined';");
            database.execSQL(String.format("UPDATE garsavio SET value = %d WHERE key = 'db_version';", 5));
        }
    }

    /**
     * Same row-to-City mapping as getCitiesByProvince, but with type 2 and a fixed parent id
     * instead of one taken from a City.
     */
    public final ArrayList getRegionCities() {
        String sql = "SELECT cityid, cityname FROM citylist WHERE type=2 AND topid=3";
        Cursor cur = database.rawQuery(sql, null);

        ArrayList result = new ArrayList();
        if (cur.moveToFirst()) {
            int idCol = cur.getColumnIndex("cityid");
            int nameCol = cur.getColumnIndex("cityname");

            do {
                City city = new City();
                city.id = cur.getInt(idCol);
                city.name = cur.getString(nameCol);
                result.add(city);
            } while (cur.moveToNext());
        }
        cur.close();
        return result;
    }

    /**
     * numbers goes into IN (...) as given, for example "1,4,9", and results are ordered by id.
     */
    public final ArrayList getBodyPartsByIds(String numbers) {
        String sql = String.format("SELECT id, name FROM bodypart WHERE id in (%s) ORDER BY id", numbers);
        Cursor cur = database.rawQuery(sql, null);
        ArrayList list = new ArrayList();
        if (cur.moveToFirst()) {
            int idCol = cur.getColumnIndex("id");
            int nameCol = cur.getColumnIndex("name");

            do {
                BodyPart part = new BodyPart();
                part.id = cur.getInt(idCol);
                part.name = cur.getString(nameCol);
                list.add(part);
            } while (cur.moveToNext());
        }
        cur.close();
        return list;
    }

    /**
     * id is inserted as given. The result is read from column 0 and is an empty string when no row
     * matches.
     */
    public final String getBodyPartName(String id) {
        String sql = String.format("SELECT name FROM bodypart WHERE id=%s", id);
        Cursor cur = database.rawQuery(sql, null);
        String name = "";
        if (cur.moveToFirst()) {
            name = cur.getString(0);
        }
        cur.close();
        return name;
    }

    /**
     * Same mapping as getCitiesByProvince, with type 3 and a fixed parent id.
     */
    public final ArrayList getHotCities() {
        String sql = "SELECT cityid, cityname FROM citylist WHERE type=3 AND topid=10";
        Cursor cur = database.rawQuery(sql, null);
        ArrayList listCities = new ArrayList();
        if (cur.moveToFirst()) {
            int idCol = cur.getColumnIndex("cityid");
            int nameCol = cur.getColumnIndex("cityname");

            do {
                City city = new City();
                city.id = cur.getInt(idCol);
                city.name = cur.getString(nameCol);
                listCities.add(city);
            } while (cur.moveToNext());

        }
        cur.close();
        return listCities;
    }
}
