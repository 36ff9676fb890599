/*
 * Robolectric tests for the stream wrappers and helpers in app.stream. LimitedInputStream fails
 * when its data ends before the declared length, MarkEnforcingInputStream keeps reads inside the
 * mark limit until reset, and ExceptionCatchingInputStream returns -1, keeps the failure and goes
 * back to POOL on release. The remaining tests pin Util's bitmap byte sizes, hex output, dimension
 * checks and main-thread checks, and MultiClassKey's order-sensitive equality.
 */
package app.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamsTest {

  @Test
  public void limitedStreamFailsWhenTheDataEndsBeforeItsLength() throws IOException {
    LimitedInputStream whole = new LimitedInputStream(new ByteArrayInputStream(new byte[4]), 4);
    assertEquals(4, whole.read(new byte[8]));
    assertEquals(-1, whole.read());

    // Four bytes are declared but only two exist: the first read returns the two, and the next
    // read, finding the end early, throws with both counts in its message.
    LimitedInputStream shortData = new LimitedInputStream(new ByteArrayInputStream(new byte[2]), 4);
    assertEquals(2, shortData.read(new byte[8]));
    try {
      shortData.read();
      fail();
    } catch (IOException expected) {
      assertTrue(expected.getMessage().contains("expected: 4, but read: 2"));
    }
  }

  @Test
  public void markEnforcingStreamKeepsReadsWithinTheMark() throws IOException {
    MarkEnforcingInputStream in = new MarkEnforcingInputStream(new ByteArrayInputStream(new byte[10]));
    // After mark(3) only 3 bytes count as available, and reads and skips give -1 past them; after
    // reset all 10 bytes read again.
    in.mark(3);
    assertEquals(3, in.available());
    assertEquals(3, in.read(new byte[8], 0, 8));
    assertEquals(-1, in.read());
    assertEquals(-1, in.skip(1));
    in.reset();
    assertEquals(10, in.read(new byte[16], 0, 16));
  }

  @Test
  public void exceptionCatchingStreamKeepsTheFailure() {
    IOException failure = new IOException("broken");
    ExceptionCatchingInputStream in = new ExceptionCatchingInputStream();
    // Both read forms throw the same instance, so each path can be checked for storing exactly it.
    in.wrapped = new InputStream() {
      @Override
      public int read() throws IOException {
        throw failure;
      }

      @Override
      public int read(byte[] b, int off, int len) throws IOException {
        throw failure;
      }
    };
    // Cleared after the first check, so the second check proves the array read also stores the
    // failure.
    assertEquals(-1, in.read());
    assertSame(failure, in.exception);
    in.exception = null;
    assertEquals(-1, in.read(new byte[4], 0, 4));
    assertSame(failure, in.exception);
    in.release();
    assertTrue(ExceptionCatchingInputStream.POOL.contains(in));
  }

  @Test
  public void bitmapSizesHexAndThreads() throws Exception {
    // RGB_565 takes 2 bytes a pixel (100 x 50 x 2 = 10000), ALPHA_8 one (5000), and a null config
    // is counted as 4 (20000).
    assertEquals(10000, Util.getBitmapByteSize(100, 50, Bitmap.Config.RGB_565));
    assertEquals(5000, Util.getBitmapByteSize(100, 50, Bitmap.Config.ALPHA_8));
    assertEquals(20000, Util.getBitmapByteSize(100, 50, null));
    byte[] digest = new byte[32];
    digest[0] = -1;
    digest[31] = 0x0a;
    String hex = Util.toHexString(digest);
    assertTrue(hex.startsWith("ff00"));
    assertTrue(hex.endsWith("0a"));
    assertEquals(64, hex.length());
    // Shorter and longer input: two characters a byte.
    assertEquals("ff0a", Util.toHexString(new byte[]{-1, 0x0a}));
    assertEquals(80, Util.toHexString(new byte[40]).length());
    assertFalse(Util.isValidDimensions(0, 10));
    assertTrue(Util.isValidDimensions(Integer.MIN_VALUE, 1));

    // The Robolectric test thread is the main thread; on a new thread assertMainThread throws
    // IllegalArgumentException, and isNotMainThread there confirms the refusal came from the right
    // thread.
    assertTrue(Util.isOnMainThread());
    Util.assertMainThread();
    AtomicBoolean refused = new AtomicBoolean();
    Thread other = new Thread(() -> {
      try {
        Util.assertMainThread();
      } catch (IllegalArgumentException expected) {
        refused.set(Util.isNotMainThread());
      }
    });
    other.start();
    other.join();
    assertTrue(refused.get());
  }

  @Test
  public void multiClassKeyIsOrdered() {
    // The same classes in the same order give equal keys and hashes; swapping the order gives a
    // different key.
    assertEquals(new MultiClassKey(String.class, Integer.class), new MultiClassKey(String.class, Integer.class));
    assertEquals(new MultiClassKey(String.class, Integer.class).hashCode(),
        new MultiClassKey(String.class, Integer.class).hashCode());
    assertNotEquals(new MultiClassKey(String.class, Integer.class), new MultiClassKey(Integer.class, String.class));
  }
}
