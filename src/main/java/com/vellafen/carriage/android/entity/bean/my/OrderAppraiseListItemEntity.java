package com.vellafen.carriage.android.entity.bean.my;

/**
 * List item of ResponseOrderAppraiseListItemEntity; nothing reads its members.
 */
public class OrderAppraiseListItemEntity {
}
