/*
 * Passes a banner page tap to the adapter's ItemClickListener with the page position fixed when
 * the page was created; without a listener the tap is dropped.
 */
package app.ui.adapter;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final BannerAdapter banner;
    final int position;

    BannerClickListener(BannerAdapter banner, int position) {
        this.banner = banner;
        this.position = position;

    }

    @Override
    public void onClick(View view) {

        if (banner.listener != null)
            banner.listener.onItemClick(position);
    }
}
