/*
 * Callback through which a view receives a user-authentication check response and its message.
 */
package com.vellafen.carriage.android.listener;

import com.vellafen.carriage.android.entity.bean.CheckUserAuthResp;

public interface SlideMenuDialogView {
    void  checkUserAuthenticationResp(CheckUserAuthResp resp, String msg);
}
