package gdcm;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.junit.Test;

public class WrappersTest {
  static StreamImageReader read() {
    StreamImageReader reader = new StreamImageReader();
    reader.SetFileName("src/test/resources/sample.dcm");
    assertTrue(reader.ReadImageInformation());
    return reader;
  }

  static byte[] bytes(String name) throws IOException {
    return Files.readAllBytes(Paths.get(name));
  }

  static String written(SmartPtrAno ano) throws IOException {
    StreamImageWriter writer = new StreamImageWriter();
    writer.SetFileName("target/anon.dcm");
    writer.SetFile(ano.GetFile());
    assertTrue(writer.WriteImageInformation());
    return new String(bytes("target/anon.dcm"), "ISO-8859-1");
  }

  @Test
  public void ownersFreeOnceAndSmartPointersShareTheirObject() {
    Tag tag = new Tag(0, 0);
    tag.delete();
    tag.delete();
    tag.finalize();
    SmartPtrAno ano = new SmartPtrAno().New(), copy = new SmartPtrAno(ano);
    long at = Anonymizer.getCPtr(ano.GetPointer());
    assertTrue(at != 0 && at == Anonymizer.getCPtr(ano.__deref__()) && at == Anonymizer.getCPtr(copy.GetPointer()));
    copy.delete();
    copy.delete();
    ano.RemoveAllObservers();
  }

  @Test
  public void readerReadsBoxes() throws IOException {
    StreamImageReader reader = read();
    UIntArrayType d = reader.GetDimensionsValueForResolution(0);
    assertTrue(d.getitem(0) == 4 && d.getitem(1) == 3 && d.getitem(2) == 2);
    reader.DefinePixelExtent(1, 3, 0, 2, 1);
    assertTrue(reader.CanReadImage() && !reader.Read("target/box.raw", 3) && reader.Read("target/box.raw", 4));
    assertArrayEquals(new byte[] {13, 14, 17, 18}, bytes("target/box.raw"));
    reader.DefinePixelExtent(2, 5, 0, 1);
    reader.SetFileName("pom.xml");
    assertFalse(reader.Read("target/box.raw", 9) || reader.ReadImageInformation());
  }

  @Test
  public void writerWritesDataSetThenBoxes() throws IOException {
    StreamImageWriter writer = new StreamImageWriter();
    writer.SetFile(read().GetFile());
    assertFalse(writer.CanWriteFile());
    writer.SetFileName("target/copy.dcm");
    writer.DefinePixelExtent(0, 4, 1, 2, 0);
    byte[] row = {50, 51, 52, 53}, sample = bytes("src/test/resources/sample.dcm");
    SWIGTYPE_p_void buffer = new SWIGTYPE_p_void(gdcmJNI.put(row), false);
    assertTrue(!writer.Write(buffer, 4) && writer.WriteImageInformation() && !writer.Write(buffer, 3));
    assertArrayEquals(sample, bytes("target/copy.dcm"));
    assertTrue(writer.Write(buffer, 4));
    System.arraycopy(row, 0, sample, sample.length - 20, 4);
    assertArrayEquals(sample, bytes("target/copy.dcm"));
  }

  @Test
  public void anonymizerEditsReachTheWrittenFile() throws IOException {
    SmartPtrAno ano = new SmartPtrAno().New();
    Tag id = new Tag(0x10, 0x20);
    assertFalse(ano.Remove(id));
    ano.SetFile(read().GetFile());
    assertTrue(ano.Replace(new Tag(0x10, 0x10), "ANON") && ano.Empty(new Tag(0x10, 0x30)) && ano.Remove(id) && !ano.Remove(id));
    assertTrue(ano.Replace(new Tag(8, 0x60), "ABC", new VL(6)) && ano.RemovePrivateTags() && ano.RemoveGroupLength() && ano.RemoveRetired());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ano.Print(new SWIGTYPE_p_std__ostream(gdcmJNI.put(out), false));
    assertTrue(out.toString().contains("(0010,0010) PN 4 [ANON]\n(0010,0030) DA 0 []\n(0028,0002) US 2\n"));
    // Less PatientID, group 0011, 5 group lengths, 2 retired, 12 bytes of name and date; 4 more of ABC.
    assertEquals(734 - 18 - 44 - 60 - 24 - 12 + 4, written(ano).length());
  }

  @Test
  public void profileEmptiesIdentityAndReidentifiesOnlyWithCms() throws IOException {
    SmartPtrAno ano = new SmartPtrAno().New();
    ano.SetFile(read().GetFile());
    assertTrue(ano.BasicApplicationLevelConfidentialityProfile() && ano.GetCryptographicMessageSyntax() == null);
    assertEquals("(0010,0010)", ano.GetBasicApplicationLevelConfidentialityProfileAttributes().getitem(0).toString());
    assertFalse(ano.BasicApplicationLevelConfidentialityProfile(false));
    // Name, ID, birth date and institution: 42 bytes.
    assertTrue(written(ano).length() == 734 - 42 && !written(ano).contains("DOE"));
    ano.SetCryptographicMessageSyntax(new CryptographicMessageSyntax(gdcmJNI.put(0), false));
    assertTrue(ano.BasicApplicationLevelConfidentialityProfile(false) && written(ano).contains("DOE^JOHN"));
  }

  @Test
  public void observersRunForTheirEvent() {
    SmartPtrAno ano = new SmartPtrAno().New();
    Event event = new Event();
    StringBuilder runs = new StringBuilder();
    long first = ano.AddObserver(event, new Command() { public void Execute(Event e) { runs.append(1); } });
    ano.AddObserver(event, new Command() { public void Execute(Event e) { runs.append(2); } });
    assertTrue(ano.HasObserver(event) && !ano.HasObserver(new Event()) && ano.GetCommand(9) == null);
    ano.GetCommand(first).delete();
    ano.InvokeEvent(new Event());
    ano.InvokeEvent(event);
    ano.RemoveObserver(first);
    ano.InvokeEvent(event);
    ano.RemoveAllObservers();
    assertTrue(runs.toString().equals("122") && !ano.HasObserver(event));
  }
}
