/*
 * Launcher screen that starts the analytics SDK when enabled and loads the stored ad image URL
 * into adImage through Glide, with SplashImageListener watching the load. It posts delayTask on
 * the main looper for SPLASH_WAIT_MILLIS. The skip button cancels that post and runs the task at
 * once while waiting is true, and onDestroy removes the post so the task cannot run after the
 * screen is gone. goToMain starts the browser screen and finishes this one.
 */
package com.drararia.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.JJJJJJJJJJJJJJJJJJJJJJJJJJJ.JJJJJJJJJJJJJJJJJJJJJJJJJJJ;
import com.drararia.analytics.Analytics;
import com.drararia.browser.utils.SharedPrefsUtil;

/**
 * The launcher: shows the stored ad image for the splash wait, then opens the browser. The skip
 * button opens it at once.
 */
public class SplashActivity extends Activity
{
    /**
     * The launcher program reads this too and advances its simulated clock by the same 3000 ms.
     */
    static final long SPLASH_WAIT_MILLIS = 3000;

    Context context;
    boolean waiting = true;
    View skipButton;
    ImageView adImage;
    ImageView defaultImage;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SplashDelayTask delayTask = new SplashDelayTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = this;
        if (AppConfig.analyticsEnabled)
            Analytics.initSdk(getApplicationContext(), AppConfig.crashReportEnabled);
        setContentView(R.layout.activity_splash);
        skipButton = findViewById(R.id.skip_button);
        adImage = findViewById(R.id.ad_image);
        defaultImage = findViewById(R.id.default_image);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (waiting) {
                    // The pending post is removed first so the task does not run a second time
                    // when the delay ends.
                    handler.removeCallbacks(delayTask);
                    delayTask.run();
                }
            }
        });
        Glide.with(this)
                .load(SharedPrefsUtil.getString(this, SharedPrefsUtil.AD_IMAGE_URL_KEY, ""))
                .asBitmap()
                .transcode(new JJJJJJJJJJJJJJJJJJJJJJJJJJJ.Transcoder(getResources()), JJJJJJJJJJJJJJJJJJJJJJJJJJJ.class)
                .listener(new SplashImageListener(this))
                .into(adImage);
        handler.postDelayed(delayTask, SPLASH_WAIT_MILLIS);
    }

    @Override
    protected void onDestroy()
    {
        handler.removeCallbacks(delayTask);
        super.onDestroy();
    }

    void goToMain()
    {
        startActivity(new Intent(this, BrowerseActivity.class));
        finish();
    }
}
