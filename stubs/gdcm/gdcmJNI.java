/*
 * Stand-in for the native library, which can't be had here. Native memory is a table of Java objects
 * keyed by address; a data set maps tag (group << 16 | element) to {VR, value}.
 */
package gdcm;

import java.io.*;
import java.nio.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;

public class gdcmJNI {
  static final Map<Long, Object> mem = Collections.synchronizedMap(new HashMap<>());
  static long next = 1;

  record El(String vr, byte[] v) {}
  static class DataSet extends TreeMap<Integer, El> {}
  static class SQ extends ArrayList<Long> { long vl = new_VL(0xFFFFFFFFL); }
  static class Ano { long file, cms, tags; DataSet kept = new DataSet(); Map<Long, long[]> observers = new LinkedHashMap<>(); }
  static class Img { String name; long stream, file = put(new DataSet()); int pixelsAt; boolean ok; int[] box; byte[] written; }

  static final String LONG = "OB OW OF SQ UT UN", TEXT = "AE AS CS DA DS DT IS LO LT PN SH ST TM UI UT";
  /**
   * Here, retired means only these six tags, whereas GDCM's RemoveRetired checks each element's
   * retired flag in its data dictionary.
   */
  static final Set<Integer> RETIRED = Set.of(0x00080040, 0x00200030, 0x00200035, 0x00200050, 0x00280005, 0x00280040);
  /**
   * The profile in this stub empties only these eight tags, whereas GDCM's basic application level
   * confidentiality profile handles a far longer list of attributes.
   */
  static final int[] PROFILE = {0x00100010, 0x00100020, 0x00100030, 0x00100040, 0x00080080, 0x00080090, 0x00080050, 0x00200010};
  static final int PIXELS = 0x7FE00010;

  static synchronized long put(Object o) {
    mem.put(next, o);
    return next++;
  }

  static <T> T get(long a) {
    return (T) mem.get(a);
  }

  static void free(long a) {
    // Freeing an address twice throws here, whereas deleting a native C++ object twice is
    // undefined behavior.
    if (mem.remove(a) == null) throw new IllegalStateException("double free at " + a);
  }

  static void delete_Tag(long a) { free(a); }
  static void delete_VL(long a) { free(a); }
  static void delete_Item(long a) { free(a); }
  static void delete_Event(long a) { free(a); }
  static void delete_Command(long a) { free(a); }
  static void delete_TagArrayType(long a) { free(a); }
  static void delete_UIntArrayType(long a) { free(a); }
  static void delete_SWIGTYPE_p_gdcm__SequenceOfItems__ItemVector__iterator(long a) { free(a); }
  static void delete_SmartPtrAno(long a) { free(a); }
  static void delete_SmartPtrSQ(long a) { free(a); }
  static void delete_StreamImageReader(long a) { free(a); }
  static void delete_StreamImageWriter(long a) { free(a); }

  static long new_Tag(int group, int element) { return put(group << 16 | element); }
  static long new_VL(long vl) { return ptr(vl); }
  static long new_Item() { return put(new DataSet()); }
  static long new_Event() { return put(new Object()); }
  static long new_Command() { return put(new Object()); }

  static String tag(int t) { return String.format("(%04x,%04x)", t >>> 16, t & 0xFFFF); }
  static String Tag_toString(long a, Object self) { return tag(get(a)); }
  static long TagArrayType_getitem(long a, Object self, int i) { return put(((int[]) get(a))[i]); }
  static long UIntArrayType_getitem(long a, Object self, int i) { return ((long[]) get(a))[i]; }

  // A VL and a smart pointer are a long[1]: the value, or the object's address.
  static long cell(long a) { return ((long[]) get(a))[0]; }
  static long ptr(long o) { return put(new long[] {o}); }

  static long new_SmartPtrAno__SWIG_0() { return ptr(0); }
  static long new_SmartPtrAno__SWIG_1(long sp, Object p) { return ptr(cell(sp)); }
  static long new_SmartPtrAno__SWIG_2(long o, Object p) { return ptr(o); }
  static long SmartPtrAno___deref__(long sp, Object self) { return cell(sp); }
  static long SmartPtrAno___ref__(long sp, Object self) { return cell(sp); }
  static long SmartPtrAno_GetPointer(long sp, Object self) { return cell(sp); }
  static long SmartPtrAno_New(long sp, Object self) { return ptr(put(new Ano())); }

