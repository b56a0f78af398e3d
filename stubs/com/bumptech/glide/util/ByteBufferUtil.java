// Stand-in for com.bumptech.glide.util.ByteBufferUtil (Glide 4): only its SafeArray view of a heap
// buffer.
package com.bumptech.glide.util;

public final class ByteBufferUtil {
    private ByteBufferUtil() {
    }

    public static final class SafeArray {
        public final byte[] data;
        public final int offset;
        public final int limit;

        public SafeArray(byte[] data, int offset, int limit) {
            this.data = data;
            this.offset = offset;
            this.limit = limit;
        }
    }
}
