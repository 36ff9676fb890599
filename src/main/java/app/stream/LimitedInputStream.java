package app.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link java.io.InputStream} that checks that the underlying {@link java.io.InputStream}
 * provides at least the expected number of bytes given on construction.
 *
 * <p>If the end of the stream is reached before the expected number of bytes has been read, this
 * class will throw an {@link java.io.IOException}.
 */
public final class LimitedInputStream extends FilterInputStream {
  public final long expectedLength;
  public int bytesRead;

  public LimitedInputStream(InputStream in, long expectedLength) {
    super(in);
    this.expectedLength = expectedLength;
  }

  @Override
  public synchronized int available() throws IOException {
    // Reports at least the bytes still expected, even when the wrapped stream reports fewer. For
    // example, expected 100, read 40 and wrapped 10 gives 60.
    return (int) Math.max(expectedLength - bytesRead, in.available());
  }

  @Override
  public synchronized int read() throws IOException {
    return updateBytesRead(super.read());
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    return read(buffer, 0 /*byteOffset*/, buffer.length /*byteCount*/);
  }

  @Override
  public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    return updateBytesRead(super.read(buffer, byteOffset, byteCount));
  }

  /**
   * Non-negative results are counted. End of stream (-1) before expectedLength bytes throws; after
   * that it is passed through as usual.
   */
  public final int updateBytesRead(int read) throws IOException {
    if (read >= 0) {
      bytesRead += read;
    } else if ((expectedLength - bytesRead) > 0) {
      throw new IOException(
          "Failed to read all expected data"
              + ", expected: " + expectedLength
              + ", but read: " + bytesRead);
    }
    return read;
  }
}
