package com.norvania.shianxia.ui.main.fragment;

import com.norvania.commonlib.net.retrofit.ErrorAction;

/**
 * Error handler for home requests; it adds nothing, so ErrorAction's handling applies as is.
 */
class HomeFragmentNetCallback extends ErrorAction {

    private final HomeFragment_1 fragment;

    HomeFragmentNetCallback(HomeFragment_1 fragment) {
        this.fragment = fragment;
    }

}
