// Small working replacement for the absent library class com.borland.jbcl.control.ButtonControl,
// written from the program's own calls: a ButtonView whose picture is read from a file named
// by setImageName; when the file is missing the button shows its label.
package com.borland.jbcl.control;

import com.borland.jbcl.view.ButtonView;
import java.awt.MediaTracker;
import javax.swing.ImageIcon;

public class ButtonControl extends ButtonView {
  public ButtonControl() {
  }

  public ButtonControl(String label) {
    setLabel(label);
  }

  public void setImageName(String imageName) {
    ImageIcon icon = imageName == null ? null : new ImageIcon(imageName);
    setImage(icon != null && icon.getImageLoadStatus() == MediaTracker.COMPLETE ? icon.getImage() : null);
  }
}
