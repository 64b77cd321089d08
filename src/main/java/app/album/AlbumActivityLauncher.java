/*
 * Opens the album screens for a result: a multi-pick grid, a single-pick grid with an optional
 * crop step, and a full-screen preview of an image list. Each method puts its arguments into
 * Intent extras under fixed string keys, then calls startActivityForResult on the given activity,
 * so the result comes back to that activity.
 */
package app.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.norvania.commonlib.utils.album.activity.MultipleSelectorActivity;
import com.norvania.commonlib.utils.album.activity.PreviewActivity;
import com.norvania.commonlib.utils.album.activity.SingleSelectorActivity;
import com.norvania.commonlib.utils.album.bean.AlbumImage;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivityLauncher {

    public static void startMultipleSelector(Activity context, int reqCode, int maxCount) {
        Intent intent = new Intent(context, MultipleSelectorActivity.class);
        intent.putExtra("max_select_count", maxCount);
        intent.putExtra("is_SINGLE", false);
        context.startActivityForResult(intent, reqCode);
    }

    public static void startSingleSelector(Activity context, int reqCode, boolean isCorp) {
        Intent intent = new Intent(context, SingleSelectorActivity.class);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("is_SINGLE", true);
        intent.putExtra("need_crop",isCorp);
        context.startActivityForResult(intent, reqCode);
    }

    public static void startPreview(Activity context, List<AlbumImage> imageList, int position, int max, boolean canSelect) {
        if (imageList == null || imageList.isEmpty()) {
            return;
        }

        Intent intent = new Intent(context, PreviewActivity.class);
        // The cast needs imageList to really be an ArrayList of Parcelable images; any other List
        // implementation throws ClassCastException here.
        intent.putParcelableArrayListExtra("images", (ArrayList<? extends Parcelable>) imageList);
        intent.putExtra("max_select_count", max);
        intent.putExtra("position", position);
        intent.putExtra("can_select", canSelect);

        // Unlike the selectors, the preview always uses request code 1002, so callers match its
        // result on that value.
        context.startActivityForResult(intent, 1002);
    }

}
