/*
 * Subclasses ResponceJsonEntity with a List of CollectionAgent, so the payload is a list of items
 * and not a single object.
 */
package com.vellafen.carriage.android.entity.response.home;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.vellafen.carriage.android.entity.bean.CollectionAgent;

import java.util.List;

public class ResponseCollectionAgentEntity  extends ResponceJsonEntity<List<CollectionAgent>>  {
}
