/*
 * Holds and draws one reliability block diagram as an AWT panel whose children are its blocks,
 * bridge blocks, connectors and nodes. Each kind of element is registered by name in a hash table,
 * and most are also kept in a vector whose order drives drawing and iteration. For blocks, bridge
 * blocks, connectors and nodes, the add and remove methods also add or remove the panel child.
 * Painting draws connectors, then the children, then k-of-n markers for parallel structures read
 * from the model's structure table. Block titles switch between names and distribution summaries,
 * and a right press opens the model's popup menu.
 */
package regal.rbd;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import regal.RegalMain;
import regal.RegalPanel;

/**
 * that class represent the diagram
 *
 */
public class RbdPanel  extends RegalPanel{
    /**
     * Owning model, read by paint, mouseClicked, PanelResize and checkSize; the no-argument
     * constructor leaves it null, so it must be set before those run.
     */
    RbdModel model;
    String name;
    /**
     * the vector of blocks
     */
    public Vector vBlock= new Vector();

    /**
     * the hash table of blocks
     */
    Hashtable hBlock= new Hashtable();
    
    /**
     * the vector of bridges
     */
    Vector vBridge= new Vector();
    
    /**
     * the hash table of bridges
     */
    Hashtable hBridge= new Hashtable();
    
    /**
     * the vector of bridge blocks
     */
    public Vector vBridgeBlock= new Vector();

    /**
     * the hash table of bridge blocks
     */
    Hashtable hBridgeBlock= new Hashtable();
    
    /**
     * the vector connectors
     */
    Vector vConnector= new Vector();
    
    /**
     * the hash table containing the connectors
     */
    Hashtable hConnector= new Hashtable();
        
    /**
     * the hash table of nodes
     */
    Hashtable hNode= new Hashtable();
    
    /**
     * the hash table containing the rbd component
     */
    public Hashtable hComponent= new Hashtable();
    
    /**
     * initial display value in blocks
     */
    String displayBlock="block";
    /**
     * current undo
     */
    public RbdUndo currentUndo;

    /**
     * The mouse listener is attached first. A failure in jbInit is only printed, so construction
     * still completes. The undo object is created last, after the listener, colour and font are in
     * place.
     */
    public RbdPanel(RbdModel inModel, String inName) {
        model=inModel;
        name=inName;
        tyInit();
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        currentUndo=new RbdUndo(this);
    }

    /**
     * Same setup as the two-argument constructor, but model and name stay null.
     */
    public RbdPanel() {
        tyInit();
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        currentUndo=new RbdUndo(this);
    }

    void tyInit()
    {
        addMouseListener(new PanelMouseAdapter(this));
    }

    public void jbInit()
        throws Exception
    {
        // The font is read from RegalMain.font once here, so a later reassignment of that field
        // does not reach this panel unless jbInit runs again.
        setBackground(new Color(255,236,204));
        Font font=RegalMain.font;
        setFont(font);
    }

    /**
     * Affiches les valeurs dans les blocks ou le
     * leur names. (La valeur contient la distribution
     * et ses values).
     */
    void displayBlockComponent()
    {
        // The mode is chosen by displayBlock. "name" shows the linked component name, falling back
        // to the hierarchy submodel name and then to an empty title. "value" shows a distribution
        // summary. Any other value shows the block's own name.
        if(displayBlock.equals("name"))
        {
            int i=vBlock.size();
            for(int j=0;j<i;j++)
            {
                RbdBlock block=(RbdBlock)vBlock.elementAt(j);
                if(block.nameCompo!=null)
                {
                    block.title.setLabelText(block.nameCompo);
                }
                else if(block.nameHierarchySubmodel!=null &&
                        !block.nameHierarchySubmodel.equals("") &&
                        block.nameHierarchySubmodel!="")
                    block.title.setLabelText(block.nameHierarchySubmodel);
                else
                    block.title.setLabelText("");
                // titleValueCompo records whether the title holds a value summary, so it is
                // cleared in name and default modes and set only in value mode.
                block.title.titleValueCompo=false;
            }
        }
        else if(displayBlock.equals("value"))
        {
            int i=vBlock.size();
            for(int j=0;j<i;j++)
            {
                RbdBlock block=(RbdBlock)vBlock.elementAt(j);
                // In value mode, blocks with no linked component keep whatever title they had
                // before.
                if(block.nameCompo!=null)
                {
                    // The summary comes from the component found by name and is passed through
                    // RegalMain.checkStringDisplay before display.
                    RbdComponent compo=ComponentFromName(block.nameCompo);
                    String des=descriptionVal(compo);
                    block.title.setLabelText(RegalMain.checkStringDisplay(des));
                    block.title.titleValueCompo=true;
                }
            }
        }
        else
        {
            int i=vBlock.size();
            for(int j=0;j<i;j++)
            {
                RbdBlock block=(RbdBlock)vBlock.elementAt(j);
                block.title.setLabelText(block.name);
                block.title.titleValueCompo=false;
            }
        }

    }

