/*
 * Holds and paints one fault-tree drawing: events, gates and connectors are each kept in a Vector
 * for drawing order and in a Hashtable keyed by name for lookup, and are also added as AWT child
 * components. The add and remove methods update all three together, and the rename methods rekey
 * only the table. paint draws events, then gates, then red connectors, then the extra draw1 layer
 * of negated gates, and finally the child components. The two display methods rewrite every title
 * label according to the displayEvent and displayGate modes, and a right click opens the model's
 * panel popup.
 */
package regal.fault;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import regal.RegalMain;
import regal.RegalPanel;

public class FtPanel extends RegalPanel {
	public FtEventTop topEvent;
	public Graphics gPanel;

	/**
	 * Source of the popup menu and of the component lookups used by the type display.
	 */
	FtModel model;	// Ft parent


	String nameCurrentGate = null;
	/**
	 * Connectors in insertion order, used for painting; hConnector maps the same objects by name
	 * and must be updated alongside.
	 */
	Vector vConnector = new Vector();
	Hashtable hConnector = new Hashtable();
	/**
	 * Events in drawing order; hEvent is the by-name index of the same events.
	 */
	public Vector vEvent = new Vector();
	Hashtable hEvent = new Hashtable();
	/**
	 * Gates in drawing order, indexed by name in hGate.
	 */
	Vector vGate = new Vector();
	Hashtable hGate = new Hashtable();
	FtLevel vLevel;

	Color colorPanel;



	/**
	 * Event label mode: "name", "type", or any other value, including this default, which shows
	 * each event's own name.
	 */
	String displayEvent = "event";
	/**
	 * Gate label mode: "type" shows the gate type, and any other value shows the gate name.
	 */
	String displayGate = "gate";

	boolean mainPanel = true;

