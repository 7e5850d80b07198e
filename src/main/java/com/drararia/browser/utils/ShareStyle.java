/*
 * Share style choices, with IMAGE_AND_TEXT as the only constant.
 */
package com.drararia.browser.utils;

public enum ShareStyle {
    IMAGE_AND_TEXT
}
