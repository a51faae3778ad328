package regal.gspn;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import regal.RegalMain;

/**
* Classe che definisce un posto (per i grafi GSPN).
* Adatta GspnObject alle esigenze grafiche da questo necessarie. Essenziamente
* concerne la posizione dell'etichetta del nome (placeLabel) e di quella del
* numero di token (tokenLabel), e l'aggiornamento degli archi collegati dopo
* lo spostamento del posto.
*/
public class Place extends GspnObject{
  /**
   * placeLabel shows the name below the place; tokenLabel shows numToken centred on it and has
   * this place as its host.
   */
  ObjectLabel placeLabel, tokenLabel;
  /**
   * The token count is kept as text; only the exact string "0" counts as no tokens, so "00" shows
   * as having tokens.
   */
  String numToken = "0";
  Color colorTokens = new Color(255,0,0), colorNoToken = Color.white;
  // VALORI TEMPORANEI PER IL DRAG
  int numberDragged = 0;

    public Place(GspnPanel panel, String name, int x, int y) {
		super(panel, 5, name);
		type="Place";
		this.name = name;
		this.x = x;
		this.y = y;
		// The place is a square of side 2r with its corner at x, y, so its centre is at x + r, y +
		// r.
		width = 2*r;
		height = 2*r;
		// Bounds must be set before PlaceInit, which centres the labels using getBounds.
		setBounds(x, y, width, height);
		PlaceInit();
		panel.addPlace(this);
		setVisible(true);
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Costruttore che non imposta i bounds, non crea le etichette e non
     * aggiunge il posto al pannello.
     */
    public Place(GspnPanel panel, String name, int x, int y, String copy) {
		// placeLabel and tokenLabel stay null here, so setLocation, checkDisplay and the token
		// methods need them created first.
		super(panel, 5, name);
		type="Place";
		this.name = name;
		this.x = x;
		this.y = y;
		width = 2*r;
		height = 2*r;
		setVisible(true);
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
    }

  public Place(GspnPanel panel, String name, String numToken, int x, int y) {
    super(panel, 5, name);
    this.name = name;
    this.numToken = numToken;
    this.panel = panel;
    type = "Place";
    this.x = x;
    this.y = y;
    width = 2 * r;
    height = 2 * r;
    setBounds(x, y, width, height);
    PlaceInit();
    panel.addPlace(this);
    // The place is drawn white when the count is "0" and red otherwise.
    if(numToken.equals("0")){
   	 setForeground(colorNoToken); }
    else
   	 	setForeground(colorTokens);
    setVisible(true);
    try {
			jbInit();
    }
    catch(Exception e) {
			e.printStackTrace();
		}
  }

  public Place(GspnPanel panel, String name, String numToken, int x, int y, Vector vInputArc, Vector vOutputArc, int xTitleLabel, int yTitleLabel, int wTitleLabel, int hTitleLabel, int textWidthTitleLabel) {
    super(panel, 5, name);
    this.panel = panel;
    this.name = name;
    this.numToken = numToken;
    type = "Place";
    this.x = x;
    this.y = y;
    width = 2 * r;
    height = 2 * r;
    setBounds(x, y, width, height);
    		// The arc vectors are stored by reference, so later changes made through the caller's
    		// vectors are seen here.
    		this.vInputArc = vInputArc;
		this.vOutputArc = vOutputArc;
    PlaceInit();
    panel.addPlace(this);
    if(numToken.equals("0")){
   	 setForeground(colorNoToken);
    }
    else
   	 	setForeground(colorTokens);
    setVisible(true);
    try {
			jbInit();
    }
    catch(Exception e) {
			e.printStackTrace();
		}
	// ripristino dimensioni e posizione dell'etichetta del nome
	placeLabel.width = wTitleLabel;
	placeLabel.height = hTitleLabel;
	placeLabel.textWidth = textWidthTitleLabel;
	placeLabel.setLocation(xTitleLabel, yTitleLabel);
		}

    /**
    * Inizializza questo posto. Impostando la placeLabel per il nome del posto
    * e la tokenLabel per il numero di token nel posto.
    */
    void PlaceInit() {
		// model must be set before checkDisplay, which reads model.isTokenDisplayed.
		model = panel.model;
		placeLabel = new ObjectLabel(panel, this, name); // ridifinisco un label per questo posto
		panel.add(placeLabel);
		placeLabel.setVisible(true);
		// imposto la locazione giusta per l'etichetta del posto (centrando sul posto)
		Rectangle labelBounds = placeLabel.getBounds();
		Rectangle myBounds = this.getBounds();
		// Centres the label under the place, shifted 3 pixels right: a place at x 100, 20 wide,
		// with a 30-wide label gives 100 + 10 - 15 + 3 = 98.
		int labelX = myBounds.x + myBounds.width/2 - labelBounds.width/2 + 3;
		int labelY = myBounds.y + myBounds.height;
		placeLabel.setLocation(labelX, labelY);
		// imposto l'etichetta per il numero di token per questo posto
		tokenLabel = new ObjectLabel(panel, this, numToken);
		// Marks it as a token label, so its drags draw arcs and its moves move this place.
		tokenLabel.isToken = true;
		panel.add(tokenLabel);
		checkDisplay();
		panel.repaint();
    }

    /**
    * Posiziona l'etichetta dei token e la rende visibile solo se la visualizzazione
    * dei token e' attiva e il posto contiene token.
    */
    public void checkDisplay() {
		tokenLabel.setVisible(true);
		Rectangle myBounds = this.getBounds();
		Rectangle tokenBounds = tokenLabel.getBounds();
		// Centred horizontally, 1 pixel to the right, and 8 pixels above the centre line.
		int labelX = myBounds.x + myBounds.width/2 - tokenBounds.width/2 + 1;
		int labelY = myBounds.y + myBounds.height/2 - 8;
		tokenLabel.setLocation(labelX, labelY);
		// Shown only when tokens are displayed and the count is not "0"; this overrides the
		// setVisible(true) above.
		if(model.isTokenDisplayed) {
	 		if(!numToken.equals("0")) tokenLabel.setVisible(true);
	 		else
	 	   		tokenLabel.setVisible(false);
		}
		else {
	     tokenLabel.setVisible(false);
		}
		panel.repaint();
    }

    public void jbInit() throws Exception {
		addMouseListener(new Place_mouseAdapter(this));
		addMouseMotionListener(new Place_mouseMotionAdapter(this));
		addKeyListener(new GspnObject_keyAdapter(this));
    }
    
    /**
    * Mette in posizione il posto
    */
    public void setLocation(int x, int y) {
		super.setLocation(x,y);
		// sposto l'etichetta del nome insieme al posto
		Rectangle labelBounds = placeLabel.getBounds();
		// Labels shift by the same delta as the place, so this.x and this.y must still hold the
		// old position and are updated last. Moving from 100 to 130 shifts each label by 30.
		int labelX = labelBounds.x + (x-this.x);
		int labelY = labelBounds.y + (y-this.y);
		placeLabel.setLocation(labelX, labelY);
		// sposto l'etichetta dei token insieme al posto
		Rectangle tokenBounds = tokenLabel.getBounds();
		labelX = tokenBounds.x + (x-this.x);
		labelY = tokenBounds.y + (y-this.y);
	tokenLabel.setLocation(labelX, labelY);
	this.x= x;
	this.y = y;
    }
   
	/**
	 * Does not check model.isTokenDisplayed; it only keeps an empty place's label hidden.
	 */
	public void tokenVisible() {
		if(numToken.equals("0"))
			return;
		tokenLabel.setVisible(true);
	}
	
	public void tokenNotVisible() {
		tokenLabel.setVisible(false);
	}
	
    void Place_mouseClicked(MouseEvent e) {
		int X = e.getX();
		int Y = e.getY();
		if(!e.isMetaDown()) { // se non ho cliccato il bottone destro del mouse
			// In Delete mode a non-right click removes this place through the popup handler, which
			// acts on currentObject.
			if(RegalMain.currentAction == "Delete") {
				panel.model.currentObject = this;
				model.GspnPOP.placeDelete();
				return;
			}
		}
		if(e.isMetaDown()) { // se ho premuto il tasto destro del mouse
	    	
		}
		if((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0) { // se ho cliccato con pulsante sinistro
			model.currentObject = this;
			panel.repaint();
			requestFocus();
		}
		else {
			// The popup opens at the place centre, r in from its corner.
			X = GspnObject.r + x;
			Y = GspnObject.r + y;
			model.currentObject = this; // qui posso settare unicamente il riferimento all'oggetto
			PopupMenu pop =panel.model.GspnPOP.getNamePopUpPlace(); // prelevo il pop
			panel.add(pop);
			pop.show(panel, X, Y);
		}
    }

    void Place_mousePressed(MouseEvent e) {
    	// Focus lets the key listener added in jbInit receive keys for this place.
    	if((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0) { // se ho premuto con pulsante sinistro attivo il focus
    		requestFocus();
    	}
    }

    void Place_mouseDragged(MouseEvent e) {
    	// controllo quale "azione" sono abilitato a svolgere
    	if(RegalMain.currentAction == "Move") { // se sono  in modalit spostamento
    		// The press offset is taken only on the first drag event; the release adds the pointer
    		// travel to it.
    		if(!Dragging) { // 'e l'inizio del drag di questo posto
    			StartingDragX = e.getX();
    			StartingDragY = e.getY();
    		}
    		Dragging = true; // ho cominciato il drag sul pannello su questo oggetto
    		// Returning here keeps Move drags from drawing an arc line.
    		return;
    	}
    	if(RegalMain.currentAction == "Arc" || RegalMain.currentAction == "Inhibitor Arc") {
    		// pressedMouse is set only by non-right presses, so right-button drags never draw
    		// here.
    		if(pressedMouse) {
    			if(e.getModifiers() != InputEvent.BUTTON3_MASK) { // se non ho premuto con pulsante destro
    				Graphics g = panel.getGraphics();
    				int deltaX = e.getX();
    				int deltaY = e.getY();
    				int r = GspnObject.r;
    				// Event coordinates are relative to the place; adding x and y converts them to
    				// panel coordinates.
    				int endX = x + deltaX, endY = y + deltaY;
    				// Subtracting r gives the pointer offset from the place centre.
    				Point SP = CalcOutlet(deltaX - r, deltaY - r);
    				g.setXORMode(panel.getBackground());
    				// In XOR mode, redrawing the previous line erases it; nothing is drawn before
    				// Dragging is set.
    				if(Dragging) g.drawLine(LastSP.x, LastSP.y, LastEP.x, LastEP.y);
    				g.drawLine(SP.x, SP.y, endX, endY);
    				LastSP.setLocation(SP.x, SP.y); LastEP.setLocation(endX, endY);
    				SP = null; // dealloco lo spot per il calcolo
    				g.dispose();
    			}
    			Dragging = true;
    		}
    	}
	}

	void Place_mouseMoved(MouseEvent e) {

	}

    void this_mousePressed(MouseEvent e) { // ignoro le pressioni con il pulsante destro
    	if(!e.isMetaDown()) {
    		pressedMouse = true;
    	}
    }

    void Place_mouseReleased(MouseEvent e) {
    	if(Dragging) { // se ho in precedenza cominciato il drag dentro questo componente grafico
    		Dragging = false;
    		// controllo se ho premuto con sinistro o destro
    		if(e.getModifiers() != InputEvent.BUTTON3_MASK) { // se non ho rilasciato con il destro
    		// controllo quale "azione" sono abilitato a svolgere
    		if(RegalMain.currentAction == "Arc" || RegalMain.currentAction == "Inhibitor Arc") {
    			int endX = x + e.getX();
    			int endY = y + e.getY();
    			Graphics g = panel.getGraphics();
    			g.setXORMode(panel.getBackground());
    			// Erases the last rubber-band line.
    			g.drawLine(LastSP.x, LastSP.y, LastEP.x, LastEP.y);
    			g.dispose();
    			// controllo se ci arrivato su una transizione
    			Component c = panel.getComponentAt(endX, endY);
				
    				// Dropping on a place, or on a token label lying over one, is refused. Any
    				// target other than a transition creates nothing.
    				if(c instanceof Place) { // se ho richiesto un arco a un altro posto
    					RegalMain.displayAction("Cannot create an Arc from a Place to a Place", JOptionPane.WARNING_MESSAGE);
    					RegalMain.FocusInterface();
    					return;
    				}
				else if (c instanceof ObjectLabel) { // probabilmente sopra un token
					if(((ObjectLabel)c).isToken) {
						RegalMain.displayAction("Cannot create an Arc from a Place to a Place", JOptionPane.WARNING_MESSAGE);
					RegalMain.FocusInterface();
					return;
					}
				}
				else if(c instanceof Transition) { // se ho rilasciato "sopra" una transizione
					Transition Dest = (Transition)c;
					// There is at most one arc from this place to a given transition, keyed by the
					// transition name.
					if(hObjConnected.containsKey(Dest.name)) { // se 'e gi esiste un arco da questo posto a quella transizione
						RegalMain.displayAction("Arc already created beetween " + name + " To " + Dest.name, JOptionPane.WARNING_MESSAGE);
						return;
					}
					else {
						Arc arc;
					if(RegalMain.currentAction == "Arc") // se 'e un arco regolare
						arc = new ArcRegular(panel, this, Dest, true);
					else
						arc = new ArcInhibtor(panel, this, Dest, true);
						// The arc is registered at both ends and in hObjConnected, which the check
						// above reads.
						addOutArc(arc);
						Dest.addInArc(arc);
						hObjConnected.put(Dest.name, arc.name);
						panel.repaint();
					}
				}
			}
			if(RegalMain.currentAction == "Move") {
				int x = this.x + e.getX() - StartingDragX;
				int y = this.y + e.getY()- StartingDragY;
				// The new position is the old one plus the pointer travel, passed through
				// panel.finalizeLocationPlace before the move.
				Point p = panel.finalizeLocationPlace(x, y);
				movePlace(p.x, p.y);
			}
    		}
		}
		pressedMouse = false;
	}
	
	/**
	* Sposta questo posto nella posizione richiesta aggiornando gli archi in ingresso e in uscita.
	*/
	void movePlace(int x, int y) {
		setLocation(x, y);
		Graphics g = panel.getGraphics();
		// aggiorno gli archi collegati a questo posto
		for (int i = 0, j = vInputArc.size(); i < j; i++) {
			String arcName = (String) vInputArc.elementAt(i);
			Arc arc = panel.ArcFromName(arcName);
			arc.UpdatePosition();
		}
		for (int i = 0, j = vOutputArc.size(); i < j; i++) {
			String arcName = (String) vOutputArc.elementAt(i);
			Arc arc = panel.ArcFromName(arcName);
			arc.UpdatePosition();
		}
		panel.repaint();
		g.dispose();
	}

	void this_mouseEntered(MouseEvent e) {
		// The status text lists only the arc directions present; with neither, the place is
		// reported as isolated.
		if(!vOutputArc.isEmpty())
			if(!vInputArc.isEmpty())
				RegalMain.mainBar.statusBar.setText(" Place: " + name + "   Number of token: " + numToken + "   Number of arcs: " + vInputArc.size() + " (Input) & " + vOutputArc.size() + " (Output)");
			else
				RegalMain.mainBar.statusBar.setText(" Place: " + name + "   Number of token: " + numToken + "   Number of arcs: " + vOutputArc.size() + " (Output)");
		else
			if(!vInputArc.isEmpty())
				RegalMain.mainBar.statusBar.setText(" Place: " + name + "   Number of token: " + numToken + "   Number of arcs: " + vInputArc.size() + " (Input)");
			else
				RegalMain.mainBar.statusBar.setText(" Place ISOLATED: " + name + "   Number of token: " + numToken);

	}

	void this_mouseExited(MouseEvent e) {
		RegalMain.mainBar.statusBar.setText("GSPN Model");
	}

}
