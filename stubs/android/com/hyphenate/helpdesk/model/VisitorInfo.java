// Stand-in for the Easemob customer-service SDK: visitor details shown to the agent.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

public class VisitorInfo implements Serializable {
    public String nickName, name, phone;

    public VisitorInfo nickName(String s) { nickName = s; return this; }

    public VisitorInfo name(String s) { name = s; return this; }

    public VisitorInfo phone(String s) { phone = s; return this; }
}
