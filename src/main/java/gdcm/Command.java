/*
 * Wraps a native command whose Execute callback subclasses override; the base Execute does
 * nothing. Objects made by the public constructor own their native memory. delete frees that
 * memory once: it clears the flag and address first, so a later delete or finalization skips the
 * native call.
 */
package gdcm;

public class Command {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Command(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Command obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn =  false;
        gdcmJNI.delete_Command(swigCPtr);
      }
      swigCPtr =  0;
    }
  }

  public Command() {
    this(gdcmJNI.new_Command(), true);
  }

  public void Execute(Event event) {
  }

}
