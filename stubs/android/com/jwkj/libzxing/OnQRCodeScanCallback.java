// Stand-in for the libzxing library: outcome of a QR code scan.
package com.jwkj.libzxing;

public interface OnQRCodeScanCallback {
    void onCompleted(String result);

    void onError(Throwable error);

    void onCancel();
}
