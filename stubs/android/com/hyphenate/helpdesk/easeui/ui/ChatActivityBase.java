// Stand-in for the Easemob customer-service easeui chat screen: service name/number, the sent messages and a text box.
package com.hyphenate.helpdesk.easeui.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import java.util.List;

public class ChatActivityBase extends AppCompatActivity {
    protected String serviceIMNumber;
    protected TextView messagesView;
    protected EditText inputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceIMNumber = getIntent().getStringExtra(IntentBuilder.EXTRA_SERVICE_IM_NUMBER);
        String name = getIntent().getStringExtra(IntentBuilder.EXTRA_DEFAULT_NAME);
        setTitle(TextUtils.isEmpty(name) ? serviceIMNumber : name);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView number = new TextView(this);
        number.setText(serviceIMNumber);
        root.addView(number);
        ScrollView scroll = new ScrollView(this);
        messagesView = new TextView(this);
        scroll.addView(messagesView);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        inputView = new EditText(this);
        bar.addView(inputView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> send());
        bar.addView(send);
        root.addView(bar);
        setContentView(root);
        showMessages();
    }

    /** Adds the typed text to the conversation with the service number. */
    protected void send() {
        String text = inputView.getText().toString().trim();
        if (text.isEmpty()) return;
        // The text only joins this stub's in-memory list, so nothing is delivered and no reply
        // ever arrives, unlike the Easemob SDK, which sends the message to the customer-service
        // side.
        ChatClient.getInstance().chatManager().getConversation(serviceIMNumber).add(text);
        inputView.setText("");
        showMessages();
    }

    protected void showMessages() {
        List<String> messages = ChatClient.getInstance().chatManager().getConversation(serviceIMNumber);
        messagesView.setText(TextUtils.join("\n", messages));
    }
}
