/*
 * Builds a group of side-by-side branches between two shared nodes in a block diagram, and keeps
 * its layout in step. The first constructor turns an existing block into the top branch of a group
 * of numCreationBlock branches. It adds blocks below that branch, two outer nodes and two
 * connectors, and puts the group's name in the block's old slot in its container. vStructure lists
 * branch names from top to bottom, and each branch is looked up by name in panel.model.
 * changeHeight and CheckWidth fix this group's own layout, then call the same kind of method on
 * the container named by inSystem.
 */
package regal.rbd;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Component;
import java.awt.Point;
import java.util.Vector;

public class RbdParallel extends RbdStructure{

	String valK = "1";	
	String valN = "1";	
	
	/**
	 * Replaces block curTxtBlock with a new group that holds it plus numCreationBlock-1 new blocks
	 * stacked below it. The name comes from the model counter, which is then incremented.
	 */
	public RbdParallel(String curTxtBlock, int numCreationBlock,RbdPanel panel,boolean identical){
		this.panel=panel;
		name = "parallel"+panel.model.numRbdParallel;
		panel.model.numRbdParallel+=1;
		typeStructure = "parallel";
		int indiceCurBlock = 0;
		boolean RightSerieNodeChanged = false; 
		boolean LeftSerieNodeChanged = false; 
		RbdBlock curBlock = (RbdBlock) panel.hBlock.get(curTxtBlock);
		String leftStructureToCurBlock = null;
		String rightStructureToCurBlock = null;
		RbdStructure StructInSystem = null;
		// The block's neighbours are recorded before the group takes its slot. Index 0, or the
		// last index of a series, means the container's end node must later switch to the group's
		// outer node.
		if (curBlock.inSystem != null) {
			inSystem = curBlock.inSystem;
			StructInSystem = panel.model.StructureFromName(inSystem);
			indiceCurBlock = StructInSystem.vStructure.indexOf(curBlock.name);
			if (indiceCurBlock != 0){
				leftStructureToCurBlock=(String) StructInSystem.vStructure.elementAt(indiceCurBlock-1);
			}else{
				LeftSerieNodeChanged = true;			
			}
			int testVal = indiceCurBlock+1;
			if (testVal != StructInSystem.vStructure.size()){
				rightStructureToCurBlock=(String) StructInSystem.vStructure.elementAt(indiceCurBlock+1);
			}else{
				if (StructInSystem.typeStructure =="series"){
					RightSerieNodeChanged = true;
				}
			}
			// The group name replaces the block at the same index, so the container's order is
			// unchanged.
			StructInSystem.vStructure.removeElementAt(indiceCurBlock);
			StructInSystem.vStructure.insertElementAt(name,indiceCurBlock);
		}else{
			// A block with no container was the whole diagram, so the group becomes the model's
			// system.
			panel.model.system = name;
		}
		curBlock.inSystem = name;
		int val = numCreationBlock;
		// These are read before setLocation, and the outer connector stubs are drawn from them.
		int x1CurBlock = curBlock.x1;
		int y1CurBlock = curBlock.y1;
		vStructure.addElement(curBlock.name);
		panel.model.hStructure.put(name,this);
		// Width is one block width plus six ConWidth; ConWidth 10 and a block width of 60 give
		// 120. Height stacks val blocks with val-1 gaps between them.
		width = 2*RbdBlock.ConWidth + RbdBlock.width + 4*RbdBlock.ConWidth;
		height = (val-1)*RbdStructure.spaceBetweenLevel + val*RbdBlock.height ;
		// Moves the block right by two ConWidth and up so the stack is centred on its old row;
		// with val 1 the height is one block height and newY equals y1.
		int newX = curBlock.x1 + 2*RbdBlock.ConWidth;
		int newY = curBlock.y1 - height/2+RbdBlock.height/2;
		((Component) curBlock).setLocation(newX,newY);
		Point P2 = ((Component) curBlock).getLocation(); 
		// The block's own nodes become inner nodes. New outer nodes take over their neighbour
		// links, with the right one placed four ConWidth further right.
		RbdNode interLeftNode = panel.NodeFromName(curBlock.leftNode);
		RbdNode interRightNode = panel.NodeFromName(curBlock.rightNode);
		RbdNode newNode = new RbdNode(interLeftNode.x1,interLeftNode.y1,
										interLeftNode.leftStructure,name,panel);
		leftNode = newNode.name;
		newNode = new RbdNode(interRightNode.x1 + 4*RbdBlock.ConWidth,interRightNode.y1,
										name,interRightNode.rightStructure,panel);
		rightNode = newNode.name;
		interLeftNode.leftStructure =null;
		interRightNode.rightStructure =null;
		interLeftNode.moveNode(2*RbdBlock.ConWidth,-(height/2)+RbdBlock.height/2);
		interRightNode.moveNode(2*RbdBlock.ConWidth,-(height/2)+RbdBlock.height/2);
		// Branch k sits k steps of block height plus gap below the moved block; val 3 adds rows
		// one and two steps down.
		for (int k = 1;k<(val);k++){
			int x1 = P2.x;
			int y1 = P2.y + (RbdBlock.height+RbdStructure.spaceBetweenLevel)*k;
			RbdBlock block = new RbdBlock(x1,y1,true,true,panel);
			block.inSystem = name; 
			// New blocks share the source's component and colour only when identical is set and
			// the source has a component.
			if (identical){
				String nameCompoCurBlock = curBlock.nameCompo;
				if (nameCompoCurBlock != null){
					block.nameCompo = nameCompoCurBlock;
					panel.ComponentFromName(nameCompoCurBlock).addBlock(block.name);
					block.colorBlock = curBlock.colorBlock;
					((ShapeControl)block).setForeground(block.colorBlock);
				}
			}
			panel.currentUndo.addBlockUndo(block);
			vStructure.addElement(block.name);
		}
		// Both verticals run from the centre of the top row to the centre of the bottom row, two
		// ConWidth outside the block on each side.
		int X1 = curBlock.x1 - 2*RbdBlock.ConWidth ;
		int Y1 = curBlock.y1+RbdBlock.height/2 ;
		int Y2 = Y1 + (val-1)*(RbdBlock.height+RbdStructure.spaceBetweenLevel);
		RbdConnector con1 = new RbdConnector(panel,X1,Y1,X1,Y2);
		int X2 = curBlock.x1 + RbdBlock.width + 2*RbdBlock.ConWidth;
		RbdConnector con2 = new RbdConnector(panel,X2,Y1,X2,Y2);
		int i = vStructure.size();
		for (int j = 0; j< i;j++){
			String str = (String) vStructure.elementAt(j);
			RbdBlock bl = panel.BlockFromName(str);	
			int Cy1 = bl.y1 + RbdBlock.height/2;
			int Cx1 = bl.x1-2*RbdBlock.ConWidth;
			con1.addline(Cx1,Cy1,Cx1+RbdBlock.ConWidth,Cy1);
			con2.addline(Cx1+RbdBlock.width+3*RbdBlock.ConWidth,Cy1,Cx1+RbdBlock.width+4*RbdBlock.ConWidth,Cy1);
		}	
		// These stubs are appended last and join the group to its outer nodes on the original row.
		// drawRightConnector reads the last right line for this y.
		int interY1= y1CurBlock+RbdBlock.height/2;
		con1.addline(x1CurBlock-RbdBlock.ConWidth,interY1,x1CurBlock,interY1);
		int X11 = x1CurBlock + RbdBlock.width + 4*RbdBlock.ConWidth;
		con2.addline(X11,interY1,X11+RbdBlock.ConWidth,interY1);
		leftConn = con1.name;
		rightConn = con2.name;
		// In a series, the element left of the group now ends at the group's left node, and the
		// one right of it starts at its right node. For plain blocks, both the RbdBlock and its
		// structure entry are updated.
		if ( (StructInSystem != null) && (StructInSystem.typeStructure =="series") ){
			if (leftStructureToCurBlock !=null){
				RbdStructure struc = panel.model.StructureFromName(leftStructureToCurBlock);
				if (struc.typeStructure == "block"){
					RbdBlock bl = panel.BlockFromName(leftStructureToCurBlock);
					bl.rightNode=leftNode;
					struc.rightNode=leftNode;
				}else{
					struc.rightNode=leftNode;
				}
			}
			if (rightStructureToCurBlock !=null){
				RbdStructure struc = panel.model.StructureFromName(rightStructureToCurBlock);
				if (struc.typeStructure == "block"){
					RbdBlock bl = panel.BlockFromName(rightStructureToCurBlock);
					bl.leftNode=rightNode;
					struc.leftNode=rightNode;
				}else{
					struc.leftNode=rightNode;
				}
			}
		}
		if (inSystem !=null){
			RbdStructure Struct = panel.model.StructureFromName(inSystem);
			// In a parallel container the branch grew by the group height less one block height,
			// so the sibling branches move apart.
			if (Struct.typeStructure =="parallel"){
				Struct.CheckWidth();
				int depHeight = height-RbdBlock.height;
				int indiceStruc = Struct.indiceInStructure(name);
				Struct.changeHeight(depHeight,indiceStruc);
			}
			// The series adopts an outer node if the group now sits at one of its ends. It is then
			// moved from the group's index and widened by four ConWidth, and it grows by the group
			// height.
			if (Struct.typeStructure =="series"){
				if(RightSerieNodeChanged){
					Struct.rightNode=rightNode;
				} 
				if(LeftSerieNodeChanged){
					Struct.leftNode=leftNode;
				}
				int dep = 4*RbdBlock.ConWidth;
				Struct.moveFunc(indiceCurBlock,dep,0);
				Struct.changeWidth(dep);
				Struct.changeHeight(height);
			}

		}
	}