  static long new_SmartPtrSQ__SWIG_0() { return ptr(0); }
  static long new_SmartPtrSQ__SWIG_1(long sp, Object p) { return ptr(cell(sp)); }
  static long new_SmartPtrSQ__SWIG_2(long o, Object p) { return ptr(o); }
  static long SmartPtrSQ___deref__(long sp, Object self) { return cell(sp); }
  static long SmartPtrSQ___ref__(long sp, Object self) { return cell(sp); }
  static long SmartPtrSQ_GetPointer(long sp, Object self) { return cell(sp); }
  static long SmartPtrSQ_New(long sp, Object self) { return ptr(put(new SQ())); }

  static Ano ano(long sp) { return get(cell(sp)); }
  static DataSet file(long sp) { return get(ano(sp).file); }

  static void SmartPtrAno_SetFile(long sp, Object self, long f, Object file) {
    ano(sp).file = f;
    ano(sp).kept.clear();
  }
  static long SmartPtrAno_GetFile(long sp, Object self) { return ano(sp).file; }

  static boolean edit(long sp, long t, String s, long n) {
    DataSet ds = file(sp);
    if (ds == null) return false;
    byte[] v = Arrays.copyOf((s + " ".repeat((int) n)).getBytes(), (int) n);
    ds.put(get(t), new El(ds.getOrDefault(get(t), new El("UN", v)).vr(), v));
    return true;
  }

  static boolean SmartPtrAno_Empty(long sp, Object self, long t, Object tag) { return edit(sp, t, "", 0); }
  static boolean SmartPtrAno_Replace__SWIG_0(long sp, Object self, long t, Object tag, String v) { return edit(sp, t, v, v.getBytes().length + 1 & ~1); }
  static boolean SmartPtrAno_Replace__SWIG_1(long sp, Object self, long t, Object tag, String v, long vl, Object o) { return edit(sp, t, v, cell(vl)); }
  static boolean SmartPtrAno_Remove(long sp, Object self, long t, Object tag) { return file(sp) != null && file(sp).remove(get(t)) != null; }

  static boolean removeIf(long sp, Predicate<Integer> p) {
    if (file(sp) != null) file(sp).keySet().removeIf(p);
    return file(sp) != null;
  }

  static boolean SmartPtrAno_RemovePrivateTags(long sp, Object self) { return removeIf(sp, t -> (t >>> 16) % 2 == 1); }
  static boolean SmartPtrAno_RemoveGroupLength(long sp, Object self) { return removeIf(sp, t -> (t & 0xFFFF) == 0 && t >>> 16 != 2); }
  static boolean SmartPtrAno_RemoveRetired(long sp, Object self) { return removeIf(sp, RETIRED::contains); }

  // No cryptography here: what the profile emptied is kept, and given back once a CMS is set.
  static boolean SmartPtrAno_BasicApplicationLevelConfidentialityProfile__SWIG_0(long sp, Object self, boolean deidentify) {
    Ano a = ano(sp);
    DataSet ds = get(a.file);
    if (ds == null || !deidentify && a.cms == 0) return false;
    if (!deidentify) ds.putAll(a.kept);
    else for (int t : PROFILE) if (ds.containsKey(t)) a.kept.putIfAbsent(t, ds.put(t, new El(ds.get(t).vr(), new byte[0])));
    return true;
  }
  static boolean SmartPtrAno_BasicApplicationLevelConfidentialityProfile__SWIG_1(long sp, Object self) { return SmartPtrAno_BasicApplicationLevelConfidentialityProfile__SWIG_0(sp, self, true); }
  static long SmartPtrAno_GetBasicApplicationLevelConfidentialityProfileAttributes(long sp, Object self) { return put(PROFILE.clone()); }
  static void SmartPtrAno_SetCryptographicMessageSyntax(long sp, Object self, long c, Object cms) { ano(sp).cms = c; }
  static long SmartPtrAno_GetCryptographicMessageSyntax(long sp, Object self) { return ano(sp).cms; }

