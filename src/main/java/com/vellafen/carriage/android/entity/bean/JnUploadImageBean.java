/*
 * Fixes ResponceJsonEntity's type argument to JnUploaImageResponse from the response package; adds
 * no members.
 */
package com.vellafen.carriage.android.entity.bean;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.vellafen.carriage.android.entity.response.JnUploaImageResponse;

public class JnUploadImageBean extends ResponceJsonEntity<JnUploaImageResponse> {

}
