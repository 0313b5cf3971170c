/*
 * Subclasses ResponceJsonEntity with UserEntity, a type from the basics library, giving that
 * payload a concrete class.
 */
package com.vellafen.carriage.android.entity.response.login;

import com.androidybp.basics.entity.UserEntity;
import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

public class ResponseUserEntity  extends ResponceJsonEntity<UserEntity> {
}
