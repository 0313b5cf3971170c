package com.androidybp.basics.utils.file.photo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * Lets the user take a photo or pick one from the gallery, and reports its Uri. The host forwards
 * onActivityResult and onRequestPermissionsResult. The camera writes through the FileProvider
 * "<package>.fileprovider" (cache-path).
 */
public class SelectPhotoUtils {
    private static final int REQ_CAMERA = 0x5E1, REQ_GALLERY = 0x5E2, REQ_PERMISSION = 0x5E3;
    private final Activity activity;
    private final Fragment fragment;
    private SelectPhotoCallback callback;
    private int from;
    private Uri cameraUri;

    /** fragment: the host when it is a fragment, else null. */
    public SelectPhotoUtils(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public void setCallback(SelectPhotoCallback callback) {
        this.callback = callback;
    }

    /** Offers camera or gallery; from comes back in the callback. (anchor: the page's root view, not needed by the dialog.) */
    public void selectPhoto(int from, View anchor) {
        this.from = from;
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, (d, which) -> {
                    if (which == 0) takePicture();
                    else start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQ_GALLERY);
                })
                .show();
    }

    private void takePicture() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (fragment != null) fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQ_PERMISSION);
            else ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQ_PERMISSION);
            return;
        }
        File file = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        cameraUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION), REQ_CAMERA);
    }

    private void start(Intent intent, int requestCode) {
        if (fragment != null) fragment.startActivityForResult(intent, requestCode);
        else activity.startActivityForResult(intent, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQ_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePicture();
        }
    }

    /** Calls back with the photo (the first argument is the number of photos, 1). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || callback == null) return;
        if (requestCode == REQ_CAMERA && cameraUri != null) {
            callback.takePictureCallBack(1, from, cameraUri);
        } else if (requestCode == REQ_GALLERY && data != null && data.getData() != null) {
            callback.selectPhotoCallback(1, from, data.getData());
        }
    }

    public interface SelectPhotoCallback {
        void takePictureCallBack(int type, int from, Uri uri);

        void selectPhotoCallback(int type, int from, Uri uri);
    }
}
