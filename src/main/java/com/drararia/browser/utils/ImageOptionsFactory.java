/*
 * Builds an SBSBSBSBBB_2 options object through its nested builder. The two caller-given resource
 * ids are applied first, and only when they are non-zero. A fixed chain of settings follows,
 * including R.mipmap.welcome_bg, JJJJJJJJJJJJJ.NONE and Bitmap.Config.ARGB_8888.
 */
package com.drararia.browser.utils;

import android.graphics.Bitmap;

import com.JJJJJJJJJJJJJJJJJJJJJJJJJJJ.YYYYYYYYYYYYYYYYYYYYYY.JJJJJJJJJJJJJJJJJJJJJJJJJJJ.SBSBSBSBBB_2;
import com.JJJJJJJJJJJJJJJJJJJJJJJJJJJ.YYYYYYYYYYYYYYYYYYYYYY.JJJJJJJJJJJJJJJJJJJJJJJJJJJ.YYYYYYYYYYYYYYYYYYYYYY.JJJJJJJJJJJJJ;
import com.drararia.browser.R;

/*
        配置并创建通用的ImageOptions
*/

public class ImageOptionsFactory {
    /**
     * Each call returns a new options object; ARGB_8888 means bitmaps decoded with it take four
     * bytes per pixel.
     */
    public static SBSBSBSBBB_2 buildImageOptions(int emptyResId, int failResId) {
        SBSBSBSBBB_2.YYYYYYYYYYYYYYYYYYYYYY_2 optionsBuilder = new SBSBSBSBBB_2.YYYYYYYYYYYYYYYYYYYYYY_2();
        // Resource id 0 means "no resource", so passing 0 for either argument skips that call
        // entirely, e.g. buildImageOptions(0, id) applies only the second one.
        if (emptyResId != 0) optionsBuilder.JJJJJJJJJJJJJ(emptyResId);
        if (failResId != 0) optionsBuilder
                .JJJJJJJJJJJJJJJJJJJJJJJJJJJ(failResId);
        optionsBuilder.JJJJJJJJJJJJJJJJJJJJJJJJJJJ(true)
                .JJJJJJJJJJJJJJJJJJJJJJJJJJJ(R.mipmap.welcome_bg)
                .JJJJJJJJJJJJJ(R.mipmap.welcome_bg).JJJJJJJJJJJJJ(true)
                .JJJJJJJJJJJJJ(true)
                .YYYYYYYYYYYYYYYYYYYYYY(JJJJJJJJJJJJJ.NONE)
                .O(true)
                .YYYYYYYYYYYYYYYYYYYYYY(Bitmap.Config.ARGB_8888);
        return optionsBuilder.JJJJJJJJJJJJJ();
    }
}
