/*
 * Splits a category list into the first ten, kept as "my" channels, and the rest, and stores both
 * as JSON in preferences under separate keys that the two load methods read back. Writes go
 * through PreferenceSaveTask on a background thread, so a load straight after a save may still see
 * the old value.
 */
package app.image.upload;

import android.text.TextUtils;

import app.util.JsonUtils;
import app.util.PrefsUtils;

import com.norvania.commonlib.base.BaseApplication;
import com.norvania.shianxia.model.domain.IndexCategoriesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类频道缓存
 */
public class ChannelCache {

    /**
     * 自动分出我的分类(前10个)和更多分类
     */
    public static List<IndexCategoriesBean.CategoryBean> splitAndSaveChannels(List<IndexCategoriesBean.CategoryBean> allChannels) {
        List<IndexCategoriesBean.CategoryBean> myChannels;

        // Example: 13 categories put indices 0 to 9 in myChannels and 10 to 12 in otherChannels.
        // Exactly 10 takes the else branch.
        if (allChannels.size() > 10) {
            myChannels = new ArrayList<>();
            List<IndexCategoriesBean.CategoryBean> otherChannels = new ArrayList<>();
            for (int i = 0; i < allChannels.size(); i++) {
                if (i < 10) {
                    myChannels.add(allChannels.get(i));
                } else {
                    otherChannels.add(allChannels.get(i));
                }
            }
            //存入SP
            saveMyChannels(myChannels);
            saveOtherChannels(otherChannels);
        } else {
            // With 10 or fewer, the caller's own list is saved and returned. The other-channel
            // cache is cleared.
            myChannels = allChannels;
            saveMyChannels(myChannels);
            saveOtherChannels(new ArrayList<IndexCategoriesBean.CategoryBean>());
        }
        return myChannels;
    }

    public static void saveMyChannels(List<IndexCategoriesBean.CategoryBean> myChannels) {
        saveString("my_channels_cache", JsonUtils.toJson(myChannels));
    }

    public static void saveOtherChannels(List<IndexCategoriesBean.CategoryBean> otherChannels) {
        saveString("other_channels_cache", JsonUtils.toJson(otherChannels));
    }

    public static List<IndexCategoriesBean.CategoryBean> loadOtherChannels() {
        List<IndexCategoriesBean.CategoryBean> otherChannels;
        String otherJson = PrefsUtils.getString2(BaseApplication.getInstance().getApplicationContext(), "other_channels_cache", "");
        // A missing or empty string yields a new empty list. Whatever fromJsonList returns for
        // stored JSON is passed straight through.
        if (!TextUtils.isEmpty(otherJson)) {
            otherChannels = JsonUtils.fromJsonList(otherJson, IndexCategoriesBean.CategoryBean.class);
        } else {
            otherChannels = new ArrayList<>();
        }
        return otherChannels;
    }

    public static List<IndexCategoriesBean.CategoryBean> loadMyChannels() {
        List<IndexCategoriesBean.CategoryBean> myChannels;
        String myJson = PrefsUtils.getString2(BaseApplication.getInstance().getApplicationContext(), "my_channels_cache", "");
        if (!TextUtils.isEmpty(myJson)) {
            myChannels = JsonUtils.fromJsonList(myJson, IndexCategoriesBean.CategoryBean.class);
        } else {
            myChannels = new ArrayList<>();
        }
        return myChannels;
    }

    /**
     * 保存字符串
     */
    private static void saveString(String key, String value) {
        // Key then value, in the order PreferenceSaveTask reads them. Each save starts its own
        // task.
        new PreferenceSaveTask().execute(key, value);
    }
}
