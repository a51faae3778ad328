/*
 * Holds one MRGP sub-model as a graph of nodes, loops and arcs drawn on its own MrgpPane, stores
 * it in a line-based text file, and turns it into model text. Every constructor builds the pane
 * first, and all but the one taking only a name then fill it through openModel from a file.
 * generateCode and generateCodeFromOutput call validatorParam, which refills vParamNotDefined with
 * symbols the main model does not define; they print those symbols as the parameter list of the
 * "mrgp" header, then the transitions, loop code, reward block and bind block. saveModel writes
 * the graph, components and the output, reward and initial-probability tables in a fixed order,
 * and openModel(String) reads them back by label length. calculateMTTSF splits nodes into up and
 * down with returnUpDownCode and adds bind blocks plus lamEQ and muEQ variables built by
 * codeUpMTTSF and codeDownMTTSR.
 */
package regal.mrgp;

import com.borland.jbcl.util.Pair;

import java.awt.Frame;
import java.awt.Panel;
import java.awt.Point;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import regal.RegalMain;
import regal.RegalModel;
import regal.RegalSubModel;
import regal.RegalValidator;

public class MrgpModel extends RegalSubModel {
    Hashtable hNodes;
    /**
     * Nodes in the order that generateCode, saveModel, the reward and bind blocks and
     * returnUpDownCode visit them; openModel(String) replaces it with an empty vector before
     * reading, and nodes are then placed through MrgpP.addNode.
     */
    public Vector vNodes;

    Hashtable hLoop;
    /**
     * Loops are visited after all nodes when transitions are printed, so every loop's out-arcs
     * come after every node's out-arcs, and their CodeLoop texts follow all transitions.
     */
    public Vector vLoop;

    /**
     * Every arc of the graph. saveModel writes arcs from here, and ValidateArcs and validatorParam
     * walk it, while the transition text is built from each node's and loop's own outArcs instead.
     */
    Vector vArcs;
    /**
     * Reset by both openModel methods; only its size is written to the file, as the parameter
     * count, and the count read back is not kept.
     */
    Vector Param;
    public MrgpPane MrgpP;
    /**
     * Validator linked back to this model by setModel as the last step of every constructor.
     */
    MrgpValidator mv;
    Frame frame2;
    String typeMkv;
    /**
     * Symbols found in rates, rewards, initial probabilities, loop bounds and component values
     * that the main model does not define, in first-found order and without duplicates;
     * validatorParam clears and refills it, and the code generators print it as the header's
     * parameter list.
     */
    Vector vParamNotDefined;
    /**
     * When true, generateCode adds the reward and bind blocks and checkReward answers true
     * whatever outputs are asked; it is saved under "Reward Needed:" and read back by openModel.
     */
    public boolean rewardNeeded;
    /**
     * When true, both checkInitProb methods answer true before looking at the outputs; saved under
     * "InitProb Needed:".
     */
    public boolean initProbNeeded;
    Vector downStatesDefault;
    boolean displayDownStates;

    /**
     * Builds an empty model named modelName without reading any file; the pane is created before
     * the validator is linked so setModel sees a complete model.
     */
    public MrgpModel(final String modelName) {
        this.hNodes = new Hashtable();
        this.vNodes = new Vector();
        this.hLoop = new Hashtable();
        this.vLoop = new Vector();
        this.vArcs = new Vector();
        this.Param = new Vector();
        this.mv = new MrgpValidator();
        this.frame2 = new Frame();
        this.typeMkv = "";
        this.vParamNotDefined = new Vector();
        this.rewardNeeded = false;
        this.initProbNeeded = false;
        this.downStatesDefault = new Vector();
        this.displayDownStates = false;
        this.name = modelName;
        this.type = "MRGP Model";
        (this.MrgpP = new MrgpPane(this, this.name)).setLayout(null);
        // The pane was given a null layout, so its children keep the absolute positions they are
        // given, which lets saved node and label coordinates be restored as they are; the drawing
        // area is fixed at 2400 by 1800 pixels.
        this.MrgpP.setSize(2400, 1800);
        this.MrgpP.setVisible(true);
        this.mv.setModel(this);
    }

    /**
     * Names the model after the part of fileName before its first dot and loads that file, so
     * "net.mrg" gives the name "net"; a path with a dot in a directory name gives only the text
     * before that dot.
     */
    public MrgpModel(final String fileName, final boolean useFile) {
        this.hNodes = new Hashtable();
        this.vNodes = new Vector();
        this.hLoop = new Hashtable();
        this.vLoop = new Vector();
        this.vArcs = new Vector();
        this.Param = new Vector();
        this.mv = new MrgpValidator();
        this.frame2 = new Frame();
        this.typeMkv = "";
        this.vParamNotDefined = new Vector();
        this.rewardNeeded = false;
        this.initProbNeeded = false;
        this.downStatesDefault = new Vector();
        this.displayDownStates = false;
        final StringTokenizer st = new StringTokenizer(fileName, ".");
        // A fileName with no characters other than dots yields no token, and nextToken then throws
        // NoSuchElementException.
        this.name = st.nextToken();
        this.type = "MRGP Model";
        (this.MrgpP = new MrgpPane(this, this.name)).setLayout(null);
        this.MrgpP.setSize(2400, 1800);
        // Loading must come after the pane exists, since nodes, loops and arcs are created on
        // MrgpP; doLayout and setVisible follow so the pane shows the loaded graph.
        this.openModel(fileName);
        this.MrgpP.doLayout();
        this.MrgpP.setVisible(true);
        this.mv.setModel(this);
    }

    /**
     * Opens the file a sub-model is saved to under its parent: directory, then parent model name,
     * then "_", then fileName.
     */
    public MrgpModel(final String fileName, final String directory, final RegalModel mod, final boolean useFile) {
        this.hNodes = new Hashtable();
        this.vNodes = new Vector();
        this.hLoop = new Hashtable();
        this.vLoop = new Vector();
        this.vArcs = new Vector();
        this.Param = new Vector();
        this.mv = new MrgpValidator();
        this.frame2 = new Frame();
        this.typeMkv = "";
        this.vParamNotDefined = new Vector();
        this.rewardNeeded = false;
        this.initProbNeeded = false;
        this.downStatesDefault = new Vector();
        this.displayDownStates = false;
        final StringTokenizer st = new StringTokenizer(fileName, ".");
        this.name = st.nextToken();
        this.type = "MRGP Model";
        (this.MrgpP = new MrgpPane(this, this.name)).setLayout(null);
        this.MrgpP.setSize(2400, 1800);
        // With directory "d/", mod.name "sys" and fileName "net.mrg" this opens "d/sys_net.mrg",
        // the same form as the path saveModel() builds.
        final String fileOpen1 = String.valueOf(directory)+String.valueOf(mod.name)+"_"+String.valueOf(fileName);
        this.openModel(fileOpen1);
        this.MrgpP.doLayout();
        this.MrgpP.setVisible(true);
        this.mv.setModel(this);
    }

    /**
     * Uses name as given and opens globalName as a complete path, so the model name need not match
     * the file name.
     */
    public MrgpModel(final String name, final String globalName, final RegalModel mod) {
        this.hNodes = new Hashtable();
        this.vNodes = new Vector();
        this.hLoop = new Hashtable();
        this.vLoop = new Vector();
        this.vArcs = new Vector();
        this.Param = new Vector();
        this.mv = new MrgpValidator();
        this.frame2 = new Frame();
        this.typeMkv = "";
        this.vParamNotDefined = new Vector();
        this.rewardNeeded = false;
        this.initProbNeeded = false;
        this.downStatesDefault = new Vector();
        this.displayDownStates = false;
        this.name = name;
        this.type = "MRGP Model";
        (this.MrgpP = new MrgpPane(this, this.name)).setLayout(null);
        this.MrgpP.setSize(2400, 1800);
        this.openModel(globalName);
        this.MrgpP.doLayout();
        this.MrgpP.setVisible(true);
        this.mv.setModel(this);
    }

    /**
     * Returns a fresh empty Frame on each call; frame2 is not handed out.
     */
    public Frame getFrame() {
        return new Frame();
    }

    /**
     * The pane holding the drawn graph serves as this model's panel.
     */
    public Panel getPanel() {
        return this.MrgpP;
    }

    /**
     * An MRGP model reports no sub-hierarchy, so the result is always an empty vector.
     */
    public Vector getSubHier() {
        return new Vector();
    }

    /**
     * Returns false as soon as one arc has neither a rate nor a component name; a rate of "" is
     * no rate.
     */
    boolean ValidateArcs() {
        final int i=this.vArcs.size();
        for(int j=0;j<i;j++)
        {
            MrgpArc arc= (MrgpArc) vArcs.elementAt(j);
            // nameCompo is read with equals and no null test, so every arc needs a non-null
            // component name, "" when it has none.
            if((arc.getRate()==null || arc.getRate().equals("")) && arc.nameCompo.equals(""))
                return false;
        }
        return true;
    }

