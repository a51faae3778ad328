package regal;

import com.borland.jbcl.view.TabsetView;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.List;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.ScrollPane;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import regal.fault.FtModel;
import regal.gspn.GspnModel;
import regal.markov.MarkovInfoDlg;
import regal.markov.MarkovModel;
import regal.mrgp.MrgpModel;
import regal.rbd.RbdModel;
import regal.srnet.SRN_Model;

/**
<p><b>GLOBAL DESCRIPTION :</b>
</p>
<p><b>A RegalModelFramePopup intializes and creates the popup menu of a submodel</b></p>

* <UL><U><B>VARIABLES AND CONTAINERS DESCRIPTION</B></U>
<LI>
<b>popModels</b> : PopupMenu
<LI>
<b>popModelsInfo</b> : MenuItem
<LI>
<b>popModelsDelete</b> : MenuItem
<LI>
<b>popModelsCopy</b> : MenuItem
<LI>
<b>popModelsSaveAs</b> : MenuItem
<LI>
<b>popModelsPrint</b> : MenuItem
</UL>
*/

public class RegalModelFramePopup {

  //variables and containers
  PopupMenu popModels    = new PopupMenu();
  MenuItem  popModelsInfo = new MenuItem();
  /**
   * Package-visible so that RegalModelFrame can enable or disable Delete.
   */
  MenuItem  popModelsDelete = new MenuItem();
  MenuItem  popModelsCopy = new MenuItem();
  MenuItem  popModelsSaveAs = new MenuItem();
  MenuItem  popModelsPrint = new MenuItem();

  /**
   * Constructor.
   */
  public RegalModelFramePopup() {

    // Initialize the popup menu items
    popModelsInfo.setLabel("Information");
    popModelsDelete.setLabel("Delete");
    popModelsCopy.setLabel("Copy");
    popModelsSaveAs.setLabel("Save As");
    popModelsPrint.setLabel("Print");

    //Adds items for popup menu for a submodel
    popModels.add(popModelsInfo);
    // Menu order: Information, Delete, Copy, Save As, Print.
    popModels.add(popModelsDelete);
    popModels.add(popModelsCopy);
    popModels.add(popModelsSaveAs);
    popModels.add(popModelsPrint);

    //Add callbacks to the popup
    popModelsInfo.addActionListener(new modelInfo(this));
    popModelsDelete.addActionListener(new modelDelete(this));
    popModelsCopy.addActionListener(new modelCopy(this));
    popModelsSaveAs.addActionListener(new modelSaveAs(this));
    popModelsPrint.addActionListener(new modelPrint(this));
  }


  /**
   * Return popup menu item
   */
  public PopupMenu getPopupModel() {
    return popModels;
  }