    /**
     * Builds a short label from the component's distribution description and its parameters Val0
     * to Val2. For example, the Weibull branch with Val0 2 and Val1 0.5 returns "Weib(2,0.5)".
     * Descriptions not listed give an empty string.
     */
    String descriptionVal(RbdComponent compo)
    {
        String dist=compo.stringDistribution();

        // The hyperexponential label writes its second weight as the text "1-" followed by Val2,
        // not as a computed number: Val2 0.3 gives a label ending ",0.3, 1-0.3)".
        if(dist=="Failure Rate")
            return "Exp("+compo.Val0+")";
        else if(dist=="Probability of Failure")
            return "Prob("+compo.Val0+")";
        else if(dist=="Weibull Failure Distribution")
            return "Weib("+compo.Val0+","+compo.Val1+")";
        else if(dist=="Erlang distribution")
            return "Erl("+compo.Val0+","+compo.Val1+")";
        else if(dist=="Hypoexponential distribution")
            return "Hypo("+compo.Val0+","+compo.Val1+")";
        else if(dist=="Hyperexponential distribution")
            return "Hyper("+compo.Val0+","+compo.Val1+
                                     ","+compo.Val2+", 1-"+ compo.Val2+")";
        else if(dist=="Mixture distribution")
            return "Mixt("+compo.Val0+","+compo.Val1+","+compo.Val2+")";
        else if(dist=="Instantaneous component unavailability")
            return "IU("+compo.Val0+","+compo.Val1+")";
        else if(dist=="Steady-state component unavailability")
            return "SSU("+compo.Val0+","+compo.Val1+")";
        else if(dist=="Defective distribution")
            return "Def("+compo.Val0+","+compo.Val1+")";
        else if(dist=="Oneshot distribution")
            return "1Shot("+compo.Val0+")";
        else if(dist=="ActiveE (2 components in parallel, both active)")
            return "ActE("+compo.Val0+")";
        else if(dist=="ActiveU (2 components in parallel, both active)")
            return "ActU("+compo.Val0+","+compo.Val1+")";
        else if(dist=="StandyE (one in standby, sensing switch)")
            return "StbE("+compo.Val0+","+compo.Val1+")";
        else if(dist=="StandyU (one in standby, sensing switch)")
            return "StbU("+compo.Val0+","+compo.Val1+","+compo.Val2+")";
        else if(dist=="Binomial distribution")
            return "Bin("+compo.Val0+","+compo.Val1+","+compo.Val2+")";
        else return "";
    }
    /**
     * Returns the bounding box of the child components, widened by 5 pixels on every side, as four
     * Integers in the order xMax, yMax, xMin, yMin.
     */
    public java.util.Vector imageSize()
    {
        int numCompo= getComponentCount();
        int xMax=0;
        int yMax=0;
        // Large start values let the first counted component set the minimum; with no counted
        // children the result is 5, 5, 999995, 999995.
        int xMin=1000000;
        int yMin=1000000;
        
        for(int i=0;i<numCompo;i++)
        {
            Component cp= getComponent(i);
            String nameCp=cp.getName();
            // Only components with both width and height zero are skipped; one sized 0 by 10 still
            // counts.
            if(cp.getHeight()==0 && cp.getWidth()==0) continue;
            Point p1=cp.getLocation();
            Dimension d= cp.getSize();
            if(p1.x<xMin) xMin=p1.x;
            if(p1.y<yMin) yMin=p1.y;
            if(p1.x+d.width>xMax) xMax=p1.x+d.width;
            if(p1.y+d.height>yMax) yMax=p1.y+d.height;
            
        }
        
        // Example: a single block at (20,30) sized 40 by 10 gives xMax 65, yMax 45, xMin 15, yMin
        // 25.
        xMax+=5;
        yMax+=5;
        xMin-=5;
        yMin-=5;
        java.util.Vector v=new java.util.Vector();
        v.addElement(new Integer(xMax));
        v.addElement(new Integer(yMax));
        v.addElement(new Integer(xMin));
        v.addElement(new Integer(yMin));
        
        return v;
        
    }
    
