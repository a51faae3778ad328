/*
 * Keeps the states, loops and arcs of one Markov chain drawn on a MarkovPane, saves them to and
 * loads them from a labelled text file, and turns them into model text. The pane is built first in
 * every constructor, and the file-based constructors then call openModel, whose parser expects the
 * line order that saveModel writes. generateCode and generateCodeFromOutput both call
 * validatorParam first; it refills vParamNotDefined with symbols missing from
 * RegalMain.currentModel, and those become the parameter list of the "markov" header. The check
 * methods decide from requested output names whether readprobs, rewards, initial probabilities, up
 * states or down states are needed. calculateMTTSF uses arcs between up and down states to append
 * bind and var lines, and records the new variable names in the main model.
 */
package regal.markov;

import com.borland.jbcl.util.Pair;

import java.awt.Frame;
import java.awt.Panel;
import java.awt.Point;
import java.io.FileOutputStream;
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

public class MarkovModel extends RegalSubModel  {

    Hashtable hNodes = new Hashtable();
    /**
     * States in insertion order. Every generated section walks them in this order, and saveModel
     * writes them in it too.
     */
    public Vector vNodes = new Vector();
    Hashtable hLoop = new Hashtable();
    /**
     * Loop objects. The code generators treat them as arc sources alongside nodes, and the names
     * in each loop's vNodesLoop get reward and init variables like ordinary nodes.
     */
    public Vector vLoop = new Vector();
    /**
     * Every arc of the model. saveModel writes this list and validatorParam checks its rates,
     * while code generation walks each source's outArcs instead.
     */
    Vector vArcs = new Vector();
    /**
     * Both openModel overloads reset this to an empty vector; saveModel writes only its size.
     */
    Vector Param = new Vector();
    /**
     * Pane that holds the nodes, loops and arcs. openModel creates every object against it, so it
     * must exist before any openModel call.
     */
    public MarkovPane MarkovP;
    MarkovValidator mv= new MarkovValidator();

    Frame frame2 = new Frame();
    String typeMkv = "";

    /**
     * Symbols used in rates, rewards, initial probabilities or loop code that the current main
     * model does not define. validatorParam clears and refills it, and the header of the generated
     * text lists them in the order they were found.
     */
    Vector vParamNotDefined= new Vector();
    /**
     * When true, generateCode always adds the reward and bind sections, and checkReward returns
     * true whatever outputs are asked. The flag is saved and restored through the Needed block of
     * the file.
     */
    public boolean  rewardNeeded= false;
    /**
     * When true, both checkInitProb overloads return true before looking at the requested outputs.
     * It is restored from the "InitProb Needed:" line.
     */
    public boolean  initProbNeeded= false;
    Vector downStatesDefault = new Vector();
    boolean displayDownStates = false;

    /**
     * Constructor for a new MARKOV model
     */
    public MarkovModel(String modelName) {
        name = modelName;
        type = "Markov Model";

        // With a null layout and a fixed 2400 by 1800 size, objects stay at the x, y positions
        // they are added with.
        MarkovP = new MarkovPane(this, name);
        MarkovP.setLayout(null);
        MarkovP.setSize(2400,1800);
        MarkovP.setVisible(true);
        mv.setModel(this);

    }

     /*
     *
     * Constructor for an already defined MARKOV model
     */

     public MarkovModel(String fileName, boolean useFile) {

        // The model name is the text before the first dot, so "net.mkv" gives "net" and "a.b.mkv"
        // gives "a".
        StringTokenizer st = new StringTokenizer(fileName, ".");
        name = st.nextToken();
        type = "Markov Model";

        // The pane must exist before openModel runs, because the parser creates every node, loop
        // and arc on MarkovP.
        MarkovP = new MarkovPane(this, name);
        MarkovP.setLayout(null);
        MarkovP.setSize(2400,1800);

        // openModel catches any exception while reading, so the constructor always completes and
        // keeps whatever objects were read before the failure.
        openModel(fileName);
        MarkovP.doLayout();
        MarkovP.setVisible(true);
        mv.setModel(this);

     }


     /*
     * Constructor for an already defined MARKOV subModel
     */

     public MarkovModel(String fileName, String directory,RegalModel mod, boolean useFile) {

        StringTokenizer st = new StringTokenizer(fileName, ".");
        name = st.nextToken();
        type = "Markov Model";

        MarkovP = new MarkovPane(this, name);
        MarkovP.setLayout(null);
        MarkovP.setSize(2400,1800);

        String fileOpen1 = "";
        // The path is the directory, the parent model's name, an underscore and the file name, for
        // example "sys" and "net.mkv" give "sys_net.mkv". saveModel() builds the same pattern for
        // this model's name.
        fileOpen1 = directory+ mod.name + "_" +fileName ;

        openModel(fileOpen1);
        MarkovP.doLayout();
        MarkovP.setVisible(true);
        mv.setModel(this);

     }

      /*
     * Constructor for an already defined MARKOV subModel
     */

     public MarkovModel(String name,String globalName,RegalModel mod) {

        // The model name is given directly and the file path globalName is used as it is, so the
        // name need not match the file.
        this.name = name;
        type = "Markov Model";

        MarkovP = new MarkovPane(this, name);
        MarkovP.setLayout(null);
        MarkovP.setSize(2400,1800);


        openModel(globalName);
        MarkovP.doLayout();
        MarkovP.setVisible(true);
        mv.setModel(this);

     }





    /**
     * Returns a new, empty Frame on each call, so callers never share a window through this model.
     */
    public Frame getFrame() {
        return new Frame();
    }

    public Panel getPanel() {
        return MarkovP;
    }

    /**
     * The sub-hierarchy is always an empty vector, because a Markov model here has no nested
     * models.
     */
    public Vector getSubHier() {
        return new Vector();
    }

    /**
     * True only when every arc in vArcs has a non-null rate. An empty string still passes here,
     * although generateCode rejects it. With no arcs the result is true.
     */
    boolean ValidateArcs() {
        int i = vArcs.size();
        for ( int j = 0; j < i; j++ ) {
            MarkovArc arc = (MarkovArc) vArcs.elementAt(j);
            if ( arc.getRate() == null ) {
                return false;
            }
        }
        return true;
    }

