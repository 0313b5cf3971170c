/*
 * Lists the driver's vehicles by plate number, and a tap on a row switches the default
 * order-taking vehicle. load() posts to the vehicle list endpoint and rebuilds the rows.
 * setDefault() posts the chosen id and then calls load() again, so the mark moves to the new
 * default.
 */
package com.vellafen.carriage.android.ui.activity.my;

import android.os.Bundle;

import com.androidybp.basics.okhttp3.entity.ResponceBean;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.entity.bean.my.UserAuthAndVehicleBean;
import com.vellafen.carriage.android.entity.bean.my.UserAuthAndVehicleEntity;
import com.vellafen.carriage.android.ui.activity.base.PlainActivity;

import java.util.HashMap;
import java.util.Map;

/** The driver's vehicles (extra "type": 1 personal, 0 company); a tap makes one the default order-taking vehicle. */
public class CertificationListActivity extends PlainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        load();
    }

    /** Lists the vehicles anew, the default one marked. */
    private void load() {
        post(ProjectUrl.USER_AUTH_VEHICLE_LIST, new Object(), UserAuthAndVehicleEntity.class, entity -> {
            // Keeps the first child of content and removes all later rows, so each reload replaces
            // the list instead of adding to it.
            content.removeViews(1, content.getChildCount() - 1);
            for (UserAuthAndVehicleBean.VehicleInfoDOListBean v : entity.data.getVehicleInfoDOList()) {
                // A vehicleUsage of "1" marks the default, and each row's click handler captures
                // its own vehicle id.
                row(R.style.Text_Menu, v.plateNumber + ("1".equals(v.vehicleUsage) ? "（默认接单车辆）" : ""), view -> setDefault(v.id));
            }
        });
    }

    private void setDefault(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("vehicleUsage", "1");
        post(ProjectUrl.VEHICLE_INFO_UPDATEUSAGE, map, ResponceBean.class, entity -> {
            ToastUtil.showToastString(entity.message);
            // The list is reloaded after any response, whatever entity.success says.
            load();
        });
    }

    @Override
    protected String title() {
        return "车辆列表";
    }
}