    /**
     * Only grows the panel, never shrinks it. The width test keeps a 100-pixel margin but the
     * height test has none, and either one triggers a resize of both dimensions to at least the
     * structure size plus 300. Example: an 800 by 400 structure on a 700 by 600 panel trips the
     * width test (900 > 700) and becomes 1100 by 700.
     */
    void PanelResize(int StructureWidth,int StructureHeight)
    {
        String mainStructString= model.system;
        RbdStructure mainStruct= model.StructureFromName(mainStructString);
        
        Dimension d= getSize();
        int PanelCurrentHeight=d.height;
        int PanelCurrentWidth=d.width;
        if (StructureWidth+100>PanelCurrentWidth || StructureHeight>PanelCurrentHeight)
        {
            
            int x=Math.max(StructureWidth+300,PanelCurrentWidth);
            int y=Math.max(StructureHeight+300,PanelCurrentHeight);
            // After setSize and doLayout, the current model's frame is hidden and shown again so
            // the enlarged panel is displayed.
            setSize(x,y);
            doLayout();
                ((Component)RegalMain.currentModel.frame).setVisible(false);
                ((Component)RegalMain.currentModel.frame).setVisible(true);
        }
    }
    
    /**
     * Connectors are drawn first so the blocks and nodes painted by paintComponents sit on top of
     * them. The k-of-n markers come last so they stay visible over the children.
     */
    public void paint(Graphics g)
    {
        int i=vConnector.size();
        for(int j=0;j<i;j++)
        {
            RbdConnector con=(RbdConnector)vConnector.elementAt(j);
            con.draw(g);
        }
        paintComponents(g);
        Enumeration keys= model.hStructure.keys();
        while (keys.hasMoreElements()) 
        {
            RbdStructure structure=(RbdStructure)model.hStructure.get(keys.nextElement());
            String nameStructure=structure.name;
            String typeStructure= structure.typeStructure;
            if(typeStructure.equals("parallel"))
            {
            
                // Markers appear only for parallel structures whose valN is not "1": an 8-pixel
                // blue circle 9 pixels right of the left node, and another 11 pixels left of the
                // right node.
                if(!((RbdParallel)structure).valN.equals("1"))
                {
                RbdNode lfNode= NodeFromName(structure.leftNode);
            
            int x1=lfNode.x1+9;
            int y1=lfNode.y1-1;
            
            g.setColor(Color.blue);
            g.fillOval(x1,y1, 8,8);
            g.setColor(Color.white);
            g.drawOval(x1,y1, 8,8);
            
            RbdNode rgNode=NodeFromName(structure.rightNode);
            
            x1=rgNode.x1 -11;
            y1=rgNode.y1 -1;
            
            g.setColor(Color.blue);
            g.fillOval(x1,y1, 8,8);
            g.setColor(Color.white);
            g.drawOval(x1,y1, 8,8);
            
            g.setColor(Color.blue);
            
            Font ft= g.getFont();
            g.setFont(new Font("Arial",Font.PLAIN,9));
            g.setFont(new Font("TimesRoman",Font.PLAIN,12));
            
            // The label pairs valK with the number of branches in vStructure, not with valN; valK
            // "2" with three branches shows "2|3" just above the right circle.
            int size=structure.vStructure.size();
            String strDisplay=((RbdParallel)structure).valK+"|"+size;

            g.drawString(strDisplay,x1+7,y1-4);
            // Restores the caller's font so later drawing is unaffected.
            g.setFont(ft);
                }
            }
            
        }
        
    }
    /**
     * Printing path: draws connectors, then has each block and bridge block print itself instead
     * of calling paintComponents. Nodes and the k-of-n markers are not drawn here.
     */
    public void printMethod(Graphics g){
        
        int i=vConnector.size();
        for(int j=0;j<i;j++){
            RbdConnector con=(RbdConnector)vConnector.elementAt(j);
            con.draw(g);
        }
        i=vBlock.size();
        for(int j=0;j<i;j++){
            RbdBlock bl=(RbdBlock)vBlock.elementAt(j);
            bl.printBlock(g);
        }
        i=vBridgeBlock.size();
        for(int j=0;j<i;j++){
            RbdBridgeBlock bl=(RbdBridgeBlock)vBridgeBlock.elementAt(j);
            bl.printBlock(g);
        }
        
    }
    
