package com.vellafen.carriage.android.entity.bean.home;

/**
 * Payload of SelectTheDesignatedLineResp; nothing reads its members.
 */
public class SelectTheDesignatedLineBean {
}