    /**
     * This builds the model text in a fixed order: the header, one "src dest rate" line per arc of
     * each node and loop, the loop code, the optional reward section, then "end". After that come
     * the init-prob loop code, a second "end", and an optional bind that sets every reward variable
     * to 0. completeCode is reset to true at the start of every call.
     */
    public String generateCode() {

        RegalMain.mainBar.completeCode = true;
        // A node with a non-empty initial probability switches the header to the readprobs form.
        boolean initProbUsedForNode = false;

        for( int i = 0; i < vNodes.size(); i++ ) {
            MarkovNode Src = (MarkovNode) vNodes.elementAt(i);

            if ( Src.InitialProb != "") {
                initProbUsedForNode = true;
            }
        }

        // validatorParam must run before the header is built, because it refills vParamNotDefined,
        // which becomes the parameter list.
        validatorParam();
        String code = "";
        String paramString = "";

        // Header forms for a model "m": with no undefined parameters, "markov m" or "markov m()
        // readprobs"; with parameters a and b, "markov m(a, b)" or "markov m(a, b) readprobs".
        if ( vParamNotDefined.size() == 0 ) {
            if (initProbUsedForNode){
                code="markov " + name +"(";
                code=code+ ") readprobs \n" ;
            } else {
               code="markov " + name + " \n";
            }

        } else {
            paramString = (String) vParamNotDefined.elementAt(0);
            int i = vParamNotDefined.size() ;
            for ( int j = 1; j <  i; j++) {
                paramString = paramString +", "+ (String) vParamNotDefined.elementAt(j);
            }
            if (initProbUsedForNode){
                code="markov " + name + "(" + paramString + ") readprobs \n";
            } else {
                code="markov " + name + "(" + paramString + ") \n";
            }
        }

       // Nodes come first and loops after them, so loop arcs are written last. Copying into a new
       // vector leaves vNodes unchanged when the loops are added.
       Vector vObjects = new Vector(vNodes);
       vObjects.addAll(vLoop);
       for( int i = 0; i < vObjects.size(); i++ ) {
          MarkovObject Src = (MarkovObject) vObjects.elementAt(i);
          for( int j = 0; j < Src.outArcs.size(); j++ ) {
             MarkovArc arc = (MarkovArc) Src.outArcs.elementAt(j);
             MarkovObject Dest = arc.Dest;


             // A null or empty rate stops generation at once. mainBar records this model's name as
             // incomplete and an empty string is returned, so no partial text is produced.
             if ( arc.getRate() == null ) {
                RegalMain.mainBar.completeCode = false;
                RegalMain.mainBar.nameModelNotComplete = this.name;
                return "";
             }
             if ( arc.getRate().equals("") ) {
                RegalMain.mainBar.completeCode = false;
                RegalMain.mainBar.nameModelNotComplete = this.name;
                return "";
             }
                // An ordinary arc becomes one line "source dest rate", for example "up down lam".
                if (arc.vArcLoopValue.isEmpty()) {

                    code = code + Src.name + " "  + Dest.name + " "
                            + arc.getRate() + "\n";
                } else {
                    // For an arc to or from a loop, each vArcLoopValue entry [from, to, value] is
                    // written as its own line. For example, ["a1", "b1", "0.5"] gives "a1 b1 0.5".
                    int sizeArcLoop = arc.vArcLoopValue.size();
                    for ( int k=0;k<sizeArcLoop;k++){

                     Vector v = (Vector) arc.vArcLoopValue.elementAt(k);
                     String from = (String) v.elementAt(0);
                     String to = (String) v.elementAt(1);
                     String value = (String) v.elementAt(2);
                     code = code + from + " "  + to + " "
                            + value + "\n";
                    }
                }


          }
       }

      String codeLoop = "";
      String codeRewardLoop = "";
      String codeInitProbLoop = "";
         // Each loop contributes its CodeLoop text here. Its reward and initial-probability lines
         // are gathered separately, so they can go into later sections.
         for(int i = 0; i < vLoop.size(); i++ ) {
            Loop lp = (Loop) vLoop.elementAt(i);
            codeLoop =codeLoop + lp.CodeLoop +"\n";
            // agrega codigo bind que tenga linea de codigo (if - or)
            if (lp.CodeRewardLoop != "") {
                 codeRewardLoop =codeRewardLoop + lp.CodeRewardLoop +"\n";
                }
            // Each Pair adds a line "first second" with a trailing space, for example the pair
            // (s1, r1) gives "s1 r1 ".
            for(int j=0; j<lp.vRewardLoop.size(); j++ ) {
                Pair p = (Pair)lp.vRewardLoop.elementAt(j);
                  codeRewardLoop = codeRewardLoop + p.first+ " "+p.second + " \n" ;
               }

                 // agrega codigo bind que tenga linea de codigo (if - or)
            if (lp.CodeInitProbLoop != "") {
                 codeInitProbLoop =codeInitProbLoop + lp.CodeInitProbLoop +"\n";
            }
            // Initial-probability pairs use the same format, and they are placed after the first
            // "end".
            for(int j=0; j<lp.vInitialProbabilitiesLoop.size(); j++ ) {
                Pair p = (Pair)lp.vInitialProbabilitiesLoop.elementAt(j);
                codeInitProbLoop = codeInitProbLoop + p.first+ " "+p.second + " \n" ;
            }
          }

          // All loop code follows the arc lines and comes before the reward section.
          code = code + codeLoop;

        String initP = "";
         //inicio del bind.para reward
        if (rewardNeeded){
          // Every node, and every name in a loop's vNodesLoop, gets its own reward variable: node
          // "up" of model "m" gives the line "up rew_m_up".
          code = code + "* Reward configuration defined: \n";
          code= code+ "reward\n";
            for(int i = 0; i < vNodes.size(); i++ ) {
                  MarkovNode node = (MarkovNode) vNodes.elementAt(i);
                  code = code + node.name + " " +"rew_"+name+"_" +node.name + " \n" ;

            }

            for( int i = 0; i < vLoop.size(); i++ ) {
               Loop lp = (Loop) vLoop.elementAt(i);
               for(int k = 0; k < lp.vNodesLoop.size(); k++){
                 String name = (String) lp.vNodesLoop.elementAt(k);
                   code = code + name + " " +"rew_"+this.name+"_" +name + " \n" ;

               }
            }
            // Loop reward lines come after the per-node and per-loop-node variables, still inside
            // the reward section.
            code = code + codeRewardLoop;

         }
           //fin del bind.para reward


         code = code +"end\n";
         code = code + initP;
         // After the first "end" come the initial-probability lines gathered from loops, and a
         // second "end" closes them.
         code = code +codeInitProbLoop;
         if ( initP == "" && codeInitProbLoop == ""){
            code= code + "end\n\n";
          } else {
            code= code+ "end\n\n";
          }

        // The bind walks the same nodes and vNodesLoop names as the reward section, so every
        // declared variable gets a binding, indented by three spaces.
        if (rewardNeeded){
          code= code+ "\n* Reward configuration assigned: ";
          code= code+ "\nbind\n";
            for(int i = 0; i < vNodes.size(); i++ ) {
                MarkovNode node = (MarkovNode) vNodes.elementAt(i);
                code = code + "   "+"rew_"+name+"_" +node.name + " 0\n" ;

            }

            for( int i = 0; i < vLoop.size(); i++ ) {
               Loop lp = (Loop) vLoop.elementAt(i);
               for(int k = 0; k < lp.vNodesLoop.size(); k++){
                 String name = (String) lp.vNodesLoop.elementAt(k);
                   code = code + "   "+"rew_"+this.name+"_" +name + " 0\n" ;

              }
            }
         code= code+ "end\n";
        }

        return code;
    }

    /**
     * Builds the same kind of model text as generateCode, but chooses its sections from the
     * requested output names: checkReadprobs decides the readprobs header, checkReward the reward
     * section and its bind, and checkInitProb an extra init section and its bind. Unlike
     * generateCode, it does not stop on a missing rate; each rate is written as getRate returns
     * it.
     */
    public String generateCodeFromOutput(Vector vOutputAsked){
          boolean hasInitProb=false;
          hasInitProb= checkInitProb(vOutputAsked);
          String code = "";
          String paramString = "";
          boolean hasReadProbs = checkReadprobs(vOutputAsked);
          validatorParam();

          // With no undefined parameters no parentheses are written, so the header is "markov m
          // readprobs" rather than generateCode's "markov m() readprobs".
          if (vParamNotDefined.size() == 0 ) {
            if (hasReadProbs) {
               code="markov " + name + " readprobs \n" ;
            } else {
               code="markov " + name + " \n";
            }

          } else {
            paramString = (String) vParamNotDefined.elementAt(0);

            int i = vParamNotDefined.size();
            for ( int j = 1; j < i; j++) {
                paramString = paramString +", "+ (String) vParamNotDefined.elementAt(j);
            }

            if (hasReadProbs) {

               code="markov " + name + "(" + paramString + ") readprobs \n";
            } else {
                code="markov " + name + "(" + paramString + ") \n";
            }
          }

           Vector vObjects = new Vector(vNodes);
           vObjects.addAll(vLoop);
           for(int i = 0; i < vObjects.size(); i++ ) {
              MarkovObject Src = (MarkovObject) vObjects.elementAt(i);

              for(int j = 0; j < Src.outArcs.size(); j++ ) {
                 MarkovArc arc = (MarkovArc) Src.outArcs.elementAt(j);
                 MarkovObject Dest = arc.Dest;

                 if (arc.vArcLoopValue.isEmpty()) {
                    code = code + Src.name + " "  + Dest.name + " "
                            + arc.getRate() + "\n";
                 } else {
                    int sizeArcLoop = arc.vArcLoopValue.size();
                    for ( int k=0;k<sizeArcLoop;k++){
                     Vector v = (Vector) arc.vArcLoopValue.elementAt(k);
                     String from = (String) v.elementAt(0);
                     String to = (String) v.elementAt(1);
                     String value = (String) v.elementAt(2);
                     code = code + from + " "  + to + " "
                            + value + "\n";
                    }
                 }

              }
           }

          // Genera los arcsLoop
          String codeLoop = "";
          String codeRewardLoop = "";
          String codeInitProbLoop = "";

          for(int i = 0; i < vLoop.size(); i++ ) {
            Loop lp = (Loop) vLoop.elementAt(i);
            codeLoop =codeLoop + lp.CodeLoop +"\n";
            // agrega codigo bind que tenga linea de codigo (if - or)
            if (lp.CodeRewardLoop != "") {
                 codeRewardLoop = codeRewardLoop + lp.CodeRewardLoop +"\n";
            }
            for(int j=0; j<lp.vRewardLoop.size();j++ ) {
              Pair p = (Pair)lp.vRewardLoop.elementAt(j);
              codeRewardLoop = codeRewardLoop + p.first+ " "+p.second + " \n" ;
            }

            // agrega codigo bind que tenga linea de codigo (if - or)
            if (lp.CodeInitProbLoop != "") {
                 codeInitProbLoop = codeInitProbLoop + lp.CodeInitProbLoop +"\n";
            }
            for(int j=0; j<lp.vInitialProbabilitiesLoop.size(); j++ ) {
              Pair p = (Pair)lp.vInitialProbabilitiesLoop.elementAt(j);
              codeInitProbLoop = codeInitProbLoop + p.first+ " "+p.second + " \n" ;
            }
          }

          code = code + codeLoop;
          String initP = "";
          boolean hasReward=false;
          // checkReward is asked only now, after the loop code is appended. rewardNeeded forces
          // the section through that call as well.
          hasReward=checkReward(vOutputAsked);


          //inicio del bind.para reward
          if (hasReward){
            code = code + "* Reward configuration defined: \n";
            code= code+ "reward\n";
            for(int i = 0; i < vNodes.size(); i++ ) {
              MarkovNode node = (MarkovNode) vNodes.elementAt(i);
              code = code + node.name + " " +"rew_"+name+"_" +node.name + " \n" ;
            }

            for(int i = 0; i < vLoop.size(); i++ ) {
              Loop lp = (Loop) vLoop.elementAt(i);
              for(int k = 0; k < lp.vNodesLoop.size(); k++){
                 String name = (String) lp.vNodesLoop.elementAt(k);
                 code = code + name + " " +"rew_"+this.name+"_" +name + " \n" ;
              }
            }
              code = code + codeRewardLoop;
            }

          code = code+ "end\n";

          // Each node and loop-node name gets an init variable, for node "up" of model "m" the
          // line "up init_m_up". These lines follow the first "end" and come before the loops' own
          // initial-probability lines.
          if (hasInitProb) {
            code = code + "* Initial Probabilities defined: \n";
            for(int i = 0; i <vNodes.size(); i++ ) {
              MarkovNode node = (MarkovNode) vNodes.elementAt(i);
              code = code + node.name + " " +"init_"+name+"_" +node.name + " \n" ;

            }

            for(int i = 0; i < vLoop.size(); i++ ) {
               Loop lp = (Loop) vLoop.elementAt(i);
               for(int k = 0; k < lp.vNodesLoop.size(); k++){
                   String name = (String) lp.vNodesLoop.elementAt(k);
                   code = code + name + " " +"init_"+this.name+"_" +name + " \n" ;
               }
            }
            initP="used";

          }

          code = code +codeInitProbLoop;
          if ( initP == "" && codeInitProbLoop == ""){
            code= code + "end\n";
          } else {
              code= code+ "end\n";
          }

            // Reward bindings come before init bindings, and each block is closed by its own
            // "end".
            if (hasReward) {
              code= code+ "\n* Reward configuration assigned: ";
              code= code+ "\nbind\n";
              for(int i = 0; i < vNodes.size(); i++ ) {
                MarkovNode node = (MarkovNode) vNodes.elementAt(i);
                code = code + "   "+"rew_"+name+"_" +node.name + " 0\n" ;
              }

              for(int i = 0; i < vLoop.size(); i++ ) {
                Loop lp = (Loop) vLoop.elementAt(i);
                for( int k = 0; k < lp.vNodesLoop.size(); k++){
                    String name = (String) lp.vNodesLoop.elementAt(k);
                    code = code + "   "+"rew_"+ this.name+"_" +name + " 0\n" ;
                }
              }
             code= code+ "end\n";

           }

          // Every init variable is bound to 0, in the order it was declared.
          if (hasInitProb){
            code= code+ "\n* Initial Probailities assigned:";
            code= code+ "\nbind\n";
            for(int i = 0; i < vNodes.size(); i++ ) {
              MarkovNode node = (MarkovNode) vNodes.elementAt(i);
              code = code + "   "+"init_"+name+"_" +node.name + " 0\n" ;
            }

            for(int i = 0; i < vLoop.size(); i++ ) {
               Loop lp = (Loop) vLoop.elementAt(i);
               for(int k = 0; k < lp.vNodesLoop.size(); k++){
                   String name = (String) lp.vNodesLoop.elementAt(k);
                  code = code + "   "+"init_"+ this.name+"_" +name + " 0\n" ;
               }
            }
        code= code+ "end\n";

        }

  return code;
}

