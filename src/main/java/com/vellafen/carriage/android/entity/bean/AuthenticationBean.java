/*
 * Response wrapper whose data part is read as a UserAuthenticationBean; it adds no members.
 */
package com.vellafen.carriage.android.entity.bean;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

public class AuthenticationBean extends ResponceJsonEntity<UserAuthenticationBean> {

}
