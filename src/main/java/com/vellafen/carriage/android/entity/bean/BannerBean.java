package com.vellafen.carriage.android.entity.bean;

/**
 * Banner payload of BannerEntity; nothing reads its members.
 */
public class BannerBean {
}
