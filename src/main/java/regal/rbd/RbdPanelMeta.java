/*
 * Shows the reliability block diagram model of an RbdPanel as an icon tree. When a tree item is
 * selected, it loads that item's block and component settings into the shared RbdParam editor. The
 * constructor lays out the tree and, if a panel is given, fillUpTree builds it from panel.model:
 * the system structure becomes the root, and fillUpTreeComponent recurses through series and
 * parallel substructures. Bridge structures get five bridge blocks as leaves, and each block
 * leaf's Pair is also stored in param.pairsKeptFoorTree under its name. Selection handling finds
 * an item's kind by comparing its Pair image with the static icon fields by reference, so the
 * icons used to build and to read the tree must be the same objects.
 */
package regal.rbd;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.TreeControl;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.model.BasicTreeContainer;
import com.borland.jbcl.model.BasicViewManager;
import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.model.GraphSelection;
import com.borland.jbcl.model.GraphSelectionEvent;
import com.borland.jbcl.util.Pair;
import com.borland.jbcl.view.CompositeItemPainter;
import com.borland.jbcl.view.ImageItemPainter;
import com.borland.jbcl.view.SelectableTextItemPainter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.text.Collator;

public class RbdPanelMeta extends BevelPanel
{
	/**
	 * Source of the model, blocks, bridge blocks and components, all looked up by name; when it is
	 * null the tree keeps only the placeholder root.
	 */
	RbdPanel  panel;
	/**
	 * Shared editor: every selection writes its name choice, component choice and value fields,
	 * and block leaves are recorded in its pairsKeptFoorTree map.
	 */
	RbdParam  param;
	GroupBox groupBox1 = new GroupBox();
	TreeControl tree = new TreeControl();
	BasicTreeContainer basicTreeContainer;

	/**
	 * Each icon is loaded once per class and compared by reference in tree_selectionChanged, so
	 * each kind of tree item must use exactly one of these instances.
	 */
	static Image  bridgeImage=Toolkit.getDefaultToolkit().getImage("resources/rbd/bridge.gif");
	static Image  blockBridgeImage=Toolkit.getDefaultToolkit().getImage("resources/rbd/blockB.gif");
	static Image  blockBridgeCompoImage=Toolkit.getDefaultToolkit().getImage("resources/rbd/blockcB.gif");
	static Image  kofnBridgeImage=Toolkit.getDefaultToolkit().getImage("resources/rbd/kofnB.gif");
	static Image  seriesImage=Toolkit.getDefaultToolkit().getImage("resources/rbd/series.gif");
	static Image  parallelImage=Toolkit.getDefaultToolkit().getImage("resources/rbd/parallel.gif");
	static Image  kofnImage=Toolkit.getDefaultToolkit().getImage("resources/rbd/kofn.gif");
	static Image  blockImage=Toolkit.getDefaultToolkit().getImage("resources/rbd/block1.gif");
	static Image  blockCompoImage=Toolkit.getDefaultToolkit().getImage("resources/rbd/blockc1.gif");
	static Image  hierImage=Toolkit.getDefaultToolkit().getImage("resources/rbd/hier1.gif");

	GridBagLayout gridBagLayout1 = new GridBagLayout();
	  GridBagLayout gridBagLayout2 =new GridBagLayout();

