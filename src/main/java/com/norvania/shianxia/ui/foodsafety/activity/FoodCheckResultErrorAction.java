/*
 * Error callback holding the result activity that passes each throwable to the base
 * ThrowableAction1 handling and does nothing more itself.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class FoodCheckResultErrorAction extends ThrowableAction1 {
    final FoodCheckResultActivity activity;

    FoodCheckResultErrorAction(FoodCheckResultActivity activity) {
        this.activity = activity;
    }

    public void call(Throwable throwable) {
        super.call(throwable);
    }
}
