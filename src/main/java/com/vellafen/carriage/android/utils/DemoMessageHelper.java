/*
 * Builds the visitor card for the customer-service chat from the two cached user records.
 */
package com.vellafen.carriage.android.utils;

import com.androidybp.basics.cache.CacheDBMolder;
import com.androidybp.basics.entity.UserEntity;
import com.androidybp.basics.entity.UserInfoEntity;
import com.hyphenate.helpdesk.model.VisitorInfo;

public class DemoMessageHelper {

    /** The visitor shown to the customer-service agent: the logged-in driver's names and phone. */
    public static VisitorInfo createVisitorInfo() {
        VisitorInfo info = new VisitorInfo();
        // Each record is optional: a missing one leaves its fields unset, and the card is returned
        // anyway, empty when both are absent.
        UserInfoEntity userInfo = CacheDBMolder.getInstance().getUserInfoEntity(null);
        if (userInfo != null) {
            info.nickName(userInfo.getNickName()).name(userInfo.getUserName());
        }
        UserEntity user = CacheDBMolder.getInstance().getUserInfo(null);
        if (user != null) {
            info.phone(user.getPhone());
        }
        return info;
    }
}
