package com.norvania.shianxia.ui.main.activity;

import android.view.View;

/**
 * Click listener that saves the picture currently shown in PicPreviewActivity. It picks that
 * picture by currentPosition and passes its original URL to savePic.
 */
class SavePicClickListener implements View.OnClickListener {

    final PicPreviewActivity host;

    SavePicClickListener(PicPreviewActivity activity) {
        host = activity;
    }

    @Override
    public void onClick(View view) {
        host.savePic(host.pics.get(host.currentPosition).getOriginal());
    }
}
