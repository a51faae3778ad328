package regal.gspn;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import regal.RegalMain;

/**
* Classe che definisce un "oggetto" testo di tipo GspnObject.
* Pu visualizzare i veri testi associati ai GspnObject oppure fare il rendering grafico del numero di token
* che si associa a ciascun posto (oggetto di tipo Place).
*/
public class ObjectLabel extends Component {
  /**
   * x and y mirror the component location; setLocation uses their old values to repaint the area
   * being left, then updates them.
   */
  String text; // testo da visualizzare
  int x; // locazione di questa etichetta
	int y; // locazione di questa etichetta
	Font font = null;
	FontMetrics fontMetrics = null;
	int width, height;
  int textWidth;
  Point Last;
  int startingX = 0, startingY = 0;
  /**
   * LastSP and LastEP hold the ends of the last XOR line drawn, so the next drag or the release
   * can erase it.
   */
  Point LastSP = new Point();
  Point LastEP = new Point();
  boolean Dragging = false;
  boolean pressedMouse = false;
  /**
   * A token label shows a place's token count; its hostObj is that Place, and drags on it act on
   * the place.
   */
  boolean isToken = false;
	GspnObject hostObj = null; // "ritorno all'indietro" per il gspnObject padre di questo label
	GspnPanel panel; // pannello contenitore per questo oggetto

