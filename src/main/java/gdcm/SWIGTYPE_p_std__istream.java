/*
 * Holds only the address of a native input stream; the second constructor argument is unused.
 */
package gdcm;

public class SWIGTYPE_p_std__istream {
  private long swigCPtr;

  protected SWIGTYPE_p_std__istream(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__istream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
