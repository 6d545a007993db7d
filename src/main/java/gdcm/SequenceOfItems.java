/*
 * Holds only the address of a native sequence of items, taking no ownership of it.
 */
package gdcm;

public class SequenceOfItems {
  private long swigCPtr;

  protected SequenceOfItems(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SequenceOfItems obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
