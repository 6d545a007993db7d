/*
 * Wraps a native array of unsigned integers. getitem returns an entry as a Java long straight from
 * the native call, and delete frees the array once when the wrapper owns it.
 */
package gdcm;

public class UIntArrayType {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected UIntArrayType(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn =  false;
        gdcmJNI.delete_UIntArrayType(swigCPtr);
      }
      swigCPtr =  0;
    }
  }

  public long getitem(int index) {
    return gdcmJNI.UIntArrayType_getitem(swigCPtr, this, index);
  }

}
