/*
 * Builds an ImageView as the dialog's whole content, loads the picture into it from the URL with
 * Glide, and closes on a tap.
 */
package com.vellafen.carriage.android.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vellafen.carriage.android.R;

/**
 * Home advertising picture; a tap on it closes the dialog.
 */
public class AdvertisingImageDialog extends Dialog {

    public AdvertisingImageDialog(Context context, String imageUrl) {
        super(context, R.style.RoundCornerDialog);
        ImageView image = new ImageView(context);
        // adjustViewBounds lets the view resize to keep the loaded picture's aspect ratio.
        image.setAdjustViewBounds(true);
        image.setOnClickListener(v -> dismiss());
        setContentView(image);
        Glide.with(context).load(imageUrl).into(image);
    }
}