    public String generateCode() {
        // Set to true first so that only the failure paths below leave it false, each together
        // with the name of the failing model.
        RegalMain.mainBar.completeCode = true;
        boolean initProbUsedForNode = false;
        // Any node with an initial probability turns the header into the readprobs form.
        for (int i = 0; i < this.vNodes.size(); ++i) {
            final MrgpNode Src = (MrgpNode) this.vNodes.elementAt(i);
            if (Src.InitialProb != "") {
                initProbUsedForNode = true;
            }
        }
        // An arc with neither a rate nor a component makes the whole model incomplete. This is
        // tested first, because validatorParam needs each arc's component.
        if (!this.ValidateArcs()) {
            RegalMain.mainBar.completeCode = false;
            RegalMain.mainBar.nameModelNotComplete = this.name;
            return "";
        }
        // Refills vParamNotDefined, whose contents become the header's parameter list.
        this.validatorParam();
        String code;
        // With no undefined symbols a model "net" gets "mrgp net \n", or "mrgp net() readprobs \n"
        // when a node has an initial probability.
        if (this.vParamNotDefined.size() == 0) {
            if (initProbUsedForNode) {
                code = "mrgp "+String.valueOf(this.name)+"(";
                code += ") readprobs \n";
            }
            else {
                code = "mrgp "+String.valueOf(this.name)+" \n";
            }
        }
        else {
            // Joins the undefined symbols with ", ", so ["lam", "mu"] gives "mrgp net(lam, mu)
            // \n"; element 0 exists here because this branch runs only for a non-empty list.
            String paramString = (String) this.vParamNotDefined.elementAt(0);
            for (int size = this.vParamNotDefined.size(), j = 1; j < size; ++j) {
                paramString = String.valueOf(paramString)+", "+String.valueOf(this.vParamNotDefined.elementAt(j));
            }
            if (initProbUsedForNode) {
                code = "mrgp "+String.valueOf(this.name)+"("+String.valueOf(paramString)+") readprobs \n";
            }
            else {
                code = "mrgp "+String.valueOf(this.name)+"("+String.valueOf(paramString)+") \n";
            }
        }
        // The outArcs of the nodes and then of the loops are emitted, in node order and then
        // out-arc order.
        final Vector vObjects = new Vector(this.vNodes);
        vObjects.addAll(this.vLoop);
        for (int i = 0; i < vObjects.size(); ++i) {
            final MrgpObject Src2 = (MrgpObject) vObjects.elementAt(i);
            for (int k = 0; k < Src2.outArcs.size(); ++k) {
                final MrgpArc arc3 = (MrgpArc) Src2.outArcs.elementAt(k);
                final MrgpObject Dest = arc3.Dest;
                // Each out-arc is tested again in the two ways ValidateArcs tests arcs, a null
                // rate and then an empty rate, each with no component, and either one stops
                // generation with "".
                if (arc3.getRate()==null && arc3.nameCompo.equals("")) {
                    RegalMain.mainBar.completeCode = false;
                    RegalMain.mainBar.nameModelNotComplete = this.name;
                    return "";
                }
                if ("".equals(arc3.getRate()) && arc3.nameCompo.equals("")) {
                    RegalMain.mainBar.completeCode = false;
                    RegalMain.mainBar.nameModelNotComplete = this.name;
                    return "";
                }
                // Competitive arcs print "A @ B exp(r)" and Concurrent arcs print "A - B exp(r)".
                // Any other type prints the component's distribution, e.g. "A @ B weibull(x,y)". An
                // arc to or from a loop instead prints each [from, to, value] row of vArcLoopValue
                // as its own line.
                if (arc3.vArcLoopValue.isEmpty()) {
                    if (arc3.typeArc.equals("Competitive")) {
                        code = String.valueOf(code)+String.valueOf(Src2.name)+" @ "+String.valueOf(Dest.name)+" exp("+String.valueOf(arc3.getRate())+")\n";
                    }
                    else if (arc3.typeArc.equals("Concurrent")) {
                        code = String.valueOf(code)+String.valueOf(Src2.name)+" - "+String.valueOf(Dest.name)+" exp("+String.valueOf(arc3.getRate())+")\n";
                    }
                    else {
                        // returnCompoCode gives the distribution text with a leading space, e.g. "
                        // weibull(a,b)", so the line reads "A @ B weibull(a,b)".
                        final String codeCompo = this.returnCompoCode(arc3.nameCompo);
                        code = String.valueOf(code)+String.valueOf(Src2.name)+" @ "+String.valueOf(Dest.name)+codeCompo+"\n";
                    }
                }
                else {
                    // Each row of vArcLoopValue is [from, to, value]; ["s1", "s2", "lam"] prints
                    // "s1 s2 lam", and the arc's own Src and Dest names are not printed for such
                    // an arc.
                    for (int sizeArcLoop=arc3.vArcLoopValue.size(),k2=0;k2<sizeArcLoop;k2++)
                    {
                        final Vector v = (Vector) arc3.vArcLoopValue.elementAt(k2);
                        final String from=(String) v.elementAt(0),to=(String) v.elementAt(1), value=(String) v.elementAt(2);
                        code=String.valueOf(code)+String.valueOf(from)+" "+String.valueOf(to)+" "+String.valueOf(value)+"\n";
                    }
                }
            }
        }
        // For each loop, collects its CodeLoop text plus its reward text and reward pairs; a pair
        // (state, rate) prints as "state rate \n".
        String codeLoop="";
        String codeRewardLoop="";
        String codeInitProbLoop="";
        for(int i=0;i<this.vLoop.size();i++)
        {
            final Loop lp=(Loop) this.vLoop.elementAt(i);
            codeLoop=String.valueOf(codeLoop)+String.valueOf(lp.CodeLoop)+"\n";
            if(lp.CodeRewardLoop!="")
                codeRewardLoop=String.valueOf(codeRewardLoop)+String.valueOf(lp.CodeRewardLoop)+"\n";
            for(int j=0;j<lp.vRewardLoop.size();j++)
            {
                final Pair p=(Pair) lp.vRewardLoop.elementAt(j);
                codeRewardLoop=String.valueOf(codeRewardLoop)+String.valueOf(p.first)+" "+String.valueOf(p.second)+" \n";
            }
            if(lp.CodeInitProbLoop!="")
                codeInitProbLoop=String.valueOf(codeInitProbLoop)+String.valueOf(lp.CodeInitProbLoop)+"\n";
            for(int j=0;j<lp.vInitialProbabilitiesLoop.size();j++)
            {
                final Pair p=(Pair) lp.vInitialProbabilitiesLoop.elementAt(j);
                codeInitProbLoop=String.valueOf(codeInitProbLoop)+String.valueOf(p.first)+" "+String.valueOf(p.second)+" \n";
            }
        }
        // Loop code follows all transitions and comes before the reward block.
        code=String.valueOf(code)+String.valueOf(codeLoop);
        // The reward block names one variable per state as rew_<model>_<state>; for model "net"
        // and node "up" the line is "up rew_net_up ". Loop states from vNodesLoop get lines too,
        // followed by the loops' own reward text.
        if(this.rewardNeeded) {
            code=String.valueOf(code)+"* Reward configuration defined: \n";
            code=String.valueOf(code)+"reward\n";
            for (int i = 0; i < this.vNodes.size(); ++i) {
                final MrgpNode node = (MrgpNode) this.vNodes.elementAt(i);
                code=String.valueOf(code)+String.valueOf(node.name)+" "+"rew_"+String.valueOf(this.name)+"_"+String.valueOf(node.name)+" \n";
            }
            for (int i = 0; i < this.vLoop.size(); ++i) {
                final Loop lp2 = (Loop) this.vLoop.elementAt(i);
                for (int k = 0; k < lp2.vNodesLoop.size(); ++k) {
                    final String name = (String)lp2.vNodesLoop.elementAt(k);
                    code=String.valueOf(code)+String.valueOf(name)+" "+"rew_"+String.valueOf(this.name)+"_"+String.valueOf(name)+" \n";
                }
            }
            code=String.valueOf(code)+String.valueOf(codeRewardLoop);
        }
        // end closes the mrgp block in every successful case, with or without rewards.
        code=String.valueOf(code)+"end\n";
        // The bind block sets each rew_ variable to 0, e.g. "   rew_net_up 0", covering nodes and
        // then loop states in the same order as the reward block.
        if(this.rewardNeeded) {
            code=String.valueOf(code)+"\n* Reward configuration assigned: ";
            code=String.valueOf(code)+"\nbind\n";
            for (int i = 0; i < this.vNodes.size(); ++i) {
                final MrgpNode node = (MrgpNode) this.vNodes.elementAt(i);
                code=String.valueOf(code)+"   "+"rew_"+String.valueOf(this.name)+"_"+String.valueOf(node.name)+" 0\n";
            }
            for (int i = 0; i < this.vLoop.size(); ++i) {
                final Loop lp2 = (Loop) this.vLoop.elementAt(i);
                for (int k = 0; k < lp2.vNodesLoop.size(); ++k) {
                    final String name = (String)lp2.vNodesLoop.elementAt(k);
                    code=String.valueOf(code)+"   "+"rew_"+String.valueOf(this.name)+"_"+String.valueOf(name)+" 0\n";
                }
            }
            code=String.valueOf(code)+"end\n";
        }
        return code;
    }

    /**
     * Maps the component's Distribution code to the text placed after the arc, and codes outside 1
     * to 16 give "". Code 7 prints defective and code 11 activeE, as MrgpComponent.Mapping does. For
     * hyperexp, Val2 is the branch weight: Val0=a, Val1=b, Val2=p give " hyperexp(a,p,b, 1-p)".
     * The component must exist under nameCompo, since it is used without a check.
     */
    String returnCompoCode(final String nameCompo) {
        final MrgpComponent compo = this.MrgpP.ComponentFromName(nameCompo);
        final int Dist = compo.Distribution;
        final String val0 = compo.Val0;
        final String val1 = compo.Val1;
        final String val2 = compo.Val2;
        String code="";
        // Distribution holds a single value and each code is tested on its own, so at most one
        // branch sets the text and the order of the tests has no effect.
        if(Dist==1)
            code=" prob("+String.valueOf(val0)+")";
        if(Dist==2)
            code=" weibull("+String.valueOf(val0)+","+String.valueOf(val1)+")";
        if(Dist==3)
            code=" Erlang("+String.valueOf(val0)+","+String.valueOf(val1)+")";
        if(Dist==4)
            code=" hypoexp("+String.valueOf(val0)+","+String.valueOf(val1)+")";
        if(Dist==5)
            code=" hyperexp("+String.valueOf(val0)+","+String.valueOf(val2)+","+String.valueOf(val1)+", 1-"+String.valueOf(val2)+")";
        if(Dist==6)
            code=" mixture("+String.valueOf(val0)+","+String.valueOf(val1)+","+String.valueOf(val2)+")";
        if(Dist==8)
            code=" inst_unavail("+String.valueOf(val0)+","+String.valueOf(val1)+")";
        if(Dist==9)
            code=" ss_unavail("+String.valueOf(val0)+","+String.valueOf(val1)+")";
        if(Dist==7)
            code=" defective("+String.valueOf(val0)+","+String.valueOf(val1)+")";
        // oneshot, activeE and det take only Val0, so Val1 and Val2 are ignored for codes 10, 11
        // and 16; mixture, standbyU and binomial use all three values in order.
        if(Dist==10)
            code=" oneshot("+String.valueOf(val0)+")";
        if(Dist==11)
            code=" activeE("+String.valueOf(val0)+")";
        if(Dist==12)
            code=" activeU("+String.valueOf(val0)+","+String.valueOf(val1)+")";
        if(Dist==13)
            code=" standbyE("+String.valueOf(val0)+","+String.valueOf(val1)+")";
        if(Dist==14)
            code=" standbyU("+String.valueOf(val0)+","+String.valueOf(val1)+","+String.valueOf(val2)+")";
        if(Dist==15)
            code=" binomial("+String.valueOf(val0)+","+String.valueOf(val1)+","+String.valueOf(val2)+")";
        if(Dist==16)
            code=" det("+String.valueOf(val0)+")";
        return code;
    }

