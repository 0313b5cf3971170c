package com.vellafen.carriage.android.ui.widget.utils;

/**
 * Looks of MiddleDialogConfig: CITY is a centred single-choice list.
 */
public enum DialogEnum {
    CITY
}