	/**
	 * Rebuilds a saved group from stored values. It only sets fields and registers the group, and
	 * creates no blocks, nodes or connectors.
	 */
	public RbdParallel(String nameStructure, int widthStruc, int heightStruc,String leftNodeStruc,String rightNodeStruc
				,String leftConnStruc,String rightConnStruc,String inSystemStruc,Vector vStructure,RbdPanel panel){
		name = nameStructure;
		typeStructure = "parallel";
		height = heightStruc;
		width = widthStruc;
		leftNode = leftNodeStruc;
		rightNode = rightNodeStruc;
		// The literal text "null" means a missing name and is mapped back to a real null.
		if (leftConnStruc.equals("null")){
			leftConn =null;
		}else{
			leftConn = leftConnStruc;
		}
		if (rightConnStruc.equals("null")){
			rightConn =null;
		}else{
			rightConn = rightConnStruc;
		}
		if (inSystemStruc.equals("null")){
			inSystem =null;
		}else{
			inSystem = inSystemStruc;
		}
		
		// The given Vector itself becomes the branch list, so the caller shares any later changes
		// to it.
		this.vStructure = vStructure;
		this.panel=panel;
		panel.model.hStructure.put(name,this);

	}


	/**
	 * Branch indiceStruc grew by diffHeight, so branches above it move up by half and branches
	 * below move down by half. A growth of 40 moves each by 20; 41 also moves them by 20, because
	 * integer division truncates. The connectors are then redrawn and the growth is passed up to
	 * the container.
	 */
	public void changeHeight(int diffHeight,int indiceStruc){
	height += diffHeight;
	int dep = diffHeight/2;
	for (int j = 0; j< indiceStruc;j++){
		String str = (String) vStructure.elementAt(j);
		RbdStructure Str = panel.model.StructureFromName(str);	
		Str.moveFunc(0,-dep);
	}
	int size =vStructure.size();
	for (int j = indiceStruc+1; j< size;j++){
		String str = (String) vStructure.elementAt(j);
		RbdStructure Str = panel.model.StructureFromName(str);	
		Str.moveFunc(0,dep);
	}	
	boolean deleteBool = false;
	redrawOutsideConns(deleteBool);
	if (inSystem != null){
		RbdStructure Struct = panel.model.StructureFromName(inSystem);
		int indiceStruc1 = Struct.indiceInStructure(name);
		if (Struct.typeStructure =="series"){
			Struct.changeHeight(diffHeight);
		}else{
			Struct.changeHeight(diffHeight,indiceStruc1);
		}
	}
}


/**
 * Grows the group without moving its branches, then redraws the connectors and passes the growth
 * up to the container.
 */
public void changeHeight(int diffHeight){
	height += diffHeight;
	boolean deleteBool = false;
	redrawOutsideConns(deleteBool);
	if (inSystem != null){
		RbdStructure Struct = panel.model.StructureFromName(inSystem);
		int indiceStruc = Struct.indiceInStructure(name);
		if (Struct.typeStructure =="series"){
			Struct.changeHeight(diffHeight);
		}else{
			Struct.changeHeight(diffHeight,indiceStruc);
		}
	}
}
	/**
	 * Finds the widest branch, with ties going to the earliest, and rebuilds the right connector
	 * against it. The right node moves by the gap between that width and the inner width; with
	 * width 120, ConWidth 10 and a widest branch of 100, it moves 20 and width becomes 140. A
	 * parallel container then rechecks its own width; any other container shifts and widens by the
	 * same amount.
	 */
	public void CheckWidth(){
		int max = 0;
		int indice = 0;
		RbdStructure strucLonguest = null;
		int i = vStructure.size();
		for (int j = 0; j< i;j++){
			String str = (String) vStructure.elementAt(j);
			RbdStructure Str = panel.model.StructureFromName(str);	
			if (max < Str.width){
				max = Str.width;
				indice = j;
				strucLonguest = Str;				
			}
		}
		int widthWithoutCon = width -4*RbdBlock.ConWidth;
		
		drawRightConnector(indice,strucLonguest);
		
		int dep = max - widthWithoutCon;
		RbdNode nodeParallRight = panel.NodeFromName(rightNode);
		nodeParallRight.moveNode(dep,0);
		
		width = max+4*RbdBlock.ConWidth;
		if (inSystem != null){
			RbdStructure inStructure = panel.model.StructureFromName(inSystem);
			if (inStructure.typeStructure =="parallel"){
				inStructure.CheckWidth();
			}else{
				int ind = inStructure.indiceInStructure(name);
				inStructure.moveFunc(ind,dep,0);
				inStructure.changeWidth(dep);
			}
		}
	}
	
