/*
 * Turns the reliability block diagram held by an RbdPanel into model text and returns it as one
 * string. RunCheck checks that every block and its component are filled in and then calls Mapping.
 * Mapping first gathers the free parameters (validatorParam, then
 * checkThroughHierarchyParametersNotDefined) and writes a "block" header. It then places one
 * relgraph procedure per bridge ahead of that header and adds comp, kofn and structure lines, the
 * last through RecursiveStructure. Hierarchy blocks can add bind sections, which collect in
 * codeHierarchyValuesBound and go after the final "end".
 */
package regal.rbd;

import com.borland.jbcl.control.TextAreaControl;
import com.borland.jbcl.view.TextAreaView;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import regal.RegalMain;
import regal.RegalModel;
import regal.RegalSubModel;
import regal.RegalValidator;
import regal.markov.MarkovArc;
import regal.markov.MarkovModel;
import regal.markov.MarkovNode;
import regal.markov.MarkovObject;

public class RbdMapping
{
  /**
   * Source of blocks, bridges, bridge blocks and components; model below is taken from it in the
   * constructor.
   */
  RbdPanel panel;
  RbdModel model;


  /**
   * Maps each hierarchy block's name to the label passed to BlockLineCodeHierarchy, which is the
   * block name itself.
   */
  Hashtable hConnectionHierarchy  = new Hashtable();
  /**
   * Symbols used in values that neither this list nor RegalMain.currentModel.vSymbol holds yet;
   * they become the header's parameter list. validatorParam clears and refills it.
   */
  Vector    vParamNotDefined      = new Vector();
  /**
   * Text of the bind sections built for hierarchy blocks. Mapping empties it,
   * codeHierarchyValuesBound() appends to it, and Mapping adds it after the final "end".
   */
  String    codeHierarchyValuesBound = "";
  /**
   * Set by Mapping when a hierarchy block outputs "Transient Unavailability", so the header gets a
   * time parameter. Nothing here clears it, so once true it stays true for later calls on the same
   * instance.
   */
  boolean   timeBoolean = false;

  public RbdMapping(RbdPanel p) {
    panel = p;
	model = p.model;
  }

  /**
   * Stops at the first problem found, shows it at level 2 and returns. Problems are: no model
   * name, a component with Distribution -1, or one with an empty Val0. After the loop, a count of
   * blocks with no component name is checked. Any block with a null nameCompo counts there,
   * hierarchy blocks included. Only if all checks pass does it show the level 0 success message
   * and call Mapping, whose text it does not keep.
   */
  void RunCheck(){
   String ValueType;
   int BlockNotDefined=0, Type;
   int i, j;
   RbdBlock bl;
   RbdComponent compo;

   if(model.name == "") {
     RegalMain.displayMessage("No name entered for the reliability block diagrams.", 2);
     return;
   }

   i = panel.vBlock.size();
   for(j = 0; j < i; j++) {
     bl = (RbdBlock)panel.vBlock.elementAt(j);
     if(bl.nameCompo == null )
       BlockNotDefined++;
     else {

       /* Distribution and Values not evaluated !!!! */
       compo = panel.ComponentFromName(bl.nameCompo);
       Type = compo.Distribution;
       ValueType = compo.Val0;
       // One failing component ends the whole check, so the count of blocks without components is
       // never shown in that case.
       if(Type == -1){
	 RegalMain.displayMessage(new StringBuffer("The Component ").
				  append(compo.name).append("").
                                  append(" doesn't have a name for the type.").toString(), 2);
	 return;
       }
       if(ValueType == ""){
	 RegalMain.displayMessage(new StringBuffer("The Component ").
				  append(compo.name).append("").
                                  append(" doesn't have a value for the type").toString(), 2);
	 return;
       }
     }
   }

   // Reached only once every block that names a component has passed both component checks.
   if(BlockNotDefined != 0){
     RegalMain.displayMessage(new StringBuffer().append(BlockNotDefined).
			      append(" Blocks don't have a name for the component.").toString(), 2);
     return;
   }

   RegalMain.displayMessage("No error in the database of the current rbd submodel.", 0);

   Mapping();
 } // RunCheck()



