/*
 * Keeps one SQLiteOpenHelper for the notices.db file, which holds the push_info table.
 * NoticesDaoImpl stores received notices there, one row per notice, together with the owning
 * account's uid.
 */
package com.norvania.shianxia.model.push.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * push info helper
 */
public class DBHelper  extends SQLiteOpenHelper {

    static String tableName ="push_info";

    // DB使用的单例模式

    private static  DBHelper helper = null;

    private final static  int VERSION =1;
    private final  static  String DB_NAME ="notices.db";

    /**
     * id is the autoincrement key whose descending order NoticesDaoImpl uses for newest-first
     * reads; notice_id keeps the server id apart from it.
     */
    private final  String  SQL_CREATE = "create table "+DBHelper.tableName+"(id integer primary key autoincrement,created_at string,des string,notice_id string," +
            "intro string,link string,title string,type integer,have_read integer,uid integer)";
    private final  String SQL_DROP = "drop table if exists "+DBHelper.tableName;

    private DBHelper(Context context) {
        super(context, "notices.db", null, VERSION);
    }
    public static DBHelper  getInstance(Context context){
        if (helper == null) {
            helper = new DBHelper(context);
        }
        return helper;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建表
        db.execSQL(SQL_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising VERSION drops the table and recreates it, so every stored notice is lost on
        // upgrade.
        db.execSQL(SQL_DROP);
        db.execSQL(SQL_CREATE);
    }
}