    /**
     * Components are model data, not panel children; they are only stored by name, and a second
     * one with the same name replaces the first.
     */
    public void addComponent(RbdComponent compo)
    {
        hComponent.put(compo.name,compo);
    }
    public void removeComponent(RbdComponent compo)
    {
        hComponent.remove(compo.name);
    }
    public void removeComponent(String name)
    {
        // Hashtable throws on a null key, and the catch turns that into a no-op.
        try{
        hComponent.remove(name);
        }catch(Exception e){}
    }
    public RbdComponent ComponentFromName(String name)
    {
        return (RbdComponent)hComponent.get(name);
        
    }
     public void removeAllComponent()
    {
        hComponent.clear();
    }
    /**
     * A duplicate block name replaces the hash entry but leaves both blocks in vBlock and on the
     * panel.
     */
    public void addBlock(RbdBlock block){
        hBlock.put(block.name,block);
        vBlock.addElement(block);
        add(block);
    }
    
    /**
     * The hash entry is found by name, so it is removed only if the block's name is unchanged
     * since addBlock.
     */
    public void removeBlock(RbdBlock block){
        this.remove(block);
        vBlock.removeElement(block);
        hBlock.remove(block.name);
    }
    
    public RbdBlock BlockFromName(String name){
        return (RbdBlock)hBlock.get(name);
    }
    
    /**
     * Same three-way registration as addBlock; vBridgeBlock is what printMethod walks.
     */
    public void addBridgeBlock(RbdBridgeBlock block){
        hBridgeBlock.put(block.name,block);
        vBridgeBlock.addElement(block);
        add(block);
    }
    
    public void removeBridgeBlock(RbdBridgeBlock block){
        this.remove(block);
        vBridgeBlock.removeElement(block);
        hBridgeBlock.remove(block.name);
    }
    
    public RbdBridgeBlock BridgeBlockFromName(String name){
        return (RbdBridgeBlock)hBridgeBlock.get(name);
    }
    
    /**
     * Bridges are tracked in the vector and hash table only and are not added as panel children.
     */
    public void addBridge(RbdBridge br){
        vBridge.addElement(br);
        hBridge.put(br.name,br);
    }
    
    public void removeBridge(RbdBridge br){
        vBridge.removeElement(br);
        hBridge.remove(br.name);
    }
    
    public void removeBridge(String name){
        RbdBridge br=(RbdBridge)hBridge.get(name);
        removeBridge(br);
    }
    
     public RbdBridge BridgeFromName(String name){
        return (RbdBridge)hBridge.get(name);
    }
    
