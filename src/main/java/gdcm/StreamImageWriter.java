/*
 * Wraps a native streaming image writer. Callers set a file name or stream, attach a File, define
 * a pixel extent and write raw buffers. Every call goes through gdcmJNI with the stored address.
 * Ownership follows the same pattern as the reader: delete frees only an owned object and zeros
 * the address, and finalize calls delete.
 */
package gdcm;

public class StreamImageWriter {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected StreamImageWriter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StreamImageWriter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent, so a manual delete followed by finalize frees only once.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn =  false;
        gdcmJNI.delete_StreamImageWriter(swigCPtr);
      }
      swigCPtr =  0;
    }
  }

  public StreamImageWriter() {
    this(gdcmJNI.new_StreamImageWriter(), true);
  }

  public void SetFileName(String fname) {
    gdcmJNI.StreamImageWriter_SetFileName(swigCPtr, this, fname);
  }

  public void SetStream(SWIGTYPE_p_std__ostream os) {
    gdcmJNI.StreamImageWriter_SetStream(swigCPtr, this, SWIGTYPE_p_std__ostream.getCPtr(os));
  }

  public void DefinePixelExtent(int xFirst, int xLast, int yFirst, int yLast, int zFirst, int zLast) {
    // Each overload passes its bounds unchanged: six bounds, four plus a slice, or four. Java
    // performs no validation.
    gdcmJNI.StreamImageWriter_DefinePixelExtent__SWIG_0(swigCPtr, this, xFirst, xLast, yFirst, yLast, zFirst, zLast);
  }

  public void DefinePixelExtent(int xFirst, int xLast, int yFirst, int yLast, int slice) {
    gdcmJNI.StreamImageWriter_DefinePixelExtent__SWIG_1(swigCPtr, this, xFirst, xLast, yFirst, yLast, slice);
  }

  public void DefinePixelExtent(int xFirst, int xLast, int yFirst, int yLast) {
    gdcmJNI.StreamImageWriter_DefinePixelExtent__SWIG_2(swigCPtr, this, xFirst, xLast, yFirst, yLast);
  }

  public long DefineProperBufferLength() {
    return gdcmJNI.StreamImageWriter_DefineProperBufferLength(swigCPtr, this);
  }

  public boolean Write(SWIGTYPE_p_void buffer, long bufferLength) {
    // Only the native address of buffer is passed, not the wrapper, and bufferLength goes through
    // unchanged. A null buffer becomes address 0.
    return gdcmJNI.StreamImageWriter_Write(swigCPtr, this, SWIGTYPE_p_void.getCPtr(buffer), bufferLength);
  }

  public boolean WriteImageInformation() {
    return gdcmJNI.StreamImageWriter_WriteImageInformation(swigCPtr, this);
  }

  public boolean CanWriteFile() {
    return gdcmJNI.StreamImageWriter_CanWriteFile(swigCPtr, this);
  }

  public void SetFile(File file) {
    // Passes both the address and the wrapper of file. No Java-side ownership of file changes.
    gdcmJNI.StreamImageWriter_SetFile(swigCPtr, this, File.getCPtr(file), file);
  }

}