 /**
  * Builds the text in this order: bridge procedures, the header, hierarchy comp lines, component
  * comp lines, kofn lines, the structure lines, "end", and then the bind sections. It returns ""
  * when the model is incomplete. That happens when RegalMain.mainBar.completeCode is false after
  * the bridges are done, or when a block has neither a component nor a hierarchy submodel; in the
  * second case the flag and the model name are also recorded.
  */
 String Mapping() {
	int ModelNumber = 1;
	codeHierarchyValuesBound = "";
	RbdComponent compo;
	TextAreaControl text = new TextAreaControl();
	text.setText("");
	RbdBlock block;
	Integer    J;
	Vector vN_K; // indices of the k-of-n blocks
	Vector vBlock  = panel.vBlock;
	String res, nameHier, lab, n,  curModel = model.name;
	int indice, i, j, Type, numHier = 0;


  // The order matters: validatorParam empties vParamNotDefined, and the hierarchy check then adds
  // to it. Running them the other way round would drop the hierarchy parameters from the header.
  validatorParam();
  checkThroughHierarchyParametersNotDefined();
  // A Transient Unavailability hierarchy block's comp line uses time, so the header declares it.
  for(i=0; i<vBlock.size(); i++){
    block = (RbdBlock)vBlock.elementAt(i);
    // Element 0 of vValueHier is the output kind that BlockLineCodeHierarchy switches on.
    if(block.nameCompo == null && block.nameHierarchySubmodel != null && "Transient Unavailability".equals(block.vValueHier.elementAt(0))) timeBoolean = true;
  }


  // With no parameters the header is "block NAME " or "block NAME(time) ". With parameters a and b
  // and timeBoolean set it is "block NAME(time, a, b)  ".
  if(vParamNotDefined.size()==0) {
    if(!timeBoolean) ((TextAreaView)text).append(new StringBuffer("block ").append(curModel).append(" \n").toString());
    else ((TextAreaView)text).append(new StringBuffer("block ").append(curModel).append("(time) \n").toString());
  }
  else{
    // Joins the parameters with ", ": for [a, b, c] this gives "a, b, c".
    String paramString = ((String)vParamNotDefined.elementAt(0));
    for(i=1, j=vParamNotDefined.size() ; i<j ; i++)
	paramString += new StringBuffer(", ").append((String)vParamNotDefined.elementAt(i)).toString();
    if(!timeBoolean) ((TextAreaView)text).append(new StringBuffer("block ").append(curModel).append("(").append(paramString).append(")  \n").toString());
    else ((TextAreaView)text).append(new StringBuffer("block ").append(curModel).append("(time, ").append(paramString).append(")  \n").toString());
  }

  // Each procedure goes in at position 0, so all of them come before the header, in the reverse of
  // vBridge order. They must be made here, before RecursiveStructure, because procedureBridge sets
  // each bridge's valueProcedure, and the structure walk then uses it in "cdf(rbridgeN)".
  int sizeBridge = panel.vBridge.size();
  if(sizeBridge != 0){
    for(i=0, j=panel.vBridge.size() ; i<j ; i++){
      String res1 = procedureBridge((RbdBridge)panel.vBridge.elementAt(i));
      text.insert(res1, 0);
    }
  }

  // procedureBridge sets this flag to false when a bridge child has neither a component nor a
  // hierarchy submodel.
  if(RegalMain.mainBar.completeCode == false ){
    return "";
  }



  // A block without a component must be a hierarchy block, which gets its comp line now. A
  // component block whose K or N is not "1" has its index kept in vN_K for a later kofn line.
  for(i=0, j=vBlock.size(), vN_K = new Vector() ; i < j; i++){
    block = (RbdBlock) panel.vBlock.elementAt(i);
    n = block.name;
    if( block.nameCompo == null ){
      if( block.nameHierarchySubmodel == null){
	RegalMain.mainBar.completeCode = false;
	RegalMain.mainBar.nameModelNotComplete = model.name;
	return "";
      }
      else{
	nameHier = block.nameHierarchySubmodel;
	lab = block.name;
	res = BlockLineCodeHierarchy(block, lab);
	((TextAreaView)text).append(new StringBuffer(res).append(" \n").toString());
        hConnectionHierarchy.put(block.name, lab);
        numHier++;
      }
    }
    else {
	// A plain 1-of-1 component block needs nothing here; its component's comp line is written in
	// the next loop.
	if(block.valK.equals("1") && block.valN.equals("1")) { ;}
	else {
	  J = new Integer(i);
	  vN_K.addElement(J);
	}
      }
  } // i loop


  // Hashtable order is not fixed, so the comp lines can come out in any order. A Distribution
  // outside 0 to 15 leaves type and value empty, giving "comp NAME  ()".
  for(Enumeration keys = panel.hComponent.keys() ; keys.hasMoreElements(); ){
	compo = (RbdComponent) panel.hComponent.get(keys.nextElement());
	Type = compo.Distribution;
	String value="", type="";
	switch (Type) {
	case 0: type = "exp";
		value = compo.Val0;
		break;
	case 1: type = "prob";
		value = compo.Val0;
		break;
	case 2: type = "weibull";
		value = new StringBuffer(compo.Val0).append(",").append(compo.Val1).toString();
		break;
	case 3: type = "Erlang";
		value = new StringBuffer(compo.Val0).append(",").append(compo.Val1).toString();
		break;
	case 4: type = "hypoexp";
		value = new StringBuffer(compo.Val0).append(",").append(compo.Val1).toString();
		break;
	// Val2 is used as a weight and its complement: Val0=a, Val1=b, Val2=p gives
	// "hyperexp(a,p,b,1-p)". This switch matches textDistribution, so a change to one has to be
	// made in the other too.
	case 5: type = "hyperexp";
		value = new StringBuffer(compo.Val0).append(",").append(compo.Val2).append(",").
                  append(compo.Val1).append(",1-").append(compo.Val2).toString();
		break;
	case 6: type = "mixture";
		value = new StringBuffer(compo.Val0).append(",").append(compo.Val1).append(",").
		  append(compo.Val2).toString();
		break;
	case 7: type = "defective";
		value = new StringBuffer(compo.Val0).append(",").append(compo.Val1).toString();
		break;
	case 8: type = "inst_unavail";
		value = new StringBuffer(compo.Val0).append(",").append(compo.Val1).toString();
		break;
	case 9: type = "ss_unavail";
		value = new StringBuffer(compo.Val0).append(",").append(compo.Val1).toString();
		break;
	case 10: type = "oneshot";
		value = compo.Val0;
		break;
	case 11: type = "activeE";
		value = compo.Val0;
		break;
	case 12: type = "activeU";
		value = new StringBuffer(compo.Val0).append(",").append(compo.Val1).toString();
		break;
	case 13: type = "standbyE";
		value = new StringBuffer(compo.Val0).append(",").append(compo.Val1).toString();
		break;
	case 14: type = "standbyU";
		value = new StringBuffer(compo.Val0).append(",").append(compo.Val1).append(",").
		  append(compo.Val2).toString();
		break;
	case 15: type = "binomial";
		value = new StringBuffer(compo.Val0).append(",").append(compo.Val1).append(",").
		  append(compo.Val2).toString();
		break;
	}
	// A component that only bridge blocks refer to is left out here; its distribution is written
	// inside the bridge procedure.
	boolean useOnlyByBridge = false;
	useOnlyByBridge = returnUseOnlyBridge(compo.vBlock);
	if(!useOnlyByBridge){
	  String str = new StringBuffer("comp ").append(compo.name).append("  ").toString();
	  str = new StringBuffer(str).append(type).append("(").append(value).append(")\n").toString();
	  ((TextAreaView)text).append(str);
	}
  } // keys loop

  // For block B1 with K=2, N=3 and component C, this writes "kofn B1  2, 3, C".
  for(i = 0, j = vN_K.size(); i < j; i++) { /* kofn line for each k-of-n block */
   Integer indiceI = (Integer)vN_K.elementAt(i);
   indice = indiceI.intValue();
   block = (RbdBlock)panel.vBlock.elementAt(indice);
   compo = panel.ComponentFromName(block.nameCompo);
   ((TextAreaView)text).append(new StringBuffer("kofn ").append(block.name).append("  ").append(block.valK).append(", ").append(block.valN).append(", ").append(compo.name).append("\n").toString());
  }

  // model.system names the root structure; the text "null" means there is none, and then no
  // structure lines are written.
  String systemConfigName = model.system;
  if(!systemConfigName.equals("null"))    RecursiveStructure(systemConfigName, text);

  ((TextAreaView)text).append("end\n\n");
  ((TextAreaView)text).append(codeHierarchyValuesBound);
  ModelNumber++;
  return text.getText();

} // Mapping()

/**
 * vBlock holds the names of the structures that use a component. Returns false as soon as one of
 * them is of type "block". A name whose lookup throws is skipped. An empty vector returns true, so
 * a component that nothing uses is also left out of the comp lines.
 */
boolean returnUseOnlyBridge(Vector vBlock){

int indice = vBlock.size();
for(int k=0;k<indice;k++){
  String nameObj = (String)vBlock.elementAt(k);
  try{
  RbdStructure struc = panel.model.StructureFromName(nameObj);
  if(struc.typeStructure == "block" || struc.typeStructure.equals("block")) return false;
  }
  catch(Exception e){;}
}
return true;
}

/**
 * Works like validatorParam, but only for the given bridge blocks, and it gathers into a new
 * vector. This keeps a bridge's own parameters apart from the model-wide list. K and N are skipped
 * when they equal "1".
 */
Vector validatorBridgeParam(Vector vB){
  Vector result = new Vector();
  RbdComponent compo;
  RbdBridgeBlock bl;
  for(int i = 0, j = vB.size(); i < j; i++) {
      bl = (RbdBridgeBlock)vB.elementAt(i);
      if(bl.nameCompo != null ){
        compo = panel.ComponentFromName(bl.nameCompo);
        validatorValue(compo.Val0,result);
        validatorValue(compo.Val1,result);
        validatorValue(compo.Val2,result);
        if(!bl.valK.equals("1")) validatorValue(bl.valK,result);
        if(!bl.valN.equals("1")) validatorValue(bl.valN,result);
      } // if bl
  } // for i
return result;
}

/**
 * Element 3 of a hierarchy block's vValueHier is the argument list handed to its submodel, as
 * BlockLineCodeHierarchy writes it. Symbols in it that are not yet defined are added to
 * vParamNotDefined.
 */
void checkThroughHierarchyParametersNotDefined(){
  RbdBlock block;
  String nameHier, val2;
  Vector vBlock = panel.vBlock;

  for(int i = 0, j = vBlock.size(); i < j; i++) {
    block = (RbdBlock)panel.vBlock.elementAt(i);
    if(block.nameCompo == null && block.nameHierarchySubmodel != null){
      nameHier = block.nameHierarchySubmodel;
      val2  = (String)block.vValueHier.elementAt(3);
      validatorValue(val2);
    }
  }
}

