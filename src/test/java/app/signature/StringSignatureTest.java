/*
 * Unit tests for StringSignature: its digest input is exactly the UTF-8 bytes of its string,
 * equality and hashCode follow the string, and a null string is refused with NullPointerException.
 */
package app.signature;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;

public class StringSignatureTest {

  @Test
  public void digestIsTheUtf8BytesOfTheSignature() throws Exception {
    MessageDigest fromKey = MessageDigest.getInstance("SHA-256");
    // The non-ASCII letters make any other charset give a different digest.
    new StringSignature("größe").updateDigest(fromKey);
    MessageDigest fromBytes = MessageDigest.getInstance("SHA-256");
    fromBytes.update("größe".getBytes(StandardCharsets.UTF_8));
    assertArrayEquals(fromBytes.digest(), fromKey.digest());
  }

  @Test
  public void equalStringsGiveEqualKeys() {
    assertEquals(new StringSignature("a"), new StringSignature("a"));
    assertEquals(new StringSignature("a").hashCode(), new StringSignature("a").hashCode());
    assertNotEquals(new StringSignature("a"), new StringSignature("b"));
  }

  @Test(expected = NullPointerException.class)
  public void nullIsRefused() {
    new StringSignature(null);
  }
}
