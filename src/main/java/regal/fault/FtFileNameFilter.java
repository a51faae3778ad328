package regal.fault;

import java.io.File;
import java.io.FilenameFilter;

/**
 *
 * Rejects ".java" files and accepts everything else.
 *
 */
public class FtFileNameFilter implements FilenameFilter {
  /**
   * Only the ".java" suffix is rejected; the check is case-sensitive, so ".JAVA" passes.
   */
  public boolean accept(File dir, String name) {
    if (name.endsWith(".java"))
      return false;
    if (name.endsWith(".~jav"))
      return true;
    return true;
  }
}
