/*
 * Wraps a native streaming image reader. Callers set a file name or stream, query image
 * information, define a pixel extent and call Read with an output path and buffer length. Each
 * call is forwarded to gdcmJNI with the stored address. The Java side holds no state beyond the
 * address and an ownership flag, so any ordering between these calls is enforced natively. delete
 * frees only an owned object, and finalize calls it.
 */
package gdcm;

public class StreamImageReader {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected StreamImageReader(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StreamImageReader obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Safe to call twice, since the second call sees address 0. A non-owning reader is never freed
   * here.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn =  false;
        gdcmJNI.delete_StreamImageReader(swigCPtr);
      }
      swigCPtr =  0;
    }
  }

  public StreamImageReader() {
    this(gdcmJNI.new_StreamImageReader(), true);
  }

  public void SetFileName(String fname) {
    gdcmJNI.StreamImageReader_SetFileName(swigCPtr, this, fname);
  }

  public void SetStream(SWIGTYPE_p_std__istream is) {
    gdcmJNI.StreamImageReader_SetStream(swigCPtr, this, SWIGTYPE_p_std__istream.getCPtr(is));
  }

  public UIntArrayType GetDimensionsValueForResolution(long resolution) {
    // Returns an owning array wrapper that is freed by its own delete, separately from this
    // reader.
    return new UIntArrayType(gdcmJNI.StreamImageReader_GetDimensionsValueForResolution(swigCPtr, this, resolution), true);
  }

  public void DefinePixelExtent(int xFirst, int xLast, int yFirst, int yLast, int zFirst, int zLast) {
    // Each of the three overloads passes its bounds unchanged: six bounds, four bounds plus a
    // slice, or four bounds. Java performs no range checks.
    gdcmJNI.StreamImageReader_DefinePixelExtent__SWIG_0(swigCPtr, this, xFirst, xLast, yFirst, yLast, zFirst, zLast);
  }

  public void DefinePixelExtent(int xFirst, int xLast, int yFirst, int yLast, int slice) {
    gdcmJNI.StreamImageReader_DefinePixelExtent__SWIG_1(swigCPtr, this, xFirst, xLast, yFirst, yLast, slice);
  }

  public void DefinePixelExtent(int xFirst, int xLast, int yFirst, int yLast) {
    gdcmJNI.StreamImageReader_DefinePixelExtent__SWIG_2(swigCPtr, this, xFirst, xLast, yFirst, yLast);
  }

  public long DefineProperBufferLength() {
    return gdcmJNI.StreamImageReader_DefineProperBufferLength(swigCPtr, this);
  }

  public boolean Read(String outputPathName, long bufferLength) {
    // The path and length go to native unchanged, and the boolean is the native result.
    return gdcmJNI.StreamImageReader_Read(swigCPtr, this, outputPathName, bufferLength);
  }

  public boolean CanReadImage() {
    return gdcmJNI.StreamImageReader_CanReadImage(swigCPtr, this);
  }

  public boolean ReadImageInformation() {
    return gdcmJNI.StreamImageReader_ReadImageInformation(swigCPtr, this);
  }

  public File GetFile() {
    // A non-owning File view, so deleting it leaves the reader's file intact.
    return new File(gdcmJNI.StreamImageReader_GetFile(swigCPtr, this), false);
  }

}