	void redrawOutsideConns(boolean deleteBool){
		String str;
		int XV1 = 0;
		int Y1V1 = 0;
		int Y2V1 = 0;
		int XV2 = 0;
		int Y1V2 = 0;
		int Y2V2 =0;
		int i = vStructure.size();
		int maxWidth = 0;
		int indiceL = 0;
		RbdStructure strucL = null;
		for (int j = 0; j< i;j++){
			str = (String) vStructure.elementAt(j);
			RbdStructure Str = panel.model.StructureFromName(str);	
			if (maxWidth < Str.width){
				maxWidth = Str.width;
				indiceL = j;
				strucL = Str;				
			}
		}
		RbdStructure struc;
		String nodeStr = strucL.rightNode;
		RbdNode node = panel.NodeFromName(nodeStr);
		// Every right stub ends one ConWidth past the widest branch's right node.
		int X1 = node.x1+RbdBlock.ConWidth+3;
		RbdConnector leftC = panel.ConnFromName(leftConn);
		RbdConnector rightC = panel.ConnFromName(rightConn);
		if (deleteBool){
			rightC.vLine.removeElementAt(1);
		}
		i = leftC.vLine.size();
		i = vStructure.size();
		for (int k = 0; k< i;k++){
			str = (String) vStructure.elementAt(k);
			struc = panel.model.StructureFromName(str);	
			int XLNode = 0;
			int YLNode = 0;
			int XRNode = 0;
			int YRNode = 0;
			String nodeLStr = struc.leftNode;
			RbdNode nodeL = panel.NodeFromName(nodeLStr);
			XLNode = nodeL.x1+3;
			YLNode = nodeL.y1+3;
			RbdLine lineLeftHorizontal = (RbdLine) leftC.vLine.elementAt(k+1);
			lineLeftHorizontal.setLocation(XLNode-RbdBlock.ConWidth,YLNode,XLNode,YLNode);
			String nodeRStr = struc.rightNode;
			RbdNode nodeR = panel.NodeFromName(nodeRStr);
			XRNode = nodeR.x1+3;
			YRNode = nodeR.y1+3;
			RbdLine lineRightHorizontal = (RbdLine) rightC.vLine.elementAt(k+1);
			lineRightHorizontal.setLocation(XRNode,YRNode,X1,YRNode);
			// The top and bottom branches give the ends of the verticals, and the widest branch
			// gives the x of the right vertical.
			if (k==0){	
				RbdNode nodeLR = panel.NodeFromName(leftNode);
				XV1 = nodeL.x1 - RbdBlock.ConWidth + 3;
				Y1V1 = nodeL.y1 + 3;
				Y1V2 = nodeR.y1 + 3;
			}
			if (k ==indiceL ){
				 XV2 = nodeR.x1+RbdBlock.ConWidth+3;
			}
			if (k ==i-1){
				Y2V1 = nodeL.y1 + 3;
				Y2V2 = nodeR.y1 + 3;
			}
		}
		i = vStructure.size();
		
		RbdLine lineLeftVertical = (RbdLine) leftC.vLine.elementAt(0);
		lineLeftVertical.setLocation(XV1,Y1V1,XV1,Y2V1);
		RbdLine lineRightVertical = (RbdLine) rightC.vLine.elementAt(0);
		lineRightVertical.setLocation(XV2,Y1V2,XV2,Y2V2);



	}
		/**
		 * Replaces the right connector. The new vertical sits one ConWidth past strucL's right
		 * node and spans the top branch to the bottom branch. Each branch gets a stub to the
		 * vertical, and the outer stub keeps the y of the old connector's last line.
		 */
		public void drawRightConnector(int indice, RbdStructure strucL){
		RbdConnector rConn = panel.ConnFromName(rightConn);
		int size = rConn.vLine.size();
		RbdLine rLine = (RbdLine) rConn.vLine.elementAt(size-1);
		int yHori = rLine.y1;
		
		String nodeStr = strucL.rightNode;
		RbdNode node = panel.NodeFromName(nodeStr);
		int X1 = node.x1+RbdBlock.ConWidth+3;
		
		String strucStr = (String) vStructure.elementAt(0);
		RbdStructure struc = panel.model.StructureFromName(strucStr);
		if (struc.typeStructure == "block"){
			RbdBlock bl = panel.BlockFromName(strucStr);
		}
			nodeStr = struc.rightNode;
			node = panel.NodeFromName(nodeStr);
			int Y1 = node.y1+3;
		
		int j = vStructure.size();
		strucStr = (String) vStructure.elementAt(j-1);
		struc = panel.model.StructureFromName(strucStr);
			if (struc.typeStructure == "block"){
				RbdBlock bl = panel.BlockFromName(strucStr);
			}
			nodeStr = struc.rightNode;
			node = panel.NodeFromName(nodeStr);
			int Y2 = node.y1+3;
		
		panel.removeConnector(rConn);
		RbdConnector con = new RbdConnector(panel,X1,Y1,X1,Y2);
		
		int i = vStructure.size();
		for (int k = 0; k< i;k++){
			String str = (String) vStructure.elementAt(k);
			struc = panel.model.StructureFromName(str);	
			nodeStr = struc.rightNode;
			node = panel.NodeFromName(nodeStr);
			int XNode = node.x1+3;
			int YNode = node.y1+3;
			con.addline(XNode,YNode,X1,YNode);
		}	
		con.addline(X1,yHori,X1+RbdBlock.ConWidth,yHori);
		rightConn = con.name;
		}


