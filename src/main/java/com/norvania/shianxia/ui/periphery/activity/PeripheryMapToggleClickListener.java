/*
 * Toggle button for the wish views. The visibility of wishFoodText decides the action: INVISIBLE
 * shows the views, and any other state, GONE included, hides them.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.view.View;

/**
 * 显示或者隐藏集心愿相关视图
 */
class PeripheryMapToggleClickListener implements View.OnClickListener {
    final PeripheryActivity activity;
    
    PeripheryMapToggleClickListener(PeripheryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        if(activity.wishFoodText.getVisibility() == View.INVISIBLE) {
            activity.showWishViews();
        } else {
            activity.hideWishViews();
        }
        
    }
}
