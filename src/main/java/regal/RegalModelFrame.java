package regal;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.control.SplitPanel;
import com.borland.jbcl.layout.PaneConstraints;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.List;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.ScrollPane;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.JOptionPane;

/**
<p><b>GLOBAL DESCRIPTION :</b>
</p>
<p><b>When a model is selected to be opened, a RegalModelFrame is
created. It contains a list of its submodels names. It's composed of :
</b></p>
<p>1) a SplitPanel is created, containing a left BevelPanel and a right
 Panel.</p>
<p>2) in the left BevelPanel is a Layout (class BorderLayout) containing a
List (the names of the submodels of the model)</p>
<p>3) in the right BevelPanel is a Layout (class CardLayout), containing a ScrollPane for each
different submodel </p>
<ul>
<li> <b>VARIABLES AND CONTAINERS DESCRIPTION</b></li>

*<u>ScrollPanes</u>:
Hashtable (hashed by the submodel name) containing all the
associated ScrollPanes.

*<u>splitPanel1</u>:
SplitPanel (left List and and right card for the submodel panels.

*<u>smListPanel</u>:
BevelPannel containing the list of the submodels names

*<u>smWrapperPanel</u>:
BevelPannel composed of a CardLayout containing the submodels
ScrollPanes.

*<u>cardLayout1</u>:
CardLayout.

*<u>smList</u>:
The List containing the model's submodels names.

</ul>
*/
public class RegalModelFrame extends DecoratedFrame {
  // Global data members
  RegalModel model;
  /**
   * Keyed by submodel name. Each value is also added to smWrapperPanel as a card under the same
   * name, so the table and the cards must be changed together.
   */
  Hashtable ScrollPanes = new Hashtable();
  SplitPanel splitPanel1 = new SplitPanel();
  public BevelPanel smListPanel = new BevelPanel();
  BevelPanel smWrapperPanel = new BevelPanel();
  CardLayout cardLayout1 = new CardLayout();
  public List smList = new List();
  BorderLayout borderLayout1 = new BorderLayout();

  GridLayout gridLayout1 = new GridLayout();
  private PopupMenu lastPopup;

  /**
   * Constructor.
   * It intializes the data members and sets the
   * location and size of the frame according to the main bar.
   * @param model The RegalModel corresponding to the frame.
   */
  public RegalModelFrame(RegalModel model) {
    // A failure in jbInit is only printed; the frame is still placed and sized below.
    super();
    this.model = model;
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }

    // The Frame is located under the main menus, for PC or Unix.
    Dimension mainBarSize = RegalMain.mainBar.getSize();
    // On "PC" the frame starts 5 pixels below the main bar; otherwise it starts 40 pixels above
    // the bar's bottom edge.
    if (RegalMain.versionUsed == "PC")
      setLocation(0,(mainBarSize.height + 5));
    else
      setLocation(0,(mainBarSize.height - 40));

    // Size of screen.
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int width = screenSize.width;
    // Leaves room for the main bar plus 50 pixels, e.g. screen height 768 and bar height 60 give
    // 658.
    int height = screenSize.height - (mainBarSize.height + 50);

