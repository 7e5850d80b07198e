package com.drararia.browser.utils;

import android.app.Activity;
import android.content.Intent;

public class ShareLauncher {
    public static Intent shareIntent = null;

    /**
     * Opens ShareToTencent with the share data as extras. The static shareIntent holds the last
     * Intent until the next call replaces it.
     */
    public static void startShare(Activity app, ShareStyle imageAndText,
                                  String webText, String Text, String oldWebUrl, String imageurl) {
        shareIntent = new Intent(app, ShareToTencent.class);
        shareIntent.putExtra("webTitle", webText);
        shareIntent.putExtra("webUrl", oldWebUrl);
        shareIntent.putExtra("Style", imageAndText);
        shareIntent.putExtra("Desc", Text);
        shareIntent.putExtra("imageurl", imageurl);
        app.startActivity(shareIntent);
    }
}