 /**
  * Rebuilds vParamNotDefined from Val0, Val1 and Val2 of every block's component and from K and N
  * when they are not "1". It does this for panel blocks first and then for bridge blocks.
  */
 public void validatorParam(){
  vParamNotDefined.removeAllElements();
  RbdBlock bl;
  RbdBridgeBlock bridgeBl;
  RbdComponent compo;

  for(int i = 0, j = panel.vBlock.size(); i < j; i++) {

      bl = (RbdBlock)panel.vBlock.elementAt(i);
      String nameBlock = bl.name;


      if(bl.nameCompo != null ){
        compo = panel.ComponentFromName(bl.nameCompo);
        validatorValue(compo.Val0);
        validatorValue(compo.Val1);
        validatorValue(compo.Val2);
        if(!bl.valK.equals("1")) validatorValue(bl.valK);
        if(!bl.valN.equals("1")) validatorValue(bl.valN);
      } // if bl



  } // for i

for(int i = 0, j = panel.vBridgeBlock.size(); i < j; i++) {

      bridgeBl = (RbdBridgeBlock)panel.vBridgeBlock.elementAt(i);
      String nameBlock = bridgeBl.name;


      if(bridgeBl.nameCompo != null ){
        compo = panel.ComponentFromName(bridgeBl.nameCompo);
        validatorValue(compo.Val0);
        validatorValue(compo.Val1);
        validatorValue(compo.Val2);
        if(!bridgeBl.valK.equals("1")) validatorValue(bridgeBl.valK);
        if(!bridgeBl.valN.equals("1")) validatorValue(bridgeBl.valN);
      } // if bridgeBl

  } // for i



  // This shares the vector rather than copying it, so names that
  // checkThroughHierarchyParametersNotDefined adds later also show up in model.vUndefinedSymbols.
  panel.model.vUndefinedSymbols = vParamNotDefined;

} // validatorParam()


