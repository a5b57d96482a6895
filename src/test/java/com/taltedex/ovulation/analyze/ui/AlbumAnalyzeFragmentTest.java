package com.taltedex.ovulation.analyze.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltedex.ovulation.analyze.AppResourceIds;
import com.taltedex.ovulation.analyze.widget.album.PreviewImage;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.api.ServerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.AppSp;

/** The album page (the pre-Android-13 album tab) lists the device's JPEGs and hands the picked one to the preview. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class AlbumAnalyzeFragmentTest {

    /** The device's media store: one table the album and image queries read with their own selections. */
    public static class MediaStoreProvider extends ContentProvider {
        final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override public boolean onCreate() {
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, mime_type TEXT, bucket_id TEXT, bucket_display_name TEXT,"
                    + " _display_name TEXT, _size INTEGER, duration INTEGER, date_added INTEGER, date_modified INTEGER)");
            return true;
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("files", projection, selection, args, null, null, order);
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("files", null, values)));
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void theAlbumListsTheDevicesPhotosAndThePickedOneIsPreviewed() throws Exception {
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        photo(1, "image/jpeg", "Camera", 100);
        photo(2, "image/jpeg", "Camera", 300);
        photo(3, "image/png", "Camera", 200);
        photo(4, "image/jpeg", "Downloads", 200);
        AppSp.getInstance().init(RuntimeEnvironment.getApplication()); // as the app's MainApplication does at start
        App.API_BASE_URL = "http://localhost/"; // the page's analysis service holds the server API; nothing is sent
        ServerApi.changeServerApi();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // the screen builds only its layout here (no strip analyzer is loaded), and on this SDK its album page
        // would be the system photo picker, so the older album page is put into it
        ActivityController<OvulationAnalyzeActivity> controller = Robolectric.buildActivity(OvulationAnalyzeActivity.class).create();
        AlbumAnalyzeFragment fragment = AlbumAnalyzeFragment.newInstance();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        controller.start().resume().visible();

        GridView grid = fragment.getView().findViewById(AppResourceIds.id.imageGrid);
        ListView albums = fragment.getView().findViewById(AppResourceIds.id.albumList);
        for (int i = 0; i < 200 && (grid.getAdapter() == null || grid.getChildCount() < 3); i++) {
            Thread.sleep(50); // the albums and their images are read on background threads
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, albums.getAdapter().getCount()); // all, Camera, Downloads
        assertEquals("All", ((TextView) fragment.getView().findViewById(AppResourceIds.id.albumName)).getText().toString());
        assertEquals(3, grid.getAdapter().getCount()); // the JPEGs, newest first; the PNG left out
        PreviewImage preview = fragment.getView().findViewById(AppResourceIds.id.previewImage);
        assertEquals(image(2), preview.getImageUri()); // the first is picked on its own

        grid.getChildAt(2).performClick();
        assertEquals(image(1), preview.getImageUri());
    }

    private static void photo(long id, String mime, String bucket, long date) {
        ContentValues v = new ContentValues();
        v.put("_id", id);
        v.put("mime_type", mime);
        v.put("bucket_id", String.valueOf(bucket.hashCode()));
        v.put("bucket_display_name", bucket);
        v.put("_display_name", id + ".jpg");
        v.put("date_added", date);
        v.put("date_modified", date);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), v);
    }

    private static Uri image(long id) {
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    }
}
