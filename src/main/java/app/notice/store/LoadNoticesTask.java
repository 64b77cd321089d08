/*
 * Reads the current user's stored notices on a background thread and delivers them on the main
 * thread through NoticesCallback.onLoaded. The callback always receives a non-null list, which is
 * empty when no account is logged in or no rows match.
 */
package app.notice.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import app.image.upload.AccountManager;

import com.norvania.shianxia.model.domain.NoticeListBean.ListBean;

import java.util.ArrayList;
import java.util.List;

class LoadNoticesTask extends AsyncTask<Void, Integer, List<ListBean>> {
    final NoticeRepository repository;
    final NoticeRepository.NoticesCallback callback;

    LoadNoticesTask(NoticeRepository repository, NoticeRepository.NoticesCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    protected List<ListBean> doInBackground(Void... voids) {
        List<ListBean> pushDataList = new ArrayList<ListBean>();
        if (AccountManager.getInstance().getAccountInfo() != null) {
            SQLiteDatabase db = repository.helper.getWritableDatabase();
            int uid = AccountManager.getInstance().getAccountInfo().getUid();
            // Selects only rows for this uid, newest row id first, which restores the order the
            // notices were saved in.
            Cursor cursor = db.query(NoticeDatabaseHelper.tableName, null,
                    "uid=?", new String[]{String.valueOf(uid)}, null, null, "id desc", null);
            // Columns are looked up by name, so they must match NoticeDatabaseHelper's schema; an
            // unknown name gives index -1.
            while (cursor.moveToNext()) {
                ListBean notice = new ListBean();
                notice.setCreated_at(cursor.getString(cursor.getColumnIndex("created_at")));
                notice.setDesc(cursor.getString(cursor.getColumnIndex("des")));
                notice.setId(cursor.getString(cursor.getColumnIndex("notice_id")));
                notice.setIntro(cursor.getString(cursor.getColumnIndex("intro")));
                notice.setLink(cursor.getString(cursor.getColumnIndex("link")));
                notice.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                // type and have_read are stored as integers and read back with getInt.
                notice.setType(cursor.getInt(cursor.getColumnIndex("type")));
                notice.setHaveRead(cursor.getInt(cursor.getColumnIndex("have_read")));

                pushDataList.add(notice);
            }
            cursor.close();
        }
        return pushDataList;
    }

    @Override
    protected void onPostExecute(List<ListBean> notices) {
        // Runs on the main thread, so the callback may touch views.
        callback.onLoaded(notices);
    }
}
