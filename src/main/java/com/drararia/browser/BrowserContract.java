/*
 * Lets code that delivers a URL hand it to the browser screen.
 */
package com.drararia.browser;

public interface BrowserContract {

    interface BrowserController {
        void handleUrl(String url);
    }
}
