/*
 * Forwards each action event from its button to the ArcInfo it was built with, by calling that
 * object's button1_actionPerformed with the same event.
 */
package regal.Mpfqn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArcInfo_button1_actionAdapter
    implements
    ActionListener
{
    ArcInfo adaptee;

    ArcInfo_button1_actionAdapter(
        ArcInfo adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(
        ActionEvent e)
    {
        adaptee.button1_actionPerformed(e);
    }
}