  // An observer is {event, command}; the Java Command takes its command's slot.
  static long SmartPtrAno_AddObserver__SWIG_0(long sp, Object self, long e, Object event, long c, Command command) {
    mem.replace(c, command);
    ano(sp).observers.put(++ano(sp).tags, new long[] {e, c});
    return ano(sp).tags;
  }
  static long SmartPtrAno_GetCommand(long sp, Object self, long tag) { return ano(sp).observers.getOrDefault(tag, new long[2])[1]; }
  static void SmartPtrAno_InvokeEvent__SWIG_0(long sp, Object self, long e, Event event) {
    for (long[] o : ano(sp).observers.values()) if (o[0] == e) ((Command) get(o[1])).Execute(event);
  }
  static void SmartPtrAno_RemoveObserver(long sp, Object self, long tag) { ano(sp).observers.remove(tag); }
  static void SmartPtrAno_RemoveAllObservers(long sp, Object self) { ano(sp).observers.clear(); }
  static boolean SmartPtrAno_HasObserver(long sp, Object self, long e, Object event) { return ano(sp).observers.values().stream().anyMatch(o -> o[0] == e); }

  static void SmartPtrAno_Print(long sp, Object self, long os) {
    PrintStream out = new PrintStream((OutputStream) get(os));
    if (file(sp) != null) file(sp).forEach((t, e) -> out.println(tag(t) + " " + e.vr() + " " + e.v().length + (TEXT.contains(e.vr()) ? " [" + new String(e.v()).trim() + "]" : "")));
  }

  // A sequence is its list of item addresses, with a VL of its own for its length.
  static SQ sq(long sp) { return get(cell(sp)); }

  static void SmartPtrSQ_AddItem(long sp, Object self, long it, Object item) { sq(sp).add(put(((DataSet) get(it)).clone())); }
  static long SmartPtrSQ_GetNumberOfItems(long sp, Object self) { return sq(sp).size(); }
  static void SmartPtrSQ_SetNumberOfItems(long sp, Object self, long n) {
    while (sq(sp).size() < n) sq(sp).add(new_Item());
    sq(sp).subList((int) n, sq(sp).size()).clear();
  }
  static long SmartPtrSQ_GetItem__SWIG_0(long sp, Object self, long i) { return sq(sp).get((int) i - 1); }
  static void SmartPtrSQ_Clear(long sp, Object self) { sq(sp).clear(); }
  static long SmartPtrSQ_Begin__SWIG_0(long sp, Object self) { return put(sq(sp).listIterator()); }
  static long SmartPtrSQ_End__SWIG_0(long sp, Object self) { return put(sq(sp).listIterator(sq(sp).size())); }
  static long SmartPtrSQ_GetLength(long sp, Object self) { return new_VL(cell(sq(sp).vl)); }
  static void SmartPtrSQ_SetLength(long sp, Object self, long vl, Object o) { ((long[]) get(sq(sp).vl))[0] = cell(vl); }
  static void SmartPtrSQ_SequenceLengthField_set(long sp, Object self, long vl, Object o) { SmartPtrSQ_SetLength(sp, self, vl, o); }
  static long SmartPtrSQ_SequenceLengthField_get(long sp, Object self) { return sq(sp).vl; }
  static void SmartPtrSQ_SetLengthToUndefined(long sp, Object self) { ((long[]) get(sq(sp).vl))[0] = 0xFFFFFFFFL; }
  static boolean SmartPtrSQ_IsUndefinedLength(long sp, Object self) { return cell(sq(sp).vl) == 0xFFFFFFFFL; }
  static long SmartPtrSQ_Items_get(long sp, Object self) { return cell(sp); }
  static void SmartPtrSQ_Items_set(long sp, Object self, long v) {
    List<Long> items = new ArrayList<>(get(v));
    sq(sp).clear();
    sq(sp).addAll(items);
  }
  static boolean SmartPtrSQ_FindDataElement(long sp, Object self, long t, Object tag) { return sq(sp).stream().anyMatch(i -> ((DataSet) get(i)).containsKey(get(t))); }
  static String SmartPtrSQ_toString(long sp, Object self) {
    return "length " + cell(sq(sp).vl) + ", items " + sq(sp).size() + ": " + sq(sp).stream().map(i -> ((DataSet) get(i)).keySet().stream().map(gdcmJNI::tag).toList()).toList();
  }
  static void SmartPtrSQ_Print(long sp, Object self, long os) { new PrintStream((OutputStream) get(os)).println(SmartPtrSQ_toString(sp, self)); }