 /**
  * Returns true only when the pane's model type is none of Isolated, Multi-chains, Absorbing or
  * Not-irreducible, and at least one requested output is a transient or cumulative measure in the
  * list below. The first match ends the search. For those four types the answer is false whatever
  * is asked.
  */
 public boolean checkReadprobs(Vector vOutputAsked){

    String typeMarkov = MarkovP.modelType();

    if ( (typeMarkov != "Isolated" ) &&(typeMarkov != "Multi-chains") &&
        (typeMarkov != "Absorbing")&&(typeMarkov != "Not-irreducible") ){

       Vector vNeedInitProb = new Vector();
       vNeedInitProb.addElement("Transient availability");
       vNeedInitProb.addElement("Transient unavailability");
       vNeedInitProb.addElement("Cumulative distribution function (CDF)");
       vNeedInitProb.addElement("Expected reward rate at time t (exrt)");
       vNeedInitProb.addElement("Cumulative expected reward over (0,t) (cext)");
       vNeedInitProb.addElement("Transient prob at time t (TVALUE)");


       boolean check=false;

       for ( int i=0;i<vOutputAsked.size();i++) {
         String out = (String) vOutputAsked.elementAt(i);
         check=vNeedInitProb.contains(out);
         if (check) {
                return true;
        }
      }
      return false;
    } else {
      return false;
    }
  }

  /**
   * Returns true when initProbNeeded is set, or when any requested output is in this list, which
   * adds the mean-time and absorption measures to the transient ones used by checkReadprobs. An
   * empty request gives false unless the flag is set.
   */
  public boolean checkInitProb(Vector vOutputAsked){

    Vector vNeedInitProb = new Vector();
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

   if (initProbNeeded==true) {
     return true;
   }
   boolean check=false;

   for ( int i=0;i<vOutputAsked.size();i++) {
       String out = (String) vOutputAsked.elementAt(i);
       check=vNeedInitProb.contains(out);
       if (check) {
           return true;
       }
    }
  return false;
}

/**
 * Single-output form of the check above. Its list leaves out "Mean time to system failure" and
 * "Mean time to system restoration", so those two names give true here only through
 * initProbNeeded.
 */
public boolean checkInitProb(String OutputAsked){

    Vector vNeedInitProb = new Vector();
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

   if (initProbNeeded==true) {
     return true;
   }

   boolean check=false;
   check=vNeedInitProb.contains(OutputAsked);
   return check;

}

    /**
     * Returns true if any requested output needs rewards, or if rewardNeeded is set. The list
     * covers availability, downtime, reward-rate and mean-time measures, plus the plain names
     * "reward" and "rvalue". An empty request gives the value of the flag.
     */
    public boolean checkReward(Vector vOutputAsked){

       Vector vNeedReward= new Vector();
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

       boolean check=false;

       for ( int i=0;i<vOutputAsked.size();i++) {
            String out = (String) vOutputAsked.elementAt(i);
            check=vNeedReward.contains(out);
            if (check) {
              return true;
           }
      }
      if (rewardNeeded==true){
        check=true;
        return true;
      }
    return false;
   }

        /**
         * Single-output form of checkReward with the same list, but rewardNeeded does not override
         * the result here.
         */
        public boolean checkRewardOutput(String OutputAsked){

       Vector vNeedReward= new Vector();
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

       boolean check=false;

       check=vNeedReward.contains(OutputAsked);
      return check;
  }


    /**
     * True for outputs measured over down states: unavailability, downtime and restoration time.
     */
    public boolean checkDown(String OutputAsked){

       Vector vNeedDown = new Vector();
       vNeedDown.addElement("Transient unavailability");
       vNeedDown.addElement("Steady-state unavailability");
       vNeedDown.addElement("Downtime");
       vNeedDown.addElement("Breakdown downtime");
       vNeedDown.addElement("Mean time to system restoration");

       boolean check=false;
       check=vNeedDown.contains(OutputAsked);
       return check;
    }

      /**
       * True for the three outputs measured over up states. An output can be in neither list; then
       * checkDown and checkUp both give false.
       */
      public boolean checkUp(String OutputAsked){

       Vector vNeedUp = new Vector();
       vNeedUp.addElement("Transient availability");
       vNeedUp.addElement("Steady-state availability");
       vNeedUp.addElement("Mean time to system failure");

       boolean check = false;
       check = vNeedUp.contains(OutputAsked);
       return check;
    }

    /**
     * Saves into the main model's directory as "<main model>_<this model>.mkv". For example, main
     * "sys" and model "net" give "sys_net.mkv", the name the directory-based constructor opens.
     */
    public void saveModel() {
        String fileName = "";
        fileName =
            RegalMain.currentModel.Directory +
            RegalMain.currentModel.name + "_" +
            name + ".mkv";

        saveModel(fileName);
    }


