package com.drararia.browser;

/**
 * When run, clears the splash activity's waiting flag before calling goToMain, so goToMain already
 * sees waiting as false.
 */
class SplashDelayTask implements Runnable
{

    final SplashActivity activity;

    SplashDelayTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.waiting = false;
        activity.goToMain();
    }
}
