/*
 * Resets the app's local database singletons and re-imports the bundled data, so each Robolectric
 * test starts from the same stored state. Every static object field of the listed classes is
 * nulled first. The getInstance calls below then build new instances bound to the current
 * application and import the data into them.
 */
package me.garsavio.GarsavioDoctorClassic;

import android.content.Context;

import java.lang.reflect.Field;

import me.garsavio.GarsavioDoctorClassic.database.CheckupDatabase;
import me.garsavio.GarsavioDoctorClassic.database.CheckupDbHelper;
import me.garsavio.GarsavioDoctorClassic.database.DoctorDbHelper;
import me.garsavio.GarsavioDoctorClassic.database.DrugDatabase;
import me.garsavio.GarsavioDoctorClassic.database.DrugDatabase2;
import me.garsavio.GarsavioDoctorClassic.database.GarsavioDatabase;

/**
 * Test helper: the local databases are process-wide singletons that outlive one test's
 * application, so each test forgets them and imports the bundled files afresh, as start-up does.
 */
final class TestDatabases {
    private TestDatabases() {
    }

    static void fresh(Context app) throws Exception {
        for (Class<?> c : new Class<?>[] {GarsavioDatabase.class, DoctorDbHelper.class, DrugDatabase2.class,
                DrugDatabase.class, CheckupDatabase.class, CheckupDbHelper.class}) {
            for (Field f : c.getDeclaredFields()) {
                // Primitives, arrays and Strings are left alone, so only object references, such
                // as a cached instance, are cleared; a null makes the next getInstance build one
                // afresh.
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()
                        && !f.getType().isArray() && f.getType() != String.class) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // These run only after every class is cleared, so no import can reach a stale instance
        // held by another class.
        GarsavioDatabase.getInstance(app).importDatabase();
        CheckupDatabase.getInstance(app).importDatabase();
        DrugDatabase2.getInstance(app).prepareDatabase();
    }
}
