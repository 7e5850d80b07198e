/*
 * Holds a non-null byte array and hands back that same array, not a copy, from both accessors,
 * with its size reported as the array length.
 */
package com.bumptech.glide.load.resource.YYYYYYYYYYYYYYYYYYYYYY;

import com.bumptech.glide.load.JJJJJJJJJJJJJJJJJJJJJJJJJJJ.SBSB;

/**
 * An {@link com.bumptech.glide.load.JJJJJJJJJJJJJJJJJJJJJJJJJJJ.SBSB} that wraps a byte array.
 */
public class YYYYYYYYYYYYYYYYYYYYYY_2 implements SBSB<byte[]> {
    private final byte[] YYYYYYYYYYYYYYYYYYYYYY;

    public YYYYYYYYYYYYYYYYYYYYYY_2(byte[] bytes) {
        // Rejecting null here means the length lookup below can never fail.
        if (bytes == null) {
            throw new NullPointerException("Bytes must not be null");
        }
        this.YYYYYYYYYYYYYYYYYYYYYY = bytes;
    }

    @Override
    public byte[] JJJJJJJJJJJJJJJJJJJJJJJJJJJ() {
        return YYYYYYYYYYYYYYYYYYYYYY();
    }

    public byte[] YYYYYYYYYYYYYYYYYYYYYY() {
        return YYYYYYYYYYYYYYYYYYYYYY;
    }

    @Override
    public int SBSBSBSBBB() {
        return YYYYYYYYYYYYYYYYYYYYYY.length;
    }

    /**
     * The object holds no other state, so this method has nothing to undo.
     */
    @Override
    public void JJJJJJJJJJJJJ() {
        // Do nothing.
    }
}
