package com.drararia.browser.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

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
        ShareUtil.handTo(this, new ComponentName(QQ_PACKAGE, QQ_SHARE_SCREEN), "未安装QQ",
                ShareUtil.textShare(extras.getStringExtra("webTitle"), extras.getStringExtra("Desc"),
                        extras.getStringExtra("webUrl"), extras.getStringExtra("imageurl")));
        finish();
    }
}
