/*
 * Merges the category list from the server with the user's cached channel choices, then shows the
 * result in NewsListActivity's pager adapter and indicator. When there are no cached channels, or
 * none that still exist on the server, the server list is split and saved through ChannelCache and
 * the returned list is shown. Otherwise the cached channels are refreshed from the server, saved
 * and shown. Every server category not among them is then saved as the other channels.
 */
package com.norvania.shianxia.ui.news.activity;

import com.norvania.shianxia.model.domain.IndexCategoriesBean;
import app.image.upload.ChannelCache;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CategoriesLoadCallback implements Action1<IndexCategoriesBean> {
    final NewsListActivity activity;

    CategoriesLoadCallback(NewsListActivity newsListActivity) {
        this.activity = newsListActivity;
    }

    @Override
    public void call(IndexCategoriesBean indexCategoriesBean) {
        List<IndexCategoriesBean.CategoryBean> category = indexCategoriesBean.getCategory();
        if (ChannelCache.loadMyChannels().isEmpty()) {
            category = ChannelCache.splitAndSaveChannels(category);
            this.activity.adapter.setNewData(category);
            this.activity.indicator.setCategories(0, category);
            return;
        }
        int found;
        List<IndexCategoriesBean.CategoryBean> myChannels = ChannelCache.loadMyChannels();
        // A cached channel is kept only if some server category has its id; that category's list
        // and name are copied onto it. There is no break, so with duplicate ids the last match
        // wins. Example: cached A,B and server A,C leaves only A.
        Iterator<IndexCategoriesBean.CategoryBean> it = myChannels.iterator();
        while (it.hasNext()) {
            IndexCategoriesBean.CategoryBean myChannel = it.next();
            found = 0;
            for (int j = 0; j < category.size(); j++) {
                if (myChannel.getId().equals(category.get(j).getId())) {
                    found = 1;
                    myChannel.setList(category.get(j).getList());
                    myChannel.setName(category.get(j).getName());
                }
            }
            if (found == 0) {
                it.remove();
            }
        }
        // Every cached channel was dropped, so fall back to splitting the fresh server list.
        if (myChannels.isEmpty()) {
            category = ChannelCache.splitAndSaveChannels(category);
            this.activity.adapter.setNewData(category);
            this.activity.indicator.setCategories(0, category);
            return;
        }
        ChannelCache.saveMyChannels(myChannels);
        this.activity.adapter.setNewData(myChannels);
        this.activity.indicator.setCategories(0, myChannels);
        List<IndexCategoriesBean.CategoryBean> otherChannels = new ArrayList<>();
        // Continuing the example, C matches no kept channel, so it becomes the only other channel.
        for (IndexCategoriesBean.CategoryBean serverCategory : category) {
            found = 0;
            for (int j = 0; j < myChannels.size(); j++) {
                if (serverCategory.getId().equals(myChannels.get(j).getId())) {
                    found = 1;
                    serverCategory.setList(myChannels.get(j).getList());
                }
            }
            if (found == 0) {
                otherChannels.add(serverCategory);
            }
        }
        ChannelCache.saveOtherChannels(otherChannels);
    }
}
