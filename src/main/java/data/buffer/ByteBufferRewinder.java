/*
 * Lets a ByteBuffer be read several times by rewinding it before each read. The nested Factory
 * builds one rewinder per buffer and reports ByteBuffer as its data class, so it is picked for
 * that data. cleanup has nothing to release, since the rewinder holds only the buffer reference.
 */
package data.buffer;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferRewinder implements DataRewinder<ByteBuffer> {

    public static final class Factory implements DataRewinder.Factory<ByteBuffer> {
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer byteBuffer) {
            return new ByteBufferRewinder(byteBuffer);
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }

    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void cleanup() {
        // Nothing to cleanup.
    }

    /**
     * Resets only the position to zero, so each reader starts at the first byte; the limit is kept
     * and the same buffer object is returned. The Buffer cast keeps the call linking on Java 8
     * runtimes.
     */
    @Override
    public ByteBuffer rewindAndGet() throws IOException {
        ((Buffer) buffer).position(0);
        return buffer;
    }
}
