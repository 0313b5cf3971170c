/*
 * Subclasses ResponceJsonEntity with MyCollectionContractEntity, which is one object, even though
 * the class name says list.
 */
package com.vellafen.carriage.android.entity.response.my;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.vellafen.carriage.android.entity.bean.my.MyCollectionContractEntity;

public class ResponseContractListEntity  extends ResponceJsonEntity<MyCollectionContractEntity>{
}
