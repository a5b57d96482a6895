package com.taltedex.ovulation.analyze.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.ovulation.analyze.service.AnalyzeService;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;

import java.io.InputStream;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import taltedex.eh.com.datalibrary.util.TrackerUtils;

/**
 * The album page from API 33 on: the system photo picker chooses one image, which then goes to
 * the manual fallback screen as the older album page's Next button does.
 */
public class AlbumPhotoPickerAnalyzeFragment extends Fragment {
    private OvulationAnalyzeActivity ovulationAnalyzeActivity;
    private AnalyzeService analyzeService;
    private ActivityResultLauncher<PickVisualMediaRequest> photoPicker;
    private HashMap<String, String> trackMap;

    public static AlbumPhotoPickerAnalyzeFragment newInstance() {
        return new AlbumPhotoPickerAnalyzeFragment();
    }

    /**
     * The photo's EXIF capture time, or null when the image has none.
     */
    private Date getPhotoDate(Uri uri) throws Exception {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            String dateTime = ExifReader.createExifInterface(in).getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            return dateTime == null ? null
                    : new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(dateTime, new ParsePosition(0));
        }
    }

    /**
     * Nothing happens when the picker was closed without a choice. If reading, compressing or
     * saving throws, the fallback screen is not opened.
     */
    private void onPhotoPicked(Uri uri) {
        if (uri == null)
            return;
        TrackerUtils.trackEvent("Tests/Album/Choose", TrackCommonUtils.INSTANCE.getLastTestTagAndCommonMap());
        try {
            Date photoTime = getPhotoDate(uri);
            Bitmap source = analyzeService.compress(uri);
            analyzeService.saveAsSrcFile(source);
            OvulationAnalyzeFallback2Activity.start(getContext(), new RuntimeException(), ovulationAnalyzeActivity.getTestStripType(),
                    photoTime, "Album");
        } catch (Exception ignore) { /*nothing to do*/ }
    }

    public void launchPhotoPicker() {
        photoPicker.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be an OvulationAnalyzeActivity, or this cast throws.
        this.ovulationAnalyzeActivity = (OvulationAnalyzeActivity) context;
        analyzeService = (AnalyzeService) ARouter.getInstance().build("/ovulation/service/analyze").navigation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoPicker = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::onPhotoPicked);
    }

    /**
     * The picker is the system's own screen, so the page itself stays empty.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void setTrackMap(HashMap<String, String> trackMap) {
        this.trackMap = trackMap;
    }
}
