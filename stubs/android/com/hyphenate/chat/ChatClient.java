// Stand-in for the Easemob customer-service SDK: local sign-in of the visitor account.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();
    private final ChatManager chatManager = new ChatManager();
    private String user;

    public static ChatClient getInstance() { return INSTANCE; }

    public boolean isLoggedInBefore() { return user != null; }

    /** Signs in locally: any non-empty user name and password are accepted. */
    public void login(String userName, String password, Callback callback) {
        if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            callback.onError(1, "user name or password is empty");
            return;
        }
        user = userName;
        callback.onSuccess();
    }

    public ChatManager chatManager() { return chatManager; }
}
