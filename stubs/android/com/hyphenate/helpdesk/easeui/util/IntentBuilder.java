// Stand-in for the Easemob customer-service easeui module: builds the Intent that opens the chat screen.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;

public class IntentBuilder {
    public static final String EXTRA_VISITOR = "visitor_info", EXTRA_SERVICE_IM_NUMBER = "im_number",
            EXTRA_QUEUE = "queue_info", EXTRA_SHOW_NICK = "show_nick", EXTRA_BUNDLE = "bundle",
            EXTRA_DEFAULT_NAME = "default_name";
    private final Context context;
    private final Intent intent = new Intent();

    public IntentBuilder(Context context) { this.context = context; }

    public IntentBuilder setTargetClass(Class<?> target) { intent.setClass(context, target); return this; }

    public IntentBuilder setVisitorInfo(VisitorInfo info) { intent.putExtra(EXTRA_VISITOR, info); return this; }

    public IntentBuilder setServiceIMNumber(String number) { intent.putExtra(EXTRA_SERVICE_IM_NUMBER, number); return this; }

    public IntentBuilder setScheduleQueue(QueueIdentityInfo queue) { intent.putExtra(EXTRA_QUEUE, queue); return this; }

    public IntentBuilder setShowUserNick(boolean show) { intent.putExtra(EXTRA_SHOW_NICK, show); return this; }

    public IntentBuilder setBundle(Bundle bundle) { intent.putExtra(EXTRA_BUNDLE, bundle); return this; }

    /** Name of the service shown as the chat title. */
    public IntentBuilder setDefautName(String name) { intent.putExtra(EXTRA_DEFAULT_NAME, name); return this; }

    public Intent build() { return intent; }
}
