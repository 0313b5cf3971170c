package com.vellafen.carriage.android.entity.bean.my;

/**
 * Payload of ResponseAppraiseInfoEntity; nothing reads its members.
 */
public class AppraiseInfoEntity {
}
