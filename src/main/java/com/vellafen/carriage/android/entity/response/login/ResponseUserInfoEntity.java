/*
 * Subclasses ResponceJsonEntity with UserInfoEntity, a type from the basics library, giving that
 * payload a concrete class.
 */
package com.vellafen.carriage.android.entity.response.login;

import com.androidybp.basics.entity.UserInfoEntity;
import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

public class ResponseUserInfoEntity extends ResponceJsonEntity<UserInfoEntity> {
}
