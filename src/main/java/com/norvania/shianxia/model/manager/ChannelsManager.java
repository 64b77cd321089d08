/*
 * Keeps the home page's category list split into "my channels" and "other channels" and saves each
 * list as JSON in SharedPreferences under its own key. getTop10 splits a server list and saves
 * both halves, and the getters parse the saved JSON back into lists. Writes run in an AsyncTask,
 * so a read made right after a save may still return the previous value.
 */
package com.norvania.shianxia.model.manager;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.norvania.commonlib.base.BaseApplication;
import com.norvania.commonlib.utils.common.GsonHelper;
import com.norvania.commonlib.utils.common.PreferenceUtils;
import com.norvania.shianxia.model.domain.IndexCategoriesBean;

import java.util.ArrayList;
import java.util.List;

public class ChannelsManager {


    /**
     * Preference key for the saved JSON of the first group, which getTop10 fills with up to ten
     * categories.
     */
    private static final String MY_CHANNELS_CACHE = "my_channels_cache";

    /**
     * Preference key for the remaining categories. getTop10 saves an empty list here when there
     * are ten categories or fewer.
     */
    private static final String OTHER_CHANNELS_CACHE = "other_channels_cache";



    /**
     * The first 10 entries in order become my channels and the rest other channels; e.g. 13
     * categories give 10 and 3. With 10 or fewer, the list is returned as is and the
     * other-channels cache is cleared. A null list throws.
     */
    public static List<IndexCategoriesBean.CategoryBean> getTop10(List<IndexCategoriesBean.CategoryBean> categoryBeans) {
        if (categoryBeans.size() > 10) {
            List<IndexCategoriesBean.CategoryBean> myChannels = new ArrayList<>();
            List<IndexCategoriesBean.CategoryBean> otherChannels = new ArrayList<>();
            for (int i = 0; i < categoryBeans.size(); i++) {
                if (i < 10) {
                    myChannels.add(categoryBeans.get(i));
                } else {
                    otherChannels.add(categoryBeans.get(i));
                }
            }

            ChannelsManager.saveMyChannels(myChannels);
            ChannelsManager.saveOtherChannels(otherChannels);
            return myChannels;
        } else {
            ChannelsManager.saveMyChannels(categoryBeans);
            ChannelsManager.saveOtherChannels(new ArrayList<IndexCategoriesBean.CategoryBean>());
            return categoryBeans;
        }
    }



    /**
     * A missing or empty entry gives a new empty list instead of null, so callers can iterate
     * without checking.
     */
    public static List<IndexCategoriesBean.CategoryBean> getMyChannels() {
        String myCacheList = PreferenceUtils.getString(BaseApplication.getInstance().getApplicationContext(), MY_CHANNELS_CACHE, "");
        if (!TextUtils.isEmpty(myCacheList)) {
            return GsonHelper.toList(myCacheList, IndexCategoriesBean.CategoryBean.class);
        }
        return new ArrayList<>();
    }

    public static void saveMyChannels(List<IndexCategoriesBean.CategoryBean> list) {
        // Converts to JSON on the caller's thread, so later changes to the list don't affect what
        // gets written.
        String json = GsonHelper.toJson(list);
        saveChannels(MY_CHANNELS_CACHE, json);
    }

    /**
     * Reads the stored JSON in the same way as getMyChannels, and returns an empty list when
     * nothing is stored.
     */
    public static List<IndexCategoriesBean.CategoryBean> getOtherChannels() {
        String myCacheList = PreferenceUtils.getString(BaseApplication.getInstance().getApplicationContext(), OTHER_CHANNELS_CACHE, "");
        if (!TextUtils.isEmpty(myCacheList)) {
            return GsonHelper.toList(myCacheList, IndexCategoriesBean.CategoryBean.class);
        }
        return new ArrayList<>();
    }

    public static void saveOtherChannels(List<IndexCategoriesBean.CategoryBean> list) {
        String json = GsonHelper.toJson(list);
        saveChannels(OTHER_CHANNELS_CACHE, json);
    }


    /**
     * Passes the key and the JSON as execute arguments, which arrive as strings[0] and strings[1],
     * and writes the preference off the calling thread.
     */
    private static void saveChannels(final String key, final String json) {
        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... strings) {
                PreferenceUtils.setString(BaseApplication.getInstance().getApplicationContext(), strings[0], strings[1]);
                return null;
            }
        }.execute(key, json);
    }
}
