/*
 * Holds only the address of a native file, taking no ownership of it.
 */
package gdcm;

public class File {
  private long swigCPtr;

  protected File(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(File obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