	/**
	 * jbInit errors are printed rather than thrown, so a panel is still returned with whatever
	 * setup was reached.
	 */
	public RbdPanelMeta(RbdPanel panel,RbdParam param)  {

		this.panel= panel;
		this.param=param;
		try  {
			jbInit();
		}
		catch (Exception e)  {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception  {

		setBevelInner(0);
		setLayout(gridBagLayout2);
		setSize(925, 596);
		groupBox1.setLayout(gridBagLayout1);
		groupBox1.setLabel("Model");
		tree.setStyle(2);
		tree.setBoxSize(new Dimension(16, 16));
		tree.setExpandByDefault(true);
		tree.setForeground(Color.black);
		tree.setItemMargins(new Insets(8, 2, 2, 2));
		tree.setLeftMargin(4);
		tree.setTopMargin(1);
		// The adapter forwards every selection change to tree_selectionChanged.
		tree.addSelectionListener(new RbdPanelMeta_tree_selectionAdapter(this));
		// empty root item, replaced by fillUpTree
		String[] name = new String[1];
		Image[] images = new Image[1];
		int nameIndex = 0;
		int imageIndex = 0;
		// Each item is painted as its Pair's image followed by its text, matching the Pair(image,
		// name) values this class puts into the tree.
		tree.setViewManager( new BasicViewManager(new CompositeItemPainter(new ImageItemPainter( tree , 2 ) , new SelectableTextItemPainter())));
		// Both array slots are still null here, so the placeholder Pair holds no image and no
		// text.
		basicTreeContainer = new BasicTreeContainer(new Pair(images[imageIndex], name[nameIndex]));
		tree.setModel(basicTreeContainer);

		this.add(groupBox1,    new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, new Insets(5, 5, 5, 5), -3, 0));
		groupBox1.add(tree, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, new Insets(10, 10, 10, 10), 245, 291));

	    // fillUpTree dereferences panel.model, so it runs only when a panel was supplied.
	    if (panel != null) fillUpTree();

	}
	/**
	 * Builds the tree from the structure named by panel.model.system; setRoot replaces the
	 * placeholder root set in jbInit.
	 */
	void fillUpTree()   {

		GraphLocation graphL0 = null;

		Pair pairKept=null;

		RbdModel mod = panel.model;
		String rootName = mod.system;

		// no structure: the root is the first block
		if (rootName.equals("null"))   {
			// The single root is the first block of panel.vBlock. A valN other than "1" marks a
			// k-of-n block; otherwise the icon shows whether a component is attached.
			RbdBlock bl = ((RbdBlock)panel.vBlock.elementAt(0));
			if (!bl.valN.equals("1"))   {
				pairKept = new Pair(kofnImage, bl.name);
				graphL0 = tree.setRoot(pairKept);
			}
			else   {
				if (bl.nameCompo != null)  {
	  	    			pairKept = new Pair(blockCompoImage, bl.name);
	  	    			graphL0 = tree.setRoot(pairKept);
  	    		}
			    	else   {
			    		pairKept = new Pair(blockImage, bl.name);
			    		graphL0 = tree.setRoot(pairKept);
			    	}
			}
			// Records the root block's Pair by name; structure nodes are never recorded, only
			// blocks.
			param.pairsKeptFoorTree.put(bl.name,pairKept);
		}
		else   {
			RbdStructure struc = mod.StructureFromName(mod.system);
			// Series and parallel roots get their own icon. Any other type is drawn as a bridge,
			// and its five bridge blocks go directly under the root; fillUpTreeComponent then
			// still walks vStructure for every type.
			if (struc.typeStructure == "series")
	  		    graphL0 = tree.setRoot(new Pair(seriesImage, rootName));
	  	    	else if (struc.typeStructure == "parallel")  
		    	    graphL0 = tree.setRoot(new Pair(parallelImage, rootName));
	    	    else
		    	    {
		    	    graphL0 = tree.setRoot(new Pair(bridgeImage, rootName));	
		    	    fillBridgeAlone(struc, graphL0);
		    	    }
	  	    fillUpTreeComponent(struc, graphL0);
		}

	}  
 
  /**
   * Adds the first five names in the bridge's vChildren as leaves under node, so the bridge needs
   * at least five children, each found by BridgeBlockFromName. Icons are chosen in the same
   * k-of-n, component, plain order as for ordinary blocks.
   */
  void fillBridgeAlone(RbdStructure struc, GraphLocation node)   {

		GraphLocation graphL1 = null;
		RbdBridgeBlock bl;

		RbdModel mod = panel.model;
		Pair pairKept=null;

	for (int j=0;j<5;j++)   {       
    String strBlock = (String)((RbdBridge)struc).vChildren.elementAt(j);
  	    	bl = panel.BridgeBlockFromName(strBlock);
  	    	if (!bl.valN.equals("1"))   {
	        pairKept = new Pair(kofnBridgeImage, bl.name);
    	    		graphL1 = tree.addChild(node,  pairKept);
		    }
    	     else   {
    	    		if (bl.nameCompo != null)   {
  	    			pairKept = new Pair(blockBridgeCompoImage, bl.name);
  	    			graphL1 = tree.addChild(node,  pairKept);
  	    	    	}
 	    		else   {
		    	    pairKept = new Pair(blockBridgeImage, bl.name);
		    	    graphL1 = tree.addChild(node,  pairKept);
    	          }
  	    		}
	    	    	// Each bridge block's Pair is recorded by name, so a later block with the same
	    	    	// name replaces the earlier entry.
	    	    	param.pairsKeptFoorTree.put(bl.name,pairKept);
		
	}
  }   

