/*
 * Runs the album multi-selector end to end under Robolectric. MediaProvider is an in-memory SQLite
 * ContentProvider registered under the MediaStore authority, and it serves the image rows that
 * putImage inserts. The test starts the selector through AlbumActivityLauncher, takes the intent
 * recorded on the caller's shadow and builds MultipleSelectorActivity from it. It lays out the
 * grid so the cells exist as views and taps three of them against a limit of two. Confirming must
 * finish with RESULT_OK, return the two picks in order and leave the shared SelectionManager
 * empty.
 */
package com.norvania.commonlib.utils.album.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvania.commonlib.R;
import com.norvania.commonlib.utils.album.bean.AlbumImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

import app.album.AlbumActivityLauncher;
import app.album.SelectionManager;

@RunWith(RobolectricTestRunner.class)
public class AlbumPickerTest {

    /** The device's media store: one images table, queried as MediaStore.Images.Media. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Made in onCreate with SQLiteDatabase.create(null), an in-memory database, so its rows
         * last only as long as this provider instance.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, datetaken INTEGER, date_added INTEGER, bucket_display_name TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The URI is ignored, so every URI under the authority reads this one table. sortOrder
            // goes straight to SQLite, so the grid's order is whatever the selector asks for.
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    /**
     * Stores DATE_ADDED in seconds and DATE_TAKEN in milliseconds from the same value: added 300
     * gives date_added 300 and datetaken 300000. The insert goes through the application's
     * ContentResolver, so MediaProvider must already be registered.
     */
    private static void putImage(String path, String bucket, long added) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.DATE_TAKEN, added * 1000);
        values.put(MediaStore.Images.Media.DATE_ADDED, added);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Test
    public void multipleSelectorListsMediaStoreImagesAndReturnsTheTwoPicked() {
        // Must come before the putImage calls, which insert through this registration.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // The added times 100, 300 and 200 give the newest-first order b, c, a. The grid order and
        // the picks below are checked against that order.
        putImage("/sdcard/DCIM/Camera/a.jpg", "Camera", 100);
        putImage("/sdcard/DCIM/Camera/b.jpg", "Camera", 300);
        putImage("/sdcard/Pictures/Shot/c.jpg", "Shot", 200);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Runs each paused AsyncTask on the calling thread, so background work finishes
        // synchronously and the looper idle below only has to deliver its results.
        ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AlbumActivityLauncher.startMultipleSelector(caller, 998, 2);
        // Reusing the intent the launcher started gives the selector the launcher's extras,
        // including request 998's limit of two.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        MultipleSelectorActivity selector = Robolectric.buildActivity(MultipleSelectorActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = (RecyclerView) selector.findViewById(R.id.images_select_rv);
        // RecyclerView creates view holders only during layout. This exact 480 by 800 measure and
        // layout is what lets findViewHolderForAdapterPosition return all three cells.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        List<AlbumImage> shown = selector.adapter.getImages();
        // newest first
        assertEquals("/sdcard/DCIM/Camera/b.jpg", shown.get(0).getImagePath());
        assertEquals(3, grid.getAdapter().getItemCount());

        View confirm = selector.findViewById(R.id.photo_select_confirm);
        assertFalse(confirm.isEnabled());
        // Taps positions 0, 1 and 2, which are b, c and a. Only b and c are kept, as the counter
        // and the result intent confirm.
        for (int position = 0; position < 3; position++) {
            grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_select_layout).performClick();
        }
        // the limit of two refuses the third
        assertEquals("(2/2)", ((android.widget.TextView) selector.findViewById(R.id.photo_select_num)).getText().toString());
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        assertTrue(selector.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        List<AlbumImage> picked = shadowOf(selector).getResultIntent().getParcelableArrayListExtra("images");
        assertEquals(2, picked.size());
        assertEquals("/sdcard/DCIM/Camera/b.jpg", picked.get(0).getImagePath());
        assertEquals("/sdcard/Pictures/Shot/c.jpg", picked.get(1).getImagePath());
        // SelectionManager is a singleton, so confirming must leave it at zero for a later
        // selector to start with no picks.
        assertEquals(0, SelectionManager.getInstance().count());
    }
}
