/*
 * A basic fault-tree event on the model's panel, drawn as a circle, a triangle or a square
 * depending on its type, with a vertical connector line above it and a text label below it. The
 * creation constructor picks a free name, registers the event with the panel, builds the connector
 * and then calls jbInit to set bounds, the mouse listener and the label. The loading constructor
 * restores the saved fields and calls Init1, which places the label at saved coordinates and
 * builds no connector. Renaming, moving and removing keep the panel tables, model structures,
 * parent gate and connector in step by name.
 */
package regal.fault;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.util.Vector;

import regal.RegalMain;
import regal.RegalModel;
import regal.RegalSubModel;

// Implementation de l'objet sous forme de cercle
public class FtEventBasic extends FtEvent {

    // parametres de l'evenement
    static int FtBasicHeight = 16;
    static int FtBasicWidth = 16;
    /**
     * Length of the top connector line; for an event at y1=100 the line runs from y=84 down to
     * 100.
     */
    static int heightConnector = 16;

    // creation d'un nouvel element
    public FtEventBasic(int x, int y, FtModel model) {

        // The model must be set before giveNextName runs, because that method searches the model's
        // structure table.
        this.model = model;

        // coordonnees du composant
        this.x1 = x;
        this.y1 = y;
        this.width  = FtBasicWidth;
        this.height = FtBasicHeight;

        // forme du nom de l'evenement
        name = giveNextName();

        // on incremente le nombre d'evenement de la fenetre courante
        model.NumEvent++;

        // type ==> basic
        typeEvent = "basic";
        // The event is added to the panel's event table, and remove later takes it out again
        // through removeEvent.
        model.panel.addEvent(this);

        // connecteur haut
        int xCenterCon = x1+(width/2);
        // The connector hangs from the event's horizontal centre: for x=40 and width 16 it is at
        // x=48. Only its name is kept, so moveFunc and remove find it again through
        // ConnectorFromName.
        int y1Con = (y1-heightConnector);
        int y2Con = y1;
        FtConnector con = new FtConnector(model,xCenterCon,y1Con,xCenterCon,y2Con);
        TopConnector = con.name;

        try {
            // A failure here is printed and ignored, so the event stays registered even if its
            // label or listener was not set up.
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    // trouver le premier nom d'evenement di libre
    String giveNextName() {
        // Returns the lowest "evN" that no structure of the model uses, otherwise "ev" plus the
        // structure count. With ev0 and ev2 present it gives ev1; with ev0 and ev1 it gives ev2.
        // The structures hold the events and gates of every panel, and the names of transfer
        // panels' events must stay apart from the others' as their structures are shared by name.
        int length = model.hStructure.size();

        for (int i=0 ; i < length ; i++) {
            Integer I = new Integer(i);
            String check = "ev".concat(String.valueOf(I.toString()));
            if (model.StructureFromName(check) == null) return check;
        }

        Integer I = new Integer(length);
        return "ev".concat(String.valueOf(I.toString()));

    }


    // initialisation lors d'un chargement de fichier
    public FtEventBasic(String nameEvt, String descriptionEvt,
            int xEvt,int yEvt, String topConEvt, String topGateEvt,
            String typeEvt,String nameLabelEvt,String colorEvt,
            String nameHier, int xTitleEvt, int yTitleEvt,
            int wTitleEvt, int hTitleEvt, int textWidthTitleEvt, FtModel model) {
        name = nameEvt;
        this.model = model;

        // Saved files hold the text "null" for absent values. Each such field maps it back: the
        // description becomes empty text, while the component label and the hierarchy name become
        // null.
        if (descriptionEvt.equals("null")) {
            description = "";
        }
        else {
            description = descriptionEvt;
        }

        TopConnector = topConEvt;

        // coordonnees d'objets

        x1 = xEvt;
        y1 = yEvt;

        if (nameLabelEvt.equals("null")) {
            compoLabel = null;
        }
        else {
            compoLabel = nameLabelEvt;
            // A component label marks the event as defined, in orange. For a basic event, draw
            // recomputes this colour on every paint anyway.
            colorEvent = FtEventFgDefined;
        }

        if (nameHier.equals("null")) {
            nameHierarchySubmodel = null;
        }
        else {
            nameHierarchySubmodel = nameHier;
        }

        TopGate = topGateEvt;
        // The type is taken as saved. Draw only paints the types "basic", "repeat" and
        // "hierarchy", and any other value draws nothing.
        typeEvent = typeEvt;

        width     = FtBasicWidth;
        height    = FtBasicHeight;

        model.panel.addEvent(this);

        try {
            // Init1 places the label at the saved position instead of computing it, so a label the
            // user moved is restored where it was.
            Init1(xTitleEvt,yTitleEvt);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

    }

    // initialisation que lors du chargement du fichier
    public void Init1(int xTitleEvt, int yTitleEvt) throws Exception {

        setBounds(x1,y1,width,height);
        setVisible(true);

        // Each call adds one more listener, so only one of Init1 and jbInit should run for an
        // event.
        addMouseListener(new FtEventBasic_FtEvent_mouseAdapter(this));

        // The label shows the event name; ModifyName updates it through setLabelText.
        title = new FtObjectLabel(model,this,name);
        model.panel.add(title);
        title.setVisible(true);
        title.setLocation(xTitleEvt,yTitleEvt);
    }

    // initialisation lors de la creation dynamique
    public void jbInit() throws Exception {

        setBounds(x1,y1,width,height);
        addMouseListener(new FtEventBasic_FtEvent_mouseAdapter(this));

        title = new FtObjectLabel(model,this,name);
        model.panel.add(title);
        title.setVisible(true);

        // This runs only after the label has been created and added, because it reads the label's
        // bounds.
        repositionLabel();

    }

    // reactualiser la position de l'objet label
    public void repositionLabel() {

        Rectangle labelBounds = title.getBounds();
        Rectangle myBounds = this.getBounds();

        // The label is centred under the event with a 4-pixel shift. For an event at x=40 with
        // width 16 and a label 30 wide, labelX = 40+8-15+4 = 37, and labelY is the event's y plus
        // 16.
        int labelX = (myBounds.x) + myBounds.width/2 - labelBounds.width/2 + 4;
        int labelY = (myBounds.y) + myBounds.height;

        title.setLocation(labelX, labelY);
    }

    public void draw(Graphics g) {

        // The colour is worked out again from compoLabel on every paint: white when no component
        // is linked, orange once one is.
        if (typeEvent.equals("basic")) {
            if (compoLabel==null) colorEvent = FtEventFgNotDefined;
            else colorEvent = FtEventFgDefined;

            g.setColor(colorEvent);
            g.fillOval(x1,y1,width,height);
            g.setColor(Color.black);   // bord de basicEvent en noir
            g.drawOval(x1,y1,width,height);
        }

        if (typeEvent.equals("repeat")) {
            colorEvent = FtEventFgDefined;

            // The triangle points down, with its top edge at y1 and its apex at the bottom. At
            // x1=40 and y1=100 its corners are (40,100), (58,100) and (49,116), two pixels wider
            // than the event's 16-pixel bounds.
            int X[] = new int[3];
            X[0] = x1;
            X[1] = x1+18;
            X[2] = x1+9;
            int Y[] = new int[3];
            Y[0] = y1;
            Y[1] = y1;
            Y[2] = y1+16;

            Polygon p = new Polygon(X,Y,3);

            g.setColor(colorEvent);
            g.fillPolygon(p);
            g.setColor(Color.black);
            g.drawPolygon(p);
        }

        if (typeEvent.equals("hierarchy")) {
            // This needs an entry for nameCompoHier whose first element is a type string. "basic"
            // draws a red square, and any other type draws the red triangle.
            Vector v = (Vector)model.hNameCompoHier.get(nameCompoHier);

            String type = (String)v.elementAt(0);

            if (type.equals("basic")) {

                g.setColor(FtEventHierarchy);
                g.fillRect(x1,y1,width,height);
                g.setColor(Color.black);
                g.drawRect(x1,y1,width,height);
            }
            else {

                colorEvent = FtEventHierarchy;

                int X[] = new int[3];               
                X[0] = x1;
                X[1] = x1+18;
                X[2] = x1+9;                
                int Y[] = new int[3];
                Y[0] = y1;
                Y[1] = y1;
                Y[2] = y1+16;

                Polygon p = new Polygon(X,Y,3);

                g.setColor(colorEvent);
                g.fillPolygon(p);
                g.setColor(Color.black);
                g.drawPolygon(p);
            }
        }
    }

    void checkRepeat() {
    }

    void ModifyName(String newName) {

        // TopGate must name a gate whose child list holds the current name, because its index is
        // replaced in place.
        FtGate gateTop = model.panel.GateFromName(TopGate);

        int indice = gateTop.vChildren.indexOf(name);
        gateTop.vChildren.setElementAt(newName,indice);

        // modifier la hashtable des event
        model.panel.changeNameEvent(this,newName);

        // modifier multilist ds le Model et reajuster l'arbre hiarchique
        // ds le model
        FtStructure struc = model.StructureFromName(name);

        // The structure is looked up under the old name before anything changes.
        // changeNameStructure gets it while it still carries that old name, and only then is the
        // name field set.
        model.changeNameStructure(struc,newName);
        struc.name = newName;       

        // The old name is kept because the field is overwritten next, and the level table needs
        // both names to rename its entry.
        String oldName = name;

        // modifier le nom et le label de l'objet evenement
        name = newName;
        title.setLabelText(newName);

        // reporter le nouveau nom de l'evenement dans les niveaux
        model.panel.vLevel.changeEventToEvent(oldName, newName);

        
        model.panel.vLevel.printLevel();
    }

    // methode utilisee si 1 evenement a la hierarchie change
    // ne peut pas ajouter un composant hierarchy a un basic event
    void ModifyHierarchy(boolean chkHierarchy) {
    }

    /**
     * Moves are relative: x1=40 with x=5 gives 45. The connector moves by the same amount so it
     * stays attached, and the overridden setLocation also moves the label.
     */
    public void moveFunc(int x, int y) {

        x1=x1+x;
        y1=y1+y;
        setLocation(x1,y1);

        FtConnector con = model.panel.ConnectorFromName(TopConnector);
        con.moveFunc(x,y);
    }

    /**
     * This moves only the component bounds and the label. The x1 and y1 fields that draw uses, and
     * the connector, are not changed.
     */
    public void moveLocation(int x,int y) {
        setLocation(x,y);
    }

    public void setLocation(int x,int y) {

        // The superclass call comes first so that newPositionTitle reads the new bounds.
        super.setLocation(x,y);

        newPositionTitle();

    }

    // new position of the title
    void newPositionTitle() {
        Rectangle labelBounds = title.getBounds();
        Rectangle myBounds = this.getBounds();

        // These offsets (+2 and -2) differ from repositionLabel's (+4 and 0). An event at x=45 and
        // y=100 with a 30-wide label puts the label at (40, 114).
        int labelX = (myBounds.x) + myBounds.width/2 - labelBounds.width/2 + 2;
        int labelY = (myBounds.y) + myBounds.height - 2;

        title.setLocation(labelX, labelY);

    }

    // removes the event and efface also things relatives
    public void remove() {

        // efface l'evenement dans multilist
        try {
            // A failure here is printed and the rest of the cleanup still runs, so the panel
            // entries, connector and label are removed either way.
            model.removeStructure(name);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        // efface l'evenement dans la hashtable
        model.panel.removeEvent(this);

        // a component no longer lists the removed event, so it is not written out for it
        FtComponent compo = model.ComponentFromName(compoLabel);
        if (compo != null) compo.removeEvent(this);

        // efface le connecteur
        model.panel.removeConnector(TopConnector);

        // efface le titre
        model.panel.remove(title);

        // efface l'evenement dans le panel
        model.panel.repaint();

    }

    // when event pass over the mouse cursor
    void FtEvent_mouseEntered(MouseEvent e) {

        // The hover highlight is drawn straight onto the panel's graphics as two green rectangles,
        // and is not stored anywhere. The repaint in FtEvent_mouseExited wipes it out.
        Graphics g=model.panel.getGraphics();

        Color greenDef = new Color(57,194,46);

        g.setColor(greenDef);
        g.drawRect(x1-1,y1-1,width+4,height+2);
        g.drawRect(x1-2,y1-2,width+6,height+4);

        g.dispose();

        String s=null;

        // The status text comes in three forms: with the called submodel for hierarchical events,
        // with the parent gate when no component is linked, and otherwise with the component's
        // distribution and its values.
        if (nameHierarchySubmodel==null) {
            if (compoLabel==null) {
                s=String.valueOf(new StringBuffer("Name: ").append(name).append("    Type: ").append(typeEvent).append("    Gate parent: ").append(TopGate));
            }
            else {

                String input=null;
                String value=null;             
                
                FtComponent compo = model.ComponentFromName(compoLabel);
                // The distribution number decides the label and how many of Val0 to Val2 are
                // shown; case 5 shows "Val0, Val1, Val2". A number outside 0 to 15, such as the
                // default -1, leaves input and value null, and StringBuffer appends them as the
                // text "null".
                int Dist = compo.Distribution;

                switch (Dist) {

                    case 0:  {
                        input = "Failure Rate";
                        value= compo.Val0;
                        break;
                    }
                    case 1:  {
                        input = "Probability of Failure";
                        value= compo.Val0;
                        break;
                    }

                    case 2:  {
                        input = "Weibull Failure dist.";
                        value= String.valueOf(new StringBuffer(String.valueOf(compo.Val0)).append(", ").append(compo.Val1));
                        break;
                    }

                    case 3:  {
                        input = "Erlang dist.";
                        value= String.valueOf(new StringBuffer(String.valueOf(compo.Val0)).append(", ").append(compo.Val1));
                        break;
                    }

                    case 4:  {
                        input = "Hypoexponential dist.";
                        value= String.valueOf(new StringBuffer(String.valueOf(compo.Val0)).append(", ").append(compo.Val1));
                        break;
                    }
                    case 5:  {
                        input = "Hyperexponential dist.";
                        value= String.valueOf(new StringBuffer(String.valueOf(compo.Val0)).append(", ").append(compo.Val1).append(", ").append(compo.Val2));
                        break;
                    }
                    case 6:  {
                        input = "Mixture dist.";
                        value= String.valueOf(new StringBuffer(String.valueOf(compo.Val0)).append(", ").append(compo.Val1).append(", ").append(compo.Val2));
                        break;
                    }
                    case 7: {
                        input = "Defective dist.";
                        value= compo.Val0;
                        break;
                    }
                    case 8: {
                        input = "Instantaneous component unavailability";
                        value= String.valueOf(new StringBuffer(String.valueOf(compo.Val0)).append(", ").append(compo.Val1));
                        break;
                    }
                    case 9: {
                        input = "Steady-state component unavailability";
                        value= String.valueOf(new StringBuffer(String.valueOf(compo.Val0)).append(", ").append(compo.Val1));
                        break;
                    }
                    case 10: {
                        input = "Oneshot dist.";
                        value= compo.Val0;
                        break;
                    }
                    case 11: {
                        input = "ActiveE";
                        value= compo.Val0;
                        break;
                    }
                    case 12: {
                        input = "ActiveU";
                        value= String.valueOf(new StringBuffer(String.valueOf(compo.Val0)).append(", ").append(compo.Val1));
                        break;
                    }
                    case 13: {
                        input = "StandyE";
                        value= String.valueOf(new StringBuffer(String.valueOf(compo.Val0)).append(", ").append(compo.Val1));
                        break;

                    }

                    case 14: {
                        input = "StandyU";
                        value= String.valueOf(new StringBuffer(String.valueOf(compo.Val0)).append(", ").append(compo.Val1).append(", ").append(compo.Val2));
                        break;
                    }
                    case 15: {
                        input = "Binomial dist.";
                        value= String.valueOf(new StringBuffer(String.valueOf(compo.Val0)).append(", ").append(compo.Val1).append(", ").append(compo.Val2));
                        break;
                    }
                }

                // With a component linked, the Type field shows the component's name, not
                // typeEvent.
                s=String.valueOf(new StringBuffer("Name: ").append(name).append("   Type: ").append(compo.name).append("   ").append(input).append(" : ").append(value));
            }
        }
        else {
            s=String.valueOf(new StringBuffer("Name: ").append(name).append("    Type: ").append(typeEvent).append("    Model called: ").append(nameHierarchySubmodel).append("    Gate parent: ").append(TopGate));

        }
        RegalMain.displayMessage(s,0);

        // When the identify option is on, the first hover creates the comment window and stores it
        // in the model. Later hovers reuse that window and point it at the hovered event.
        if (model.FtPOP.popFtIdentify.getState()) {
            if (!model.identifyWindowsEvent) {

                FtIdentifyCommentFrame frame = new FtIdentifyCommentFrame(this,model);

                frame.txtDescription.setText(description);

                frame.setTitle(name);

                frame.validate();

                Point p = ((java.awt.Component)RegalMain.currentModelFrame).getLocation();
                ScrollPane sp = RegalMain.currentModelFrame.getSubmodelScrollBar(model.name);

                int x=sp.getScrollPosition().x;
                int y=sp.getScrollPosition().y;

                int listWidth= ((java.awt.Component)RegalMain.currentModelFrame.smListPanel).getSize().width;

                // The window is placed next to the event on screen. Frame x 100, x1 40, list panel
                // width 150 and scroll 0 give X = 100+40+150-0+20 = 310.
                int X = p.x+x1+listWidth-x+20;
                int Y = p.y+y1+height-y+34;

                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

                // Overflow is pulled back inside the screen: Y=700 with a window 200 high on an
                // 800-pixel screen becomes Y=600. Only the right and bottom edges are checked.
                if ((Y + frame.getSize().height) > screenSize.height)
                    Y= Y - ((Y + frame.getSize().height) - screenSize.height);

                if ((X + frame.getSize().width) > screenSize.width)
                    X= X - ((X + frame.getSize().width) - screenSize.width);

                frame.setLocation(X, Y);
                frame.setVisible(true);
                frame.show();

                model.identifyFrameEvent = frame;                
                // The flag sends every later hover to the reuse branch below.
                model.identifyWindowsEvent = true;
            }
            else {            
                FtIdentifyCommentFrame frame = model.identifyFrameEvent;

                // The text typed for the previous event is saved into that event's description
                // before the window switches to this one, so edits are not lost.
                frame.event.description = frame.txtDescription.getText();

                frame.event = this;

                frame.txtDescription.setText(description);

                frame.setTitle(name);

                frame.validate();

                Point p = ((java.awt.Component)RegalMain.currentModelFrame).getLocation();
                ScrollPane sp = RegalMain.currentModelFrame.getSubmodelScrollBar(model.name);

                int x=sp.getScrollPosition().x;
                int y=sp.getScrollPosition().y;

                int listWidth= ((java.awt.Component)RegalMain.currentModelFrame.smListPanel).getSize().width;

                int X = p.x+x1+listWidth-x+20;
                int Y = p.y+y1+height-y+34;

                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

                if ((Y + frame.getSize().height) > screenSize.height)
                    Y= Y - ((Y + frame.getSize().height) - screenSize.height);

                if ((X + frame.getSize().width) > screenSize.width)
                    X= X - ((X + frame.getSize().width) - screenSize.width);

                frame.setLocation(X, Y);
            }
        }
    }

    void FtEvent_mouseExited(MouseEvent e) {
        String sInitial="";
        RegalMain.displayMessage(sInitial,0);

        // The repainted area reaches 10 pixels around the event, which covers the highlight
        // rectangles drawn 1 to 2 pixels outside it.
        model.panel.repaint(x1-10,y1-10,width+20,height+20);

    }
    void FtEvent_mouseClicked(MouseEvent e) {

        // The clicked event is recorded on every click, including the popup-menu click.
        model.CurrentEvent=this;

        // In AWT a right-button click sets the meta flag, so that click opens the popup. Any other
        // click is a control-click or a tool action.
        if (!e.isMetaDown()) {
            // switch to subtree with ctrl+click if submodel define
            if (e.isControlDown()) {

                if (nameHierarchySubmodel!=null) {
                    RegalModel curModel = RegalMain.currentModel;

                    // The submodel is found by its stored name, made current in the model and
                    // shown in the model's frame.
                    RegalSubModel sm = (RegalSubModel)curModel.hSubmodels.get(nameHierarchySubmodel);

                    curModel.setCurrentSubModel(sm);
                    curModel.frame.showSubModel(nameHierarchySubmodel);

                }
                // This returns even when no submodel is set, so a control-click never starts the
                // current tool action.
                return;
            }

            // The three action checks are separate ifs, and each compares the name of the tool
            // that is currently selected.
            if (RegalMain.currentAction=="Add Gate") {
                model.eventClicked = true;
                model.FtPOP.AddGate();
            }

            if (RegalMain.currentAction=="Hierarchy") {
                model.FtPOP.popFtHierarchie();
            }

            if (RegalMain.currentAction=="Delete") {
                model.FtPOP.CutEvent();
            }
        }
        else {

            // The popup opens at the event's centre; x1=40 with width 16 gives X=48.
            int X=((width)/2)+x1;
            int Y=((height)/2)+y1;

            PopupMenu pop = model.FtPOP.getFtNamePopUpEvent();

            // Copy is enabled only when a component is linked to the event.
            if (compoLabel==null) model.FtPOP.popFtCopy.setEnabled(false);
            else model.FtPOP.popFtCopy.setEnabled(true);           

            // The popup is added to the panel before it is shown, because an AWT PopupMenu is
            // shown relative to its parent component.
            model.panel.add(pop);
            pop.show(model.panel,X,Y);
        }
    }
}
