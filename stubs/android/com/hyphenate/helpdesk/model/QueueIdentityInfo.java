// Stand-in for the Easemob customer-service SDK: the agent queue a chat is routed to.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

public class QueueIdentityInfo implements Serializable {
    public String queueName;

    public QueueIdentityInfo() {}

    public QueueIdentityInfo(String queueName) { this.queueName = queueName; }

    public QueueIdentityInfo name(String s) { queueName = s; return this; }
}
