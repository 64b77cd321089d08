/*
 * Public facade over the notice table. Save, mark-read and load each start a new AsyncTask in the
 * background, while clearNotices deletes synchronously on the calling thread.
 */
package app.notice.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.norvania.shianxia.model.domain.NoticeListBean.ListBean;

import java.util.List;

@SuppressLint("StaticFieldLeak")
public class NoticeRepository implements NoticeDataSource {
    public interface NoticesCallback {
        void onLoaded(List<ListBean> notices);
    }

    NoticeDatabaseHelper helper;

    public NoticeRepository(Context context) {
        helper = NoticeDatabaseHelper.getInstance(context);
    }

    public void saveNotices(List<ListBean> notices) {
        new InsertNoticesTask(this, notices).execute();
    }

    public void markRead(ListBean notice) {
        new MarkReadTask(this, notice).execute();
    }

    public void loadNotices(NoticesCallback callback) {
        new LoadNoticesTask(this, callback).execute();
    }

    public void clearNotices() {
        // Deletes rows for every user, not just the logged-in one, and is not queued behind
        // pending tasks.
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(NoticeDatabaseHelper.tableName, null, null);
    }
}
