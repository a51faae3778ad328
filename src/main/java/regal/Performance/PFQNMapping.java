/*
 * Builds a text description of the current PFQN model. Mapping first runs RunCheck, then collects
 * undefined parameters, then appends a header, routing probabilities, servers and population to a
 * TextArea used as a buffer, and returns its contents. RunCheck stops at the first station without
 * a name or rate, or non-self-loop arc without a probability, reports it and marks the main bar's
 * code incomplete; Mapping then returns the string "error" instead. validatorParam shares its
 * vector of undefined symbols with the model.
 */
package regal.Performance;

import java.awt.TextArea;
import java.util.Vector;

import regal.RegalMain;
import regal.RegalValidator;

public class PFQNMapping 
{
    /**
     * Starts true; RunCheck clears it on the first failed check.
     */
    boolean mappingFlag = true;
    
    /**
     * Used only as a text buffer; each section appends to it in the order Mapping calls them.
     */
    TextArea text = new TextArea();

    PFQNPanel panel;
    PFQNModel model;
    
    /**
     * Symbols used in the model's values but not defined in the current model's vSymbol, each
     * listed once, in the order found.
     */
    Vector vParamNotDefined = new Vector();
    /**
     * constructor
     */
    public PFQNMapping(PFQNPanel panel) 
    {
        this.panel = panel;
        this.model = panel.model;
        
    }
    /**
     * run check
     */
    void RunCheck()
    {
        // Stations are checked before arcs, and only the first problem is reported.
        for (int j = 0;j<model.servers.size();j++){
            Server s = (Server)model.servers.elementAt(j);
            if(s.Name.equals("")){
                RegalMain.displayMessage("No name for station...",2);
                RegalMain.mainBar.completeCode = false;
                RegalMain.mainBar.nameModelNotComplete = model.name;
                mappingFlag = false;
                return;
            }
            if(s.Rate.equals("")){
                RegalMain.displayMessage("Station must have service rate...",2);
                RegalMain.mainBar.completeCode = false;
                RegalMain.mainBar.nameModelNotComplete = model.name;
                mappingFlag = false;
                return;
            }
        }
            
        for (int j = 0;j<model.arcs.size();j++){
            Arc a = (Arc)model.arcs.elementAt(j);
            // Self-loop arcs need no probability; every other arc must have one.
            if(a.Source != a.Destination && a.Prob.equals("")){
                String route = a.Source.Name+
                    " to "+a.Destination.Name;
                RegalMain.displayMessage("Arc "+route+" must have a probability...",2);
                RegalMain.mainBar.completeCode = false;
                RegalMain.mainBar.nameModelNotComplete = model.name;
                mappingFlag = false;
                return;
            }
        }
            
    }
    /*
     * set routing probabilities
     */
    public void setRoutingProbs(){
        // Starts with a newline because a header without parameters ends without one. Each
        // non-self-loop arc gives a line "source destination probability", e.g. "A B 0.3";
        // self-loops are left out.
        text.append("\n* routing probabilities...\n");
        for (int i = 0;i<model.arcs.size();i++){
                    Arc temparc = (Arc)model.arcs.elementAt(i);
                    if(temparc.Source != temparc.Destination)
                    text.append(temparc.Source.Name + " " +
                    temparc.Destination.Name + " " +  
                    temparc.Prob + "\n");
                }
                text.append("end\n");
    }
    /*
     * set servers
     */
    public void setServers(){
        text.append("* servers\n");
        for (int i = 0;i<model.servers.size();i++){
            Server s = (Server)model.servers.elementAt(i);
            // One line per station: name, discipline and rate, separated by single spaces.
            text.append(s.Name + " " +s.Discipline + " " 
            + s.Rate + "\n");
        }   
        text.append("end\n");      
    }
    /*
     * set population
     */
    public void setPopulation(){
        text.append("* number of jobs\n");
        // For example, a population of 5 gives the line "model 5".
        text.append("model " + model.Population + "\n");
        text.append("end\n");
    }
    /**
     * return mapping
     */
    public String Mapping() 
    {
        // RunCheck must come first, or stations and arcs with empty fields would be written out.
        RunCheck();
        if(!mappingFlag) return "error";
        RegalMain.displayAction("Entering mapping...",0);

        // Undefined symbols become the header's parameter list: with p and mu undefined and model
        // name m the header is "pfqn m(p, mu)  " followed by a newline.
        validatorParam();
        if(vParamNotDefined.size() == 0) 
        {
            // if no parameters then don't print this
            text.append("pfqn " + model.name);
        }else{
            String paramString = (String)vParamNotDefined.elementAt(0);
            int i = vParamNotDefined.size();
            for (int j=1; j<i;j++)
            {
                paramString = paramString +", "+ (String)vParamNotDefined.elementAt(j);
            }
            text.append("pfqn "+model.name+"("+paramString+")  \n");
        }     
        // Section order in the output: routing probabilities, servers, population, each closed by
        // "end".
        setRoutingProbs(); 
        setServers();
        setPopulation();
        return text.getText();
    }
    /**
     * collects parameters that are undefined and sets the vector
     */
    public void validatorParam() 
    {
        // Cleared first so symbols from an earlier call do not linger; since the model holds this
        // same Vector, clearing also empties what the model sees.
        vParamNotDefined.removeAllElements();
        
        //population
        validatorValue(model.Population);
        
        //arc probs
        for (int i = 0;i<model.arcs.size();i++)
        {
            Arc temparc = (Arc)model.arcs.elementAt(i);
            // Collection order is population, arc probabilities, station rates, so the parameter
            // list follows that order; self-loop probabilities are scanned too.
            validatorValue(temparc.Prob);
        }
        
        //station rates
        for (int i=0;i< model.servers.size();i++) 
        {
            Server s = (Server) model.servers.elementAt(i);
            validatorValue(s.Rate);
        }

        // Assigns the vector itself, not a copy, so the model and this mapping share one list.
        panel.model.vUndefinedSymbols = vParamNotDefined;
    }
    /**
     * get symbols from expression
     */
    public void validatorValue(String Val) 
    {
        // Values the validator calls constant add nothing. For others, each reported symbol is
        // added unless it is already listed or defined in the current model's vSymbol; if it
        // reports lam and mu and only mu is defined, only lam is added. Text equal to "null" is
        // skipped.
        RegalValidator validator = new RegalValidator();
        if (Val.equals("null"))
            return;
        if (Val.equals(null))
            return;
        if (Val != "") 
        {
            boolean resul = validator.isConstant(Val);
            if (!resul) 
            {
                Vector vSymb = validator.getSymbols(Val);
                int i = vSymb.size();
                for (int j = 0; j < i; j++) 
                {
                    String symb1 = (String) vSymb.elementAt(j);
                    // The first symbol that is not alphanumeric ends the scan, so later symbols of
                    // the same value are not examined.
                    resul = validator.isAlphaNumeric(symb1);
                    if (!resul) 
                    {
                        return;
                    }
                    if (!Val.equals("null") && !Val.equals(null)) 
                    {
                        // indexOf compares with equals, so a symbol used in several values is
                        // listed once.
                        int indice = vParamNotDefined.indexOf(symb1);
                        if (indice == -1) 
                        {
                            int indice1 = RegalMain.currentModel.vSymbol.indexOf(symb1);
                            if (indice1 == -1)
                                vParamNotDefined.addElement(symb1);
                        }
                    }
                }
            }
        }
    }
}
