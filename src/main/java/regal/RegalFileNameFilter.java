/*
 * Lists a directory's file names, keeping every name except those ending in .java; list stores
 * prefix, then hands this filter to File.list.
 */
package regal;

public class RegalFileNameFilter implements java.io.FilenameFilter
{
    private String prefix;

    public boolean accept(java.io.File dir, String name)
    {
       if (name.endsWith(".java")) return false;
	   if (name.endsWith(".~jav")) return true;
	   else return true;
    }

    final String[] list(String dirName, String prefix)
    {
       this.prefix = prefix;
       return (new java.io.File(dirName)).list(this);
    }
}
