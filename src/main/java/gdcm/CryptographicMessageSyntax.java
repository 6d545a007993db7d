/*
 * Holds only the address of a native CMS object; getCPtr turns a null wrapper into address 0.
 */
package gdcm;

public class CryptographicMessageSyntax {
  private long swigCPtr;

  protected CryptographicMessageSyntax(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CryptographicMessageSyntax obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
