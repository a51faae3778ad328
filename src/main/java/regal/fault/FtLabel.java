package regal.fault;

import java.util.Vector;

//Definition of a Label for the tree.
//Each Label has a Vector of the Events that have label
public class FtLabel
{
  //The name of the Label
  String name;
  //The FtComponent associated to the label
  String compo = null;
  //The vector of events to which the label has been applied
  public Vector vEvent = new Vector();
    
  //The FtModel in which the label has been applied
  FtModel model;
  //The frame of the parameters for the events
  FtParamTree paramFrame;
    
  //Creates a new label of the FaultTree
  public FtLabel(String name, FtEvent event, FtModel model)
  {
    //ATTENTION : This procedure can bu use only for a new Label
    this.name = name;
	this.model = model;
	model.addLabel(this);
	// vEvent is still empty here, so addEvent neither marks a repeat nor uses paramFrame.
	addEvent(event,true);
  }
  //Creates an old label of the FaultTree
  public FtLabel(String name, String compo,Vector vEvent,FtModel model)
  {
    //ATTENTION : This procedure can bu use only for an old Label
    this.name = name;
	this.model = model;
	this.compo = compo;
	// The vector is kept, not copied, so the caller shares its contents with the label.
	this.vEvent = vEvent;
	model.addLabel(this);
  }
  //verify if the event is in the vector
  void checkEvent(FtEvent event,FtParamTree fr){
    paramFrame = fr;
    // vEvent holds event names, so lookups go by name, and a listed event is not added twice.
    int indice = vEvent.indexOf(event.name);
	if (indice == -1)
	  addEvent(event,true);
  }
  //add an Event to the Label and change the typeEvent if size == 1
  //the Boolean fromTreeFrame is to alter the display on the tree panel
  void addEvent(FtEvent event,boolean fromTreeFrame)
  {
    // A second event turns the first into "repeat". When fromTreeFrame is true, paramFrame must
    // already be set, as checkEvent does.
    if (vEvent.size() == 1){
	  String nameE = (String) vEvent.elementAt(0);
	  FtEvent firstEvent = model.panel.EventFromName(nameE);
	  //we can be from transfer gate tree or ttreemodel -> add event
	  if (fromTreeFrame)
	    paramFrame.modifyEventImage(firstEvent);	
	  firstEvent.typeEvent = "repeat";	
	}
	vEvent.addElement(event.name);
  }  
  //Suppress an event of the vector vEvent
  void removeEvent(FtEvent event,FtParamTree fr)
  {
    paramFrame = fr;
	FtPanel panel = model.panel;
	vEvent.removeElement(event.name);
	int length = vEvent.size();
	// With one event left, it goes back to "basic".
	if (length == 1)
	{
	  String evName = (String) vEvent.elementAt(0);
	  FtEvent ev = panel.EventFromName(evName);
	  ev.typeEvent = "basic";
	  panel.repaint();
      // The repaint area is widened by 20 pixels on each side: x1 100 and width 50 repaint from 80
      // over 90 pixels.
      panel.repaint(ev.x1 - 20, ev.y1 - 20, ev.width + 40, ev.height + 40);
	  paramFrame.modifyRepeatImage(ev);
	}
	removeEvent(event);
  }

  void removeEvent(FtEvent event)
  {
	FtPanel panel = model.panel;
	vEvent.removeElement(event.name);
	int length = vEvent.size();
	if (length == 1)
	{
	  String evName = (String) vEvent.elementAt(0);
	  FtEvent ev = panel.EventFromName(evName);
	  ev.typeEvent = "basic";
	  panel.repaint(ev.x1 - 20, ev.y1 - 20, ev.width + 40, ev.height + 40);
	}
  }
  
  //Suppress all the elements of the vector of the label
  void removeAllEvent()
  {
    vEvent.removeAllElements();
  }
}
