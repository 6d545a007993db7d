/*
 * JUnit tests that drive the wrappers end to end. Each test builds readers, writers, anonymizers
 * or sequences, mostly around the file that read() loads from the sample resource, and checks
 * return values, printed data-set text and bytes written to target. read() fails the test at once
 * if the sample cannot be read. printed() captures Print output by storing a ByteArrayOutputStream
 * through gdcmJNI.put and wrapping its address as an ostream.
 */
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

  static String printed(SmartPtrAno ano) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ano.Print(new SWIGTYPE_p_std__ostream(gdcmJNI.put(out), false));
    return out.toString();
  }

  @Test
  public void readerReadsBoxes() throws IOException {
    StreamImageReader reader = read();
    // Columns 1 to 2 and rows 0 to 1 of frame 1 make four pixels, so a buffer length of 3 is
    // refused and 4 is accepted.
    reader.DefinePixelExtent(1, 3, 0, 2, 1);
    assertTrue(!reader.Read("target/box.raw", 3) && reader.Read("target/box.raw", 4));
    assertArrayEquals(new byte[] {13, 14, 17, 18}, Files.readAllBytes(Path.of("target/box.raw")));
    // This extent has no slice, so it covers frame 0. A file that is not DICOM must make both the
    // box read and ReadImageInformation fail.
    reader.DefinePixelExtent(2, 5, 0, 1);
    reader.SetFileName("pom.xml");
    assertFalse(reader.Read("target/box.raw", 9) || reader.ReadImageInformation());
  }

  @Test
  public void writerWritesDataSetThenBoxes() throws IOException {
    StreamImageWriter writer = new StreamImageWriter();
    writer.SetFile(read().GetFile());
    // With neither a file name nor a stream set, the writer cannot write, even with a file
    // attached.
    assertFalse(writer.CanWriteFile());
    writer.SetFileName("target/copy.dcm");
    writer.DefinePixelExtent(0, 4, 1, 2);
    byte[] row = {50, 51, 52, 53}, sample = Files.readAllBytes(Path.of("src/test/resources/sample.dcm"));
    SWIGTYPE_p_void buffer = new SWIGTYPE_p_void(gdcmJNI.put(row), false);
    // Write fails until WriteImageInformation has produced the output. After that, the row fills
    // columns 0 to 3 of row 1 in frame 0.
    assertTrue(!writer.Write(buffer, 4) && writer.WriteImageInformation() && writer.Write(buffer, 4));
    // The test expects the copy to be the sample with those four bytes placed 20 bytes before its
    // end.
    System.arraycopy(row, 0, sample, sample.length - 20, 4);
    assertArrayEquals(sample, Files.readAllBytes(Path.of("target/copy.dcm")));
  }

  @Test
  public void anonymizerEditsItsFile() {
    SmartPtrAno ano = new SmartPtrAno().New();
    Tag id = new Tag(0x10, 0x20);
    // Remove fails while no file is attached.
    assertFalse(ano.Remove(id));
    ano.SetFile(read().GetFile());
    // "ANON" is 4 bytes, already even, so it keeps length 4. Empty leaves length 0. Removing the
    // same tag succeeds only the first time.
    assertTrue(ano.Replace(new Tag(0x10, 0x10), "ANON") && ano.Empty(new Tag(0x10, 0x30)) && ano.Remove(id) && !ano.Remove(id));
    // Passing VL 6 forces that length for the 3-byte "ABC".
    assertTrue(ano.Replace(new Tag(8, 0x80), "ABC", new VL(6)) && ano.RemovePrivateTags() && ano.RemoveGroupLength() && ano.RemoveRetired());
    // Elements print in tag order, so this checks the edited values and that nothing lies between
    // (0010,0030) and (0028,0002).
    assertTrue(printed(ano).contains("(0008,0080) LO 6 [ABC]\n(0010,0010) PN 4 [ANON]\n(0010,0030) DA 0 []\n(0028,0002)"));
  }

  @Test
  public void profileEmptiesIdentityAndReidentifiesOnlyWithCms() {
    // copy is built from ano and sets the file both share. Deleting copy and then finalizing it
    // must not free anything twice.
    SmartPtrAno ano = new SmartPtrAno().New(), copy = new SmartPtrAno(ano);
    copy.SetFile(read().GetFile());
    copy.delete();
    copy.finalize();
    // The first call de-identifies. Re-identifying with false fails while no CMS is set.
    assertTrue(ano.BasicApplicationLevelConfidentialityProfile() && !ano.BasicApplicationLevelConfidentialityProfile(false));
    assertTrue(printed(ano).contains("(0010,0010) PN 0 []\n(0010,0020) LO 0 []\n(0010,0030) DA 0 []"));
    // Once a CMS is set, re-identification succeeds and the original name comes back.
    ano.SetCryptographicMessageSyntax(new CryptographicMessageSyntax(gdcmJNI.put(0), false));
    assertTrue(ano.BasicApplicationLevelConfidentialityProfile(false) && printed(ano).contains("[DOE^JOHN]"));
  }

  @Test
  public void observersRunForTheirEvent() {
    SmartPtrAno ano = new SmartPtrAno().New();
    Event event = new Event();
    int[] runs = {0};
    Command command = new Command() { public void Execute(Event e) { runs[0]++; } };
    // The same command is registered twice for event. The first registration is removed, so only
    // the second one remains.
    long first = ano.AddObserver(event, command);
    ano.AddObserver(event, command);
    ano.GetCommand(first).delete();
    ano.RemoveObserver(first);
    ano.InvokeEvent(new Event());
    // The unrelated new Event runs nothing and event runs the remaining registration once, so runs
    // ends at 1.
    ano.InvokeEvent(event);
    assertTrue(runs[0] == 1 && ano.HasObserver(event));
    ano.RemoveAllObservers();
    assertFalse(ano.HasObserver(event));
  }

  @Test
  public void sequenceHoldsItemsAndLength() {
    SmartPtrSQ sq = new SmartPtrSQ().New(), other = new SmartPtrSQ().New();
    // The item wraps the sample file's address without owning it. It is added through a second
    // smart pointer to the same sequence.
    new SmartPtrSQ(sq.GetPointer()).AddItem(new Item(File.getCPtr(read().GetFile()), false));
    // other receives the three-item list, so it keeps three items after sq shrinks to one.
    sq.SetNumberOfItems(3);
    other.setItems(sq.getItems());
    sq.SetNumberOfItems(1);
    sq.GetItem(1).delete();
    // Setting length 40 makes the length defined, which toString reports first.
    sq.SetLength(new VL(40));
    sq.getSequenceLengthField().delete();
    sq.GetLength().delete();
    assertTrue(!sq.IsUndefinedLength() && sq.toString().startsWith("length 40, items 1: [[(0002,0000)") && other.GetNumberOfItems() == 3);
    // After Clear, sq has no items to search. other still holds the item built from the sample,
    // which contains (0010,0010).
    sq.Clear();
    sq.SetLengthToUndefined();
    Tag name = new Tag(0x10, 0x10);
    assertTrue(sq.IsUndefinedLength() && !sq.FindDataElement(name) && other.FindDataElement(name));
  }
}
