/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.vellafen.carriage.android.entity.bean;

public class DriverCarBean {
}
