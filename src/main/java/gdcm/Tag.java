/*
 * Wraps a native tag built from a group and an element number; the public constructor makes the
 * wrapper its owner. delete frees the tag once, and toString asks the native side for the tag's
 * text form.
 */
package gdcm;

public class Tag {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Tag(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Tag obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn =  false;
        gdcmJNI.delete_Tag(swigCPtr);
      }
      swigCPtr =  0;
    }
  }

  public Tag(int group, int element) {
    this(gdcmJNI.new_Tag(group, element), true);
  }

  public String toString() {
    return gdcmJNI.Tag_toString(swigCPtr, this);
  }

}
