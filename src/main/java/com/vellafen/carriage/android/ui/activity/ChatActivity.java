package com.vellafen.carriage.android.ui.activity;

import com.hyphenate.helpdesk.easeui.ui.ChatActivityBase;

/** Customer-service chat, started through the kefu IntentBuilder. */
public class ChatActivity extends ChatActivityBase {
}
