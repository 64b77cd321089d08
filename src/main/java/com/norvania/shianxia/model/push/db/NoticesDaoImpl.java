/*
 * Stores, updates, reads and clears push notices in the push_info table of the shared DBHelper,
 * limiting reads and updates to the uid of the current account from AccountManager. insertNotice,
 * updateNotice and queryNotices each run their database work on an AsyncTask and return at once.
 * Only queryNotices reports back, by calling the OnQueryNoticesCallBack with the rows on the main
 * thread. clear runs on the caller's thread and removes the rows of every account.
 */
package com.norvania.shianxia.model.push.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.norvania.shianxia.model.domain.NoticeListBean;
import com.norvania.shianxia.model.manager.AccountManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口实现
 */
@SuppressLint("StaticFieldLeak")
public class NoticesDaoImpl implements NoticesDao {


    /**
     * Shared with every other instance through DBHelper.getInstance, so all of them go through one
     * open helper.
     */
    private DBHelper dbHelper;

    public NoticesDaoImpl(Context context) {
        this.dbHelper =DBHelper.getInstance(context);
    }


    @Override
    public void insertNotice(final List<NoticeListBean.ListBean> notices) {
        new AsyncTask<Void, Void, Void>(){

            @Override
            protected Void doInBackground(Void... params) {
                if (notices.size() > 0) {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    // Rows are inserted from the last list element to the first, so the first
                    // element gets the highest autoincrement id. For a list [A, B, C] the ids come
                    // out C=1, B=2, A=3, and the "id desc" query in queryNotices returns A, B, C
                    // in the original order.
                    for (int i = notices.size() - 1; i >= 0; i--) {
                        ContentValues values = new ContentValues();
                        values.put("created_at", notices.get(i).getCreated_at());
                        values.put("des", notices.get(i).getDesc());
                        values.put("notice_id", notices.get(i).getId());
                        values.put("intro", notices.get(i).getIntro());
                        values.put("link", notices.get(i).getLink());
                        values.put("title", notices.get(i).getTitle());
                        values.put("type", notices.get(i).getType());
                        values.put("have_read",notices.get(i).isHaveRead());
                        // When no account is logged in, uid is left out and the row stores NULL
                        // there; the uid=? filters in updateNotice and queryNotices never match
                        // such rows.
                        if(AccountManager.getInstance().getAccountInfo()!=null)
                        values.put("uid",AccountManager.getInstance().getAccountInfo().getUid());
                        db.insert(DBHelper.tableName, null, values);
                    }
                }
                return null;
            }
        }.execute();
    }

    @Override
    public void updateNotice(final NoticeListBean.ListBean notice) {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {

                if(AccountManager.getInstance().getAccountInfo()!=null){

                    int uid =AccountManager.getInstance().getAccountInfo().getUid();

                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("have_read",notice.isHaveRead());
                    // Rows are matched by created_at and uid rather than by id, so every row of
                    // this account with the same created_at takes the new have_read value; with no
                    // account logged in nothing is written.
                    db.update(DBHelper.tableName,values,"created_at=? and uid=?",new String[]{notice.getCreated_at(),String.valueOf(uid)});
                }

                return null;
            }

        }.execute();
    }

    @Override
    public void queryNotices(final OnQueryNoticesCallBack callBack) {

        new AsyncTask<Void, Void, List<NoticeListBean.ListBean>>() {

            @Override
            protected void onPostExecute(List<NoticeListBean.ListBean> list) {
                // onPostExecute runs on the main thread, so the callback may touch views directly.
                deliverResults(list);
            }

            protected void deliverResults(List<NoticeListBean.ListBean> list) {
                     callBack.onQuery(list);
            }

            @Override
            protected List<NoticeListBean.ListBean> doInBackground(Void... params) {

                List<NoticeListBean.ListBean> list =new ArrayList<NoticeListBean.ListBean>();

                // With no account logged in, the empty list is returned and the callback still
                // runs with it.
                if(AccountManager.getInstance().getAccountInfo()!=null){
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    int uid =AccountManager.getInstance().getAccountInfo().getUid();

                    Cursor cursor =db.query(DBHelper.tableName,null,"uid=?",new String[]{String.valueOf(uid)},null,null,"id desc",null);
                    while (cursor.moveToNext()){
                        NoticeListBean.ListBean  bean =new NoticeListBean.ListBean();
                        bean.setCreated_at(cursor.getString(cursor.getColumnIndex("created_at")));
                        bean.setDesc(cursor.getString(cursor.getColumnIndex("des")));
                        bean.setId(cursor.getString(cursor.getColumnIndex("notice_id")));
                        bean.setIntro(cursor.getString(cursor.getColumnIndex("intro")));
                        bean.setLink(cursor.getString(cursor.getColumnIndex("link")));
                        bean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                        bean.setType(cursor.getInt(cursor.getColumnIndex("type")));
                        bean.setHaveRead(cursor.getInt(cursor.getColumnIndex("have_read")));
                        list.add(bean);
                    }
                    cursor.close();
                }
                return list;
            }
        }.execute();
    }

    @Override
    public void clear() {
        // There is no uid filter here: the notices of every account are deleted, synchronously on
        // the calling thread.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(DBHelper.tableName, null, null);
    }


    public interface OnQueryNoticesCallBack {

        void onQuery(List<NoticeListBean.ListBean> list);

    }

}