    /**
     * Writes labelled lines in the order openModel reads them: counts, nodes, loops, arcs,
     * outputs, the stored tables and vectors, then the Needed flags. Lists are written with
     * Vector.toString, as "[a, b]", and tables with Hashtable.toString, as "{k=v}".
     * stringToVector, stringToVector1 and stringToHashtable parse these forms back. Any exception
     * is reported through RegalMain.displayMessage.
     */
    public void saveModel(String fileName) {
        PrintWriter fos = null;
        try {

            int i, j;
            fos = new PrintWriter(new FileOutputStream(fileName));
            fos.println("Type: Markov");
            // openModel parses these three counts but does not use them; each section is
            // recognised by its label instead.
            fos.println("Number of nodes: " + String.valueOf(vNodes.size()));
            fos.println("Number of arcs: " + String.valueOf(vArcs.size()));
            fos.println("Number of parameters: " + String.valueOf(Param.size()));
            i = vNodes.size();
            for (j = 0; j < i; j++) {
                MarkovNode node = (MarkovNode) vNodes.elementAt(j);
                fos.println("Node:");
                fos.println("Name: " + node.getNodeName());
                fos.println("X, Y: " + node.x + "," + node.y);
                fos.println("LabelX, LabelY: " + node.nodeLabel.x + "," + node.nodeLabel.y);

                // A node writes a "Reward:" line only for a non-empty rate, and an "InitProb:"
                // line only for a non-empty value. The embedded newline plus println leaves a
                // blank line, which the reader passes over.
                if (node.RewardRate != null) {
                    if (node.RewardRate != "") {
                        fos.println("Reward: " + node.RewardRate + "\n");
                    }
                } else {
                    fos.println("");
                }

                if (node.InitialProb != "") {
                      fos.println("InitProb: " + node.InitialProb + "\n");
                } else {
                    fos.println("");
                }

            }
            i = vLoop.size();
            if (i > 0) {
                // The loop count line is written only when loops exist, and openModel reads it
                // without using the value.
                fos.println("Number of loops: " + String.valueOf(i));
            }


            for (j = 0; j < i; j++) {
                Loop lp = (Loop) vLoop.elementAt(j);
                fos.println("Loop:");
                fos.println("Name: " + lp.name);
                fos.println("X, Y: " + lp.x + "," + lp.y);




                // An empty or null loop code is written as the word "null", which openModel turns
                // back into an empty string. Code spanning several lines is written as it is, and
                // the reader joins lines until the next label.
                if (lp.CodeLoop != null) {
                    if (!lp.CodeLoop.equals("")) {
                        fos.println("CodeLoop: " + lp.CodeLoop);
                    } else {
                        fos.println("CodeLoop: null");
                    }
                } else {
                    fos.println("CodeLoop: null");
                }
                if (lp.CodeRewardLoop != "") {
                    fos.println("CodeRewardLoop: " + lp.CodeRewardLoop);
                } else {
                    fos.println("CodeRewardLoop: null");
                }


                if (lp.CodeInitProbLoop != "") {
                  fos.println("CodeInitProbLoop: " + lp.CodeInitProbLoop);
                } else {
                  fos.println("CodeInitProbLoop: null");
                }


                // vIdent, vLinesCode and vNodesLoop are written with Vector.toString. Nested
                // vectors appear as nested brackets, which stringToVector rebuilds as nested
                // vectors.
                fos.println("vIdent: " + lp.vIdent.toString());
                fos.println("vLinesCode: " + lp.vLinesCode.toString());
                fos.println("vNodesLoop: " + lp.vNodesLoop.toString());



                // Pairs are flattened to first, second, first, second. For example, (a, r1) and
                // (b, r2) give "[a, r1, b, r2]", and stringToPairs groups them again.
                if (lp.vRewardLoop.isEmpty()) {
                  fos.println("vRewardLoop: null");
                } else {
                  Vector vRewardL=new Vector();
                  int lenght1= lp.vRewardLoop.size();
                  for ( int k=0; k<lenght1; k++) {
                    Pair p= (Pair) lp.vRewardLoop.elementAt(k);
                    vRewardL.addElement((String) p.first);
                    vRewardL.addElement((String) p.second);
                  }
                  fos.println("vRewardLoop: " + vRewardL.toString());
                }


                 if (lp.vInitialProbabilitiesLoop.isEmpty()) {
                  fos.println("vInitialProbabilitiesLoop: null");
                } else {
                  Vector vInitL= new Vector();
                  int lenght2= lp.vInitialProbabilitiesLoop.size();
                  for ( int k=0; k<lenght2; k++){
                   Pair p= (Pair) lp.vInitialProbabilitiesLoop.elementAt(k);
                   vInitL.addElement((String) p.first);
                   vInitL.addElement((String) p.second);
                  }
                  fos.println("vInitialProbabilitiesLoop: " + vInitL.toString());
                }


             }
            i = vArcs.size();
            for (j = 0; j < i; j++) {
                MarkovArc arc = (MarkovArc) vArcs.elementAt(j);
                fos.println("Arc:");
                fos.println("Source: " + arc.Src.getNodeName());
                fos.println("Dest: " + arc.Dest.getNodeName());
                // ArcPoints holds java.awt.Point objects, so this line looks like "ArcPoints:
                // [java.awt.Point[x=10,y=20]]", the form stringToVector1 parses.
                fos.println("ArcPoints: " + arc.ArcPoints.toString());

                // Each vArcLoopValue entry is a vector [from, to, value], so a loop arc is written
                // like "[[a1, b1, 0.5]]".
                if(arc.vArcLoopValue ==null){
                fos.println("ArcLoopValue: null");

                } else{
                fos.println("ArcLoopValue: " + arc.vArcLoopValue.toString());
                }
                fos.println("LabelX, LabelY: " + arc.arcLabel.x + "," + arc.arcLabel.y);
                // openModel reads the label line first and applies the remembered position again
                // when it reaches this rate line, so the two lines must stay in this order.
                if (arc.getRate() != null) {
                    fos.println("Rate: " + arc.getRate() + "\n");
                } else {
                    fos.println("");
                }

            }

            fos.println("");
            fos.println("Output:");
            // Each vOutputParam entry is a seven-item vector: name, time, state, a vector of grid
            // values, up/down config, reward config and init config. An empty string item is
            // written as "null".
            int lg = vOutputParam.size();
            fos.println("Outputs created: "+ String.valueOf(lg));
            for(j=0; j< lg;j++){
                Vector v1=(Vector) vOutputParam.elementAt(j);
                fos.println("Output name: "+ (String) (v1.elementAt(0)));
                String time = (String) (v1.elementAt(1));
                if(time.equals("")){
                    fos.println("Time: null");
                }
                else {
                    fos.println("Time: "+(String) (v1.elementAt(1)));
                }

                String state = (String) (v1.elementAt(2));
                if(state.equals(""))
                {
                    fos.println("State: null");
                }
                else {
                    fos.println("State: "+ (String) (v1.elementAt(2)));
                }
                Vector v2 = (Vector) (v1.elementAt(3));
                int sizeG = v2.size();
                // The grid count comes before the values, so the reader knows how many "Val:"
                // lines to take.
                fos.println("Grid values: "+ String.valueOf(sizeG));
                int gridSize = v2.size();
                for (int l=0; l<gridSize; l++){
                    fos.println("Val: " + (String) v2.elementAt(l));
                }

                String UpDwConfig = (String) (v1.elementAt(4));
                if(UpDwConfig.equals("")){
                    fos.println("Up_Down_config: null");
                }
                else {
                    fos.println("Up_Down_config: "+(String) (v1.elementAt(4)));
                }

                String RewConfig = (String) (v1.elementAt(5));
                if(RewConfig.equals(""))
                {
                    fos.println("Reward_config: null");
                }
                else {
                    fos.println("Reward_config: "+(String) (v1.elementAt(5)));
                }

                String InitPConfig = (String) (v1.elementAt(6));
                if(InitPConfig.equals(""))
                {
                    fos.println("InitProb_config: null");
                }
                else {
                    fos.println("InitProb_config: "+(String) (v1.elementAt(6)));
                }

            }
            // For each stored table the count comes first, then a name line and a values line per
            // key, in the table's enumeration order.
            fos.println("Hashtable Init Prob: "+ String.valueOf(hInitProbMain.size()));

            Enumeration initKeys = hInitProbMain.keys();
            while (initKeys.hasMoreElements()) {
                String valInit = (String) initKeys.nextElement();
                fos.println("Name InitProb: "+ String.valueOf(valInit));
                Hashtable hValue =(Hashtable) hInitProbMain.get(valInit);
                fos.println("Values InitProb: "+ String.valueOf(hValue));
            }

            fos.println("Hashtable Reward: "+ String.valueOf(hRewardMain.size()));
            Enumeration rewardKeys = hRewardMain.keys();
            while (rewardKeys.hasMoreElements()) {
                String valInit = (String) rewardKeys.nextElement();
                fos.println("Name Reward: "+ String.valueOf(valInit));
                Hashtable hValue =(Hashtable) hRewardMain.get(valInit);
                fos.println("Values Reward: "+ String.valueOf(hValue));
            }

            // vRewardsUp and vRewardsDown are each written as a whole vector, followed by a table
            // of named vectors.
            fos.println("Vector UP: "+ vRewardsUp.toString());
            fos.println("Hashtable UP: "+ String.valueOf(hRewardUpValues.size()));
            Enumeration upKeys = hRewardUpValues.keys();
            while (upKeys.hasMoreElements()) {
                String valInit = (String) upKeys.nextElement();
                fos.println("Name Up: "+ String.valueOf(valInit));
                Vector vValue =(Vector) hRewardUpValues.get(valInit);
                fos.println("Values Up: "+ String.valueOf(vValue));
            }

            fos.println("Vector DOWN: "+ vRewardsDown.toString());
            fos.println("Hashtable DOWN: "+ String.valueOf(hRewardDownValues.size()));
            Enumeration downKeys = hRewardDownValues.keys();
            while (downKeys.hasMoreElements()) {
                String valInit = (String) downKeys.nextElement();
                fos.println("Name Down: "+ String.valueOf(valInit));
                Vector vValue =(Vector) hRewardDownValues.get(valInit);
                fos.println("Values Down: "+ String.valueOf(vValue));
            }

            // vIndiceText is read back with stringToVector1, so its text is parsed as a list of
            // Points.
            fos.println("Vector Indice Text: "+ vIndiceText.toString());

            fos.println("");
            fos.println("Needed:");
            // No space follows "Reward Needed:" or "InitProb Needed:", which is why openModel
            // skips exactly 14 and 16 characters there.
            fos.println("Reward Needed:" + String.valueOf(rewardNeeded));
            fos.println("InitProb Needed:" + String.valueOf(initProbNeeded));
            fos.println("");
            fos.close();
        } catch (Exception e) {
            RegalMain.displayMessage("Write error...", 0);
        } finally {
            if (fos != null) {
                fos.close();
            }
        }
    }

