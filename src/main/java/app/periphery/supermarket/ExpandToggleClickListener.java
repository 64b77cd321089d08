/*
 * Toggles the unqualified-item list. The arrow's Boolean tag holds the current state: it sets the
 * arrow's rotation, the adapter flips its collapsed state, and the tag is inverted so the next
 * click goes the other way.
 */
package app.periphery.supermarket;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

class ExpandToggleClickListener implements View.OnClickListener {

    final SuperMarketHolder holder;

    ExpandToggleClickListener(SuperMarketHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The unboxing cast relies on the holder's constructor having set the tag; a null tag
        // would throw here.
        boolean isCollapsed = (boolean) holder.expandArrow.getTag();
        // 执行动画
        float rotation = isCollapsed ? 180.0f : 0.0f;
        ViewHelper.setRotation(holder.expandArrow, rotation);

        holder.adapter.toggleCollapsed();

        holder.expandArrow.setTag(!isCollapsed);
    }
}