    /**
     * Builds the model text for a set of requested outputs, so readprobs and the reward block
     * follow the asked outputs rather than node data. Unlike generateCode, it does not test arcs
     * for completeness.
     */
    public String generateCodeFromOutput(final Vector vOutputAsked) {
        boolean hasInitProb = false;
        hasInitProb = this.checkInitProb(vOutputAsked);
        // Whether readprobs appears depends on the pane's model type as well as the asked outputs,
        // through checkReadprobs.
        final boolean hasReadProbs = this.checkReadprobs(vOutputAsked);
        this.validatorParam();
        String code;
        if (this.vParamNotDefined.size() == 0) {
            if (hasReadProbs) {
                // Without parameters the readprobs form has no empty parentheses, "mrgp net
                // readprobs \n", unlike generateCode's "mrgp net() readprobs \n".
                code = "mrgp "+String.valueOf(this.name)+" readprobs \n";
            }
            else {
                code = "mrgp "+String.valueOf(this.name)+" \n";
            }
        }
        else {
            String paramString = (String) this.vParamNotDefined.elementAt(0);
            for (int size = this.vParamNotDefined.size(), j = 1; j < size; ++j) {
                paramString = String.valueOf(paramString)+", "+String.valueOf(this.vParamNotDefined.elementAt(j));
            }
            if (hasReadProbs) {
                code = "mrgp "+String.valueOf(this.name)+"("+String.valueOf(paramString)+") readprobs \n";
            }
            else {
                code = "mrgp "+String.valueOf(this.name)+"("+String.valueOf(paramString)+") \n";
            }
        }
        // Transitions are printed as in generateCode, nodes first and then loops, with the same
        // three arc forms and loop rows.
        final Vector vObjects = new Vector(this.vNodes);
        vObjects.addAll(this.vLoop);
        for (int i = 0; i < vObjects.size(); ++i) {
            final MrgpObject Src2 = (MrgpObject) vObjects.elementAt(i);
            for (int k = 0; k < Src2.outArcs.size(); ++k) {
                final MrgpArc arc3 = (MrgpArc) Src2.outArcs.elementAt(k);
                final MrgpObject Dest = arc3.Dest;
                if (arc3.vArcLoopValue.isEmpty()) {
                    if (arc3.typeArc.equals("Competitive")) {
                        code = String.valueOf(code)+String.valueOf(Src2.name)+" @ "+String.valueOf(Dest.name)+" exp("+String.valueOf(arc3.getRate())+")\n";
                    }
                    else if (arc3.typeArc.equals("Concurrent")) {
                        code = String.valueOf(code)+String.valueOf(Src2.name)+" - "+String.valueOf(Dest.name)+" exp("+String.valueOf(arc3.getRate())+")\n";
                    }
                    else {
                        final String codeCompo = this.returnCompoCode(arc3.nameCompo);
                        code = String.valueOf(code)+String.valueOf(Src2.name)+" @ "+String.valueOf(Dest.name)+codeCompo+"\n";
                    }
                }
                else {
                    for (int sizeArcLoop=arc3.vArcLoopValue.size(),k2=0;k2<sizeArcLoop;k2++)
                    {
                        final Vector v = (Vector) arc3.vArcLoopValue.elementAt(k2);
                        final String from=(String) v.elementAt(0),to=(String) v.elementAt(1), value=(String) v.elementAt(2);
                        code=String.valueOf(code)+String.valueOf(from)+" "+String.valueOf(to)+" "+String.valueOf(value)+"\n";
                    }
                }
            }
        }
        // Only each loop's CodeLoop is added here; the loops' reward text and reward pairs are
        // left out, unlike generateCode.
        for (int i = 0; i < this.vLoop.size(); ++i) {
            code=String.valueOf(code)+String.valueOf(((Loop) this.vLoop.elementAt(i)).CodeLoop)+"\n";
        }
        boolean hasReward = false;
        // checkReward answers true when an asked output needs rewards or rewardNeeded is set.
        hasReward = this.checkReward(vOutputAsked);
        if(hasReward)
        {
            code=String.valueOf(code)+"* Reward configuration defined: \n";
            code=String.valueOf(code)+"reward\n";
            for (int i = 0; i < this.vNodes.size(); ++i) {
                final MrgpNode node = (MrgpNode) this.vNodes.elementAt(i);
                code=String.valueOf(code)+String.valueOf(node.name)+" "+"rew_"+String.valueOf(this.name)+"_"+String.valueOf(node.name)+" \n";
            }
            for (int i = 0; i < this.vLoop.size(); ++i) {
                final Loop lp2 = (Loop) this.vLoop.elementAt(i);
                for (int k = 0; k < lp2.vNodesLoop.size(); ++k) {
                    final String name = (String)lp2.vNodesLoop.elementAt(k);
                    code=String.valueOf(code)+String.valueOf(name)+" "+"rew_"+String.valueOf(this.name)+"_"+String.valueOf(name)+" \n";
                }
            }
        }
        code=String.valueOf(code)+"end\n";
        // The bind block follows the same rule as the reward block, so each rew_ variable named
        // there is bound to 0.
        if(hasReward)
        {
            code=String.valueOf(code)+"\n* Reward configuration assigned: ";
            code=String.valueOf(code)+"\nbind\n";
            for (int i = 0; i < this.vNodes.size(); ++i) {
                final MrgpNode node = (MrgpNode) this.vNodes.elementAt(i);
                code=String.valueOf(code)+"   "+"rew_"+String.valueOf(this.name)+"_"+String.valueOf(node.name)+" 0\n";
            }
            for (int i = 0; i < this.vLoop.size(); ++i) {
                final Loop lp2 = (Loop) this.vLoop.elementAt(i);
                for (int k = 0; k < lp2.vNodesLoop.size(); ++k) {
                    final String name = (String)lp2.vNodesLoop.elementAt(k);
                    code=String.valueOf(code)+"   "+"rew_"+String.valueOf(this.name)+"_"+String.valueOf(name)+" 0\n";
                }
            }
            code=String.valueOf(code)+"end\n";
        }
        return code;
    }

