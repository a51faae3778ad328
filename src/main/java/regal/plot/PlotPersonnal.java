package regal.plot;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.ChoiceControl;
import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.util.Pair;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import regal.RegalAnalysisFrame;
import regal.RegalMain;

public class PlotPersonnal extends DecoratedFrame {
  TextControl lbNamePlot = new TextControl();
  XYLayout xYLayout1 = new XYLayout();
  TextFieldControl txtNamePlot = new TextFieldControl();
  TextControl lbLegendY = new TextControl();
  TextFieldControl txtYAxis = new TextFieldControl();
  ButtonControl butContinue = new ButtonControl();
  ButtonControl butDismiss = new ButtonControl();
  RegalAnalysisFrame analysisFrame;
  TextControl lbXAxis = new TextControl();
  TextFieldControl txtXAxis = new TextFieldControl();
  ChoiceControl chVariableX = new ChoiceControl();
  ChoiceControl chExprY = new ChoiceControl();
  TextControl lbLegendX = new TextControl();
  TextFieldControl txtLegendX = new TextFieldControl();
  TextControl lbExpr1 = new TextControl();
  TextFieldControl txtLegendY = new TextFieldControl();
 
  String varLoop =""; 
  Vector vIdentLoop = new Vector();    
  Vector vExprOutput = new Vector();
    public PlotPersonnal(RegalAnalysisFrame analysisFrame) {
    
    this.analysisFrame = analysisFrame;
    try  {
      // Exceptions are only printed; the frame is still constructed, possibly with its lists left
      // unfilled.
      jbInit();
    }catch(Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception  {
    
    this.setLayout(xYLayout1);
    this.setSize(new Dimension(402, 406));
    lbNamePlot.setText("Name of the plot:");
    xYLayout1.setHeight(404);
    xYLayout1.setWidth(400);
    this.setTitle("Definition of the plot");
    lbLegendY.setText("Legend for the Y axis:");
    butContinue.setLabel("Continue");
    butContinue.addActionListener(new ActionListener()  {

      public void actionPerformed(ActionEvent e)  {
        butContinue_actionPerformed(e);
      }
    });
    butDismiss.setLabel("Close");
    butDismiss.addActionListener(new ActionListener()  {
 
      public void actionPerformed(ActionEvent e)  {
        butDismiss_actionPerformed(e);
      }
    });
    
    lbXAxis.setText("Variable used for the X axis:");
    lbLegendX.setText("Legend for the X axis:");
    lbExpr1.setText("Expression chosen to be plotted for the Y axis:");
    
    // Choosing an item only copies it into the matching text field. Continue reads the text
    // fields, so a value typed by hand is used as it stands.
    chVariableX.addItemListener(new ItemListener(){
       public void itemStateChanged(ItemEvent e) {
          chVariableX_itemStateChanged(e);
     }
      });
      
    chExprY.addItemListener(new ItemListener(){
        public void itemStateChanged(ItemEvent e) {
          chExprY_itemStateChanged(e);
      }
      });
      
    this.add(lbNamePlot, new XYConstraints(21, 20, 156, -1));
    this.add(txtNamePlot, new XYConstraints(22, 44, 347, -1));
    this.add(txtXAxis, new XYConstraints(22, 104, 329, -1));
    this.add(lbXAxis, new XYConstraints(22, 82, -1, -1));
    this.add(chVariableX, new XYConstraints(22, 99, 347, 32));
    this.add(txtLegendX, new XYConstraints(22, 168, 347, -1));
    this.add(lbLegendX, new XYConstraints(22, 147, -1, -1));
    this.add(txtYAxis, new XYConstraints(22, 232, 329, -1));
    this.add(lbExpr1, new XYConstraints(22, 211, -1, -1));
    this.add(lbLegendY, new XYConstraints(22, 271, -1, -1));
    this.add(txtLegendY, new XYConstraints(22, 294, 347, -1));
    this.add(butDismiss, new XYConstraints(306, 342, -1, -1));
    this.add(butContinue, new XYConstraints(229, 342, -1, -1));
    this.add(chExprY, new XYConstraints(22, 232, 347, 24));
    // Enables the window events that processWindowEvent relies on to dispose of the frame on
    // close.
    this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    //load Expression and Variable
    String input = ((TextComponent)analysisFrame.txtAreaCodeModified).getText();
    // Both lists are built once from the modified code text when the frame is created; later edits
    // to that text do not refresh them.
    fillIdentsLoop(0, input);  
    int sizeV = vIdentLoop.size();
    for(int i=0; i<sizeV; ++i) {
        String val = (String)vIdentLoop.elementAt(i);
        chVariableX.addItem(val);
    }
    fillExpressionsChosen(0, input);
    sizeV = vExprOutput.size();
    for(int i=0; i<sizeV; ++i) {
        String val = (String)vExprOutput.elementAt(i);
        chExprY.addItem(val);
    }  //end of for
  }  //end of jbInit
  
  public void fillExpressionsChosen(int start, String input) {
    //read the input file and retrieve all expressions between 'expr(A,...,E)'
    int indiceExpr = input.indexOf("expr", start);
    if(indiceExpr != -1) {
        fillComma(indiceExpr+4, input);
    }
  }

  /**
   * Counts '(' and ')' in the span from begin up to, but not including, end. A comma counts as a
   * separator only when the two counts match. For the span "f(a" before the comma in "f(a,b)",
   * there is one '(' and no ')', so the result is false and f(a,b) stays whole.
   */
  public boolean numberParenthesis(String input, int begin, int end) {
    //check if the number of left paranthesis '('  is  equal the number of  right parenthesis ')' 
    int numberLeft = 0;
    int numberRight = 0;
    int indiceLeft = input.indexOf("(", begin);
    while((indiceLeft != -1) && (indiceLeft < end)) {
            ++numberLeft;
            indiceLeft = input.indexOf("(", indiceLeft+1);
    }   
    int indiceRight = input.indexOf(")", begin);
    while((indiceRight != -1) && (indiceRight < end)) {
            ++numberRight;
            indiceRight = input.indexOf(")", indiceRight+1);
    }   
    if(numberRight == numberLeft)
        return true;
    else
        return false;
 }
  
  String changeString(String str) {
    //get rid of ' ' and '\t' which have been added to the string
    String newString = str;
    // The leading strip removes only spaces and tabs; the trailing strip also removes '\n' and
    // '\r'. An all-blank string becomes "".
    while( newString.startsWith(" ") || newString.startsWith("\t")) {
            newString = newString.substring(1, newString.length());
    }
    while(newString.endsWith(" ") || newString.endsWith("\n") || newString.endsWith("\t") || newString.endsWith("\r")) {
        newString = newString.substring(0, newString.length()-1);
    }
    return newString;
  }  //end of changeString
  
  public void fillComma(int indice, String input) {
        //find the position of the first ',', '\r', '\f' and '\n'
        int indiceComma = input.indexOf(",", indice);        
        int indice1 = input.indexOf("\r", indice);        
        int indice3 = input.indexOf("\n", indice);        
        int indice2 = input.indexOf("\f", indice);        
        int min = -1;
        // min ends up as the position of one of '\r', '\f' or '\n', or as -1. The branches below
        // read -1 as no line break ahead, and then any comma satisfies indiceComma > min.
        if( (indice1 > -1) && ((indice1 < indice2) || (indice2 == -1)) && ((indice1 < indice3) || (indice3 == -1)))
            min = indice1;
        else {
            if((indice2 > -1) && ((indice2 < indice3) || (indice3 == -1)))
                min = indice2;
            else
                min = indice3;
        }
        if(indiceComma > min) {
            if( min == -1)  {
                //there is not a '\r','\f','\n
                //check if the number of '(' is equal to the number of ')'
                boolean check = numberParenthesis(input, indice, indiceComma);
               
                int from = -1;
                if(check) {
                    //first expression found
                    String expr = input.substring(indice+1, indiceComma);
                    //get rid of the ' ' which have been added to the string
                    expr = changeString(expr);
                    addExpr(expr);
                    from = indiceComma+1;
         //add the expression in the vector of expressions
                    //start the research from the rest of the input, indiceComma is the new indice
                }
                else {
                    // With unbalanced parentheses the comma lies inside a bracket, so from stays
                    // where it is and the next comma extends the same expression.
                    from = indice;
                }
                // When min is -1, every remaining comma up to the end of input is handled by
                // checkLastLine, and no further "expr" is searched for after it.
                checkLastLine(from, indiceComma+1, indice, input);
            }
            else {
                //the end of the instruction is defined by a '\r', '\f', '\n'
                String expr = input.substring(indice+1, min);
                //get rid of the ' ' which have been added to the string
                expr = changeString(expr);
                addExpr(expr);
                //add the expression in the table of expressions
                input = input.substring(min+1);
                //start the research of expressions in the next line
                fillExpressionsChosen(0, input);
            }
        }
        else {
            if(indiceComma == -1) {
                //there is not a ',' but maybe there a '\r','\f','\n
                if( min == -1)  {
                    //there is not a '\r','\f','\n'
                    String expr = input.substring(indice+1, input.length());
                    //get rid of the ' ',  added to the string
                    expr = changeString(expr);
                    addExpr(expr);
                    //add the expression in the table of expressions
                }
                else {
                    //there is a '\r', '\f', '\n'
                    String expr = input.substring(indice+1, min);
                    //get rid of the ' ' - added to the string
                    expr = changeString(expr);
                    addExpr(expr);
                }
            }
            else {
                //a line finishes with a ',' then another line begins
                //check if the number of '(' is equal to the number of ')'
                boolean check = numberParenthesis(input, indice, indiceComma);
               
                int from = -1;
                if(check) {
                    //first expression found
                    String expr = input.substring(indice+1, indiceComma);
                    //get rid of the ' ' which have been added to the string
                    expr = changeString(expr);
                    addExpr(expr);
                    from = indiceComma+1;
         //add the expression in the vector of expressions
                    //start the research from the rest of the input, indiceComma is the new indice
                }
                else {
                    from = indice;
                }
                checkLine(from, indiceComma+1, input, min, indice);
                //start the research of expressions in the next line
                fillExpressionsChosen(0, input.substring(min+1));
            }
            // This runs after every branch above, including the one that already recursed on the
            // next line, so the text after indice+1 is scanned again. addExpr drops repeats, so
            // each expression still appears only once in the list.
            input = input.substring(indice+1);
            //start the research of expressions after the current position
            fillExpressionsChosen(0, input);
        }
    }

    /**
     * Splits the text from "from" to the end of input at balanced commas, with one recursive call
     * per comma. The text after the last comma is always added as the final expression.
     */
    public void checkLastLine(int from, int start, int indice, String input) {
        //indice gives the position after the word "expr"
        int indiceComma = input.indexOf(",", start);
        //position of the next ','
       
        if(indiceComma != -1) {
            
            boolean check = numberParenthesis(input, from, indiceComma);
            
            if(check) {
                //first expression found
                String expr = input.substring(from, indiceComma);
                //get rid of the ' ' which have been added to the string
                expr = changeString(expr);
                addExpr(expr);
                from = indiceComma+1;
        //add the expression in the vector of expressions
                //start the research from the rest of the input, indiceComma is the new indice
            }
            
            checkLastLine(from, indiceComma+1, indice, input);
        }
        
        else {
            
            //there is no more ',', the rest of the input is the last expression
            String expr = input.substring(from, input.length());
            //get rid of the ' ' which have been added to the string
            expr = changeString(expr);
            addExpr(expr);
        
        }
  }
  
  /**
   * Works like checkLastLine but is bounded by min, the end of the current line. A comma at or
   * past min ends the scan.
   */
  public void checkLine(int from, int start, String input, int min, int indice) {
    //indice gives the position after the word "expr"
    //start gives the position after the ,
    int indiceComma = input.indexOf(",", start);
    if(indiceComma != -1) {
        //there is a , in the line
        if(indiceComma < min) {
            //the comma which has been found is not the one which  finishes the line
            //check if the number of '(' is equal to the number of ')'
            boolean check = numberParenthesis(input, from, indiceComma);
           
            if(check) {
                //first expression found
                String expr = input.substring(from, indiceComma);
        //get rid of the ' ' which have been added to the string
                expr = changeString(expr);
                addExpr(expr);
                from= indiceComma+1;
        //add the expression in the vector of expressions
                //start the research from the rest of the input, indiceComma is the new indice
            }
            checkLine(from, indiceComma+1, input, min, indice);
        }
        else {
            //the comma is not before the end of the line
            String expr = input.substring(from, min);
            //get rid of the ' ' which have been added to the string
            expr = changeString(expr);
            addExpr(expr);
        }
    }
    else {
        String expr = input.substring(from, min);
        //get rid of the ' ' which have been added to the string
        expr = changeString(expr);
        addExpr(expr);
    }
  }
  
  /**
   * Keeps first-seen order and adds each distinct string once; once the first test has run, the
   * second never adds anything.
   */
  public void addExpr(String expr) {
        boolean check = vExprOutput.contains(expr);
        if(!check)
            vExprOutput.addElement(expr);
        int resul = vExprOutput.indexOf(expr);
        if(resul==-1)
            vExprOutput.addElement(expr);
  }
  
  public void fillIdentsLoop(int start, String input) {
    //get the identifiers used on the loop instructions
    int indice = input.indexOf("loop", start);
    if(input.indexOf("loop", start) != -1) {
        int indiceComma = input.indexOf(",", indice+4);
        if(indiceComma != -1) {
            // The identifier is the first whitespace-separated token between "loop" and the next
            // comma, e.g. "loop i = 1, 10" gives "i". If that span is blank, nextToken throws
            // NoSuchElementException. A "loop" with no later comma is skipped.
            StringTokenizer st = new StringTokenizer(input.substring(indice+4, indiceComma));
            String identLoop = st.nextToken();
            boolean check = vIdentLoop.contains(identLoop);
            if(!check)
                vIdentLoop.addElement(identLoop);
            int resul = vIdentLoop.indexOf(identLoop);
            if(resul==-1)
                vIdentLoop.addElement(identLoop);
        }
        // Moves past this "loop" so the recursive call finds the next one; the recursion ends when
        // none remain.
        input = input.substring(indice+4);
        fillIdentsLoop(0, input);
    }
}
protected void processWindowEvent(WindowEvent e)   {
    if (e.getID() == WindowEvent.WINDOW_CLOSING)   {
         dispose();
    }
}
  void butContinue_actionPerformed(ActionEvent e) {
    String name = ((TextComponent)txtNamePlot).getText();
  String expr = ((TextComponent)txtYAxis).getText();
    // Both checks use the text fields, so an empty name or expression stops here before the input
    // is searched.
    if(name.equals("")) {
        RegalMain.displayMessage("Give the name of the plot.", 2);
        return;
    }
    if(expr.equals("")) {
        RegalMain.displayMessage("Give the expression to be plotted.", 2);
        return;
    }
    //check if the expression exists in the input
    String input = ((TextComponent)analysisFrame.txtAreaCodeModified).getText();
    //find the position of the expression
    if(input.indexOf(expr, 0) == -1) {
        RegalMain.displayMessage("This expression is not present in the input file.", 2);
        return;
    } 
  
    //check if something is following the expression to be plotted
    if((input.indexOf(expr+" ", 0) == -1) && (input.indexOf(expr+",", 0) == -1) && (input.indexOf(expr+"\r", 0) == -1) && (input.indexOf(expr+"\n", 0) == -1)) {
        RegalMain.displayMessage("This expression is not correct, type again the expression you want to plot.", 2);
        return;
    }
      //look at the expressions listed in the loop instruction
    BrowseInput.extractValueLoop(((TextComponent)txtYAxis).getText(), 0, input);
    // varLoop must be set before completeValue, which builds its search key from it.
    varLoop = ((TextComponent)txtXAxis).getText();
    completeValue();
  }
   
 void butDismiss_actionPerformed(ActionEvent e) {
    dispose();
 }   //end of butDismiss_actionPerformed
  
  /**
   * Pairs each "var=" value in the output with the first "expr:" value after it. With X variable i
   * and Y expression y, the output "i=1 y: 2.5 i=2 y: 4" gives (1, 2.5) and (2, 4). Cutting output
   * after each value makes the next search start past what was already read.
   */
  void completeValue() {
    //complete the temporary table of values from the output file
    String output = ((TextComponent)analysisFrame.txtAreaOutputModified).getText();
    String inter = "";
    Pair p = new Pair();
    Vector vVal = new Vector();
   
    //vector of pairs of values (IDENT, EXPR_NUMERIQUE) where IDENT is a variable and EXPR_NUMERIQUE is an expression
    //search the identifier in the output file
    String search = varLoop+"=";
    // The key is varLoop followed directly by "=", so "i =1" in the output is not matched.
    int lgIDENT = search.length();
    int indiceIDENT = output.indexOf(search, 0); //search the identifier
   
    //search the expression
    String expr = ((TextComponent)txtYAxis).getText()+":";
    int lgEXPR = expr.length();
    int indiceEXPR = 0;
    while(indiceIDENT != -1) {
        inter = output.substring(indiceIDENT+lgIDENT, output.length());
        StringTokenizer st = new StringTokenizer(inter);
        // nextToken throws NoSuchElementException when nothing but whitespace follows the key.
        String val1 = st.nextToken();
        output = inter;
     //look for the expression
        indiceEXPR = output.indexOf(expr, 0);
        if(indiceEXPR == -1) break;
        inter = output.substring(indiceEXPR+lgEXPR, output.length());
        StringTokenizer st1 = new StringTokenizer(inter);
        String val2 = st1.nextToken();
        output = inter;
        p = new Pair(val1, val2);
        vVal.addElement(p);
        indiceIDENT = output.indexOf(search, 0); //search the identifier
    }   //end of while
   
    //complete an array with the values Pair.first= IDENT var, IDENT expr
    completeArrayValues(vVal);
  }
  
  void completeArrayValues(Vector vVal) {
    int sizeV = vVal.size();
    double[] X = new double[sizeV];
    double[] Y = new double[sizeV];
   
    for(int i=0; i<sizeV; ++i) {
          //read the vector of pairs and complete the first column with the identifier values
          //and complete the second column with the expr values
       Pair p = (Pair)vVal.elementAt(i);
           String val1 = (String)p.first;
           // Each token must parse as a double, otherwise NumberFormatException ends the plot.
           // With no pairs, arrays of length zero are passed on.
           Double d = new Double(val1);
        X[i] = d.doubleValue();
        String val2 = (String)p.second;
        d = new Double(val2);
        Y[i]=d.doubleValue();
    }
    //define the axis
    String xLabel = ((TextComponent)txtLegendX).getText();
    String yLabel = ((TextComponent)txtLegendY).getText(); 
    String namePlot = ((TextComponent)txtNamePlot).getText();
   
    //one legend, named after the plot
    String[] legends = { namePlot };
   
    PlotFrame fr = new PlotFrame(X, Y, sizeV, legends, namePlot, yLabel, xLabel);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = fr.getSize();
    // The size is clamped to the screen before centring, so the computed origin never goes
    // negative.
    if (frameSize.height > screenSize.height) 
            frameSize.height = screenSize.height;
    if (frameSize.width > screenSize.width) 
       frameSize.width = screenSize.width;
    fr.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    fr.setVisible(true);
  
  }  //end of method completeArrayValues
 
  void chVariableX_itemStateChanged(ItemEvent e) {
      String item = (String)e.getItem();
      txtXAxis.setText(item);
 }  //end of chVariableX_itemStateChanged
  void chExprY_itemStateChanged(ItemEvent e) {
      String item = (String)e.getItem();
      txtYAxis.setText(item);
 }  //end of chExprY_itemStateChanged
 
}  //end of class PlotPersonnal
