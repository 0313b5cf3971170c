/*
 * Tests UploadImageActivity, the loading or unloading photo screen reached from the order list.
 * The helpers build the screen with the list's extras and tap views once the quick-click guards
 * allow. They write real PNGs, answer the pending gallery request with LocalMedia, fetch served
 * bytes and read the compressed files left in the cache. The tests pick photos, check the
 * thumbnails and preview, and upload them. The returned addresses are compared with the compressed
 * files, and the refusals for missing photos, quick taps and the Enter key are checked. Native
 * graphics mode gives real bitmap encoding and decoding, so the image widths checked here are
 * real.
 */
package com.vellafen.carriage.android.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.ui.ImageLookActivity;
import com.vellafen.carriage.android.ui.widget.GlideEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadImageActivityTest {

    @Before
    public void setUp() throws Exception {
        // The upload goes through the logged-in session, so each test starts on a fresh server
        // with this account.
        Backend.restart();
        Backend.login("13800000000");
    }

    /** Opens the screen with the extras the order list's load button passes (titleName null = unloading). */
    private static UploadImageActivity open(String titleName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadImageActivity.class)
                .putExtra("id", "71001").putExtra("orderNumber", "YD20241201001");
        // With no titleName extra, the screen takes the unloading path.
        if (titleName != null) intent.putExtra("titleName", titleName);
        return Robolectric.buildActivity(UploadImageActivity.class, intent).setup().get();
    }

    /** Taps a view after the quick-click guards' intervals. */
    static void click(Activity activity, int id) {
        // idleFor advances Robolectric's clock by one second and runs what falls due, so the
        // guards' last-click time is far enough back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
    }

    /** A real PNG of the given size in the app's files folder, as the gallery would hand over. */
    public static String image(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The sizes differ per photo (40x30 and 30x40), so a decoded width tells which upload
            // came back; PNG ignores the quality value.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Hands the picker's answer back as PictureSelector does: the chosen media under its result extra. */
    static void pick(Activity activity, int requestCode, String... paths) {
        List<LocalMedia> media = new ArrayList<>();
        for (String path : paths) {
            LocalMedia m = new LocalMedia();
            m.setPath(path);
            media.add(m);
        }
        // The gallery was started for a result, so the pending request must carry the expected
        // code before the media list is answered with RESULT_OK.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, picker.requestCode);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
    }

    /** The bytes a URL serves. */
    public static byte[] get(String url) throws Exception {
        // A blocking OkHttp call; the try block closes the response after its body is read, and
        // any status but 200 fails the test.
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            return response.body().bytes();
        }
    }

    /** The compressed files that were uploaded (ProjectPhotoUtils writes them to the cache folder). */
    public static List<byte[]> compressed() throws Exception {
        List<byte[]> out = new ArrayList<>();
        // Each cache folder named upload_... holds compressed files, and every file in it is read.
        // listFiles gives no order, so callers must not rely on one.
        for (File dir : RuntimeEnvironment.getApplication().getCacheDir().listFiles((d, name) -> name.startsWith("upload_"))) {
            for (File f : dir.listFiles()) out.add(Files.readAllBytes(f.toPath()));
        }
        return out;
    }

    /** Two photos picked in the gallery become two thumbnails, the add button goes, a thumbnail opens the preview. */
    @Test
    public void twoPickedPhotosShowAsThumbnailsWithPreview() throws Exception {
        UploadImageActivity activity = open("装货图片");
        assertEquals("装货图片", ((TextView) activity.findViewById(R.id.item_head_bar_tv_title)).getText().toString());
        assertEquals("上传装货图片和过磅单", ((TextView) activity.findViewById(R.id.tv_zhaung_xie)).getText().toString());
        click(activity, R.id.iv_add);
        Intent gallery = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        // The picker wants exactly two photos, allows the camera and loads images through the
        // app's Glide engine.
        assertEquals(2, config.minSelectNum);
        assertEquals(2, config.maxSelectNum);
        assertTrue(config.isCamera);
        assertEquals(GlideEngine.createGlideEngine(), PictureSelectionConfig.imageEngine);

        // Only the two thumbnails are needed: after two picks the row has three children, and the
        // add button is hidden.
        String first = image("load-1.png", 40, 30), second = image("load-2.png", 30, 40);
        pick(activity, PictureConfig.CHOOSE_REQUEST, first, second);
        LinearLayout row = activity.findViewById(R.id.ll_img);
        assertEquals(3, row.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_add).getVisibility());
        ImageView thumb = (ImageView) row.getChildAt(0);
        // Glide puts the picture, centre-cropped to the thumbnail's inner width, in place of the placeholder
        Backend.await(() -> thumb.getDrawable().getIntrinsicWidth() == thumb.getWidth() - thumb.getPaddingRight());

        // Thumbnails run in reverse pick order: the first child previews the second photo and the
        // second child previews the first.
        thumb.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageLookActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Arrays.asList(second), preview.getStringArrayListExtra(GPreviewBuilder.EXTRA_URLS));
        row.getChildAt(1).performClick();
        preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(Arrays.asList(first), preview.getStringArrayListExtra(GPreviewBuilder.EXTRA_URLS));
    }

    /** Upload sends both photos to the storage the server names and returns their addresses to the caller. */
    @Test
    public void uploadReturnsBothAddresses() throws Exception {
        UploadImageActivity activity = open("装货图片");
        click(activity, R.id.iv_add);
        pick(activity, PictureConfig.CHOOSE_REQUEST, image("load-1.png", 40, 30), image("load-2.png", 30, 40));
        // After a successful upload the screen finishes with RESULT_OK and returns the id, order
        // number, title and two addresses.
        click(activity, R.id.upload_btn);
        Backend.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("71001", result.getStringExtra("id"));
        assertEquals("YD20241201001", result.getStringExtra("orderNumber"));
        assertEquals("装货图片", result.getStringExtra("titleName"));
        // The widths 40 and 30 show that url1 serves the first picked photo and url2 the second.
        byte[] one = get(result.getStringExtra("url1")), two = get(result.getStringExtra("url2"));
        assertEquals(40, BitmapFactory.decodeByteArray(one, 0, one.length).getWidth());
        assertEquals(30, BitmapFactory.decodeByteArray(two, 0, two.length).getWidth());
        // Two compressed files were uploaded. Their order is unknown, so either pairing counts as
        // long as each served address returns exactly one of them.
        List<byte[]> sent = compressed();
        assertEquals(2, sent.size());
        assertTrue(Arrays.equals(one, sent.get(0)) && Arrays.equals(two, sent.get(1))
                || Arrays.equals(one, sent.get(1)) && Arrays.equals(two, sent.get(0)));
    }

    /** Photos whose upload fails close the progress dialog with the failure message; the screen stays. */
    @Test
    public void failedUploadClosesProgress() throws Exception {
        UploadImageActivity activity = open("装货图片");
        // The file holds text, not an image. It is picked twice so that the two-photo count passes
        // and the failure comes from the upload itself.
        File broken = new File(activity.getFilesDir(), "broken.jpg");
        Files.write(broken.toPath(), "no picture".getBytes());
        click(activity, R.id.iv_add);
        pick(activity, PictureConfig.CHOOSE_REQUEST, broken.getPath(), broken.getPath());
        click(activity, R.id.upload_btn);
        // The progress dialog is taken right after the tap and awaited until it closes; the toast
        // carries the failure and the screen does not finish.
        Dialog progress = ShadowDialog.getLatestDialog();
        Backend.await(() -> !progress.isShowing());
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** No photo, one photo, a quick second tap, and Enter before the upload are refused with their messages. */
    @Test
    public void uploadChecksPhotosAndTaps() throws Exception {
        UploadImageActivity unloading = open(null);
        assertEquals("卸货图片", ((TextView) unloading.findViewById(R.id.item_head_bar_tv_title)).getText().toString());
        assertEquals("上传卸货图片及回单", ((TextView) unloading.findViewById(R.id.tv_zhaung_xie)).getText().toString());
        // With no photo at all, the unloading screen names unloading photos in its refusal.
        click(unloading, R.id.upload_btn);
        assertEquals("请添加卸货图片信息", ShadowToast.getTextOfLatestToast());
        // The second tap comes without the one-second idle, so the guard refuses it. The message
        // sits in the toast's custom toast_text view, not in the toast's text.
        Backend.settle();
        unloading.findViewById(R.id.upload_btn).performClick();
        TextView quick = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("点击的太快了", quick.getText().toString());
        // On the unloading screen, Enter before any upload is consumed and finishes the screen.
        assertTrue(unloading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertTrue(unloading.isFinishing());

        UploadImageActivity loading = open("装货图片");
        click(loading, R.id.upload_btn);
        assertEquals("请添加装货图片信息", ShadowToast.getTextOfLatestToast());
        // A gallery item whose content address has no copy path leaves only one photo.
        click(loading, R.id.iv_add);
        // With one usable photo of the two picked, the count check refuses the upload: loading
        // needs at least 2.
        pick(loading, PictureConfig.CHOOSE_REQUEST, "content://media/external/images/media/7", image("load-2.png", 30, 40));
        click(loading, R.id.upload_btn);
        assertEquals("装货图片应至少为2张", ShadowToast.getTextOfLatestToast());
        // On the loading screen, Enter is not consumed; after settle it shows the upload prompt
        // and the screen stays open.
        assertFalse(loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        Backend.settle();
        assertEquals("请上传装货图片和过磅单", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isFinishing());
    }
}
