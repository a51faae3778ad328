/*
 * Event entry registered with the model on construction; each operation fetches the FtEvent by
 * name from the model's current panel and delegates to it.
 */
package regal.fault;

public class FtStructureEvent extends FtStructure {

	public FtStructureEvent(String name, FtModel model) {
		this.name = name;
		this.model = model;
		this.typeStructure = "event";
		model.addStructure(this);
	}

	public FtStructureEvent(FtEvent event, FtModel model) {
		this.name = event.name;
		this.model = model;
		this.typeStructure = "event";
		model.addStructure(this);
	}

	public void remove() {
		FtEvent ev = model.panel.EventFromName(name);
		ev.remove();
	}

	/**
	 * Adds the event, its top connector and its title to newPanel before removing them from
	 * oldPanel; the connector is looked up on oldPanel, but the event on model.panel.
	 */
	public void changePanel(FtPanel oldPanel, FtPanel newPanel) {
		FtEvent ev = model.panel.EventFromName(name);
		newPanel.addEvent(ev);
		
		FtConnector conTop = oldPanel.ConnectorFromName(ev.TopConnector);
		newPanel.addConnector(conTop);
		
		newPanel.add(ev.title);
		
		oldPanel.removeEvent(ev);
		oldPanel.removeConnector(conTop);
		oldPanel.remove(ev.title);
	}

	public void moveFunc(int x, int y) {
		FtEvent ev = model.panel.EventFromName(name);
		ev.moveFunc(x,y);
	}

}
