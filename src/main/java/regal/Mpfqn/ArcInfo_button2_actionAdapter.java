/*
 * Forwards each action event from its button to the ArcInfo it was built with, by calling that
 * object's button2_actionPerformed with the same event.
 */
package regal.Mpfqn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArcInfo_button2_actionAdapter
    implements
    ActionListener
{
    ArcInfo adaptee;

    ArcInfo_button2_actionAdapter(
        ArcInfo adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(
        ActionEvent e)
    {
        adaptee.button2_actionPerformed(e);
    }
}