 /**
  * Skips "null", empty text and constants. For other text it walks the symbols from
  * RegalValidator.getSymbols and adds each one that vParamNotDefined and the current model's
  * vSymbol both lack. The first symbol that is not alphanumeric ends the scan, and symbols already
  * added stay. If getSymbols gives lambda and mu, and lambda is defined globally, only mu is
  * added. Val must not be null, since equals is called on it.
  */
 public void validatorValue(String Val) {
  RegalValidator validator = new RegalValidator();
  String symb1;
  boolean resul;
  Vector vSymb;
  int indice, indice1;

  if(Val.equals("null")) return;
  if(Val.equals(null)) return;
  if(Val != ""){
    resul = validator.isConstant(Val);
    if(!resul) {


              vSymb = validator.getSymbols(Val);
              for(int i=0, j=vSymb.size(); i<j; i++){
                symb1 = (String)vSymb.elementAt(i);
                resul = validator.isAlphaNumeric(symb1);
		if(!resul){
                return;
                }
                if(!Val.equals("null") && !Val.equals(null)){
                  indice = vParamNotDefined.indexOf(symb1);
                  if (indice == -1){
                    indice1 = RegalMain.currentModel.vSymbol.indexOf(symb1);
                    if(indice1 == -1)
                    vParamNotDefined.addElement(symb1);
                  }
                }
      } // for i
    return;
    } // if resul
  } // Val != ""
} // validatorValue()


/**
 * The same scan as the one-argument form, but it gathers into the caller's vector, which
 * validatorBridgeParam uses for each bridge.
 */
public void validatorValue(String Val, Vector result) {
  RegalValidator validator = new RegalValidator();
  String symb1;
  boolean resul;
  Vector vSymb;
  int indice, indice1;

  if(Val.equals("null")) return;
  if(Val.equals(null)) return;
  if(Val != ""){
    resul = validator.isConstant(Val);
    if(!resul) {
              vSymb = validator.getSymbols(Val);
              for(int i=0, j=vSymb.size(); i<j; i++){
                symb1 = (String)vSymb.elementAt(i);
                resul = validator.isAlphaNumeric(symb1);
		if(!resul){
                return;
                }
                if(!Val.equals("null") && !Val.equals(null)){
                  indice = result.indexOf(symb1);
                  if (indice == -1){
                    indice1 = RegalMain.currentModel.vSymbol.indexOf(symb1);
                    if(indice1 == -1)
                    result.addElement(symb1);
                  }
                }
      } // for i
    return;
    } // if resul
  } // Val != ""
} // validatorValue()


/**
 * Writes a relgraph procedure for a bridge with exactly five children, using nodes w, x, y and z.
 * Child 0 is edge w x, 1 is x z, 3 is w y and 4 is y z; child 2 is edge x y, written after
 * "bidirect". It returns "" and marks the model incomplete when a child has neither a component
 * nor a hierarchy submodel.
 */
String procedureBridge(RbdBridge br){
  TextAreaControl textBridge = new TextAreaControl();
  String strBlock0 = (String)br.vChildren.elementAt(0);
  RbdBridgeBlock   bl0 = panel.BridgeBlockFromName(strBlock0);
  String strBlock1 = (String)br.vChildren.elementAt(1);
  RbdBridgeBlock   bl1 = panel.BridgeBlockFromName(strBlock1);
  String strBlock2 = (String)br.vChildren.elementAt(2);
  RbdBridgeBlock   bl2 = panel.BridgeBlockFromName(strBlock2);
  String strBlock3 = (String)br.vChildren.elementAt(3);
  RbdBridgeBlock   bl3 = panel.BridgeBlockFromName(strBlock3);
  String strBlock4 = (String)br.vChildren.elementAt(4);
  RbdBridgeBlock   bl4 = panel.BridgeBlockFromName(strBlock4);

  // Children 0, 1, 3 and 4 are checked here; child 2 is checked just before its own edge.
  if( (bl0.nameCompo == null && bl0.nameHierarchySubmodel == null ) || (bl1.nameCompo == null && bl1.nameHierarchySubmodel == null ) || (bl3.nameCompo == null && bl3.nameHierarchySubmodel == null ) || (bl4.nameCompo == null && bl4.nameHierarchySubmodel == null ) ){
    RegalMain.mainBar.completeCode = false;
    RegalMain.mainBar.nameModelNotComplete = model.name;
    return "";
  }

  RegalModel curModel  = RegalMain.currentModel;
  // The procedure number is saved on the bridge so that RecursiveStructure can call the same
  // procedure later. The shared counter goes up only at the end, after a full procedure.
  br.valueProcedure = curModel.valueBridgeProcedure;


  Vector vB = new Vector();
  vB.addElement(bl0);
  vB.addElement(bl1);
  vB.addElement(bl2);
  vB.addElement(bl3);
  vB.addElement(bl4);

  String str;
  // Parameters are the bridge's undefined symbols, then v1 to v5 for the hierarchy children in
  // index order. RecursiveStructure builds its arguments the same way, so the two lists line up by
  // position. For example, symbol lam with hierarchy children 0 and 3 gives " lam, v1, v4".
  Vector paramBridgeNotDefined = validatorBridgeParam(vB);
  // A hierarchy block's rate v1..v5 is a parameter too, given by the comp line of the bridge.
  for(int k=0;k<5;k++) if(((RbdBridgeBlock)vB.elementAt(k)).nameCompo == null) paramBridgeNotDefined.addElement("v"+(k+1));
  int S = paramBridgeNotDefined.size();
  String strParam = "";

  // Puts a space before each name and a comma after each one but the last: [a, b] becomes " a, b".
  // With no names the header reads "relgraph rbridgeN() ".
  for(int k=0;k<S;k++){
  str = (String)paramBridgeNotDefined.elementAt(k);
  if(k+1 == S) strParam = new StringBuffer(strParam).append(" ").append(str).toString();
  else strParam = new StringBuffer(strParam).append(" ").append(str).append(",").toString();
  }


  textBridge.setText(new StringBuffer().append("relgraph rbridge").
                                append(curModel.valueBridgeProcedure).
                                append("(").append(strParam).
                                append(") \n").toString()
                    );


  RbdComponent compo0,compo1,compo2, compo4;


  // définition du premier noeud

   if(bl0.nameCompo == null) {
      if( bl0.nameHierarchySubmodel == null){
	RegalMain.mainBar.completeCode = false;
	RegalMain.mainBar.nameModelNotComplete = model.name;
	return "";
      }
      else{
       ((TextAreaView)textBridge).append(new StringBuffer().append("w x exp(v1) \n").toString());
        }
  }
  else {
  compo0 = panel.ComponentFromName(bl0.nameCompo);
  ((TextAreaView)textBridge).append(new StringBuffer().append("w x ").append(textDistribution(compo0.Distribution,compo0)).append("\n").toString());
  }

   if(bl1.nameCompo == null) {
      if( bl1.nameHierarchySubmodel == null){
	RegalMain.mainBar.completeCode = false;
	RegalMain.mainBar.nameModelNotComplete = model.name;
	return "";
      }
      else{
      ((TextAreaView)textBridge).append(new StringBuffer().append("x z exp(v2) \n").toString());
        }
  }
  else {
  compo1 = panel.ComponentFromName(bl1.nameCompo);
  ((TextAreaView)textBridge).append(new StringBuffer().append("x z ").append(textDistribution(compo1.Distribution,compo1)).append("\n").toString());
  }

   if(bl3.nameCompo == null) {
      if( bl3.nameHierarchySubmodel == null){
	RegalMain.mainBar.completeCode = false;
	RegalMain.mainBar.nameModelNotComplete = model.name;
	return "";
      }
      else{
      ((TextAreaView)textBridge).append(new StringBuffer().append("w y exp(v4) \n").toString());
        }
  }
  else {
  compo4 = panel.ComponentFromName(bl3.nameCompo);
  ((TextAreaView)textBridge).append(new StringBuffer().append("w y ").append(textDistribution(compo4.Distribution,compo4)).append("\n").toString());
  }


   if(bl4.nameCompo == null) {
      if( bl4.nameHierarchySubmodel == null){
	RegalMain.mainBar.completeCode = false;
	RegalMain.mainBar.nameModelNotComplete = model.name;
	return "";
      }
      else{
      ((TextAreaView)textBridge).append(new StringBuffer().append("y z exp(v5) \n").toString());
        }
  }
  else {
  compo4 = panel.ComponentFromName(bl4.nameCompo);
  ((TextAreaView)textBridge).append(new StringBuffer().append("y z ").append(textDistribution(compo4.Distribution,compo4)).append("\n").toString());
  }


  ((TextAreaView)textBridge).append(new StringBuffer().append("bidirect \n").toString());


   // The x y edge is written last, after the "bidirect" line.
   if(bl2.nameCompo == null) {
      if( bl2.nameHierarchySubmodel == null){
	RegalMain.mainBar.completeCode = false;
	RegalMain.mainBar.nameModelNotComplete = model.name;
	return "";
      }
      else{
      ((TextAreaView)textBridge).append(new StringBuffer().append("x y exp(v3) \n").toString());
        }
  }
  else {
  compo2 = panel.ComponentFromName(bl2.nameCompo);
  ((TextAreaView)textBridge).append(new StringBuffer().append("x y ").append(textDistribution(compo2.Distribution,compo2)).append("\n").toString());
  }
  ((TextAreaView)textBridge).append(new StringBuffer().append("end \n\n").toString());
  // Each finished procedure takes the next number, so two bridges never share an rbridge name.
  curModel.valueBridgeProcedure++;
  return textBridge.getText();
} // procedureBridge()


/**
 * Gives the distribution text for a component, such as "weibull(a,b)". Its codes match the switch
 * in Mapping; any other code gives "", which leaves an edge line with no distribution.
 */
String textDistribution(int Dist, RbdComponent compo){
  switch (Dist) {
          case 0 :
            return new StringBuffer().append("exp(").
                                      append(compo.Val0).
                                      append(")").
                                      toString(); // exponential

          case 1:
            return new StringBuffer().append("prob(").
                                      append(compo.Val0).
                                      append(")").
                                      toString(); // probability

          case 2 :
            return new StringBuffer().append("weibull(").
                                      append(compo.Val0).
                                      append(",").
                                      append(compo.Val1).
                                      append(")").
                                      toString();

          case 3 :
            return new StringBuffer().append("Erlang(").
                                      append(compo.Val0).
                                      append(",").
                                      append(compo.Val1).
                                      append(")").
                                      toString();


          case 4 :
            return new StringBuffer().append("hypoexp(").
                                      append(compo.Val0).
                                      append(",").
                                      append(compo.Val1).
                                      append(")").
                                      toString();


          case 5 :
            return new StringBuffer().append("hyperexp(").
                                      append(compo.Val0).
                                      append(",").
                                      append(compo.Val2).
                                      append(",").
                                      append(compo.Val1).
                                      append(",1-").
                                      append(compo.Val2).
                                      append(")").
                                      toString();


          case 6 :
            return new StringBuffer().append("mixture(").
                                      append(compo.Val0).
                                      append(",").
                                      append(compo.Val1).
                                      append(",").
                                      append(compo.Val2).
                                      append(")").
                                      toString();


          case 7 :
            return new StringBuffer().append("defective(").
                                      append(compo.Val0).
                                      append(",").
                                      append(compo.Val1).
                                      append(")").
                                      toString();


          case 8 :
            return new StringBuffer().append("inst_unavail(").
                                      append(compo.Val0).
                                      append(",").
                                      append(compo.Val1).
                                      append(")").
                                      toString();


          case 9 :
            return new StringBuffer().append("ss_unavail(").
                                      append(compo.Val0).
                                      append(",").
                                      append(compo.Val1).
                                      append(")").
                                      toString();

          case 10 :
            return new StringBuffer().append("oneshot(").
                                      append(compo.Val0).
                                      append(")").
                                      toString();

          case 11 :
            return new StringBuffer().append("activeE(").
                                      append(compo.Val0).
                                      append(")").
                                      toString();

          case 12 :
            return new StringBuffer().append("activeU(").
                                      append(compo.Val0).
                                      append(",").
                                      append(compo.Val1).
                                      append(")").
                                      toString();

          case 13 :
            return new StringBuffer().append("standbyE(").
                                      append(compo.Val0).
                                      append(",").
                                      append(compo.Val1).
                                      append(")").
                                      toString();

          case 14 :
            return new StringBuffer().append("standbyU(").
                                      append(compo.Val0).
                                      append(",").
                                      append(compo.Val1).
                                      append(",").
                                      append(compo.Val2).
                                      append(")").
                                      toString();

          case 15 :
            return new StringBuffer().append("binomial(").
                                      append(compo.Val0).
                                      append(",").
                                      append(compo.Val1).
                                      append(",").
                                      append(compo.Val2).
                                      append(")").
                                      toString();

          default                :
            return "";
  }
} // textDistribution

/**
 * Writes one line for the named structure, and first, by recursion, one line for each non-block
 * child, so a name is always defined before a parent line uses it. A block-type structure writes
 * nothing. A bridge becomes a comp line that calls its procedure.
 */
void RecursiveStructure(String system, TextAreaControl text) {
  String chaine = "", obj, str, Val1, Val2, Val3, Val4, Val5;
  RbdStructure mainStruct, struct = null; // root structure
  RbdBlock  block_tmp;
  RbdBridge br;
  RbdComponent compo1, compo2, compo3, compo4, compo5;

  mainStruct = model.StructureFromName(system);
  if(mainStruct.typeStructure == "block") return;
  if(mainStruct.typeStructure == "bridge") {
      br = (RbdBridge)mainStruct;
      String strBlock0 = (String)br.vChildren.elementAt(0);
      RbdBridgeBlock   bl0 = panel.BridgeBlockFromName(strBlock0);
      String strBlock1 = (String)br.vChildren.elementAt(1);
      RbdBridgeBlock   bl1 = panel.BridgeBlockFromName(strBlock1);
      String strBlock2 = (String)br.vChildren.elementAt(2);
      RbdBridgeBlock   bl2 = panel.BridgeBlockFromName(strBlock2);
      String strBlock3 = (String)br.vChildren.elementAt(3);
      RbdBridgeBlock   bl3 = panel.BridgeBlockFromName(strBlock3);
      String strBlock4 = (String)br.vChildren.elementAt(4);
      RbdBridgeBlock   bl4 = panel.BridgeBlockFromName(strBlock4);

      // Unlike procedureBridge, this checks child 2 here too. An incomplete bridge gets the line
      // "bridge NAME incomplete" and no comp line.
      if( (bl0.nameCompo == null && bl0.nameHierarchySubmodel == null ) || (bl1.nameCompo == null && bl1.nameHierarchySubmodel == null ) || (bl2.nameCompo == null && bl2.nameHierarchySubmodel == null ) || (bl3.nameCompo == null && bl3.nameHierarchySubmodel == null ) || (bl4.nameCompo == null && bl4.nameHierarchySubmodel == null ) ){
	chaine  = new StringBuffer().append("bridge ").append(br.name).append(" incomplete \n").toString();
        ((TextAreaView)text).append(new StringBuffer(chaine).append("\n").toString());
	return;
     }
     else{

      Val1 = "";
      Val2 = "";
      Val3 = "";
      Val4 = "";
      Val5 = "";

  // Val1 to Val5 are filled for every child, but only those of hierarchy children are used in the
  // arguments below.
  if(bl0.nameCompo == null) {
      Val1 = new StringBuffer().
	            append("(1/mean(").
	            append(bl0.nameHierarchySubmodel).
	            append("))").
                    toString();
  }
  else {
  compo1 = panel.ComponentFromName(bl0.nameCompo);
  Val1 = compo1.Val0;
  }

  if(bl1.nameCompo == null) {
      Val2 = new StringBuffer().
	            append("(1/mean(").
	            append(bl1.nameHierarchySubmodel).
	            append("))").
                    toString();
  }
  else {
  compo2 = panel.ComponentFromName(bl1.nameCompo);
  Val2 = compo2.Val0;
  }

  if(bl2.nameCompo == null) {
      Val3 = new StringBuffer().
	            append("(1/mean(").
	            append(bl2.nameHierarchySubmodel).
	            append("))").
                    toString();
  }
  else {
  compo3 = panel.ComponentFromName(bl2.nameCompo);
  Val3 = compo3.Val0;
  }

  if(bl3.nameCompo == null) {
      Val4 = new StringBuffer().
	            append("(1/mean(").
	            append(bl3.nameHierarchySubmodel).
	            append("))").
                    toString();
  }
  else {
  compo4 = panel.ComponentFromName(bl3.nameCompo);
  Val4 = compo4.Val0;
  }

  if(bl4.nameCompo == null) {
      Val5 = new StringBuffer().
	            append("(1/mean(").
	            append(bl4.nameHierarchySubmodel).
	            append("))").
                    toString();
  }
  else {
  compo5 = panel.ComponentFromName(bl4.nameCompo);
  Val5 = compo5.Val0;
  }


  Vector vB = new Vector();
  vB.addElement(bl0);
  vB.addElement(bl1);
  vB.addElement(bl2);
  vB.addElement(bl3);
  vB.addElement(bl4);

  // Builds the argument list in the same order as procedureBridge's parameters: undefined symbols
  // first, then the hierarchy children's "(1/mean(...))" values.
  Vector paramBridgeNotDefined = validatorBridgeParam(vB);
  // The values of the hierarchy blocks go to the procedure's v1..v5.
  String[] vals = {Val1, Val2, Val3, Val4, Val5};
  for(int k=0;k<5;k++) if(((RbdBridgeBlock)vB.elementAt(k)).nameCompo == null) paramBridgeNotDefined.addElement(vals[k]);

  int S = paramBridgeNotDefined.size();
  String strParam = "";

  for(int k=0;k<S;k++){
  str = (String)paramBridgeNotDefined.elementAt(k);
  if(k+1 == S) strParam = new StringBuffer(strParam).append(" ").append(str).toString();
  else strParam = new StringBuffer(strParam).append(" ").append(str).append(",").toString();
  }


  // For bridge BR with procedure 2 and hierarchy child 1 on submodel S, plus symbol lam, this
  // writes "comp BR cdf(rbridge2 ; lam, (1/mean(S)))".
  if(strParam.equals("")) chaine  = new StringBuffer().append("comp ").append(mainStruct.name).append(" cdf(rbridge").append(br.valueProcedure).append(")").toString();
  else chaine  = new StringBuffer().append("comp ").append(mainStruct.name).append(" cdf(rbridge").append(br.valueProcedure).append(" ;").append(strParam).append(")").toString();
  ((TextAreaView)text).append(new StringBuffer(chaine).append("\n").toString());
  return;
     } // else

  } // if bridge

  // A parallel whose N is "1" is written like any other type. Otherwise it becomes a k-of-n line
  // whose children follow the trailing comma. For P with K=2, N=3 and children A, B, C the line is
  // "kofn  P 2, 3,  A  B  C".
  if(mainStruct.typeStructure == "parallel" ) {
    if ( ((RbdParallel)mainStruct).valN.equals("1")) chaine = new StringBuffer().append(chaine).append(mainStruct.typeStructure).append("  ").append(mainStruct.name).toString();
    else{
    chaine = new StringBuffer().append(chaine).
                                append("kofn  ").
                                append(mainStruct.name).
                                append(" ").
                                append(((RbdParallel)mainStruct).valK).
                                append(", ").
                                append(((RbdParallel)mainStruct).valN).
                                append(",").toString();
    }
  }
  else chaine = new StringBuffer().append(chaine).append(mainStruct.typeStructure).append("  ").append(mainStruct.name).toString();
  // A child that is a structure is named on this line and written out first by the recursive call.
  // That is why this parent's line is added only after the loop.
  for(int i=0, j=mainStruct.vStructure.size(); i<j; i++) {
        obj = (String)mainStruct.vStructure.elementAt(i);
        struct = model.StructureFromName(obj);
        if(struct.typeStructure != "block"){
          chaine = new StringBuffer().append(chaine).append("  ").append(obj).toString();
          RecursiveStructure(obj, text);
        }
        else {
          block_tmp = panel.BlockFromName(obj);
          if(block_tmp.nameHierarchySubmodel == null){
          // normal block
          String codeBlock = "";
          // A block with K or N other than "1" is named by its own name, which matches its kofn
          // line. Otherwise it is named by its component, which matches the comp line.
          if (!block_tmp.valK.equals("1") || !block_tmp.valN.equals("1"))   codeBlock = block_tmp.name;
	  else codeBlock = block_tmp.nameCompo;
          chaine = new StringBuffer().append(chaine).append("  ").append(codeBlock).toString();
          } // block_tmp... == null
          else {
            //hierarchy block
	    // The block name matches the comp label from BlockLineCodeHierarchy, or its kofn line when
	    // K or N is not "1".
	    chaine = new StringBuffer().append(chaine).append(" ").append(obj).toString();
          }
        }
  } // for
  ((TextAreaView)text).append(new StringBuffer(chaine).append("\n").toString());
} // RecursiveStructure()