	/**
	 * Adds one child under node for each name in struc.vStructure and recurses into series and
	 * parallel children, so the tree mirrors the structure nesting depth-first. For example,
	 * series S holding block A and parallel P with blocks B and C gives S > A, P > B, C.
	 */
	void fillUpTreeComponent(RbdStructure struc, GraphLocation node)   {

		GraphLocation graphL0 = null;
		GraphLocation graphL1 = null;

		RbdModel mod = panel.model;
	    	Pair pairKept=null;

	    	int i=struc.vStructure.size();
		
		for (int j=0;j<i;j++)   {       
    	    	String strucStr = (String)struc.vStructure.elementAt(j);
    	    	RbdStructure strucChild = mod.StructureFromName(strucStr);            	  
		    
		    if (strucChild.typeStructure == "block")   {
	    	    	RbdBlock bl = panel.BlockFromName(strucChild.name);		    
	    	    
	    	    	// A block without a hierarchy submodel becomes a leaf. k-of-n is tested first,
	    	    	// so a k-of-n block with a component still gets the k-of-n icon.
	    	    	if (bl.nameHierarchySubmodel == null)   {
	    	    		if (!bl.valN.equals("1"))   {
	  	    			pairKept = new Pair(kofnImage, strucChild.name);
	    	    			graphL0 = tree.addChild(node,  pairKept);
	    	    		}
	    	    		else    {    
	    	    			if (bl.nameCompo != null)  {
	  	    				pairKept = new Pair(blockCompoImage, strucChild.name);
	  	    				graphL0 = tree.addChild(node,  pairKept);
	  	    			}
	    	    		else   {
		    	    		pairKept = new Pair(blockImage, strucChild.name);
		    	    		graphL0 = tree.addChild(node,  pairKept);
		    	    }
	    	    }
	    	    param.pairsKeptFoorTree.put(strucChild.name,pairKept);
		    }
		    else  {
	    	    		// A block with a hierarchy submodel is shown as "<name>  HIERARCHY" with
	    	    		// the hierarchy icon but recorded under its bare name;
	    	    		// tree_selectionChanged strips the suffix again.
	    	    		String sN = String.valueOf(strucChild.name).concat("  HIERARCHY");
	    	    		pairKept = new Pair(hierImage, sN);
	    	    		graphL0 = tree.addChild(node,  pairKept);
	    	    		param.pairsKeptFoorTree.put(strucChild.name,pairKept);
		    }
		}

    	      	// These tests run for every child, but a child whose type is "block" matches none
    	      	// of them, so block children get only the leaf added above.
    	      	if (strucChild.typeStructure == "series")   {
    	    		graphL0 = tree.addChild(node,  new Pair(seriesImage, strucChild.name));
    		    fillUpTreeComponent(strucChild, graphL0);		    		
    	    }
    	    	if (strucChild.typeStructure == "parallel")   {
    	    		graphL0 = tree.addChild(node,  new Pair(parallelImage, strucChild.name));
    	    		fillUpTreeComponent(strucChild, graphL0);

    	    	}
    	    	// A bridge child is expanded like fillBridgeAlone but under its new bridge node,
    	    	// using the first five names in vChildren.
    	    	if (strucChild.typeStructure == "bridge")   {
    	    		graphL0 = tree.addChild(node,  new Pair(bridgeImage, strucChild.name));
		    RbdBridgeBlock bl;
	
	for (int j1=0;j1<5;j1++)   {       
    String strBlock = (String)((RbdBridge)strucChild).vChildren.elementAt(j1);
  	    	bl = panel.BridgeBlockFromName(strBlock);
  	    	if (!bl.valN.equals("1"))   {
	        pairKept = new Pair(kofnBridgeImage, bl.name);
    	    		graphL1 = tree.addChild(graphL0,  pairKept);
		    }
    	     else   {
    	    		if (bl.nameCompo != null)   {
  	    			pairKept = new Pair(blockBridgeCompoImage, bl.name);
  	    			graphL1 = tree.addChild(graphL0,  pairKept);
  	    	    	}
 	    		else   {
		    	    pairKept = new Pair(blockBridgeImage, bl.name);
		    	    graphL1 = tree.addChild(graphL0,  pairKept);
    	          }
  	    		}
	    	    	param.pairsKeptFoorTree.put(bl.name,pairKept);
		
	}
    	    	}
		}
	}

