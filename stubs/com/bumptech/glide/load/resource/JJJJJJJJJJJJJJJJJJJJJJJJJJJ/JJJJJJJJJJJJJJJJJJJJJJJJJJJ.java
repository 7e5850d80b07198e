package com.bumptech.glide.load.resource.JJJJJJJJJJJJJJJJJJJJJJJJJJJ;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Stand-in for a hidden-name drawable of an image-loading library: a Drawable of a loaded bitmap.
 * Glide 3.7 delivers it through {@link Transcoder}, whose Resource hands out this drawable itself.
 */
public class JJJJJJJJJJJJJJJJJJJJJJJJJJJ extends BitmapDrawable {

    public JJJJJJJJJJJJJJJJJJJJJJJJJJJ(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    public static class Transcoder implements ResourceTranscoder<Bitmap, JJJJJJJJJJJJJJJJJJJJJJJJJJJ> {
        private final Resources resources;

        public Transcoder(Resources resources) {
            this.resources = resources;
        }

        @Override
        public Resource<JJJJJJJJJJJJJJJJJJJJJJJJJJJ> transcode(final Resource<Bitmap> toTranscode) {
            final JJJJJJJJJJJJJJJJJJJJJJJJJJJ drawable = new JJJJJJJJJJJJJJJJJJJJJJJJJJJ(resources, toTranscode.get());
            return new Resource<JJJJJJJJJJJJJJJJJJJJJJJJJJJ>() {
                @Override
                public JJJJJJJJJJJJJJJJJJJJJJJJJJJ get() {
                    return drawable;
                }

                @Override
                public int getSize() {
                    return toTranscode.getSize();
                }

                @Override
                public void recycle() {
                    toTranscode.recycle();
                }
            };
        }

        @Override
        public String getId() {
            return Transcoder.class.getName();
        }
    }
}