 /**
  * Stops with a level 2 message when the model has no name; otherwise it only shows "Processing
  * ...".
  */
 void BlockInput() {

  if(model.name == "") {
    RegalMain.displayMessage("No name given for model", 2);
    return;
  }
  RegalMain.displayAction("Processing ...", 0);
}



/**
 * Writes the comp line for a hierarchy block from vValueHier. Element 0 is the output kind, 1 is
 * val0 (up states or a Markov argument), and 3 is val2 (the submodel's arguments). When K or N is
 * not "1", the label gets the suffix "_c" and a kofn line that refers to it is added. An output
 * kind not handled below gives no comp line.
 */
String BlockLineCodeHierarchy(RbdBlock bl, String lab) {
  String code = "";
  String val1, val2, val0, smCalled, output;

   if(bl.valK.equals("1") && bl.valN.equals("1")) { ;}
   else lab = new StringBuffer(lab).append("_c").toString();

   output = (String)bl.vValueHier.elementAt(0);
   val0   = (String)bl.vValueHier.elementAt(1);
   val1   = (String)bl.vValueHier.elementAt(2);
   val2   = (String)bl.vValueHier.elementAt(3);



   smCalled = bl.nameHierarchySubmodel;
   RegalSubModel sm = RegalMain.currentModel.SubmodelFromName(smCalled);
   String typeSm = sm.type;



   // For a non-Markov submodel S and empty val2 this gives "comp L cdf(S)". For a Markov submodel
   // with val0 "u" and val2 "a" it gives "comp L cdf(S,u;a)".
   if(output.equals("cdf") || output.equals("Reliability")) {
     if(sm.type != "Markov Model") {
       if (val2.equals("")) { code = new StringBuffer().append("comp ").append(lab).append(" cdf(").append(smCalled).append(")").toString();
       }
       else { code = new StringBuffer().append("comp ").append(lab).append(" cdf(").
	 append(smCalled).append(";").append(val2).append(")").toString(); }
     } // sm type
     else { //sm is a markov model

       if(!val0.equals("")) {
	 if (val2.equals("")) { code = new StringBuffer().append("comp ").append(lab).append(" cdf(").
	   append(smCalled).append(",").append(val0).append(")").toString();}
	 else {code = new StringBuffer().append("comp ").append(lab).append(" cdf(").
	   append(smCalled).append(",").append(val0).append(";").append(val2).append(")").toString();}
       } // if val0 != ""

       else {
	 if (val2.equals("")) {
	   code = new StringBuffer().append("comp ").append(lab).append(" cdf(").
	     append(smCalled).append(")").toString();}
	 else {
	   code = new StringBuffer().append("comp ").append(lab).append(" cdf(").append(smCalled).
	     append(";").append(val2).append(")").toString();}
       } // else val0 == ""
     } // else markov model
   } // if cdf


   // The steady-state unavailability is built from the ratio sysprob/(1-sysprob) of the submodel,
   // passing val2 to both calls when it is set.
   if(output.equals("Availability")) {

      if (val2.equals("")) { code = new StringBuffer().append("comp ").append(lab).append(" ss_unavail( sysprob(").append(smCalled).append(") / (1-sysprob(").append(smCalled).append(")) , 1)").toString();
      }
      else {
	code = new StringBuffer().append("comp ").append(lab).append(" ss_unavail( sysprob(").append(smCalled).append(";").append(val2).append(") / (1-sysprob(").append(smCalled).append(";").append(val2).append(")) , 1)").toString(); }
    }

   // Besides the comp line, this adds a bind section that rewards each up state named in val0.
   if(output.equals("Operational Availability")) {
      if (val2.equals("")) { code = new StringBuffer().append("comp ").append(lab).append(" ss_unavail( (1-exrss(").append(smCalled).append(")) / exrss(").append(smCalled).append(") , 1)").toString();
      }
      else {
	code = new StringBuffer().append("comp ").append(lab).append(" ss_unavail( (1-exrss(").append(smCalled).append(";").append(val2).append(")) / exrss(").append(smCalled).append(";").append(val2).append(") , 1)").toString(); }
       codeHierarchyValuesBound(smCalled, val0);
    }

   // The comp line uses time, which is why Mapping adds time to the header for this output kind.
   // Like Operational Availability, it also adds a bind section for val0's states.
   if(output.equals("Transient Unavailability")) {
      if (val2.equals("")) { code = new StringBuffer().append("comp ").append(lab).append(" prob(1-exrt(time; ").append(smCalled).append("))").toString();
      }
      else {
	  code = new StringBuffer().append("comp ").append(lab).append(" prob(1-exrt(time; ").append(smCalled).append(";").append(val2).append("))").toString(); }
      codeHierarchyValuesBound(smCalled, val0);
    }

    // For L "H" on submodel M with K=2 and N=3, the result is "comp H_c prob(1-exrt(time; M))"
    // followed by "kofn H  2, 3, H_c".
    if(!bl.valK.equals("1") || !bl.valN.equals("1")){
      code = new StringBuffer(code).append("\nkofn ").append(bl.name).append("  ").append(bl.valK).append(", ").append(bl.valN).append(", ").append(lab).toString();
   }


 return code;
}// BlockLineCodeHierarchy()


/**
 * Splits val2 at commas and returns one piece: "a,b,c" with index 1 gives "b". An index outside
 * the pieces makes elementAt throw.
 */
String returnValueParam(int indice, String val2){

Vector v = stringToVector(val2);
return (String)v.elementAt(indice);

}


/**
 * Keeps cutting off the text before the first comma; begin stays 0 because the string itself gets
 * shorter. "a,,b" gives "a", "" and "b", and "a, b" keeps the space in " b". A final piece is
 * added only if it is not empty, so "a," gives just "a", and "" gives an empty vector.
 */
public Vector stringToVector(String str)
{
    int begin = 0, indComma;
    int ind=0;
    Vector result = new Vector();
    while(str.indexOf(",", ind) !=-1){
    indComma = str.indexOf(",",ind);
    String newElem = str.substring(begin,indComma);
    result.addElement(newElem);
    if(indComma+1 < str.length()) str = str.substring(indComma+1,str.length());
    else str = ""; // trailing comma: nothing left to split
    }
    int size = str.length();
    if(begin < size){
      String newElem = str.substring(begin, size);
      result.addElement(newElem);
    }
 return result;
}

/**
 * Returns where nameParam stands among the submodel's undefined symbols, or -1 if it is not there.
 */
int fillUpParam(String smCalled, String nameParam) // sm est le nom du sous modèle, la fct retourne l'indice de nameParam
{
RegalSubModel submodel = RegalMain.currentModel.SubmodelFromName(smCalled);

int n = submodel.vUndefinedSymbols.size();
return submodel.vUndefinedSymbols.indexOf(nameParam);
}


/**
 * Splits val0 at whitespace, so "s1 s2" gives [s1, s2]. val0 must hold at least one token, or the
 * first nextToken throws.
 */
Vector upStatesVector(String val0){

   String nodeName = "";

   Vector vUpNodes = new Vector();
   StringTokenizer st = new StringTokenizer(val0);
   nodeName = st.nextToken();
   vUpNodes.add(nodeName);
   while(nodeName != null && !nodeName.equals("") && st.hasMoreTokens()) {
     nodeName = st.nextToken();
     vUpNodes.add(nodeName);
   }
return vUpNodes;
}


/**
 * Returns the node names in the same order as the nodes.
 */
Vector vectorNodesToNames(Vector vNodes){
int i = vNodes.size();
Vector v = new Vector();

for(int j=0;j<i;j++)
  v.addElement(((MarkovNode)vNodes.elementAt(j)).name);

return v;
}



/**
 * Finds the down states: every state of the Markov submodel that is not in vUp. For each up state,
 * it looks at each node in its PeerNodes table that is down and adds the state and that arc's
 * rate. The result is a flat list of state and rate pairs. With up [1] and arcs 1 to 2 at rate a
 * and 1 to 3 at rate b, it holds 1, a, 1, b in table order.
 */
Vector codeUpMTTSF(Vector vUp, String smCalled){

MarkovArc  arc;
MarkovNode dest, nd;
Enumeration peerKeys;
String nameDest, rate;
Vector vCodeMTTSF = new Vector();

vCodeMTTSF.removeAllElements();
RegalSubModel submodel = RegalMain.currentModel.SubmodelFromName(smCalled);
Vector vAllStates = vectorNodesToNames(((MarkovModel)submodel).vNodes);
int i = vAllStates.size();
Vector vDownMTTSF = new Vector();

for(int j=0;j<i;j++){
  String state = (String)vAllStates.elementAt(j);
  int indiceElem = vUp.indexOf(state);
  if(indiceElem == -1) vDownMTTSF.addElement(state);
}

 boolean newCode = true;
 int isDownNode;
 i = vUp.size();
 for(int j=0;j<i;j++){
 String state = (String)vUp.elementAt(j);
                          nd = ((MarkovModel)submodel).MarkovP.NodeFromName(state);
                          for(peerKeys = ((MarkovObject)nd).PeerNodes.keys(); peerKeys.hasMoreElements(); ){
                            dest = (MarkovNode)peerKeys.nextElement();
			    nameDest = ((MarkovObject)dest).name;
                            isDownNode = vDownMTTSF.indexOf(nameDest);



                            if(isDownNode != -1){ // if peerdest is down !
                              arc = (MarkovArc)((MarkovObject)nd).PeerNodes.get(dest);
                              rate = arc.Rate;

                              vCodeMTTSF.addElement(state);
                              vCodeMTTSF.addElement(rate);





                            } // if peer dest is down
                          } // for peerNodes hasMoreElements
        newCode = false;
 } // for j

return vCodeMTTSF;
} // codeUpMTTSF


/**
 * Adds to the shared text "\nbind\n", then one "   rew_SM_STATE 1" line for each whitespace token
 * in val0, then "end\n". For submodel M and val0 "up1 up2" it adds the lines rew_M_up1 and
 * rew_M_up2. val0 must hold at least one token, or the first nextToken throws.
 */
void codeHierarchyValuesBound(String smCalled, String val0){


codeHierarchyValuesBound = new StringBuffer(codeHierarchyValuesBound).append("\nbind\n").toString();

String nodeName;
nodeName = "";

StringTokenizer st = new StringTokenizer(val0);
nodeName = st.nextToken();

while(nodeName != null && !nodeName.equals("")) {

                       codeHierarchyValuesBound = new StringBuffer(codeHierarchyValuesBound).append(new StringBuffer("   rew_").
						 append(smCalled).
						 append("_").
						 append(nodeName).
						 append(" 1\n").
						 toString()
								     ).toString();

        // Stops after the last token, so the loop never calls nextToken on an empty tokenizer.
        if(!st.hasMoreTokens()) break;
        else nodeName = st.nextToken();
} // while


codeHierarchyValuesBound = new StringBuffer(codeHierarchyValuesBound).append("end\n").toString();


} // codeHierarchyValuesBound()





} // class
