package com.androidybp.basics.ui.base;

import androidx.appcompat.app.AppCompatActivity;

import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;

/** Base of the app's activities: a progress dialog shown on it closes with it. */
public class ProjectBaseActivity extends AppCompatActivity {
    @Override
    protected void onDestroy() {
        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog(this);
        super.onDestroy();
    }
}
