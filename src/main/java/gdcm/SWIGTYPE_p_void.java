/*
 * Holds only an untyped native address and ignores the second constructor argument.
 */
package gdcm;

public class SWIGTYPE_p_void {
  private long swigCPtr;

  protected SWIGTYPE_p_void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
