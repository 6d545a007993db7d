/*
 * Wraps a native array of tags. getitem wraps the address it gets back in a Tag marked as owning
 * it, so deleting that Tag frees that address apart from the array, which delete frees once when
 * owned.
 */
package gdcm;

public class TagArrayType {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected TagArrayType(long cPtr, boolean cMemoryOwn) {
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
        gdcmJNI.delete_TagArrayType(swigCPtr);
      }
      swigCPtr =  0;
    }
  }

  public Tag getitem(int index) {
    return new Tag(gdcmJNI.TagArrayType_getitem(swigCPtr, this, index), true);
  }

}
