/*
 * Fixes ResponceJsonEntity's type argument to String and adds no members.
 */
package com.vellafen.carriage.android.entity.bean;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

public class GetContractMenuEntity extends ResponceJsonEntity<String> {

}
