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
        int i;
        List<IndexCategoriesBean.CategoryBean> loadMyChannels = ChannelCache.loadMyChannels();
        Iterator<IndexCategoriesBean.CategoryBean> it = loadMyChannels.iterator();
        while (it.hasNext()) {
            IndexCategoriesBean.CategoryBean categoryBean = it.next();
            i = 0;
            for (int i2 = 0; i2 < category.size(); i2++) {
                if (categoryBean.getId().equals(category.get(i2).getId())) {
                    i = 1;
                    categoryBean.setList(category.get(i2).getList());
                    categoryBean.setName(category.get(i2).getName());
                }
            }
            if (i == 0) {
                it.remove();
            }
        }
        if (loadMyChannels.isEmpty()) {
            category = ChannelCache.splitAndSaveChannels(category);
            this.activity.adapter.setNewData(category);
            this.activity.indicator.setCategories(0, category);
            return;
        }
        ChannelCache.saveMyChannels(loadMyChannels);
        this.activity.adapter.setNewData(loadMyChannels);
        this.activity.indicator.setCategories(0, loadMyChannels);
        List<IndexCategoriesBean.CategoryBean> arrayList = new ArrayList<>();
        for (IndexCategoriesBean.CategoryBean categoryBean2 : category) {
            i = 0;
            for (int i3 = 0; i3 < loadMyChannels.size(); i3++) {
                if (categoryBean2.getId().equals(loadMyChannels.get(i3).getId())) {
                    i = 1;
                    categoryBean2.setList(loadMyChannels.get(i3).getList());
                }
            }
            if (i == 0) {
                arrayList.add(categoryBean2);
            }
        }
        ChannelCache.saveOtherChannels(arrayList);
    }
}
