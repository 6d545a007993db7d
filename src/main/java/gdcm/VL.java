/*
 * Wraps a native value length built from a long; the public constructor owns it. delete frees it
 * once and zeroes the address, so a further delete or finalization skips the native call.
 */
package gdcm;

public class VL {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected VL(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VL obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn =  false;
        gdcmJNI.delete_VL(swigCPtr);
      }
      swigCPtr =  0;
    }
  }

  public VL(long vl) {
    this(gdcmJNI.new_VL(vl), true);
  }

}