  static Img img(long a) { return get(a); }

  static int num(Img m, int tag, int absent) {
    El e = ((DataSet) get(m.file)).get(tag);
    if (e == null) return absent;
    return e.vr().equals("US") ? e.v()[0] & 0xFF | (e.v()[1] & 0xFF) << 8 : Integer.parseInt(new String(e.v()).trim());
  }

  // {columns, rows, frames, bytes per pixel}
  static int[] dims(Img m) {
    return new int[] {num(m, 0x00280011, 0), num(m, 0x00280010, 0), num(m, 0x00280008, 1), num(m, 0x00280100, 8) / 8 * num(m, 0x00280002, 1)};
  }

  // A box {x0, x1, y0, y1, z0, z1}; with a slice, or none, z is that frame, or 0.
  static void extent(long a, int[] b) {
    int z = b.length == 5 ? b[4] : 0;
    img(a).box = b.length == 6 ? b : new int[] {b[0], b[1], b[2], b[3], z, z + 1};
  }

  static long bufferLength(long a) {
    int[] b = img(a).box;
    return b == null ? 0 : (long) (b[1] - b[0]) * (b[3] - b[2]) * (b[5] - b[4]) * dims(img(a))[3];
  }

  // Copies the box between buffer and the pixels at offset in image; false when it leaves the image.
  static boolean box(Img m, byte[] image, int offset, byte[] buffer, boolean toImage) {
    int[] b = m.box, d = dims(m);
    if (!m.ok || b == null) return false;
    for (int i = 0; i < 6; i += 2) if (b[i] < 0 || b[i] >= b[i + 1] || b[i + 1] > d[i / 2]) return false;
    int row = (b[1] - b[0]) * d[3], k = 0;
    for (int z = b[4]; z < b[5]; z++) for (int y = b[2]; y < b[3]; y++, k += row) {
      int at = offset + ((z * d[1] + y) * d[0] + b[0]) * d[3];
      if (toImage) System.arraycopy(buffer, k, image, at, row);
      else System.arraycopy(image, at, buffer, k, row);
    }
    return true;
  }

  static long new_StreamImageReader() { return put(new Img()); }
  static void StreamImageReader_SetFileName(long a, Object self, String name) { img(a).name = name; }
  static void StreamImageReader_SetStream(long a, Object self, long is) { img(a).stream = is; }
  static long StreamImageReader_GetFile(long a, Object self) { return img(a).file; }
  static boolean StreamImageReader_CanReadImage(long a, Object self) { return img(a).ok && dims(img(a))[0] * dims(img(a))[1] > 0; }

