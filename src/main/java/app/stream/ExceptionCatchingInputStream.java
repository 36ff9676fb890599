/*
 * Wraps an input stream so that reads and skips record an IOException instead of throwing it, and
 * the caller checks exception afterwards. Instances are returned to a shared pool on release.
 */
package app.stream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public class ExceptionCatchingInputStream extends InputStream {

  /**
   * Shared pool of spare instances; release synchronizes on this queue when it adds to it.
   */
  public static final Queue<ExceptionCatchingInputStream> POOL = Util.newQueue(0);

  public InputStream wrapped;
  public IOException exception;

  public void release() {
    // Clearing both fields before pooling means a pooled instance holds no stream and no stale
    // error.
    exception = null;
    wrapped = null;
    synchronized (POOL) {
      POOL.offer(this);
    }
  }

  @Override
  public int available() throws IOException {
    return wrapped.available();
  }

  @Override
  public void close() throws IOException {
    wrapped.close();
  }

  @Override
  public void mark(int readLimit) {
    wrapped.mark(readLimit);
  }

  @Override
  public boolean markSupported() {
    return wrapped.markSupported();
  }

  @Override
  public int read() {
    try {
      return wrapped.read();
    } catch (IOException e) {
      // A failed read returns -1 just like the end of the stream, so callers must check exception
      // to tell the two apart.
      this.exception = e;
      return -1;
    }
  }

  @Override
  public int read(byte[] buffer) {
    try {
      return wrapped.read(buffer);
    } catch (IOException e) {
      this.exception = e;
      return -1;
    }
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) {
    try {
      return wrapped.read(buffer, byteOffset, byteCount);
    } catch (IOException e) {
      this.exception = e;
      return -1;
    }
  }

  @Override
  public synchronized void reset() {
    try {
      wrapped.reset();
    } catch (Throwable t) {
      // reset passes any failure on unchanged; rethrow lets the checked IOException escape without
      // being declared.
      throw rethrow(t);
    }
  }

  @Override
  public long skip(long byteCount) {
    try {
      return wrapped.skip(byteCount);
    } catch (IOException e) {
      this.exception = e;
      // A failed skip reports zero bytes skipped and records the error.
      return 0;
    }
  }

  /** Rethrows the given throwable without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
