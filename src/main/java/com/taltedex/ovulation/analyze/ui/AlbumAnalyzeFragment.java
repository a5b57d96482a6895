/*
 * Lets the user pick an image from the device album, preview it, and hand it off as a source image
 * for the fallback analysis screen. Storage permission is requested each time the page becomes
 * visible. The album is loaded in onResume, at most once per fragment instance, and only once that
 * permission is granted. On "next", the chosen image's capture time is read, the image is
 * compressed and saved through the analyze service, and the fallback activity starts with that
 * time. The host activity must be an OvulationAnalyzeActivity, which also owns the shared
 * loading/status view.
 */
package com.taltedex.ovulation.analyze.ui;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.ovulation.analyze.AppResourceIds;
import com.taltedex.ovulation.analyze.service.AnalyzeService;
import com.taltedex.ovulation.analyze.service.PermissionService;
import com.taltedex.ovulation.analyze.widget.album.ImagePicker;
import com.taltedex.ovulation.analyze.widget.album.PreviewImage;
import com.taltedex.ovulation.analyze.widget.index.NetworkStatusView;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import taltedex.eh.com.datalibrary.util.TrackerUtils;

public class AlbumAnalyzeFragment extends Fragment {
    private Disposable analyzeDisposable;
    private ImagePicker imagePicker;
    private PreviewImage previewImage;
    private NetworkStatusView networkStatusView;
    private OvulationAnalyzeActivity ovulationAnalyzeActivity;
    private AnalyzeService analyzeService;
    /**
     * Set after the first successful loadAlbum, so later resumes do not reload the picker.
     */
    private boolean albumLoaded;
    private HashMap<String, String> trackMap;

    /**
     * Reads the capture time from the media content provider for the picked URI, falling back to
     * the file's modification time, and returns null when neither yields a positive value.
     */
    private Date getPhotoDate(Uri uri) {
        String[] projection = {MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.DATA};
        Cursor cursor = getContext().getContentResolver().query(uri, projection, null, null, null);
        long dateTake;
        try {
            cursor.moveToFirst();
            dateTake = cursor.getLong(cursor.getColumnIndex(projection[0]));
            // A zero DATE_TAKEN means no capture time was recorded, so the file on disk is
            // consulted. File.lastModified returns 0 for a missing file, which makes the method
            // return null.
            if (dateTake == 0) {
                String filePath = cursor.getString(cursor.getColumnIndex(projection[1]));
                dateTake = new File(filePath).lastModified();
            }
        } finally {
            cursor.close();
        }
        // For example, with DATE_TAKEN 0 and a file that no longer exists, dateTake stays 0 and
        // the caller passes a null photo time onward.
        return dateTake > 0 ? new Date(dateTake) : null;
    }

    private boolean hasPermissions() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static AlbumAnalyzeFragment newInstance() {
        return new AlbumAnalyzeFragment();
    }

    private void onNextClicked() {
        Uri imageUri = previewImage.getImageUri();
        // Nothing happens until an image has been selected in the preview, and repeated taps are
        // ignored while the shared status view shows loading.
        if (imageUri == null || networkStatusView.isLoading())
            return;
        // Any failure in date lookup, compression or saving is swallowed, so the user stays on
        // this page with no navigation.
        try {
            Date photoTime = getPhotoDate(imageUri);
            Bitmap source = analyzeService.compress(imageUri);
            analyzeService.saveAsSrcFile(source);
            OvulationAnalyzeFallback2Activity.start(getContext(), new RuntimeException(), ovulationAnalyzeActivity.getTestStripType(),
                    photoTime, "Album");
        } catch (Exception ignore) { /*nothing to do*/ }
    }

    private void requestPermissions() {
        if (hasPermissions())
            return;
        PermissionService permissionService = (PermissionService) ARouter.getInstance().build("/ovulation/service/permission").navigation();
        // The permission result is not observed here. A grant takes effect on the next onResume
        // through hasPermissions.
        permissionService.requestStoragePermission(getContext()).subscribe();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any other activity type.
        this.ovulationAnalyzeActivity = (OvulationAnalyzeActivity) context;
        analyzeService = (AnalyzeService) ARouter.getInstance().build("/ovulation/service/analyze").navigation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResourceIds.layout.ovulation_analyze_album, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The status view belongs to the activity and is shared with sibling fragments, so it is
        // hidden when this page stops being active.
        networkStatusView.hide();
        if (analyzeDisposable != null) {
            analyzeDisposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the case where permission was granted after the first resume: the next resume
        // finds it granted and loads the album once.
        if (!albumLoaded && hasPermissions()) {
            imagePicker.loadAlbum();
            albumLoaded = true;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        previewImage = view.findViewById(AppResourceIds.id.previewImage);
        imagePicker = view.findViewById(AppResourceIds.id.albumPicker);
        // Looked up on the activity rather than this fragment's view, so this requires the
        // activity layout to be in place by the time the view is created.
        networkStatusView = ovulationAnalyzeActivity.findViewById(AppResourceIds.id.networkStatusView);

        imagePicker.setOnImageSelectedListener(uri -> {
            previewImage.setImageUri(uri);
            TrackerUtils.trackEvent("Tests/Album/Choose", TrackCommonUtils.INSTANCE.getLastTestTagAndCommonMap());
        });

        imagePicker.setOnTrackListener(() -> TrackerUtils.trackEvent("Tests/Album/All",TrackCommonUtils.INSTANCE.getLastTestTagAndCommonMap()));

        view.findViewById(AppResourceIds.id.nextButton).setOnClickListener(v -> {
            onNextClicked();
            TrackerUtils.trackEvent("Tests/Album/Next", TrackCommonUtils.INSTANCE.getLastTestTagAndCommonMap());
        });
    }

    public void setTrackMap(HashMap<String, String> trackMap) {
        this.trackMap = trackMap;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers the storage prompt. Hiding the page does nothing.
        if (isVisibleToUser) {
            requestPermissions();
        }
    }
}
