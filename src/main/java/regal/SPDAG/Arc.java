/*
 * Draws a directed edge between two Nodes of a Graph, with an arrowhead and a draggable
 * probability label. Each new arc increments its source node's arc count and then recolours every
 * arc leaving that source. An arc is red when its source has more than one arc, the source uses
 * the "PROB" exit type and the arc's probability is empty; otherwise it is blue.
 */
package regal.SPDAG;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Color;
import java.awt.Graphics;

public class Arc extends ShapeControl{
	Node Src, Dest;
	String Prob = "";
	Color color;
	Graph panel;
	Arrow arr;
	DAGArcLabel arcLabel;
        
        public Arc(Graph gph, Node src, Node dst, String prob) {
            panel = gph;
            Src = src;
            Dest = dst;
            Prob = prob;
            Src.numArcs++;
            setProb(prob);
            recomputeColor(gph);
            arr = new Arrow(gph, Src, Dest);
            ArcInit();
        }
	
	public Arc(Graph p) {
		panel = p;
		Src = p.arcSrc; Dest = p.arcDst;
		Src.numArcs++;
		arr = new Arrow(p,Src, Dest);
		updateParams(Prob);
		p.add(this);
		recomputeColor(p);
		Graphics g = p.getGraphics();
		if (g != null) {
			paint(g);
			g.dispose();
		}
		ArcInit();
	}
	
	void ArcInit() {
		arcLabel = new DAGArcLabel(panel,this,Prob);
		// Centred just above the middle of the arc.
		arcLabel.setLocation((Src.x + Dest.x) / 2 + 10 - arcLabel.width / 2, (Src.y + Dest.y) / 2 + 10 - arcLabel.height);
		panel.add(arcLabel);
	}
	        
	public void recomputeColor(Graph p) {
		int i;
		// refresh the colour of every arc leaving the same source node
		for (i = 0; i < p.model.arcs.size(); i++) {
			Arc a = (Arc)p.model.arcs.elementAt(i);
			if (a.Src == this.Src) {
				a.updateParams(a.Prob);
			}
		}
		p.repaint();
	}

	public void updateParams(String p) {
		if (this.Src.numArcs > 1 && this.Src.exitType.equals("PROB")) {
			if (p.equals("")) 
				this.color = Color.red;
			else this.color = Color.blue;
		} else this.color = Color.blue;
	}
	
	void setProb(String p) {
		this.Prob = p;
		updateParams(this.Prob);
	}
	
	public void paint(Graphics g) {
		new drawArc(panel,g,Src,Dest, color);
		arr.paint(g);
	}
}
