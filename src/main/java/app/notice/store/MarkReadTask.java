/*
 * Writes a notice's current read flag to every stored row for the logged-in user that has the same
 * created_at value; nothing happens when no account is logged in.
 */
package app.notice.store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import app.image.upload.AccountManager;

import com.norvania.shianxia.model.domain.NoticeListBean.ListBean;

class MarkReadTask extends AsyncTask<Void, Integer, Void> {
    final NoticeRepository repository;
    final ListBean notice;

    MarkReadTask(NoticeRepository repository, ListBean notice) {
        this.repository = repository;
        this.notice = notice;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (AccountManager.getInstance().getAccountInfo() != null) {
            int accountId = AccountManager.getInstance().getAccountInfo().getUid();
            SQLiteDatabase db = repository.helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Copies whatever flag the caller set on the notice, so it must be set before calling
            // markRead.
            values.put("have_read", notice.isHaveRead());

            db.update(NoticeDatabaseHelper.tableName, values, "created_at=? and uid=?",
                    new String[]{notice.getCreated_at(), String.valueOf(accountId)});
        }
        return null;
    }
}
