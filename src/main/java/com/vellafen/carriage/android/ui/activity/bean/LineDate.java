package com.vellafen.carriage.android.ui.activity.bean;

/**
 * Payload of ResponseLlineItemEntity; nothing reads its members.
 */
public class LineDate {
}
