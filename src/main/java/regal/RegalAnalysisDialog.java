/*
 * Drives the analysis setup: the user picks a main submodel, sees every submodel it calls directly
 * or indirectly, can move extra submodels from an available list (listUp) to an added list
 * (listDown), then starts the run. fillUpLIST rebuilds the hierarchy and both lists from the
 * selected submodel. Submodel_StateChanged then decides whether Analyse or Hierarchy parameters is
 * enabled, depending on whether any fault-tree event or RBD block calls a submodel that still has
 * undefined symbols. Every lookup goes through RegalMain.currentModel. Analyse stores the main
 * submodel on that model and hands the added names to RegalMain.mainBar.analysisRun.
 */
package regal;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import regal.fault.FtEvent;
import regal.fault.FtModel;
import regal.rbd.RbdBlock;
import regal.rbd.RbdBridgeBlock;
import regal.rbd.RbdModel;

public class RegalAnalysisDialog extends Dialog {
  /**
   * Names reached from the main submodel through getSubHier, each held once in discovery order;
   * rebuilt by fillUpLIST.
   */
  Vector vHierCalled = new Vector();
  /**
   * Result of the last Add: the selected listUp names plus every submodel they call, directly or
   * indirectly.
   */
  Vector vAdded = new Vector();
  XYLayout xYLayout1 = new XYLayout();
  Panel panel1 = new Panel();
  ButtonControl butCancel = new ButtonControl();
  ButtonControl butHelp = new ButtonControl();
  ButtonControl butOk = new ButtonControl();
  GroupBox gpChoiceSubmodel = new GroupBox();
  XYLayout xYLayout2 = new XYLayout();
  Choice chMainSubmodel = new Choice();
  GroupBox groupBox1 = new GroupBox();
  GroupBox groupBox2 = new GroupBox();
  List listUp = new List();
  XYLayout xYLayout3 = new XYLayout();
  XYLayout xYLayout4 = new XYLayout();
  List listDown = new List();
  List listHierarchy = new List();
  ButtonControl butAdd = new ButtonControl();
  ButtonControl butRemove = new ButtonControl();
  Button butHierarchy = new Button();
  /**
   * Hierarchy-parameters dialog opened by the last press of its button; null until then, and
   * disposed by Cancel.
   */
  RegalAnalysisHierarchy dlHier = null;

