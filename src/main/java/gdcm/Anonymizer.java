/*
 * Holds only the address of a native anonymizer, taking no ownership of it.
 */
package gdcm;

public class Anonymizer {
  private long swigCPtr;

  protected Anonymizer(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Anonymizer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
