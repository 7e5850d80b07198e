/*
 * Reacts to a Glide load on the splash screen. On failure it hides the skip button and ad image
 * and shows the default image. On success it shows the ad image and raises a display counter
 * stored through SharedPrefsUtil.
 */
package com.drararia.browser;

import android.util.Log;
import android.view.View;

import com.bumptech.glide.load.resource.JJJJJJJJJJJJJJJJJJJJJJJJJJJ.JJJJJJJJJJJJJJJJJJJJJJJJJJJ;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drararia.browser.utils.SharedPrefsUtil;

class SplashImageListener implements RequestListener<String, JJJJJJJJJJJJJJJJJJJJJJJJJJJ>
{

    final SplashActivity activity;

    SplashImageListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onException(Exception e, String model, Target<JJJJJJJJJJJJJJJJJJJJJJJJJJJ> target, boolean isFirstResource)
    {
        activity.skipButton.setVisibility(View.GONE);
        activity.adImage.setVisibility(View.GONE);
        activity.defaultImage.setVisibility(View.VISIBLE);
        Log.i("----->", "onException");
        // Returning false lets Glide carry on with its own failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(JJJJJJJJJJJJJJJJJJJJJJJJJJJ resource, String model, Target<JJJJJJJJJJJJJJJJJJJJJJJJJJJ> target, boolean isFromMemoryCache, boolean isFirstResource)
    {
        activity.adImage.setVisibility(View.VISIBLE);
        Log.i("----->", "onResourceReady");
        // The counter defaults to 0, so the first successful load stores 1.
        int displayTimes = SharedPrefsUtil.getEncryptedInt(activity.context, SharedPrefsUtil.DISPLAY_TIMES_KEY, 0);
        displayTimes++;
        SharedPrefsUtil.setEncryptedInt(activity.context, SharedPrefsUtil.DISPLAY_TIMES_KEY, displayTimes);
        // Reads the stored value back only to log it.
        Log.i("----->", String.valueOf(SharedPrefsUtil.getEncryptedInt(activity.context, SharedPrefsUtil.DISPLAY_TIMES_KEY, 0)));
        // Returning false lets Glide deliver the image to its target as usual.
        return false;
    }
}
