/*
 * Empty abstract base for ValueAnimator update listeners; it declares no members, so subclasses
 * supply onAnimationUpdate.
 */
package com.norvania.commonlib.widget.ratingbar;

import android.animation.ValueAnimator;

abstract class RatingBarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

}
