/*
 * Wraps a native smart pointer to an Anonymizer and forwards each call to gdcmJNI with the stored
 * native address and this object. The protected constructor sets the address and an ownership
 * flag. delete clears both, and finalize also calls delete, so the native object is freed at most
 * once and only when this wrapper owns it. The public constructors create owning wrappers. Most
 * getters return non-owning views, and several of them turn a zero address into null.
 */
package gdcm;

public class SmartPtrAno {
  /**
   * Native address of the wrapped smart pointer. It is zero after delete, and each forwarded call
   * then passes that zero to gdcmJNI.
   */
  private long swigCPtr;
  /**
   * True only while this wrapper must free the native object. delete clears it before freeing, so
   * a repeat call cannot free again.
   */
  protected boolean swigCMemOwn;

  protected SmartPtrAno(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Used when passing wrappers to native calls. A null argument becomes address 0 instead of
   * throwing NullPointerException.
   */
  protected static long getCPtr(SmartPtrAno obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit call and finalize cannot both free. For example, the first
   * call on an owning wrapper frees and zeros the address, and a second call finds 0 and returns.
   * On a non-owning wrapper, only the address is zeroed.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn =  false;
        gdcmJNI.delete_SmartPtrAno(swigCPtr);
      }
      swigCPtr =  0;
    }
  }

  public SmartPtrAno() {
    this(gdcmJNI.new_SmartPtrAno__SWIG_0(), true);
  }

  public SmartPtrAno(SmartPtrAno ptr) {
    // Passes both the address and the wrapper of ptr, which keeps ptr reachable during the call.
    // The result is a new owning wrapper.
    this(gdcmJNI.new_SmartPtrAno__SWIG_1(getCPtr(ptr), ptr), true);
  }

  public SmartPtrAno(Anonymizer rp) {
    this(gdcmJNI.new_SmartPtrAno__SWIG_2(Anonymizer.getCPtr(rp), rp), true);
  }

  public Anonymizer __deref__() {
    // A zero address from native yields null rather than a wrapper around 0. A returned Anonymizer
    // does not own its object.
    long cPtr = gdcmJNI.SmartPtrAno___deref__(swigCPtr, this);
    return (cPtr == 0) ? null : new Anonymizer(cPtr, false);
  }

  public Anonymizer __ref__() {
    // Unlike __deref__, there is no zero check here, so the returned non-owning Anonymizer may
    // hold address 0.
    return new Anonymizer(gdcmJNI.SmartPtrAno___ref__(swigCPtr, this), false);
  }

  public Anonymizer GetPointer() {
    long cPtr = gdcmJNI.SmartPtrAno_GetPointer(swigCPtr, this);
    return (cPtr == 0) ? null : new Anonymizer(cPtr, false);
  }

  public boolean Empty(Tag ref) {
    return gdcmJNI.SmartPtrAno_Empty(swigCPtr, this, Tag.getCPtr(ref), ref);
  }

  public boolean Remove(Tag ref) {
    return gdcmJNI.SmartPtrAno_Remove(swigCPtr, this, Tag.getCPtr(ref), ref);
  }

  public boolean Replace(Tag ref, String val) {
    return gdcmJNI.SmartPtrAno_Replace__SWIG_0(swigCPtr, this, Tag.getCPtr(ref), ref, val);
  }

  public boolean Replace(Tag ref, String val, VL vl) {
    // Same as the two-argument Replace, but it also passes the native address and wrapper of vl.
    return gdcmJNI.SmartPtrAno_Replace__SWIG_1(swigCPtr, this, Tag.getCPtr(ref), ref, val, VL.getCPtr(vl), vl);
  }

  public boolean RemovePrivateTags() {
    return gdcmJNI.SmartPtrAno_RemovePrivateTags(swigCPtr, this);
  }

  public boolean RemoveGroupLength() {
    return gdcmJNI.SmartPtrAno_RemoveGroupLength(swigCPtr, this);
  }

  public boolean RemoveRetired() {
    return gdcmJNI.SmartPtrAno_RemoveRetired(swigCPtr, this);
  }

  public void SetFile(File file) {
    gdcmJNI.SmartPtrAno_SetFile(swigCPtr, this, File.getCPtr(file), file);
  }

  public File GetFile() {
    // No zero check. The File is a non-owning view, so deleting it never frees the native file.
    return new File(gdcmJNI.SmartPtrAno_GetFile(swigCPtr, this), false);
  }

  public boolean BasicApplicationLevelConfidentialityProfile(boolean deidentify) {
    return gdcmJNI.SmartPtrAno_BasicApplicationLevelConfidentialityProfile__SWIG_0(swigCPtr, this, deidentify);
  }

  public boolean BasicApplicationLevelConfidentialityProfile() {
    return gdcmJNI.SmartPtrAno_BasicApplicationLevelConfidentialityProfile__SWIG_1(swigCPtr, this);
  }

  public void SetCryptographicMessageSyntax(CryptographicMessageSyntax cms) {
    gdcmJNI.SmartPtrAno_SetCryptographicMessageSyntax(swigCPtr, this, CryptographicMessageSyntax.getCPtr(cms), cms);
  }

  public CryptographicMessageSyntax GetCryptographicMessageSyntax() {
    long cPtr = gdcmJNI.SmartPtrAno_GetCryptographicMessageSyntax(swigCPtr, this);
    return (cPtr == 0) ? null : new CryptographicMessageSyntax(cPtr, false);
  }

  public SmartPtrAno New() {
    // The result owns its own native object and is released by its own delete or finalize,
    // independently of this wrapper.
    return new SmartPtrAno(gdcmJNI.SmartPtrAno_New(swigCPtr, this), true);
  }

  public TagArrayType GetBasicApplicationLevelConfidentialityProfileAttributes() {
    // This returned array is owning, unlike the object getters in this class.
    return new TagArrayType(gdcmJNI.SmartPtrAno_GetBasicApplicationLevelConfidentialityProfileAttributes(swigCPtr, this), true);
  }

  public long AddObserver(Event event, Command command) {
    // The long returned comes straight from native. Each Event and Command is passed as both an
    // address and a wrapper.
    return gdcmJNI.SmartPtrAno_AddObserver__SWIG_0(swigCPtr, this, Event.getCPtr(event), event, Command.getCPtr(command), command);
  }

  public Command GetCommand(long tag) {
    long cPtr = gdcmJNI.SmartPtrAno_GetCommand(swigCPtr, this, tag);
    return (cPtr == 0) ? null : new Command(cPtr, false);
  }

  public void InvokeEvent(Event event) {
    gdcmJNI.SmartPtrAno_InvokeEvent__SWIG_0(swigCPtr, this, Event.getCPtr(event), event);
  }

  public void RemoveObserver(long tag) {
    gdcmJNI.SmartPtrAno_RemoveObserver(swigCPtr, this, tag);
  }

  public void RemoveAllObservers() {
    gdcmJNI.SmartPtrAno_RemoveAllObservers(swigCPtr, this);
  }

  public boolean HasObserver(Event event) {
    return gdcmJNI.SmartPtrAno_HasObserver(swigCPtr, this, Event.getCPtr(event), event);
  }

  public void Print(SWIGTYPE_p_std__ostream os) {
    gdcmJNI.SmartPtrAno_Print(swigCPtr, this, SWIGTYPE_p_std__ostream.getCPtr(os));
  }

}
