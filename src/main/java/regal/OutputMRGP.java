package regal;

import java.awt.Choice;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import regal.mrgp.MrgpArc;
import regal.mrgp.MrgpModel;
import regal.mrgp.MrgpNode;

public class OutputMRGP 
    extends Output {

    /**
     * Type tag tested by every output method; defineType and the frame-less constructor set its
     * values.
     */
    public String type;
    Choice chModel = new Choice();
    
    //Reward configuration relative to the parameter of the loop
    boolean RewardPutIntheLoop = false;
    /**
     * Reward bind block emitted with the measures only while RewardPutIntheLoop is true.
     */
    String codeReward = "";

    /** Initial probability configuration relative to the parameter of the loop*/
    boolean InitProbPutIntheLoop = false;
    /**
     * Initial probability bind block emitted with the measures only while InitProbPutIntheLoop is
     * true.
     */
    String codeInitProb = "";

    //for MTTSF
    Vector vCodeMTTSF = new Vector();
    //for MTTSR
    Vector vCodeMTTSR = new Vector();

    
    
    /**
     * Names of absorbing nodes, filled by AbsorbingStates.
     */
    Vector vStatesAbsorbing = new Vector();
 
        
    public OutputMRGP (RegalAnalysisFrame fr, RegalSubModel submodel) {
        super (fr);
        this.submodel = submodel;
        // The frame's Choice replaces the field's initial one, so the items added in defineType
        // appear in the frame.
        chModel = fr.chModelType;
        defineType();
    }//constructor

    /**
     * Sets type to irreducible, irreducible_reward, absorbing, absorbing_reward or Error. For
     * every type but Error, a matching label is added to chModel and selected.
     */
    void defineType() {
        //no nodes but loops: the model is handled as irreducible
        if (((MrgpModel)submodel).vNodes.size () == 0 && ((MrgpModel)submodel).vLoop.size () != 0) {
            // A model with no nodes but at least one loop is classed irreducible without asking
            // MrgpP, and it never gets the reward variant.
            type = "irreducible";
            chModel.addItem ("Mrgp Model - Irreducible Type");
            chModel.select ("Mrgp Model - Irreducible Type");
        } else {
            String typeMrgp = ((MrgpModel)submodel).MrgpP.modelType ();
            
            if (typeMrgp == "Empty" || typeMrgp == "Multi-chains") {
                //impossible
                type = "Error";
            } else if (typeMrgp == "Absorbing" || typeMrgp == "Not-irreducible") {
                //absorbing model
                type = "absorbing";
                // Absorbing states are collected before the reward test, so both absorbing
                // variants have the list.
                AbsorbingStates();
                
                if (((MrgpModel)submodel).hasReward ()) {
                    type = "absorbing_reward";            
                    chModel.addItem ("Mrgp Model - Absorbing Type - Reward Used");
                    chModel.select ("Mrgp Model - Absorbing Type - Reward Used");
                } else {
                    chModel.addItem ("Mrgp Model - Absorbing Type");
                    chModel.select ("Mrgp Model - Absorbing Type");
                }
            } else {
                //irreducible model
                type = "irreducible";
                if (((MrgpModel)submodel).hasReward ()) {
                    type = "irreducible_reward";            
                    chModel.addItem ("Mrgp Model - Irreducible Type - Reward Used");
                    chModel.select ("Mrgp Model - Irreducible Type - Reward Used");
                } else {
                    chModel.addItem ("Mrgp Model - Irreducible Type");
                    chModel.select ("Mrgp Model - Irreducible Type");
                }
            }//if
        }//if
    }//defineType

    /**
     * A node is absorbing when it has incoming arcs and no outgoing arc; a node with neither is
     * not listed. The list holds node names and is rebuilt from scratch on each call.
     */
    public void AbsorbingStates () {
        MrgpNode node = null;
        MrgpArc arc = null;
        vStatesAbsorbing.removeAllElements ();
        Vector vStates = new Vector ();
        vStates = ((MrgpModel)submodel).vNodes;
        int nodeCount = vStates.size ();
        for (int i = 0; i < nodeCount; i++) {
            //charge the infos of the nodes
            node = (MrgpNode) vStates.elementAt (i);
               if ((node.outArcs.isEmpty ()) && (!node.inArcs.isEmpty ())) {
                vStatesAbsorbing.addElement (node.name);
            }//if
        }//for
    }//AbsortbingStates

    /**
     * Builds without a frame. No Choice item is added and AbsorbingStates is not run, so
     * vStatesAbsorbing stays empty and the absorbing "for all states" measure emits no lines.
     */
    public OutputMRGP (RegalSubModel submodel) {
        this.submodel = submodel;

        String typeMrgp = ((MrgpModel)submodel).MrgpP.modelType ();

        if (typeMrgp == "Isolated" || typeMrgp == "Empty" || typeMrgp == "Multi-chains") {
            //impossible
            type = "";
        } else if (typeMrgp == "Absorbing" || typeMrgp == "Not-irreducible") {
            //absorbing model
            type = "absorbing";
            if (((MrgpModel)submodel).hasReward ()) {
                type = "absorbing_reward";
            }//if
        } else {
            //irreducible model
            type = "irreducible";
            if (((MrgpModel)submodel).hasReward ()) {
                type = "irreducible_reward";
            }//if
        }//if
    }//constructor


    /**
     * The labels added here must match exactly the strings tested in checkOutput and sharpeOutput.
     * Types Error and "" add nothing.
     */
    public void fillupVector () {
        if (type == "irreducible" || type == "irreducible_reward") {
            // State probability
            vOutput.addElement ("State probability (prob)");
            // State probabilities
            vOutput.addElement ("State probability for all states (prob)");
            //Expected steady state reward rate (exrss)
            vOutput.addElement ("Expected steady state reward rate (exrss)");
        } else if (type == "absorbing" || type == "absorbing_reward") {
            // State probability at absorption
            vOutput.addElement ("State probability at absorption");
            // State probabilities at absorption
            vOutput.addElement ("State probability at absorption for all states");
            //Expected steady state reward rate (exrss)
            vOutput.addElement ("Expected steady state reward rate (exrss)");
        }
    }//fillupVector

    /**
     * Types other than the two irreducible ones, including Error and "", are checked as absorbing.
     * A failed choice check returns false before checkParam is reached.
     */
    boolean checkOutput (String choice) {
        //for the type checking
        if (type == "irreducible" || type == "irreducible_reward") {
            if (!checkOutputIrreducible (choice)) {
                return false;
            }//if
        } else {
            if (!checkOutputAbsorbing (choice)) {
                return false;
            }//if
        }//if

        return checkParam ();
    }//checkOutput

    boolean checkOutputIrreducible (String choice) {
        //first choice : the list of the states from this node
        if (choice.equals ("State probability (prob)") ||
            choice.equals ("States probabilities (prob)")) {
            //we check if a state has been chosen
            if (fr.chStateName.getSelectedItem ().equals ("")) {
                return false;
            }//if
        }//if

        if (choice.equals ("Expected steady state reward rate (exrss)")) {
            // valueOutputCheck on the frame is set to 1 for exrss here and to 2 for the absorption
            // probabilities in checkOutputAbsorbing.
            fr.valueOutputCheck = 1;
        }

        return true;
    }//checkOutputIrreducible

    boolean checkOutputAbsorbing (String choice) {
        //first choice : the states of this model
        if (choice.equals ("State probability at absorption") ||
            choice.equals ("States probabilities")) {
            //we check if a node has been chosen
            if (fr.chStateName.getSelectedItem ().equals ("")) {
                return false;
            }//if
            fr.valueOutputCheck = 2;
        }//if

        if (choice.equals ("State probability at absorption for all states")) {
            fr.valueOutputCheck = 2;
        }//if

        if (choice.equals ("Expected steady state reward rate (exrss)")) {
            fr.valueOutputCheck = 1;
        }//if

        return true;
    }//checkOutputAbsorbing

    //Creates the Sharpe output code corresponding to the measure: vOut
    String sharpeOutputNew (Vector vOut) {

        //check if all parameters must be instantiated or not
        int length = submodel.vUndefinedSymbols.size ();
        // With no undefined symbols, no bind code or argument list is produced.
        if (length == 0) {
            return sharpeOutputMrgp_noParam (vOut);
        } else {
            return sharpeOutputMrgp_Param (vOut);
        }//if
    }//sharpeOutputNew

    /**
     * vOut layout used throughout: 0 choice, 1 time value, 2 state, 3 grid values, 4 down or up
     * configuration, 5 reward configuration, 6 initial probability configuration.
     */
    String sharpeOutputMrgp_noParam (Vector vOut) {
        String result = "";

        //Elements for the code of a measure: vOut
        String choice = (String)vOut.elementAt (0);
        String tVal = (String)vOut.elementAt (1);
        String state = (String)vOut.elementAt (2);
        String downConfig = (String)vOut.elementAt (4);

        Vector vDown = new Vector ();
        if (!downConfig.equals ("")) {
            // The down configuration must be a key of hRewardDownValues; otherwise Hashtable.get
            // yields null.
            vDown = (Vector)((MrgpModel)submodel).hRewardDownValues.get (downConfig);
        }//if

        return sharpeOutput (choice, state, tVal, vDown, "", "");
    }//sharpeOutputMrgp_noParam

    //Creates the Sharpe output code for this measure, with its parameters bound
    String sharpeOutputMrgp_Param (String choice, String state, String tVal, Vector vDown, Vector vGridValues) {
        String strParam = "";
        String bindCode = "";

        // Example with table values a = 1 and b = 2: bindCode becomes "bind a 1\nbind b 2\n\n" and
        // strParam becomes "; a, b", so a measure reads prob(M, s; a, b).
        if (vGridValues.isEmpty ()) {
            //no interval defined for the parameters

            //check if loop parameters are required or not
            int numberParamLoop = checkParam_LoopSyntax ();
            // A result of 1 hands the whole measure to sharpeOutput_LOOPparam, which builds its
            // own binds.
            if (numberParamLoop == 1) {
                //loop parameter: ...
                return sharpeOutput_LOOPparam (choice, state, tVal, vGridValues);
            }//if

            //no loop parameter
            int indiceRow = 0;
            String str, val;

            //the parameters to instantiate
            int length = submodel.vUndefinedSymbols.size ();

            for (int k = 0; k < length; k++) {
                //code Sharpe for the parameters
                str = (String)fr.jTableParam.getValueAt (k,0);
                val = (String)fr.jTableParam.getValueAt (k,1);
                bindCode += "bind " + str + " " + val + "\n";                

                //code Sharpe for the arguments of the measures
                //last parameter : 
                if (k+1 == length) {
                    strParam += " " + str;
                } else {
                    strParam += " " + str + ",";
                }

                //next row
                indiceRow++;
            }//for
        } else {

            //check if loop parameters are required or not
            int numberParamLoop = checkParam_LoopSyntax (vGridValues);
            if (numberParamLoop == 1) {
                //loop parameter: ...
                return sharpeOutput_LOOPparam (choice, state, tVal, vGridValues);
            }//if

            //no loop parameter
            String str, val;

            //the parameters to instantiate
            int length = submodel.vUndefinedSymbols.size ();

            for (int k = 0; k < length; k++) {
                //code Sharpe for the parameters
                str = (String)submodel.vUndefinedSymbols.elementAt (k);
                val = (String)vGridValues.elementAt (k);
                bindCode += "bind " + str + " " + val + "\n";                

                //code Sharpe for the arguments of the measures
                //last parameter : 
                if (k+1 == length) {
                    strParam += " " + str;
                } else {
                    strParam += " " + str + ",";
                }
            }//for
        }//if

        // The arguments follow a semicolon after the model and state, as in "; a, b".
        strParam = ";" + strParam;
        bindCode += "\n";
        return sharpeOutput (choice, state, tVal, vDown, strParam, bindCode);
    }//sharpeOutputMrgp_Param

    String sharpeOutput (String choice, String state, String tVal, Vector vDown, 
        String strParam, String bindCode) {

        String result = "";

        // Each symbol name passes through correctSymbol and is recorded in symbolUsed, which
        // clearSymbol empties.
        if (type == "irreducible" || type == "irreducible_reward") {

            if (choice.equals ("State probability (prob)") ||
                choice.equals ("States probabilities (prob)")) {
                //MRGP irreducible
                String symb = "State_Probability";
                symb = correctSymbol (symb);

                // Single measures assign result, while the all-states loops below append one
                // var/echo/expr block per node, each ending in a newline.
                result = "var " + symb + " prob(" + submodel.name + ", " + state + strParam + ")" + "\n";
                result += "echo State probability of the node: " + state + " \n";
                result += "expr " + symb;

                symbolUsed.addElement (symb);
            }//if

            if (choice.equals ("State probability for all states (prob)")) {
                //MRGP irreducible
                int size = ((MrgpModel)submodel).vNodes.size ();
                String codeInter = "";

                for (int i = 0; i < size; i++) {
                    MrgpNode nd = (MrgpNode)((MrgpModel)submodel).vNodes.elementAt (i);                

                    String symb = "State_Prob";
                    symb = correctSymbol (symb);
                    codeInter = "var " + symb + " prob(" + submodel.name + ", " + nd.name + strParam + ")" + "\n";
                    codeInter += "echo State probability of " + nd.name + "\n";
                    codeInter += "expr " + symb;
                    result += codeInter + "\n";

                    symbolUsed.addElement (symb);
                }//for

            }//if

            if (choice.equals ("Expected steady state reward rate (exrss)")) {
                //MRGP irreducible
                String symb = "Exp_SS_Reward_Rate";
                symb = correctSymbol (symb);

                result = "var " + symb + " exrss(" + submodel.name + strParam + ")" + "\n";
                result += "echo Expected steady-state reward rate for " + submodel.name + "\n";
                result += "expr " + symb;

                symbolUsed.addElement (symb);
            }//if
        } else {
            //absorbing model

            if (choice.equals ("State probability at absorption") ||
                choice.equals ("States probabilities")) {

                //MRGP absorbing
                String symb = "State_Probability";
                symb = correctSymbol (symb);
                result = "var " + symb + " prob(" + submodel.name + ", " + state + strParam + ")" + "\n";
                result += "echo State probability at absorption for " + state + "\n";
                result += "expr " + symb;

                symbolUsed.addElement (symb);
            }//if

            if (choice.equals ("State probability at absorption for all states")) {
                //MRGP absorbing: all absorbing states
                int size = vStatesAbsorbing.size ();
                String codeInter = "";
                // Only absorbing nodes are listed, so an empty vStatesAbsorbing yields no lines.
                for (int i = 0; i < size; i++) {                
                    String nodeName = (String)vStatesAbsorbing.elementAt (i);
                    
                    String symb = "State_Prob";
                    symb = correctSymbol (symb);
                    codeInter = "var " + symb + " prob(" + submodel.name +", " + nodeName + strParam + ")" + "\n";
                    codeInter += "echo State probability of absorption for " + nodeName + "\n";
                    codeInter += "expr " + symb;
                    result += codeInter + "\n";

                    symbolUsed.addElement (symb);
                }//for
            }//if

            if (choice.equals ("Expected steady state reward rate (exrss)")) {
                //MRGP absorbing
                String symb = "Exp_SS_Reward_Rate";
                symb = correctSymbol (symb);

                result = "var " + symb + " exrss(" + submodel.name + strParam + ")" + "\n";
                result += "echo Expected steady-state reward rate for " + submodel.name + "\n";
                result += "expr " + symb;

                symbolUsed.addElement (symb);
            }//if
        }//if

        String extraCode = bindCode;
        //concat the reward code if necessary for the measure
        if (RewardPutIntheLoop) {
            //loop parameter
            extraCode += codeReward;
        }//if

        //concat the initial probability code if necessary for the measure
        if (InitProbPutIntheLoop) {
            //loop parameter
            extraCode += codeInitProb;
        }//if

        // Binds and the loop-parameter reward and initial probability code come before the
        // measure, so their values are set when it is evaluated. The two flags keep the value last
        // set while codeOutputMrgp prepared the configurations.
        result = "\n" + extraCode + result;

        return result;
    }//sharpeOutput

    String sharpeOutputMrgp_Param (Vector vOut) {
        //Elements for the code of a measure: vOut
        String choice = (String)vOut.elementAt (0);
        String tVal = (String)vOut.elementAt (1);
        String state = (String)vOut.elementAt (2);
        Vector vGridValues = (Vector)vOut.elementAt (3);
        String downConfig = (String)vOut.elementAt (4);

        Vector vDown = new Vector ();
        if (!downConfig.equals ("")) {
            vDown = (Vector)((MrgpModel)submodel).hRewardDownValues.get (downConfig);
        }//if

        return sharpeOutputMrgp_Param (choice, state, tVal, vDown, vGridValues);
    }//sharpeOutputMrgp_Param

    //Creates the Sharpe code for the REWARD configuration: rewardSelected
    String codeRewardSelected (String rewardSelected) {
        // rewardSelected must be a key of hRewardMain. One bind line is written per state, in
        // Hashtable order. Reward R1 of model M with s0 mapped to 2 gives "\n* REWARD
        // configuration: R1\nbind\n   rew_M_s0  2\nend \n".
        String code = "\n* REWARD configuration: " + rewardSelected;
        code += "\nbind";

        Hashtable valuesByState = (Hashtable)submodel.hRewardMain.get (rewardSelected);

        Enumeration keys = valuesByState.keys ();
        String state = "";
        String value = "";

        while (keys.hasMoreElements ()) {
            state = (String)keys.nextElement ();
            value = (String)valuesByState.get (state);

            code += "\n   rew_" + submodel.name + "_" + state + "  " + value;
        }//while
        code += "\nend \n";
        return code;
    }//codeRewardSelected

    //Creates the Sharpe code for the INIT PROBABILITY configuration: initProbSelected
    String codeInitProbSelected (String initProbSelected) {
        // Same layout as codeRewardSelected, with init_ names taken from hInitProbMain, which must
        // hold initProbSelected.
        String code = "\n* Initial Probability: " + initProbSelected;
        code += "\nbind";

        Hashtable valuesByState = (Hashtable)submodel.hInitProbMain.get (initProbSelected);

        Enumeration keys = valuesByState.keys ();
        String state = "";
        String value = "";

        while (keys.hasMoreElements ()) {
            state = (String)keys.nextElement ();
            value = (String)valuesByState.get (state);

            code += "\n   init_" + submodel.name + "_" + state + "  " + value;
        }//while
        code += "\nend \n";
        return code;
    }//codeInitProbSelected

    /** Creates the Sharpe code for the DOWN configuration: downSelected */
    String codeDownSelected (String downSelected, String OutputAsked) {
        // States of the down configuration get 525600, the minutes in a year (365 × 24 × 60), when
        // Downtime is asked, and 1 otherwise; every other node gets 0. For nodes s0, s1, s2 with
        // down set {s2} and Downtime, the block binds rew_M_s2 525600, rew_M_s0 0 and rew_M_s1 0.
        // A duplicated state repeats its line.
        Vector vAllStates = fr.vectorNodesToNames (((MrgpModel)submodel).vNodes);

        String code = "\n* DOWN configuration: " + downSelected;
        code += "\nbind";

        Vector vDown = (Vector)submodel.hRewardDownValues.get (downSelected);

        String state = "";
        int i = vDown.size ();
        for (int j = 0; j < i; j++) {
            state = (String)vDown.elementAt (j);
            if (OutputAsked == "Downtime" || OutputAsked.equals ("Downtime")) {
                //Downtime in minutes per year
                code += "\n   rew_" + submodel.name + "_" + state + "  " + "525600";
            } else {
                code += "\n   rew_" + submodel.name + "_" + state + "  " + "1";
            }//if
        }//for

        int indiceElem = -1;
        i = vAllStates.size ();
        for (int j = 0; j < i; j++) {
            state = (String)vAllStates.elementAt (j);

            indiceElem = vDown.indexOf (state);
            if (indiceElem == -1) {
                //then, this state is not find into the vDown Vector
                code += "\n   rew_" + submodel.name + "_" + state + "  " + "0";
            }//if
        }//for

        code += "\nend \n";

        return code;
    }//codeDownSelected

    /** Creates the Sharpe code for the DOWN nodes that breakdown */
    String codeDownForBreakdown (String downState) {
        // Only downState is weighted 525600 and all other nodes get 0. If downState names no node,
        // every reward is 0.
        Vector vAllStates = fr.vectorNodesToNames (((MrgpModel)submodel).vNodes);

        String code = "\n* Breakdown downtime - node: " + downState;
        code += "\nbind";

        String state = "";
        int i = vAllStates.size ();
        for (int j = 0; j < i; j++) {
            state = (String)vAllStates.elementAt (j);

            if (state.equals (downState)) {
                code += "\n   rew_" + submodel.name + "_" + state + "  " + "525600";
            } else {
                code += "\n   rew_" + submodel.name + "_" + state + "  " + "0";
            }//if
        }//for

        code += "\nend \n";

        return code;
    }//codeDownForBreakdown    
    
    /** Creates the Sharpe code for the UP configuration: upSelected */
    String codeUpSelected (String upSelected) {
        // Up states get 1 and all others 0, so the expected steady-state reward rate equals the
        // probability of being in an up state.
        Vector vAllStates = fr.vectorNodesToNames (((MrgpModel)submodel).vNodes);

        String code = "\n* UP configuration: " + upSelected;
        code += "\nbind";

        Vector vUp = (Vector)submodel.hRewardUpValues.get (upSelected);

        String state = "";
        int i = vUp.size ();
        for (int j = 0; j < i; j++) {
            state = (String)vUp.elementAt (j);
            code += "\n   rew_" + submodel.name + "_" + state + "  " + "1";
        }//for

        int indiceElem = -1;
        i = vAllStates.size ();
        for (int j = 0; j < i; j++) {
            state = (String)vAllStates.elementAt (j);

            indiceElem = vUp.indexOf (state);
            if (indiceElem == -1) {
                //then, this state is not find into the vUp Vector
                code += "\n   rew_" + submodel.name + "_" + state + "  " + "0";
            }//if
        }//for

        code += "\nend \n";

        return code;
    }//codeUpSelected

    //Creates the Sharpe code for all outputs
    String codeOutputMrgp (Vector vOutputs) {
        String currentReward = "";

        String currentInitProb = "";
        String code = "";

        Vector vOut;
        boolean check = false;
        String choice = "";
        Symbol symb = null;
        String OutputAsked = "";

        int i = vOutputs.size ();
        for (int j = 0; j < i; j++) {
            //charging elements of a measure
            vOut = (Vector)vOutputs.elementAt (j);

            OutputAsked = (String)vOut.elementAt (0);

            //check if a reward is included or not
            check = ((MrgpModel)submodel).checkRewardOutput (OutputAsked);
            if (check) {
                //Downtime or uptime
                check = ((MrgpModel)submodel).checkDown (OutputAsked);
                if (check) {
                    //Downtime

                    //which down congigurations do we use ?
                    String downSelected = (String)vOut.elementAt (4);
                    // For Breakdown downtime no down block is written here.
                    if (!OutputAsked.equals ("Breakdown downtime")) {
                        code += codeDownSelected (downSelected, OutputAsked);
                        code += "\n";

                        // codeDownMTTSR and codeUpMTTSF only fill vCodeMTTSR and vCodeMTTSF; they
                        // add nothing to code.
                        if (OutputAsked.equals ("Mean time to system restoration")) {
                            codeDownMTTSR (downSelected);
                        }//if
                    }//if
                    currentReward = downSelected;
                } else {
                    //uptime
                    check = ((MrgpModel)submodel).checkUp (OutputAsked);
                    if (check) {
                        //Uptime

                        //which up congigurations do we use ?
                        String upSelected = (String)vOut.elementAt (4);
                        code += codeUpSelected (upSelected);
                        code += "\n";
                        currentReward = upSelected;

                        if (OutputAsked.equals ("Mean time to system failure")) {
                            codeUpMTTSF (upSelected);
                        }//if
                    } else {
                        //reward
                        //which reward rate do we use ?
                        String rewardSelected = (String)vOut.elementAt (5);
                        // A reward block is written only when the configuration differs from the
                        // previous measure's, so consecutive measures with the same reward rely on
                        // the earlier bind. currentReward also takes down and up configuration
                        // names.
                        if (!currentReward.equals (rewardSelected)) {
                            //instantiate the reward
                            Vector vGridValues = (Vector)vOut.elementAt (3);

                            //check if loop parameters are required or not
                            checkParam_LoopSyntax (vGridValues);
                            // indiceParamLoop is read right after checkParam_LoopSyntax; -1 means
                            // there is no loop parameter, and the reward block goes straight into
                            // code. When the reward values use the loop parameter, the block is
                            // kept in codeReward instead and emitted by the measure code.
                            if (indiceParamLoop == -1) {
                                RewardPutIntheLoop = false;
                                code += codeRewardSelected (rewardSelected);
                                code += "\n";
                            } else {
                                boolean resul = checkRewardCallParamLoop (rewardSelected);
                                if (resul) {
                                    //loop parameter inside the loop
                                    codeReward = codeRewardSelected (rewardSelected) + "\n";
                                } else {
                                    code += codeRewardSelected (rewardSelected);
                                    code += "\n";
                                }//if
                            }//if
                        }//if
                        currentReward = rewardSelected;
                    }//if
                }//if
            }//if

            //check if an inital probability is included or not
            check = ((MrgpModel)submodel).checkInitProb (OutputAsked);
            if (check) {
                //which initial probability do we use ?
                String initProbSelected = (String)vOut.elementAt (6);
                if (!currentInitProb.equals (initProbSelected)) {
                    //instantiate the initial probability
                    //check if loop parameters are required or not
                    if (indiceParamLoop == -1) {
                        // This branch does not call checkParam_LoopSyntax. indiceParamLoop keeps
                        // the value it last received, from this measure or an earlier one.
                        code += codeInitProbSelected (initProbSelected);
                        code += "\n";
                    } else {
                        boolean resul = checkInitProbCallParamLoop (initProbSelected);
                        if (resul) {
                            //loop parameter inside the loop
                            codeInitProb = codeInitProbSelected (initProbSelected) + "\n";
                        } else {
                            code += codeInitProbSelected (initProbSelected);
                            code += "\n";
                        }//if
                    }//if
                }//if
                currentInitProb = initProbSelected;
            }//if

            choice = (String)vOut.elementAt (0);
            symb = RegalMain.currentModel.SymbolFromName (choice);
            // An output whose name matches a VARIABLE symbol is printed as a plain expr of
            // that symbol, and no measure code is generated for it.
            if (symb != null && symb.symType == Symbol.VARIABLE) {
                code += "expr " + symb.name + "\n";
            } else {
                code += sharpeOutputNew (vOut) + "\n";
            }//if

        }//for

        return code;
    }//codeOutputMrgp

    //Creates the code for the MTTSF case study
    void codeUpMTTSF (String upSelected) {
        //Creates code for vCodeMTTSF ...
        vCodeMTTSF.removeAllElements ();

        // vCodeMTTSF is cleared and refilled as a flat list of pairs. The even entry is an up
        // state, and the odd entry is the rate of a peer arc leading to a state outside the up
        // configuration. Up state s0 with peers s2 (rate "lam") and s3 (rate "mu"), both down,
        // adds s0, lam, s0, mu in Hashtable order.
        Vector vAllStates = fr.vectorNodesToNames (((MrgpModel)submodel).vNodes);
        Vector vUp = (Vector)submodel.hRewardUpValues.get (upSelected);

        int i = vAllStates.size ();
        Vector vDownMTTSF = new Vector ();
        String state = "";
        int indiceElem = -1;
        for (int j = 0; j < i; j++) {
            state = (String)vAllStates.elementAt (j);

            indiceElem = vUp.indexOf (state);
            if (indiceElem == -1) {
                //then, this state is not find into the vUp Vector
                vDownMTTSF.addElement (state);
            }//if
        }//for

        //Creates code
        String nameDest = "";
        String rate = "";
        int isDownNode = -1;
        MrgpNode nd;
        MrgpNode dest;
        MrgpArc arc;
        boolean newCode = true;

        i = vUp.size ();
        for (int j = 0; j < i; j++) {
            state = (String)vUp.elementAt (j);

            nd = ((MrgpModel)submodel).MrgpP.NodeFromName (state);

            Enumeration keys = nd.PeerNodes.keys ();
            while (keys.hasMoreElements ()) {
                dest = (MrgpNode)keys.nextElement ();
                nameDest = dest.name;
                isDownNode = vDownMTTSF.indexOf (nameDest);
                if (isDownNode != -1) {
                    //if a neighbor node is a down node
                    //the transition rate
                    arc = (MrgpArc)nd.PeerNodes.get (dest);
                    rate = arc.Rate;

                    vCodeMTTSF.addElement (state);
                    vCodeMTTSF.addElement (rate);
                }//if
            }//while

            newCode = false;
        }//for
    }//codeUpMTTSF

    //Creates the code for the MTTSR case study
    void codeDownMTTSR (String downSelected) {
        //Creates code for vCodeMTTSR
        vCodeMTTSR.removeAllElements ();

        // Mirror of codeUpMTTSF: pairs of a down state and the rate of each peer arc leading to a
        // state outside the down configuration.
        Vector vAllStates = fr.vectorNodesToNames (((MrgpModel)submodel).vNodes);
        Vector vDown = (Vector)submodel.hRewardDownValues.get (downSelected);

        int i = vAllStates.size ();
        Vector vUpMTTSR = new Vector ();
        String state = "";
        int indiceElem = -1;
        for (int j = 0; j < i; j++) {
            state = (String)vAllStates.elementAt (j);

            indiceElem = vDown.indexOf (state);
            if (indiceElem == -1) {
                //then, this state is not find into the vDown Vector
                vUpMTTSR.addElement (state);
            }//if
        }//for

        //Creates code
        String nameDest = "";
        String rate = "";
        int isUpNode = -1;
        MrgpNode nd;
        MrgpNode dest;
        MrgpArc arc;
        boolean newCode = true;

        i = vDown.size ();
        for (int j = 0; j < i; j++) {
            state = (String)vDown.elementAt (j);

            nd = ((MrgpModel)submodel).MrgpP.NodeFromName (state);

            Enumeration keys = nd.PeerNodes.keys ();
            while (keys.hasMoreElements ()) {
                dest = (MrgpNode)keys.nextElement ();
                nameDest = dest.name;
                isUpNode = vUpMTTSR.indexOf (nameDest);
                if (isUpNode != -1) {
                    //if a neighbor node is an up node
                    //the transition rate
                    arc = (MrgpArc)nd.PeerNodes.get (dest);
                    rate = arc.Rate;

                    vCodeMTTSR.addElement (state);
                    vCodeMTTSR.addElement (rate);
                }//if
            }//while

            newCode = false;
        }//for
    }//codeDownMTTSR

    //No single output code for this model
    String oneOutput (Vector vOut)
    {
        return "";
    }//oneOutput

    void clearSymbol () {
        symbolUsed.removeAllElements ();
    }//clearSymbol

    //Check if the reward configuration __rewardSelected__ uses the parameter of the loop
    boolean checkRewardCallParamLoop (String rewardSelected) {
        //Name of the parameter in the loop case study
        String paramLoop = (String)submodel.vUndefinedSymbols.elementAt (indiceParamLoop);        
        
        // Only meaningful with indiceParamLoop at a valid index; at -1, elementAt throws. Returns
        // on the first value that holds the loop parameter as a whole token, and
        // RewardPutIntheLoop always ends equal to the result.
        Hashtable valuesByState = (Hashtable)submodel.hRewardMain.get (rewardSelected);

        Enumeration keys = valuesByState.keys ();
        String state = "";
        String value = "";
        int check = -1;
        boolean resul = false;
        while (keys.hasMoreElements ()) {
            state = (String)keys.nextElement ();
            value = (String)valuesByState.get (state);

            // indexOf is only a quick filter; validateParamLoop decides whether the match is a
            // whole token.
            check = value.indexOf (paramLoop, 0);

            if (check != -1) {
                resul = validateParamLoop (paramLoop, value);
                if (resul) {
                    RewardPutIntheLoop = true;
                    return true;
                }//if
            }//if
        }//while
        RewardPutIntheLoop = false;
        return false;
    }//checkRewardCallParamLoop

    //Check if the initial probability configuration __initProbSelected__ uses the parameter of the loop
    boolean checkInitProbCallParamLoop (String initProbSelected) {
        //Name of the parameter in the loop case study
        String paramLoop = (String)submodel.vUndefinedSymbols.elementAt (indiceParamLoop);        
        
        // Same rules as checkRewardCallParamLoop, applied to hInitProbMain and
        // InitProbPutIntheLoop.
        Hashtable valuesByState = (Hashtable)submodel.hInitProbMain.get (initProbSelected);

        Enumeration keys = valuesByState.keys ();
        String state = "";
        String value = "";
        int check = -1;
        boolean resul = false;
        while (keys.hasMoreElements ()) {
            state = (String)keys.nextElement ();
            value = (String)valuesByState.get (state);

            check = value.indexOf (paramLoop, 0);

            if (check != -1) {
                resul = validateParamLoop (paramLoop, value);
                if (resul) {
                    InitProbPutIntheLoop = true;
                    return true;
                }//if
            }//if
        }//while
        InitProbPutIntheLoop = false;
        return false;
    }//checkInitProbCallParamLoop    

    //Check if the parameter paramLoop is present inside of this string value (e.g. (R*D)*D+...)
    boolean validateParamLoop (String paramLoop, String value) {
        // Tells whether paramLoop occurs in value as a whole token, bounded on each side by one of
        // * + / - space ( ) , ; or by the start or end of the string. For paramLoop "D", "(R*D)*D"
        // is true at index 3 (previous '*', next ')'), and "DR+D" is true only through its second
        // occurrence.
        int paramSize = paramLoop.length ();
        boolean Prev = false;
        boolean Next = false;
        int length = 0;
        String previous = "";
        String next = "";

        int check = value.indexOf (paramLoop, 0);

        while (check != -1) {
            if (check != 0) {
                //Previous character
                previous = value.substring (check - 1 , check);
                if (previous.equals ("*") || previous.equals ("+") || previous.equals ("/") ||
                    previous.equals ("-") || previous.equals (" ") || previous.equals (")") ||
                    previous.equals ("(") || previous.equals (",") || previous.equals (";")) {
                    Prev = true;
                } else {
                    Prev = false;
                }//if
            } else {
                Prev = true;
            }//if

            length = value.length ();
            // The next character is read only while check + paramSize < length; otherwise the
            // right side counts as bounded. For "a*D" (length 3, D at index 2), 3 < 3 fails, so
            // the end of the string bounds D.
            if ((check + paramSize) < length) {
                //There exists a character after paramLoop
                //Next character
                next = value.substring (check + paramSize , check + paramSize + 1);
                if (next.equals ("*") || next.equals ("+") || next.equals ("/") ||
                    next.equals ("-") || next.equals (" ") || next.equals (")") ||
                    next.equals ("(") || next.equals (",") || next.equals (";"))  {
                    Next = true;
                } else {
                    Next = false;
                }//if
            } else {
                Next = true;
            }//if

            if (Next && Prev) {
                return true;
            }//if
            //There exists another point to check then we substring the initial value
            if ((check + paramSize + 1) < (length - 1)) {
                // After a rejected match the scan moves to the next occurrence, keeping the
                // characters before it. With "DR+D" the next D is preceded by '+' and ends the
                // string, so the result is true.
                value = value.substring (check, length);
                check = value.indexOf (paramLoop, 1);
            } else {
                return false;
            }//if
        }//while
        return false;
    }//validateParamLoop


    /**
     * Sharpe output commands relative to the loop parameter nameParam (none are produced)
     * @param nameParam name of the parameter relative to the loop
     */
    String codeOutputParamLoop (String nameParam){
        String codeOutput = "";
        
        return codeOutput;        
    }//codeOutputParamLoop    

    /**
     * Builds one measure inside a Sharpe loop over the parameter at indiceParamLoop. Every other
     * parameter gets a bind line before the loop, and the loop parameter's argument slot is filled
     * by k. With symbols a (the loop parameter, value "1,5,1") and b (value "2"), the header is
     * "bind b 2\n\nloop a, 1,5,1 \n   bind k a \n" and a measure's arguments are "; k, b".
     */
    String sharpeOutput_LOOPparam (String choice, String state, String tVal, Vector vGridValues) {
        String bindCode = "";
        String newStrParam = "";

        if (vGridValues.isEmpty ()) {
            //no interval defined for the parameters

            String str, val;

            //the parameters to instantiate
            int length = submodel.vUndefinedSymbols.size ();

            // Without grid values, names and values come from the rows of fr.jTableParam, so row n
            // must hold the n-th entry of vUndefinedSymbols.
            int indiceRow = 0;
            for (; indiceRow < length; indiceRow++) {
                //code Sharpe for the parameters
                str = (String)fr.jTableParam.getValueAt (indiceRow,0);
                val = (String)fr.jTableParam.getValueAt (indiceRow,1);
                if (indiceRow == indiceParamLoop) {
                    //the loop parameter is passed as k
                    if (indiceRow + 1 == length) {
                        newStrParam += " k";
                    } else {
                        newStrParam += " k,";
                    }//if
                } else {
                    bindCode += "bind " + str + " " + val + "\n";

                    if (indiceRow + 1 == length) {
                        newStrParam += " " + str;
                    } else {
                        newStrParam += " " + str + ',';
                    }//if
                }//if
            }//for            
        } else {
            //interval defined for the parameters

            String str, val;

            //the parameters to instantiate
            int length = submodel.vUndefinedSymbols.size ();
            int indiceRow = 0;
            for (; indiceRow < length; indiceRow++) {
                //code Sharpe for the parameters
                str = (String)submodel.vUndefinedSymbols.elementAt (indiceRow);
                val = (String)vGridValues.elementAt (indiceRow);
                if (indiceRow == indiceParamLoop) {
                    //the loop parameter is passed as k
                    if (indiceRow + 1 == length) {
                        newStrParam += " k";
                    } else {
                        newStrParam += " k,";
                    }//if
                } else {
                    bindCode += "bind " + str + " " + val + "\n";

                    if (indiceRow + 1 == length) {
                        newStrParam += " " + str;
                    } else {
                        newStrParam += " " + str + ',';
                    }//if
                }//if
            }//for            
        }//if

        String result = "";

        //code Sharpe for the arguments of the measures
        //the name of the parameter in the loop syntax
        String paramLoop = (String)fr.jTableParam.getValueAt (indiceParamLoop,0);
        String codeLoop = "";

        // The loop variable's name is always read from the parameter table, even when values come
        // from vGridValues. The loop range is that parameter's own value, e.g. "1,5,1".
        if (vGridValues.isEmpty ()) {
            codeLoop = (String)fr.jTableParam.getValueAt (indiceParamLoop,1);
        } else {            
            codeLoop = (String)vGridValues.elementAt (indiceParamLoop);
        }//if
        
        result = bindCode + "\n" + "loop " + paramLoop + ", " + codeLoop + " \n";
        // k is rebound to the loop variable on each pass, so measure arguments written with k
        // follow the loop.
        result += "   bind k " + paramLoop + " \n";

        //concat the reward code if necessary for the measure
        if (RewardPutIntheLoop) {
            //loop parameter
            result += codeReward;
        }//if

        //concat the initial probability code if necessary for the measure
        if (InitProbPutIntheLoop) {
            //loop parameter
            result += codeInitProb;
        }//if
        
        // Measure lines are produced for the irreducible and the absorbing types, each with its
        // own measures.
        if (type == "irreducible" || type == "irreducible_reward") {        
            if (choice.equals ("Cumulative distribution function (CDF)")) {
                //MRGP irreducible
                result += "cdf(" + submodel.name + ", " + state + ";" + newStrParam + ")";
                result += "\n" + "end"; 
            }//if

            if (choice.equals ("Steady-state availability")) {
                //MRGP irreducible
                String symb = "Steady_State_Availability";
                symb = correctSymbol (symb);
                // The var line is prefixed to result, so it sits before the bind and loop header.
                // Its expr line is appended inside the loop and followed by the loop's end.
                result = "var " + symb + " exrss(" + submodel.name + ";" + newStrParam + ")" + "\n" + result;
                result += "   expr " + symb + "\n" + "end"; 

                symbolUsed.addElement (symb);
            }//if

            if (choice.equals ("Steady-state unavailability")) {
                //MRGP irreducible
                String symb = "Steady_State_Unavailability";
                symb = correctSymbol (symb);
                result = "var " + symb + " exrss(" + submodel.name + ";" + newStrParam + ")" + "\n" + result;
                result += "   expr " + symb + "\n" + "end";

                symbolUsed.addElement (symb);
            }//if

            if (choice.equals ("Downtime")) {
                //MRGP irreducible
                String symb = "Downtime";
                symb = correctSymbol (symb);
                result = "var " + symb + " exrss(" + submodel.name + ";" + newStrParam + ")" + "\n" + result;
                result += "   expr " + symb + "\n" + "end";

                symbolUsed.addElement (symb);
            }//if

            if (choice.equals ("Breakdown downtime")) {
            }//if      

            if (choice.equals ("State probability (prob)") ||
                choice.equals ("States probabilities (prob)")) {
                //MRGP irreducible
                String symb = "State_Probability";
                symb = correctSymbol (symb);

                result = "var " + symb + " prob(" + submodel.name + ", " + state + ";" + newStrParam + ")" + "\n" + result;
                result += "   expr " + symb + "\n" + "end";

                symbolUsed.addElement (symb);
            }//if

            if (choice.equals ("State probability for all states (prob)")) {
                //MRGP irreducible
                int size = ((MrgpModel)submodel).vNodes.size ();
                String varCode = "";
                for (int i = 0; i < size; i++) {
                    MrgpNode nd = (MrgpNode)((MrgpModel)submodel).vNodes.elementAt (i);

                    String symb = "State_Prob";
                    symb = correctSymbol (symb);
                    varCode += "var " + symb + " prob(" + submodel.name + ", " + nd.name + ";" + newStrParam + ")" + "\n";
                    result += "   expr " + symb + "\n";

                    symbolUsed.addElement (symb);
                }//for
                result = varCode + result + "end";
            }//if

            if (choice.equals ("Expected steady state reward rate (exrss)")) {
                //MRGP irreducible
                String symb = "Expected_Steady_State_Reward_Rate";
                symb = correctSymbol (symb);

                result = "var " + symb + " exrss(" + submodel.name + ";" + newStrParam + ")" + "\n" + result;
                result += "   expr " + symb + "\n" + "end";

                symbolUsed.addElement (symb);
            }//if

            if (choice.equals ("Reward rate assigned to the given state (sreward)")) {
                //MRGP irreducible
                String symb = "Reward_Rate_Assigned_to_the_Given_State";
                symb = correctSymbol (symb);

                result = "var " + symb + " sreward(" + submodel.name + ", " + state + ";" + newStrParam + ")" + "\n" + result;
                result += "   expr " + symb + "\n" + "end";

                symbolUsed.addElement (symb);
            }//if

            if (choice.equals ("Mean time to system failure")) {
            }//if

            if (choice.equals ("Mean time to system restoration")) {
            }//if

            if (choice.equals ("Transient availability")) {
                //MRGP irreducible
                
                //check if start time, stop time and increment time are given for tVal
                int indComma = tVal.indexOf (",", 0);
                // tVal "0,100,10" gives Start 0, Stop 100 and Increment 10. A function of t is
                // declared and an inner loop over t prints it, closed by two end lines: the inner
                // loop's, then the parameter loop's. With a single comma, or none, tVal is passed
                // whole as the time argument.
                if (indComma != -1) {
                    //are also defined : the stop time and the increment
                    String Start = tVal.substring (0, indComma);
                    int end = tVal.length ();

                    String restString = tVal.substring (indComma + 1, end);
                    int indComma1 = restString.indexOf (",", 0);
                    if (indComma1 != -1) {
                        end = restString.length ();
                        String Stop = restString.substring (0, indComma1);
                        String Increment = restString.substring (indComma1 + 1, end);

                        String symb = "Transient_Availability";
                        symb = correctSymbol (symb);                               
                        result = "func " + symb + "(t) exrt(t ;" + submodel.name + ";" + newStrParam + ")" + "\n" + result;
                        result += "loop t," + Start + "," + Stop + "," + Increment + "\n";
                        result += "expr " + symb + "(t)" + "\n";
                        result += "end" + "\n" + "end";

                        symbolUsed.addElement (symb);
                    } else {
                        String symb = "Transient_Availability";
                        symb = correctSymbol (symb);

                        result = "var " + symb + " exrt(" + tVal + ";" + submodel.name + ";" + newStrParam + ")" + "\n" + result;
                        result += "   expr " + symb + "\n" + "end";

                        symbolUsed.addElement (symb);
                    }//if
                } else {
                    String symb = "Transient_Availability";
                    symb = correctSymbol (symb);

                    //MRGP irreducible
                    result = "var " + symb + " exrt(" + tVal + ";" + submodel.name + ";" + newStrParam + ")" + "\n" + result;
                    result += "   expr " + symb + "\n" + "end";

                    symbolUsed.addElement (symb);
                }//if
            }//if
        } else {
            //absorbing model
            if (choice.equals ("State probability at absorption") ||
                choice.equals ("States probabilities")) {
                //MRGP absorbing
                String symb = "State_Probability";
                symb = correctSymbol (symb);

                result = "var " + symb + " prob(" + submodel.name + ", " + state + ";" + newStrParam + ")" + "\n" + result;
                result += "   expr " + symb + "\n" + "end";

                symbolUsed.addElement (symb);
            }//if

            if (choice.equals ("State probability at absorption for all states")) {
                //MRGP absorbing: all absorbing states
                int size = vStatesAbsorbing.size ();
                String varCode = "";
                for (int i = 0; i < size; i++) {
                    String nodeName = (String)vStatesAbsorbing.elementAt (i);

                    String symb = "State_Prob";
                    symb = correctSymbol (symb);
                    varCode += "var " + symb + " prob(" + submodel.name + ", " + nodeName + ";" + newStrParam + ")" + "\n";
                    result += "   expr " + symb + "\n";

                    symbolUsed.addElement (symb);
                }//for
                result = varCode + result + "end";
            }//if

            if (choice.equals ("Expected steady state reward rate (exrss)")) {
                //MRGP absorbing
                String symb = "Expected_Steady_State_Reward_Rate";
                symb = correctSymbol (symb);

                result = "var " + symb + " exrss(" + submodel.name + ";" + newStrParam + ")" + "\n" + result;
                result += "   expr " + symb + "\n" + "end";

                symbolUsed.addElement (symb);
            }//if
        }//if

        // An output kept from before the chain changed type writes no measure; the loop is only
        // closed.
        if (!result.endsWith ("end")) {
            result += "end";
        }//if

        return result;
    }//sharpeOutput_LOOPparam    

    String sharpeOutput (String choice) {
        return "";
    }//sharpeOutput

}//OutputMRGP