    /**
     * The order of vConnector is the drawing order in paint and printMethod, so later connectors
     * draw over earlier ones.
     */
    public void addConnector(RbdConnector con){
        vConnector.addElement(con);
        this.add(con);
        hConnector.put(con.name,con);
    }
    
    public void removeConnector(RbdConnector con){
        this.remove(con);
        vConnector.removeElement(con);
        hConnector.remove(con.name);
    }
    
    public void removeConnector(String name){
        RbdConnector con=(RbdConnector)hConnector.get(name);
        removeConnector(con);
    }
    
    public RbdConnector ConnFromName(String name){
        return (RbdConnector)hConnector.get(name);
    }
    
    /**
     * Nodes become children and are kept by name only, with no vector, so paintComponents draws
     * them but printMethod does not.
     */
    public void addNode(RbdNode node){
        this.add(node);
        hNode.put(node.name,node);
    }
    
    public void removeNode(String node){
        RbdNode Node=NodeFromName(node);
        removeNode(Node);
    }
    public void removeNode(RbdNode node){
        this.remove(node);
        hNode.remove(node.name);
    }
    
    /**
     * Returns null for an unknown name; paint and mouseClicked use it for a structure's left and
     * right nodes.
     */
    public RbdNode NodeFromName(String name){
         return (RbdNode)hNode.get(name);
    }
    
    /**
     * walks up the chain of enclosing structures
     */
    void checkSize(String inSystemStruc)
    {
        // The recursion ends at a structure whose inSystem is null.
        if(inSystemStruc==null)
            return;
        RbdStructure struct=model.StructureFromName(inSystemStruc);
        String inStruct=struct.inSystem;
        checkSize(inStruct);
    }
    
       /**
        * Hit-tests a click against the parallel-structure decorations drawn by paint and reports
        * matches on standard error.
        */
       public void mouseClicked(MouseEvent e)
    {
        System.err.println("event x, y: "+e.getX()+" < "+e.getY());
        
        int X= e.getX();
        int Y= e.getY();
        Enumeration keys= model.hStructure.keys();
        while (keys.hasMoreElements()) 
        {
            RbdStructure structure=(RbdStructure)model.hStructure.get(keys.nextElement());
            String nameStructure=structure.name;
            String typeStructure=structure.typeStructure;
            if(typeStructure.equals("parallel"))
            {
                if(!((RbdParallel)structure).valN.equals("1"))
                {
                RbdNode rgNode= NodeFromName(structure.rightNode);
                
                // These offsets reproduce the label position from paint (right node minus 11, then
                // plus 7 in x and minus 4 in y), so the box spans the k|n text above its baseline.
                int x1=rgNode.x1 -11 +7;
                int y1=rgNode.y1 -1 -4;
                System.err.println("TEXT KOFN value x1: "+x1+"  y1: "+y1);
                if(x1-1<X && X<x1+15 && y1-11<Y && Y<y1+1)
                {
                    System.err.println("TEXT KOFN");
                }
                }
                // This second test runs for every parallel structure, whatever its valN, and
                // checks a box around the right circle, from 14 pixels left of the node up to the
                // node itself in x.
                RbdNode rgNode= NodeFromName(structure.rightNode);
                
                int x1=rgNode.x1 -12;
                int y1=rgNode.y1 -2;
                int x2=x1 +10;
                int y2=y1 +10;
                if(x1-2<X && X<x2+2 && y1-2<Y && Y<y2+2)
                {
                    System.err.println("TRUE EVENT");
                }
                
            }
            
        }
        
    }
    /**
     * Only a right press acts: the model's shared popup menu is first attached to this panel, as
     * AWT requires before show, and then opened at the press point.
     */
    void this_mousePressed(MouseEvent e)
    {
        int x=e.getX();
        int y=e.getY();
        // BUTTON3_MASK is the right mouse button.
        if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0)
        {
            PopupMenu pop=model.RbdPOP.popupRbdPanel;
            add(pop);
            pop.show(this,x,y);
            return;
        }

    }
    
    
}
