/*
 * Exercises the consultation-request page: picking photos from the album and uploading them, the
 * JSON that the request sends, the confirmation on back, closing when there is no external cache
 * dir, and a result arriving after the page is re-created. Each test starts a local HTTP server
 * that routes by exact path, either inline or through startRequestServer or startUploadServer.
 * Those helpers also init AppSp; the upload helper also sets the upload base URL equal to the API
 * base URL and registers a gallery activity. Photo state lives in UserInfoSp's draft list, which
 * tests seed before the page is built and read back to check upload states and stored file ids.
 */
package taltedex.eh.com.consultation;

import static com.taltedex.taltedex.common.biz.TestSetup.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;
import com.yuyh.library.imgsel.adapter.PhotoEntity;
import com.yuyh.library.imgsel.widget.BGASortableNinePhotoLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import taltedex.eh.com.consultation.presenter.InitiateConsultationPresenter;
import taltedex.eh.com.consultation.view.activity.InitiateConsultationActivity;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.shop2.LocalApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class InitiateConsultationActivityTest {

    /**
     * Set per test; it stays null if a test fails before starting it, which is why stopServer
     * checks it.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    @Test
    public void aPhotoPickedFromTheAlbumIsShownAndUploaded() throws Exception {
        // Holds the raw body of the upload request so its multipart content type can be checked.
        AtomicReference<byte[]> uploaded = new AtomicReference<>();
        server = TestSetup.startServer(exchange -> {
            boolean upload = exchange.getRequestURI().getPath().equals("/file/file/consult/add");
            // Only the upload's body is kept; other paths get an empty object and 404.
            if (upload) uploaded.set(readAll(exchange.getRequestBody()));
            // The file id returned here is the value uploadedToDraft expects to find stored in the
            // draft.
            byte[] bytes = (upload ? "{\"fileId\":\"consult/photo-1.jpg\"}" : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(upload ? 200 : 404, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        // Uploads use their own base URL; copying the API base sends them to the same test server.
        App.API_UPLOAD_BASE_URL = App.API_BASE_URL;
        AppSp.getInstance().init(App.getInstance()); // a store the app's MainApplication opens at start

        // A gallery app that answers the pick.
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        shadowOf(App.getInstance().getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PICK);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(App.getInstance().getPackageManager()).addIntentFilterForActivity(gallery, filter);

        InitiateConsultationActivity activity = Robolectric.buildActivity(InitiateConsultationActivity.class,
                InitiateConsultationActivity.newIntent(App.getInstance(), "doc-1", "doc-user-1", 1, "appt-1")).setup().get();
        BGASortableNinePhotoLayout photos = activity.findViewById(ConsultationResources.id.snpl_moment_add_photos);
        // Lay out the grid so it has child cells; with no photos, child 0 is the add cell.
        layout(photos);
        photos.getChildAt(0).performClick();

        // The sheet of picture sources opened by tapping the add cell.
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickText(sheet.getWindow().getDecorView(), activity.getString(AppResources.string.tests_choose_from_photo_album));
        // Captures the started pick intent together with its request code, so the result can be
        // routed back to it below.
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A 40x30 solid red JPEG written to the cache dir stands as the picked picture.
        File picture = new File(activity.getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers RESULT_OK to the activity as if the gallery had returned this file's Uri.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // Waits until the draft holds exactly one photo in UPLOAD_SUCCESS with the server's file
        // id.
        await(InitiateConsultationActivityTest::uploadedToDraft);
        // ISO-8859-1 maps every byte to one char, so the binary multipart body can be searched for
        // the part's content type without decoding errors.
        assertTrue(new String(uploaded.get(), StandardCharsets.ISO_8859_1).contains("image/jpeg"));
        // The grid shows the picked photo, with neither the spinner nor the retry mark on it.
        await(() -> {
            layout(photos);
            return ((ImageView) ((ViewGroup) photos.getChildAt(0)).getChildAt(0)).getDrawable() != null;
        });
        assertEquals(1, photos.getItemCount());
        ViewGroup cell = (ViewGroup) photos.getChildAt(0);
        // In a photo cell, child 1 is the spinner and child 2 the retry mark named above; child 0
        // is the image, and deletePhoto uses child 3 as the delete mark.
        assertEquals(View.GONE, cell.getChildAt(1).getVisibility());
        assertEquals(View.GONE, cell.getChildAt(2).getVisibility());
    }

    @Test
    public void theRequestSendsWhatWasTypedAndChosen() throws Exception {
        AtomicReference<String> sent = new AtomicReference<>();
        // The server keeps the add-consult body in sent and answers every path with 200.
        server = startRequestServer(sent);
        // a lab picture she uploaded earlier, kept in the draft
        PhotoEntity lab = new PhotoEntity("lab.jpg", 2);
        lab.setS3PathUrl("consult/lab-1.jpg");
        UserInfoSp.getInstance().saveInitiateConsultationPhoto(Collections.singletonList(lab));

        InitiateConsultationActivity activity = Robolectric.buildActivity(InitiateConsultationActivity.class,
                InitiateConsultationActivity.newIntent(App.getInstance(), "doc-1", "doc-user-1", 2, "appt-1", "coupon-1")).setup().get();
        ((TextView) activity.findViewById(ConsultationResources.id.et_email)).setText("ada@mail.example");
        ((TextView) activity.findViewById(ConsultationResources.id.et_phone)).setText("555 0100");
        ((TextView) activity.findViewById(ConsultationResources.id.et_first_name)).setText("Ada");
        ((TextView) activity.findViewById(ConsultationResources.id.et_last_name)).setText("Byron");
        ((TextView) activity.findViewById(ConsultationResources.id.et_content)).setText("No peak for two cycles");
        // Tick the agreement box, then tap request.
        activity.findViewById(ConsultationResources.id.fl_agreement).performClick();
        activity.findViewById(ConsultationResources.id.tv_request).performClick();

        // The request is sent off the main thread, so poll until the server has captured its body.
        await(() -> sent.get() != null);
        // Comparing parsed JSON trees ignores field order and whitespace. Each value comes from a
        // newIntent argument, a typed field or the draft photo's path; couponId is the sixth
        // newIntent argument.
        assertEquals(JsonParser.parseString("{\"doctorId\":\"doc-1\",\"doctorUserId\":\"doc-user-1\",\"inviteType\":\"PHONE_CALL\","
                + "\"appointmentId\":\"appt-1\",\"msg\":\"No peak for two cycles\",\"labImages\":[\"consult/lab-1.jpg\"],"
                + "\"email\":\"ada@mail.example\",\"phone\":\"555 0100\",\"firstName\":\"Ada\",\"lastName\":\"Byron\",\"couponId\":\"coupon-1\"}"),
                JsonParser.parseString(sent.get()));
    }

    /** With the draft's one photo uploaded, back asks before leaving, and OK leaves. */
    @Test
    public void backWithEveryPhotoUploadedAsksBeforeLeaving() throws Exception {
        // Seeds the draft with one photo already uploaded, so every photo on the page is in a
        // finished state.
        LocalApplication.getInstance().setInitSplash(true);
        AppSp.getInstance().init(App.getInstance());
        PhotoEntity lab = new PhotoEntity("lab.jpg", 2);
        lab.setS3PathUrl("consult/lab-1.jpg");
        UserInfoSp.getInstance().saveInitiateConsultationPhoto(Collections.singletonList(lab));

        InitiateConsultationActivity activity = Robolectric.buildActivity(InitiateConsultationActivity.class,
                InitiateConsultationActivity.newIntent(App.getInstance(), "doc-1", "doc-user-1", 2, "appt-1")).setup().get();
        // Back must not leave at once; it should open a confirmation dialog.
        activity.onBackPressed();

        assertFalse(activity.isFinishing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // clickText returns true only if it found a view with the OK text and clicked it.
        assertTrue(clickText(ask.getWindow().getDecorView(), activity.getString(AppResources.string.common_ok)));
        assertTrue(activity.isFinishing());
    }

    /** The page on a phone whose external storage is not available. */
    public static class NoExternalStorageActivity extends InitiateConsultationActivity {
        @Override
        public File getExternalCacheDir() {
            // Android returns null here when external storage is not available, so this subclass
            // makes the page run on such a phone.
            return null;
        }
    }

    @Test
    public void withoutExternalStorageThePageSaysSoAndCloses() {
        LocalApplication.getInstance().setInitSplash(true);
        AppSp.getInstance().init(App.getInstance());
        // The page is expected to show a toast and finish during setup, before any interaction.
        NoExternalStorageActivity activity = Robolectric.buildActivity(NoExternalStorageActivity.class,
                InitiateConsultationActivity.newIntent(App.getInstance(), "doc-1", "doc-user-1", 2, "appt-1")).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals("External storage is not currently available!", ShadowToast.getTextOfLatestToast());
    }

    /** A second photo picked while the first is still uploading waits for it, so one upload runs at a time. */
    @Test
    public void aPhotoPickedDuringAnUploadWaitsForIt() throws Exception {
        // Counts upload requests in the order they arrive.
        AtomicInteger uploads = new AtomicInteger();
        // Holds the answer to the first upload until the test counts down.
        CountDownLatch firstAnswer = new CountDownLatch(1);
        server = startUploadServer(uploads, firstAnswer);
        InitiateConsultationActivity activity = Robolectric.buildActivity(InitiateConsultationActivity.class,
                InitiateConsultationActivity.newIntent(App.getInstance(), "doc-1", "doc-user-1", 1, "appt-1")).setup().get();
        BGASortableNinePhotoLayout photos = activity.findViewById(ConsultationResources.id.snpl_moment_add_photos);

        // The first pick starts upload 1, whose answer the server holds.
        pickFromAlbum(activity, photos, Color.RED);
        await(() -> uploads.get() == 1);
        // The second pick arrives while the first upload is still unanswered.
        pickFromAlbum(activity, photos, Color.BLUE);
        // Ten TestSetup.step calls give the page time to start a second upload; a count still at 1
        // shows that it waited.
        for (int i = 0; i < 10; i++) TestSetup.step();
        assertEquals(1, uploads.get());

        // Releasing the first answer should let the queued second upload start.
        firstAnswer.countDown();
        await(() -> {
            List<PhotoEntity> draft = UserInfoSp.getInstance().getInitiateConsultationPhoto();
            // Poll until the draft holds both photos and the second has succeeded.
            return draft != null && draft.size() == 2 && draft.get(1).getState() == InitiateConsultationPresenter.UPLOAD_SUCCESS;
        });
        assertEquals(2, uploads.get());
        // The first photo must also have ended in UPLOAD_SUCCESS, not only the second.
        assertEquals(InitiateConsultationPresenter.UPLOAD_SUCCESS, UserInfoSp.getInstance().getInitiateConsultationPhoto().get(0).getState());
    }

    /** Deleting an uploaded photo leaves the upload of another photo running. */
    @Test
    public void deletingAnUploadedPhotoLetsAnotherFinishUploading() throws Exception {
        AtomicInteger uploads = new AtomicInteger();
        CountDownLatch firstAnswer = new CountDownLatch(1);
        server = startUploadServer(uploads, firstAnswer);
        PhotoEntity lab = new PhotoEntity("lab.jpg", 2);
        lab.setS3PathUrl("consult/lab-1.jpg");
        // The grid starts with one uploaded photo at position 0, so the picked photo takes
        // position 1.
        UserInfoSp.getInstance().saveInitiateConsultationPhoto(Collections.singletonList(lab));
        InitiateConsultationActivity activity = Robolectric.buildActivity(InitiateConsultationActivity.class,
                InitiateConsultationActivity.newIntent(App.getInstance(), "doc-1", "doc-user-1", 1, "appt-1")).setup().get();
        BGASortableNinePhotoLayout photos = activity.findViewById(ConsultationResources.id.snpl_moment_add_photos);

        pickFromAlbum(activity, photos, Color.RED);
        await(() -> uploads.get() == 1);
        // Deletes the seeded photo at position 0 while upload 1 is still held, which moves the
        // picked photo to position 0.
        deletePhoto(activity, photos, 0);
        // Releases the held answer only after the deletion, so the answer arrives after the
        // positions have changed.
        firstAnswer.countDown();

        // The picked photo's spinner goes, and no retry mark takes its place.
        await(() -> {
            layout(photos);
            // One photo left, with its spinner gone once the upload answer has been applied.
            return photos.getItemCount() == 1 && ((ViewGroup) photos.getChildAt(0)).getChildAt(1).getVisibility() == View.GONE;
        });
        assertEquals(View.GONE, ((ViewGroup) photos.getChildAt(0)).getChildAt(2).getVisibility());
        // The remaining draft entry holds the first upload's file id, so the answer went to the
        // picked photo even though its position had changed.
        assertEquals("consult/photo-1.jpg", UserInfoSp.getInstance().getInitiateConsultationPhoto().get(0).getS3PathUrl());
    }

    /** A deleted photo is not sent with the request. */
    @Test
    public void theRequestSendsNoPhotoAfterTheOnlyOneIsDeleted() throws Exception {
        AtomicReference<String> sent = new AtomicReference<>();
        server = startRequestServer(sent);
        PhotoEntity lab = new PhotoEntity("lab.jpg", 2);
        lab.setS3PathUrl("consult/lab-1.jpg");
        UserInfoSp.getInstance().saveInitiateConsultationPhoto(Collections.singletonList(lab));
        InitiateConsultationActivity activity = Robolectric.buildActivity(InitiateConsultationActivity.class,
                InitiateConsultationActivity.newIntent(App.getInstance(), "doc-1", "doc-user-1", 2, "appt-1")).setup().get();
        BGASortableNinePhotoLayout photos = activity.findViewById(ConsultationResources.id.snpl_moment_add_photos);

        // Removes the draft's only photo before the request is filled in.
        deletePhoto(activity, photos, 0);
        ((TextView) activity.findViewById(ConsultationResources.id.et_email)).setText("ada@mail.example");
        ((TextView) activity.findViewById(ConsultationResources.id.et_first_name)).setText("Ada");
        ((TextView) activity.findViewById(ConsultationResources.id.et_last_name)).setText("Byron");
        // No phone number is typed here; the request is sent with email and both names only.
        activity.findViewById(ConsultationResources.id.fl_agreement).performClick();
        activity.findViewById(ConsultationResources.id.tv_request).performClick();

        await(() -> sent.get() != null);
        // labImages must be present as an empty array: if the key were absent, getAsJsonArray
        // would return null and size() would throw.
        assertEquals(0, JsonParser.parseString(sent.get()).getAsJsonObject().getAsJsonArray("labImages").size());
    }

    /** The camera answers OK to a page that was re-created while the camera app was open. */
    @Test
    public void aPhotoTakenAfterThePageWasRecreatedDoesNotCrashIt() {
        LocalApplication.getInstance().setInitSplash(true);
        AppSp.getInstance().init(App.getInstance());
        ActivityController<InitiateConsultationActivity> controller = Robolectric.buildActivity(InitiateConsultationActivity.class,
                InitiateConsultationActivity.newIntent(App.getInstance(), "doc-1", "doc-user-1", 2, "appt-1")).setup();
        // recreate() destroys the activity and builds a new instance, as on a configuration
        // change, so state held only in the old instance's fields is gone.
        controller.recreate();
        InitiateConsultationActivity activity = controller.get();

        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, null); // the page's camera request code

        // The re-created page must handle the result without finishing.
        assertFalse(activity.isFinishing());
    }

    /** Keeps the body of the consultation request in {@code sent} and answers every call with {@code {}}. */
    private static HttpServer startRequestServer(AtomicReference<String> sent) throws Exception {
        HttpServer server = TestSetup.startServer(exchange -> {
            // Only the add-consult path is captured; every path, that one included, gets 200.
            if (exchange.getRequestURI().getPath().equals("/consultation/invite/user/addConsult")) {
                sent.set(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            }
            byte[] bytes = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        // AppSp is set up after the server has started, before the caller builds the page.
        AppSp.getInstance().init(App.getInstance());
        return server;
    }

    /** Answers each photo upload with a file id, holding the first answer until {@code firstAnswer} opens. */
    private static HttpServer startUploadServer(AtomicInteger uploads, CountDownLatch firstAnswer) throws Exception {
        HttpServer server = TestSetup.startServer(exchange -> {
            boolean upload = exchange.getRequestURI().getPath().equals("/file/file/consult/add");
            // Uploads are numbered 1, 2, and so on in arrival order; other paths get 0.
            int n = upload ? uploads.incrementAndGet() : 0;
            // The request body is read before the reply is handed to a thread.
            readAll(exchange.getRequestBody());
            // The handler returns at once and a separate thread answers, so holding the first
            // answer does not hold up the handler for later requests.
            new Thread(() -> {
                try {
                    // Only the first upload waits, and for at most 10 seconds; the result of await
                    // is ignored, so after the cap the answer is sent anyway.
                    if (n == 1) firstAnswer.await(10, TimeUnit.SECONDS);
                    // Each upload gets its own id: the first gets consult/photo-1.jpg, the second
                    // consult/photo-2.jpg.
                    byte[] bytes = (upload ? "{\"fileId\":\"consult/photo-" + n + ".jpg\"}" : "{}").getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(upload ? 200 : 404, bytes.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(bytes);
                    }
                } catch (Exception e) {
                    // If answering fails, closing the exchange ends the connection instead of
                    // leaving the client waiting.
                    exchange.close();
                }
            }).start();
        });
        // The same upload base URL and gallery registration as the first test, so album picks
        // resolve and uploads reach this server.
        App.API_UPLOAD_BASE_URL = App.API_BASE_URL;
        AppSp.getInstance().init(App.getInstance());
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        shadowOf(App.getInstance().getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PICK);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(App.getInstance().getPackageManager()).addIntentFilterForActivity(gallery, filter);
        return server;
    }

    /** Taps the add cell, chooses the album and picks a picture of one colour. */
    private static void pickFromAlbum(InitiateConsultationActivity activity, BGASortableNinePhotoLayout photos, int color) throws Exception {
        layout(photos);
        // The add cell follows the photo cells, so its index equals the photo count: with one
        // photo it is child 1.
        photos.getChildAt(photos.getItemCount()).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(AppResources.string.tests_choose_from_photo_album));
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The colour's hex goes into the file name so that each pick writes its own file;
        // Color.RED gives picked-ffff0000.jpg.
        File picture = new File(activity.getCacheDir(), "picked-" + Integer.toHexString(color) + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** Taps the delete mark on a photo and answers OK. */
    private static void deletePhoto(InitiateConsultationActivity activity, BGASortableNinePhotoLayout photos, int position) {
        layout(photos);
        ((ViewGroup) photos.getChildAt(position)).getChildAt(3).performClick();
        // The deletion needs confirming; the assert fails if no OK button was found.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(AppResources.string.common_ok)));
    }

    /**
     * True only when the draft holds exactly one photo, in UPLOAD_SUCCESS, with the id the first
     * test's server returns.
     */
    private static boolean uploadedToDraft() {
        List<PhotoEntity> draft = UserInfoSp.getInstance().getInitiateConsultationPhoto();
        return draft != null && draft.size() == 1 && draft.get(0).getState() == InitiateConsultationPresenter.UPLOAD_SUCCESS && "consult/photo-1.jpg".equals(draft.get(0).getS3PathUrl());
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // The loop stops when read returns -1 at the end of the stream, so the whole body is
        // drained.
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void layout(View view) {
        // An AT_MOST height lets the grid take only the height its rows need; the layout then uses
        // that measured height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /**
     * Depth-first search that clicks the first TextView whose text equals the given string and
     * returns that click's result; it returns false if no view matches.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
