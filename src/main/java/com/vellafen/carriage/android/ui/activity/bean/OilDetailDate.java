package com.vellafen.carriage.android.ui.activity.bean;

/**
 * Payload of ResponseOilDetailEntity and ResponseOilGunListEntity; nothing reads its members.
 */
public class OilDetailDate {
}
