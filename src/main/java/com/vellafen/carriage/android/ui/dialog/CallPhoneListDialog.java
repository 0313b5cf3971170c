/*
 * Fetches an order's phone numbers and offers them in a bottom popup. showPop posts the order
 * number to GET_ORDER_PHONE behind a progress dialog, and on a usable reply calls show, which
 * builds one row per number. The popup is kept in the pop field so that row and cancel taps can
 * dismiss it, and dismissing it undoes the dimming applied when it opened.
 */
package com.vellafen.carriage.android.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.entity.bean.home.DesignatedLinePhoneResp;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.http.MyStringCallback;

/**
 * Loads the contact numbers of an order (comma-separated) and lists them in a bottom popup; a tap
 * opens the dialer with that number.
 */
public class CallPhoneListDialog {
    /**
     * Set by show and read by the tap listeners, so it holds the most recently shown popup.
     */
    private PopupWindow pop;

    public void showPop(final Activity activity, String orderNumber) {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(activity, "获取数据");
        RequestEntity request = new RequestEntity(0);
        // The order number alone is the request data, not a map.
        request.setData(orderNumber);
        OkgoUtils.post(ProjectUrl.GET_ORDER_PHONE, JsonManager.createJsonString(request)).execute(new MyStringCallback<DesignatedLinePhoneResp>() {
            @Override
            public void onResponse(DesignatedLinePhoneResp response) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                // The progress dialog is already gone at this point, so each branch ends with
                // either a toast or the popup.
                if (!response.isSuccess()) {
                    ToastUtil.showToastString(response.message);
                } else if (TextUtils.isEmpty(response.data)) {
                    ToastUtil.showToastString("暂无联系电话");
                } else if (!activity.isFinishing()) {
                    // For example, "123, 456,," becomes rows for 123 and 456, because show trims
                    // each piece and skips blank ones.
                    show(activity, response.data.split(","));
                }
            }

            @Override
            public Class<DesignatedLinePhoneResp> getClazz() {
                return DesignatedLinePhoneResp.class;
            }
        });
    }

    private void show(final Activity activity, String[] phones) {
        View view = View.inflate(activity, R.layout.dialog_call_phone_list, null);
        LinearLayout llPhones = view.findViewById(R.id.ll_phones);
        for (String phone : phones) {
            final String number = phone.trim();
            // Blank pieces from doubled or trailing commas get no row.
            if (number.isEmpty()) continue;
            TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_call_phone, llPhones, false);
            row.setText(number);
            row.setOnClickListener(v -> {
                pop.dismiss();
                // ACTION_DIAL only fills in the dialer; the user still places the call.
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
            });
            llPhones.addView(row);
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> pop.dismiss());

        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With a background set and focus enabled, the back key or a tap outside also closes the
        // popup, and that runs the dismiss listener below.
        pop.setFocusable(true);
        // The activity is dimmed while the popup is shown.
        setAlpha(activity, 0.5f);
        // Every way of closing, whether a row, cancel or a tap outside, restores full opacity
        // here.
        pop.setOnDismissListener(() -> setAlpha(activity, 1f));
        pop.setAnimationStyle(R.style.pop_anim_call);
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private static void setAlpha(Activity activity, float alpha) {
        // The alpha is changed on the window attributes, which are then set back, so the dimming
        // covers the whole activity.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
