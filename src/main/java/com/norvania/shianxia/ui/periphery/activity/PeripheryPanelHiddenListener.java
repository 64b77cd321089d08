/*
 * When the panel-hiding animation ends, clears the activity's animating flag and makes the wish
 * food and unit texts INVISIBLE, which hides them but keeps their layout space.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class PeripheryPanelHiddenListener extends AnimatorListenerAdapter{
  final PeripheryActivity activity;

  PeripheryPanelHiddenListener(PeripheryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    activity.animating = false;
    activity.wishFoodText.setVisibility(View.INVISIBLE);
    activity.wishUnitText.setVisibility(View.INVISIBLE);
  }
}
