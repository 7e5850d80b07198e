package com.drararia.browser;

import android.util.Log;
import android.view.View;

import com.bumptech.glide.load.resource.JJJJJJJJJJJJJJJJJJJJJJJJJJJ.JJJJJJJJJJJJJJJJJJJJJJJJJJJ;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drararia.browser.utils.SharedPrefsUtil;

/**
 * Glide listener for the splash ad image. Both callbacks return false, so Glide still performs its
 * default handling after them.
 */
class SplashImageListener implements RequestListener<String, JJJJJJJJJJJJJJJJJJJJJJJJJJJ>
{

    final SplashActivity activity;

    SplashImageListener(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    @Override
    public boolean onException(Exception e, String s, Target<JJJJJJJJJJJJJJJJJJJJJJJJJJJ> target, boolean flag)
    {
        // On load failure, the skip button and ad image are hidden and the default image is shown
        // instead.
        activity.skipButton.setVisibility(View.GONE);
        activity.adImage.setVisibility(View.GONE);
        activity.defaultImage.setVisibility(View.VISIBLE);
        Log.i("----->", "onException");
        return false;
    }

    @Override
    public boolean onResourceReady(JJJJJJJJJJJJJJJJJJJJJJJJJJJ resource, String s, Target<JJJJJJJJJJJJJJJJJJJJJJJJJJJ> target, boolean flag, boolean flag1)
    {
        activity.adImage.setVisibility(View.VISIBLE);
        Log.i("----->", "onResourceReady");
        int i;
        // Counts successful ad displays in encrypted prefs under "displaytimes", starting from 0
        // when the key is absent. For example, a stored 2 becomes 3.
        i = SharedPrefsUtil.getEncryptedInt(activity.context, "displaytimes", 0);
        i++;
        SharedPrefsUtil.setEncryptedInt(activity.context, "displaytimes", i);
        Log.i("----->", (new StringBuilder()).append("").append(SharedPrefsUtil.getEncryptedInt(activity.context, "displaytimes", 0)).toString());
        return false;
    }
}
