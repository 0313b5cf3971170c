/*
 * Robolectric tests of RequestEntityUtils' image uploads against the stub Backend, with native
 * graphics so that bitmaps really decode. Images are made with UploadImageActivityTest.image, and
 * stored files are fetched back with get and compared with compressed(). Results arrive through an
 * ImageCallback that appends to got, or through an ImageCallback1 for the weighbridge upload.
 * Uploads finish off the test thread, so each test waits with Backend.await and then checks the
 * stored bytes, the widths, the toasts and the progress dialog.
 */
package com.vellafen.carriage.android.http;

import static com.vellafen.carriage.android.ui.activity.my.UploadImageActivityTest.compressed;
import static com.vellafen.carriage.android.ui.activity.my.UploadImageActivityTest.get;
import static com.vellafen.carriage.android.ui.activity.my.UploadImageActivityTest.image;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.androidybp.basics.cache.CacheDBMolder;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.entity.response.JnUploaImageResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RequestEntityUtilsUploadTest {
    /**
     * A bare activity that hosts the uploads and their progress dialog.
     */
    private Activity activity;
    /** What the callbacks received, in order. */
    private final List<Object> got = new CopyOnWriteArrayList<>();
    /**
     * Each callback adds one entry: "openType url" for one image, a copy of the list of addresses
     * for several, and "error openType" for a failure.
     */
    private final RequestEntityUtils.ImageCallback callback = new RequestEntityUtils.ImageCallback() {
        public void imageCallback(int openType, String url) { got.add(openType + " " + url); }
        public void imageArrayCallback(int openType, List<String> paths) { got.add(new ArrayList<>(paths)); }
        public void imageCallbackError(int openType) { got.add("error " + openType); }
    };

    @Before
    public void setUp() throws Exception {
        Backend.restart();
        Backend.login("13800000000");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Decodes the stored bytes so that tests can check the width the upload produced.
     */
    private static Bitmap decode(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** One large photo is shrunk, sent to the storage the credentials name, and its address serves it. */
    @Test
    public void oneImageIsShrunkAndStored() throws Exception {
        // Open type 3 with a 3300 by 1000 image takes the single-image path.
        RequestEntityUtils.uploadOssImage(activity, 3, null, image("licence.png", 3300, 1000), callback);
        Backend.await(() -> !got.isEmpty());
        // The entry reads "3 " plus the address, so dropping its first two characters leaves the
        // address.
        String url = ((String) got.get(0)).substring(2);
        assertTrue(url, url.startsWith("http://127.0.0.1:8080/files/"));
        byte[] served = get(url);
        // The stored file equals the first of compressed(), not the original image.
        assertArrayEquals(compressed().get(0), served);
        // The 3300-pixel width is brought down to 1600.
        assertEquals(1600, decode(served).getWidth());
        // The upload's progress dialog must be closed once the callback has run.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Several photos go up under one credential, in their order; one that is no picture is dropped with a message. */
    @Test
    public void severalImagesInOneGo() throws Exception {
        File broken = new File(activity.getFilesDir(), "broken.jpg");
        // The file has a .jpg name but holds plain text, so it cannot be decoded as an image.
        Files.write(broken.toPath(), "no picture".getBytes());
        RequestEntityUtils.uploadImageArray(activity, 1, new ArrayList<>(Arrays.asList(
                image("a.png", 40, 30), broken.getPath(), image("b.png", 30, 40))), callback);
        Backend.await(() -> !got.isEmpty());
        @SuppressWarnings("unchecked") List<String> urls = (List<String>) got.get(0);
        // Three paths are sent and two addresses come back, because the broken file is dropped.
        assertEquals(2, urls.size());
        // Widths 40 and then 30 show that a.png and b.png keep their order.
        assertEquals(40, decode(get(urls.get(0))).getWidth());
        assertEquals(30, decode(get(urls.get(1))).getWidth());
        // The toast for the dropped file may come after the callback, so the test waits for all
        // work to end before reading it.
        Backend.settle();
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
    }

    /** The weighbridge photo goes as multipart; the answer carries its address and the weighbridge path. */
    @Test
    public void weighbridgeImageAsMultipart() throws Exception {
        List<JnUploaImageResponse> answers = new CopyOnWriteArrayList<>();
        RequestEntityUtils.ImageCallback1 jn = new RequestEntityUtils.ImageCallback1() {
            public void imageCallback1(int openType, JnUploaImageResponse result) { answers.add(result); }
            public void imageCallbackError(int openType) { got.add("error " + openType); }
        };
        // An empty path is refused before any request, with a toast about the image address, and
        // nothing reaches the callback.
        RequestEntityUtils.jnUploadImage(activity, 1, "", jn);
        Backend.settle();
        assertEquals("图片地址获取失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(answers.isEmpty());

        RequestEntityUtils.jnUploadImage(activity, 1, image("ticket.png", 40, 30), jn);
        Backend.await(() -> !answers.isEmpty());
        JnUploaImageResponse answer = answers.get(0);
        assertArrayEquals(compressed().get(0), get(answer.ossUrl));
        // The returned address is the server base plus the first result's pic1, so both name one
        // stored file.
        assertEquals(answer.ossUrl, "http://127.0.0.1:8080/" + answer.id.result.get(0).pic1);
        // The error callback adds to got, so an empty got means that no error was reported.
        assertTrue(got.isEmpty());
    }

    /** A refused credential request shows the server's message and closes the dialog; a file that is no picture fails the upload. */
    @Test
    public void failuresShowTheirMessages() throws Exception {
        File broken = new File(activity.getFilesDir(), "broken.jpg");
        Files.write(broken.toPath(), "no picture".getBytes());
        // A single file that is not a picture ends in the upload-failed toast.
        RequestEntityUtils.uploadOssImage(activity, 3, null, broken.getPath(), callback);
        Backend.await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));

        // Clearing the token makes the server refuse the credential request.
        CacheDBMolder.getInstance().setUserToken(null);
        // The dialog is shown by hand so the test can check that the refusal closes it.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(activity, "获取数据");
        Dialog dialog = ShadowDialog.getLatestDialog();
        RequestEntityUtils.uploadImageArray(activity, 1, new ArrayList<>(Arrays.asList(image("a.png", 40, 30))), callback);
        Backend.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        Backend.settle();
        // Neither callback may fire on a refusal; got's contents serve as the failure message.
        assertTrue(got.toString(), got.isEmpty());
    }
}
