/*
 * Cleans up after a fly animation. When the animation ends, it removes the temporary ImageView
 * from its container, shows the target view again, and refreshes the whole adapter. The start and
 * repeat callbacks do nothing.
 */
package app.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

class FlyAnimationListener implements Animation.AnimationListener {
    final ChannelAdapter adapter;
    final ViewGroup container;
    final ImageView flyView;
    final View targetView;

    FlyAnimationListener(
            ChannelAdapter adapter,
            ViewGroup container,
            ImageView flyView,
            View targetView
    ) {
        this.adapter = adapter;
        this.container = container;
        this.flyView = flyView;
        this.targetView = targetView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 动画执行完毕，移除动画View，显示原有被点击的View
        container.removeView(flyView);
        // Only INVISIBLE is restored; a target set to GONE stays GONE.
        if (targetView.getVisibility() == View.INVISIBLE) {
            targetView.setVisibility(View.VISIBLE); //将原有View显示
        }
        // The full refresh runs after the overlay is gone, so the real rows are rebound in their
        // final places.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
