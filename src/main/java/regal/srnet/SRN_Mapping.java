/*
 * Checks the transitions of an SRN submodel drawn on an SRN_Panel for missing values, then writes
 * the panel's places, timed transitions, immediate transitions and arcs out as text in a block
 * format headed by "srn" and the model name. RunCheck stops at the first problem it finds, reports
 * it through RegalMain.displayMessage, and calls Mapping only when every check passes. Mapping
 * first calls validatorParam, which passes each place, transition and arc value through
 * validatorValue and collects the names not defined in RegalMain.currentModel into
 * vParamNotDefined. Those names become the parameter list in the header, and the same vector is
 * stored as the model's vUndefinedSymbols.
 */
package regal.srnet;

import com.borland.jbcl.control.TextAreaControl;
import com.borland.jbcl.view.TextAreaView;

import java.awt.TextComponent;
import java.util.Vector;

import regal.RegalMain;
import regal.RegalModel;
import regal.RegalValidator;
import regal.Symbol;
import regal.SymbolFunction;

public class SRN_Mapping {

    /**
     * Source of the place, transition and arc vectors that both the checks and the text output
     * walk through.
     */
    SRN_Panel panel;
    /**
     * Taken from panel.model once in the constructor, while validatorParam reads panel.model
     * directly each time it runs.
     */
    SRN_Model model;

    /**
     * Undefined names in the order they were first met, each held once; it is emptied at the start
     * of every validatorParam pass, so it reflects only the latest pass.
     */
    Vector vParamNotDefined = new Vector();
/*---------------------------------------------------------------------------------------*/
    public SRN_Mapping(SRN_Panel panel) {
        this.panel = panel;
        // Copies the reference only once, so this field keeps pointing at the same object even if
        // the panel later gets a different model.
        model = panel.model;
    }

