package app.cache;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * A key of the image cache: equal keys must have equal hash codes and add the same bytes to a
 * digest.
 */
public interface CacheKey {

  void updateDigest(MessageDigest messageDigest) throws UnsupportedEncodingException;

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
