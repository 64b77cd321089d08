/*
 * Base for home tab fragments that load their content lazily, once the view is initialised and the
 * tab is visible to the user, after a one-second delay.
 */
package com.norvania.shianxia.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.norvania.commonlib.base.BaseFragment;
import com.norvania.shianxia.model.domain.IndexCategoriesBean;

public abstract class HomeBaseFragment extends BaseFragment {
    boolean viewCreated;
    boolean userVisible;

    private IndexCategoriesBean.CategoryBean category;

    public abstract void refreshContent();

    protected abstract void loadData();

    private void loadWhenReady() {
        if (viewCreated && userVisible) {
            // The task runs loadData after 1000 ms and then clears both flags, so later visibility
            // changes alone load nothing until initFragment sets viewCreated again.
            new Handler(Looper.myLooper()).postDelayed(new HomeBaseFragmentTask(this), 1000);
        }
    }

    public IndexCategoriesBean.CategoryBean getCategory() {
        return category;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        viewCreated = false;
        userVisible = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            userVisible = true;
            loadWhenReady();
        } else {
            userVisible = false;
        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        viewCreated = true;
        // Read from the arguments under "entity"; getCategory hands it to subclasses.
        category = (IndexCategoriesBean.CategoryBean) getArguments().getSerializable("entity");
        loadWhenReady();
    }
}