    /*===============================================================================================*/
    /*========================================== RunCheck ===========================================*/
    /*===============================================================================================*/
    void RunCheck(){
       int ImmNotDefined =0;
       // Only an exactly empty name is rejected; the method returns here without checking
       // transitions.
       if ("".equals(model.name)){
          // missing name for the model
          RegalMain.displayMessage("No name entered for the reliability block diagrams.", 2);
          return;
        }
        int i = panel.vImmTrans.size();
        for(int j=0;j<i;j++){
            SRN_Immediate imm=(SRN_Immediate) panel.vImmTrans.elementAt(j);
            // A weight equal to the string "0" counts as missing, so an immediate transition left
            // at "0" blocks the mapping.
            if ( "0".equals(imm.weight) ) ImmNotDefined++;  // the immediate transition is missing information
        }
     // The count goes into the message, e.g. 3 gives "3 Immediate transitions don't have a
     // value."; returning here means at most one error message appears per run.
     if ( ImmNotDefined != 0 ) {
        // missing name information for the immediate transitions
        RegalMain.displayMessage(String.valueOf(ImmNotDefined).concat(" Immediate transitions don't have a value."), 2);
        return;
     }

     int TimedNotDefined = 0;

     i = panel.vTimedTrans.size();
         for(int j=0;j<i;j++){
            SRN_Timed timed=(SRN_Timed) panel.vTimedTrans.elementAt(j);
            // Timed transitions are judged by Value0 alone, again treating the string "0" as not
            // filled in.
            if ( "0".equals(timed.Value0) ) TimedNotDefined++;  // the timed transition is missing information
        }
     if ( TimedNotDefined != 0 ) {
        // missing name information for the timed transitions
        RegalMain.displayMessage(String.valueOf(TimedNotDefined).concat(" Timed transitions don't have a value."), 2);
        return;
     }

     // Level 0 is used for the success message, whereas the failures above use level 2.
     RegalMain.displayMessage("No error in the database of the current srn submodel.", 0);

     // Reached only after the name, immediate and timed checks all pass.
     Mapping();
  }
    /*===============================================================================================*/
    /*============================================ Mapping ==========================================*/
    /*===============================================================================================*/
     String Mapping() {
        String    paramString;
        int ModelNumber = 1;
        // The text control is used only as a growing string buffer; its contents are read back
        // with getText at the end.
        TextAreaControl text = new TextAreaControl();
        text.setText("");

        String curModel = model.name;
        text.append("\n");

        // Validation des Parametres
        validatorParam();
        if (vParamNotDefined.size() == 0) {
            paramString =" \n";
            text.append("srn "+curModel+paramString);
        } else {
            // Joins the undefined names with ", ", e.g. ["a","b"] and model "M" give the header
            // "srn M(a, b)  ".
            paramString = (String) vParamNotDefined.elementAt(0);
            int i = vParamNotDefined.size();
            for (int j = 1; j < i; j++)
               paramString += ", " + (String) vParamNotDefined.elementAt(j);
            text.append("srn "+curModel+"(" + paramString + ")  \n");
        }

        Vector vPlace = this.panel.vPlace;
        int i = vPlace.size();

        // The place header is written only when at least one place exists (on j == 0), but the
        // closing "end" below is always written.
        for (int j = 0; j < i; j++) {
            if (j == 0)
               text.append("  * == PLACE == \n");

            SRN_Place place = (SRN_Place) vPlace.elementAt(j);
            // Each place becomes one line holding its name and its token count, e.g. "  P1 3".
            text.append("  "+place.name + " " + place.numToken + "\n");
        }

        text.append("  end\n");

        Vector vTimed = this.panel.vTimedTrans;
        i = vTimed.size();
        text.append("  * == Timed Transitions == \n");

        for (int j = 0; j < i; j++) {
            SRN_Timed timed = (SRN_Timed) vTimed.elementAt(j);

            // A guard is written with "()" only when its name is in the current model's vSymbol
            // list and the matching hSymbol entry has symType 1, the type validatorParam treats as
            // SymbolFunction.
            boolean guardFunc = false;
            if (!timed.guard.equals("")) {
               String nameGuard = timed.guard;
               int indice = RegalMain.currentModel.vSymbol.indexOf(nameGuard);
               if (indice != -1) {
                  Symbol CurrentSymbol = (Symbol) RegalMain.currentModel.hSymbol.get(nameGuard);
                  if (CurrentSymbol.symType == 1) {
                  guardFunc = true;
                  }
               }
            }

                    String choice = timed.choiceInput;
                    // Timed transitions test for "Constant" while immediate ones below test for
                    // "Constant value"; a choiceInput that matches none of the three strings
                    // writes no line for that transition.
                    if (choice.equals("Constant")) {
                        if (timed.guard.equals("")) {
                            // E.g. name T1 and Value0 0.5 with no guard give "  T1 ind 0.5 "; with
                            // function guard g the line ends in "guard g() ".
                            text.append("  "+timed.name + " ind " + timed.Value0 + " \n");
                        } else if (guardFunc) {
                           text.append("  "+timed.name + " ind " + timed.Value0 + " guard "+timed.guard +"() \n");
                        } else {
                            text.append("  "+timed.name + " ind " + timed.Value0 + " guard "+timed.guard +" \n");
                        }
                    }


                    if (choice.equals("Place dependent")) {
                        if (timed.guard.equals("")) {
                            // The cast to SRN_Transition is needed to read placeDependent, which
                            // is written between "placedep" and the value.
                            text.append("  "+timed.name + " placedep " + ((SRN_Transition)timed).placeDependent +" " + timed.Value0 + " \n");
                        } else {
                           if (guardFunc) {
                                  text.append("  "+timed.name + " placedep " + ((SRN_Transition)timed).placeDependent +" " + timed.Value0 + " guard "+timed.guard  +"() \n");
                               } else {
                                  text.append("  "+timed.name + " placedep " + ((SRN_Transition)timed).placeDependent + " " + timed.Value0 + " guard "+timed.guard  +" \n");
                               }

                        }
                    }

                    if (choice.equals("Function")) {
                        if (timed.guard.equals("")) {
                            // In gendep mode Value0 is treated as a function name, so "()" is
                            // always appended to it.
                            text.append("  "+timed.name + " gendep " + timed.Value0 + "() \n");
                        } else {
                           if (guardFunc) {
                                  text.append("  "+timed.name + " gendep " + timed.Value0 + "() guard "+timed.guard  +"() \n");
                               } else {
                                  text.append("  "+timed.name + " gendep " + timed.Value0 + "() guard "+timed.guard  +" \n");
                               }
                        }

                    }

        }

        text.append("  end\n");

        //Création des Transitions immédiates

        text.append("  * == Immediate Transitions ==  \n");
        Vector vImm = this.panel.vImmTrans;
        i = vImm.size();

        for (int j = 0; j < i; j++) {
            // For immediate transitions prob is the written value and weight is written as the
            // priority.
            SRN_Immediate imm = (SRN_Immediate) vImm.elementAt(j);

            boolean guardFunc = false;
            if (!imm.guard.equals("")) {
               String nameGuard = imm.guard;
               int indice = RegalMain.currentModel.vSymbol.indexOf(nameGuard);
               if (indice != -1) {
                  Symbol CurrentSymbol = (Symbol) RegalMain.currentModel.hSymbol.get(nameGuard);
                  if (CurrentSymbol.symType == 1) {
                  guardFunc = true;
                  }
               }
            }
                    String choice = imm.choiceInput;
                    if (choice.equals("Constant value")) {
                        if (imm.guard.equals("")) {
                           // A priority clause is added only when weight is non-empty, e.g. prob
                           // 0.3 and weight 2 give "  t1 ind 0.3 priority 2 ".
                           if (imm.weight.equals("")) {
                            text.append("  "+imm.name + " ind " + imm.prob + " \n");
                           } else {
                             text.append("  "+imm.name + " ind " + imm.prob + " priority " + imm.weight + " \n");
                           }
                        } else {

                            if (imm.weight.equals("")) {
                               if (guardFunc) {
                                  text.append("  "+imm.name + " ind " + imm.prob + " guard "+imm.guard +"() \n");
                               } else {
                                  text.append("  "+imm.name + " ind " + imm.prob + " guard "+imm.guard +" \n");
                               }

                            } else {
                               if (guardFunc) {
                                  text.append("  "+imm.name + " ind " + imm.prob  +" guard "+imm.guard  +"() priority " + imm.weight + " \n");
                               } else {
                                  text.append("  "+imm.name + " ind " + imm.prob  +" guard "+imm.guard + " priority " + imm.weight + " \n");
                               }
                            }
                         }
                    }


                    if (choice.equals("Place dependent")) {
                        if (imm.guard.equals("")) {
                           if (imm.weight.equals("")) {
                             text.append("  "+imm.name + " placedep " + ((SRN_Transition)imm).placeDependent + " " + imm.prob + " \n");
                           } else {
                             text.append("  "+imm.name + " placedep " + ((SRN_Transition)imm).placeDependent + " " + imm.prob + " priority " +
                                         imm.weight + " \n");
                           }
                        } else {

                           if (imm.weight.equals("")) {
                              if (guardFunc) {
                                 text.append("  "+imm.name + " placedep " + ((SRN_Transition)imm).placeDependent + " " + imm.prob +
                                             " guard "+imm.guard  +"() \n");
                              } else {
                                 text.append("  "+imm.name + " placedep " + ((SRN_Transition)imm).placeDependent + " " + imm.prob +
                                             " guard "+imm.guard + " \n");
                              }
                           } else {
                              if (guardFunc) {
                                 text.append("  "+imm.name + " placedep " + ((SRN_Transition)imm).placeDependent + " " + imm.prob  +
                                             " guard "+imm.guard+"() priority " + imm.weight + " \n");
                              } else {
                                 text.append("  "+imm.name + " placedep " + ((SRN_Transition)imm).placeDependent + " " + imm.prob  +
                                             " guard "+imm.guard + " priority " + imm.weight + " \n");
                              }
                           }
                        }
                    }

                    if (choice.equals("Function")) {
                       if (imm.guard.equals("")) {
                          if (imm .weight.equals("")) {
                           // As with timed transitions, the gendep value gets "()" whether or not
                           // it names a known symbol.
                           text.append("  "+imm.name + " gendep " + imm.prob + "() \n");
                          } else {
                           text.append("  "+imm.name + " gendep " + imm.prob + "() priority " + imm.weight + " \n");
                          }
                       } else {
                          if (imm.weight.equals("")) {
                             if (guardFunc) {
                                text.append("  "+imm.name + " gendep " + imm.prob + "() guard "+imm.guard+"() \n");
                             } else {
                                text.append("  "+imm.name + " gendep " + imm.prob + "() guard "+imm.guard+" \n");
                             }
                          } else {
                             if (guardFunc) {
                                text.append("  "+imm.name + " gendep " + imm.prob + "() guard "+imm.guard+"() priority " + imm.weight + " \n");
                             } else {
                                text.append("  "+imm.name + " gendep " + imm.prob + "() guard "+imm.guard+" priority " + imm.weight + " \n");
                             }
                          }
                       }

                    }

        }

        text.append("  end\n");

        //Création des ARCS
        text.append("  * == ARC == \n");

        // Output and inhibitor arcs are buffered separately because their blocks must follow the
        // "end" of the input arc block, while vArc mixes all three kinds.
        TextAreaControl textOutput = new TextAreaControl();
        textOutput.setText("");
        TextAreaControl textInhib = new TextAreaControl();
        textInhib.setText("");

        Vector vArc = this.panel.vArc;
        i = vArc.size();
        text.append("  * Input Arcs \n");

        for (int j = 0; j < i; j++) {
            SRN_Arc arc = (SRN_Arc) vArc.elementAt(j);
            String from = arc.Begin.name;
            String to = arc.End.name;
            boolean arcFunc = false;
               String  Mult = arc.multiplicity;
                // Unlike the guard lookups, this lookup runs even when the multiplicity is empty;
                // a multiplicity naming a symType 1 symbol is written with "()".
                int indice = RegalMain.currentModel.vSymbol.indexOf(Mult);
                if (indice != -1) {
                   Symbol CurrentSymbol =(Symbol) RegalMain.currentModel.hSymbol.get(Mult);
                   if (CurrentSymbol.symType == 1) arcFunc = true;
                 }

            // Regular arcs that start at a place are input arcs and go straight into the main
            // text; regular arcs that start elsewhere go to the output buffer; every arc whose
            // typeArc is not "Regular" goes to the inhibitor buffer.
            if ("Regular".equals(arc.typeArc)) {
                if ("Place".equals(arc.Begin.type)) {
                   if (arcFunc) {
                      // Each arc line is "from to multiplicity", e.g. "  P1 T1 2", using the names
                      // of the Begin and End objects.
                      text.append("  "+from + " " + to + " " + arc.multiplicity + "() \n");
                   } else {
                      text.append("  "+from + " " + to + " " + arc.multiplicity + "\n");
                   }
                } else {
                   if (arcFunc) {
                      textOutput.append("  "+from + " " + to + " " + arc.multiplicity + "() \n");
                   } else {
                      textOutput.append("  "+from + " " + to + " " + arc.multiplicity + "\n");
                   }
                }
            } else {
               if (arcFunc) {
                  textInhib.append("  "+from + " " + to + " " + arc.multiplicity + "() \n");
               } else {
                  textInhib.append("  "+from + " " + to + " " + arc.multiplicity + "\n");
               }
            }
        }
        text.append("  end\n");
        text.append("  * Output Arcs \n");
        // Appends the buffered output arcs after the input block, so their lines keep their order
        // from vArc.
        if (textOutput.getText() != "") {
            text.append(textOutput.getText());
        }
        text.append("  end\n");
        text.append("  * Inhibtor Arcs \n");
        if (textInhib.getText() != "") {
            text.append(textInhib.getText());
        }
        // Closes the inhibitor block, the last of the six sections; the model needs no end of its own.
        text.append("end\n");


        ModelNumber++;

        // The whole description is returned as one string, starting with the blank line appended
        // first.
        return text.getText();
    }  // end Mapping

