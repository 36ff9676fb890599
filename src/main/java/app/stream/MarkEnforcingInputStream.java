package app.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A wrapper class to limit the number of bytes read from an underlying stream after a call to
 * {@link #mark(int)} according to the {@code markLimit} specified in the call to {@link #mark(int)}
 * .
 */
public class MarkEnforcingInputStream extends FilterInputStream {

  /** The number of bytes left to be read before the mark is invalidated. */
  public int markLimit = Integer.MIN_VALUE;

  /** Constructs an input stream with the specified underlying stream. */
  public MarkEnforcingInputStream(InputStream in) {
    super(in);
  }

  @Override
  public int available() throws IOException {
    // While a mark is set, available never exceeds the bytes left before the mark is invalidated.
    return markLimit == Integer.MIN_VALUE
        ? super.available()
        : Math.min(markLimit, super.available());
  }

  /** Takes an argument describing the number of bytes before the mark is invalidated. */
  @Override
  public void mark(int markLimit) {
    super.mark(markLimit);
    this.markLimit = markLimit;
  }

  @Override
  public int read() throws IOException {
    // With the limit used up, reads report end of stream without touching the wrapped stream.
    if (clampToMarkLimit(1) == -1) {
      return -1;
    }

    int result = super.read();
    consumeMarkLimit(1);
    return result;
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    // The cast cannot lose bits because the result is either byteCount or markLimit, both ints
    // here.
    int clampedCount = (int) clampToMarkLimit(byteCount);
    if (clampedCount == -1) {
      return -1;
    }

    int result = super.read(buffer, byteOffset, clampedCount);
    // At end of stream the result is -1, which consumeMarkLimit ignores.
    consumeMarkLimit(result);
    return result;
  }

  /** Clears the mark limit on the stream. */
  @Override
  public void reset() throws IOException {
    super.reset();
    // After reset no limit applies until mark is called again.
    markLimit = Integer.MIN_VALUE;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    long clampedCount = clampToMarkLimit(byteCount);
    if (clampedCount == -1) {
      // An exhausted mark limit makes skip return -1, the same sentinel read uses.
      return -1;
    }

    long result = super.skip(clampedCount);
    consumeMarkLimit(result);
    return result;
  }

  /**
   * Returns the requested byte count, clamped to the bytes left before the mark is invalidated.
   * Returns -1 if no bytes are left.
   */
  public final long clampToMarkLimit(long byteCount) {
    if (markLimit == 0) {
      return -1;
    }

    // For example, markLimit 10 and byteCount 25 returns 10.
    if (markLimit != Integer.MIN_VALUE && byteCount > markLimit) {
      return markLimit;
    }

    return byteCount;
  }

  public final void consumeMarkLimit(long bytesRead) {
    // For example, limit 10 and 4 bytes read leaves 6; Integer.MIN_VALUE means no mark, so nothing
    // is counted.
    if (markLimit != Integer.MIN_VALUE && bytesRead != -1) { // they read to the end ("-1")
      markLimit -= bytesRead;
    }
  }

}
