/*
 * Turns a licence's twelve fields into one text, a heading followed by one "label：value" line per
 * field, and passes it to ConfirmDialog.
 */
package com.vellafen.carriage.android.ui.dialog;

import android.content.Context;

import com.vellafen.carriage.android.entity.bean.DriverLicense;

/**
 * Shows the fields read from a vehicle licence, with one button that closes.
 */
public class LicenseDialog extends ConfirmDialog {

    public LicenseDialog(Context context, DriverLicense l) {
        super(context, rows("号牌号码", l.getPlateNumber(), "车辆类型", l.getVehicleType(), "所有人", l.getOwner(),
                "住址", l.getAddress(), "使用性质", l.getUseCharacter(), "品牌型号", l.getModel(),
                "车辆识别代号", l.getVin(), "发动机号码", l.getEngineNumber(), "注册日期", l.getRegisterDate(),
                "发证日期", l.getIssueDate(), "发证机关", l.getIssuingOrganizations(), "颜色", l.getColor()));
    }

    /**
     * Takes label/value pairs, so the argument count must be even; a null value prints as empty,
     * so ("颜色", null) adds "\n颜色：".
     */
    private static String rows(String... keyValues) {
        StringBuilder sb = new StringBuilder("行驶证信息");
        for (int i = 0; i < keyValues.length; i += 2) {
            sb.append('\n').append(keyValues[i]).append('：').append(keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return sb.toString();
    }
}