    /*===============================================================================================*/
    /*=============================================== Input =========================================*/
    /*===============================================================================================*/
    void Input() {

        // Only reports a missing name and returns; no other work is done whether or not a name is
        // set.
        if (model.name == "") {
            // missing name for the model
            RegalMain.displayMessage("No name given for model" , 2);
            return;
        }
    }  // end Input



    /*===============================================================================================*/
    /*========================================== validatorParam =====================================*/
    /*===============================================================================================*/
    public void validatorParam() {
        // Sécurité de création du SRNSubmodel
        // Vérifie que le truc puisse bien etre extrait
        panel.model.vUndefinedSymbols = new Vector();
        // Cleared before the walk so that names from an earlier pass do not remain in the header
        // or the model's list.
        vParamNotDefined.removeAllElements();
        int i=panel.vPlace.size();
        for(int j=0;j<i;j++){
          SRN_Place place = (SRN_Place)panel.vPlace.elementAt(j);
          // Token counts are validated so that a symbolic count such as a parameter name is
          // recorded if undefined.
          if (place.numToken != "") validatorValue (place.numToken);

        }

        i=panel.vImmTrans.size();
        for(int j=0;j<i;j++){
          SRN_Immediate trans = (SRN_Immediate)panel.vImmTrans.elementAt(j);
          // For immediate transitions, weight, prob and guard are the values that get checked.
          if (trans.weight != "") validatorValue (trans.weight);
          if (trans.prob != "") validatorValue (trans.prob);
          // A guard is checked as a value itself, and if it resolves to a function symbol each
          // entry of its getParamTypes vector is checked as well.
          if (trans.guard != "") {
             validatorValue (trans.guard);
             RegalModel mod = RegalMain.currentModel;
             int ind = mod.vSymbol.indexOf (trans.guard);
             Symbol symb = mod.SymbolFromName(trans.guard);
             if (symb != null && symb.symType == 1) {
                Vector vParam = ((SymbolFunction)symb).getParamTypes ();
                int length = vParam.size ();
                for (int k = 0; k < length; k++) {
                    validatorValue ((String)vParam.elementAt(k));
                }
             }
          }
        }

        i=panel.vTimedTrans.size();
        for(int j=0;j<i;j++){
          SRN_Timed trans = (SRN_Timed)panel.vTimedTrans.elementAt(j);
          String name = trans.name;
          // Timed transitions are checked on Value0 and priority rather than weight and prob.
          if (trans.Value0 != "") validatorValue (trans.Value0);
          if (trans.priority != "") validatorValue (trans.priority);
          if (trans.guard != "") {
             validatorValue (trans.guard);
             RegalModel mod = RegalMain.currentModel;
             int ind = mod.vSymbol.indexOf (trans.guard);
             Symbol symb = mod.SymbolFromName(trans.guard);
             if (symb != null && symb.symType == 1) {
                 Vector vParam = ((SymbolFunction)symb).getParamTypes ();
                 int length = vParam.size ();
                 for (int k = 0; k < length; k++) {
                     validatorValue ((String)vParam.elementAt(k));
                 }
             }
          }
        }

        i=panel.vArc.size();
        for(int j=0;j<i;j++){
          SRN_Arc arc = (SRN_Arc)panel.vArc.elementAt(j);
          // verifier la validité de la variable d'état;
          if (arc.multiplicity != "") {
             // Arc multiplicities are checked the same way as guards, including the parameter
             // entries of a function symbol.
             validatorValue (arc.multiplicity);
             RegalModel mod = RegalMain.currentModel;
             int ind = mod.vSymbol.indexOf (arc.multiplicity);
             Symbol symb = mod.SymbolFromName(arc.multiplicity);
             if (symb != null && symb.symType == 1) {
                Vector vParam = ((SymbolFunction)symb).getParamTypes ();
                int length = vParam.size ();
                for (int k = 0; k < length; k++) {
                    validatorValue ((String)vParam.elementAt(k));
                }
             }
          }
       }
     // After this the model holds this very Vector object, not a separate list, so later changes
     // to vParamNotDefined show up there too.
     panel.model.vUndefinedSymbols = vParamNotDefined;
    }  // end validatorParam()

