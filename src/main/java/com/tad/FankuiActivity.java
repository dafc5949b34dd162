/*
 * A feedback screen with a toolbar and back arrow, one text box and a submit button. On submit,
 * blank input gives a toast and the screen stays open. Otherwise the text is offered, through a
 * chooser, to any app that accepts plain text, and then the screen closes.
 */
package com.tad;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pet.byzxy.R;

public class FankuiActivity extends AppCompatActivity {
    EditText edit_fankui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fankui);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // This clears the title the action bar would otherwise show, so the custom TextView set
        // below is the only title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        TextView text_toolbar_title = findViewById(R.id.text_toolbar_title);
        text_toolbar_title.setText("用户反馈");

        edit_fankui = findViewById(R.id.edit_fankui);
        findViewById(R.id.button_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming first means input made only of spaces counts as empty.
        String text = edit_fankui.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "用户反馈");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, "用户反馈"));
        // The screen finishes right after the chooser starts, so it closes whether or not the user
        // goes on to send the text.
        finish();
    }
}
