/*
 * Reads the DICOM file named by the first argument, applies the basic confidentiality profile,
 * drops private tags and writes the image information to the second path.
 */
import gdcm.*;

public class Anonymize {
  public static void main(String[] args) {
    StreamImageReader reader = new StreamImageReader();
    reader.SetFileName(args[0]);
    SmartPtrAno ano = new SmartPtrAno().New();
    ano.SetFile(reader.GetFile());
    StreamImageWriter writer = new StreamImageWriter();
    writer.SetFileName(args[1]);
    writer.SetFile(ano.GetFile());
    // The && chain stops at the first failing step, so reading runs before any editing. The
    // reader, anonymizer and writer all hold the same file object, so the edits reach the writer.
    System.out.println(reader.ReadImageInformation() && ano.BasicApplicationLevelConfidentialityProfile() && ano.RemovePrivateTags() && writer.WriteImageInformation());
  }
}