    /*===============================================================================================*/
    /*========================================= validatorValue ======================================*/
    /*===============================================================================================*/
    public void validatorValue ( String Val) {
        // A new validator is created on each call; it is used for the constant, symbol and
        // alphanumeric tests below.
        RegalValidator validator = new RegalValidator();

        // The literal string "null" is skipped, so it is never recorded as a parameter.
        if(Val.equals("null")) return;
        if(Val.equals(null)) return;
        if(Val != "") {
        // A value that the validator accepts as a constant contains no names, so nothing is
        // recorded for it.
        boolean resul = validator.isConstant (Val);
       if(!resul) {
           int j;
           int indice;
           // The value is split into the names it refers to; each one is tested in order below.
           Vector vSymb = validator.getSymbols( Val);
           int i = vSymb.size ();
           for (int it = 0; it < i; it++) {
                 String symb = (String)vSymb.elementAt(it);
                 // verifier que la chaine est Alphanumérique
                 // en utilisant isAlphaNumeric
                 resul = validator.isAlphaNumeric(symb);
                 // The first name that is not alphanumeric ends the whole call, so any names after
                 // it in the same value are not recorded.
                 if (!resul) return;
                 // verifier si le paramètre est supprimé
                 if (Val.equals("null")) {
                    j = 1;
                 }
                 else {
                    if (Val.equals(null)) {
                        j = 1;
                    }
                    else {
                      // verifier si le parametre existe déjà dans le vecteur de parametres
                       indice = vParamNotDefined.indexOf(symb);
                         if (indice != -1) {
                            j = 1;
                         }
                         else { // ne pas ajouter les parametres du bdd
                            RegalModel mod = RegalMain.currentModel;
                            // Names already defined in the current model's vSymbol list are not
                            // parameters, so only names found in neither list reach j == -1.
                            int ind = mod.vSymbol.indexOf (symb);
                            if (ind != -1) {
                               j = 1;
                            }
                            else {
                            j = -1;
                            }
                         }
                    }
                 }
                 if (j == -1) { // le parametre n'existe pas
                   // E.g. if getSymbols yields lambda and mu and only lambda is in vSymbol, mu is
                   // appended once and later appears in the header as "(mu)".
                   vParamNotDefined.addElement(symb);
                 }

            }
        }
        }
    } // end validatorValue

}     // end SRN_Mapping
