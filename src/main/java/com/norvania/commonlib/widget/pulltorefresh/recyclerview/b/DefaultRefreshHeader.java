/*
 * Concrete pull-to-refresh header that acts as its own state listener. BaseRefreshHeader reports
 * codes from drag, release and result calls, and onStateChanged swaps the arrow, spinner and
 * status text, then records the code in state. The arrow rotates to -180 degrees when the pull
 * passes the threshold and turns back otherwise. A successful refresh saves the current time under
 * refreshTimeKey through RefreshTimeHelper, and the last-refresh label is formatted from that
 * store.
 */
package com.norvania.commonlib.widget.pulltorefresh.recyclerview.b;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resource.ids.DrawableIds;
import app.resource.ids.LayoutResources;
import app.resource.ids.StringIds;
import app.resource.ids.ViewIds;

import com.nineoldandroids.view.ViewHelper;

import com.wang.avi.AVLoadingIndicatorView;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.RefreshTimeHelper;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.a.BaseRefreshHeader;

public class DefaultRefreshHeader extends BaseRefreshHeader implements BaseRefreshHeader.OnStateChangeListener {
    private LinearLayout refreshTimeContainer;
    private ImageView arrowView;
    private ObjectAnimator arrowAnimator;
    private TextView statusText;
    private TextView lastRefreshTimeText;

    private Context context;
    private String refreshTimeKey = "";
    private AVLoadingIndicatorView loadingIndicator;

    public DefaultRefreshHeader(Context context) {
        super(context);
        // Registered after super(), so initView has already run; from here on, every reported code
        // passes through onStateChanged and updates state.
        setOnStateChangeListener(this);
    }

    @Override
    public void initView(Context context) {
        // Runs from the base constructor before this class's field initializers. context survives
        // because it has no initializer, while refreshTimeKey is set to the empty string only
        // after this method returns.
        this.context = context;
        this.headerView = LayoutInflater.from(context).inflate(LayoutResources.lib_layout_default_arrow_refresh, null);
        this.refreshTimeContainer = (LinearLayout) headerView.findViewById(ViewIds.refresh_time_container);
        LayoutParams lp = new LayoutParams(-1, -2);
        lp.setMargins(0, 0, 0, 0);
        setLayoutParams(lp);
        setPadding(0, 0, 0, 0);
        // The header content starts at height zero, so the header stays collapsed until
        // setVisibleHeight grows it; bottom gravity keeps the content pinned to the lower edge as
        // it expands.
        addView(this.headerView, new LayoutParams(-1, 0));

        setGravity(Gravity.BOTTOM);
        this.arrowView = (ImageView) headerView.findViewById(ViewIds.refresh_arrow);
        this.statusText = (TextView) headerView.findViewById(ViewIds.refresh_status_tv);
        this.loadingIndicator = (AVLoadingIndicatorView) headerView.findViewById(ViewIds.av_progressbar);
        this.lastRefreshTimeText = (TextView) headerView.findViewById(ViewIds.last_refresh_time);
        this.arrowAnimator = ObjectAnimator.ofFloat(this.arrowView, "rotation", new float[]{0.0F, -180.0F});
        this.arrowAnimator.setDuration(180L);
        measure(-2, -2);
        // The measured height becomes the threshold that onMove and releaseToRefresh compare
        // against, and the height held while refreshing.
        this.refreshHeight = getMeasuredHeight();
        String lastRefreshTimeText = RefreshTimeHelper.formatRefreshTime(RefreshTimeHelper.getLastRefreshTime(context, this.refreshTimeKey));
        this.lastRefreshTimeText.setText(lastRefreshTimeText);
    }

    @Override
    public void updateRefreshTime() {
        // Refreshes the label only while idle, and only when setRefreshTimeVisible has set a key.
        if ((this.state == 0) && (!TextUtils.isEmpty(this.refreshTimeKey))) {
            String lastRefreshTimeText = RefreshTimeHelper.formatRefreshTime(RefreshTimeHelper.getLastRefreshTime(this.context, this.refreshTimeKey));
            this.lastRefreshTimeText.setText(lastRefreshTimeText);
        }
    }