	public void Modify(String Block, int numCreationBlock) {
		RbdBlock curBlock = (RbdBlock) panel.hBlock.get(Block);
		int indice = vStructure.indexOf(Block);
		
		
		
	}

	/**
	 * Shifts every branch, both connectors and the right node; plain blocks move through their
	 * RbdBlock. The left node moves only when the container is parallel.
	 */
	public void moveAll(int x,int y){
		int i = vStructure.size();
		for (int j = 0; j< i;j++){
			String stringBlock = (String) vStructure.elementAt(j);
			RbdStructure struct = panel.model.StructureFromName(stringBlock);
					if (struct.typeStructure == "block"){
						RbdBlock bl = panel.BlockFromName(struct.name);
						bl.moveFunc(x,y);
					}else{
						struct.moveFunc(x,y);
					}
		}
		RbdConnector con = panel.ConnFromName(leftConn);
		con.moveFunc(x,y);
		con = panel.ConnFromName(rightConn);
		con.moveFunc(x,y);
		RbdNode node = panel.NodeFromName(rightNode);
		node.moveNode(x,y);
		RbdStructure struct = panel.model.StructureFromName(inSystem);
		if (struct.typeStructure =="parallel"){
			RbdNode Node = panel.NodeFromName(leftNode);
			Node.moveNode(x,y);
		}
	}

