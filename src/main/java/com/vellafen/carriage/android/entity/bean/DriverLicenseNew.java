package com.vellafen.carriage.android.entity.bean;

import com.vellafen.carriage.android.entity.request.my.FaceResult;

/**
 * OCR result of a vehicle licence front; the same nine properties as FaceResult (and as
 * DriverCopyLicenseNew.FaceResult).
 */
public class DriverLicenseNew extends FaceResult {
}
