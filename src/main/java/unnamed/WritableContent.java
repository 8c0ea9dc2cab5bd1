/*
 * Content that can stream itself into a byte channel and report its length.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface WritableContent {

    void writeTo(WritableByteChannel channel) throws IOException;

    long contentLength();
}
