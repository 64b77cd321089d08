package com.norvania.shianxia.ui.main.fragment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

/**
 * Error handler for home requests; it adds nothing, so ThrowableAction1's handling applies as is.
 */
class HomeFragmentNetCallback extends ThrowableAction1 {

    private final HomeFragment_1 fragment;

    HomeFragmentNetCallback(HomeFragment_1 fragment) {
        this.fragment = fragment;
    }

}
