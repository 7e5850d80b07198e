package com.bumptech.glide.load.JJJJJJJJJJJJJJJJJJJJJJJJJJJ;

/**
 * Stand-in for a hidden-name interface of an image-loading library: a resource that hands out its
 * value, tells its size, and is released when no longer used.
 */
public interface SBSB<T> {
    T JJJJJJJJJJJJJJJJJJJJJJJJJJJ();

    int SBSBSBSBBB();

    void JJJJJJJJJJJJJ();
}
