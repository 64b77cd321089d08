/*
 * Owns the notices.db SQLite file and its single push_info table, which is created on first open
 * at schema version 1.
 */
package app.notice.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NoticeDatabaseHelper extends SQLiteOpenHelper {
    static String tableName = "push_info";

    /**
     * id is the row key that LoadNoticesTask sorts by. It is separate from notice_id, which holds
     * the notice's own id.
     */
    private final String createTableSql = "create table " + tableName
            + "(id integer primary key autoincrement," +
            "created_at string," +
            "des string," +
            "notice_id string," +
            "intro string," +
            "link string," +
            "title string," +
            "type integer," +
            "have_read integer," +
            "uid integer)";
    private final String dropTableSql = "drop table if exists " + tableName;

    private static NoticeDatabaseHelper instance;

    private NoticeDatabaseHelper(Context context) {
        super(context, "notices.db", null, 1);
    }

    /**
     * Keeps the first context it is given; later calls return that same instance and ignore their
     * context.
     */
    public static NoticeDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NoticeDatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it empty, discarding all stored
        // notices.
        db.execSQL(dropTableSql);
        db.execSQL(createTableSql);
    }
}