  public RegalAnalysisDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
      // fillUpLIST needs the choice that jbInit has already filled. Submodel_StateChanged below
      // runs fillUpLIST again and then sets the button states.
      fillUpLIST();
      add(panel1);
      pack();
      String sub = chMainSubmodel.getSelectedItem();
      Submodel_StateChanged(sub);
    }
    catch(Exception e) {
      // A failure while building is only printed, so the dialog may show partly built.
      e.printStackTrace();
    }
  }

  public RegalAnalysisDialog(Frame frame) {
    this(frame, "", false);
  }

  public RegalAnalysisDialog(Frame frame, boolean modal) {
    this(frame, "", modal);
  }

  public RegalAnalysisDialog(Frame frame, String title) {
	  this(frame, title, false);
  }

  public void jbInit() throws Exception{
    xYLayout1.setWidth(581);
    xYLayout1.setHeight(344);
    this.setBackground(Color.lightGray);
    butCancel.setLabel("Cancel");
    butCancel.addActionListener(new RegalAnalysisDialog_butCancel_actionAdapter(this));
    gpChoiceSubmodel.setLayout(xYLayout2);
    gpChoiceSubmodel.setLabel("Choice of the main submodel:");
    chMainSubmodel.addItemListener(new RegalAnalysisDialog_chMainSubmodel_itemAdapter(this));
    groupBox1.setLayout(xYLayout4);
    groupBox1.setLabel("Models called (Hierarchy):");
    groupBox2.setLayout(xYLayout3);
    groupBox2.setLabel("Insert other models:");
    butAdd.setLabel("Add");
    butAdd.addActionListener(new RegalAnalysisDialog_butAdd_actionAdapter(this));
    butRemove.setLabel("Remove");
    butHierarchy.setLabel("Hierarchy parameters");
    butHierarchy.addActionListener(new RegalAnalysisDialog_butHierarchy_actionAdapter(this));
    butRemove.addActionListener(new RegalAnalysisDialog_butRemove_actionAdapter(this));
    // Multiple mode lets Add and Remove move several names at once; butRemove_actionPerformed
    // adjusts for the index shifts this causes.
    listUp.setMultipleMode(true);
    listDown.setMultipleMode(true);
    butHelp.setEnabled(false);
    butHelp.setLabel("Help");
    butOk.setLabel("Analyse");
    butOk.addActionListener(new RegalAnalysisDialog_butOk_actionAdapter(this));
    panel1.setLayout(xYLayout1);
    panel1.add(butCancel, new XYConstraints(406, 302, 71, 27));
    panel1.add(butHelp, new XYConstraints(504, 302, 63, 27));
    panel1.add(butOk, new XYConstraints(178, 301, 71, 27));
    panel1.add(gpChoiceSubmodel, new XYConstraints(6, 7, 276, 89));
    gpChoiceSubmodel.add(chMainSubmodel, new XYConstraints(17, 23, 215, -1));
    panel1.add(groupBox1, new XYConstraints(6, 100, 275, 194));
    groupBox1.add(listHierarchy, new XYConstraints(18, 17, 209, 133));
    panel1.add(groupBox2, new XYConstraints(293, 6, 280, 288));
    groupBox2.add(listUp, new XYConstraints(12, 10, 229, 104));
    groupBox2.add(listDown, new XYConstraints(12, 146, 229, 103));
    groupBox2.add(butAdd, new XYConstraints(65, 117, 40, 27));
    groupBox2.add(butRemove, new XYConstraints(142, 117, 64, 27));
    panel1.add(butHierarchy, new XYConstraints(33, 301, 131, 27));

    // Needed so that processWindowEvent receives the closing event, since no WindowListener is
    // registered.
    this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    // Runs last so that the choice has a selection before the constructor calls fillUpLIST.
    fillUpSubmodel();
  }

  /**
   * Only closing is handled. Nothing is passed to super, so other window events reach no
   * WindowListener.
   */
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
      {
        dispose();
        RegalMain.FocusInterface();
      }
  }

  /**
   * Adds submodels in vSubmodels order and selects the first one; an empty model leaves the choice
   * with no selection.
   */
  void fillUpSubmodel()
  {
    RegalModel mod = RegalMain.currentModel;
    RegalSubModel subMod;
    int i = mod.vSubmodels.size();
    for(int k=0; k<i; k++)
      {
        String subModStr = (String)mod.vSubmodels.elementAt(k);
        subMod = mod.SubmodelFromName(subModStr);
        chMainSubmodel.addItem(subMod.name);
        if (k==0)
          chMainSubmodel.select(subMod.name);
      }
  }

  /**
   * Walks getSubHier from the selected submodel, recursing through completeUpList. For example,
   * with submodels A, B, C, D, where A calls B and B calls C, main A gives hierarchy [B, C] and
   * listUp [D]. listUp excludes the main submodel and everything in the hierarchy. listDown is
   * cleared, so switching the main submodel discards the added models.
   */
  void fillUpLIST()
  {
    vHierCalled.removeAllElements();
    RegalSubModel model;
    String choiceModel = chMainSubmodel.getSelectedItem();
    model = RegalMain.currentModel.SubmodelFromName(choiceModel);
    Vector vSubCalled = model.getSubHier();
    int i = vSubCalled.size();
    for(int k=0; k<i; k++)
      {
        int indice;
        String nameSub = (String)vSubCalled.elementAt(k);
        // Checking before adding keeps names unique and stops the recursion when calls form a
        // cycle.
        indice = vHierCalled.indexOf(nameSub);
        if (indice == -1)
          {
            vHierCalled.addElement(nameSub);
            completeUpList(nameSub);
          }
      }
    String sub;
    listHierarchy.removeAll();
    int length = vHierCalled.size();
    for(int k=0; k<length; k++)
      {
        sub = (String)vHierCalled.elementAt(k);
        listHierarchy.add(sub);
      }
    listUp.removeAll();
    String mod;
    int lgth = RegalMain.currentModel.vSubmodels.size();
    for(int k=0; k<lgth; k++)
      {
        mod = (String)RegalMain.currentModel.vSubmodels.elementAt(k);
        int indiceMod = vHierCalled.indexOf(mod);
        if(!mod.equals(choiceModel) && indiceMod==-1)
          listUp.add(mod);
      }
    listDown.removeAll();
    // Remove starts off because listDown is now empty; Add is on only if listUp has something
    // left.
    butRemove.setEnabled(false);
    if(listUp.getItemCount()==0)
      butAdd.setEnabled(false);
    else
      butAdd.setEnabled(true);
  }

  /**
   * Depth-first walk that adds each new name before recursing into it, so a cycle ends once its
   * names are already present.
   */
  void completeUpList(String nameSub)
  {
    RegalSubModel model = RegalMain.currentModel.SubmodelFromName(nameSub);
    Vector vSubCalled = model.getSubHier();
    int i = vSubCalled.size();
    for(int k=0; k<i; k++)
      {
        String sub = (String)vSubCalled.elementAt(k);
        int indice = vHierCalled.indexOf(sub);
        if (indice==-1)
          {
            vHierCalled.addElement(sub);
            completeUpList(sub);
          }
      }
  }

  void butCancel_actionPerformed(ActionEvent e)
  {
    if(dlHier!=null)
      dlHier.dispose();
    dispose();
    RegalMain.FocusInterface();
  }


  /**
   * Disposes first, then stores the submodel object (not its name) as nameMainSubmodel. Only the
   * listDown names, in display order, go to analysisRun; the hierarchy names are not passed.
   */
  void butOk_actionPerformed(ActionEvent e)
  {
    RegalSubModel model;
    Vector vAddModels;
    String str;
    String choiceModel = chMainSubmodel.getSelectedItem();
    dispose();
    model = RegalMain.currentModel.SubmodelFromName(choiceModel);
    RegalMain.currentModel.nameMainSubmodel = model;
    vAddModels = new Vector();
    int i = listDown.getItemCount();
    for(int k=0; k<i; k++)
      {
        str = listDown.getItem(k);
        vAddModels.addElement(str);
      }
    RegalMain.mainBar.analysisRun(vAddModels);
  }

  /**
   * Moves the selected listDown items to the end of listUp.
   */
  void butRemove_actionPerformed(ActionEvent e)
  {
    int[] listDownArray = listDown.getSelectedIndexes();
    String strSelected;
    int indice;
    int i = listDownArray.length;
    int decr = 0;
    for(int k=0; k<i; k++)
      {
        indice = listDownArray[k];
        // Each earlier removal shifts later items up by one, and decr undoes that, assuming the
        // indexes are ascending. For example, with selection [1, 3]: item 1 is removed, then the
        // former item 3 sits at 3-1=2.
        strSelected = listDown.getItem(indice-decr);
        listDown.remove(indice-decr);
        listUp.add(strSelected);
        butAdd.setEnabled(true);
        if(listDown.getItemCount()==0)
          butRemove.setEnabled(false);
        decr++;
      }
  }

  void chMainSubmodel_itemStateChanged(ItemEvent e)
  {
    // For a Choice, the event item is the newly selected string.
    String sub = (String)e.getItem();
    Submodel_StateChanged(sub);
  }

  /**
   * An empty hierarchy means no called submodels, so Analyse is enabled directly. Otherwise
   * Analyse is enabled only when nothing called has undefined symbols; if something does,
   * Hierarchy parameters is offered instead.
   */
  void Submodel_StateChanged(String sub)
  {
    fillUpLIST();
    if(listHierarchy.getItemCount() == 0)
      {
        butHierarchy.setEnabled(false);
        butOk.setEnabled(true);
      }
    else if(hierNotComplete(sub))
      {
        butHierarchy.setEnabled(true);
        butOk.setEnabled(false);
      }
    else
      {
        butHierarchy.setEnabled(false);
        butOk.setEnabled(true);
      }

  }

  /**
   * Checks the main submodel first, then each hierarchy entry, and stops at the first incomplete
   * one.
   */
  boolean hierNotComplete(String sub)
  {
    boolean result = checkNotComplete(sub);
    if(result)
      return true;
    String strSub;
    int i = listHierarchy.getItemCount();
    for(int k=0; k<i; k++)
      {
        strSub = listHierarchy.getItem(k);
        result = checkNotComplete(strSub);
        if(result)
          return true;
      }
    return false;
  }

  /**
   * Returns true at the first event, block or bridge block whose called submodel still has
   * undefined symbols after validatorParam. Because == compares references, only type strings
   * identical to these literals match; any other submodel returns false without validation.
   */
  boolean checkNotComplete(String sub)
  {
    RegalSubModel submodel;
    submodel = RegalMain.currentModel.SubmodelFromName(sub);
    if(submodel.type=="Fault tree Model" || submodel.type=="Reliability block diagrams Model")
      {
        submodel.validatorParam();
      }
    else
      {
        return false;
      }
    if(submodel.type=="Fault tree Model")
      {
        FtModel ftModel= (FtModel)submodel;
        int i = ftModel.panel.vEvent.size();
        for(int j=0; j<i; j++)
          {
            FtEvent event = (FtEvent)ftModel.panel.vEvent.elementAt(j);
            if(event.nameHierarchySubmodel != null)
              {
                RegalSubModel submodelCalled;
                submodelCalled = RegalMain.currentModel.SubmodelFromName(event.nameHierarchySubmodel);
                submodelCalled.validatorParam();
                if(submodelCalled.vUndefinedSymbols.size() > 0)
                  {
                    return true;
                  }
              }
          }
      }
    if(submodel.type=="Reliability block diagrams Model")
      {
        RbdModel rbdModel= (RbdModel)submodel;
        int i = rbdModel.panel.vBlock.size();
        for(int j=0; j<i; j++)
          {
            RbdBlock bl = (RbdBlock)rbdModel.panel.vBlock.elementAt(j);
            if(bl.nameHierarchySubmodel != null)
              {
                RegalSubModel submodelCalled;
                submodelCalled = RegalMain.currentModel.SubmodelFromName(bl.nameHierarchySubmodel);
                submodelCalled.validatorParam();
                if(submodelCalled.vUndefinedSymbols.size() > 0)
                  {
                    return true;
                  }
              }
          }
        i = rbdModel.panel.vBridgeBlock.size();
        for(int j=0; j<i; j++)
          {
            RbdBridgeBlock bl = (RbdBridgeBlock)rbdModel.panel.vBridgeBlock.elementAt(j);
            if(bl.nameHierarchySubmodel != null)
              {
                RegalSubModel submodelCalled;
                submodelCalled = RegalMain.currentModel.SubmodelFromName(bl.nameHierarchySubmodel);
                submodelCalled.validatorParam();
                if(submodelCalled.vUndefinedSymbols.size() > 0)
                  {
                    return true;
                  }
              }
          }
      }
    return false;
  }

  void butHierarchy_actionPerformed(ActionEvent e)
  {
    // A new dialog is built on every press, and dlHier keeps only the latest one.
    dlHier = new RegalAnalysisHierarchy(this);
    //Center the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize   = dlHier.getSize();
    // Size is clamped to the screen so the centring offsets never go negative. For example, a
    // 400x300 dialog on a 1024x768 screen lands at (312, 234).
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    dlHier.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    // Lists are filled before setVisible, which may block if the dialog is modal.
    completeHierarchy(dlHier);
    dlHier.setVisible(true);
  }

  /**
   * listWork is cleared here before refilling. listDone is not cleared. Entries come from the main
   * submodel, then the hierarchy list, then the added models.
   */
  void completeHierarchy(RegalAnalysisHierarchy dlHier)
  {
    dlHier.listWork.removeAll();
    String sub = chMainSubmodel.getSelectedItem();
    putValueHierarchy(sub, dlHier);
    String strSub;
    int i = listHierarchy.getItemCount();
    for(int k=0; k<i; k++)
      {
        strSub = listHierarchy.getItem(k);
        putValueHierarchy(strSub, dlHier);
      }
    i = listDown.getItemCount();
    for(int k=0; k<i; k++)
      {
        strSub = listDown.getItem(k);
        putValueHierarchy(strSub, dlHier);
      }
  }

  /**
   * Produces one entry "element in model" for each element whose called submodel has undefined
   * symbols. A fault-tree event or an RBD block goes to listDone when its vValueHier has a fourth
   * entry that is non-empty, and to listWork otherwise. For example, a size-4 vValueHier whose
   * entry 3 is "" goes to listWork. Bridge blocks always go to listWork.
   */
  void putValueHierarchy(String sub, RegalAnalysisHierarchy dlHier)
  {
    RegalSubModel submodel;
    submodel = RegalMain.currentModel.SubmodelFromName(sub);
    if(submodel.type=="Fault tree Model" || submodel.type=="Reliability block diagrams Model")
      {
        submodel.validatorParam();
      }
    else
      {
        return;
      }
    if(submodel.type=="Fault tree Model")
      {
        FtModel ftModel= (FtModel)submodel;
        int i = ftModel.panel.vEvent.size();
        for(int j=0; j<i; j++)
          {
            FtEvent event = (FtEvent)ftModel.panel.vEvent.elementAt(j);
            if(event.nameHierarchySubmodel != null)
              {
                RegalSubModel submodelCalled;
                submodelCalled = RegalMain.currentModel.SubmodelFromName(event.nameHierarchySubmodel);
                submodelCalled.validatorParam();
                if(submodelCalled.vUndefinedSymbols.size() > 0)
                  {
                    if(event.vValueHier.size()>3)
                      {
                        String val2 = (String)event.vValueHier.elementAt(3);
                        if(val2.equals(""))
                          dlHier.listWork.add(event.name+" in "+ftModel.name);
                        else
                          dlHier.listDone.add(event.name+" in "+ftModel.name);
                      }
                    else
                      dlHier.listWork.add(event.name+" in "+ftModel.name);
                  }
              }
          }
      }
    if(submodel.type=="Reliability block diagrams Model")
      {
        RbdModel rbdModel= (RbdModel)submodel;
        int i = rbdModel.panel.vBlock.size();
        for(int j=0; j<i; j++)
          {
            RbdBlock bl = (RbdBlock)rbdModel.panel.vBlock.elementAt(j);
            if(bl.nameHierarchySubmodel != null)
              {
                RegalSubModel submodelCalled;
                submodelCalled = RegalMain.currentModel.SubmodelFromName(bl.nameHierarchySubmodel);
                submodelCalled.validatorParam();
                if(submodelCalled.vUndefinedSymbols.size() > 0)
                  {
                    if(bl.vValueHier.size()>3)
                      {
                        String val2 = (String)bl.vValueHier.elementAt(3);
                        if(val2.equals(""))
                          dlHier.listWork.add(bl.name+" in "+rbdModel.name);
                        else
                          dlHier.listDone.add(bl.name+" in "+rbdModel.name);
                      }
                    else
                      dlHier.listWork.add(bl.name+" in "+rbdModel.name);
                  }
              }
          }
        i = rbdModel.panel.vBridgeBlock.size();
        for(int j=0; j<i; j++)
          {
            RbdBridgeBlock bl = (RbdBridgeBlock)rbdModel.panel.vBridgeBlock.elementAt(j);
            if(bl.nameHierarchySubmodel != null)
              {
                RegalSubModel submodelCalled;
                submodelCalled = RegalMain.currentModel.SubmodelFromName(bl.nameHierarchySubmodel);
                submodelCalled.validatorParam();
                if(submodelCalled.vUndefinedSymbols.size() > 0)
                  {
                    dlHier.listWork.add(bl.name+" in "+rbdModel.name);
                  }
              }
          }
      }
  }

  /**
   * Returns the selected listUp names in the order getSelectedIndexes gives them; it is empty when
   * nothing is selected.
   */
  Vector modelsAddedRight()
  {
    Vector vAddedRight = new Vector();
    int[] listUpArray = listUp.getSelectedIndexes();
    String strSelected;
    int indice;
    int i = listUpArray.length;
    for(int k=0; k<i; k++)
      {
        indice = listUpArray[k];
        strSelected = listUp.getItem(indice);
        vAddedRight.addElement(strSelected);
      }
    return vAddedRight;
  }

  /**
   * Also stores the result in the vAdded field. The loop bound is fixed at the initial selection
   * size; names that completeUpHier appends are already expanded by its own recursion.
   */
  Vector modelsAddedHierarchyRight()
  {
    vAdded = modelsAddedRight();
    String nameSub;
    int i = vAdded.size();
    for(int k=0; k<i; k++)
      {
        nameSub = (String)vAdded.elementAt(k);
        completeUpHier(nameSub, vAdded);
      }
    // May switch the dialog to Hierarchy parameters if an added submodel is incomplete.
    subsAddedAfterAction(vAdded);
    return vAdded;
  }

  /**
   * Same walk as completeUpList, but it fills the given vector, which may therefore include
   * hierarchy names or the main submodel.
   */
  void completeUpHier(String nameSub, Vector vAdded)
  {
    RegalSubModel model = RegalMain.currentModel.SubmodelFromName(nameSub);
    Vector vSubCalled = model.getSubHier();
    int i = vSubCalled.size();
    for(int k=0; k<i; k++)
      {
        String sub = (String)vSubCalled.elementAt(k);
        int indice = vAdded.indexOf(sub);
        if (indice==-1)
          {
            vAdded.addElement(sub);
            completeUpHier(sub, vAdded);
          }
      }
  }

  void butAdd_actionPerformed(ActionEvent e)
  {
    // Names not found in listUp, such as hierarchy names, the main submodel or names already in
    // listDown, are skipped below.
    vAdded = modelsAddedHierarchyRight();
    String strSelected;
    int index;
    int i = vAdded.size();
    for(int k=0; k<i; k++)
      {
        strSelected = (String)vAdded.elementAt(k);
        // Reread on each pass because the removals change the item positions. For example, with
        // listUp [B, D], selecting D where D calls B moves both D and B.
        String[] strArray = listUp.getItems();
        index = searchIndiceListUp(strSelected, strArray);
        if(index>-1)
          {
            listUp.remove(index);
            listDown.add(strSelected);
            butRemove.setEnabled(true);
          }
        if(listUp.getItemCount()==0)
          butAdd.setEnabled(false);
      }
  }

  /**
   * Index of the first exact match, or -1 when the name is absent or the array is empty.
   */
  int searchIndiceListUp(String strSelected, String[] array)
  {
    String str;
    int i = array.length;
    for(int k=0; k<i; k++)
      {
        str = array[k];
        if(str.equals(strSelected))
          return k;
      }
    return -1;
  }

  /**
   * Only ever disables Analyse. Nothing here, nor in Remove, enables it again.
   */
  void subsAddedAfterAction(Vector vSubAdded)
  {
    String strSub;
    int i = vSubAdded.size();
    for(int k=0; k<i; k++)
      {
        strSub = (String)vSubAdded.elementAt(k);
        boolean result = checkNotComplete(strSub);
        if(result)
          {
            butHierarchy.setEnabled(true);
            butOk.setEnabled(false);
            return;
          }
      }
  }

}