    /**
     * This copies the nodes, loops and arcs of another model into this pane. nodeTable maps each
     * name to its new node or loop so arcs can be rewired to the copies. Vector.clone is shallow,
     * so the ArcPoints list is new but its Point objects are shared with oldModel.
     */
    public void openModel(MarkovModel oldModel) {
        MarkovArc arc;
        MarkovNode CurrentNode;
        MarkovObject SourceNode, DestNode;
        MarkovArc CurrentArc;
        int i, j, x, y;
        String name;
        Hashtable nodeTable;
        Param = new Vector();
        nodeTable = new Hashtable();
        CurrentNode = null;
        SourceNode = null;
        DestNode = null;
        CurrentArc = null;
        // Names key nodeTable, and a later put under the same name replaces the earlier entry, so
        // a loop named like a node takes its place for arc lookup.
        for (i = 0; i < oldModel.vNodes.size(); i++) {
            MarkovNode Src = (MarkovNode) (oldModel.vNodes.elementAt(i));
            name = Src.name;
            CurrentNode = new MarkovNode( MarkovP, name );
            nodeTable.put( name, CurrentNode );
            x = Src.x;
            y = Src.y;
            MarkovP.addNode( CurrentNode, x, y );
            x=Src.nodeLabel.x;
            y=Src.nodeLabel.y;
            CurrentNode.nodeLabel.setLocation(x,y);

            // The reward rate and initial probability strings are carried over unchanged; nothing
            // is validated while copying.
            String reward= Src.RewardRate;
            CurrentNode.setRewardRate(reward);

            String prob= Src.InitialProb;
            CurrentNode.setInitProb(prob);


        }
        for (i = 0; i < oldModel.vLoop.size(); i++) {
            Loop lp = (Loop) oldModel.vLoop.elementAt(i);
            Loop newLoop = new Loop(MarkovP, lp.name);
            nodeTable.put(lp.name, newLoop);
            MarkovP.addLoop(newLoop, lp.x, lp.y);
            newLoop.CodeLoop = lp.CodeLoop;
            newLoop.CodeRewardLoop = lp.CodeRewardLoop;
            newLoop.CodeInitProbLoop = lp.CodeInitProbLoop;
            // Each new loop gets its own lists, so adding or removing entries in one loop leaves
            // the other alone, but the entries themselves are shared.
            newLoop.vIdent = (Vector) lp.vIdent.clone();
            newLoop.vLinesCode = (Vector) lp.vLinesCode.clone();
            newLoop.vNodesLoop = (Vector) lp.vNodesLoop.clone();
            newLoop.vRewardLoop = (Vector) lp.vRewardLoop.clone();
            newLoop.vInitialProbabilitiesLoop = (Vector) lp.vInitialProbabilitiesLoop.clone();
        }
        int numArc = oldModel.vArcs.size();
        for (j = 0; j < numArc; j++) {
            arc = (MarkovArc) (oldModel.vArcs.elementAt( j ));
            // Both ends are found by name in nodeTable, so each arc connects the new copies rather
            // than the objects of oldModel.
            SourceNode = (MarkovObject) nodeTable.get( arc.Src.name );
            DestNode = (MarkovObject) nodeTable.get( arc.Dest.name );
            CurrentArc = new MarkovArc(MarkovP, SourceNode, DestNode);
            MarkovP.addArc(CurrentArc);
            SourceNode.addOutArc(CurrentArc);
            DestNode.addInArc(CurrentArc);
            // PeerNodes maps a destination to the arc that reaches it, and codeUpMTTSF and
            // codeDownMTTSR read rates through this map. A second arc between the same pair
            // replaces the first entry.
            SourceNode.PeerNodes.put(DestNode, CurrentArc);
            CurrentArc.setRate( arc.getRate() );
            CurrentArc.arcLabel.x = arc.arcLabel.x;
            CurrentArc.arcLabel.y = arc.arcLabel.y;
            CurrentArc.ArcPoints = (Vector) (arc.ArcPoints.clone());
            // vArcLoopValue is cloned shallowly, so its inner [from, to, value] vectors stay
            // shared with the arc in oldModel.
            CurrentArc.vArcLoopValue = (Vector) (arc.vArcLoopValue.clone());

        }

       MarkovP.repaint();
    }

