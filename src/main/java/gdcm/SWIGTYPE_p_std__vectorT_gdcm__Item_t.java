/*
 * Holds only the address of a native item vector; getCPtr turns a null wrapper into address 0.
 */
package gdcm;

public class SWIGTYPE_p_std__vectorT_gdcm__Item_t {
  private long swigCPtr;

  protected SWIGTYPE_p_std__vectorT_gdcm__Item_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_gdcm__Item_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
