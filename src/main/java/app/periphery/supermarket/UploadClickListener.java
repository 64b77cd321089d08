/*
 * Opens the upload-product screen with the list adapter's title as the "keyID" extra. The adapter
 * given at bind time is cast to SuperMarketDetailAdapter only when clicked, so it must be of that
 * type or the cast throws.
 */
package app.periphery.supermarket;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.periphery.adapter.SuperMarketDetailAdapter;

import com.norvania.shianxia.ui.periphery.activity.UploadProductActivity;

class UploadClickListener implements View.OnClickListener {

    final SuperMarketHolder holder;
    final RecyclerView.Adapter viewHolder;

    UploadClickListener(SuperMarketHolder holder, RecyclerView.Adapter viewHolder) {
        this.holder = holder;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        SuperMarketDetailAdapter adapter = (SuperMarketDetailAdapter) viewHolder;
        Intent intent = new Intent(holder.getContext(), UploadProductActivity.class);
        intent.putExtra("keyID", adapter.title);
        holder.getContext().startActivity(intent);
    }
}
