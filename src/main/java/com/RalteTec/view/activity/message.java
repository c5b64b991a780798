/*
 * Lets the user type a message and hands it to the system share chooser as plain text, with a
 * fixed subject. A blank message is refused with an error on the field. The toolbar's up arrow
 * closes the screen.
 */
package com.RalteTec.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RalteTec.R;

/**
 * The drawer's "send" screen: the typed text goes to the system's share chooser, like the
 * drawer's share item.
 */
public class message extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        Toolbar messageToolbar = findViewById(R.id.messageToolbar);
        messageToolbar.setTitle("إرسال رسالة");
        setSupportActionBar(messageToolbar);
        // getSupportActionBar() is not null here because setSupportActionBar ran just before. The
        // up arrow it shows reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        EditText messageET = findViewById(R.id.messageET);
        findViewById(R.id.sendMessageBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of trim, a message of only spaces counts as empty and is not sent, and
                // the trimmed text is what gets shared.
                String text = messageET.getText().toString().trim();
                if (text.isEmpty()) {
                    messageET.setError("أدخل نص الرسالة");
                    messageET.requestFocus();
                } else {
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    send.putExtra(Intent.EXTRA_SUBJECT, "ClassBook");
                    send.putExtra(Intent.EXTRA_TEXT, text);
                    // createChooser makes the system show its app picker each time.
                    startActivity(Intent.createChooser(send, "send"));
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // After finish the call still goes on to super, and super's result is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