    /**
     * Parses saveModel's text one line at a time, holding one line of look-ahead. A label either
     * consumes a fixed run of following lines or handles only the current line. Branches ending in
     * continue have already read the next line; the others fall through to the read at the bottom.
     * Fixed substring offsets equal the label lengths, for example 17 for "Number of nodes: ". Any
     * exception ends the parse and keeps what was built so far.
     */
    public void openModel(String fileName) {
        RandomAccessFile in = null;
        try {
            int numVal, state, X_arc_Label,
                Y_arc_Label;
            String line;
            StringTokenizer st;
            boolean test;
            in = new RandomAccessFile(fileName, "r");
            // vNodes, vArcs and Param start empty here; vLoop is not reset by this method.
            vNodes = new Vector();
            vArcs = new Vector();
            Param = new Vector();
            MarkovNode CurrentNode;
            MarkovObject SourceNode, DestNode;
            Loop currentLoop;
            MarkovArc CurrentArc;
            CurrentNode = null;
            SourceNode = null;
            DestNode = null;
            currentLoop = null;
            CurrentArc = null;
            state = 0;
            // objectTable maps each node and loop name to its new object, so the later arc blocks
            // can find both ends. Nodes and loops must therefore come before any arc that uses
            // them, which is the order saveModel writes.
            Hashtable objectTable = new Hashtable();
            X_arc_Label = -1;
            Y_arc_Label = -1;
            line = in.readLine();
            test = (line != null);
            while (test) {
                // The three counts are parsed and discarded. This block also consumes the arc
                // count and parameter count lines that follow.
                if (line.startsWith("Number of nodes: ")) {
                    st = new StringTokenizer(line.substring(17));
                        numVal = Integer.parseInt(st.nextToken());
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(16));
                    numVal = Integer.parseInt(st.nextToken());
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(22));
                    numVal = Integer.parseInt(st.nextToken());
                    line = in.readLine();
                    test = (line != null);
                    continue;
                }
                // A node block reads its Name, position and label lines in a fixed order. It does
                // not continue, so the label line is tested against the remaining labels, matches
                // none, and the bottom read moves past it.
                if (line.startsWith("Node:")) {
                    state = 1;
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(5));
                    String name = st.nextToken();
                    CurrentNode = new MarkovNode(MarkovP, name);
                    objectTable.put(name, CurrentNode);
                    int x, y;
                    line = in.readLine();
                    // Comma and whitespace are both separators, so " 120,45" gives x 120 and y 45.
                    st = new StringTokenizer(line.substring(5), ", \n\r\t");
                    x = Integer.parseInt(st.nextToken());
                    y = Integer.parseInt(st.nextToken());
                    MarkovP.addNode(CurrentNode, x, y);
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(15), ", \n\r\t");
                    x = Integer.parseInt(st.nextToken());
                    y = Integer.parseInt(st.nextToken());
                    CurrentNode.nodeLabel.setLocation(x, y);
                }
                // Reward and InitProb lines apply to the node read most recently, so they must
                // follow its Node block.
                if (line.startsWith("Reward:")) {
                    st = new StringTokenizer(line.substring(8), "\r\n");
                    String reward = st.nextToken();
                    CurrentNode.setRewardRate(reward);
                    line = in.readLine();
                    test = (line != null);
                    continue;
                }
                if (line.startsWith("InitProb:")) {
                    st = new StringTokenizer(line.substring(10), "\r\n");
                    String prob = st.nextToken();
                    CurrentNode.setInitProb(prob);
                    line = in.readLine();
                    test = (line != null);
                    continue;
                }
                if (line.startsWith("Number of loops:")) {
                    st = new StringTokenizer(line.substring(17));
                    numVal = Integer.parseInt(st.nextToken());
                }
                if (line.startsWith("Loop:")) {
                    state = 1;
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(5));
                    String name = st.nextToken();
                    currentLoop = new Loop( MarkovP, name);
                    objectTable.put(name, currentLoop);
                    int x, y;
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(5), ", \n\r\t");
                    x = Integer.parseInt(st.nextToken());
                    y = Integer.parseInt(st.nextToken());
                    MarkovP.addLoop(currentLoop, x, y);
                    String codeLoop = "";

                    // A CodeLoop that is not "null" may span several lines. Everything up to the
                    // line starting "CodeRewardLoop:" is joined with newlines, which restores the
                    // line breaks saveModel wrote.
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(10));
                    if (!line.substring(10).equals("null")) {
                        codeLoop= line.substring(10,line.length());
                        line= in.readLine();
                        while (!line.startsWith("CodeRewardLoop:")){
                             codeLoop = codeLoop + ( "\n" + line);
                             line=in.readLine();
                        }
                    }else{
                        codeLoop="";
                        line= in.readLine();
                    }
                    currentLoop.CodeLoop = codeLoop;

                    String codeRewardLoop = "";


                    // The reward code is joined the same way, up to the line starting
                    // "CodeInitProbLoop". The init code after it is joined up to "vIdent:".
                    st = new StringTokenizer(line.substring(16));
                    codeRewardLoop = line.substring(16,line.length() );

                    if (!codeRewardLoop.equals("null") ) {

                      line = in.readLine();
                      while (!line.startsWith("CodeInitProbLoop")){

                          codeRewardLoop = codeRewardLoop + ( "\n" + line);
                          line = in.readLine();

                        }
                      } else {
                         codeRewardLoop="";
                         line = in.readLine();
                     }
                     currentLoop.CodeRewardLoop = codeRewardLoop;

                     String codeInitProbLoop = "";

                     st = new StringTokenizer(line.substring(18));
                     codeInitProbLoop = line.substring(18,line.length() );
                     if (!codeInitProbLoop.equals("null")){


                      line= in.readLine();

                         while (!line.startsWith("vIdent:")){

                         codeInitProbLoop = codeInitProbLoop + ( "\n" + line);
                         line=in.readLine();
                         }

                     }else{

                      codeInitProbLoop="";
                      line = in.readLine();
                     }

                   currentLoop.CodeInitProbLoop = codeInitProbLoop;

                     // vIdent, vLinesCode and vNodesLoop follow, one line each. Offsets 8 and 12
                     // skip "vIdent: " and "vLinesCode: " or "vNodesLoop: ".
                     String strIdent = line.substring(8, line.length());
                     currentLoop.vIdent = stringToVector(strIdent);

                   line = in.readLine();
                   String strLinesCode = line.substring(12, line.length());
                   currentLoop.vLinesCode = stringToVector(strLinesCode);

                   line = in.readLine();
                   String strNodesLoop = line.substring(12, line.length());
                   currentLoop.vNodesLoop = stringToVector(strNodesLoop);

                   line = in.readLine();
                   // The word "null" means an empty pair list; any other value is regrouped into
                   // Pairs by stringToPairs.
                   String strRewardLoop = line.substring(13,line.length());
                   if (!strRewardLoop.equals("null")){
                      currentLoop.vRewardLoop = stringToPairs(strRewardLoop);
                  } else {
                   currentLoop.vRewardLoop= new Vector();

                  }

                  line = in.readLine();
                  String strInitialProbabilitiesLoop = line.substring(27,line.length());
                  if (!strInitialProbabilitiesLoop.equals("null")){
                     currentLoop.vInitialProbabilitiesLoop = stringToPairs(strInitialProbabilitiesLoop);

                 } else {
                    currentLoop.vInitialProbabilitiesLoop=new Vector();
                }

            }

           // An arc block looks up both ends by name and links the arc into both objects and
           // PeerNodes. It then reads the optional ArcPoints and ArcLoopValue lines before the
           // label line.
           if (line.startsWith("Arc:")) {
                   line = in.readLine();
                   st = new StringTokenizer(line.substring(8));
                   SourceNode = (MarkovObject) objectTable.get(st.nextToken());
                   line = in.readLine();
                   st = new StringTokenizer(line.substring(5));
                   DestNode = (MarkovObject) objectTable.get(st.nextToken());
                   CurrentArc = new MarkovArc(MarkovP, SourceNode, DestNode);
                   MarkovP.addArc(CurrentArc);
                   SourceNode.addOutArc(CurrentArc);
                   DestNode.addInArc(CurrentArc);
                   SourceNode.PeerNodes.put(DestNode, CurrentArc);

                    // **ArcPoints
                   line = in.readLine();

                    if (line.startsWith("ArcPoints:")){
                      // Offset 12 skips "ArcPoints: " and the opening bracket, leaving
                      // "java.awt.Point[x=..,y=..], ...]" for stringToVector1.
                      String strArcPoints = line.substring(12,line.length());
                      Vector vArcPoints = new Vector();
                      vArcPoints = stringToVector1(strArcPoints);
                      CurrentArc.ArcPoints = vArcPoints;
                      line = in.readLine();
                      test = (line != null);

                    }else{
                     test = (line != null);
                    }

                   // **ArcLoopValues
                    if (line.startsWith("ArcLoopValue:")){
                     st= new StringTokenizer(line.substring(13), "\r\n");
                     String LoopValue = st.nextToken().trim();
                      // The value is trimmed, so " null" is recognised. A list becomes nested
                      // vectors, one [from, to, value] vector per entry.
                      if (!LoopValue.equals("null")){
                        Vector vLpVal = new Vector();
                        vLpVal = stringToVector(LoopValue);
                        CurrentArc.vArcLoopValue= vLpVal;
                      } else {
                        CurrentArc.vArcLoopValue = new Vector();
                       }
                    line =in.readLine();
                    }

                    // The label position is set now and also remembered, because the Rate branch
                    // sets it again. The value -1 marks that no label line was found.
                    if (line.startsWith("LabelX, LabelY:")) {
                        st = new StringTokenizer(line.substring(15), ", \n\r\t");
                        X_arc_Label = Integer.parseInt(st.nextToken());
                        Y_arc_Label = Integer.parseInt(st.nextToken());
                        CurrentArc.arcLabel.x = X_arc_Label;
                        CurrentArc.arcLabel.y = Y_arc_Label;
                    } else {
                       X_arc_Label = -1;
                        Y_arc_Label = -1;
                    }
                    // No line is read here, so the current line goes round the loop again, passes
                    // the other checks and is then skipped by the bottom read.
                    continue;

               }
                // The rate belongs to the arc read most recently. The label is moved only when
                // both remembered coordinates were read.
                if (line.startsWith("Rate:")) {
                    st = new StringTokenizer(line.substring(6), "\r\n");
                    CurrentArc.setRate(st.nextToken());
                    if (X_arc_Label != -1 && Y_arc_Label != -1) {
                        CurrentArc.arcLabel.setLocation(X_arc_Label, Y_arc_Label);
                    }
                    line = in.readLine();
                    test = (line != null);
                    continue;
                }
                // The output section and the tables after it are read in one pass, in saveModel's
                // order: outputs, init tables, reward tables, the up vector and table, the down
                // vector and table, then the index text.
                if (line.startsWith("Output:")) {
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(16));
                    int numOut = Integer.parseInt(st.nextToken());
                    for (int j=0; j<numOut;j++) {
                        Vector v1= new Vector();
                        String nameOut, timeOut, stateOut, valGridOut, up_down, reward, initProb;

                        line = in.readLine();
                        st = new StringTokenizer(line.substring(13),"\r\n");

                        nameOut = st.nextToken();
                        v1.addElement(nameOut);
                        line= in.readLine();
                        st = new StringTokenizer(line.substring(6),"\r\n");

                        timeOut = st.nextToken();
                        timeOut = checkStringNull(timeOut);

                        v1.addElement(timeOut);
                        line=in.readLine();
                        st= new StringTokenizer(line.substring(7),"\r\n");
                        stateOut = st.nextToken();
                        stateOut = checkStringNull(stateOut);
                        v1.addElement(stateOut);


                        line = in.readLine();
                        st = new StringTokenizer(line.substring(12));
                        // The grid count says how many "Val:" lines follow; a count of 0 gives an
                        // empty grid vector.
                        int numValGrid = Integer.parseInt(st.nextToken());
                        Vector v2 = new Vector();
                        for (int k=0; k<numValGrid;k++){
                           line = in.readLine();
                           st = new StringTokenizer(line.substring(5),"\r\n");
                           valGridOut = st.nextToken();
                           v2.addElement(valGridOut);
                        }
                        v1.addElement(v2);

                        line = in.readLine();
                        st=new StringTokenizer(line.substring(16),"\r\n");
                        up_down=st.nextToken();
                        up_down=checkStringNull(up_down);
                        v1.addElement(up_down);

                        line=in.readLine();
                        st=new StringTokenizer(line.substring(15),"\r\n");
                        reward=st.nextToken();
                        reward=checkStringNull(reward);
                        v1.addElement(reward);

                        line=in.readLine();
                        st=new StringTokenizer(line.substring(17),"\r\n");
                        initProb=st.nextToken();
                        initProb=checkStringNull(initProb);

                        v1.addElement(initProb);

                        vOutputParam.addElement(v1);
                        }

                        line= in.readLine();
                        st = new StringTokenizer(line.substring(21), "\r\n");
                        int numHashInit = Integer.parseInt(st.nextToken());
                        for (int k1=0; k1<numHashInit;k1++)
                        {
                         line= in.readLine();
                         st = new StringTokenizer(line.substring(15),"\r\n");
                         String keyIP = st.nextToken();
                         line= in.readLine();
                         st=new StringTokenizer(line.substring(17),"\r\n");
                         String hashIP = st.nextToken();
                         Hashtable h1=new Hashtable();
                         // Each value such as "{a=1, b=2}" is turned back into a Hashtable by
                         // stringToHashtable.
                         h1 = stringToHashtable(hashIP);
                         hInitProbMain.put(keyIP,h1);
                        }
                        line= in.readLine();
                        st = new StringTokenizer(line.substring(18),"\r\n");
                        int numHashRew = Integer.parseInt(st.nextToken());
                        for(int k1=0;k1<numHashRew;k1++)
                        {
                         line= in.readLine();
                         st = new StringTokenizer(line.substring(13), "\r\n");
                         String keyR = st.nextToken();
                         line= in.readLine();
                         st = new StringTokenizer(line.substring(15),"\r\n");
                         String hashR = st.nextToken();
                         Hashtable h1=new Hashtable();
                         h1 = stringToHashtable(hashR);
                         hRewardMain.put(keyR,h1);
                        }
                        line= in.readLine();
                        st = new StringTokenizer(line.substring(11),"\r\n");
                        String rewUp= st.nextToken();
                        if(rewUp!="[]")
                        {
                            vRewardsUp = stringToVector(rewUp);

                        }
                        line= in.readLine();
                        st = new StringTokenizer(line.substring(14),"\r\n");
                        int numHashUp = Integer.parseInt(st.nextToken());
                        for (int k1=0; k1<numHashUp;k1++)
                        {
                         line= in.readLine();
                         st = new StringTokenizer(line.substring(9),"\r\n");
                         String keyUp = st.nextToken();
                         line= in.readLine();
                         st=new StringTokenizer(line.substring(11),"\r\n");
                         String hashUp = st.nextToken();
                         Vector Vect1 = new Vector();
                         Vect1=stringToVector(hashUp);
                         hRewardUpValues.put(keyUp,Vect1);
                        }
                        line= in.readLine();
                        st=new StringTokenizer(line.substring(13),"\r\n");
                        String rewDown=st.nextToken();
                        if(rewDown!="[]")
                        {
                         vRewardsDown=stringToVector(rewDown);
                        }
                        line= in.readLine();
                        st=new StringTokenizer(line.substring(16),"\r\n");
                        int numHashDown = Integer.parseInt(st.nextToken());
                        for(int k1=0;k1<numHashDown;k1++)
                        {
                         line= in.readLine();
                         st=new StringTokenizer(line.substring(11),"\r\n");
                         String keyDown = st.nextToken();
                         line= in.readLine();
                         st = new StringTokenizer(line.substring(13), "\r\n");
                         String hashDown = st.nextToken();
                         Vector Vect1 = new Vector();
                         Vect1 = stringToVector(hashDown);
                         hRewardDownValues.put(keyDown,Vect1);
                        }

                        line = in.readLine();
                        st = new StringTokenizer(line.substring(20),
                                "\r\n");
                        String indiceText = st.nextToken();
                        // Index text is parsed only when it is not "[]"; otherwise vIndiceText
                        // keeps its current value.
                        if(!indiceText.equals("[]"))
                        {
                         vIndiceText = stringToVector1(indiceText);
                        }
                        line= in.readLine();
                        test = (line != null);
                        continue;
                }
                // The line after "Needed:" holds the reward flag. Boolean parsing gives true only
                // for "true" in any letter case, so any other text clears the flag.
                if (line.startsWith("Needed:")){
                line = in.readLine();
                st = new StringTokenizer(line.substring(14));
                String str1 = st.nextToken();
                Boolean B = new Boolean(str1);
                rewardNeeded = B.booleanValue();
                line= in.readLine();
                test =  line != null;
                continue;

               }
                // The init flag is set only by an exact lowercase "true".
                if (line.startsWith("InitProb Needed:")) {
                    initProbNeeded = line.substring(16).equals("true");
                }
        line = in.readLine();
                test = (line != null);

       }
       in.close();
      } catch (Exception e) {
      } finally {
        if (in != null) {
          try {
            in.close();
          } catch (Exception e) {
          }
        }
      }
   }

   /**
    * This parses the Vector.toString form back into a vector. Elements are split at the commas
    * outside inner brackets, and the space after each comma is skipped; an element that is itself
    * a bracketed list comes back as a vector. Example: "[a, b]" gives "a" then "b", and "[[a, b],
    * c]" gives the vector [a, b] then "c". Both "[]" and "null" give an empty vector. An element
    * that contains a comma is split in two.
    */
   public Vector stringToVector(String str) {
      Vector result = new Vector();
      int begin = 1;
      int depth = 0;
      String newElem;

      // depth drops below 0 at the bracket that closes the whole list. That step adds the last
      // element and ends the loop.
      for (int i = 1; i < str.length() && depth >= 0; i++) {
        char c = str.charAt(i);
        if (c == '[') depth++;
        if (c == ']') depth--;
        if ((c == ',' && depth == 0) || depth < 0) {
          // For "[]" the closing bracket sits at index 1, so begin equals i and the element is
          // empty. The check on the next line then adds nothing.
          newElem = str.substring(begin, i);
          if (newElem.startsWith("[")) result.addElement(stringToVector(newElem));
          else if (c == ',' || begin < i) result.addElement(newElem);
          begin = i + 2;
        }
      }
    return result;
  }

   /**
    * Rebuilds the Pair list that saveModel writes flattened as first, second, first, second.
    */
   Vector stringToPairs(String str) {
      Vector v = stringToVector(str);
      Vector result = new Vector();
      // If the list has an odd number of items, the last one is left out, because a pair needs
      // both items.
      for (int k = 0; k + 1 < v.size(); k += 2)
        result.addElement(new Pair(v.elementAt(k), v.elementAt(k + 1)));
      return result;
  }

   /**
    * Every symbol matches as NUMERICAL, whatever the parameters are.
    */
   public String matchSignature(String sym, Vector params) {
        return "NUMERICAL";
    }

     /**
      * Every symbol counts as present in the symbol table.
      */
     public boolean inSymbolTable(String sym) {
        return true;

    }
     /**
      * Every symbol is reported as NUMERICAL.
      */
     public String getSymbolType(String sym) {
        return "NUMERICAL";

    }

    /**
     * Parses Hashtable.toString text such as "{a=1, b=2}". Each pass takes the key before "=" and
     * the value up to the next comma, then cuts the string after that comma; the last entry ends
     * at "}". begin stays 1: the first time it skips "{", and after that the space left after each
     * comma. Trace: "{a=1, b=2}" gives a=1 and leaves " b=2}", which then gives b=2.
     */
    public Hashtable stringToHashtable(String str) {

          Hashtable result = new Hashtable();
          String key, value;
          int begin =1;
          int ind = 0;
          int indComma, indEqual;

           while ( (str.indexOf( "," ,ind) ) != -1 ) {
              indComma = str.indexOf("," ,ind );
              indEqual = str.indexOf( "=", ind );
              key= str.substring(begin,indEqual);
              value = str.substring(indEqual + 1, indComma);
              result.put(key, value);
               if (indComma + 1 < str.length() ) {
               str = str.substring(indComma + 1, str.length());
               }
            }


          int indEnd = str.indexOf("}", ind);
          indEqual = str.indexOf("=", ind);
          key = str.substring(begin, indEqual);
          value = str.substring(indEqual+1, indEnd);
          result.put(key, value);
        return result;
       }


     /**
      * Reads Point.toString text such as "java.awt.Point[x=10,y=20], java.awt.Point[x=5,y=7]]"
      * into Points. For each "x=" it takes the digits up to the comma as x, skips ",y=", and takes
      * the digits up to "]" as y. It then cuts past "]," and repeats while a "]" remains. A
      * leading "[" is ignored because the search starts at "x=".
      */
     public Vector stringToVector1(String str) {
       Vector result = new Vector();
       Point P;
       Integer X,Y;
       String  x,y;

       int  indX, indXcomma, indBarre,indYBarre;
       int ind = 0;

       while ((str.indexOf( "]" ,ind) ) != -1 ) {
       indX = str.indexOf("x=", ind);
       indXcomma =str.indexOf(",", indX);
       x = str.substring(indX + 2, indXcomma);
       X = new Integer(x);
       indBarre = str.indexOf("]", indX);
       indYBarre =str.indexOf("]", indXcomma + 1);
       y = str.substring(indXcomma + 3, indYBarre);
       Y = new Integer(y);
       P = new Point(X.intValue(),Y.intValue());

       result.addElement(P);
       str = str.substring(indBarre + 2, str.length());
  }

  return result;
}

  /**
   * Always returns false.
   */
  public boolean SignatureMatch(String OutSymb, String RefPatt) {
     return false;
  }



  /**
   * True when at least one node has a non-null, non-empty reward rate. Loops are not checked.
   */
  public boolean hasReward(){

      for ( int i=0; i<vNodes.size();i++){
        MarkovNode node = (MarkovNode) vNodes.elementAt(i);
        String rate = node.getRewardRate();
        if (rate!= null ) {
           if ( rate != "" ){
                return true;

            }
        }
      }
   return false;

 }
