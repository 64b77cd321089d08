package com.norvania.shianxia.ui.user.fragment;

import com.norvania.shianxia.model.domain.MyFoodListBean;

import app.util.NumberUtil;
import rx.functions.Action1;

class UploadFoodFirstPageSuccessAction implements Action1<MyFoodListBean> {
    final MyUploadFoodFragment fragment;

    UploadFoodFirstPageSuccessAction(MyUploadFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(MyFoodListBean response) {
        // An empty list shows the empty view. Otherwise the rows are set and paging starts at page
        // 1, with total pages and cursor from the response.
        if (response.getList().isEmpty()) {
            this.fragment.loadingLayout.showEmpty();
            return;
        }
        this.fragment.loadingLayout.showContent();
        this.fragment.adapter.setData(response.getList());
        this.fragment.page = 1;
        this.fragment.totalPages = NumberUtil.parseInt(response.getTotalpage());
        this.fragment.cursor = response.getCursor();
    }
}
