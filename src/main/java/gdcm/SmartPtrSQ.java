/*
 * Wraps a native smart pointer to a SequenceOfItems and forwards item, length and lookup calls to
 * gdcmJNI with the stored address. Ownership works as in the other wrappers: the constructor
 * records the address and a flag, delete frees only an owned object and then zeros the address,
 * and finalize calls delete. Returned Item, SequenceOfItems and field views do not own their
 * objects. The iterators, the VL from GetLength and the result of New do own theirs.
 */
package gdcm;

public class SmartPtrSQ {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected SmartPtrSQ(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SmartPtrSQ obj) {
    // A null wrapper maps to address 0, so callers can pass null without a Java exception.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Idempotent. The second of two calls finds address 0 and does nothing, and a non-owning wrapper
   * only has its address cleared.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn =  false;
        gdcmJNI.delete_SmartPtrSQ(swigCPtr);
      }
      swigCPtr =  0;
    }
  }

  public SmartPtrSQ() {
    this(gdcmJNI.new_SmartPtrSQ__SWIG_0(), true);
  }

  public SmartPtrSQ(SmartPtrSQ ptr) {
    this(gdcmJNI.new_SmartPtrSQ__SWIG_1(getCPtr(ptr), ptr), true);
  }

  public SmartPtrSQ(SequenceOfItems rp) {
    this(gdcmJNI.new_SmartPtrSQ__SWIG_2(SequenceOfItems.getCPtr(rp), rp), true);
  }

  public SequenceOfItems __deref__() {
    long cPtr = gdcmJNI.SmartPtrSQ___deref__(swigCPtr, this);
    return (cPtr == 0) ? null : new SequenceOfItems(cPtr, false);
  }

  public SequenceOfItems __ref__() {
    return new SequenceOfItems(gdcmJNI.SmartPtrSQ___ref__(swigCPtr, this), false);
  }

  public SequenceOfItems GetPointer() {
    long cPtr = gdcmJNI.SmartPtrSQ_GetPointer(swigCPtr, this);
    return (cPtr == 0) ? null : new SequenceOfItems(cPtr, false);
  }

  public SWIGTYPE_p_gdcm__SequenceOfItems__ItemVector__iterator Begin() {
    // Begin and End each return an owning iterator wrapper, which is freed separately from this
    // pointer.
    return new SWIGTYPE_p_gdcm__SequenceOfItems__ItemVector__iterator(gdcmJNI.SmartPtrSQ_Begin__SWIG_0(swigCPtr, this), true);
  }

  public SWIGTYPE_p_gdcm__SequenceOfItems__ItemVector__iterator End() {
    return new SWIGTYPE_p_gdcm__SequenceOfItems__ItemVector__iterator(gdcmJNI.SmartPtrSQ_End__SWIG_0(swigCPtr, this), true);
  }

  public VL GetLength() {
    // GetLength yields an owning VL. getSequenceLengthField below yields a non-owning one, or null
    // for a zero address.
    return new VL(gdcmJNI.SmartPtrSQ_GetLength(swigCPtr, this), true);
  }

  public void SetLength(VL vl) {
    gdcmJNI.SmartPtrSQ_SetLength(swigCPtr, this, VL.getCPtr(vl), vl);
  }

  public void SetLengthToUndefined() {
    gdcmJNI.SmartPtrSQ_SetLengthToUndefined(swigCPtr, this);
  }

  public boolean IsUndefinedLength() {
    return gdcmJNI.SmartPtrSQ_IsUndefinedLength(swigCPtr, this);
  }

  public void Clear() {
    gdcmJNI.SmartPtrSQ_Clear(swigCPtr, this);
  }

  public void AddItem(Item it) {
    gdcmJNI.SmartPtrSQ_AddItem(swigCPtr, this, Item.getCPtr(it), it);
  }

  public long GetNumberOfItems() {
    return gdcmJNI.SmartPtrSQ_GetNumberOfItems(swigCPtr, this);
  }

  public void SetNumberOfItems(long n) {
    gdcmJNI.SmartPtrSQ_SetNumberOfItems(swigCPtr, this, n);
  }

  public Item GetItem(long i) {
    // No zero check. The Item is non-owning, so deleting it never frees the native item.
    return new Item(gdcmJNI.SmartPtrSQ_GetItem__SWIG_0(swigCPtr, this, i), false);
  }

  public void Print(SWIGTYPE_p_std__ostream os) {
    gdcmJNI.SmartPtrSQ_Print(swigCPtr, this, SWIGTYPE_p_std__ostream.getCPtr(os));
  }

  public SmartPtrSQ New() {
    // The result owns its native object, unlike the views returned elsewhere in this class.
    return new SmartPtrSQ(gdcmJNI.SmartPtrSQ_New(swigCPtr, this), true);
  }

  public boolean FindDataElement(Tag t) {
    return gdcmJNI.SmartPtrSQ_FindDataElement(swigCPtr, this, Tag.getCPtr(t), t);
  }

  public void setSequenceLengthField(VL value) {
    // Writes the native field directly through the VL's address and wrapper.
    gdcmJNI.SmartPtrSQ_SequenceLengthField_set(swigCPtr, this, VL.getCPtr(value), value);
  }

  public VL getSequenceLengthField() {
    long cPtr = gdcmJNI.SmartPtrSQ_SequenceLengthField_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VL(cPtr, false);
  }

  public void setItems(SWIGTYPE_p_std__vectorT_gdcm__Item_t value) {
    // Only the address of value is passed, not the wrapper, so a null value becomes address 0.
    gdcmJNI.SmartPtrSQ_Items_set(swigCPtr, this, SWIGTYPE_p_std__vectorT_gdcm__Item_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__vectorT_gdcm__Item_t getItems() {
    long cPtr = gdcmJNI.SmartPtrSQ_Items_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_gdcm__Item_t(cPtr, false);
  }

  public String toString() {
    // The text comes from native. After delete, address 0 is what gets passed.
    return gdcmJNI.SmartPtrSQ_toString(swigCPtr, this);
  }

}
