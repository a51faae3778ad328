/*
 * Wraps a gate drawn on the model's panel as a structure of type "gate", registering itself with
 * the model when constructed. Each operation finds the gate by name on model.panel and delegates
 * to it. changePanel moves the gate, its top and bottom connectors, its title and, for KofN gates,
 * the kofn component to another panel, recursing into every child structure before removing the
 * originals from the old panel.
 */
package regal.fault;

public class FtStructureGate extends FtStructure {

  public FtStructureGate( String name, FtModel model ) {
    this.model = model;
    this.name = name;
    typeStructure = "gate";
    // Name and type are assigned before registration, so both are already set when the model
    // receives this object.
    model.addStructure( this );
  }

  public FtStructureGate( FtGate gate, FtModel model ) {
    this.model = model;
    name = gate.name;
    typeStructure = "gate";
    model.addStructure(this);
  }

  public void remove() {
    FtGate gate = model.panel.GateFromName(name);

		gate.remove();
  }

	public void changePanel( FtPanel oldPanel, FtPanel newPanel ) {
    // The gate is found on model.panel, while its connectors are looked up on oldPanel.
    FtGate gate = model.panel.GateFromName(name);
		FtConnector conTop = oldPanel.ConnectorFromName( gate.TopConnector );
		FtConnector conBottom = oldPanel.ConnectorFromName( gate.BottomConnector );
		
		newPanel.addGate( gate );
		newPanel.addConnector( conTop );
		newPanel.addConnector( conBottom );
		newPanel.add( gate.title );
		if( gate.typeObject == "KofN" ) {
			FtGateKofN gateKN = (FtGateKofN) gate;

			newPanel.add( gateKN.kofn );
		}

		int i=0;
		String chaine = "";

		int max = gate.vChildren.size();

		// vChildren holds child names as strings; each is resolved through the model and moved
		// recursively, so the whole subtree follows the gate.
		for( i=0; i<max; i++ ) {
			chaine = (String)gate.vChildren.elementAt(i);
      FtStructure struc = model.StructureFromName(chaine);
 
			struc.changePanel( oldPanel, newPanel );
		}

		// Removal runs only after every child has moved, so a child gate's recursive call still
		// finds its own connectors on oldPanel.
		oldPanel.removeGate( gate );
		oldPanel.removeConnector( conTop );
		oldPanel.removeConnector( conBottom );
		oldPanel.remove( gate.title );
		if( gate.typeObject == "KofN" ) {
				FtGateKofN gateKN = (FtGateKofN) gate;

				oldPanel.remove( gateKN.kofn );
		}
	}

	public void moveFunc(int x, int y) {
    FtGate gate = model.panel.GateFromName(name);

    gate.moveFunc(x,y);
	}
}