    // Size of the frame.
    setSize(new Dimension(width,height));
    // This size replaces the one chosen by pack() in jbInit.
    validate();
  }

  /**
   * Layout and Listeners settings
   * @throws Exception
   */
  void jbInit() throws Exception {
    // Get the size of the current screen
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    // Set the size of the panel to create
    int width = screenSize.width-10;
    Dimension mainBarSize = RegalMain.mainBar.getSize();
    int height = screenSize.height - mainBarSize.height - 100;

    smListPanel.setLayout(borderLayout1);
    smWrapperPanel.setLayout(cardLayout1);
    this.setLayout(gridLayout1);
    this.add(splitPanel1, null);
    // The list pane is the root pane and takes 27% of the split.
    splitPanel1.add(smListPanel, new PaneConstraints("component4", "component4", "Root", 0.27f));
    smListPanel.add(smList, BorderLayout.CENTER);
    // The card panel is placed to the right of the pane named "component4", so both constraints
    // must use that same name.
    splitPanel1.add(smWrapperPanel,  new PaneConstraints("component5", "component4", "Right", 0.9123021f));
    // Pack components in the frame
    pack();

    smList.addItemListener(new RegalModelFrame_smList_itemAdapter(this));
    smList.addMouseListener(new ListMouseAdapter(this));
    this.addFocusListener(new RegalModelFrame_this_focusAdapter(this));
  }


  /**
   * Window events are handled by handleWindowEvent(e).
   */
  protected void processWindowEvent(WindowEvent e) {
    // Only closing, deiconifying, activating and opening are handled. Other window events never
    // reach super.processWindowEvent, so registered WindowListeners do not get them.
    handleWindowEvent(e);
  }
  // Gives callers outside this class access to the default window event processing.
  public void event(WindowEvent e) {
    super.processWindowEvent(e);
  }
  public void handleWindowEvent(WindowEvent e) {
    if(e.getID()==WindowEvent.WINDOW_CLOSING) {
      // Closing is left to procClose, so Cancel keeps the frame open.
      procClose();
      return;
    }
    if(e.getID()==WindowEvent.WINDOW_DEICONIFIED) {
      super.processWindowEvent(e);
      return;
    }

    // Activating or opening the frame makes its model the current one in RegalMain.
    if(e.getID()==WindowEvent.WINDOW_ACTIVATED || e.getID()==WindowEvent.WINDOW_OPENED) {
      RegalMain.setCurrentRegalModel(model);
      return;
    }
  }
  /**
   * Yes saves through the main bar before the model is removed and the frame disposed. No discards
   * the model. Cancel or a closed dialog leaves everything open. Focus always returns to the main
   * interface.
   */
  void procClose() {

  // Option : save the model?
    String strMessage = "     Do you want to save the current Model?    ";
    int val = JOptionPane.showConfirmDialog(RegalModelFrame.this, strMessage,
        "Operation before closing a model", JOptionPane.YES_NO_CANCEL_OPTION);
    if (val == JOptionPane.NO_OPTION) {
          RegalMain.removeRegalModel(model);
          this.dispose();
    }
    if (val == JOptionPane.YES_OPTION) {
       RegalMain.mainBar.menuModelSaveAs();
       RegalMain.removeRegalModel(model);
       this.dispose();
    }

    RegalMain.FocusInterface();

 }


  /**
   * Callback for message box in this Frame.
   */
  void actionMessage(ActionEvent e) {
    String command = e.getActionCommand();

    // Option : no
    if (command == "no") {
      RegalMain.removeRegalModel(model);
      this.dispose();
      return;
    }
    // Option : yes.
    if (command == "yes") {
      RegalMain.mainBar.menuModelSaveAs();
      RegalMain.removeRegalModel(model);
      this.dispose();

      return;
    }
  }
  /**
   * Replaces the card of an existing submodel. The new card takes the list position of the submodel
   * and stays hidden until shown.
   */
  public void changeSubModelPanel(String subModelName, Panel panel) {
    ScrollPane sp = (ScrollPane)ScrollPanes.get(subModelName);
    ScrollPanes.remove(subModelName);
    smWrapperPanel.remove(sp);
    // Steps back so that a card is still showing after the removal.
    cardLayout1.previous(smWrapperPanel);
    sp = new ScrollPane();
    Dimension Oldsize = smWrapperPanel.getSize();
    sp.setVisible(false);
    sp.add(panel);
    // Keeps the scroll pane 4 pixels inside the card panel, e.g. 800x600 gives 796x596.
    sp.setSize(Oldsize.width - 4, Oldsize.height - 4);
    ScrollPanes.put(subModelName, sp);
    smWrapperPanel.add(sp, subModelName, indiceSubmodelList(subModelName));
  }
  public void removeSubModelPanel(String subModelName) {
    ScrollPane sp = (ScrollPane)ScrollPanes.get(subModelName);
    ScrollPanes.remove(subModelName);
    smWrapperPanel.remove(sp);
    cardLayout1.previous(smWrapperPanel);
    smList.remove(subModelName);
  }
  /**
   * Cards and list entries are both appended, so card order matches list order. changeSubModelName
   * relies on this.
   */
  public void addSubModelPanel(String subModelName, Panel panel) {
    ScrollPane sp = new ScrollPane();
    Dimension Oldsize = smWrapperPanel.getSize();
    sp.setVisible(false);
    sp.add(panel);
    sp.setSize(Oldsize.width - 4, Oldsize.height - 4);
    ScrollPanes.put(subModelName, sp);
    smWrapperPanel.add(sp, subModelName);
    smList.add(subModelName);
  }
  public void changeSubModelName(String newSubmodelName) {
    // The list index is used as the card index. If the name is not in the list, this is -1 and
    // getComponent throws.
    int indice = indiceSubmodelList(newSubmodelName) ;
    Component cp =smWrapperPanel.getComponent(indice);
    ((ScrollPane)cp).getScrollPosition();
    smWrapperPanel.remove(cp);
    RegalSubModel sm = (RegalSubModel)model.hSubmodels.get(newSubmodelName);
    Panel panel = sm.getPanel();
    ScrollPane sp = new ScrollPane();
    Dimension Oldsize = smWrapperPanel.getSize();
    sp.setVisible(false);
    sp.add(panel);
    sp.setSize(Oldsize.width - 4, Oldsize.height - 4);
    ScrollPanes.put(newSubmodelName, sp);
    // Re-inserted at the same index to keep card order aligned with the list.
    smWrapperPanel.add(sp, newSubmodelName, indice);

    showSubModel(newSubmodelName);
  }

  /**
   * Returns the first matching position, or -1 when the name is absent.
   */
  public int indiceSubmodelList(String subModelName) {
    for (int i = 0 ; i < smList.getItemCount() ; i++) {
      if (subModelName.equals(smList.getItem(i)))
        return i;
    }
    return -1;
  }

  public ScrollPane getSubmodelScrollBar(String subModelName) {
    // Null when no card is registered under that name.
    return (ScrollPane)ScrollPanes.get(subModelName);
  }
  public void showSubModel(String subModelName) {

    cardLayout1.show(smWrapperPanel, subModelName);
    for (int i = 0 ; i < smList.getItemCount() ; i++) {
      if (subModelName.equals(smList.getItem(i))) {
        // Selecting the row from code fires no item event, so this does not loop back into
        // ListChanged.
        smList.select(i);
        break;
      }
    }
  }
  void smList_itemStateChanged(ItemEvent e) {
    // For a java.awt.List, the item of an ItemEvent is the Integer index of the row.
    int index = (Integer)e.getItem();
    String subModelName = smList.getItem(index);
    ListChanged(subModelName);
  }
  public void ListChanged(String subModelName) {
    RegalSubModel sm = (RegalSubModel)model.hSubmodels.get(subModelName);
    model.setCurrentSubModel(sm);
    showSubModel(subModelName);
    if (sm.type == "Fault tree Model") {
      ScrollPane sp = getSubmodelScrollBar(sm.name);
      // Fault tree panels open scrolled 600 pixels to the right.
      sp.setScrollPosition(600,0);

      sp.validate();

    }

  }

  /**
   * Brings the current model and submodel back in line with the list selection whenever the frame
   * gains focus.
   */
  void this_focusGained(FocusEvent e) {
    RegalMain.setCurrentRegalModel(model);
    String subModelName = smList.getSelectedItem();
    if (subModelName == null)
      return;
    RegalSubModel sm = (RegalSubModel)model.hSubmodels.get(subModelName);
    model.setCurrentSubModel(sm);
  }
  // Mouse callback: shows the model popup menu when the left button is not involved
  public void MousePerformed(MouseEvent e) {
    int eModifiers = e.getModifiers();
    // Any mouse event that does not involve button 1 opens the popup.
    if ((eModifiers & InputEvent.BUTTON1_MASK) == 0) {
      // Offsets the popup by 10,8 from the pointer.
      int x = e.getX()+10, y = e.getY()+8;
      RegalModelFramePopup popup = new RegalModelFramePopup();
      PopupMenu pop = popup.getPopupModel();
      // A PopupMenu must belong to a component before show(). The previous one is removed before
      // the new one is added.
      if (lastPopup != null)
        remove(lastPopup);
      add(pop);
      lastPopup = pop;

      RegalModel curModel = RegalMain.currentModel;
      // Delete is disabled for the last submodel, so a model always keeps at least one.
      if (curModel.vSubmodels.size() == 1 )
        popup.popModelsDelete.setEnabled(false) ;
      else
        popup.popModelsDelete.setEnabled(true);

      pop.show(this, x, y);

    }
  }


}
