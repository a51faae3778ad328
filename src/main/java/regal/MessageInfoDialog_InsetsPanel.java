package regal;

import java.awt.Insets;
import java.awt.Panel;

/**
 * Panel of MessageInfoDialog whose insets are the ones given to setInsets.
 */
public class MessageInfoDialog_InsetsPanel extends Panel
{
    private Insets insets = new Insets(0,0,0,0);

    public void setInsets(Insets insets)
    {
        this.insets = insets;
    }

    public Insets getInsets()
    {
        return insets;
    }
}
