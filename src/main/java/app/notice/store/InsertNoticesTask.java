/*
 * Background task that stores a batch of notices in the push_info table, one insert per notice,
 * tagging each row with the logged-in user's uid.
 */
package app.notice.store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import app.image.upload.AccountManager;

import com.norvania.shianxia.model.domain.NoticeListBean.ListBean;

import java.util.List;

class InsertNoticesTask extends AsyncTask<Void, Integer, Void> {
    final NoticeRepository repository;
    final List notices;

    InsertNoticesTask(NoticeRepository repository, List notices) {
        this.repository = repository;
        this.notices = notices;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // An empty list skips opening the database altogether.
        if (notices.size() > 0) {
            SQLiteDatabase db = repository.helper.getWritableDatabase();
            // insert in reverse so that loading by "id desc" keeps the list order
            for (int i = notices.size() - 1; i >= 0; i--) {
                ContentValues values = new ContentValues();
                values.put("created_at", ((ListBean) notices.get(i)).getCreated_at());
                values.put("des", ((ListBean) notices.get(i)).getDesc());
                values.put("notice_id", ((ListBean) notices.get(i)).getId());
                values.put("intro", ((ListBean) notices.get(i)).getIntro());
                values.put("link", ((ListBean) notices.get(i)).getLink());
                values.put("title", ((ListBean) notices.get(i)).getTitle());
                values.put("type", ((ListBean) notices.get(i)).getType());
                values.put("have_read", ((ListBean) notices.get(i)).isHaveRead());
                // Without a logged-in account the row keeps a null uid, and LoadNoticesTask's
                // uid=? filter never returns it.
                if (AccountManager.getInstance().getAccountInfo() != null) {
                    values.put("uid", AccountManager.getInstance().getAccountInfo().getUid());
                }
                db.insert(NoticeDatabaseHelper.tableName, null, values);
            }
        }
        return null;
    }
}
