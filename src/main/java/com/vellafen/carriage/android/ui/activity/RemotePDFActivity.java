/*
 * Starts a download of the url extra as soon as the screen is created and reports it in one text
 * row: progress and failure lines go under the address, and a finished file is handed to
 * OpenFileUtils to open.
 */
package com.vellafen.carriage.android.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.http.download.DownLoadManager;
import com.vellafen.carriage.android.http.download.DownloadListener;
import com.vellafen.carriage.android.ui.activity.base.PlainActivity;
import com.vellafen.carriage.android.utils.OpenFileUtils;

import java.io.File;

/** Downloads the PDF of extra "url", showing the address and progress, then opens it in a viewer app. */
public class RemotePDFActivity extends PlainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        TextView tv = new TextView(this, null, 0, R.style.Text_Line);
        tv.setText(url);
        content.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The file name comes from the current time in milliseconds, so repeated visits do not
        // reuse a name.
        DownLoadManager.getInstance().download(url, System.currentTimeMillis() + ".pdf", new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
                // Rewrites the whole row each time, e.g. progress 45 shows the address and then
                // 45% on a second line.
                tv.setText(url + "\n" + progress + "%");
            }

            @Override
            public void onSuccess(String filePath) {
                // Clears the progress line, then opens the saved file through OpenFileUtils.
                tv.setText(url);
                OpenFileUtils.openFile(RemotePDFActivity.this, new File(filePath));
            }

            @Override
            public void onFailed(String message) {
                tv.setText(url + "\n" + message);
            }
        });
    }

    @Override
    protected String title() {
        return "预览";
    }
}