    @Override
    public void setRefreshTimeVisible(String refreshTimeKey) {
        if (this.refreshTimeContainer != null) {
            // The key is stored only when the container was found in the layout; otherwise the
            // call does nothing.
            this.refreshTimeKey = refreshTimeKey;
            this.refreshTimeContainer.setVisibility(VISIBLE);
        }
    }

    // 0: pull to refresh, 1: release to refresh, 2: refreshing, 3: refresh done, 4: refresh failed
    @Override
    public void onStateChanged(int state) {
        // Repeated codes return early, so the arrow animation is not restarted on every drag step
        // that reports the same state.
        if (state == this.state) {
            return;
        }
        switch (state) {
            case 1:
                this.arrowView.setVisibility(VISIBLE);
                this.arrowView.setImageResource(DrawableIds.icon_refresh_arrow);

                this.arrowAnimator.start();
                this.statusText.setText(StringIds.collection_release_refresh);
                if (this.loadingIndicator != null) {
                    this.loadingIndicator.setVisibility(GONE);
                }
                break;

            case 2:
                // Undoes the release rotation before hiding the arrow, so the arrow is upright
                // when shown again.
                if (ViewHelper.getRotation(this.arrowView) != 0.0F) {
                    this.arrowAnimator.reverse();
                }
                this.arrowView.setVisibility(GONE);
                this.statusText.setText(StringIds.collection_refreshing);
                if (this.loadingIndicator != null) {
                    this.loadingIndicator.setVisibility(VISIBLE);
                }
                // Holds the header at refreshHeight while refreshing; releaseToRefresh also
                // animates to the same height after this returns.
                animateVisibleHeight(this.refreshHeight);
                break;

            case 0:
                this.arrowView.setVisibility(VISIBLE);
                this.arrowView.setImageResource(DrawableIds.icon_refresh_arrow);

                // Reverses only when the arrow is rotated, so coming from a result state, where
                // rotation was reset to 0, does not spin it.
                if (ViewHelper.getRotation(this.arrowView) != 0.0F) {
                    this.arrowAnimator.reverse();
                }
                this.statusText.setText(StringIds.collection_pull_to_refresh);
                if (this.loadingIndicator != null) {
                    this.loadingIndicator.setVisibility(GONE);
                }
                break;

            case 3:
                long lastRefreshTime = System.currentTimeMillis();
                String time = RefreshTimeHelper.formatRefreshTime(lastRefreshTime);
                this.lastRefreshTimeText.setText(time);
                // Saved under refreshTimeKey even when the key is still the empty string. The
                // label shown is computed from the same instant, so it reads as just now.
                RefreshTimeHelper.saveLastRefreshTime(this.context, this.refreshTimeKey, lastRefreshTime);
                this.arrowView.setVisibility(VISIBLE);
                this.arrowView.setImageResource(DrawableIds.refresh_succeed);

                // Rotation is reset directly, without animation, because the result icon replaces
                // the arrow image.
                ViewHelper.setRotation(this.arrowView, 0.0F);
                if (this.loadingIndicator != null) {
                    this.loadingIndicator.setVisibility(GONE);
                }
                this.statusText.setText(StringIds.collection_refresh_done);
                break;

            case 4:
                this.arrowView.setVisibility(VISIBLE);
                this.arrowView.setImageResource(DrawableIds.refresh_failed);

                ViewHelper.setRotation(this.arrowView, 0.0F);
                if (this.loadingIndicator != null) {
                    this.loadingIndicator.setVisibility(GONE);
                }
                this.statusText.setText(StringIds.collection_refresh_failed);
                break;

            default:
                break;
        }
        this.state = state;
    }

}
