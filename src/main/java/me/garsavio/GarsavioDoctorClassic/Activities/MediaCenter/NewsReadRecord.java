/*
 * Tracks which article ids were read on one date. The data lives in a single static instance and
 * is stored with Java serialization in the private file NewsStatusRecord. load fills the instance
 * on first use. isRead and markRead compare a date string to lastDate: a later date starts a fresh
 * empty set, and an earlier date counts as read. Only markRead writes the file back.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.content.Context;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;

import me.garsavio.GarsavioDoctorClassic.navigation.DateUtils2;
import me.garsavio.GarsavioDoctorClassic.navigation.StringUtils;

public final class NewsReadRecord {
    public String lastDate;
    public HashSet readIds;

    private static NewsReadRecord instance = null;

    /**
     * Runs once per process, since later calls stop at the null check. A missing or unreadable
     * file, a blank lastDate, a null set, or a lastDate sorting before today each start an empty
     * set dated today.
     */
    private static void load(Context context) {
        if (instance == null) {
            boolean stale;
            NewsReadRecord record = new NewsReadRecord();
            try {
                ObjectInputStream objReader = new ObjectInputStream(context.openFileInput("NewsStatusRecord"));
                record.lastDate = (String) objReader.readObject();
                record.readIds = (HashSet) objReader.readObject();
                objReader.close();
                if (StringUtils.isBlank(record.lastDate) || DateUtils2.today().compareTo(record.lastDate) > 0 || record.readIds == null) {
                    stale = true;
                } else {
                    stale = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                stale = true;
            }
            if (stale) {
                record.lastDate = DateUtils2.today();
                record.readIds = new HashSet();
            }
            instance = record;
        }
    }

    public static boolean isRead(Context context, int id, String date) {
        boolean read = true;
        load(context);
        // Dates compare as strings, so their format must sort in date order.
        int compare = date.compareTo(instance.lastDate);
        if (compare < 0) {
            return true;
        }
        if (compare > 0) {
            // A newer date replaces the day in memory only; nothing is saved here.
            instance.lastDate = date;
            instance.readIds.clear();
            return false;
        }
        if (!instance.readIds.contains(id)) {
            read = false;
        }
        return read;
    }

    private static void save(Context context) {
        try {
            // Mode 0 is private mode, which overwrites the file rather than appending.
            ObjectOutputStream objWriter = new ObjectOutputStream(context.openFileOutput("NewsStatusRecord", 0));
            objWriter.writeObject(instance.lastDate);
            objWriter.writeObject(instance.readIds);
            objWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void markRead(Context context, int id, String date) {
        load(context);
        int compare = date.compareTo(instance.lastDate);
        // Older dates are ignored. For a newer date the set is reset to just this id; for the same
        // date the id is added. The file is rewritten only when something changed.
        if (compare >= 0) {
            if (compare > 0) {
                instance.lastDate = date;
                instance.readIds.clear();
                instance.readIds.add(id);
                save(context);
            } else if (!instance.readIds.contains(id)) {
                instance.readIds.add(id);
                save(context);
            }
        }
    }

}
