/*
 * Holds only the address of a native output stream; the second constructor argument is unused.
 */
package gdcm;

public class SWIGTYPE_p_std__ostream {
  private long swigCPtr;

  protected SWIGTYPE_p_std__ostream(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__ostream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
