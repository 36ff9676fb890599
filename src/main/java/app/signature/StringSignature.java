package app.signature;

import app.cache.CacheKey;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * A basic {@link CacheKey} implementation that inserts a String
 * signature into the cache key digest. An instance of this class is keyed on the provided string
 * only.
 */
public class StringSignature implements CacheKey {
  /**
   * The string is the only state, so equals, hashCode and the digest all depend on it alone.
   */
  public final String signature;

  /**
   * Null is rejected here, so equals and hashCode never need their own null checks.
   */
  public StringSignature(String signature) {
    if (signature == null) {
      throw new NullPointerException("Signature cannot be null!");
    }
    this.signature = signature;
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) throws UnsupportedEncodingException {
    // Encoding as UTF-8 keeps the digest the same whatever the platform default charset is.
    messageDigest.update(signature.getBytes("UTF-8"));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    StringSignature other = (StringSignature) o;

    return signature.equals(other.signature);
  }

  @Override
  public int hashCode() {
    return signature.hashCode();
  }

  @Override
  public String toString() {
    return "StringSignature{" + "signature='" + signature + '\'' + '}';
  }
}