	public void moveFunc(int x,int y){
		moveAll(x,y);
	}


	public void moveFunc(int indice,int x,int y){
		// vStructure holds structure names, not the structures themselves
		RbdStructure struct = panel.model.StructureFromName((String) vStructure.elementAt(indice));
	
		struct.moveFunc(x,y);

	}




	public void removeAll(){
		int i = vStructure.size();
		for (int j=0;j<i;j++){
			RbdStructure struct = panel.model.StructureFromName((String) vStructure.elementAt(j));
			removeBranch(struct);
		}
	}
	/**
	 * Unregisters the group, drops both connectors and repaints; branches and nodes are left in
	 * place.
	 */
	public void remove() {
		panel.model.removeStruc(this);
		panel.removeConnector(leftConn);
		panel.removeConnector(rightConn);
		panel.repaint();
	}
	public void removeBranch(RbdStructure struct){
		search(struct);
	}

	/**
	 * Inserts a branch name at indice and shifts later branches down. Vector throws if indice is
	 * outside the range 0 to size.
	 */
	public void add(RbdStructure obj,int indice){
		vStructure.insertElementAt(obj.name,indice);
	}
	public void add(String name,int indice){
		vStructure.insertElementAt(name,indice);
	}

	/**
	 * Returns the branch's position by name, or -1 if the name is not in the list.
	 */
	public int search(RbdStructure struct){
		return vStructure.indexOf(struct.name);
	}
	public int search(String str){
		return vStructure.indexOf(str);
	}


	
}
