package com.vellafen.carriage.android.ui;

import com.previewlibrary.GPreviewActivity;

/** Picture preview, target of GPreviewBuilder. */
public class ImageLookActivity extends GPreviewActivity {
}
