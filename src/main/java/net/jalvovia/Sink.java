package net.jalvovia;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * Both methods do nothing, so close and flush never throw.
 */
public final class Sink implements Closeable, Flushable {
    @Override
    public void close() throws IOException {

    }

    @Override
    public void flush() throws IOException {

    }
}
