/*
 * Fixes ResponceJsonEntity's type argument to PersonCardBean and adds no members.
 */
package com.vellafen.carriage.android.entity.bean;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

public class PersonCardEntity extends ResponceJsonEntity<PersonCardBean> {
}