	/**
	 * If jbInit throws, the stack trace is printed and construction still completes, with model
	 * and vLevel already set.
	 */
	public FtPanel(FtModel model) {
		this.model = model;
		vLevel = new FtLevel(model);
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();

		}
	}

	public void jbInit() throws Exception {

		this.addMouseListener(new PanelMouseAdapter(this));

		this.colorPanel = new Color(255,236,204);
		this.setBackground(colorPanel);
		Font font = RegalMain.font;
		this.setFont(font);

	}


	/**
	 * Returns the bounding box of all sized children, widened by 5 pixels, as Integers in the
	 * order xMax, yMax, xMin, yMin. Example: children at (10,20) sized 30x40 and at (100,50) sized
	 * 20x10 give 125, 65, 5, 15. With no sized child the minima keep their start value, giving
	 * 999995 for both minima and 5 for both maxima.
	 */
	public Vector imageSize() {
		Vector v;

		int numCompo = getComponentCount();
		int xMax = 0;
		int yMax = 0;
		int xMin = 1000000;
		int yMin = 1000000;
		// compute the border

		for(int i=0;i<numCompo;i++) {
			Component cp = getComponent(i);
			String name = cp.getName();

			// Only children whose width and height are both zero are left out; a child with one
			// zero side still counts.
			if( (cp.getHeight() == 0) && (cp.getWidth() == 0) ) continue;
			Point p1 = cp.getLocation();
			Dimension d = cp.getSize();
			if(p1.x < xMin) xMin = p1.x;
			if(p1.y < yMin) yMin = p1.y;
			if( (p1.x + d.width) > xMax) xMax = p1.x + d.width;
			if( (p1.y + d.height) > yMax) yMax = p1.y + d.height;
		}

		xMax = xMax + 5;
		yMax = yMax + 5;
		xMin = xMin - 5;
		yMin = yMin - 5;
		v = new Vector();
		v.addElement(new Integer(xMax));
		v.addElement(new Integer(yMax));
		v.addElement(new Integer(xMin));
		v.addElement(new Integer(yMin));
		return(v);
	}


	/**
	 * In "type" mode, And, Or, NAnd, NOr and Not gates show their type, NKofN shows "Not KofN",
	 * and any other type gets an empty title.
	 */
	void displayGate() {

		if(displayGate.equals("type")) {
			int i = vGate.size();
			for(int j=0;j<i;j++) {
				String title = "";
				FtGate gate = (FtGate) vGate.elementAt(j);
				if( (gate.typeObject == "And") || (gate.typeObject == "Or") || (gate.typeObject == "NAnd")  || (gate.typeObject == "NOr")  || (gate.typeObject == "Not"))
				    title = gate.typeObject;
				if(gate.typeObject == "NKofN") 	title = "Not KofN";
				gate.title.setLabelText(title);

			}
		} else {
			int i = vGate.size();
			for(int j=0;j<i;j++) {
				FtGate gate = (FtGate) vGate.elementAt(j);
				gate.title.setLabelText(gate.name);
			}
		}
	}

	/**
	 * Relabels every event. In "name" mode the title is the component label, else the hierarchical
	 * name when nameHierarchySubmodel is non-empty, else blank. In "type" mode only events with a
	 * component label change, showing their distribution, while the others keep their previous
	 * title and flag. Any other mode shows the event name.
	 */
	void	displayEventComponent() {
		if(displayEvent.equals("name")) {
			int i = vEvent.size();
			for(int j=0;j<i;j++) {
				FtEvent event = (FtEvent) vEvent.elementAt(j);
				if(event.compoLabel != null) {
					event.title.setLabelText(event.compoLabel);
				} else {
					if( (event.nameHierarchySubmodel != null) && (!event.nameHierarchySubmodel.equals(""))  && (event.nameHierarchySubmodel!="") ) {
						event.title.setLabelText(event.nameCompoHier);

					} else {
						event.title.setLabelText("");
					}
				}
				// titleValueCompo records whether the title shows a distribution; only "type" mode
				// sets it true.
				event.title.titleValueCompo = false;
			}
		} else {
			if(displayEvent.equals("type")) {
				int i = vEvent.size();
				for(int j=0;j<i;j++) {
					FtEvent event = (FtEvent) vEvent.elementAt(j);
					if(event.compoLabel != null) {
						// descriptionVal reads compo directly, so compoLabel must name a component
						// the model knows.
						FtComponent compo = model.ComponentFromName(event.compoLabel);
						String des = descriptionVal(compo);
						event.title.setLabelText(RegalMain.checkStringDisplay(des));
						event.title.titleValueCompo = true;
					}
				}
			} else {
				int i = vEvent.size();
				for(int j=0;j<i;j++) {
					FtEvent event = (FtEvent) vEvent.elementAt(j);
					event.title.setLabelText(event.name);
					event.title.titleValueCompo = false;
				}
			}
		}
	}


	/**
	 * Builds a short notation from the component's distribution name and its Val0 to Val2 fields;
	 * for example, a Weibull distribution with Val0 = a and Val1 = b gives "Weib(a,b)". An
	 * unmatched name returns an empty string.
	 */
	String descriptionVal(FtComponent compo) {
		String Dist = compo.stringDistribution();
		if(Dist == "Failure Rate")  return ("Exp(" + compo.Val0 + ")");
		if(Dist == "Probability of Failure")  return ("Prob(" + compo.Val0 + ")");
		if(Dist == "Weibull Failure Distribution")  return ("Weib(" + compo.Val0 + "," + compo.Val1 + ")");
		if(Dist == "Erlang distribution")  return ("Erl(" + compo.Val0 + "," + compo.Val1 + ")");
		if(Dist == "Hypoexponential distribution")  return ("Hypo(" + compo.Val0 + "," + compo.Val1 + ")");
		// The second weight is the literal text "1-" followed by Val2 and is not computed: Val2 =
		// p shows "1-p".
		if(Dist == "Hyperexponential distribution")  return ("Hyper(" + compo.Val0 + "," + compo.Val1 + "," + compo.Val2 + ", 1-" + compo.Val2 + ")");
		if(Dist == "Mixture distribution")  return ("Mixt(" + compo.Val0 + "," + compo.Val1 + "," + compo.Val2 + ")");

		if(Dist == "Instantaneous component unavailability")  return ("I U(" + compo.Val0 + "," + compo.Val1 + ")");
		if(Dist == "Steady-state component unavailability") return  ("S S(" + compo.Val0 + "," + compo.Val1 + ")");
		if(Dist == "Defective distribution") return  ("Def(" + compo.Val0 + "," + compo.Val1 + ")");
		if(Dist == "Oneshot distribution") return  ("1Shot(" + compo.Val0 + ")");
		if(Dist == "ActiveE (2 components in parallel, both active)") return  ("ActE(" + compo.Val0 + ")");
		if(Dist == "ActiveU (2 components in parallel, both active)") return  ("ActU(" + compo.Val0 + "," + compo.Val1 + ")");
		if(Dist == "StandyE (one in standby, sensing switch)")  return ("StbE(" + compo.Val0 + "," + compo.Val1 + ")");
		if(Dist == "StandyU (one in standby, sensing switch)")  return ("StbU(" + compo.Val0 + "," + compo.Val1 + "," + compo.Val2 + ")");
		if(Dist == "Binomial distribution") return  ("Bin(" + compo.Val0 + "," + compo.Val1 + "," + compo.Val2 + ")");
		return "";
	}



	/**
	 * Negated gates are collected while the gates are drawn, and they get their draw1 layer after
	 * the connectors so that layer lies over the connector lines.
	 */
	public void paint(Graphics g) {
		Vector vNonGate = new Vector();
		int i = vEvent.size();
		for(int j=0;j<i;j++) {
			FtEvent event = (FtEvent) vEvent.elementAt(j);
			event.draw(g);
		}
		i = vGate.size();
		for(int j=0;j<i;j++) {
			FtGate gate = (FtGate) vGate.elementAt(j);
			if( (gate.typeObject == "NOr") || (gate.typeObject == "NAnd") || (gate.typeObject == "Not") || (gate.typeObject == "NKofN")) {
				vNonGate.addElement(gate);
			}

			gate.draw(g);
		}
		i = vConnector.size();
		for(int j=0;j<i;j++) {
			FtConnector con = (FtConnector) vConnector.elementAt(j);
			// The colour is set before each connector, so every connector starts from red whatever
			// the previous draw left set.
			g.setColor(Color.red);
			con.draw(g);
		}
		i = vNonGate.size();
		for(int j=0;j<i;j++) {
			FtGate gate = (FtGate) vNonGate.elementAt(j);
			if(gate.typeObject == "NOr")  ((FtGateNOr) gate).draw1(g);
			if(gate.typeObject == "NAnd")  ((FtGateNAnd) gate).draw1(g);
			if(gate.typeObject == "NKofN")  ((FtGateNKofN) gate).draw1(g);
			if(gate.typeObject == "Not") ((FtGateNot) gate).draw1(g);
		}
		// Black is restored before the child components are painted.
		g.setColor(Color.black);
		paintComponents(g);
	}


	/**
	 * Registers the connector under con.name and adds it as a child; unlike the String overload,
	 * it does not check the vector for an existing entry.
	 */
	public void addConnector(FtConnector con) {
		vConnector.addElement(con);
		hConnector.put(con.name, con);
		add(con);
	}
	/**
	 * Looks the connector up in this panel's own table, so it can only re-add one already
	 * registered here; the contains check keeps a second copy out of the vector.
	 */
	public void addConnector(String conName) {
		FtConnector con = ConnectorFromName(conName);
		if(!vConnector.contains(con)) vConnector.addElement(con);
		hConnector.put(conName, con);
		add(con);
	}
	public void removeConnector(String conStr) {
		FtConnector con = ConnectorFromName(conStr);
		removeConnector(con);
	}
	/**
	 * Removes the connector from the child list, the table and the vector; a later
	 * addConnector(String) for it finds nothing.
	 */
	public void removeConnector(FtConnector con) {
		remove(con);
		hConnector.remove(con.name);
		vConnector.removeElement(con);
	}
	/**
	 * Returns null for a name not registered on this panel.
	 */
	public FtConnector ConnectorFromName(String name) {
		FtConnector con = null;
		con = (FtConnector) hConnector.get(name);
		return con;
	}

	public void addTop(FtEventTop top) {
		add(top.Event1);
		// The label was put on the model's current panel, which for a transfer panel is another one.
		add(top.Label);
		// Lays out the two newly added children.
		validate();
	}

	/**
	 * Keyed by event.name at the time of adding; a second event with the same name replaces the
	 * table entry, but both stay in the vector.
	 */
	public void addEvent(FtEvent event) {
		hEvent.put(event.name, event);
		vEvent.addElement(event);
		add(event);
	}

	public void removeEvent(FtEvent event) {
		remove(event);
		vEvent.removeElement(event);
		// Removal uses event.name, so it must still equal the key the event is stored under.
		hEvent.remove(event.name);
	}
	/**
	 * Only moves the table entry to newName; event.name is not changed here, and removeEvent and
	 * later renames look up by event.name.
	 */
	public void changeNameEvent(FtEvent event, String newName) {
		hEvent.remove(event.name);
		hEvent.put(newName, event);
	}

	public FtEvent EventFromName(String name) {
		return (FtEvent) hEvent.get(name);
	}

	/**
	 * Same bookkeeping as addEvent, for gates.
	 */
	public void addGate(FtGate gate) {
		hGate.put(gate.name, gate);
		vGate.addElement(gate);
		add(gate);
	}

	public void removeGate(FtGate gate) {
		remove(gate);
		vGate.removeElement(gate);
		hGate.remove(gate.name);
	}

	/**
	 * Rekeys only the table, as changeNameEvent does; gate.name stays as it was.
	 */
	public void changeNameGate(FtGate gate, String newName) {
		hGate.remove(gate.name);
		hGate.put(newName, gate);
	}

	public FtGate GateFromName(String name) {
		return (FtGate) hGate.get(name);
	}



	/**
	 * Only a right-button press (BUTTON3_MASK) does anything: the model's panel popup opens at the
	 * click point.
	 */
	void this_mousePressed(MouseEvent e) {
		int x = e.getX();
		int y = e.getY();
		if((e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0) {
			PopupMenu pop = model.FtPOP.popupFtPanel;
			// AWT needs the popup attached to the component it is shown on; adding it here also
			// detaches it from any panel it was added to before.
			this.add(pop);
			pop.show(this, x, y);
			return;
		}
	}




}
