package com.norvania.shianxia.ui.user.fragment;

import com.norvania.shianxia.model.domain.MyFoodListBean;

import rx.functions.Action1;

class UploadFoodFirstPageSuccessAction implements Action1<MyFoodListBean> {
    final MyUploadFoodFragment fragment;

    UploadFoodFirstPageSuccessAction(MyUploadFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(MyFoodListBean response) {
        // An empty list shows the empty view. Otherwise only the rows are set, since this response
        // leaves paging fields untouched.
        if (response.getList().isEmpty()) {
            this.fragment.loadingLayout.showEmpty();
            return;
        }
        this.fragment.loadingLayout.showContent();
        this.fragment.adapter.setData(response.getList());
    }
}