	/**
	*	Costruttore se l'unico parametro passato   il nome dell'oggetto.
	*/
	public ObjectLabel(GspnPanel panel, String text) {
		this.panel = panel;
		this.text =  text;
    try {
      jwInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
	}

	/**
	*	Costruttore nel caso ci sia un GspnObject associato.
	*/
	public ObjectLabel(GspnPanel panel, GspnObject obj, String text) {
		this.panel = panel;
		hostObj = obj;
		this.text = text;
    try {
      jwInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
	}

	/**
	*	Costruttore senza pannello contenitore.
	*/
	public ObjectLabel(Frame f, String text) {
		this.text = text;
		font = f.getFont(); // senza pannello il font viene dal frame
    try {
      jwInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
	}

	/**
	*	Metodo di inizializzazione dell'oggetto - Interfaccia grafica e listener per eventi vari.
	*/
	void jwInit() throws Exception{
		// The font, and so the label size, comes from the panel when there is one.
		if(panel != null) font = panel.getFont(); // prelavo il font per l'etichetta
		fontMetrics = getFontMetrics(font); // prelevo informazioni sul font
		setLabelText(text); // imposto l'etichetta opportunamente
		addMouseListener(new ObjectLabel_mouseAdapter(this));
		addMouseMotionListener(new ObjectLabel_mouseMotionAdapter(this));
	}

	public String getLabelText() {
		return text;
	}

  /**
  *	Imposta l'etichetta per questo ObjectLabel impostando di conseguenza il tutto.
  */
	public void setLabelText(String text) {
    this.text = text;
    setLabelBounds();
	}

  /**
  *	Imposta la locazione grafica di questo oggetto
  */
	public void setLocation(int xx, int yy) {
		// The old area is repainted before x and y change so the previous image is cleared, then
		// the new area is repainted.
		super.setLocation(xx,yy);
		if(panel != null) panel.repaint(x,y,width,height);
		x= xx;
		y = yy;
		if(panel != null) panel.repaint(x,y,width,height);
	}

  /*
  * Setta i parametri geometrici (width, height, x,y) per questo ObjectLabel
  */
  void setLabelBounds() {
    // Width is the text width plus 5, so a 30-pixel text gives 35. The label goes to x 100 and
    // keeps its current y; PlaceInit repositions it afterwards.
    int textWidth = fontMetrics.stringWidth(text);
		int width = textWidth + 5;
    int height = fontMetrics.getHeight();
		int x = 100, y = 100;
		this.width = width;
		this.height = height;
    setSize(width, height);
    setLocation(x,this.y);
  }

	/**
	*	Metodo per la visualizzazione dell'oggetto.
	*/
	public void paint(Graphics g) {
		super.paint(g);
		if(!isToken) { // se   un normale oggetto visualizzo un etichetta
			g.setColor(Color.blue); // imposto il colore per il testo
			// The baseline sits 4 pixels above the bottom of the label.
			g.drawString(this.text, 1, height - 4);
		}
		else { // se   un token di un posto allora
			g.setColor(Color.black);
			g.drawString(this.text, 1, height - 4);
		}
	}

  /**
  *	Listener sugli eventi di rilascio del mouse.
  */
	void ObjectLabel_mouseReleased(MouseEvent e) {
    if(Dragging) {
      Dragging = false;
      // Exact comparison: only a plain right-button release with no modifier keys ends an arc
      // drag.
      if(e.getModifiers() == InputEvent.BUTTON3_MASK) { // se ho rilasciato con pulsate destro
		// Only a token label draws the arc line, so only a token label ends an arc here.
		if(isToken && (RegalMain.currentAction == "Arc" || RegalMain.currentAction == "Inhibitor Arc")) {
			// Uses the same hostObj-based coordinates as the drag, so the end point matches the
			// line drawn.
			int endX = hostObj.x + e.getX();
			int endY = hostObj.y + e.getY();
			Graphics g = panel.getGraphics();
			// Drawing the last line again in XOR mode erases it.
			g.setXORMode(panel.getBackground());
			g.drawLine(LastSP.x, LastSP.y, LastEP.x, LastEP.y);
			g.dispose();
			// controllo se ci arrivato su una transizione
			Component c = panel.getComponentAt(endX, endY);
			if(c instanceof Place) { // se ho richiesto un arco tra posti
				RegalMain.displayAction("Cannot create an arc from a place to a place", JOptionPane.WARNING_MESSAGE);
				RegalMain.FocusInterface();
				return;
			}
			else if (c instanceof ObjectLabel) {	// probabilmente sopra un token
				if(((ObjectLabel)c).isToken) {
					RegalMain.displayAction("Cannot create an arc from a place to a place", JOptionPane.WARNING_MESSAGE);
				RegalMain.FocusInterface();
				return;
				}
			}
			else if(c instanceof Transition) { // se ho rilasciato "sopra" una transizione
				Transition Dest = (Transition)c;
				// There is at most one arc from this place to a given transition, keyed by the
				// transition name.
				if(hostObj.hObjConnected.containsKey(Dest.name)) { // se 'e gi esiste un arco da questo posto a quella transizione
					RegalMain.displayAction("Arc already created beetween " + hostObj.name + " To " + Dest.name, JOptionPane.WARNING_MESSAGE);
					return;
				}
				else {
				Arc arc;
				if(RegalMain.currentAction == "Arc") // se 'e un arco regolare
					arc = new ArcRegular(panel, hostObj, Dest, true);
				else
					arc = new ArcInhibtor(panel, hostObj, Dest, true);
				// The arc is registered at both ends and in hObjConnected, which the duplicate
				// check above reads.
				hostObj.addOutArc(arc);
				Dest.addInArc(arc);
				hostObj.hObjConnected.put(Dest.name, arc.name);
				panel.repaint();
				}
			}
		}
		}
	      else if(RegalMain.currentAction == "Move") { // se sono in modalit di spostamento per il mio oggetto
		// Moving a token label moves the whole place with its arcs; a name label moves alone.
		if(isToken) { // se vero allora lo riposiziono
		// The place moves by the pointer travel and snaps to the grid as a dragged place does: a
		// place at 84 dragged from 4 to 44 goes to 124.
		int x = hostObj.x + e.getX() - startingX;
		int y = hostObj.y + e.getY()- startingY;
		Point p = panel.finalizeLocationPlace(x, y);
		((Place)hostObj).movePlace(p.x, p.y);
		return;
		}
		int x = this.x + e.getX() - startingX;
		int y = this.y + e.getY()- startingY;
		setLocation(x, y);
		Dragging = false;
	      }
    }
		pressedMouse = false;
	}

  /**
  * Listener per l'evento click.
  * Con il pulsante sinistro seleziona l'oggetto associato, altrimenti mostra il popUpMenu.
  */
	void ObjectLabel_mouseClicked(MouseEvent e) {
		int X = e.getX();
    int Y = e.getY();
    // Both branches use hostObj, which must be a GspnObject that is also a ShapeControl and a
    // JComponent.
    if((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0) { // se ho cliccato con pulsante sinistro
	((ShapeControl)hostObj).setForeground(GspnObject.colorSelected);
	panel.repaint();
	((JComponent)hostObj).requestFocus();
    }
    else {
      X = GspnObject.r + x;
      Y = GspnObject.r + y;
      // imposto come oggetto corrente quello associato all'etichetta in questione
      this.panel.model.currentObject =hostObj;
      PopupMenu pop =panel.model.GspnPOP.getNamePopUpPlace(); // prelevo il pop
      if(hostObj.type == "Transition") pop = panel.model.GspnPOP.getNamePopUpTransition();
      // The popup is added to the panel so the panel can serve as its origin in show.
      panel.add(pop);
      pop.show(panel, X, Y);
    }
	}

	void this_mousePressed(MouseEvent e) {
		pressedMouse = true;
	}

	void ObjectLabel_mouseDragged(MouseEvent e) {
	    if(pressedMouse) {
	      // Only a plain right-button drag on a token label draws the arc line.
	      if(e.getModifiers() == InputEvent.BUTTON3_MASK) { // se ho premuto con pulsante destro
		if(isToken) {
		Graphics g = panel.getGraphics();
		int r = GspnObject.r;
		int deltaX = e.getX();
		int deltaY = e.getY();
		int endX = hostObj.x + deltaX, endY = hostObj.y + deltaY;
		Point SP = hostObj.CalcOutlet(deltaX - r, deltaY - r);
		g.setXORMode(panel.getBackground());
		// Nothing is drawn before the first drag event, so the erase happens only once Dragging is
		// set.
		if(Dragging) g.drawLine(LastSP.x, LastSP.y, LastEP.x, LastEP.y);
		g.drawLine(SP.x, SP.y, endX, endY);
		LastSP.setLocation(SP.x, SP.y); LastEP.setLocation(endX, endY);
		SP = null; // dealloco lo spot per il calcolo
		g.dispose();
		}
	      }
	      else { // se ho premuto con pulsante sinisto
		// The start offset is taken only on the first drag event, so the release measures the full
		// travel.
		if(!Dragging) { // 'e l'inizio del drag
		startingX = e.getX();
		startingY = e.getY();
		}
	      }
	      Dragging = true; // ho cominciato il drag eseguito su questo Label
	    }
	}

	void Arc_mouseEntered(MouseEvent e) {
		// Only token labels report their host object.
		if(isToken) RegalMain.mainBar.statusBar.setText(" Object: " + hostObj.name);
	}

	void Arc_mouseExited(MouseEvent e) {
		RegalMain.mainBar.statusBar.setText("GSPN Model");
	}

}
