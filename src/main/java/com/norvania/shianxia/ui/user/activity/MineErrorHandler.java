/*
 * Error callback for MineActivity requests; it keeps the activity reference, but its call body
 * does nothing with the error.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.commonlib.net.retrofit.ErrorAction;

class MineErrorHandler extends ErrorAction {
    final MineActivity activity;

    MineErrorHandler(MineActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void call(Throwable t) {
        //忽略错误，不走默认处理
    }
}
