package com.vellafen.carriage.android.utils;

import com.hyphenate.helpdesk.model.QueueIdentityInfo;

public class MessageHelper {

    /** Routes the customer-service chat to the agent queue with this name. */
    public static QueueIdentityInfo createQueueIdentity(String queueName) {
        return new QueueIdentityInfo(queueName);
    }
}