/**
 * Rebuilds vParamNotDefined from scratch: node rewards and initial probabilities first, then each
 * loop's bounds and code values, then arc rates. An arc whose rate is "multi" is checked through
 * the value of each [from, to, value] entry instead. An arc with a null rate is skipped.
 */
public void validatorParam(){

   vParamNotDefined.removeAllElements();
   int i=vNodes.size();
   for ( int j=0;j<i;j++){
      MarkovNode node = (MarkovNode) vNodes.elementAt(j);
      if (node.RewardRate != "") {
          validatorValue(node.RewardRate,"");
      }

      if ( node.InitialProb != ""){
          validatorValue(node.InitialProb,"");
      }
   }

   i=vLoop.size();

  for ( int j=0; j<i; j++){
       Loop lp = ( Loop ) vLoop.elementAt(j);
       validatorValueLoop(lp);
  }

  i=vArcs.size();
  for ( int j=0;j<i;j++) {
       MarkovArc arc = (MarkovArc) vArcs.elementAt(j);
       if ( arc.Rate != null) {
          if ( !arc.Rate.equals("multi")){
            validatorValue(arc.Rate,"");
          } else {
            int sizeArcLoop = arc.vArcLoopValue.size();
                    for ( int k=0;k<sizeArcLoop;k++) {
                      Vector v = (Vector) arc.vArcLoopValue.elementAt(k);
                      String value = (String) v.elementAt(2);
                      validatorValue(value,"");
                    }
          }
       }
  }
      // vUndefinedSymbols now refers to the same vector, so the next clear of vParamNotDefined
      // empties it too.
      vUndefinedSymbols =vParamNotDefined;
   }

/**
 * Each vIdent entry is read as [name, start, stop, increment]. The names are gathered first, so a
 * bound like "n-1" does not report the loop's own variable n as undefined. For each vLinesCode
 * entry, only the first item of its element 2 is checked.
 */
public void validatorValueLoop(Loop lp) {

    Vector vIdentNames = new Vector();
    for (int j=0; j<lp.vIdent.size(); j++) {
         String Ident=(String)((Vector)lp.vIdent.elementAt(j)).elementAt(0);
          vIdentNames.addElement(Ident);
     }

    for (int j=0; j<lp.vIdent.size(); j++ ) {
     // validar los valores para el loop
         String loopStart=(String)((Vector)lp.vIdent.elementAt(j)).elementAt(1);
         validatorValue(loopStart,vIdentNames);
         String loopStop=(String)((Vector)lp.vIdent.elementAt(j)).elementAt(2);
         validatorValue(loopStop,vIdentNames);
         String loopIncrement=(String)((Vector)lp.vIdent.elementAt(j)).elementAt(3);
         validatorValue(loopIncrement,vIdentNames);
    }

  int length = lp.vLinesCode.size();
  for (int i=0; i<length; i++) {
     Vector v= (Vector) lp.vLinesCode.elementAt(i);
     Vector v2= (Vector) v.elementAt(2);
     String value = (String) v2.elementAt(0);
     validatorValue( value , vIdentNames);
  }

}

/**
 * Adds to vParamNotDefined each symbol of Val that is not a constant, not in the main model's
 * vSymbol and not a loop identifier. The literal "null" and the empty string are ignored. The
 * first symbol that is not alphanumeric ends the scan, so later symbols in the same value are not
 * examined. A symbol already in the list is not added again.
 */
