/*
 * Share targets: ShareUtil uses WeChat chat for WEIXIN and Moments otherwise.
 */
package com.drararia.browser.utils;

public enum SharePlatform {
    WEIXIN,
    WEIXIN_FRIENDS
}