    /**
     * Outputs are examined only when the type from modelType() passes the test against Isolated,
     * Multi-chains, Absorbing and Not-irreducible; then any of the six transient outputs gives
     * true, and none of them, or an empty vOutputAsked, gives false.
     */
    public boolean checkReadprobs(final Vector vOutputAsked) {
        final String typeMrgp = this.MrgpP.modelType();
        if (typeMrgp != "Isolated" && typeMrgp != "Multi-chains" && typeMrgp != "Absorbing" && typeMrgp != "Not-irreducible") {
            final Vector vNeedInitProb = new Vector();
            vNeedInitProb.addElement("Transient availability");
            vNeedInitProb.addElement("Transient unavailability");
            vNeedInitProb.addElement("Cumulative distribution function (CDF)");
            vNeedInitProb.addElement("Expected reward rate at time t (exrt)");
            vNeedInitProb.addElement("Cumulative expected reward over (0,t) (cext)");
            vNeedInitProb.addElement("Transient prob at time t (TVALUE)");
            boolean check = false;
            for (int i = 0; i < vOutputAsked.size(); ++i) {
                final String out = (String) vOutputAsked.elementAt(i);
                check = vNeedInitProb.contains(out);
                if (check) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Answers true when initProbNeeded is set or an asked output is one of sixteen names: the six
     * transient outputs of checkReadprobs plus ten mean-time, absorption, reliability and
     * state-probability outputs.
     */
    public boolean checkInitProb(final Vector vOutputAsked) {
        final Vector vNeedInitProb = new Vector();
        vNeedInitProb.addElement("Transient availability");
        vNeedInitProb.addElement("Transient unavailability");
        vNeedInitProb.addElement("Cumulative distribution function (CDF)");
        vNeedInitProb.addElement("Expected reward rate at time t (exrt)");
        vNeedInitProb.addElement("Cumulative expected reward over (0,t) (cext)");
        vNeedInitProb.addElement("Transient prob at time t (TVALUE)");
        vNeedInitProb.addElement("Mean time to system failure");
        vNeedInitProb.addElement("Mean time to system restoration");
        vNeedInitProb.addElement("Mean time to absorption (failure)");
        vNeedInitProb.addElement("Cumulative dist. function of time to absorption");
        vNeedInitProb.addElement("Prob of absorption at time t (unreliability)");
        vNeedInitProb.addElement("Reliability");
        vNeedInitProb.addElement("State probability at absorption");
        vNeedInitProb.addElement("State probability at absorption for all states");
        vNeedInitProb.addElement("States probabilities");
        vNeedInitProb.addElement("Variance of the time to absorption (failure)");
        if(this.initProbNeeded)
            return true;
        boolean check = false;
        for (int i = 0; i < vOutputAsked.size(); ++i) {
            final String out = (String) vOutputAsked.elementAt(i);
            check = vNeedInitProb.contains(out);
            if (check) {
                return true;
            }
        }
        return false;
    }

    /**
     * Single-output form with fourteen names, the vector form's list without "Mean time to system
     * failure" and "Mean time to system restoration", so those two need initial probabilities here
     * only through initProbNeeded.
     */
    public boolean checkInitProb(final String OutputAsked) {
        final Vector vNeedInitProb = new Vector();
        vNeedInitProb.addElement("Transient availability");
        vNeedInitProb.addElement("Transient unavailability");
        vNeedInitProb.addElement("Cumulative distribution function (CDF)");
        vNeedInitProb.addElement("Expected reward rate at time t (exrt)");
        vNeedInitProb.addElement("Cumulative expected reward over (0,t) (cext)");
        vNeedInitProb.addElement("Transient prob at time t (TVALUE)");
        vNeedInitProb.addElement("Mean time to absorption (failure)");
        vNeedInitProb.addElement("Cumulative dist. function of time to absorption");
        vNeedInitProb.addElement("Prob of absorption at time t (unreliability)");
        vNeedInitProb.addElement("Reliability");
        vNeedInitProb.addElement("State probability at absorption");
        vNeedInitProb.addElement("State probability at absorption for all states");
        vNeedInitProb.addElement("States probabilities");
        vNeedInitProb.addElement("Variance of the time to absorption (failure)");
        if(this.initProbNeeded)
            return true;
        boolean check = false;
        check = vNeedInitProb.contains(OutputAsked);
        return check;
    }


    /**
     * Answers true when an asked output is one of fourteen reward-based names or rewardNeeded is
     * set; the flag is tested after the scan, which does not change the answer.
     */
    public boolean checkReward(final Vector vOutputAsked) {
        final Vector vNeedReward = new Vector();
        vNeedReward.addElement("Transient availability");
        vNeedReward.addElement("Transient unavailability");
        vNeedReward.addElement("Steady-state availability");
        vNeedReward.addElement("Steady-state unavailability");
        vNeedReward.addElement("Downtime");
        vNeedReward.addElement("Breakdown downtime");
        vNeedReward.addElement("Expected steady state reward rate (exrss)");
        vNeedReward.addElement("Expected reward rate at time t (exrt)");
        vNeedReward.addElement("Cumulative expected reward over (0,t) (cext)");
        vNeedReward.addElement("Reward rate assigned to the given state (sreward)");
        vNeedReward.addElement("reward");
        vNeedReward.addElement("rvalue");
        vNeedReward.addElement("Mean time to system failure");
        vNeedReward.addElement("Mean time to system restoration");
        boolean check = false;
        for (int i = 0; i < vOutputAsked.size(); ++i) {
            final String out = (String) vOutputAsked.elementAt(i);
            check = vNeedReward.contains(out);
            if (check) {
                return true;
            }
        }
        if (this.rewardNeeded) {
            return true;
        }
        return false;
    }

    /**
     * Same fourteen names as checkReward for a single output, without consulting rewardNeeded.
     */
    public boolean checkRewardOutput(final String OutputAsked) {
        final Vector vNeedReward = new Vector();
        vNeedReward.addElement("Transient availability");
        vNeedReward.addElement("Transient unavailability");
        vNeedReward.addElement("Steady-state availability");
        vNeedReward.addElement("Steady-state unavailability");
        vNeedReward.addElement("Downtime");
        vNeedReward.addElement("Breakdown downtime");
        vNeedReward.addElement("Expected steady state reward rate (exrss)");
        vNeedReward.addElement("Expected reward rate at time t (exrt)");
        vNeedReward.addElement("Cumulative expected reward over (0,t) (cext)");
        vNeedReward.addElement("Reward rate assigned to the given state (sreward)");
        vNeedReward.addElement("reward");
        vNeedReward.addElement("rvalue");
        vNeedReward.addElement("Mean time to system failure");
        vNeedReward.addElement("Mean time to system restoration");
        boolean check = false;
        check = vNeedReward.contains(OutputAsked);
        return check;
    }

    /**
     * Outputs measured on down states: the two unavailability outputs, the two downtime outputs
     * and mean time to system restoration.
     */
    public boolean checkDown(final String OutputAsked) {
        final Vector vNeedDown = new Vector();
        vNeedDown.addElement("Transient unavailability");
        vNeedDown.addElement("Steady-state unavailability");
        vNeedDown.addElement("Downtime");
        vNeedDown.addElement("Breakdown downtime");
        vNeedDown.addElement("Mean time to system restoration");
        boolean check = false;
        check = vNeedDown.contains(OutputAsked);
        return check;
    }

    /**
     * Outputs measured on up states: the two availability outputs and mean time to system failure;
     * a name such as "reward" is in neither this list nor checkDown's.
     */
    public boolean checkUp(final String OutputAsked) {
        final Vector vNeedUp = new Vector();
        vNeedUp.addElement("Transient availability");
        vNeedUp.addElement("Steady-state availability");
        vNeedUp.addElement("Mean time to system failure");
        boolean check = false;
        check = vNeedUp.contains(OutputAsked);
        return check;
    }

    public void saveModel() {
        // With Directory "d/", parent name "sys" and this name "net" the path is "d/sys_net.mrg",
        // the file the four-argument constructor opens for fileName "net.mrg".
        final String fileName = String.valueOf(RegalMain.currentModel.Directory)+String.valueOf(RegalMain.currentModel.name)+"_"+String.valueOf(this.name)+".mrg";
        this.saveModel(fileName);
    }

    /**
     * Writes the model as labelled lines in a fixed order: counts, nodes, loops, arcs, components,
     * outputs, the init-probability and reward tables, the up and down lists, and the needed
     * flags. openModel(String) cuts each value at the length of its label, so a label changed here
     * must be matched by its offset there.
     */
    public void saveModel(final String fileName) {
        // Any failure is reported in an error message, so the user learns that the file was not
        // written or is incomplete.
        PrintWriter fos = null;
        try {
            fos = new PrintWriter(new FileOutputStream(fileName));
            fos.println("Type: Mrgp");
            fos.println("Number of nodes: "+String.valueOf(this.vNodes.size()));
            fos.println("Number of arcs: "+String.valueOf(this.vArcs.size()));
            fos.println("Number of parameters: "+String.valueOf(this.Param.size()));
            int i;
            int j;
            MrgpNode node;
            for (i = this.vNodes.size(), j = 0; j < i; ++j) {
                node = (MrgpNode) this.vNodes.elementAt(j);
                fos.println("Node:");
                fos.println("Name: "+String.valueOf(node.getNodeName()));
                fos.println("X, Y: " + node.x + "," + node.y);
                fos.println("LabelX, LabelY: " + node.nodeLabel.x + "," + node.nodeLabel.y);
                // A reward is written only when non-empty, as "Reward: r" followed by a blank line
                // from the extra "\n"; a null reward writes one blank line and an empty one writes
                // nothing. Blank lines match no label when read back.
                if (node.RewardRate != null) {
                    if (!node.RewardRate.equals("")) {
                        fos.println("Reward: " + node.RewardRate + "\n");
                    }
                }
                else {
                    fos.println("");
                }
                // InitProb follows the same pattern; these lines must come right after their Node
                // block because openModel applies them to the node read last.
                if (node.InitialProb != "") {
                    fos.println("InitProb: " + node.InitialProb + "\n");
                }
                else {
                    fos.println("");
                }
            }
            // "Number of loops" is written once, just before the first loop, so a model without
            // loops has no such line; openModel parses the count but does not keep it.
            int k = 0;
            int m;
            for (i = this.vLoop.size(), m = 0; m < i; ++m) {
                final Loop lp = (Loop) this.vLoop.elementAt(m);
                if (k == 0) {
                    fos.println("Number of loops: " + String.valueOf(i));
                    k = 1;
                }
                fos.println("Loop:");
                fos.println("Name: "+String.valueOf(lp.name));
                fos.println("X, Y: " + lp.x + "," + lp.y);
                // A null CodeLoop is written as the word null and an empty one as an empty value.
                // CodeLoop may span several lines, and openModel joins the following lines until
                // one starting "CodeRewardLoop:", so a code line starting with that label would
                // end it early.
                if (lp.CodeLoop != null) {
                    if (lp.CodeLoop != "") {
                        fos.println("CodeLoop: "+String.valueOf(lp.CodeLoop));
                    }
                    else {
                        fos.println("CodeLoop: ");
                    }
                }
                else {
                    fos.println("CodeLoop: null");
                }
                // The reward and init-probability texts write the word null for empty text; on
                // reading, multi-line text is joined up to the next label, "CodeInitProbLoop" and
                // "vIdent:" respectively.
                if (lp.CodeRewardLoop != "") {
                    fos.println("CodeRewardLoop: "+String.valueOf(lp.CodeRewardLoop));
                }
                else {
                    fos.println("CodeRewardLoop: null");
                }
                if (lp.CodeInitProbLoop != "") {
                    fos.println("CodeInitProbLoop: "+String.valueOf(lp.CodeInitProbLoop));
                }
                else {
                    fos.println("CodeInitProbLoop: null");
                }
                // Vectors are written in their toString form, e.g. "[[i, 1, 10, 1]]", which
                // stringToVector parses back with nested vectors included.
                fos.println("vIdent: "+String.valueOf(lp.vIdent.toString()));
                fos.println("vLinesCode: "+String.valueOf(lp.vLinesCode.toString()));
                fos.println("vNodesLoop: "+String.valueOf(lp.vNodesLoop.toString()));
                // Pairs are flattened as first, second, first, second, so (s1, r1) and (s2, r2)
                // give "[s1, r1, s2, r2]", which stringToPairs regroups. Both members are cast to
                // String, so a member of another type throws and ends in the error message.
                if (lp.vRewardLoop.isEmpty()) {
                    fos.println("vRewardLoop: null");
                }
                else {
                    final Vector vRewardL = new Vector();
                    for (int lenght1 = lp.vRewardLoop.size(), k2 = 0; k2 < lenght1; ++k2) {
                        final Pair p = (Pair) lp.vRewardLoop.elementAt(k2);
                        vRewardL.addElement((String)p.first);
                        vRewardL.addElement((String)p.second);
                    }
                    fos.println("vRewardLoop: "+String.valueOf(vRewardL.toString()));
                }
                if (lp.vInitialProbabilitiesLoop.isEmpty()) {
                    fos.println("vInitialProbabilitiesLoop: null");
                }
                else {
                    final Vector vInitL = new Vector();
                    for (int lenght2 = lp.vInitialProbabilitiesLoop.size(), k3 = 0; k3 < lenght2; ++k3) {
                        final Pair p2 = (Pair) lp.vInitialProbabilitiesLoop.elementAt(k3);
                        vInitL.addElement((String)p2.first);
                        vInitL.addElement((String)p2.second);
                    }
                    fos.println("vInitialProbabilitiesLoop: "+String.valueOf(vInitL.toString()));
                }
            }
            // Endpoints are written by getNodeName, and openModel finds them by these names among
            // the node and loop names written above.
            for (int size = this.vArcs.size(), l2 = 0; l2 < size; ++l2) {
                final MrgpArc arc2 = (MrgpArc) this.vArcs.elementAt(l2);
                fos.println("Arc:");
                fos.println("Type: "+String.valueOf(arc2.typeArc));
                fos.println("Source: "+String.valueOf(arc2.Src.getNodeName()));
                fos.println("Dest: "+String.valueOf(arc2.Dest.getNodeName()));
                // The reader expects each bend point in java.awt.Point's toString form,
                // "java.awt.Point[x=3,y=4]", which stringToVector1 parses.
                fos.println("ArcPoints: "+String.valueOf(arc2.ArcPoints.toString()));
                if (arc2.vArcLoopValue == null) {
                    fos.println("ArcLoopValue: null");
                }
                else {
                    fos.println("ArcLoopValue: "+String.valueOf(arc2.vArcLoopValue.toString()));
                }
                fos.println("LabelX, LabelY: " + arc2.arcLabel.x + "," + arc2.arcLabel.y);
                // A non-empty rate is written as "Rate:"; a null or empty rate writes the
                // component name instead, and openModel tells the two arc kinds apart by which
                // label follows.
                if (arc2.getRate() != null) {
                    if (arc2.getRate().equals("")) {
                        fos.println("CompoName: " + arc2.nameCompo + "\n");
                    }
                    else {
                        fos.println("Rate: " + arc2.getRate() + "\n");
                    }
                }
                else {
                    fos.println("CompoName: " + arc2.nameCompo + "\n");
                }
            }
            // Components come out in the Hashtable's key order, which is not fixed. Empty Val1 and
            // Val2 are written as the word null because the reader takes the first blank-separated
            // token, and an empty value would leave none.
            final Enumeration compoKeys = this.MrgpP.hComponent.keys();
            while (compoKeys.hasMoreElements()) {
                final MrgpComponent compo = (MrgpComponent) this.MrgpP.hComponent.get(compoKeys.nextElement());
                fos.println("Component:");
                fos.println("Name:" + String.valueOf(compo.name));
                fos.println("Distribution:" + String.valueOf(compo.Distribution));
                fos.println("Val0:" + String.valueOf(compo.Val0));
                if (compo.Val1.equals("")) {
                    fos.println("Val1: null");
                }
                else {
                    fos.println("Val1:" + String.valueOf(compo.Val1));
                }
                if (compo.Val2.equals("")) {
                    fos.println("Val2: null");
                }
                else {
                    fos.println("Val2:" + String.valueOf(compo.Val2));
                }
            }
            // Each entry of vOutputParam is a seven-element Vector: name, time, state, a Vector of
            // grid values, up/down configuration, reward configuration and initial-probability
            // configuration. Empty strings are written as null, and the grid count comes before
            // its values so openModel knows how many "Val:" lines to read.
            fos.println("");
            fos.println("Output:");
            final int lg = this.vOutputParam.size();
            fos.println("Outputs created: "+String.valueOf(lg));
            for (int j2 = 0; j2 < lg; ++j2) {
                final Vector v1 = (Vector) this.vOutputParam.elementAt(j2);
                v1.size();
                fos.println("Output name: "+String.valueOf(v1.elementAt(0)));
                final String time = (String) v1.elementAt(1);
                if (time.equals("")) {
                    fos.println("Time: null");
                }
                else {
                    fos.println("Time: "+String.valueOf(v1.elementAt(1)));
                }
                final String state = (String) v1.elementAt(2);
                if (state.equals("")) {
                    fos.println("State: null");
                }
                else {
                    fos.println("State: "+String.valueOf(v1.elementAt(2)));
                }
                final Vector v2 = (Vector) v1.elementAt(3);
                fos.println("Grid values: "+String.valueOf(v2.size()));
                for (int gridSize = v2.size(), l3 = 0; l3 < gridSize; ++l3) {
                    fos.println("Val: "+String.valueOf(v2.elementAt(l3)));
                }
                final String UpDwConfig = (String) v1.elementAt(4);
                if (UpDwConfig.equals("")) {
                    fos.println("Up_Down_config: null");
                }
                else {
                    fos.println("Up_Down_config: "+String.valueOf(v1.elementAt(4)));
                }
                final String RewConfig = (String) v1.elementAt(5);
                if (RewConfig.equals("")) {
                    fos.println("Reward_config: null");
                }
                else {
                    fos.println("Reward_config: "+String.valueOf(v1.elementAt(5)));
                }
                final String InitPConfig = (String) v1.elementAt(6);
                if (InitPConfig.equals("")) {
                    fos.println("InitProb_config: null");
                }
                else {
                    fos.println("InitProb_config: "+String.valueOf(v1.elementAt(6)));
                }
            }
            // Each table maps a name to an inner Hashtable written in its toString form, "{k1=v1,
            // k2=v2}", which stringToHashtable parses back.
            fos.println("Hashtable Init Prob: "+String.valueOf(this.hInitProbMain.size()));
            Enumeration initKeys = this.hInitProbMain.keys();
            while (initKeys.hasMoreElements()) {
                final String valInit = (String) initKeys.nextElement();
                fos.println("Name InitProb: "+String.valueOf(valInit));
                final Hashtable hValue = (Hashtable) this.hInitProbMain.get(valInit);
                fos.println("Values InitProb: "+String.valueOf(hValue));
            }
            fos.println("Hashtable Reward: "+String.valueOf(this.hRewardMain.size()));
            initKeys = this.hRewardMain.keys();
            while (initKeys.hasMoreElements()) {
                final String valInit = (String) initKeys.nextElement();
                fos.println("Name Reward: "+String.valueOf(valInit));
                final Hashtable hValue = (Hashtable) this.hRewardMain.get(valInit);
                fos.println("Values Reward: "+String.valueOf(hValue));
            }
            // The up and down vectors and the up and down value tables are written as Vector
            // toString text and read back with stringToVector.
            fos.println("Vector UP: "+String.valueOf(this.vRewardsUp.toString()));
            fos.println("Hashtable UP: "+String.valueOf(this.hRewardUpValues.size()));
            initKeys = this.hRewardUpValues.keys();
            while (initKeys.hasMoreElements()) {
                final String valInit = (String) initKeys.nextElement();
                fos.println("Name Up: "+String.valueOf(valInit));
                final Vector vValue = (Vector) this.hRewardUpValues.get(valInit);
                fos.println("Values Up: "+String.valueOf(vValue));
            }
            fos.println("Vector DOWN: "+String.valueOf(this.vRewardsDown.toString()));
            fos.println("Hashtable DOWN: "+String.valueOf(this.hRewardDownValues.size()));
            initKeys = this.hRewardDownValues.keys();
            while (initKeys.hasMoreElements()) {
                final String valInit = (String) initKeys.nextElement();
                fos.println("Name Down: "+String.valueOf(valInit));
                final Vector vValue = (Vector) this.hRewardDownValues.get(valInit);
                fos.println("Values Down: "+String.valueOf(vValue));
            }
            // openModel reads this line with stringToVector1, which rebuilds Point objects from
            // the "x=" and "y=" values.
            fos.println("Vector Indice Text: "+String.valueOf(this.vIndiceText.toString()));
            fos.println("");
            // openModel reads the line after "Needed:" as the reward flag and the line after that
            // as the init-probability flag.
            fos.println("Needed:");
            fos.println("Reward Needed:"+String.valueOf(this.rewardNeeded));
            fos.println("InitProb Needed:"+String.valueOf(this.initProbNeeded));
            fos.println("");
            // PrintWriter does not throw on write errors, so checkError after close is how a
            // failed write is noticed; turning it into an IOException lets the catch show the
            // message.
            fos.close();
            if (fos.checkError()) {
                throw new IOException("Could not write "+fileName);
            }
        }
        catch (Exception ex) {
            RegalMain.displayMessage("Error in saving MRGP model to file",2);
        }
        finally {
            // Closes the writer when an exception skipped the close above; closing a PrintWriter a
            // second time has no effect.
            if (fos != null) {
                fos.close();
            }
        }
    }

    /**
     * Rebuilds oldModel's graph in this model's pane. Nodes and loops come first and are keyed by
     * name in nodeTable so arcs can be reattached to the new nodes and loops, then arcs, then
     * components.
     */
    public void openModel(final MrgpModel oldModel) {
        // Unlike openModel(String), vNodes and vArcs are not replaced with new vectors first; only
        // Param is.
        this.Param = new Vector();
        MrgpNode CurrentNode = null;
        MrgpObject SourceNode = null;
        MrgpObject DestNode = null;
        MrgpArc CurrentArc = null;
        final Hashtable nodeTable = new Hashtable();
        for (int i = 0; i < oldModel.vNodes.size(); ++i) {
            final MrgpNode Src = (MrgpNode) oldModel.vNodes.elementAt(i);
            final String name = Src.name;
            // Each copy is created on this model's pane under the old node's name, so nodeTable
            // maps each name to its new object.
            CurrentNode = new MrgpNode(this.MrgpP, name);
            nodeTable.put(name, CurrentNode);
            int x = Src.x;
            int y = Src.y;
            this.MrgpP.addNode(CurrentNode, x, y);
            x = Src.nodeLabel.x;
            y = Src.nodeLabel.y;
            CurrentNode.nodeLabel.setLocation(x, y);
            final String reward = Src.RewardRate;
            CurrentNode.setRewardRate(reward);
            final String prob = Src.InitialProb;
            CurrentNode.setInitProb(prob);
        }
        for (int i = 0; i < oldModel.vLoop.size(); ++i) {
            final Loop lp = (Loop) oldModel.vLoop.elementAt(i);
            final Loop newLoop = new Loop(this.MrgpP, lp.name);
            nodeTable.put(lp.name, newLoop);
            this.MrgpP.addLoop(newLoop, lp.x, lp.y);
            newLoop.CodeLoop = lp.CodeLoop;
            newLoop.CodeRewardLoop = lp.CodeRewardLoop;
            newLoop.CodeInitProbLoop = lp.CodeInitProbLoop;
            // Vector.clone is shallow: the new loop gets its own vectors but shares the inner rows
            // and Pair objects with the old loop, so changing a row in place affects both models.
            newLoop.vIdent = (Vector) lp.vIdent.clone();
            newLoop.vLinesCode = (Vector) lp.vLinesCode.clone();
            newLoop.vNodesLoop = (Vector) lp.vNodesLoop.clone();
            newLoop.vRewardLoop = (Vector) lp.vRewardLoop.clone();
            newLoop.vInitialProbabilitiesLoop = (Vector) lp.vInitialProbabilitiesLoop.clone();
        }
        for (int numArc = oldModel.vArcs.size(), i = 0; i < numArc; ++i) {
            final MrgpArc arc = (MrgpArc) oldModel.vArcs.elementAt(i);
            // Endpoints are looked up by name among the new nodes and loops; when a node and a
            // loop share a name, the loop, put last, is the one found.
            SourceNode = (MrgpObject) nodeTable.get(arc.Src.name);
            DestNode = (MrgpObject) nodeTable.get(arc.Dest.name);
            this.MrgpP.addArc(CurrentArc = new MrgpArc(this.MrgpP, SourceNode, DestNode));
            SourceNode.addOutArc(CurrentArc);
            DestNode.addInArc(CurrentArc);
            // PeerNodes maps each destination to one arc, so a second arc between the same two
            // objects replaces the first there; codeUpMTTSF and codeDownMTTSR read rates only
            // through PeerNodes.
            SourceNode.PeerNodes.put(DestNode, CurrentArc);
            CurrentArc.nameCompo = arc.nameCompo;
            CurrentArc.setRate(arc.getRate());
            CurrentArc.typeArc = arc.typeArc;
            CurrentArc.arcLabel.x = arc.arcLabel.x;
            CurrentArc.arcLabel.y = arc.arcLabel.y;
            CurrentArc.ArcPoints = (Vector) arc.ArcPoints.clone();
            // Rows of vArcLoopValue are shared with the old arc, as with the loop vectors.
            CurrentArc.vArcLoopValue = (Vector) arc.vArcLoopValue.clone();
        }
        final Enumeration compoKeys = oldModel.MrgpP.hComponent.keys();
        while (compoKeys.hasMoreElements()) {
            final MrgpComponent cmp = (MrgpComponent) oldModel.MrgpP.hComponent.get(compoKeys.nextElement());
            final String nameComponent = cmp.name;
            final int distribution = cmp.Distribution;
            final String val0 = cmp.Val0;
            final String val1 = cmp.Val1;
            final String val2 = cmp.Val2;
            // The component is built with this model as its owner, and the new object is not kept
            // here.
            new MrgpComponent(nameComponent, distribution, val0, val1, val2, this);
        }
        this.MrgpP.repaint();
    }

    public void openModel(final String fileName) {
        RandomAccessFile in = null;
        // Any exception while reading or parsing, from an absent file to a line too short for its
        // offset, ends loading in the empty catch below, with no message, leaving the model with
        // whatever was built up to then.
        try {
            in = new RandomAccessFile(fileName, "r");
            // vNodes, vArcs and Param start empty; vLoop is not reset here.
            this.vNodes = new Vector();
            this.vArcs = new Vector();
            this.Param = new Vector();
            MrgpNode CurrentNode = null;
            MrgpObject SourceNode = null;
            MrgpObject DestNode = null;
            Loop currentLoop = null;
            MrgpArc CurrentArc = null;
            int state = 0;
            // Maps node and loop names to the objects built from this file so arc blocks can find
            // their endpoints; a later entry with the same name replaces an earlier one.
            final Hashtable objectTable = new Hashtable();
            new Hashtable();
            // -1 marks that the arc read last had no label line.
            int X_arc_Label = -1;
            int Y_arc_Label = -1;
            String line;
            // Each branch either reads ahead and continues, or falls through to the later tests
            // with the line it stopped on; a line that matches nothing is passed over by the read
            // at the bottom. RandomAccessFile.readLine turns each byte into one character and
            // returns null at end of file.
            boolean test = (line = in.readLine()) != null;
            while (test) {
                // The offsets equal the label lengths: "Number of nodes: " has 17 characters,
                // "Number of arcs: " 16 and "Number of parameters: " 22. The values are parsed but
                // not kept, since nodes and arcs are counted by their own blocks.
                if (line.startsWith("Number of nodes: ")) {
                    StringTokenizer st = new StringTokenizer(line.substring(17));
                    final int numOfNodes = Integer.parseInt(st.nextToken());
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(16));
                    final int numOfArcs = Integer.parseInt(st.nextToken());
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(22));
                    final int numOfParams = Integer.parseInt(st.nextToken());
                    test = ((line = in.readLine()) != null);
                    continue;
                }
                // A node block has three lines, "Name: n", "X, Y: x,y" and "LabelX, LabelY: x,y".
                // The label line is still current afterwards and matches no later test, so the
                // read at the bottom moves on to the Reward or InitProb line.
                if (line.startsWith("Node:")) {
                    state = 1;
                    line = in.readLine();
                    StringTokenizer st = new StringTokenizer(line.substring(5));
                    final String name = st.nextToken();
                    objectTable.put(name, CurrentNode = new MrgpNode(this.MrgpP, name));
                    line = in.readLine();
                    // substring(5) leaves " 10,20" from "X, Y: 10,20", and splitting on commas and
                    // blanks gives 10 and 20.
                    st = new StringTokenizer(line.substring(5), ", \n\r\t");
                    int x = Integer.parseInt(st.nextToken());
                    int y = Integer.parseInt(st.nextToken());
                    this.MrgpP.addNode(CurrentNode, x, y);
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(15), ", \n\r\t");
                    x = Integer.parseInt(st.nextToken());
                    y = Integer.parseInt(st.nextToken());
                    CurrentNode.nodeLabel.setLocation(x, y);
                }
                // The reward applies to CurrentNode, the node read last, and keeps inner blanks
                // because only line breaks end the token, so "Reward: 2 * r" gives "2 * r".
                if (line.startsWith("Reward:")) {
                    final StringTokenizer st = new StringTokenizer(line.substring(8), "\r\n");
                    final String reward = st.nextToken();
                    CurrentNode.setRewardRate(reward);
                    test = ((line = in.readLine()) != null);
                    continue;
                }
                if (line.startsWith("InitProb:")) {
                    final StringTokenizer st = new StringTokenizer(line.substring(10), "\r\n");
                    final String prob = st.nextToken();
                    CurrentNode.setInitProb(prob);
                    test = ((line = in.readLine()) != null);
                    continue;
                }
                if (line.startsWith("Number of loops:")) {
                    final StringTokenizer st = new StringTokenizer(line.substring(17));
                    final int numOfLoops = Integer.parseInt(st.nextToken());
                }
                // A loop block is read as a fixed sequence of labels in the order saveModel writes
                // them: name and position, three code texts, then five vectors.
                if (line.startsWith("Loop:")) {
                    state = 1;
                    line = in.readLine();
                    StringTokenizer st = new StringTokenizer(line.substring(5));
                    final String name = st.nextToken();
                    objectTable.put(name, currentLoop = new Loop(this.MrgpP, name));
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(5), ", \n\r\t");
                    int x = Integer.parseInt(st.nextToken());
                    int y = Integer.parseInt(st.nextToken());
                    this.MrgpP.addLoop(currentLoop, x, y);
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(10));
                    String codeLoop = "";
                    // The text after "CodeLoop: " is the first line of the code; following lines
                    // are added with "\n" until a line starting "CodeRewardLoop:", which stays
                    // current for the next step. The word null gives an empty CodeLoop.
                    if (!line.substring(10).equals("null")) {
                        codeLoop = line.substring(10, line.length());
                        for (line = in.readLine(); !line.startsWith("CodeRewardLoop:"); line = in.readLine()) {
                            codeLoop = String.valueOf(codeLoop)+String.valueOf("\n"+line);
                        }
                    }
                    else {
                        codeLoop="";
                    }
                    currentLoop.CodeLoop=codeLoop;
                    st = new StringTokenizer(line.substring(16));
                    String codeRewardLoop = line.substring(16, line.length());
                    // A reward text other than null gathers lines up to "CodeInitProbLoop"; for
                    // null the next line, the CodeInitProbLoop line, is read at once. Either way
                    // that line is current afterwards.
                    if (!codeRewardLoop.equals("null")) {
                        for (line = in.readLine(); ! line.startsWith("CodeInitProbLoop"); line = in.readLine()) {
                            codeRewardLoop = String.valueOf(codeRewardLoop)+String.valueOf("\n"+line);
                        }
                    }
                    else {
                        codeRewardLoop="";
                        line = in.readLine();
                    }
                    currentLoop.CodeRewardLoop=codeRewardLoop;
                    st = new StringTokenizer(line.substring(18));
                    String codeInitProbLoop = line.substring(18, line.length());
                    // The init-probability text is gathered the same way, ending at the "vIdent:"
                    // line.
                    if (!codeInitProbLoop.equals("null")) {
                        for (line = in.readLine(); !line.startsWith("vIdent:"); line = in.readLine()) {
                            codeInitProbLoop = String.valueOf(codeInitProbLoop)+String.valueOf("\n"+line);
                        }
                    }
                    else {
                        codeInitProbLoop="";
                        line = in.readLine();
                    }
                    currentLoop.CodeInitProbLoop=codeInitProbLoop;
                    // The offsets 8, 12, 12, 13 and 27 are the lengths of "vIdent: ", "vLinesCode:
                    // ", "vNodesLoop: ", "vRewardLoop: " and "vInitialProbabilitiesLoop: ".
                    String strIdent = line.substring(8, line.length());
                    currentLoop.vIdent = this.stringToVector(strIdent);
                    line = in.readLine();
                    String strLinesCode = line.substring(12, line.length());
                    currentLoop.vLinesCode = this.stringToVector(strLinesCode);
                    line = in.readLine();
                    String strNodesLoop = line.substring(12, line.length());
                    currentLoop.vNodesLoop = this.stringToVector(strNodesLoop);
                    line = in.readLine();
                    String strRewardLoop = line.substring(13, line.length());
                    // null means no pairs and gives an empty vector; otherwise stringToPairs
                    // rebuilds the Pair list.
                    if(!strRewardLoop.equals("null")) {
                        currentLoop.vRewardLoop = this.stringToPairs(strRewardLoop);
                    }
                    else
                        currentLoop.vRewardLoop = new Vector();
                    line = in.readLine();
                    String strInitialProbabilitiesLoop = line.substring(27, line.length());
                    if(!strInitialProbabilitiesLoop.equals("null")) {
                        currentLoop.vInitialProbabilitiesLoop = this.stringToPairs(strInitialProbabilitiesLoop);
                    }
                    else
                        currentLoop.vInitialProbabilitiesLoop = new Vector();
                }
                // An arc block gives type, source and destination, then ArcPoints, ArcLoopValue
                // and label lines, then a Rate or CompoName line. Endpoints come from objectTable,
                // so each node and loop must come before the arcs that use it.
                if (line.startsWith("Arc:")) {
                    line = in.readLine();
                    StringTokenizer st = new StringTokenizer(line.substring(6));
                    final String typeArc = st.nextToken();
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(8));
                    SourceNode = (MrgpObject) objectTable.get(st.nextToken());
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(5));
                    DestNode = (MrgpObject) objectTable.get(st.nextToken());
                    // The arc is wired as in openModel(MrgpModel): added to the pane, to the
                    // source's out-arcs and the destination's in-arcs, and recorded in the
                    // source's PeerNodes.
                    CurrentArc = new MrgpArc(this.MrgpP, SourceNode, DestNode);
                    CurrentArc.typeArc=typeArc;
                    this.MrgpP.addArc(CurrentArc);
                    SourceNode.addOutArc(CurrentArc);
                    DestNode.addInArc(CurrentArc);
                    SourceNode.PeerNodes.put(DestNode, CurrentArc);
                    line = in.readLine();
                    // "ArcPoints: " has 11 characters; substring(12) also drops the opening
                    // bracket, which stringToVector1 does not need because it searches for "x="
                    // and "]".
                    if (line.startsWith("ArcPoints:")) {
                        final String strArcPoints = line.substring(12, line.length());
                        Vector vArcPoints = new Vector();
                        vArcPoints = this.stringToVector1(strArcPoints);
                        CurrentArc.ArcPoints = vArcPoints;
                        test=((line = in.readLine()) != null);
                    }
                    else
                        test=(line!=null);
                    // The value after "ArcLoopValue:" is trimmed; null gives an empty vector, and
                    // otherwise stringToVector yields rows such as [s1, s2, lam].
                    if (line.startsWith("ArcLoopValue:")) {
                            st = new StringTokenizer(line.substring(13), "\r\n");
                            final String LoopValue=st.nextToken().trim();
                            if(!LoopValue.equals("null")) {
                                Vector vLpVal=new Vector();
                                vLpVal=this.stringToVector(LoopValue);
                                CurrentArc.vArcLoopValue=vLpVal;
                            }
                            else
                                CurrentArc.vArcLoopValue=new Vector();
                            line = in.readLine();

                    }
                    // A label line sets the label coordinates; without one the -1 values keep
                    // setLocation from being called below.
                    if (line.startsWith("LabelX, LabelY:")) {
                        st = new StringTokenizer(line.substring(15), ", \n\r\t");
                        X_arc_Label = Integer.parseInt(st.nextToken());
                        Y_arc_Label = Integer.parseInt(st.nextToken());
                        CurrentArc.arcLabel.x = X_arc_Label;
                        CurrentArc.arcLabel.y = Y_arc_Label;
                    }
                    else {
                        X_arc_Label = -1;
                        Y_arc_Label = -1;
                    }
                    line = in.readLine();
                    // A Rate line sets the rate; any other line is taken as "CompoName: " (11
                    // characters), and the rate is set to "", which generateCode and
                    // validatorParam treat as a component arc.
                    if (line.startsWith("Rate:")) {
                        st = new StringTokenizer(line.substring(6), "\r\n");
                        final String rate = st.nextToken();
                        CurrentArc.setRate(rate);
                        if (X_arc_Label != -1 && Y_arc_Label != -1) {
                            CurrentArc.arcLabel.setLocation(X_arc_Label, Y_arc_Label);
                        }
                    }
                    else {
                        st = new StringTokenizer(line.substring(11), "\r\n");
                        // An arc left with neither a rate nor a component is saved as an empty
                        // "CompoName: " line.
                        final String compoN = st.hasMoreTokens() ? st.nextToken() : "";
                        CurrentArc.nameCompo = compoN;
                        CurrentArc.setRate("");
                    }
                    // The current line is still the Rate or CompoName line; it matches no branch
                    // on the next pass and the bottom read moves past it.
                    continue;
                }
                // Component lines are "Name:n" with no blank, "Distribution:k", "Val0:v", "Val1:v"
                // and "Val2:v"; each value is the first blank-separated token, and null for Val1
                // or Val2 becomes "".
                if (line.startsWith("Component:")) {
                    line = in.readLine();
                    StringTokenizer st = new StringTokenizer(line.substring(5));
                    final String nameComponent = st.nextToken();
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(13));
                    final int distribution = Integer.parseInt(st.nextToken());
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(5));
                    final String val0 = st.nextToken();
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(5));
                    String val1 = st.nextToken();
                    if (val1.equals("null")) {
                        val1 = "";
                    }
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(5));
                    String val2 = st.nextToken();
                    if (val2.equals("null")) {
                        val2 = "";
                    }
                    new MrgpComponent(nameComponent, distribution, val0, val1, val2, this);
                    continue;
                }
                // Reads the output section in saveModel's order: a count, then seven values per
                // output, with the grid count giving the number of "Val:" lines; then the two
                // table sections, the up and down vectors with their tables, and the indice text.
                // Where the offset is one short of the label, as for "Outputs created: ", the
                // default tokenizer drops the leftover blank.
                if (line.startsWith("Output:")) {
                    line = in.readLine();
                    StringTokenizer st = new StringTokenizer(line.substring(16));
                    final int numOut = Integer.parseInt(st.nextToken());
                    for (int j = 0; j < numOut; ++j) {
                        final Vector v1 = new Vector();
                        line = in.readLine();
                        st = new StringTokenizer(line.substring(13), "\r\n");
                        final String nameOut = st.nextToken();
                        v1.addElement(nameOut);
                        line = in.readLine();
                        st = new StringTokenizer(line.substring(6), "\r\n");
                        String timeOut = st.nextToken();
                        timeOut = this.checkStringNull(timeOut);
                        v1.addElement(timeOut);
                        line = in.readLine();
                        st = new StringTokenizer(line.substring(7), "\r\n");
                        String stateOut = st.nextToken();
                        stateOut = this.checkStringNull(stateOut);
                        v1.addElement(stateOut);
                        line = in.readLine();
                        st = new StringTokenizer(line.substring(12));
                        final int numValGrid = Integer.parseInt(st.nextToken());
                        final Vector v2 = new Vector();
                        for (int k = 0; k < numValGrid; ++k) {
                            line = in.readLine();
                            st = new StringTokenizer(line.substring(5), "\r\n");
                            final String valGridOut = st.nextToken();
                            v2.addElement(valGridOut);
                        }
                        v1.addElement(v2);
                        line = in.readLine();
                        st = new StringTokenizer(line.substring(16), "\r\n");
                        String up_down = st.nextToken();
                        up_down = this.checkStringNull(up_down);
                        v1.addElement(up_down);
                        line = in.readLine();
                        st = new StringTokenizer(line.substring(15), "\r\n");
                        String reward = st.nextToken();
                        reward = this.checkStringNull(reward);
                        v1.addElement(reward);
                        line = in.readLine();
                        st = new StringTokenizer(line.substring(17), "\r\n");
                        String initProb = st.nextToken();
                        initProb = this.checkStringNull(initProb);
                        v1.addElement(initProb);
                        // Outputs are appended to vOutputParam, which is not cleared first.
                        this.vOutputParam.addElement(v1);
                    }
                    line = in.readLine();
                    // Each inner table is one token, since only line breaks delimit it, and
                    // stringToHashtable turns "{a=1, b=2}" into a=1 and b=2.
                    st = new StringTokenizer(line.substring(21), "\r\n");
                    final int numHashInit = Integer.parseInt(st.nextToken());
                    for (int k2 = 0; k2 < numHashInit; ++k2) {
                        line = in.readLine();
                        st = new StringTokenizer(line.substring(15), "\r\n");
                        final String keyIP = st.nextToken();
                        line = in.readLine();
                        st = new StringTokenizer(line.substring(17), "\r\n");
                        final String hashIP = st.nextToken();
                        Hashtable h1 = new Hashtable();
                        h1 = this.stringToHashtable(hashIP);
                        this.hInitProbMain.put(keyIP, h1);
                    }
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(18), "\r\n");
                    final int numHashRew = Integer.parseInt(st.nextToken());
                    for (int k2 = 0; k2 < numHashRew; ++k2) {
                        line = in.readLine();
                        st = new StringTokenizer(line.substring(13), "\r\n");
                        final String keyR = st.nextToken();
                        line = in.readLine();
                        st = new StringTokenizer(line.substring(15), "\r\n");
                        final String hashR = st.nextToken();
                        Hashtable h1 = new Hashtable();
                        h1 = this.stringToHashtable(hashR);
                        this.hRewardMain.put(keyR, h1);
                    }
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(11), "\r\n");
                    final String rewUp = st.nextToken();
                    if (rewUp != "[]") {
                        this.vRewardsUp = this.stringToVector(rewUp);
                    }
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(14), "\r\n");
                    final int numHashUp = Integer.parseInt(st.nextToken());
                    for (int k2 = 0; k2 < numHashUp; ++k2) {
                        line = in.readLine();
                        st = new StringTokenizer(line.substring(9), "\r\n");
                        final String keyUp = st.nextToken();
                        line = in.readLine();
                        st = new StringTokenizer(line.substring(11), "\r\n");
                        final String hashUp = st.nextToken();
                        Vector Vect1 = new Vector();
                        Vect1 = this.stringToVector(hashUp);
                        this.hRewardUpValues.put(keyUp, Vect1);
                    }
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(13), "\r\n");
                    final String rewDown = st.nextToken();
                    if (rewDown != "[]") {
                        this.vRewardsDown = this.stringToVector(rewDown);
                    }
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(16), "\r\n");
                    final int numHashDown = Integer.parseInt(st.nextToken());
                    for (int k2 = 0; k2 < numHashDown; ++k2) {
                        line = in.readLine();
                        st = new StringTokenizer(line.substring(11), "\r\n");
                        final String keyDown = st.nextToken();
                        line = in.readLine();
                        st = new StringTokenizer(line.substring(13), "\r\n");
                        final String hashDown = st.nextToken();
                        Vector Vect1 = new Vector();
                        Vect1 = this.stringToVector(hashDown);
                        this.hRewardDownValues.put(keyDown, Vect1);
                    }
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(20), "\r\n");
                    final String indiceText = st.nextToken();
                    // vIndiceText is replaced only when the saved list is not "[]".
                    if (!indiceText.equals("[]")) {
                        this.vIndiceText = this.stringToVector1(indiceText);
                    }
                    test = ((line = in.readLine()) != null);
                    continue;
                }
                // "Reward Needed:" has 14 characters; the Boolean is true only for "true" in any
                // letter case and false for any other text.
                if (line.startsWith("Needed:")) {
                    line = in.readLine();
                    final StringTokenizer st = new StringTokenizer(line.substring(14));
                    final String str1 = st.nextToken();
                    final Boolean B = new Boolean(str1);
                    this.rewardNeeded = (boolean)B;
                    test = ((line = in.readLine()) != null);
                    continue;
                }
                // Reached on the pass after "Needed:"; here only the exact text "true" sets the
                // flag.
                if (line.startsWith("InitProb Needed:")) {
                    this.initProbNeeded = line.substring(16).equals("true");
                }
                test = ((line = in.readLine()) != null);
            }
            in.close();
        }
        catch (Exception ex) {}
        finally {
            // Closes the file when an exception skipped the close above; errors from this close
            // are ignored too.
            if (in != null) {
                try {
                    in.close();
                }
                catch (Exception ex) {}
            }
        }
    }

    // Parses the text of a Vector.toString(), e.g. "[a, b, c]", back into its elements. Elements
    // are split at the commas outside inner brackets, and the space after each comma is skipped;
    // an element that is itself a bracketed list comes back as a vector, so "[[a, b], c]" gives
    // the vector [a, b] then "c". Both "[]" and "null" give an empty vector. An element that
    // contains a comma is split in two.
    public Vector stringToVector(String str) {
        final Vector result = new Vector();
        // begin starts past the opening bracket and depth counts brackets inside it; the outer
        // closing bracket drives depth to -1, which ends both the last element and the scan.
        int begin = 1;
        int depth = 0;
        for (int i = 1; i < str.length() && depth >= 0; ++i) {
            final char c = str.charAt(i);
            if (c == '[') depth++;
            if (c == ']') depth--;
            // For "[a, b]", the comma at index 2 gives "a" and moves begin to 4, past ", ", and
            // the "]" at index 5 gives "b". For "[[a, b], c]" the inner comma is skipped at depth
            // 1, so the first piece is "[a, b]".
            if ((c == ',' && depth == 0) || depth < 0) {
                final String newElem = str.substring(begin, i);
                // A piece starting with "[" is parsed recursively; any other piece is kept when it
                // ended at a comma or is non-empty, which drops the empty piece of "[]".
                if (newElem.startsWith("[")) result.addElement(this.stringToVector(newElem));
                else if (c == ',' || begin < i) result.addElement(newElem);
                begin = i + 2;
            }
        }
        return result;
    }

    // Rebuilds the Pair list that saveModel writes flattened as first, second, first, second.
    Vector stringToPairs(final String str) {
        final Vector v = this.stringToVector(str);
        final Vector result = new Vector();
        // An odd count leaves a last element without a partner, and it is dropped.
        for (int k = 0; k + 1 < v.size(); k += 2) {
            result.addElement(new Pair(v.elementAt(k), v.elementAt(k + 1)));
        }
        return result;
    }

    /**
     * Every symbol reports the NUMERICAL type, whatever the parameters.
     */
    public String matchSignature(final String sym, final Vector params) {
        return "NUMERICAL";
    }

    /**
     * Every symbol counts as present in the symbol table.
     */
    public boolean inSymbolTable(final String sym) {
        return true;
    }

    public String getSymbolType(final String sym) {
        return "NUMERICAL";
    }

    // Parses the text of a Hashtable.toString(), e.g. "{k1=v1, k2=v2}", back into its entries.
    public Hashtable stringToHashtable(String str) {
        final Hashtable result = new Hashtable();
        int begin = 1;
        int ind = 0;
        // ind stays 0 because str itself is cut after each comma, so every search starts at the
        // new front. For "{a=1, b=2}", the first comma is at 4 and the "=" at 2, giving a=1; str
        // becomes " b=2}", begin 1 skips its leading blank, and the last entry is cut at "}" to
        // give b=2. Keys and values must not contain "," or "=".
        while (str.indexOf(",", ind) != -1) {
            final int indComma = str.indexOf(",", ind);
            final int indEqual = str.indexOf("=", ind);
            final String key = str.substring(begin, indEqual);
            final String val = str.substring(indEqual + 1, indComma);
            result.put(key, val);
            if (indComma + 1 < str.length()) {
                str = str.substring(indComma + 1, str.length());
            }
        }
        final int indEnd = str.indexOf("}", ind);
        final int indEqual = str.indexOf("=", ind);
        final String key = str.substring(begin, indEqual);
        final String val = str.substring(indEqual + 1, indEnd);
        result.put(key, val);
        return result;
    }

    // Parses the text of a Vector of java.awt.Point back into Point objects.
    public Vector stringToVector1(String str) {
        final Vector result = new Vector();
        int ind = 0;
        // For "java.awt.Point[x=3,y=4], java.awt.Point[x=5,y=6]]", x runs from after "x=" to the
        // next comma, "3", and y starts three characters past that comma, after ",y=", and runs to
        // the next "]", "4". str is then cut two past that "]", skipping ", ", and the scan
        // repeats until no "x=" is left.
        while (str.indexOf("]", ind) != -1 && str.indexOf("x=", ind) != -1) {
            final int indX = str.indexOf("x=", ind);
            final int indXcomma = str.indexOf(",", indX);
            final String x = str.substring(indX + 2, indXcomma);
            final Integer X = new Integer(x);
            final int indBarre = str.indexOf("]", indX);
            final int indYBarre = str.indexOf("]", indXcomma + 1);
            final String y = str.substring(indXcomma + 3, indYBarre);
            final Integer Y = new Integer(y);
            final Point P = new Point(X, Y);
            result.addElement(P);
            str = str.substring(indBarre + 2, str.length());
        }
        return result;
    }

    /**
     * No signature ever matches for this model type.
     */
    public boolean SignatureMatch(final String OutSymb, final String RefPatt) {
        return false;
    }

    /**
     * True when at least one node has a reward rate that is neither null nor the "" literal; loops
     * are not consulted.
     */
    public boolean hasReward() {
        for (int i = 0; i < this.vNodes.size(); ++i) {
            final MrgpNode node = (MrgpNode) this.vNodes.elementAt(i);
            final String rate = node.getRewardRate();
            if (rate != null && rate != "") {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds vParamNotDefined on each call from node rewards and initial probabilities, loop
     * identifiers and bodies, and arc rates or their components.
     */
    public void validatorParam() {
        this.vParamNotDefined.removeAllElements();
        for (int i = this.vNodes.size(), j = 0; j < i; ++j) {
            final MrgpNode node = (MrgpNode) this.vNodes.elementAt(j);
            if (node.RewardRate != "") {
                this.validatorValue(node.RewardRate, "");
            }
            if (node.InitialProb != "") {
                this.validatorValue(node.InitialProb, "");
            }
        }
        for (int i = this.vLoop.size(), j = 0; j < i; ++j) {
            final Loop lp = (Loop) this.vLoop.elementAt(j);
            this.validatorValueLoop(lp);
        }
        for (int i = this.vArcs.size(), j = 0; j < i; ++j) {
            final MrgpArc arc = (MrgpArc) this.vArcs.elementAt(j);
            if (arc.Rate != null) {
                if (!arc.Rate.equals("")) {
                    // The rate "multi" marks an arc whose values are in vArcLoopValue; the third
                    // item of each [from, to, value] row is checked instead of the rate itself.
                    if (!arc.Rate.equals("multi")) {
                        this.validatorValue(arc.Rate, "");
                    }
                    else {
                        for (int sizeArcLoop = arc.vArcLoopValue.size(), k = 0; k < sizeArcLoop; ++k) {
                            final Vector v = (Vector) arc.vArcLoopValue.elementAt(k);
                            final String value = (String)v.elementAt(2);
                            this.validatorValue(value, "");
                        }
                    }
                }
                else {
                    // An empty or null rate means the arc uses a component, so its three values
                    // are checked through checkCompo.
                    this.checkCompo(arc.nameCompo);
                }
            }
            else {
                this.checkCompo(arc.nameCompo);
            }
        }
        // vUndefinedSymbols is set to the same Vector object, so it also reflects later refills of
        // vParamNotDefined.
        this.vUndefinedSymbols = this.vParamNotDefined;
    }

    /**
     * Checks Val0, Val1 and Val2 of the named component, and empty values are passed over in
     * validatorValue; the component must exist, since its fields are read without a test.
     */
    public void checkCompo(final String nameCompo) {
        final MrgpComponent compo = this.MrgpP.ComponentFromName(nameCompo);
        final String val0 = compo.Val0;
        this.validatorValue(val0, "");
        final String val1 = compo.Val1;
        this.validatorValue(val1, "");
        final String val2 = compo.Val2;
        this.validatorValue(val2, "");
    }

    /**
     * Each vIdent row is [identifier, start, stop, increment]. All identifier names are gathered
     * first so any bound may use any of the loop's identifiers, e.g. j running from 1 to i,
     * without either being reported as undefined.
     */
    public void validatorValueLoop(final Loop lp) {
        final Vector vIdentNames = new Vector();
        for (int j = 0; j < lp.vIdent.size(); ++j) {
            final String Ident = (String)((Vector)lp.vIdent.elementAt(j)).elementAt(0);
            vIdentNames.addElement(Ident);
        }
        for (int j = 0; j < lp.vIdent.size(); ++j) {
            final String loopStart = (String)((Vector)lp.vIdent.elementAt(j)).elementAt(1);
            this.validatorValue(loopStart, vIdentNames);
                final String loopStop = (String)((Vector)lp.vIdent.elementAt(j)).elementAt(2);
                this.validatorValue(loopStop, vIdentNames);
                final String loopIncrement = (String)((Vector)lp.vIdent.elementAt(j)).elementAt(3);
                this.validatorValue(loopIncrement, vIdentNames);
        }
        // Each vLinesCode row holds at index 2 a Vector whose first element is the value
        // expression, which is checked with the loop identifiers allowed.
        for (int length = lp.vLinesCode.size(), i = 0; i < length; ++i) {
            final Vector v = (Vector)lp.vLinesCode.elementAt(i);
            v.toString();
            final Vector v2 = (Vector)v.elementAt(2);
            final String value = (String)v2.elementAt(0);
            this.validatorValue(value, vIdentNames);
        }
    }

    /**
     * Adds each symbol of Val that is not a main-model symbol or loop identifier to
     * vParamNotDefined once; a constant value adds nothing, and the word null is skipped.
     */
    public void validatorValue(final String Val, final Vector vIdentNames) {
        final RegalValidator validator = new RegalValidator();
        if (Val.equals("null")) {
            return;
        }
        if (Val.equals(null)) {
            return;
        }
        if (Val != "") {
            boolean resul = validator.isConstant(Val);
            if (!resul) {
                final Vector vSymb = validator.getSymbols(Val);
                for (int i = vSymb.size(), j = 0; j < i; ++j) {
                    final String symb1 = (String) vSymb.elementAt(j);
                    // The first symbol that is not alphanumeric ends the whole scan, so symbols
                    // after it in the same value are not checked.
                    resul = validator.isAlphaNumeric(symb1);
                    if (!resul) {
                        return;
                    }
                    final int searchVarDefined = RegalMain.currentModel.vSymbol.indexOf(symb1);
                    // With vSymbol holding "mu" and a loop identifier "i", a value whose symbols
                    // are lam, mu and i adds only "lam", and only if it is not already listed.
                    if (searchVarDefined == -1 && vIdentNames.indexOf(symb1) == -1) {
                        final int indice = this.vParamNotDefined.indexOf(symb1);
                        if (indice == -1) {
                            final int indice2 = RegalMain.currentModel.vSymbol.indexOf(symb1);
                            if (indice2 == -1) {
                                this.vParamNotDefined.addElement(symb1);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Variant for plain values: besides constants and main-model symbols it also skips the word
     * prob, names in the main model's vSubmodels, and Ident; the callers in this class pass "" as
     * Ident.
     */
    public void validatorValue(final String Val, final String Ident) {
        final RegalValidator validator = new RegalValidator();
        if (Val.equals("null")) {
            return;
        }
        if (Val.equals(null)) {
            return;
        }
        if (Val != "") {
            boolean resul = validator.isConstant(Val);
            if (!resul) {
                final Vector vSymb = validator.getSymbols(Val);
                for (int i = vSymb.size(), j = 0; j < i; ++j) {
                    final String symb1 = (String) vSymb.elementAt(j);
                    if (!symb1.equals("prob")) {
                        final int searchSymbDefined = RegalMain.currentModel.vSubmodels.indexOf(symb1);
                        if (searchSymbDefined == -1) {
                            resul = validator.isAlphaNumeric(symb1);
                            if (!resul) {
                                return;
                            }
                            final int searchVarDefined = RegalMain.currentModel.vSymbol.indexOf(symb1);
                            if (searchVarDefined == -1 && !symb1.equals(Ident)) {
                                final int indice = this.vParamNotDefined.indexOf(symb1);
                                if (indice == -1) {
                                    final int indice2 = RegalMain.currentModel.vSymbol.indexOf(symb1);
                                    if (indice2 == -1) {
                                        this.vParamNotDefined.addElement(symb1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a Vector of MrgpNode to their names in the same order.
     */
    Vector vectorNodesToNames(final Vector vNodes) {
        final int i = vNodes.size();
        final Vector v = new Vector();
        for (int j = 0; j < i; ++j) {
            v.addElement(((MrgpNode)vNodes.elementAt(j)).name);
        }
        return v;
    }

    /**
     * For each up state, every PeerNodes destination that is a down state adds the pair (state,
     * arc rate); the sum of prob(model, state) times rate over these pairs becomes the divisor of
     * lamEQ<model>.
     */
    String codeUpMTTSF(final Vector vUp, final Vector vDownMTTSF) {
        final String strParam = "";
        vUp.toString();
        vDownMTTSF.toString();
        final Vector vCodeMTTSF = new Vector();
        for (int i = vUp.size(), j = 0; j < i; ++j) {
            final String state = (String) vUp.elementAt(j);
            final MrgpNode nd = this.MrgpP.NodeFromName(state);
            for (Enumeration peerKeys = nd.PeerNodes.keys(); peerKeys.hasMoreElements(); ) {
                final MrgpNode dest = (MrgpNode) peerKeys.nextElement();
                final String nameDest = dest.name;
                final int isDownNode = vDownMTTSF.indexOf(nameDest);
                if (isDownNode != -1) {
                    final MrgpArc arc = (MrgpArc) nd.PeerNodes.get(dest);
                    final String rate = arc.Rate;
                    vCodeMTTSF.addElement(state);
                    vCodeMTTSF.addElement(rate);
                }
            }
        }
        String result = "";
        String codeMTTSF = "";
        // Pairs are read two at a time, so k steps by 2. With pairs (A, a) and (B, b) and model
        // "net" the sum is "(prob(net, A) * a) + (prob(net, B) * b)"; with no pair it stays empty
        // and the divisor prints as "()".
        for (int length = vCodeMTTSF.size(), k = 0; k < length; ++k, ++k) {
            final String stateUp = (String) vCodeMTTSF.elementAt(k);
            final String rateArc = (String) vCodeMTTSF.elementAt(k + 1);
            final String probCode = String.valueOf("prob("+String.valueOf(this.name)+", "+String.valueOf(stateUp)+String.valueOf(strParam)+")");
            if (k == 0) {
                codeMTTSF = String.valueOf("("+String.valueOf(probCode)+" * "+String.valueOf(rateArc)+")");
            }
            else {
                codeMTTSF=String.valueOf(codeMTTSF)+" + ("+String.valueOf(probCode)+" * "+String.valueOf(rateArc)+")";
            }
        }
        // strParam is empty, so prob and exrss carry only the model name, giving "var lamEQnet
        // exrss(net) / (...)" after an echo line.
        result = "\n"+"echo Mean time to system failure for "+String.valueOf(this.name)+"\n"+"var lamEQ"+String.valueOf(this.name)+" exrss("+String.valueOf(this.name)+String.valueOf(strParam)+") / ("+String.valueOf(codeMTTSF)+") \n";
        return result;
    }

    /**
     * Works like codeUpMTTSF with the roles swapped: each arc from a down state to an up state
     * adds (state, rate), and the sum divides exrss for muEQ<model>. Only arcs recorded in
     * PeerNodes count, one per destination.
     */
    String codeDownMTTSR(final Vector vUpMTTSR, final Vector vDown) {
        final String strParam = "";
        final Vector vCodeMTTSR = new Vector();
        for (int i = vDown.size(), j = 0; j < i; ++j) {
            final String state = (String) vDown.elementAt(j);
            final MrgpNode nd = this.MrgpP.NodeFromName(state);
            for (Enumeration peerKeys = nd.PeerNodes.keys(); peerKeys.hasMoreElements(); ) {
                final MrgpNode dest = (MrgpNode) peerKeys.nextElement();
                final String nameDest = dest.name;
                final int isUpNode = vUpMTTSR.indexOf(nameDest);
                if (isUpNode != -1) {
                    final MrgpArc arc = (MrgpArc) nd.PeerNodes.get(dest);
                    final String rate = arc.Rate;
                    vCodeMTTSR.addElement(state);
                    vCodeMTTSR.addElement(rate);
                }
            }
        }
        String codeMTTSR = "";
        String result = "";
        for (int length = vCodeMTTSR.size(), k = 0; k < length; ++k, ++k) {
            final String stateDown = (String) vCodeMTTSR.elementAt(k);
            final String rateArc = (String) vCodeMTTSR.elementAt(k + 1);
            final String probCode = String.valueOf("prob("+String.valueOf(this.name)+", "+String.valueOf(stateDown)+String.valueOf(strParam)+")");
            if (k == 0) {
                codeMTTSR = String.valueOf("("+String.valueOf(probCode)+" * "+String.valueOf(rateArc)+")");
            }
            else {
                codeMTTSR=String.valueOf(codeMTTSR)+" + ("+String.valueOf(probCode)+" * "+String.valueOf(rateArc)+")";
            }
        }
        result="\n"+"echo Mean time to system restoration for "+String.valueOf(this.name)+"\n"+"var muEQ"+String.valueOf(this.name)+" exrss("+String.valueOf(this.name)+String.valueOf(strParam)+") / ("+String.valueOf(codeMTTSR)+") \n";
        return result;
    }

     /**
      * Appends to code, in this order, the up bind block, the lamEQ line, the down bind block and
      * the muEQ line, so each exrss is read under the rewards bound just before it: up states set
      * to 1 for lamEQ and down states set to 1 for muEQ.
      */
     public String calculateMTTSF(final String code, final String upSelected) {
        String result = "";
        final Vector vResults = this.returnUpDownCode(upSelected);
        final Vector vUp = (Vector)vResults.elementAt(0);
        final String codeUp = (String)vResults.elementAt(1);
        final Vector vDown = (Vector)vResults.elementAt(2);
        final String codeDown = (String)vResults.elementAt(3);
        final String lamSystem = this.codeUpMTTSF(vUp, vDown);
        final String muSystem = this.codeDownMTTSR(vUp, vDown);
        result = String.valueOf(code)+String.valueOf(codeUp)+String.valueOf(lamSystem)+String.valueOf(codeDown)+String.valueOf(muSystem)+"\n";
        final Vector paramDefined = new Vector();
        paramDefined.addElement("lamEQ"+String.valueOf(this.name));
        paramDefined.addElement("muEQ"+String.valueOf(this.name));
        // The two new variable names are recorded under this model's name in the main model's
        // modelsMTTF.
        RegalMain.currentModel.modelsMTTF.put(this.name, paramDefined);
        return result;
    }

    /**
     * Returns four items in order: up names, the up bind block, down names and the down bind
     * block. Each node's rew_<model>_<node> is 1 in its own side's block and 0 in the other. Nodes
     * A, B and C of "net" with upSelected "A,B " give vUp [A, B], vDown [C] and the up block
     * "\nbind\n   rew_net_A 1\n   rew_net_B 1\n   rew_net_C 0\nend\n". Loops get no entries.
     */
    Vector returnUpDownCode(final String upSelected) {
        final Vector vResults = new Vector();
        final Vector vUp = new Vector();
        final Vector vDown = new Vector();
        String codeUp = "\nbind\n";
        String codeDown = "\nbind\n";
        for (int i = 0; i < this.vNodes.size(); ++i) {
            final String nodeName = ((MrgpNode) this.vNodes.elementAt(i)).name;
            // A node is up when its name starts upSelected or follows a space or a comma there,
            // and is followed by a space or a comma, or when
            // upSelected is one character that contains it. So "A B " marks A and B up, but in "A
            // B" the last name B counts as down.
            if (!isNameSelected(upSelected, nodeName) && (upSelected.length() != 1 || upSelected.indexOf(nodeName) == -1)) {
                vDown.addElement(nodeName);
                codeUp=String.valueOf(codeUp)+"   "+"rew_"+String.valueOf(this.name)+"_"+String.valueOf(nodeName)+" 0\n";
                codeDown=String.valueOf(codeDown)+"   "+"rew_"+String.valueOf(this.name)+"_"+String.valueOf(nodeName)+" 1\n";
            }
            else {
                vUp.addElement(nodeName);
                codeUp=String.valueOf(codeUp)+"   "+"rew_"+String.valueOf(this.name)+"_"+String.valueOf(nodeName)+" 1\n";
                codeDown=String.valueOf(codeDown)+"   "+"rew_"+String.valueOf(this.name)+"_"+String.valueOf(nodeName)+" 0\n";
            }
        }
        codeUp=String.valueOf(codeUp)+"end\n";
        codeDown=String.valueOf(codeDown)+"end\n";
        vResults.addElement(vUp);
        vResults.addElement(codeUp);
        vResults.addElement(vDown);
        vResults.addElement(codeDown);
        return vResults;
    }

    /**
     * Checks every place nodeName occurs in upSelected and accepts one with the start, a blank or
     * a comma before it and a blank or a comma after it. For "AB, A " and node "A", the match at 0
     * is followed by "B" and fails, while the match at 4 has blanks on both sides and succeeds.
     */
    private static boolean isNameSelected(final String upSelected, final String nodeName) {
        for (int k = upSelected.indexOf(nodeName); k != -1 && k < upSelected.length(); k = upSelected.indexOf(nodeName, k + 1)) {
            final int end = k + nodeName.length();
            final boolean startOk = k == 0 || upSelected.charAt(k - 1) == ' ' || upSelected.charAt(k - 1) == ',';
            if (startOk && end < upSelected.length() && (upSelected.charAt(end) == ' ' || upSelected.charAt(end) == ',')) {
                return true;
            }
        }
        return false;
    }
}
