package com.JJJJJJJJJJJJJJJJJJJJJJJJJJJ.YYYYYYYYYYYYYYYYYYYYYY.JJJJJJJJJJJJJJJJJJJJJJJJJJJ;

import android.graphics.Bitmap;

import com.JJJJJJJJJJJJJJJJJJJJJJJJJJJ.YYYYYYYYYYYYYYYYYYYYYY.JJJJJJJJJJJJJJJJJJJJJJJJJJJ.YYYYYYYYYYYYYYYYYYYYYY.JJJJJJJJJJJJJ;

/**
 * Stand-in for a hidden-name image options class of an image-loading library. The builder keeps
 * each value it is given, a later call winning, and builds the options that hold them. The fields
 * are named after the builder methods that set them.
 */
public class SBSBSBSBBB_2 {
    public final int JJJJJJJJJJJJJ;
    public final int JJJJJJJJJJJJJJJJJJJJJJJJJJJ;
    public final boolean JJJJJJJJJJJJJFlag;
    public final boolean JJJJJJJJJJJJJJJJJJJJJJJJJJJFlag;
    public final boolean O;
    public final JJJJJJJJJJJJJ YYYYYYYYYYYYYYYYYYYYYY;
    public final Bitmap.Config YYYYYYYYYYYYYYYYYYYYYYConfig;

    SBSBSBSBBB_2(YYYYYYYYYYYYYYYYYYYYYY_2 builder) {
        JJJJJJJJJJJJJ = builder.JJJJJJJJJJJJJ;
        JJJJJJJJJJJJJJJJJJJJJJJJJJJ = builder.JJJJJJJJJJJJJJJJJJJJJJJJJJJ;
        JJJJJJJJJJJJJFlag = builder.JJJJJJJJJJJJJFlag;
        JJJJJJJJJJJJJJJJJJJJJJJJJJJFlag = builder.JJJJJJJJJJJJJJJJJJJJJJJJJJJFlag;
        O = builder.O;
        YYYYYYYYYYYYYYYYYYYYYY = builder.YYYYYYYYYYYYYYYYYYYYYY;
        YYYYYYYYYYYYYYYYYYYYYYConfig = builder.YYYYYYYYYYYYYYYYYYYYYYConfig;
    }

    public static class YYYYYYYYYYYYYYYYYYYYYY_2 {
        private int JJJJJJJJJJJJJ;
        private int JJJJJJJJJJJJJJJJJJJJJJJJJJJ;
        private boolean JJJJJJJJJJJJJFlag;
        private boolean JJJJJJJJJJJJJJJJJJJJJJJJJJJFlag;
        private boolean O;
        private JJJJJJJJJJJJJ YYYYYYYYYYYYYYYYYYYYYY;
        private Bitmap.Config YYYYYYYYYYYYYYYYYYYYYYConfig;

        public YYYYYYYYYYYYYYYYYYYYYY_2 JJJJJJJJJJJJJ(int value) {
            JJJJJJJJJJJJJ = value;
            return this;
        }

        public YYYYYYYYYYYYYYYYYYYYYY_2 JJJJJJJJJJJJJJJJJJJJJJJJJJJ(int value) {
            JJJJJJJJJJJJJJJJJJJJJJJJJJJ = value;
            return this;
        }

        public YYYYYYYYYYYYYYYYYYYYYY_2 JJJJJJJJJJJJJ(boolean value) {
            JJJJJJJJJJJJJFlag = value;
            return this;
        }

        public YYYYYYYYYYYYYYYYYYYYYY_2 JJJJJJJJJJJJJJJJJJJJJJJJJJJ(boolean value) {
            JJJJJJJJJJJJJJJJJJJJJJJJJJJFlag = value;
            return this;
        }

        public YYYYYYYYYYYYYYYYYYYYYY_2 O(boolean value) {
            O = value;
            return this;
        }

        public YYYYYYYYYYYYYYYYYYYYYY_2 YYYYYYYYYYYYYYYYYYYYYY(JJJJJJJJJJJJJ value) {
            YYYYYYYYYYYYYYYYYYYYYY = value;
            return this;
        }

        public YYYYYYYYYYYYYYYYYYYYYY_2 YYYYYYYYYYYYYYYYYYYYYY(Bitmap.Config value) {
            YYYYYYYYYYYYYYYYYYYYYYConfig = value;
            return this;
        }

        public SBSBSBSBBB_2 JJJJJJJJJJJJJ() {
            return new SBSBSBSBBB_2(this);
        }
    }
}
