// Stand-in for com.bumptech.glide.util.ByteBufferUtil (Glide 4): only its shared temp-buffer
// reference and its SafeArray view of a heap buffer.
package app.buffers;

import java.util.concurrent.atomic.AtomicReference;

public final class BufferPool {
    public static final AtomicReference<byte[]> BUFFER_REF = new AtomicReference<>();

    private BufferPool() {
    }

    public static final class PooledBuffer {
        public final byte[] array;
        public final int offset;
        public final int limit;

        public PooledBuffer(byte[] array, int offset, int limit) {
            this.array = array;
            this.offset = offset;
            this.limit = limit;
        }
    }
}
