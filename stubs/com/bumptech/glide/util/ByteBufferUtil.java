// Stand-in for com.bumptech.glide.util.ByteBufferUtil (Glide 4): only its shared temp-buffer
// reference and its SafeArray view of a heap buffer.
package com.bumptech.glide.util;

import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferUtil {
    public static final AtomicReference<byte[]> BUFFER_REF = new AtomicReference<>();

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
