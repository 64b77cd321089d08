/*
 * Delayed job posted by HomeBaseFragment: it loads the fragment's data, then resets both readiness
 * flags, so one ready state gives one load.
 */
package com.norvania.shianxia.ui.base;

class HomeBaseFragmentTask implements Runnable {
    final HomeBaseFragment fragment;

    HomeBaseFragmentTask(HomeBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadData();
        fragment.viewCreated = false;
        fragment.userVisible = false;
    }
}
