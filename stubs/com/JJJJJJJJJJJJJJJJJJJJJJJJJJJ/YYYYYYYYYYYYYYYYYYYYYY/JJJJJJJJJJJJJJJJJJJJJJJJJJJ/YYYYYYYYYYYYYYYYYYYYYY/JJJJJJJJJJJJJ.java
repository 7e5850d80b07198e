package com.JJJJJJJJJJJJJJJJJJJJJJJJJJJ.YYYYYYYYYYYYYYYYYYYYYY.JJJJJJJJJJJJJJJJJJJJJJJJJJJ.YYYYYYYYYYYYYYYYYYYYYY;

/**
 * Stand-in for a hidden-name enum of an image-loading library; only the value that is used.
 */
public enum JJJJJJJJJJJJJ {
    NONE
}
