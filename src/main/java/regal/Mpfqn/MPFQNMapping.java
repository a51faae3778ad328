/*
 * Builds an MPFQN text description from an MPFQNModel's servers, arcs and chains, after checking
 * that every station has a name and rate and every non-self arc has a probability. Mapping drives
 * the sequence: RunCheck first, then validatorParam collects symbols that are neither constants
 * nor declared in the current model, and these become a parameter list on the header line.
 * Routing, server and population sections are then appended to one shared TextArea buffer, whose
 * text is returned. Each chain is identified by one of four colors, black, red, green or blue, and
 * each color is tied to a chain name and a population field.
 */
package regal.Mpfqn;

import java.awt.Color;
import java.awt.TextArea;
import java.util.StringTokenizer;
import java.util.Vector;

import regal.RegalMain;
import regal.RegalValidator;

public class MPFQNMapping
{

    /**
     * Starts true and is only ever set to false, by RunCheck; once a check fails, every later
     * Mapping call on this instance returns "error".
     */
    boolean mappingFlag = true;
    /**
     * Output buffer written by all the set* methods; Mapping clears it before writing, so a
     * complete text comes only through Mapping.
     */
    TextArea text = new TextArea();
    MPFQNPanel panel;
    MPFQNModel model;

    /**
     * Undefined symbols, without duplicates, rebuilt by each validatorParam call and also handed
     * to the model as vUndefinedSymbols.
     */
    Vector vParamNotDefined = new Vector();

    public MPFQNMapping(MPFQNPanel p)
    {
        panel = p;
        model = p.model;
    }

    /**
     * Stops at the first problem, reporting it through displayMessage and marking the main bar's
     * code as incomplete for this model; servers are checked before arcs.
     */
    void RunCheck()
    {
        

        for (int j = 0; j < model.servers.size(); j++)
        {
            Server server = (Server) model.servers.elementAt(j);

            if (server.Name.equals(""))
            {
                RegalMain.displayMessage("No name for station...", 2);
                mappingFlag = false;
                RegalMain.mainBar.completeCode = false;
                RegalMain.mainBar.nameModelNotComplete = model.name;
                return;
            }
            if (server.Rate.equals(""))
            {
                RegalMain.displayMessage("Station must have service rate...", 2);
                mappingFlag = false;
                RegalMain.mainBar.completeCode = false;
                RegalMain.mainBar.nameModelNotComplete = model.name;
                return;
            }
        }

        for (int j = 0; j < model.arcs.size(); j++)
        {
            Arc arc = (Arc) model.arcs.elementAt(j);

            // Self-loop arcs need no probability, and writeArc leaves them out of the output as
            // well.
            if (arc.Source != arc.Destination)
            {
                if (arc.Prob.equals(""))
                {
                    String route = arc.Source.Name + " to " + arc.Destination.Name;

                    RegalMain.displayMessage("Arc " + route + " must have a probability...", 2);

                    RegalMain.mainBar.completeCode = false;
                    RegalMain.mainBar.nameModelNotComplete = model.name;
                    mappingFlag = false;

                    return;
                }
            }
        }
    }

    /**
     * Writes one routing block: "chain <name>", one "source destination probability" line per
     * non-self arc of color c, then "end". Colors are compared by reference, so only the four
     * Color constants select a chain name.
     */
    void writeArc(Color c)
    {
        text.append("chain ");

        if (c == Color.black)
            text.append(model.chain1 + "\n");

        if (c == Color.red)
            text.append(model.chain2 + "\n");

        if (c == Color.green)
            text.append(model.chain3 + "\n");

        if (c == Color.blue)
            text.append(model.chain4 + "\n");

        for (int i = 0; i < model.arcs.size(); i++)
        {
            Arc temparc = (Arc) model.arcs.elementAt(i);

            if (temparc.color == c)
                if (temparc.Source != temparc.Destination)
                    text.append(temparc.Source.Name + " " + temparc.Destination.Name + " " + temparc.Prob + "\n");
        }

        text.append("end\n");
    }

    public void setRoutingProbs()
    {
        text.append("\n* routing probabilities...\n");

        // Each color returned stands for one chain in use, so one block is written per chain,
        // followed by a closing end for the whole section.
        Vector numChains = model.getnumChains();

        for (int chainIndex = 0; chainIndex < numChains.size(); chainIndex++)
        {
            Color col = (Color) numChains.elementAt(chainIndex);
            writeArc(col);
        }

        text.append("end\n");
    }

    public void setServers()
    {
        text.append("* servers\n");

        for (int i = 0; i < model.servers.size(); i++)
        {
            Server s = (Server) model.servers.elementAt(i);

            // A PS rate goes on its own line, because it holds one "chainName rate" line per
            // chain. Other disciplines keep everything on one line, e.g. server S1 with discipline
            // D and rate 2 gives "S1 D 2", then "end".
            if (s.Discipline.equals("PS"))
            {
                text.append(s.Name + " " + s.Discipline + "\n" + s.Rate + "\n");
            } 
            else
            {
                text.append(s.Name + " " + s.Discipline + " " + s.Rate + "\n");
            }

            text.append("end\n");
        }

        text.append("end\n");
    }

