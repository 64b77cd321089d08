/*
 * Runs the same background media-store read as the all-images task, but only for images whose
 * bucket display name equals the given bucket. Results are ordered newest added first and handed
 * to the callback on the main thread in onPostExecute.
 */
package app.album;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.norvania.commonlib.utils.album.bean.AlbumImage;

import java.util.ArrayList;
import java.util.List;

final class LoadBucketImagesTask extends AsyncTask<Void, Void, List<AlbumImage>> {

    final Context context;
    final String bucket;
    final AlbumLoader.ImagesCallback callback;

    LoadBucketImagesTask(Context context, String bucket, AlbumLoader.ImagesCallback callback) {
        this.context = context;
        this.bucket = bucket;
        this.callback = callback;
    }

    @Override
    protected List<AlbumImage> doInBackground(Void... params) {
        List<AlbumImage> imageList = new ArrayList<>();

        Cursor cursor = null;
        try {
            // The bucket is bound through the ? placeholder rather than pasted into the SQL, so
            // names containing quotes or other SQL characters are matched literally, and only
            // exact equality counts.
            cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?",
                    new String[]{bucket},
                    MediaStore.Images.Media.DATE_ADDED + " DESC"
            );

            // moveToFirst returns false for an empty result, so no matching rows gives an empty
            // list rather than an exception.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    AlbumImage image = new AlbumImage();
                    image.setImageId(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
                    image.setImagePath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                    image.setDate(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN)));

                    image.setBucket(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));

                    imageList.add(image);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Errors are only printed; the list built so far is still returned, so the callback
            // may get fewer rows but never null.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return imageList;
    }

    @Override
    protected void onPostExecute(List<AlbumImage> images) {
        super.onPostExecute(images);

        callback.onImagesLoaded(images);
    }

}
