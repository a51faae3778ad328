package regal;

import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows directories and the files whose extension, the text after the
 * last '.', is one of those added. The description names the filter in the chooser.
 */
public class ExampleFileFilter extends FileFilter
{
    private Vector vExtension = new Vector();
    private String description;

    public void addExtension(String extension)
    {
        vExtension.addElement(extension);
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getDescription()
    {
        return description;
    }

    public boolean accept(File f)
    {
        if (f.isDirectory()) return true;
        String name = f.getName();
        int i = name.lastIndexOf('.');
        if (i == -1) return false;
        return vExtension.contains(name.substring(i+1));
    }
}
