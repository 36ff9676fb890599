/*
 * Equality key made of a pair of classes, compared by value.
 */
package app.stream;

/** This class makes it easier to create keys that contain multiple classes. */
public class MultiClassKey {
  public Class<?> first;
  public Class<?> second;

  /**
   * Both fields start null and must be set before equals or hashCode is called, since both
   * dereference them.
   */
  public MultiClassKey() { }

  public MultiClassKey(Class<?> first, Class<?> second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    MultiClassKey that = (MultiClassKey) o;

    if (!first.equals(that.first)) {
      return false;
    }
    //noinspection RedundantIfStatement
    if (!second.equals(that.second)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = first.hashCode();
    // The hash is 31 times first's hash plus second's, so swapping the two classes usually changes
    // it.
    result = 31 * result + second.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "MultiClassKey{" + "first=" + first + ", second=" + second + '}';
  }
}
