/*
 * Wraps a native item that owns its memory when made by the public constructor. delete frees it
 * once, then zeroes the address so a repeated delete or finalization does nothing.
 */
package gdcm;

public class Item {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Item(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Item obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn =  false;
        gdcmJNI.delete_Item(swigCPtr);
      }
      swigCPtr =  0;
    }
  }

  public Item() {
    this(gdcmJNI.new_Item(), true);
  }

}
