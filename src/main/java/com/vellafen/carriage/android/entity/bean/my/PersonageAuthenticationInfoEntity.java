package com.vellafen.carriage.android.entity.bean.my;

/**
 * Payload of ResponsePersonageAuthenticationInfoEntity; nothing reads its members.
 */
public class PersonageAuthenticationInfoEntity {
}
