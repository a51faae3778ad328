package regal.fault;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.LabelControl;
import com.borland.jbcl.control.TextAreaControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import regal.RegalMain;

/**
 * Edits the model's current gate: name, type, number of inputs, K value and description. The model
 * is changed only once the OK checks on name and input count pass.
 */
public class FtModifGateDialog extends Dialog {
    FtModel model;
    Panel panel1 = new Panel();
    XYLayout xYLayout1 = new XYLayout();
    XYLayout xYLayout2 = new XYLayout();
    GroupBox groupBox1 = new GroupBox();
    LabelControl lbGateName = new LabelControl();
    LabelControl lbGateType = new LabelControl();
    LabelControl lbNumberEvents = new LabelControl();
    LabelControl lbValK = new LabelControl();
    LabelControl lbDescription = new LabelControl();
    TextAreaControl txtAreaDescription = new TextAreaControl();
    TextFieldControl txtValK = new TextFieldControl();
    TextFieldControl txtNumberEvent = new TextFieldControl();
    TextFieldControl txtGateName = new TextFieldControl();
    Choice chGateType = new Choice();
    ButtonControl butOk = new ButtonControl();
    ButtonControl butCancel = new ButtonControl();
    ButtonControl butHelp = new ButtonControl();

    /**
     * The shorter constructors pass a null model, and the OK and gate-type handlers read model
     * with no null check.
     */
    public FtModifGateDialog(Frame frame, String title, boolean modal, FtModel m) {
        super(frame,title,modal);
        model=m;
        // An exception from jbInit is only printed, so the dialog is still built, possibly without
        // its panel.
        try {
            jbInit();
            add(panel1);
            pack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FtModifGateDialog(Frame frame) {
        this(frame, "", false, null);
    }

    public FtModifGateDialog(Frame frame, boolean modal) {
        this(frame, "", modal, null);
    }

    public FtModifGateDialog(Frame frame, String title) {
        this(frame, title, false, null);
    }

    public void jbInit() throws Exception {
        xYLayout1.setWidth(395);
        xYLayout1.setHeight(360);
        setBackground(Color.lightGray);
        chGateType.addItem("And");
        chGateType.addItem("Or");
        chGateType.addItem("KofN");
        chGateType.addItem("KofN Identical");
        chGateType.select("And");
        chGateType.addItemListener(new regal.fault.FtModifGateDialog_chGateType_itemAdapter(this));
        lbGateType.setBackground(Color.lightGray);
        lbGateType.setText("Gate type:");
        lbGateName.setBackground(Color.lightGray);
        lbGateName.setText("Gate name:");
        lbDescription.setBackground(Color.lightGray);
        lbDescription.setText("Description:");
        lbNumberEvents.setBackground(Color.lightGray);
        lbNumberEvents.setText("# input Events:");
        butOk.setLabel("OK");
        butOk.addActionListener(new regal.fault.FtModifGateDialog_butOk_actionAdapter(this));
        butCancel.setLabel("Cancel");
        butCancel.addActionListener(new regal.fault.FtModifGateDialog_butCancel_actionAdapter(this));
        butHelp.setLabel("Help");
        lbValK.setBackground(Color.lightGray);
        // The K label and field start disabled because "And" is preselected. The type listener
        // enables them only for the KofN choices.
        lbValK.setEnabled(false);
        lbValK.setText("value K:");
        txtValK.setEnabled(false);
        groupBox1.setLayout(xYLayout2);
        groupBox1.setLabel("Modif");
        butHelp.addActionListener(new regal.fault.FtModifGateDialog_butHelp_actionAdapter(this));
        panel1.setLayout(xYLayout1);
        panel1.setBackground(Color.lightGray);
        panel1.add(groupBox1, new XYConstraints(8, 7, 376, 299));
        groupBox1.add(lbGateName, new XYConstraints(22, 21, 94, -1));
        groupBox1.add(txtGateName, new XYConstraints(146, 21, 182, -1));
        groupBox1.add(lbGateType, new XYConstraints(22, 65, 94, -1));
        groupBox1.add(chGateType, new XYConstraints(146, 66, 182, -1));
        groupBox1.add(lbNumberEvents, new XYConstraints(22, 112, 94, -1));
        groupBox1.add(txtNumberEvent, new XYConstraints(146, 112, 182, -1));
        groupBox1.add(lbValK, new XYConstraints(22, 157, 94, -1));
        groupBox1.add(txtValK, new XYConstraints(146, 157, 182, -1));
        groupBox1.add(lbDescription, new XYConstraints(22, 202, 94, -1));
        groupBox1.add(txtAreaDescription, new XYConstraints(146, 202, 182, 57));
        panel1.add(butOk, new XYConstraints(127, 319, 64, 26));
        panel1.add(butCancel, new XYConstraints(221, 319, 64, 26));
        panel1.add(butHelp, new XYConstraints(316, 319, 64, 26));
        // Window events are enabled so that processWindowEvent receives WINDOW_CLOSING; closing
        // the window then acts like Cancel.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    }

    /**
     * Only WINDOW_CLOSING is handled. Other window events are not passed on to
     * super.processWindowEvent.
     */
    protected void processWindowEvent(WindowEvent e) {
        if(e.getID() == WindowEvent.WINDOW_CLOSING) {
            dispose();
            RegalMain.FocusInterface();
        }
    }

    /**
     * All three buttons share this handler and the event source decides the action. Cancel closes
     * the dialog without touching the model.
     */
    void buttons_actionPerformed(ActionEvent e) {
// Pressing the CLOSE Button
        if (e.getSource()==butCancel) {
            dispose();
            RegalMain.FocusInterface();
            return;
        }
// Pressing the HELP Button
        if (e.getSource()==butHelp) {
            return;
        } // pressing HELP
//////////////////////////////////////////////////
   // Pressing the OK Button otherwise
   /////////////////////////////////////////////
   /*
       This method is called when the user presses the OK button.
       I check that all the data is correct, and I modify the gate of the model if it the case,
       by calling the correct modification method and depending of the gate type.
      */
/////////////////////////////////////////////
// Check the name
/////////////////////////////////////////////
        String nameGate = txtGateName.getText();
            // Checks run in order: empty, spaces, longer than 10, already used. Each failure shows
            // a message and leaves the dialog open.
            if (nameGate.length()==0){
                RegalMain.displayMessage("Give a name for the gate",2);
                return;
            }
            // this test for the space
            boolean correct=RegalMain.checkNameWithoutSpace (nameGate);
            if(correct==false){
              RegalMain.displayMessage("The name for the gate contains space(s), change the name.",2);
              return;
            }
            // this test for the length of the name.
            // the name must not be longer than 10 characters
           int lengthmax=10 ;
           // Ten characters are accepted; eleven are rejected.
           if(nameGate.length()>lengthmax){
               RegalMain.displayMessage("The name given for the gate is longer than 10 characters.",2);
               return;
           }
//          We verify if the name for the gate is not the same than an other gate
//         except if the current gate already has this name
        boolean test=false;
        // A name already in hGate is accepted only if it is the current gate's own name, so
        // keeping the name unchanged passes.
        test = model.panel.hGate.containsKey(nameGate);
        if (test==true){ //this name is already used for an other gate
            FtGate CurrentGate= model.CurrentGate;
            if(!(CurrentGate.name.equals(nameGate))){
                 //this name is also not the one of the current gate
                 RegalMain.displayMessage("The name "+nameGate+" is already used, type another name.", 2);
                 return;
            }
        }
        // The new name is stored on the panel before the remaining checks run, because the
        // Modification methods read it from there.
        model.panel.nameCurrentGate =nameGate;
/////////////////////////////////////////////
// Check the others information
/////////////////////////////////////////////
        // and I store the result of this verification
        int val=0;
        // we check  if everything is correct for to be to apply the changements and put them.
        val=checkGateInfo();
        // checkGateInfo returns 0 on error, otherwise the requested input count, which is passed
        // on as val.
        if (val==0){   // if val is 0, there is an error and we cannot change anything
                return; // we quit this method.
        }
// Check which type of gate
        String resul="";
        // The selected label is compared with the exact item texts added in jbInit.
        resul=chGateType.getSelectedItem();
        // We check what is the new type for the gate and accordingly we call the
        // corresponding method and send the value val found previously.
        if (resul=="And")
            ModificationAndGate(val);
        if(resul=="Or")
            ModificationOrGate(val);
        if(resul=="KofN")
            ModificationKofNGate(val);
        if(resul=="KofN Identical")
            ModificationKofNIdenticalGate(val);
        if(resul=="NAnd"||resul=="NOr"||resul=="NKofN"||resul=="Not")
            ModificationOtherGate(val);
// redraw the panel
            model.panel.repaint();
            // dispose the dialog
            dispose();
           RegalMain.FocusInterface();

}

  /**
   * Returns the requested number of inputs, or 0 after a message when the text is not an integer
   * or is below the current child count.
   */
  public int  checkGateInfo(){
  //We check if the data for the gate are correct otherwise we give a warning message
        FtGate curGate=model.CurrentGate;
        // this test is for the number of events
        int inter=0;
         new Integer(inter);
         try {
             // Integer.valueOf throws NumberFormatException for empty text, letters or surrounding
             // spaces.
             Integer.valueOf(txtNumberEvent.getText());
         } catch (Exception e) {
             RegalMain.displayMessage("The number of event is not an integer",2);
             return 0;
         }
         // if the value is an integer
         int val= Integer.valueOf(txtNumberEvent.getText()).intValue();
         // This test is for the minimum of children that the Gate must keep
        if (val<curGate.vChildren.size()) {
           RegalMain.displayMessage("The number of inputs for this gate must be a number greater than or equal to "+curGate.vChildren.size()+". If you want to have less inputs, you should delete the ones you want.",2);
         // we reset the textfield to the previous value (curGate.vChildren.size)
         txtNumberEvent.setText(new Integer(curGate.vChildren.size()).toString());
          return 0;
        }
        return val;
}
/**
 * Adds val minus the child count new basic events under the current gate and widens its bottom
 * connector. When val equals the count, nothing moves and the connector keeps its span. Requires
 * at least one existing child, found on the level just below the gate's level.
 */
public void ModifGate(int val) {
    //I store the current gate of the panel and the number of events inside of it
    FtGate curGate=model.CurrentGate;
    //we find the indice inside the vLevel of the level of the current gate
    int Ig=model.panel.vLevel.indiceStructure(curGate.name);
    //we have to be sure that the last child is in the level that contain the older gates for this gate.
    String lastChild=(String)curGate.vChildren.elementAt(curGate.vChildren.size()-1);
    Vector vLevelChildren=(Vector)model.panel.vLevel.vLevel.elementAt(Ig+1);
    // we find the indice of the last child inside of the Structure Vector
    int Ic=vLevelChildren.indexOf(lastChild);
    // we must use an integer called "NumberAdded" because sometimes
    // for the copy data from another model, there is more element in vLevelChildren
    // (vector that contains element of level below the one of this gate)
    int NumberAdded=Ic+1;
    // we verify we have not to move some gates
    int newEventCreated=val-curGate.vChildren.size();
    // Existing children shift left by half the added width so the row stays centred; for example,
    // 3 new events shift by 3*spaceBetweenObj/2 with integer division.
    int moveX=(newEventCreated*FtGate.spaceBetweenObj)/2;
    // we get the connector below the gate
    FtConnector con=model.panel. ConnectorFromName(curGate.BottomConnector);
    // The line at index 2 gives the x span that redrawLineHorizontal later replaces.
    FtLine l1=(FtLine)con.vLine.elementAt(2);
    // lastX lies one spacing left of where the first new event goes.
    int lastX=l1.x2-moveX- FtEventBasic.FtBasicWidth/2;
    // we get the number of children below the Gate
    int length=curGate.vChildren.size();
    for (int j=0;j<length;j++){
     String strucStr=(String)curGate.vChildren.elementAt(j);
     FtStructure struc= model.StructureFromName(strucStr);
     struc.moveFunc(-moveX,0);
    }
    // parameter:
    // Y position of the new events
    int yEvent= curGate.y1+FtGate.height/2+2*FtGate.heightConnector;
    // X position would be lastX
    for (int j=0;j<newEventCreated;j++){
    // The j-th new event is placed at lastX + (j+1)*spaceBetweenObj.
    int xEvent1=lastX+FtGate.spaceBetweenObj+(j*FtGate.spaceBetweenObj);
    FtEventBasic basic1=new FtEventBasic(xEvent1,yEvent,model);
    basic1.TopGate=curGate.name;
    FtStructureEvent struc1=new FtStructureEvent(basic1.name,model);
    //we add the name of the structure inside of the structure of the current gate
    curGate.vChildren.addElement(struc1.name);
    // The insertion index advances so the new events keep their creation order in the level.
    vLevelChildren.insertElementAt(basic1.name,NumberAdded);
    NumberAdded=NumberAdded+1;
    } //for j
    // Now we have to extend the connector between the gates
    // parameter: int x1H, x2H
    int x1H=l1.x1-moveX; // we deplace the left anchor of the connector
    // The right end grows by about half the added width, mirroring the left shift. With 0 new
    // events, (-s)/2 + s/2 is 0 in Java integer division, so x2H stays l1.x2.
    int x2H= l1.x2+((newEventCreated-1)*FtGate.spaceBetweenObj)/2+FtGate.spaceBetweenObj/2;
        // To redraw the connector
    con.redrawLineHorizontal(x1H,x2H);
    // Finally we give the new description
    curGate.description=txtAreaDescription.getText();
}

/**
 * The type is changed only when it differs, and "0" is given as K for a gate without K. ModifGate
 * runs after the rename and finds the gate in vLevel by its current name.
 */
void ModificationAndGate(int val) {
/*
 This method modify the current gate to an And Gate
 If there was already an And Gate the type is not changed and only the name is changed.
 If the type of gate is different, we change the type of the gate and the name.
*/
    FtGate gate=model.CurrentGate;
    String newName=model.panel.nameCurrentGate;
    if(gate.typeObject!="And"){
        gate.changeTypeGate("And",newName,"0");
    }
    else { // It is the same type of gate but we change only the name
        gate.changeName(newName);}
    // now we have an and gate we have only to change eventually the number of inputs
     ModifGate(val);
    model.panel.vLevel.CheckAlignment();
    }

/**
 * Same sequence as the And case: type or name first, then inputs, then alignment of all levels.
 */
void ModificationOrGate(int val) {
/*
 This method modify the current gate to an Or Gate
 If there was already an Or Gate the type is not changed and only the name is changed.
 If the type of gate is different, we change the type of the gate and the name.
*/

    FtGate gate=model.CurrentGate;
    String newName=model.panel.nameCurrentGate;
    if(gate.typeObject!="Or"){ // The new gate is an Or gate, if it was a
        // different type we change the type, else we keep the current gate
        // and we just change the name.
        gate.changeTypeGate("Or",newName,"0");
    }
    else { // It is an Or gate, so the type is not changed, we just change the name
        gate.changeName(newName);}
    ModifGate(val);
    model.panel.vLevel.CheckAlignment();
}

/**
 * K is checked before the gate changes: no spaces, then from 1 to val. With val 4, K 0 resets the
 * field to 1 and K 5 clears it.
 */
void ModificationKofNGate(int val) {
/*
 This method modify the current gate to a K out of N Gate
 If there was already a KofN Gate, the type is not changed, we
   just change the name.
  If the type is different, we change the type of gate.
  Then the number of inputs and the value K are updated.
*/
    FtGate gate=model.CurrentGate;
    String newName=model.panel.nameCurrentGate;
    // first we verify the value K not to have a problem after.
    String numvalK=txtValK.getText();
    // we verify there is no space for the value of k
    boolean correct=RegalMain.checkNameWithoutSpace (numvalK);
    if(correct==false){
    RegalMain.displayMessage("The value K ("+numvalK+") contains space(s), change the value.",2);
    return;
    }
    // We verify if it is an integer value:
    try{
    int inter=0;  new Integer(inter); Integer.valueOf(numvalK);
    // we check if a result have been found
    int valK= Integer.valueOf(numvalK).intValue();
    if(valK<=0){
         RegalMain.displayMessage("The value K must be superior as 0.",2);
        txtValK.setText("1");
        return;
    }
    if(valK>val){
         RegalMain.displayMessage("The value K must be a number smaller or equal than the number of events.",2);
        txtValK.setText("");
        return;
    }
    }
    catch(Exception e){
        RegalMain.displayMessage("The value K is not an integer",2);
        return;
    };
    // if it is not the same type
    if(gate.typeObject!="KofN"){
        // K is given at the type change and again through ModifyKoutofN after the inputs are
        // added.
        gate.changeTypeGate("KofN",newName,numvalK);
    }
    else { // it is the same type of gate, we just change the name
        gate.changeName(newName);}
    //Then we change the number of inputs if necessary
     ModifGate(val);
     //Then we have to put the value of K
     gate.ModifyKoutofN(numvalK);
     //finally we have to check that every things is correct in every level
     model.panel.vLevel.CheckAlignment();
}
/**
 * N is passed as the raw text of the input-count field, which checkGateInfo has already validated.
 */
void ModificationKofNIdenticalGate(int val) {
/*
 This method modify the current gate as a K out of N Identical Gate
 If it is already a KofN Identical Gate, the name is changed.
 Then the values K and N are given to the gate.
*/
    FtGate gate=model.CurrentGate;
    String newName=model.panel.nameCurrentGate;
    // we verify the value K
    String numvalK=txtValK.getText();
    // we verify there is no space
    boolean correct=RegalMain.checkNameWithoutSpace (numvalK);
    if(correct==false){
    RegalMain.displayMessage("The value K ("+numvalK+") contains space(s), change the value.",2);
    return;
    }
    String numvalN=txtNumberEvent.getText();
    // We verify if it is an integer value:
    try{
    int inter=0;  new Integer(inter); Integer.valueOf(numvalK);
    // we check if a result have been found
    int valK= Integer.valueOf(numvalK).intValue();
    if(valK<=0){
         RegalMain.displayMessage("The value K must be superior as 0.",2);
        txtValK.setText("1");
        return;
    }
    if(valK>val){
         RegalMain.displayMessage("The value K must be a number smaller or equal than the number of events.",2);
        txtValK.setText("");
        return;
    }
    }
    catch(Exception e){
        RegalMain.displayMessage("The value K is not an integer",2);
        return;
    };
    // The cast below requires the current gate to already be an FtGateKofNIdentical.
    if(gate.typeObject=="KofN_I"){ // we found the KofNId, we just change the name
        gate.changeName(newName);}
    //Then we give the values K and N to the gate
    ((FtGateKofNIdentical)gate).ModifyKoutofN(numvalK,numvalN);
    //finally we have to check that every things is correct in every level
    model.panel.vLevel.CheckAlignment();
    }


/**
 * NAnd, NOr, NKofN and Not gates, which come only from files, keep their type: the name, the
 * inputs (a Not gate keeps its single input) and the description change.
 */
void ModificationOtherGate(int val) {
    FtGate gate=model.CurrentGate;
    gate.changeName(model.panel.nameCurrentGate);
    if(gate.typeObject=="Not")
        gate.description=txtAreaDescription.getText();
    else
        ModifGate(val);
    model.panel.vLevel.CheckAlignment();
}

/**
 * Default names are a type prefix plus the model's counter for that type, but the current gate's
 * own name is kept for its own type. A name is replaced only when it is empty or starts with
 * another type's prefix, so names typed by the user stay.
 */
void chGateType_itemStateChanged(ItemEvent e) {
/*
This method change the default name of the current gate, when we select another
 type of gate inside of the modification window. We verify that the name of the gate
 has not been changed by the user to put another name and that correspond to the text selected in the choice.
 Ex. if the name of the gate was a default And name and we change the type to Or
 we change the name of the gate to the default Or name.
*/
    String choice=(String)e.getItem();
    // get text inside of the textfield
    String currentName=txtGateName.getText();
    String empty="";
    // create the gate name associated to a type of gate.
    String nameAnd="and"+model.NumGateAnd;
    String nameOr="or"+model.NumGateOr; String nameKofN="kofn"+model.NumGateKofN;
    // I get the current gate
    FtGate gate=model.CurrentGate;
    // If the current gate is of the same type, I keep its current name.
     if(gate.typeObject=="And")
        nameAnd=gate.name;
    if(gate.typeObject=="Or")
        nameOr=gate.name;
    // Both KofN kinds share the "kofn" default name.
    if(gate.typeObject=="KofN"||gate.typeObject=="KofN_I")
        nameKofN=gate.name;
    if(gate.typeObject=="NAnd"){ }
    if(gate.typeObject=="NOr"){ }
    if(gate.typeObject=="NKofN") { }
    if(gate.typeObject=="Not"){ }
    // we verify that the default name correspond to the kind of gate.
    // and we change  the name only if the name corresponds to the new type of gate.
    // get the first letters of the current name
    // this is to verify that the default gate name is still respected or not.
    // we use this information to check if is necessary to change the name of the gate or not.
    String andTest ="";
    // substring throws for names shorter than the prefix, and the test string then stays empty.
    // For example, "or" gives andTest "" and orTest "or".
    try { andTest=currentName.substring(0,3); } catch (Exception ex) {};
    String orTest="";
    try { orTest=currentName.substring(0,2); } catch (Exception ex) {};
    String kofnTest ="";
    try { kofnTest=currentName.substring(0,4); } catch (Exception ex) {};

    // Case And gate
    if(choice=="And") {
        // we verify if the current name is respected and different as an And gate
        // then we change the name but we don't change the default name.
        if (orTest.equals("or")||kofnTest.equals("kofn") || currentName.equals(empty) )
            txtGateName.setText(nameAnd);
            // Only setText is under the if; the K field is cleared and disabled whether or not the
            // name changed.
            lbValK.setEnabled(false);
            txtValK.setText("");
            txtValK.setEnabled(false);
    }
    if(choice=="Or") {
    // we verify if the current name is respected and different as an Or gate
    // then we change the name but we don't change the default name.
        if (andTest.equals("and")||kofnTest.equals("kofn")|| currentName.equals(empty)   )
            txtGateName.setText(nameOr);
            lbValK.setEnabled(false);
            txtValK.setText("");
            txtValK.setEnabled(false);
    }
    // Both KofN choices enable the K field and keep its current text.
    if(choice=="KofN" || choice=="KofN Identical") {
          if (andTest.equals("and")||orTest.equals("or")|| currentName.equals(empty)   )
              txtGateName.setText(nameKofN);
             lbValK.setEnabled(true);
          txtValK.setEnabled(true);
    }
}
}