  /**
   * Unlike GDCM, this reads the whole input into memory. It accepts only explicit VR little-endian
   * elements with defined lengths after the preamble and the DICM marker, so implicit VR input or
   * undefined-length sequences make it fail.
   */
  static boolean StreamImageReader_ReadImageInformation(long a, Object self) {
    Img m = get(a);
    DataSet ds = get(m.file);
    ds.clear();
    try {
      byte[] b = m.name != null ? Files.readAllBytes(Paths.get(m.name)) : ((InputStream) get(m.stream)).readAllBytes();
      ByteBuffer in = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).position(132);
      m.ok = new String(b, 128, 4).equals("DICM");
      while (m.ok && in.hasRemaining()) {
        int tag = in.getShort() << 16 | in.getShort() & 0xFFFF;
        String vr = "" + (char) in.get() + (char) in.get();
        // An undefined (-1) or too long length throws.
        byte[] v = new byte[LONG.contains(vr) ? in.position(in.position() + 2).getInt() : in.getShort() & 0xFFFF];
        ds.put(tag, new El(vr, v));
        in.get(v);
      }
    } catch (IOException | RuntimeException e) {
      m.ok = false;
    }
    return m.ok;
  }

  static long StreamImageReader_GetDimensionsValueForResolution(long a, Object self, long r) {
    int[] d = dims(img(a));
    return put(new long[] {d[0] >> r, d[1] >> r, d[2]});
  }

  static void StreamImageReader_DefinePixelExtent__SWIG_0(long a, Object self, int... box) { extent(a, box); }
  static void StreamImageReader_DefinePixelExtent__SWIG_1(long a, Object self, int... box) { extent(a, box); }
  static void StreamImageReader_DefinePixelExtent__SWIG_2(long a, Object self, int... box) { extent(a, box); }
  static long StreamImageReader_DefineProperBufferLength(long a, Object self) { return bufferLength(a); }

  static boolean StreamImageReader_Read(long a, Object self, String outputPathName, long n) {
    try {
      byte[] out = new byte[(int) bufferLength(a)];
      if (n < out.length || !box(img(a), ((DataSet) get(img(a).file)).get(PIXELS).v(), 0, out, false)) return false;
      Files.write(Paths.get(outputPathName), out);
      return true;
    } catch (IOException | RuntimeException e) {
      return false;
    }
  }

  // A file is written whole; a stream gets n bytes of b.
  static boolean write(Img m, byte[] b, int n) {
    try {
      if (m.name != null) Files.write(Paths.get(m.name), m.written);
      else ((OutputStream) get(m.stream)).write(b, 0, n);
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  static long new_StreamImageWriter() { return put(new Img()); }
  static void StreamImageWriter_SetFileName(long a, Object self, String name) { img(a).name = name; }
  static void StreamImageWriter_SetStream(long a, Object self, long os) { img(a).stream = os; }
  static void StreamImageWriter_SetFile(long a, Object self, long f, Object file) { img(a).file = f; }
  static boolean StreamImageWriter_CanWriteFile(long a, Object self) { return (img(a).name != null || img(a).stream != 0) && dims(img(a))[0] * dims(img(a))[1] > 0; }

  /**
   * Every element is written as explicit VR little endian, whatever transfer syntax the file
   * names, whereas GDCM encodes by the file's transfer syntax.
   */
  static boolean StreamImageWriter_WriteImageInformation(long a, Object self) {
    Img m = get(a);
    if (!StreamImageWriter_CanWriteFile(a, self)) return false;
    int[] d = dims(m);
    DataSet ds = (DataSet) ((DataSet) get(m.file)).clone();
    ds.putIfAbsent(PIXELS, new El(d[3] > 1 ? "OW" : "OB", new byte[d[0] * d[1] * d[2] * d[3]]));
    ByteBuffer out = ByteBuffer.allocate(132 + ds.values().stream().mapToInt(e -> 12 + e.v().length).sum()).order(ByteOrder.LITTLE_ENDIAN);
    out.position(128).put("DICM".getBytes());
    ds.forEach((t, e) -> {
      out.putShort((short) (t >>> 16)).putShort((short) (int) t).put(e.vr().getBytes());
      if (LONG.contains(e.vr())) out.putShort((short) 0).putInt(e.v().length);
      else out.putShort((short) e.v().length);
      if (t == PIXELS) m.pixelsAt = out.position();
      out.put(e.v());
    });
    m.written = Arrays.copyOf(out.array(), out.position());
    return m.ok = write(m, m.written, m.written.length);
  }

  static void StreamImageWriter_DefinePixelExtent__SWIG_0(long a, Object self, int... box) { extent(a, box); }
  static void StreamImageWriter_DefinePixelExtent__SWIG_1(long a, Object self, int... box) { extent(a, box); }
  static void StreamImageWriter_DefinePixelExtent__SWIG_2(long a, Object self, int... box) { extent(a, box); }
  static long StreamImageWriter_DefineProperBufferLength(long a, Object self) { return bufferLength(a); }

  // The buffer is a byte[] at its address.
  static boolean StreamImageWriter_Write(long a, Object self, long buffer, long n) {
    Img m = get(a);
    return n >= bufferLength(a) && box(m, m.written, m.pixelsAt, get(buffer), true) && write(m, get(buffer), (int) bufferLength(a));
  }
}
