package app.stream;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;

public final class Util {
  /**
   * Indexed by a nibble value from 0 to 15.
   */
  public static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();
  // Shared output buffer, guarded by its own lock.
  public static final char[] HEX_BUFFER = new char[64];

  /**
   * Returns the number of bytes needed to store a bitmap of the given size and config.
   *
   * <p>This method will not necessarily account for additional space used for the {@link Bitmap}'s
   * pixel data, if any. Use {@link #getBitmapAllocationByteSize(Bitmap)} to get the allocation size
   * of an existing {@link Bitmap} object in bytes.
   *
   * @param width  The width of the bitmap in pixels.
   * @param height The height of the bitmap in pixels.
   * @param config The {@link Bitmap.Config} that will be used to create the bitmap.
   */
  public static int getBitmapByteSize(int width, int height, Bitmap.Config config) {
    // A null config counts as ARGB_8888. For example, 100 x 50 with RGB_565 gives 5000 x 2 = 10000
    // bytes.
    int result = width * height;
    Bitmap.Config adjustedConfig = config == null ? Bitmap.Config.ARGB_8888 : config;
    switch (adjustedConfig) {
      case ALPHA_8:
        result *= 1;
        break;
      case RGB_565:
      case ARGB_4444:
        result *= 2;
        break;
      // ARGB_8888 and every config not listed above count as 4 bytes per pixel.
      default:
        result *= 4;
        break;
    }
    return result;
  }

  public static String toHexString(byte[] bytes) {
    // Each byte is written as two hex characters of 4 bits each.
    synchronized (HEX_BUFFER) {
      // The shared buffer serves up to 32 bytes; longer input gets a buffer of its own.
      char[] buffer = bytes.length * 2 <= HEX_BUFFER.length ? HEX_BUFFER : new char[bytes.length * 2];
      for (int i = 0; i < bytes.length; i++) {
        // Masking maps the signed byte to 0 to 255 so the shift gives the high nibble. For
        // example, byte -1 becomes 255, written "ff".
        int currentByte = bytes[i] & 0xFF;
        buffer[i * 2] = HEX_CHARS[currentByte >>> 4];
        buffer[i * 2 + 1] = HEX_CHARS[currentByte & 0x0F];
      }
      return new String(buffer, 0, bytes.length * 2);
    }
  }

  /**
   * Throws an {@link IllegalArgumentException} if called on a thread other than the main thread.
   */
  public static void assertMainThread() {
    if (!isOnMainThread()) {
      throw new IllegalArgumentException("You must call this method on the main thread");
    }
  }

  public static <T> Queue<T> newQueue(int size) {
    // size is only the initial capacity; ArrayDeque grows as needed and rejects null elements.
    return new ArrayDeque<T>(size);
  }

  /**
   * Returns {@link Bitmap#getAllocationByteCount()} on API 19 or higher, otherwise (or if that
   * call fails) the row bytes multiplied by the height.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT)
  public static int getBitmapAllocationByteSize(Bitmap bitmap) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      try {
        return bitmap.getAllocationByteCount();
      } catch (NullPointerException e) {
        // Fall back to the row bytes below.
      }
    }
    // Row bytes include any row padding. For example, height 100 x 400 row bytes gives 40000.
    return bitmap.getHeight() * bitmap.getRowBytes();
  }

  /**
   * Creates a copy of a {@link Collection} for use with methods that may perform concurrent calls
   * to remove or add items to the input collection. The elements will be copied into a new {@link
   * List} but will not be copied themselves.
   */
  public static <T> List<T> copyToList(Collection<T> collection) {
    // The copy is presized from size(); later changes to the source are not reflected in it.
    List<T> result = new ArrayList<T>(collection.size());
    for (T item : collection) {
      result.add(item);
    }
    return result;
  }

  /** Returns {@code true} if called on a thread other than the main thread. */
  public static boolean isNotMainThread() {
    return !isOnMainThread();
  }

  /** Returns {@code true} if called on the main thread. */
  public static boolean isOnMainThread() {
    // A thread without a looper gets null here, which never equals the main looper.
    return Looper.myLooper() == Looper.getMainLooper();
  }

  /** Returns {@code true} if both dimensions are positive or {@link Integer#MIN_VALUE}. */
  public static boolean isValidDimensions(int width, int height) {
    // Integer.MIN_VALUE passes as well as positive sizes. Zero and other negatives fail, so (0,
    // 10) returns false.
    boolean result = width > 0 || width == Integer.MIN_VALUE;
    result &= height > 0 || height == Integer.MIN_VALUE;
    return result;
  }

}
