/*
 * Writes one preference on a background thread, and execute must pass the key first and the value
 * second.
 */
package app.image.upload;

import android.os.AsyncTask;

import app.util.PrefsUtils;

import com.norvania.commonlib.base.BaseApplication;

/**
 * 在后台线程保存键值对
 */
final class PreferenceSaveTask extends AsyncTask<String, Void, Void> {
    @Override
    protected Void doInBackground(String... strings) {
        PrefsUtils.putString(BaseApplication.getInstance().getApplicationContext()
        , strings[0], strings[1]);
        return null;
    }
}
