/*
 * Checks a GSPN panel's places and transitions, then turns the panel's contents into a text
 * description. RunCheck stops with a message if the model has no name or if any immediate weight
 * or timed rate is "0"; otherwise it calls Mapping. Mapping first runs validatorParam, which
 * clears vParamNotDefined and refills it through validatorValue. It collects every symbol that is
 * alphanumeric, not a constant, and not in the current RegalModel's vSymbol list. Those symbols
 * become the parameter list in the text header.
 */
package regal.gspn;

import com.borland.jbcl.control.TextAreaControl;

import java.util.Vector;

import regal.RegalMain;
import regal.RegalModel;
import regal.RegalValidator;

public class GspnMapping {

  /**
   * The panel supplies the vectors of places, transitions and arcs that every method here walks.
   */
  GspnPanel panel;
  GspnModel model;

  /* This vector gives the symbols whose value is not defined */
  Vector vParamNotDefined = new Vector(); // symb of parameter

  /**
   * Construction of the object
   *
   * @param panel GspnPanel
   */
  public GspnMapping(GspnPanel panel) {
    this.panel = panel;
    // The model is read once here, so it stays whichever model the panel held at construction
    // time.
    this.model = panel.model;
  } // constructor


  /**
   * Launch the check of the database
   */
  void RunCheck()  {
    int ImmNotDefined;
    int TimedNotDefined;

    if (model.name == "") {
      RegalMain.displayMessage("No name entered for the reliability block diagrams.",2);
      return;
    }
    else {
      ImmNotDefined = 0; // number of immediate transitions not defined
      int i = panel.vImmTrans.size();
      for (int j = 0; j < i; j++) {
        Immediate imm = (Immediate) panel.vImmTrans.elementAt(j);
        if (imm.weight == "0"){
          ImmNotDefined++;
        }
      }
      // All immediate transitions are counted before reporting, so the message gives the total,
      // e.g. "2 Immediate transitions don't have a value."; timed transitions are then not checked
      // at all.
      if (ImmNotDefined != 0) {
       RegalMain.displayMessage(String.valueOf(ImmNotDefined).concat(" Immediate transitions don't have a value."),2);
       return;
      }
      else {
         // verify that timed transitions are defined
         TimedNotDefined= 0;
         i = panel.vTimedTrans.size();
         for (int j = 0; j < i; j++) {
           Timed timed = (Timed) panel.vTimedTrans.elementAt(j);
           if (timed.rate == "0"){
             TimedNotDefined++;
           }
         }
         if (TimedNotDefined != 0) {
           RegalMain.displayMessage(String.valueOf(TimedNotDefined).concat(" Timed transitions don't have a value."),2);
           return;
         }
         else {
           RegalMain.displayMessage("No error in the database of the current gspn submodel.", 0);
            Mapping(); // mapping into text
         }
      }
    }
  } // RunCheck


  /**
   * Conversion of the model into text
   *
   * @return String text
   */
  String Mapping() {
    int ModelNumber=1;
    TextAreaControl text = new TextAreaControl();
    text.setText("");
    String curModel= model.name;

    // valide les parametres mis en jeu dans le GSPN
    validatorParam();

    // With no undefined symbols the header is "gspn model \n"; with undefined symbols lambda and
    // mu it becomes "gspn model(lambda, mu)  \n".
    if (vParamNotDefined.size()==0) {
      text.append("gspn " + curModel+ " \n");
    }
    else {
      String paramString=(String) vParamNotDefined.elementAt(0);
      int i=vParamNotDefined.size();
      for(int j=1;j<i;j++) {
        paramString=paramString + ", " + (String) vParamNotDefined.elementAt(j);
      }
      text.append("gspn " + curModel+ "("+paramString+")  \n");
    }

    // Mapping place
    Vector vPlace = panel.vPlace;
    int i = vPlace.size();
    for (int j = 0; j < i; j++) {
      // The "* Places" heading is written only when at least one place exists, but the closing
      // "end" is always written.
      if (j == 0) {
        text.append("* Places \n");
      }
      Place place = (Place) vPlace.elementAt(j);
      text.append(place.name + " " + place.numToken + "\n");
    }
    text.append("end \n");

    // Mapping Timed Transitions
    Vector vTimed = panel.vTimedTrans;
    i = vTimed.size();
    text.append("* Timed Transitions \n");
    for (int j = 0; j < i; j++) {
      Timed timed = (Timed) vTimed.elementAt(j);
      // An empty placeDependent gives a line such as "T1  ind  lambda"; otherwise the place name
      // is inserted after "dep".
      if (timed.placeDependent=="") {
        text.append(timed.name + "  ind  " + timed.rate + "\n");
      }
      else {
        text.append(timed.name + "  dep  " + timed.placeDependent + "  " + timed.rate + "\n");
      }
    }
    text.append("end \n");

    // Mapping Immediate Transitions
    Vector vImm = panel.vImmTrans;
    i = vImm.size();
    text.append("* Immediate Transitions \n");
    for (int j = 0; j < i; j++) {
      Immediate imm = (Immediate) vImm.elementAt(j);
      if (imm.placeDependent=="") {
        text.append(imm.name + "  ind  " + imm.weight + "\n");
      }
      else {
        text.append(imm.name + "  dep  " + imm.placeDependent + "  " + imm.weight + "\n");
      }
    }
    text.append("end \n");

    // Mapping Arc
    TextAreaControl textOutput = new TextAreaControl();
    textOutput.setText("");
    TextAreaControl textInhib = new TextAreaControl();
    textInhib.setText("");
    Vector vArc = panel.vArc;
    i = vArc.size();
    for (int j = 0; j < i; j++) {
      // As with places, the input heading appears only when there is at least one arc, while its
      // "end" is always written.
      if (j == 0) {
        text.append("* Input Arcs \n");
      }
      Arc arc = (Arc) vArc.elementAt(j);
      if (arc.typeArc == "Regular") {
        if (arc.Src.type == "Place") {
          text.append(arc.Src.name + "  " + arc.Dest.name + "  " + arc.multiplicity + "\n");
        }
        else {
          textOutput.append(arc.Src.name + "  " + arc.Dest.name + "  " + arc.multiplicity + "\n");
        }
      }
      else {
        textInhib.append(arc.Src.name + "  " + arc.Dest.name + "  " + arc.multiplicity + "\n");
      }

    }
    text.append("end \n");
    text.append("* Output Arcs \n");
    text.append(textOutput.getText());
    text.append("end \n");
    text.append("* Inhibtor Arcs \n");
    text.append(textInhib.getText());
    text.append("end \n");

    text.append("\n\n");
    ModelNumber++;
    return text.getText();
  } // Mapping


