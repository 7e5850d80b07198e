package com.drararia.browser.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Hands the share data that ShareLauncher puts in its extras to the QQ app's share screen, then
 * closes.
 */
public class ShareToTencent extends Activity {

    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    static final String QQ_SHARE_SCREEN = "com.tencent.mobileqq.activity.JumpActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent extras = getIntent();
        Intent intent = textShare(extras.getStringExtra("webTitle"), extras.getStringExtra("Desc"),
                extras.getStringExtra("webUrl"), extras.getStringExtra("imageurl"));
        intent.setComponent(new ComponentName(QQ_PACKAGE, QQ_SHARE_SCREEN));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "未安装QQ", Toast.LENGTH_LONG).show();
        }
        finish();
    }

    /**
     * A plain-text share: the title as subject, the other non-empty fields one a line as text.
     */
    static Intent textShare(String title, String desc, String url, String imageUrl) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{desc, url, imageUrl}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() == 0 ? "" : "\n").append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        return intent;
    }
}