  /**
   * Pops out a Submodel deletion dialog, asking if the
   * user really want to delete the submodel
   * @param e ActionEvent
   */
  void submodelDelete(ActionEvent e) {
    // Ask the user if he really wants to delete
    // this submodel. If so then continue.
    Frame frame = new Frame();
    String strMessage = "     Do you want to delete the selected Model?    ";
    int val = JOptionPane.showConfirmDialog(frame, strMessage,
        "Delete action confirmed?", JOptionPane.YES_NO_OPTION);
    // Only an explicit Yes goes on to the deletion. Any other result of the dialog stops here.
    if (val != JOptionPane.YES_OPTION)
      return;

    // Documentation chain message.
    RegalMain.displayAction("", 0);

    //title of submodel
    RegalModel model = RegalMain.currentModel;
    List smList = model.frame.smList;

    // Get the name of the selected submodel name
    smList.getSelectedIndex();
    String subModelName = smList.getSelectedItem();

    // Check if this submodel can be removed.
    RegalSubModel sm =(RegalSubModel) model.hSubmodels.get(subModelName);

    int size = sm.vSubmodelsCallingIt.size();
    // A submodel can be deleted when nothing calls it, or when its only caller entry is the empty
    // string.
    if( ( size == 1 && (String)sm.vSubmodelsCallingIt.elementAt(0) == "") || size == 0 ) {
      //nobody uses it so delete it and reset the list
      model.removeSubModel(sm);
      // After removal the first list entry becomes current and shown. The popup keeps at least one
      // submodel in the list.
      smList.select(0);
      String firstSubmodel = smList.getItem(0);
      model.setCurrentSubModel( (RegalSubModel) model.hSubmodels.get(firstSubmodel) );
      model.frame.showSubModel(firstSubmodel);
    }
    else {
      //model is still in use by another model
      //and therefore cant be deleted
      //we get the parents an display them in a message box
      String st;
      // Removes duplicate callers and keeps first-seen order, e.g. [A, B, A] gives [A, B],
      // reported as 2 models.
      Vector vNew = new Vector();

      for(int j = 0 ; j < size ; j++) {
        st = (String)sm.vSubmodelsCallingIt.elementAt(j);
        int indice = vNew.indexOf(st);
        if (indice == -1)
          vNew.addElement(st);
      }

      //display message
      RegalMain.displayMessage(    String.valueOf( (new StringBuffer( "The model " ) ).append( sm.name )
                                                    .append(" is called from ")
                                                    .append(vNew.size())
                                                    .append(" model(s) ")
                                                    .append(vNew.toString())
                                                    .append(".  The model can't be deleted.")),2
                               );
     }
  }


  /**
   * Opens another subbmodel with the same information
   * in order for it to be edited
   * @param e ActionEvent
   */
  void submodelCopy(ActionEvent e) {
    // Documentation chain message.
    RegalMain.displayAction("", 0);
    String newName = "";

    // Get the name of the selected submodel name
    RegalSubModel oldModel;
    RegalModel model = RegalMain.currentModel;
    List smList = model.frame.smList;
    smList.getSelectedIndex();
    String subModelName = smList.getSelectedItem();
    oldModel = (RegalSubModel) model.hSubmodels.get(subModelName);

    // Open the right info dialog box, for the selected model type
    if ((oldModel.type == "Multi Chain PFQN") ||
        (oldModel.type == "PFQN Model") ||
        (oldModel.type == "Graph Model")||
        (oldModel.type == "Reliability Graph Model")) {
    Frame frame = new Frame();
      // Copy is refused for these types; only a warning is shown.
      JOptionPane.showMessageDialog(frame, "Function under construction for this type of model","Warning message",JOptionPane.WARNING_MESSAGE);
      frame.dispose();

      // Reset keyboard focus on current interface.
    RegalMain.FocusInterface();
      return;
    } else {
    Frame dlgFrame = new Frame();
      MarkovInfoDlg d = new MarkovInfoDlg(dlgFrame, "Give a name for the new model",
        "Name", "Creation");
      d.show();
      dlgFrame.dispose();
      if(d.isOK()) {
        // Stops if no model is current any more after the dialog.
        if (RegalMain.currentModel == null) return;

        // Update the file name field, and its refs./
        newName = d.getResult();

        // Check if the submodel name already exists
        int indice = RegalMain.currentModel.vSubmodels.indexOf(newName);
        // A name already in use ends the copy silently, and no submodel is created.
        if (indice == -1) {
          // Open the new submodel.
          openModel(newName, oldModel);
          RegalMain.FocusInterface();
        }else
          return;
      }else {
        RegalMain.FocusInterface();
        return;
      }
    }
  }


  /**
   * Saves the current submodel through the main bar.
   * @param e
   */
  void submodelSaveAs(ActionEvent e) {
    RegalMain.mainBar.menuSubSave();
  }

  /**
   * Prints through the main bar.
   * @param e
   */
  void submodelPrint(ActionEvent e) {
    RegalMain.mainBar.menuFilePrint();
  }


