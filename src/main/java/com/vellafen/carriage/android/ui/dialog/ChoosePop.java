/*
 * Shows a bottom sheet over an activity with two caller-labelled actions and a cancel row, and
 * dims the activity while the sheet is up. The first action asks for confirmation in a SureDialog,
 * then requests one location fix from AmapUtils. On success the coordinates are stored in the
 * fields, and getHelp posts them to the help endpoint; a successful reply opens the dialer and
 * closes the confirmation. The second action opens the dialer straight away. showPop sets the
 * context field that getHelp's callback reads later, so showPop must run first.
 */
package com.vellafen.carriage.android.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.utils.hint.LogUtils;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.entity.response.home.BannerEntity;
import com.vellafen.carriage.android.http.MyStringCallback;
import com.vellafen.carriage.android.utils.AmapUtils;

import java.util.HashMap;
import java.util.Map;

public class ChoosePop {
    /**
     * Held as a field so the getHelp response callback can dismiss the confirmation that started
     * the request.
     */
    SureDialog sureDialog;
    private PopupWindow pop;
    /**
     * Latitude and longitude of the latest successful fix. The location callback writes them just
     * before getHelp reads them for the request body.
     */
    private double latitude;
    private double longitude;
    Context context;

    /**
     * 显示popWindow
     */
    public void showPop(final Activity mContext, String firstText, String secondText) {
        context = mContext;
        View view = View.inflate(mContext, R.layout.layout_bottom_dialog, null);

        TextView tvFirst = view.findViewById(R.id.tv_1);
        TextView tvSecond = view.findViewById(R.id.tv_2);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvFirst.setText(firstText);
        tvSecond.setText(secondText);

        // Full width and as tall as its content; with the bottom gravity used below it sits along
        // the lower screen edge.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(false);
        pop.setFocusable(true);

        // Halves the activity window's alpha while the popup shows. The dismiss listener below
        // sets it back to 1, so any dismissal of the popup restores the activity.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.5f;
        mContext.getWindow().setAttributes(lp);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1f;
                mContext.getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        // Anchored to the decor view, so the sheet attaches to this activity's own window.
        pop.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // One listener serves all three rows and tells them apart by view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_1:
                        sureDialog = new SureDialog(mContext, new SureDialog.OnSure() {
                            @Override
                            public void sure() {
                                // The location request starts only after the user confirms. If the
                                // callback gets a null location, nothing further happens.
                                AmapUtils.getAmapUtils().getLocation(new AMapLocationListener() {
                                    @Override
                                    public void onLocationChanged(AMapLocation amapLocation) {
                                        // 说明定位完成
                                        if (amapLocation != null) {
                                            // 错误码，0表示定位成功
                                            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                                                latitude = amapLocation.getLatitude();
                                                longitude = amapLocation.getLongitude();
                                                //经纬度要传给后台
                                                Log.e("", "latitude=" + latitude + "longitude=" + longitude);
                                                getHelp();
                                            } else {
                                                LogUtils.showI("MainActivity",
                                                        "AmapError   location Error, ErrCode:"
                                                                + amapLocation.getErrorCode()
                                                                + ", errInfo:"
                                                                + amapLocation.getErrorInfo());
                                                ToastUtil.showToastString("定位失败，请检查是否已开启定位");
                                            }
                                        }
                                    }
                                });
                            }
                        });
                        sureDialog.show();
                        break;
                    case R.id.tv_2:
                        // ACTION_DIAL only fills the number from the tel URI into the dialer; the
                        // user still has to start the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:110");
                        intent.setData(data);
                        mContext.startActivity(intent);
                        break;
                    case R.id.tv_cancel:
                        // The cancel row closes the sheet here and again at the shared call below.
                        // The second call finds pop null and does nothing.
                        closePopupWindow();
                        break;
                    default:
                        break;
                }
                // Runs after every row, so the sheet closes as soon as any row is tapped, before
                // the confirmation, location or network steps finish.
                closePopupWindow();
            }
        };
        tvFirst.setOnClickListener(listener);
        tvSecond.setOnClickListener(listener);
        tvCancel.setOnClickListener(listener);
    }

    /**
     * 关闭pop窗口
     */
    public void closePopupWindow() {
        // Setting pop to null after dismissing makes repeated calls harmless.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    private void getHelp() {
        // Puts the two stored coordinates into the request's data map and serialises the whole
        // request to JSON for the POST body.
        RequestEntity request = new RequestEntity(0);
        Map<String, Object> params = new HashMap<>();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        request.setData(params);
        String s = JsonManager.createJsonString(request);
        OkgoUtils.post(ProjectUrl.GET_HELP, s)
                .execute(new MyStringCallback<BannerEntity>() {
                    @Override
                    public void onResponse(BannerEntity response) {
                        // Only a success reply acts; any other reply leaves the confirmation as it
                        // is and shows nothing from this method.
                        if (response.isSuccess()) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + "13000000000");
                            intent.setData(data);
                            context.startActivity(intent);
                            sureDialog.dismiss();
                            // pop is usually already null here, because the row click closed the
                            // sheet before the location and network steps returned.
                            if (pop != null) {
                                pop.dismiss();
                            }
                        }
                    }

                    @Override
                    public Class<BannerEntity> getClazz() {
                        return BannerEntity.class;
                    }
                });
    }
}
