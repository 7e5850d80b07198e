package com.drararia.browser.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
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
        handTo(activity, new ComponentName(WEIXIN_PACKAGE,
                        platform == SharePlatform.WEIXIN ? WEIXIN_CHAT_SCREEN : WEIXIN_MOMENTS_SCREEN),
                "未安装微信", textShare(title, desc, url, imageUrl));
    }

    /**
     * A plain-text share: the title as subject, the other non-empty fields one a line as text.
     */
    public static Intent textShare(String title, String desc, String url, String imageUrl) {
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

    /**
     * Starts the share on the given screen of another app; a toast when that app is missing.
     */
    static void handTo(Activity activity, ComponentName screen, String missingApp, Intent share) {
        share.setComponent(screen);
        try {
            activity.startActivity(share);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, missingApp, Toast.LENGTH_LONG).show();
        }
    }
}
