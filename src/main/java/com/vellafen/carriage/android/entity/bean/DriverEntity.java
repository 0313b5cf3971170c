/*
 * Empty class with no fields or methods beyond the implicit default constructor.
 */
package com.vellafen.carriage.android.entity.bean;

public class DriverEntity {
}
