package com.androidybp.basics.utils.file.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import com.androidybp.basics.ApplicationContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Shrinks photos for upload (call off the main thread). */
public class ProjectPhotoUtils {
    private static final int MAX_SIDE = 1600;
    private static final int MAX_BYTES = 500 * 1024;

    public static File compressImage(Uri uri) {
        return compress(uri, MAX_BYTES);
    }

    public static File compressImage(String path) {
        return compress(Uri.fromFile(new File(path)), MAX_BYTES);
    }

    /** Like compressImage, with a larger size limit. */
    public static File compressImage1(Uri uri) {
        return compress(uri, 2 * MAX_BYTES);
    }

    public static File compressImage1(String path) {
        return compress(Uri.fromFile(new File(path)), 2 * MAX_BYTES);
    }

    /**
     * Decodes the image at most MAX_SIDE px on its longer side, upright per its EXIF orientation,
     * and writes it as a JPEG of at most maxBytes (quality lowered step by step) into the cache dir.
     * If the image cannot be read the returned file does not exist, so its upload fails.
     */
    private static File compress(Uri uri, int maxBytes) {
        // the copy keeps the picture's own name (the upload goes by it), in a folder of its own
        File dir = new File(ApplicationContext.getInstance().application.getCacheDir(), "upload_" + System.nanoTime());
        dir.mkdirs();
        File file = new File(dir, uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "photo.jpg");
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            try (InputStream in = open(uri)) {
                BitmapFactory.decodeStream(in, null, opts);
            }
            opts.inSampleSize = 1;
            while (Math.max(opts.outWidth, opts.outHeight) / (opts.inSampleSize * 2) >= MAX_SIDE) opts.inSampleSize *= 2;
            opts.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = open(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, opts);
            }
            if (bitmap == null) throw new IOException("not an image: " + uri);
            int degrees;
            try (InputStream in = open(uri)) {
                degrees = new ExifInterface(in).getRotationDegrees();
            }
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (degrees != 0 || scale < 1f) {
                Matrix m = new Matrix();
                m.postScale(scale, scale);
                m.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int quality = 90;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            while (out.size() > maxBytes && quality > 30) {
                out.reset();
                quality -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {
                out.writeTo(fos);
            }
        } catch (IOException e) {
            Log.e("ProjectPhotoUtils", "cannot compress " + uri, e);
        }
        return file;
    }

    private static InputStream open(Uri uri) throws IOException {
        return ApplicationContext.getInstance().application.getContentResolver().openInputStream(uri);
    }
}
