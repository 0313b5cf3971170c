// Stand-in for the libzxing library: real QR code images via zxing core; the camera scan is left to a host.
package com.jwkj.libzxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

public class QRCodeManager {
    /** Request code under which a scanner screen returns its text in the "result" extra. */
    public static final int REQUEST_CODE = 0x0f0f;
    private static final QRCodeManager INSTANCE = new QRCodeManager();
    private OnQRCodeScanCallback callback;

    public static QRCodeManager getInstance() { return INSTANCE; }

    /** The activity and the scan kind only matter to a camera screen, which this stand-in does not have. */
    public QRCodeManager with(Activity activity) { return this; }

    public QRCodeManager setReqeustType(int type) { return this; }

    /** There is no camera here: the callback waits for a host to hand over a scan with deliverScanResult. */
    public void scanningQRCode(OnQRCodeScanCallback callback) { this.callback = callback; }

    public void deliverScanResult(String result) {
        OnQRCodeScanCallback c = callback;
        callback = null;
        if (c != null) c.onCompleted(result);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null) return;
        if (resultCode == Activity.RESULT_OK && data != null) {
            deliverScanResult(data.getStringExtra("result"));
        } else {
            OnQRCodeScanCallback c = callback;
            callback = null;
            c.onCancel();
        }
    }

    /** Black-on-white QR code of the text, or null when it cannot be encoded. */
    public Bitmap createQRCode(String content, int width, int height) {
        try {
            BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            int w = m.getWidth(), h = m.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) pixels[y * w + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