	/**
	 * Resets the editor to editable white fields, then fills it for the focused item, whose kind
	 * comes from the icon in its Pair. tree.getSubfocus must point at a node holding a Pair.
	 */
	void tree_selectionChanged(GraphSelectionEvent e)   {

	   param.updateFields(true, Color.white);

	   GraphLocation target = tree.getSubfocus();
	   Pair p= (Pair)tree.get(target);	   
	   Image first = (Image)p.first;

if ( (first == blockImage) || (first == blockCompoImage) )   {  
	   String second= (String)p.second;
        // substring(0, length) yields the whole label, so the label is used unchanged as the block
        // name.
        String eventStr  = second.substring(0, second.length());
	RbdBlock block  = panel.BlockFromName(eventStr);
	   param.chCtrNameBlock.select(block.name);

	   // Without a component, the component choice and the three value fields are cleared and the
	   // attribute is reset to "Failure Rate" before FillUpParam writes the block's own values.
	   if (block.nameCompo != null)  {
	   		RbdComponent compo = panel.ComponentFromName(block.nameCompo);
			ChangeComponent(compo);
	   }
	   else   {
				param.chTypeCompo.setSelectedItem("");
				param.AttributeStateChanged("Failure Rate");
				param.txtVal0.setText("");
				param.txtVal1.setText("");
				param.txtVal2.setText("");
	   }

	   block.FillUpParam(param);
   	  }
   	   else if (first == kofnImage)   {                

	   String second= (String)p.second;
           String eventStr  = second.substring(0, second.length());
	   RbdBlock block  = panel.BlockFromName(eventStr);
	   param.chCtrNameBlock.select(block.name);

	   // Unlike a plain block, a k-of-n block without a component leaves the component fields as
	   // they were before FillUpParam.
	   if (block.nameCompo != null)   {
	   		RbdComponent compo = panel.ComponentFromName(block.nameCompo);
			ChangeComponent(compo);
  		}

		block.FillUpParam(param);

  	 }
 	else if (first == hierImage)   {

	    String second= (String)p.second;
            String eventStr  = second.substring(0, second.length());
    	    // The block name ends at the first space: for "P1  HIERARCHY" indexOf gives 2 and
    	    // newElem is "P1". A name that itself contains a space is cut at that space.
    	    int indSpace=eventStr.indexOf(" ",0);
    	    String newElem = eventStr.substring(0, indSpace);

                param.chCtrNameBlock.select(newElem);
		RbdParam.txtNameBlock.setText(newElem);

		param.AttributeStateChanged("Failure Rate");
		// Hierarchy items are read-only: the fields are grayed after the name is filled in.
		param.updateFields(false, Color.gray);
    }	
    else if ( (first == blockBridgeImage) || (first == blockBridgeCompoImage) )   {

	   String second= (String)p.second;
           String eventStr  = second.substring(0, second.length());
	        // Bridge blocks are looked up with BridgeBlockFromName, not BlockFromName.
	        RbdBridgeBlock block  = panel.BridgeBlockFromName(eventStr);
			
	        param.chCtrNameBlock.select(block.name);

		if (block.nameCompo != null)   {
	            		RbdComponent compo = panel.ComponentFromName(block.nameCompo);
   	            		ChangeComponent(compo);
	   }
		else   {
		     param.chTypeCompo.setSelectedItem("");
  	         	param.AttributeStateChanged("Failure Rate");
	         	param.txtVal0.setText("");
                	param.txtVal1.setText("");
                	param.txtVal2.setText("");
		}

	   block.FillUpParam(param);
   	      			   }
   	  else if (first == kofnBridgeImage)   {

	   String second= (String)p.second;
           String eventStr  = second.substring(0, second.length());
	   RbdBridgeBlock block  = panel.BridgeBlockFromName(eventStr);
	   param.chCtrNameBlock.select(block.name);
	   if (block.nameCompo != null)   {
	   RbdComponent compo = panel.ComponentFromName(block.nameCompo);
	   ChangeComponent(compo);
	   }

		   block.FillUpParam(param);

	   }
   	   else   {
		    // Any other item, such as a series, parallel or bridge structure node, only shows its
		    // label in a disabled name field.
		    param.updateFields(false, Color.gray);

	        			RbdParam.txtNameBlock.setText((String)p.second);
					RbdParam.txtNameBlock.setEnabled(false);
		}
	}