  /**
   * Opens another subbmodel with the same information
   * in order for it to be edited
   * @param newName the submodel new name
   * @param oldModel the submodel copied
   */
  void openModel(String newName, RegalSubModel oldModel) {

    // Each branch creates the copy, registers it, makes it current, fills it from the original and
    // lays it out. The scroll pane only exists after addSubModel.
    RegalModel model = RegalMain.currentModel;

    // Open a Fault Tree Model, or Rbd, Gspn, Markov, Mrgp or Srn
    if (oldModel.type == "Fault tree Model") {
      FtModel newSm = new FtModel(newName);
      model.addSubModel(newSm);
      model.setCurrentSubModel(newSm);
      newSm.openModel((FtModel)oldModel);
      newSm.panel.doLayout();
      ScrollPane sp = model.frame.getSubmodelScrollBar(newSm.name);
      // Fault tree copies start scrolled 600 pixels right, as in ListChanged.
      sp.setScrollPosition(600,0);
      sp.validate();
      return;
    }

    if (oldModel.type == "Markov Model") {
    MarkovModel newSm = new MarkovModel(newName);
    model.addSubModel(newSm);
      model.setCurrentSubModel(newSm);
      newSm.openModel((MarkovModel)oldModel);
    newSm.MarkovP.doLayout();
      return;
    }
    if (oldModel.type == "Reliability block diagrams Model") {
      RbdModel newSm = new RbdModel(newName);
      model.addSubModel(newSm);
      model.setCurrentSubModel(newSm);
      newSm.openModel((RbdModel)oldModel);
      newSm.panel.doLayout();
      ScrollPane sp = model.frame.getSubmodelScrollBar(newSm.name);
      // Block diagram copies start scrolled 240 pixels down.
      sp.setScrollPosition(0,240);
      sp.validate();
      return;
    }
    if (oldModel.type == "GSPN Model") {
      GspnModel newSm = new GspnModel(newName);
      model.addSubModel(newSm);
      model.setCurrentSubModel(newSm);
      newSm.openModel((GspnModel)oldModel);
      // No return here, but the later type tests do not match, so no other branch runs.
      newSm.panel.doLayout();
    }
    if (oldModel.type == "MRGP Model") {
      MrgpModel newSm = new MrgpModel(newName);
      model.addSubModel(newSm);
      model.setCurrentSubModel(newSm);
      newSm.openModel((MrgpModel)oldModel);
      newSm.MrgpP.doLayout();
      return;
    }
    if (oldModel.type == "SRN Model") {
      SRN_Model newSm = new SRN_Model(newName);
      model.addSubModel(newSm);
      model.setCurrentSubModel(newSm);
      newSm.openModel((SRN_Model)oldModel);
      newSm.panel.doLayout();
    }
    if (oldModel.type == "PFQN Model") {
    }
    if (oldModel.type == "Multi Chain PFQN") {
    }
    if (oldModel.type == "Graph Model") {
    }
    if (oldModel.type == "Reliability Graph Model") {
    }
  }


  /**
   * Open the information dialog box
   * relative to the current model.
   * @param e
   */
  void modelInfo(ActionEvent e) {
    Frame frame = new Frame();
    ModelInfoHierarchy infoFrame = new ModelInfoHierarchy(frame);
    infoFrame.doLayout();
    //center it on the screen
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = infoFrame.getSize();
    // The dialog is clamped to the screen and centered, e.g. 400x300 on 1024x768 is placed at
    // (312, 234).
    if (frameSize.height > screenSize.height)
      frameSize.height = screenSize.height;
    if (frameSize.width > screenSize.width)
      frameSize.width = screenSize.width;
    infoFrame.setLocation((screenSize.width-frameSize.width)/2, (screenSize.height-frameSize.height)/2);
    //select the second tab, then come back to the first one
    ((TabsetView) infoFrame.tabsetPanel1).setSelectedIndex(1);
    ((TabsetView) infoFrame.tabsetPanel1).setSelectedIndex(0);
    infoFrame.setVisible(true);
  }
}
