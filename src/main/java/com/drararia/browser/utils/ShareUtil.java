package com.drararia.browser.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Toast;

/**
 * Hands a page to the WeChat app's own share screens: its chat share screen for WEIXIN, its
 * Moments share screen for WEIXIN_FRIENDS.
 */
public class ShareUtil {

    static final String WEIXIN_PACKAGE = "com.tencent.mm";
    static final String WEIXIN_CHAT_SCREEN = "com.tencent.mm.ui.tools.ShareImgUI";
    static final String WEIXIN_MOMENTS_SCREEN = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    public static void share(Activity activity, SharePlatform platform, String title, String desc,
                             String url, String imageUrl) {
        Intent intent = ShareToTencent.textShare(title, desc, url, imageUrl);
        intent.setComponent(new ComponentName(WEIXIN_PACKAGE,
                platform == SharePlatform.WEIXIN ? WEIXIN_CHAT_SCREEN : WEIXIN_MOMENTS_SCREEN));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未安装微信", Toast.LENGTH_LONG).show();
        }
    }
}