	/**
	 * Selects compo in the component choice, shows its distribution label in the attribute choice
	 * and passes the same label to AttributeStateChanged, then writes the component's three
	 * values.
	 */
	void ChangeComponent(RbdComponent compo)   {

			param.chTypeCompo.setSelectedItem(compo.name);

   	    	int Dist=compo.Distribution;
			String input=null;

   	    			// Distribution codes 0 to 15 map to attribute labels, which must match the
   	    			// choice entries exactly for select to pick them; any other code leaves input
   	    			// null.
   	    			switch (Dist)   {

   	    			case 0:
            	    			input="Failure Rate";
            	    			break;

   	    			case 1:
            	    			input="Probability of Failure";
            	    			break;

   	    			case 2:
            	    			input="Weibull Failure Distribution";
            	    			break;

   	    			case 3:
            	    			input="Erlang distribution";
            	    			break;

   	    			case 4:
            	    			input="Hypoexponential distribution";
            	    			break;

   	    			case 5:
            	    			input="Hyperexponential distribution";
            	    			break;

   	    			case 6:
            	    			input="Mixture distribution";
            	    			break;

   	    			case 7:
            	    			input="Defective distribution";
           	    			break;

   	    			case 8:
            	    			input="Instantaneous component unavailability";
            	    			break;
               	    	
   	    			case 9:
            	    			input="Steady-state component unavailability";
            	    			break;

   	    			case 10:
            	    			input="Oneshot distribution";
            	    			break;

   	    			case 11:
            	    			input="ActiveE (2 components in parallel, both active)";
            	    			break;

   	    			case 12:
           	    			input="ActiveU (2 components in parallel, both active)";
            	    			break;

   	    			case 13:
            	    			input="StandyE (one in standby, sensing switch)";
            	    			break;

   	    			case 14:
            	    			input="StandyU (one in standby, sensing switch)";
            	    			break;

   	    			case 15:
            	    			input="Binomial distribution";
            	    			break;   	    	
			    }

			    param.choiceAttributeCompo.select(input);
			    param.AttributeStateChanged(input);
			    param.txtVal0.setText(compo.Val0);
			    param.txtVal1.setText(compo.Val1);
			    param.txtVal2.setText(compo.Val2);   	    
	}


	/**
	 * Removes the first selected location from the tree. The selection must hold at least one
	 * location or loc[0] fails, and pairsKeptFoorTree is left unchanged.
	 */
	void butDel_actionPerformed(ActionEvent e)   {

	   GraphSelection select=(GraphSelection)tree.getSelection();
        GraphLocation[] loc =select.getAll();	
	   tree.remove(loc[0]);
	   
       	 }

	/**
	 * Orders two tree Pairs by the text of their second element. Since collator is null,
	 * String.compareTo decides, so "B" sorts before "a".
	 */
	public int compare(Object item1,Object item2)   {

		Collator collator=null; 	if (collator == null)   {

			return ((Pair)item1).second.toString().compareTo(((Pair)item2).second.toString());}

		return collator.compare(((Pair)item1).second.toString(), ((Pair)item2).second.toString());
	}
}