    public void setPopulation()
    {
        text.append("* number of jobs\n");

        Vector numc = model.getnumChains();
        

        // One "chainName population" line per chain in use, pairing black with Population, red
        // with Pop2, green with Pop3 and blue with Pop4.
        for (int i = 0; i < numc.size(); i++)
        {
            Color col = (Color) numc.elementAt(i);
            

            if (col == Color.black)
            {
                text.append(model.chain1 + " " + model.Population + "\n");
            }

            if (col == Color.red)
            {
                text.append(model.chain2 + " " + model.Pop2 + "\n");
            }

            if (col == Color.green)
            {
                text.append(model.chain3 + " " + model.Pop3 + "\n");
            }

            if (col == Color.blue)
            {
                text.append(model.chain4 + " " + model.Pop4 + "\n");
            }
        }

        text.append("end\n");
    }

    /**
     * On a failed check it returns "error" without touching the buffer. validatorParam must run
     * before the header is written, because the header lists the symbols it collects.
     */
    public String Mapping()
    {
        RunCheck();

        if (!mappingFlag)
            return "error";
            
        text.setText("");
        validatorParam();
        if(vParamNotDefined.size()==0)
            text.append("mpfqn " + model.name);
        else
        {
            // Joins the symbols with commas, e.g. symbols a and b in model M give the header
            // "mpfqn M(a, b)".
            String paramString = (String)vParamNotDefined.elementAt(0);
            int i = vParamNotDefined.size();
            for(int j=1; j<i; j++)
                paramString += ", "+(String)vParamNotDefined.elementAt(j);
            text.append("mpfqn " + model.name + "(" + paramString + ")  \n");
        }
        setRoutingProbs();
        setServers();
        setPopulation();
        return text.getText();
    }
    
    public void validatorParam()
    {
        // Cleared first, so symbols from an earlier run are dropped; the model holds this same
        // Vector.
        vParamNotDefined.removeAllElements();
        int i;
        Vector numc = model.getnumChains();
        for(i=0; i<numc.size(); i++)
        {
            Color col = (Color)numc.elementAt(i);
            
            if(col == Color.black)
                validatorValue(model.Population);
            
            if(col == Color.red)
                validatorValue(model.Pop2);

            if(col == Color.green)
                validatorValue(model.Pop3);

            if(col == Color.blue)
                validatorValue(model.Pop4);
        }
        
        // Checks every arc's probability, self-loops included.
        for(i=0; i< model.arcs.size(); i++)
        {
            Arc temparc = (Arc)model.arcs.elementAt(i);
            validatorValue(temparc.Prob);
        }
        
        for(i=0; i<model.servers.size(); i++)
        {
            Server s = (Server)model.servers.elementAt(i);
            // A PS rate has one "chainName rate" line per chain; only the rates can be symbols.
            if(s.Discipline.equals("PS"))
                for(StringTokenizer st = new StringTokenizer(s.Rate, "\n"); st.hasMoreTokens(); )
                    validatorValue(st.nextToken().trim().replaceFirst("^\\S+\\s*", ""));
            else
            validatorValue(s.Rate);
        }
        
        // The model holds the Vector itself, so a later validatorParam call changes what the model
        // sees.
        panel.model.vUndefinedSymbols = vParamNotDefined;
    }

    /**
     * Records symbols of Val that are alphanumeric, not yet collected, and not declared in the
     * current model's vSymbol. The literal "null" and constants add nothing. Scanning stops at the
     * first non-alphanumeric symbol, so symbols after it in the same value are not recorded.
     */
    public void validatorValue(String Val)
    {
        String symb1;
        int i, j, indice;
        boolean resul;
        RegalValidator validator = new RegalValidator();
        if(Val.equals("null"))
            return;
        if(Val.equals((String)null))
            return;
        if(Val == "")
            return;
        resul = validator.isConstant(Val);
        if(resul)
            return;
        else
        {
            Vector vSymb = validator.getSymbols(Val);
            i = vSymb.size();
            for(j=0; j<i; j++)
            {
                symb1 = (String)vSymb.elementAt(j);
                resul = validator.isAlphaNumeric(symb1);
                if(!resul)
                    return;

                if(!Val.equals("null") && !Val.equals(null))
                {
                    indice = vParamNotDefined.indexOf(symb1);
                    if(indice==-1)
                    {
                        // Symbols already declared in RegalMain.currentModel's vSymbol count as
                        // defined and are not added.
                        int indice1 = RegalMain.currentModel.vSymbol.indexOf(symb1);
                        if(indice1==-1)
                            vParamNotDefined.addElement(symb1);
                    }
                }
            }
            return;
        }
    }
}
