/*
 * Click listener that opens PicPreviewActivity with the full picture list and the index of the
 * tapped picture, both fixed at construction.
 */
package com.norvania.shianxia.ui.user.activity;

import android.content.Intent;
import android.view.View;

import com.norvania.shianxia.ui.main.activity.PicPreviewActivity;

import java.io.Serializable;
import java.util.List;

class PicPreviewClickListener implements View.OnClickListener {
    private final MyUploadFoodDetailActivity activity;
    private final List picList;
    private final int position;

    PicPreviewClickListener(MyUploadFoodDetailActivity act, List picList, int position) {
        this.activity = act;
        this.picList = picList;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PicPreviewActivity.class);
        // The raw list is cast to Serializable for the intent extra, so a list type that is not
        // Serializable throws here.
        intent.putExtra("pic_list", (Serializable) picList);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }
}
