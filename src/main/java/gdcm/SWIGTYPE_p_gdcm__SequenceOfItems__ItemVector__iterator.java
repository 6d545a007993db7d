/*
 * Wraps the address of a native sequence-item iterator and offers no getCPtr. delete frees the
 * native side only when the wrapper owns it, and zeroes the address so repeats are no-ops.
 */
package gdcm;

public class SWIGTYPE_p_gdcm__SequenceOfItems__ItemVector__iterator {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected SWIGTYPE_p_gdcm__SequenceOfItems__ItemVector__iterator(long cPtr, boolean cMemoryOwn) {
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
        gdcmJNI.delete_SWIGTYPE_p_gdcm__SequenceOfItems__ItemVector__iterator(swigCPtr);
      }
      swigCPtr =  0;
    }
  }

}
