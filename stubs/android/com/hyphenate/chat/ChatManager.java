// Stand-in for the Easemob customer-service SDK: conversations kept in memory, by service number.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatManager {
    private final Map<String, List<String>> conversations = new HashMap<>();

    /** Messages sent to the service number, oldest first. */
    public synchronized List<String> getConversation(String serviceNumber) {
        List<String> c = conversations.get(serviceNumber);
        if (c == null) conversations.put(serviceNumber, c = new ArrayList<>());
        return c;
    }

    public synchronized boolean deleteConversation(String serviceNumber, boolean deleteMessages) {
        return conversations.remove(serviceNumber) != null;
    }
}
