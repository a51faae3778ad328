package regal.rbd;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.PopupMenu;
import java.awt.event.MouseEvent;

import regal.RegalMain;

/**
 * Classe che si occupa della gestione, creazione e disegno di un nodo associato
 * ai blocchi,agli elementi seriali o agli elementi paralleli del grafo RBD.
 *
 **/

public class RbdNode extends ShapeControl{

    //VARIABLES
    // reference name of leftStructure
    String leftStructure;
    // reference name of rightStructure
    String rightStructure;
    //name of node
    String name;
    //node coordinates
    int x1,y1;

    RbdPanel panel;

    //CONSTRUTORS
    /**
     * Costruttore del nodo quando viene aggiunto da linea.
     * @param x1 coordinata x del punto
     * @param y1 coordinata y del punto
     * @param panel pannello display
     */
    public RbdNode(int x1,int y1,String leftStruc,String rightStruc,RbdPanel panel) {
        super(5);
        this.panel=panel;
        this.x1=x1 ;this.y1=y1;
        leftStructure=leftStruc;
        rightStructure=rightStruc;

        //name
        name="node"+String.valueOf(panel.model.numNode);
        // Names are numbered from the model counter, which is advanced only here and not when a
        // node is reloaded by name.
        panel.model.numNode++;

        //shape
        this.setForeground(Color.yellow);
        this.setEdgeColor(Color.black);
        this.setBounds(x1,y1,6,6);
        this.setVisible(true);

        panel.addNode(this);
        this.addMouseListener(new RbdNode_mouseAdapter(this));
    }

    /**
     * Costruttore del nodo quando viene ricaricato il file.
     * @param nameNode nome del nodo
     * @param xNode coordinata x del punto iniziale, in alto a sinistra
     * @param yNode coordinata y del punto iniziale, in alto a sinistra
     * @param leftStructureNode nome struttura collegata a sinistra
     * @param rightStructureNode nome struttura collegata a destra
     * @param panel pannello display
     */
    public RbdNode(String nameNode,int xNode,int yNode,
                   String leftStructureNode,
                   String rightStructureNode,
                   RbdPanel panel) {
        super(5);

        name=nameNode;
        this.panel=panel;
        this.x1=xNode ;this.y1=yNode;

        // Saved files write an absent neighbour as the text "null"; it is turned back into a null
        // reference here.
        if(leftStructureNode.equals("null"))leftStructure=null;
        else leftStructure=leftStructureNode;

        if(rightStructureNode.equals("null"))rightStructure=null;
        else rightStructure=rightStructureNode;

        //shape
        this.setForeground(Color.yellow);
        this.setEdgeColor(Color.black);
        this.setBounds(x1,y1,6,6);
        this.setVisible(true);

        panel.addNode(this);
        this.addMouseListener(new RbdNode_mouseAdapter(this));
    }

    //METHODS
    public void setLocation(int x,int y){
        // Keeps x1 and y1 in step with the component, since the popup, the status message and new
        // block placement read them.
        super.setLocation(x,y);
        this.x1=x;
        this.y1=y;
    }
    public void moveNode(int x,int y){
        // The arguments are an offset; a node at (10,20) moved by (5,-5) ends at (15,15).
        int X=x1+x; int Y=y1+y;
        setLocation(X,Y);
    }

    public void remove(RbdNode node){
    }

    public void redraw() {
    }

    public void drawZoom(Graphics g) {
    }

    // CONTROLLERS

    void mouseEntered(MouseEvent e) {
        String s="Node: "+this.name+
                 "      leftStructure: "+leftStructure+
                 "      rightStructure: "+rightStructure+
                 "      x1: "+x1+
                 "      y1: "+y1;
        RegalMain.displayMessage(s,0);
    }

    void mouseExited(MouseEvent e) {
        RegalMain.displayMessage("",0);
    }

    void mouseClicked(MouseEvent e) {
        boolean left=false;

        // The model marks "no system yet" with the text "null", so the lookup only runs once a
        // system exists.
        if(!panel.model.system.equals("null")){
            RbdStructure str=panel.model.StructureFromName(panel.model.system);
            if(str.leftNode.equals(this.name)) left=true;
            else if(str.rightNode.equals(this.name));
        }

        PopupMenu pop=panel.model.RbdPOP.getRbdNamePopUpNode();
        panel.add(pop);
        // The node is 6x6, so adding 3 opens the popup at its centre.
        pop.show(panel,x1+3,y1+3);

        if(rightStructure!=null){
            RbdStructure str=(RbdStructure)panel.model.hStructure.get(this.rightStructure);
            if(str.typeStructure=="block"){
                if(str.inSystem==null){

                }
            }
            if(str.typeStructure=="parallel"){

            }
        }else{
            RbdStructure str=(RbdStructure)panel.model.hStructure.get(this.leftStructure);
            if(str.typeStructure=="block"){
                RbdBlock block_tmp=panel.BlockFromName(str.name);
                // a free block gets a new block attached on its right, both joined into a new series
                if(block_tmp.inSystem==null){
                    RbdSerie newSeries=new RbdSerie(this.panel);

                    // The new block sits to the right of the node, with its vertical centre on the
                    // node centre (y1+3 minus half the block height).
                    int x1=this.x1+RbdBlock.ConWidth+3;
                    int y1=this.y1+3-RbdBlock.height/2;
                    RbdBlock block=new RbdBlock(x1,y1,false,true,this.panel);

                    block.inSystem=newSeries.name;
                    // Only the new block is recorded for undo.
                    panel.currentUndo.addBlockUndo(block);
                    block_tmp.inSystem=newSeries.name;

                    this.rightStructure=block.name;
                    block.updateLeftNode(this.name);

                    newSeries.vStructure.addElement(str.name);
                    newSeries.vStructure.addElement(block.name);

                    // The series spans from the existing block's left node to the new block's
                    // right node.
                    newSeries.leftNode=str.leftNode;
                    newSeries.rightNode=block.rightNode;
                    // Two blocks side by side, each with a connector on both ends.
                    newSeries.width=(RbdBlock.width+2*RbdBlock.ConWidth)*2;
                    newSeries.height=RbdBlock.height;
                    newSeries.inSystem=null;

                    this.panel.model.system=newSeries.name;
                }
            }
            if(str.typeStructure=="parallel"){

            }
        }

        panel.repaint();
    }

}