public void validatorValue(String Val, Vector vIdentNames) {
    RegalValidator validator= new RegalValidator();
    if (Val.equals("null")) {
      return;
    }
    if (Val.equals(null)) {
      return;
    }
    if ( Val!= "") {

       boolean resul = validator.isConstant(Val);

       if (!resul) {
         Vector vSymb = validator.getSymbols(Val);
         int i = vSymb.size();
         for ( int j=0;j<i;j++)  {
           String symb1 = (String) vSymb.elementAt(j);
           resul = validator.isAlphaNumeric(symb1);
           if (!resul) {
             return;
          }
          int searchVarDefined = 0;
          searchVarDefined =RegalMain.currentModel.vSymbol.indexOf(symb1);
          if (( searchVarDefined == -1 ) && ( vIdentNames.indexOf(symb1) == -1 )) {

            int indice = vParamNotDefined.indexOf(symb1 );
            if (indice== -1 ) {
                int indice1 = RegalMain.currentModel.vSymbol.indexOf(symb1);
                 if (indice1== -1) {
                   vParamNotDefined.addElement(symb1);
                 }

            }
          }
        }
        return;
      }
    }

}



 /**
  * Works like the loop-aware overload, but it also skips the symbol "prob" and any name in the
  * main model's vSubmodels, and it excludes only the single name Ident. Every call in this class
  * passes an empty Ident.
  */
 public void validatorValue(String Val, String Ident) {
    RegalValidator validator= new RegalValidator();
    if (Val.equals("null")) {
      return;
    }
    if (Val.equals(null)) {
      return;
    }
    if ( Val!= "") {

       boolean resul = validator.isConstant(Val);
       if (!resul) {
          Vector vSymb = validator.getSymbols(Val);
          int i = vSymb.size();
          for ( int j=0;j<i;j++)  {
            String symb1 = (String) vSymb.elementAt(j);
            if (!symb1.equals("prob")) {
               // Submodel names are checked before the alphanumeric test, so a submodel reference
               // never ends the scan.
               int searchSymbDefined = RegalMain.currentModel.vSubmodels.indexOf(symb1);
               if (searchSymbDefined == -1) {
                resul = validator.isAlphaNumeric(symb1);
                if (!resul) {
                    return;
                }

                int searchVarDefined = 0;
                searchVarDefined =RegalMain.currentModel.vSymbol.indexOf(symb1);
                if (( searchVarDefined == -1 ) && !symb1.equals(Ident)) {
                    int indice = vParamNotDefined.indexOf(symb1);

                if (indice == -1 ) {
                   int indice1 = RegalMain.currentModel.vSymbol.indexOf(symb1);
                    if (indice1==-1) {
                        vParamNotDefined.addElement(symb1);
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
       * Maps MarkovNode objects to their names in the same order. The parameter hides the vNodes
       * field.
       */
      Vector vectorNodesToNames(Vector vNodes) {
          int i = vNodes.size();
          Vector v= new Vector();
          for ( int j = 0; j < i; j++ ) {
            v.addElement( ( (MarkovNode) vNodes.elementAt(j)).name);
          }

          return v;
        }

      /**
       * For each up state, collects every arc whose destination is a down state, as a state then
       * its rate, and joins them into a sum. For model "m" with arcs up1 to dn at l1 and up2 to dn
       * at l2, the result holds "var lamEQm exrss(m) / ((prob(m, up1) * l1) + (prob(m, up2) *
       * l2))". Within one state, terms follow the Hashtable enumeration order of PeerNodes.
       */
      String codeUpMTTSF(Vector vUp, Vector vDownMTTSF ) {

        String strParam = "";

        vUp.toString();
        vDownMTTSF.toString();

        // For the vUp vector: alpha(i)*Alpha(j)*q(i,j)
        // Element i is the first, element j hast to be included in the down vector
        //
        Vector vCodeMTTSF = new Vector();

        int i = vUp.size();
        for (int j = 0; j < i; j++ ){
          String state = (String) vUp.elementAt(j);
          // NodeFromName must find every name in vUp, because its result is used at once.
          // returnUpDownCode fills vUp only with node names.
          MarkovNode nd = MarkovP.NodeFromName(state);
          Enumeration peerKeys = ( (MarkovObject)nd ).PeerNodes.keys();

          while (peerKeys.hasMoreElements() ){

            MarkovObject dest = (MarkovObject) peerKeys.nextElement();
            String nameDest =dest.name;
            int isDownNode = vDownMTTSF.indexOf(nameDest);
            if ( isDownNode != -1) {

               MarkovArc arc = (MarkovArc) ((MarkovObject)nd).PeerNodes.get(dest);
               String rate = arc.Rate;
               vCodeMTTSF.addElement(state);
               vCodeMTTSF.addElement(rate);

            }
          }
        }

        String result = "";
        String codeMTTSF = "";
        int length = vCodeMTTSF.size();

        // The index moves by two on each pass, reading one state and its rate. The first term has
        // no leading " + ".
        for (int k = 0; k < length; k++,k++ ){

          String stateUp = (String) vCodeMTTSF.elementAt(k);
          String rateArc = (String) vCodeMTTSF.elementAt(k+1);

                   String probCode = "prob(" + name + ", " + stateUp + strParam + ")";

          if (k == 0) {
            codeMTTSF= "(" + probCode + " * " + rateArc + ")";
          }
          else {
            codeMTTSF= codeMTTSF + " + (" + probCode + " * " + rateArc + ")";
          }
        }

        result = "\necho Mean time to system failure for "+ name +"\n" +
                   "var lamEQ"+ name +" exrss(" + name + strParam + ") / ("+ codeMTTSF +") \n";

        return result;

      }

       /**
        * Mirror of codeUpMTTSF: arcs leaving down states for up states give the terms of "var
        * muEQm exrss(m) / (...)".
        */
       String codeDownMTTSR(Vector vUpMTTSR, Vector vDown ) {

        String strParam = "";

        Vector vCodeMTTSR = new Vector();

        int i = vDown.size();
        for (int j = 0; j < i; j++ ){
          String state = (String) vDown.elementAt(j);
          MarkovNode nd = MarkovP.NodeFromName(state);
          Enumeration peerKeys = ( (MarkovObject)nd ).PeerNodes.keys();

          while (peerKeys.hasMoreElements() ){

            MarkovObject dest = (MarkovObject) peerKeys.nextElement();
            String nameDest =dest.name;
            int isUpNode = vUpMTTSR.indexOf(nameDest);
            if ( isUpNode != -1) {

               MarkovArc arc = (MarkovArc) ((MarkovObject)nd).PeerNodes.get(dest);
               String rate = arc.Rate;
               vCodeMTTSR.addElement(state);
               vCodeMTTSR.addElement(rate);

            }
          }
        }

        String codeMTTSR = "";
        String result = "";
        int length = vCodeMTTSR.size();

        for (int k = 0; k < length; k++,k++ ){

          String stateDown = (String) vCodeMTTSR.elementAt(k);
          String rateArc = (String) vCodeMTTSR.elementAt(k+1);

                   String probCode = "prob(" + name + ", " + stateDown + strParam + ")";

          if (k == 0) {
            codeMTTSR= "(" + probCode + " * " + rateArc + ")";
          }
          else {
            codeMTTSR= codeMTTSR + " + (" + probCode + " * " + rateArc + ")";
          }
        }

        result = "\necho Mean time to system restoration for "+ name +"\n" +
                   "var muEQ"+ name +" exrss(" + name + strParam + ") / ("+ codeMTTSR +") \n" ;

        return result;

      }

      /**
       * Appends to code, in order, the up bind, the lamEQ line, the down bind and the muEQ line,
       * so each exrss line directly follows one of the two bind blocks. It then stores
       * "lamEQ<name>" and "muEQ<name>" in the main model's modelsMTTF under this model's name,
       * replacing any earlier entry.
       */
      public String calculateMTTSF( String code, String upSelected) {

       String codeUp = "";
       String codeDown = "";
       Vector vResults = returnUpDownCode(upSelected);
       Vector vUp = ( (Vector)vResults.elementAt(0) );
       codeUp = (String)vResults.elementAt(1);

       Vector vDown = ( (Vector)vResults.elementAt(2) );
       codeDown = (String)vResults.elementAt(3);

       // Both sums use the same up and down split from returnUpDownCode, so no state is counted as
       // both up and down.
       String lamSystem = codeUpMTTSF(vUp, vDown);
       String muSystem = codeDownMTTSR(vUp, vDown);

       code += codeUp  ;
       code += lamSystem  ;
       code += codeDown  ;
       code += muSystem  ;
       code += "\n"  ;

       // Add to a vector the variables lamEqName and muEqName for the model name
       Vector paramDefined = new Vector();
       paramDefined.addElement("lamEQ"+name);
       paramDefined.addElement("muEQ"+name);

       RegalMain.currentModel.modelsMTTF.put(name, paramDefined);

       return code;

      }

      Vector returnUpDownCode( String upSelected) {

      //  Method to return the up and down states and the code for the up and down nodes, given the
      //  string list of up states.
      //  In codeUp the reward of the "up" states is one and of the "down" states zero;
      //  codeDown is the reverse.

       Vector vResults = new Vector();
       Vector vUp = new Vector();
       Vector vDown = new Vector();

       String codeUp = "\nbind\n";
       String codeDown = "\nbind\n";

       for (int i=0; i < vNodes.size(); i++ ) {
         String nodeName = ((MarkovNode)vNodes.elementAt(i)).name;

         // A node is up when its name appears in upSelected followed by a space or comma, and
         // either starts the list or comes after a space or comma. For example, "a, b " marks a
         // and b as up. A one-character list also matches by plain containment. Only vNodes are
         // split, so loop states are in neither list.
         if (containsName(upSelected, nodeName, " ") ||
             containsName(upSelected, nodeName, ",") ||
             upSelected.length()== 1 && upSelected.indexOf(nodeName)!= -1) {
           vUp.addElement(nodeName);

           codeUp += "   "+"rew_"+name+"_" +nodeName + " 1\n" ;
           codeDown += "   "+"rew_"+name+"_" +nodeName + " 0\n" ;

         } else  {
           vDown.addElement(nodeName);

           codeUp += "   "+"rew_"+name+"_" +nodeName + " 0\n" ;
           codeDown += "   "+"rew_"+name+"_" +nodeName + " 1\n" ;
         }
       }
       codeUp +="end\n";
       codeDown +="end\n";

       vResults.addElement(vUp);
       vResults.addElement(codeUp);
       vResults.addElement(vDown);
       vResults.addElement(codeDown);

       return vResults;

      }

      /**
       * Checks each occurrence of nodeName followed by the separator, and accepts one that starts
       * the list or follows a space or comma. In "ba c ", the name "a" is rejected because it
       * follows 'b', while "c" is found.
       */
      private static boolean containsName(String list, String nodeName, String after) {
        int k = list.indexOf(nodeName + after);
        while (k != -1) {
          if (k == 0 || list.charAt(k - 1) == ' ' || list.charAt(k - 1) == ',') {
            return true;
          }
          k = list.indexOf(nodeName + after, k + 1);
        }
        return false;
      }

    }