  /**
   * Launch verify if name is given for the model
   */
  void Input() {
    // This method only shows a message when the name is empty; it changes no state.
    if (model.name == "") {
      RegalMain.displayMessage("No name given for model",2);
      return;
    }
  } // Input


  /**
   * Collects the symbols used in the model whose value is not defined
   */
  public void validatorParam() {
    panel.model.vUndefinedSymbols = new Vector();

    vParamNotDefined.removeAllElements();

    // Empty values are skipped. The scan order (places, immediate, timed, arcs) sets the order of
    // parameters in the Mapping header.
    int i = panel.vPlace.size();
    for (int j = 0; j < i; j++) {
      Place place = (Place)panel.vPlace.elementAt(j);
      if (place.numToken != "") {
        this.validatorValue(place.numToken);
      }

    }

    i = panel.vImmTrans.size();
    for (int j = 0; j < i; j++) {
      Immediate trans = (Immediate)panel.vImmTrans.elementAt(j);
      if (trans.weight != "") {
        this.validatorValue(trans.weight);
      }
    }

    i = panel.vTimedTrans.size();
    for (int j = 0; j < i; j++) {
      Timed trans = (Timed)panel.vTimedTrans.elementAt(j);
      if (trans.rate != "") {
        validatorValue(trans.rate);
      }
    }

    i = panel.vArc.size();
    for (int j = 0; j < i; j++) {
      Arc arc = (Arc)panel.vArc.elementAt(j);
      if (arc.multiplicity != "") {
        validatorValue(arc.multiplicity);
      }
    }

    panel.model.vUndefinedSymbols = vParamNotDefined;

  }


  /**
   * Verifie les paramètres d'une valeur
   * @param Val String
   */
  public void validatorValue(String Val) {
    RegalValidator validator = new
        RegalValidator();
    String symb1;
    int indice;
    int ind;

    // The literal text "null" is treated as having no symbols.
    if (Val.equals("null")) {
      return;
    }
    else if (Val.equals(null)){
      return;
    }
    else if (Val != "") {
      // A constant value contributes no symbols.
      boolean resul = validator.isConstant(Val);
      if (resul == false) {
        Vector vSymb = validator.getSymbols(Val);
        int i = vSymb.size();
        for (int j = 0; j < i; j++) {
          symb1 = (String) vSymb.elementAt(j);
          resul = validator.isAlphaNumeric(symb1);
          // A non-alphanumeric symbol ends the scan of the whole value, so symbols after it in the
          // same value are not recorded.
          if (resul == false) {
            return;
          }
          else {
            if (!Val.equals("null") && !Val.equals(null)) {
              // Symbols already listed are skipped, so each appears once, in first-seen order.
              indice = vParamNotDefined.indexOf(symb1);
              if (indice == -1) { // le symbole n'est pas encore dans la liste
                                  // des parametres non definis
                RegalModel mod = RegalMain.currentModel;
                // A symbol found in the current model's vSymbol list counts as defined and is not
                // added.
                ind = mod.vSymbol.indexOf(symb1);
                if (ind == -1) {
                  // The symbol has no value
                  vParamNotDefined.addElement(symb1);
                }
              }
            }
          }
        }
      }
      {
        return;
      }
    }
  }  // validator test de la valeur d'un paramètre
}
