/*
 * Names a tree element of a model; subclasses implement removal, panel transfer and moves.
 */
package regal.fault;

public abstract class FtStructure {

	String name;
	String typeStructure;
	FtModel model;


	abstract void remove();
	abstract void changePanel(FtPanel oldPanel, FtPanel newPanel);
	abstract void moveFunc(int x, int y);

	/**
	 * Resolves the element and its top connector on the model's current panel; it returns null
	 * unless typeStructure is "event" or "gate".
	 */
	FtConnector valTopConnector() {
		FtConnector con1 = null;
		if(typeStructure == "event") {
			FtEvent ev = model.panel.EventFromName(name);
			con1 = model.panel.ConnectorFromName(ev.TopConnector);
		}
		if(typeStructure == "gate") {
			FtGate gate = model.panel.GateFromName(name);
			con1 = model.panel.ConnectorFromName(gate.TopConnector);
		}
		return con1;
	}
	
}
