/*
 * Turns the fault tree held by an FtModel into the model text returned by Mapping. The text has an
 * ftree header that lists undefined symbols as parameters, one line per hierarchy label and per
 * component that has events, then the gate lines, "end" and any bind blocks. Mapping first resets
 * the shared output fields and collects parameters through validatorParam and validatorValue. It
 * then writes the hierarchy lines with lineCodeHierarchy and walks the gates from the top event
 * with RecursiveGate. RecursiveGate reads the event-to-label map that the hierarchy step fills, so
 * that step must run first. FtRunCheck, with checkCompo, checks the tree separately and reports
 * the first problem it finds through RegalMain.displayMessage.
 */
package regal.fault;

import com.borland.jbcl.control.TextAreaControl;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import regal.RegalMain;
import regal.RegalSubModel;
import regal.RegalValidator;

/**
 * Keeps output state between calls in its fields; Mapping clears them at its start, so each call
 * begins from an empty output.
 */
public class FtMapping {

    FtModel model;
    /**
     * Gate lines built by RecursiveGate; each new line is prepended, so gates visited later appear
     * earlier in the text.
     */
    String gateString = new String("");
	/**
	 * Maps an event name to the hierarchy label written for it; several events may share one
	 * label, which is written only once.
	 */
	Hashtable hConnectionHierarchy = new Hashtable<>();
	/**
	 * Symbols found in parameter values that are not yet collected and not in the current model's
	 * symbol list; validatorParam hands this same Vector to the model.
	 */
	Vector vParamNotDefined = new Vector<>();
    /**
     * Bind blocks collected for Operational Availability and Transient Unavailability hierarchy
     * lines; Mapping writes them after "end".
     */
    String codeHierarchyValuesBound = "";
    
    public FtMapping(FtModel m){
        model = m;
        
    }
    
    /**
     * Rebuilds the undefined-symbol list from scratch. Only events with a component contribute,
     * through their component's three values, and k-of-n gates contribute their k, plus n for the
     * identical variant.
     */
    public void validatorParam(){
        vParamNotDefined.removeAllElements();
        
        int i = model.panel.vEvent.size();
        for(int j=0; j<i;j++){
            FtEvent event = (FtEvent)model.panel.vEvent.elementAt(j);
            if(event.compoLabel!=null){
                FtComponent compo = model.ComponentFromName(event.compoLabel);
                validatorValue(compo.Val0);
                validatorValue(compo.Val1);
                validatorValue(compo.Val2);
            }
        }
        i = model.panel.vGate.size();
        for(int j=0; j<i;j++){
            FtGate gt = (FtGate)model.panel.vGate.elementAt(j);
            if(gt.typeObject == "KofN" || gt.typeObject == "NKofN" ){
                validatorValue(gt.valK);
            }
            if(gt.typeObject == "KofN_I"){
                validatorValue(gt.valK);
                validatorValue(((FtGateKofNIdentical)gt).valN);
            }
        }
		// The model receives a reference to the same Vector, so the next call's removeAllElements
		// also empties model.vUndefinedSymbols.
		model.vUndefinedSymbols = vParamNotDefined;
    }
    
    /**
     * Adds each symbol of a non-constant expression to vParamNotDefined at most once, unless the
     * current model already defines it. Example: if getSymbols returns [a, b] and the model's
     * vSymbol holds a, only b is added. A value equal to the text "null" is ignored.
     */
    public void validatorValue(String Val){
		RegalValidator validator = new RegalValidator();
        boolean resul;
		if((Val.equals("null")))
			return;	
		if((Val.equals(null)))
			return;
		if(Val!="") { 
			resul = validator.isConstant(Val);
			if(!resul){
				Vector vSymb = validator.getSymbols(Val);
				int i = vSymb.size();
				for(int j=0; j < i; j++){
					String symbol = (String)(vSymb.elementAt(j));
					resul = validator.isAlphaNumeric(symbol);
					if(!resul){
						// The first symbol that is not alphanumeric ends the scan, so later
						// symbols in the same value are not collected even if valid.
						return;	
					}
					else {
						if(Val.equals("null") || Val.equals(null)){}
						else{
							// symbols not yet collected and not defined in the current model become parameters
							int indice = vParamNotDefined.indexOf(symbol);
							if (indice==-1){ 
								// Symbols listed in RegalMain.currentModel.vSymbol are defined
								// elsewhere and so never become parameters.
								int symbolIndex = RegalMain.currentModel.vSymbol.indexOf(symbol);
								if(symbolIndex==-1){
									vParamNotDefined.addElement(symbol); 
								}
							}
						}
					}
				}
			}
		}
	}
    
    /**
     * Runs its checks in order and stops at the first message: a missing tree name, then too few
     * events or no gates, then each event's component through checkCompo. The success message
     * appears only when all of them pass.
     */
    void FtRunCheck()
	{
		if(model.name=="")
		{
			RegalMain.displayMessage("No name entered for the fault tree.",2);
			return;
		}

		int numbEvent= model.panel.vEvent.size();
		int numbGate= model.panel.vGate.size();
		// For example, one event with three gates, or five events with no gates, both end in
		// "Nothing created."
		if(numbEvent >= 2 && numbGate!=0)
		{
			if(checkCompo(model.panel.vEvent)!=0)
				return;
			RegalMain.displayMessage("No error in the database of the current fault tree.",0);
			return;
		}
		else {
			RegalMain.displayMessage("Nothing created.",2);
			return;
		}
	}
 
    /**
     * Returns 1 after reporting the first event that has no component, or whose component has
     * distribution -1 or an empty first value. Returns 0 when every event passes, including for an
     * empty vector. Events are checked in vector order, so only the first problem is shown.
     */
    public int checkCompo(Vector v){
		int Type;
		String NameCompo;
		String Value;
		int i = v.size();
		for(int j=0; j < i; j++){
			FtEvent event =(FtEvent) v.elementAt(j);
			NameCompo = event.compoLabel;
			if (NameCompo==null)
			{
				RegalMain.displayMessage(String.valueOf(new StringBuffer("The event ").append(event.name).append(" doesn't have a component.")),2);
				return 1;
			}
			// ComponentFromName must find the component, since its result is dereferenced without
			// a check.
			FtComponent compo = model.ComponentFromName(NameCompo);
			Type = compo.Distribution;
			Value = compo.Val0;
			if (Type==-1)
			{
				RegalMain.displayMessage(String.valueOf(new StringBuffer("The Component ").append(NameCompo).append(" doesn't have a name for the attribute.")),2);
				return 1;
			}
			if (Value=="")
			{
				RegalMain.displayMessage(String.valueOf(new StringBuffer("The Component ").append(NameCompo).append(" doesn't have a value for the value.")),2);
				return 1;
			}
		}
		return 0;
	}
	
	/**
	 * Builds the code line for one hierarchy event: the type taken from hNameCompoHier, the label
	 * lab, then a function of the called submodel chosen by the output kind in element 0 of
	 * vValueHier. Element 1 is the value list, and element 3, if present, is an extra argument
	 * added after ";". Example: type T, label H, submodel S, output "cdf", first branch, no
	 * element 3 gives "T H cdf(S)".
	 */
	String lineCodeHierarchy(FtEvent event, String lab)
	{
		String code="";
		// vValueHier must hold at least two elements; the third and fourth are optional and
		// default to "".
		String output = (String)event.vValueHier.elementAt(0);
		String val0 = (String)event.vValueHier.elementAt(1);
		String val1,val2;
		if(event.vValueHier.size()>2)val1 = (String)event.vValueHier.elementAt(2);
		else val1="";
		if(event.vValueHier.size()>3)val2 = (String)event.vValueHier.elementAt(3);
		else val2="";
		String smCalled=event.nameHierarchySubmodel;
		// The submodel named by the event must exist in the current model, since sm.type is read
		// without a null check.
		RegalSubModel sm =RegalMain.currentModel.SubmodelFromName(smCalled);
		String typeSm =sm.type;
		Vector v=(Vector)model.hNameCompoHier.get(event.nameCompoHier);
		String typeHier=(String)v.elementAt(0);
		if(output.equals("cdf")||output.equals("Reliability"))
		{
			if(sm.type!="Markov Model"){
				if(val2.equals("")){
					code = String.valueOf(new StringBuffer(String.valueOf(typeHier)).append(" ").append(lab).append(" cdf(").append(smCalled).append(")"));
				}
				else{
					code = String.valueOf(new StringBuffer(String.valueOf(typeHier)).append(" ").append(lab).append(" cdf(").append(smCalled).append(";").append(val2).append(")"));
				}
			}
			else if(val0 !="")
			{
				if(val2.equals("")){
					code = String.valueOf(new StringBuffer(String.valueOf(typeHier)).append(" ").append(lab).append(" prob(tvalue(100;").append(smCalled).append(",").append(val0).append("))"));
				}
				else{
					code = String.valueOf(new StringBuffer(String.valueOf(typeHier)).append(" ").append(lab).append(" prob(tvalue(100;").append(smCalled).append(",").append(val0).append(";").append(val2).append("))"));
				}
			}	 
			else {
				if(val2.equals("")){
					code = String.valueOf(new StringBuffer(String.valueOf(typeHier)).append(" ").append(lab).append(" cdf(").append(smCalled).append(")"));
				}
				else{
					code = String.valueOf(new StringBuffer(String.valueOf(typeHier)).append(" ").append(lab).append(" cdf(").append(smCalled).append(";").append(val2).append(")"));
				}
			}
		}
		// Availability maps the submodel's probability p to ss_unavail(p/(1-p), 1); with element 3
		// equal to x, each call becomes sysprob(S;x).
		if(output.equals("Availability"))if(val2.equals(""))code= String.valueOf(new StringBuffer(String.valueOf(typeHier)).append(" ").append(lab).append(" ss_unavail( sysprob(").append(smCalled).append(") / (1-sysprob(").append(smCalled).append(")) , 1)"));
										  else code= String.valueOf(new StringBuffer(String.valueOf(typeHier)).append(" ").append(lab).append(" ss_unavail( sysprob(").append(smCalled).append(";").append(val2).append(") / (1-sysprob(").append(smCalled).append(";").append(val2).append(")) , 1)"));
		if(output.equals("Operational Availability"))
		{
			if(val2.equals(""))code =  String.valueOf(new StringBuffer(String.valueOf(typeHier)).append(" ").append(lab).append(" ss_unavail( (1-exrss(").append(smCalled).append(")) / exrss(").append(smCalled).append(") , 1)"));
			else code =  String.valueOf(new StringBuffer(String.valueOf(typeHier)).append(" ").append(lab).append(" ss_unavail( (1-exrss(").append(smCalled).append(";").append(val2).append(")) / exrss(").append(smCalled).append(";").append(val2).append(") , 1)"));
			// These two output kinds also add a bind block that turns the value list's entries
			// into rewards of the submodel.
			codeHierarchyValuesBound(smCalled,val0);
		}
		if(output.equals("Transient Unavailability"))
		{
			if(val2.equals(""))code = String.valueOf(new StringBuffer(String.valueOf(typeHier)).append(" ").append(lab).append(" prob(1-exrt(time; ").append(smCalled).append("))"));
			else code = String.valueOf(new StringBuffer(String.valueOf(typeHier)).append(" ").append(lab).append(" prob(1-exrt(time; ").append(smCalled).append(";").append(val2).append("))"));
			codeHierarchyValuesBound(smCalled,val0);
		}
		// An output kind matching none of the cases yields "", which Mapping still appends as a
		// line.
		return code;
	}

	/**
	 * Returns the full model text. It returns "" instead, after marking RegalMain.mainBar
	 * incomplete with this model's name, when an event has neither a component nor a hierarchy
	 * submodel, or when the top event has no gate below it.
	 */
	String Mapping()
	{
		// Clearing the three shared fields first keeps output from an earlier call from being
		// repeated.
		codeHierarchyValuesBound="";
		hConnectionHierarchy.clear();
		gateString="";
		// The TextAreaControl is used only as a text buffer; its getText is the returned result.
		TextAreaControl text = new TextAreaControl();
		String NameCompo, typeEvent,result="";
		String Value, Val0, Val1, Val2;
		int Type, FtProbUsed=0, FtWeibUsed=0, i;
		FtComponent compo;
		for (int j=0; j < model.vComponent.size(); j++) {
			NameCompo =(String) model.vComponent.elementAt(j);
			compo = model.ComponentFromName(NameCompo);
			Type = compo.Distribution;
			Value = compo.Val0;
			if (Type==1)
			{
				FtProbUsed=1;
				break;
			}
			if (Type==2)
			{
				FtProbUsed=1;
				FtWeibUsed=1;
				break;
			}
		}
		FtEvent event;
		// Must run before the header is written, since the header's parameter list is read from
		// vParamNotDefined.
		validatorParam();
		if(vParamNotDefined.size()==0)
		text.append(String.valueOf(new StringBuffer("ftree ").append(model.name).append("\n")));
		else{
			// For example, symbols [a, b, c] give the header "ftree F(a, b, c)  ".
			String paramString=(String) vParamNotDefined.elementAt(0);
			i=vParamNotDefined.size();
			for(int j=1; j<i; j++){
				paramString = String.valueOf(new StringBuffer(String.valueOf(paramString)).append(", ").append((String)vParamNotDefined.elementAt(j)));
			}
			text.append(String.valueOf(new StringBuffer("ftree ").append(model.name).append("(").append(paramString).append(")  \n")));
		}
		i = model.panel.vEvent.size();
		String nameHier, lab;
		for(int k = 0; k < i ; k++){
			event = (FtEvent)model.panel.vEvent.elementAt(k);
			if(event.compoLabel == null){
				if(event.nameHierarchySubmodel ==null)
				{
					RegalMain.mainBar.completeCode=false;
					RegalMain.mainBar.nameModelNotComplete=model.name;
					return "";
				}
				else{
					nameHier = event.nameHierarchySubmodel;
					lab = event.nameCompoHier;
					// each hierarchy label is emitted only once
					boolean check = hConnectionHierarchy.containsValue(lab);
					if(!check){
						String resultHier = lineCodeHierarchy(event, lab);
						text.append(String.valueOf(resultHier).concat(" \n"));
					}
					// Every hierarchy event is mapped, because RecursiveGate looks up its label by
					// event name.
					hConnectionHierarchy.put(event.name, lab);
				}
			}
		}
		i = model.vComponent.size();
		int Dist;
		for(int k=0;k<i;k++)
		{
			String eventCompo=(String)model.vComponent.elementAt(k);
			compo=model.ComponentFromName(eventCompo);
			// Components without events produce no line.
			if(compo.vEvent.size()!=0){
				typeEvent = compo.typeComponent();
				String typeCompo = compo.name;
				Dist = compo.Distribution;
				Val0 = compo.Val0;
				Val1 = compo.Val1;
				Val2 = compo.Val2; 
				// The distribution code selects the function written; codes outside 0 to 15
				// produce no line.
				if (Dist == 0) text.append(String.valueOf(new StringBuffer(String.valueOf(typeEvent)).append(" ").append(typeCompo).append(" exp(").append(Val0).append(")\n")));
				if (Dist == 1) text.append(String.valueOf(new StringBuffer(String.valueOf(typeEvent)).append(" ").append(typeCompo).append(" prob(").append(Val0).append(")\n")));
				if (Dist == 2) text.append(String.valueOf(new StringBuffer(String.valueOf(typeEvent)).append(" ").append(typeCompo).append(" weibull(").append(Val0).append(",").append(Val1).append(")\n")));
				if (Dist == 3) text.append(String.valueOf(new StringBuffer(String.valueOf(typeEvent)).append(" ").append(typeCompo).append(" Erlang(").append(Val0).append(",").append(Val1).append(")\n")));
				if (Dist == 4) text.append(String.valueOf(new StringBuffer(String.valueOf(typeEvent)).append(" ").append(typeCompo).append(" hypoexp(").append(Val0).append(",").append(Val1).append(")\n")));
				// Code 5 passes the third value as a weight together with its complement: values
				// a, b, 0.3 give "hyperexp(a,0.3,b, 1-0.3)".
				if (Dist == 5) text.append(String.valueOf(new StringBuffer(String.valueOf(typeEvent)).append(" ").append(typeCompo).append(" hyperexp(").append(Val0).append(",").append(Val2).append(",").append(Val1).append(", 1-").append(Val2).append(")\n")));
				if (Dist == 6) text.append(String.valueOf(new StringBuffer(String.valueOf(typeEvent)).append(" ").append(typeCompo).append(" mixture(").append(Val0).append(",").append(Val1).append(",").append(Val2).append(")\n")));
				if (Dist == 8) text.append(String.valueOf(new StringBuffer(String.valueOf(typeEvent)).append(" ").append(typeCompo).append(" inst_unavail(").append(Val0).append(",").append(Val1).append(")\n")));
				if (Dist == 9) text.append(String.valueOf(new StringBuffer(String.valueOf(typeEvent)).append(" ").append(typeCompo).append(" ss_unavail(").append(Val0).append(",").append(Val1).append(")\n")));
				// Codes 7 and 11 both write defective, with two arguments and one argument
				// respectively.
				if (Dist == 7) text.append(String.valueOf(new StringBuffer(String.valueOf(typeEvent)).append(" ").append(typeCompo).append(" defective(").append(Val0).append(",").append(Val1).append(")\n")));
				if (Dist == 10) text.append(String.valueOf(new StringBuffer(String.valueOf(typeEvent)).append(" ").append(typeCompo).append(" oneshot(").append(Val0).append(")\n")));
				if (Dist == 11) text.append(String.valueOf(new StringBuffer(String.valueOf(typeEvent)).append(" ").append(typeCompo).append(" defective(").append(Val0).append(")\n")));
				if (Dist == 12) text.append(String.valueOf(new StringBuffer(String.valueOf(typeEvent)).append(" ").append(typeCompo).append(" activeU(").append(Val0).append(",").append(Val1).append(")\n")));
				if (Dist == 13) text.append(String.valueOf(new StringBuffer(String.valueOf(typeEvent)).append(" ").append(typeCompo).append(" standbyE(").append(Val0).append(",").append(Val1).append(")\n")));
				if (Dist == 14) text.append(String.valueOf(new StringBuffer(String.valueOf(typeEvent)).append(" ").append(typeCompo).append(" standbyU(").append(Val0).append(",").append(Val1).append(",").append(Val2).append(")\n")));
				if (Dist == 15) text.append(String.valueOf(new StringBuffer(String.valueOf(typeEvent)).append(" ").append(typeCompo).append(" binomial(").append(Val0).append(",").append(Val1).append(",").append(Val2).append(")\n")));
			}
		}
		FtGate gateTop,gate;
		if(model.panel.topEvent.BottomGate==null){
			RegalMain.mainBar.completeCode=false;
			RegalMain.mainBar.nameModelNotComplete=model.name;
			return "";
		} 
		else gateTop= model.panel.GateFromName(model.panel.topEvent.BottomGate);
		// Fills gateString, which relies on the hConnectionHierarchy entries made in the event
		// loop above.
		RecursiveGate(gateTop);
		i = model.panel.vGate.size();
		for(int k=0; k<i; k++)
		{
			gate = (FtGate)model.panel.vGate.elementAt(k);
			String chaine ="";
			int childCount = gate.vChildren.size();
			for(int childIndex = 0; childIndex<childCount; childIndex++)
			{
				String strucStr = (String)gate.vChildren.elementAt(childIndex);
				FtStructure struc = model.StructureFromName(strucStr);
				if(struc.typeStructure  == "event") {
					FtEvent eventStructure = model.panel.EventFromName(struc.name);
					if(eventStructure.compoLabel ==null){
						if(eventStructure.nameHierarchySubmodel!=null){
							String labHierarchy = (String)hConnectionHierarchy.get(eventStructure.name);
							chaine  = String.valueOf(new StringBuffer(String.valueOf(chaine)).append(" ").append(labHierarchy));
						}else chaine = String.valueOf(chaine).concat(" pb");
					}
					else chaine  = String.valueOf(new StringBuffer(String.valueOf(chaine)).append(" ").append(eventStructure.compoLabel));
				}
				else chaine = String.valueOf(new StringBuffer(String.valueOf(chaine)).append(" ").append(struc.name));
			}
		}
		text.append(gateString);
		text.append("end\n");
		// Bind blocks are placed after "end", outside the ftree body.
		text.append(codeHierarchyValuesBound);		
		result=text.getText();
        return result;
    }
	
	/**
	 * Builds the child list of one gate, prepends the gate's line to gateString, then recurses
	 * into each child gate. Because a parent is prepended before its children, descendants end up
	 * above it: for a top or-gate G1 whose child is an and-gate G2, the text shows "and G2 ..."
	 * before "or G1  G2".
	 */
	void RecursiveGate(FtGate gate)
	{
		Vector vKeepGate = new Vector();
		String chaine ="";
		int childCount = gate.vChildren.size();
		for(int childIndex = 0; childIndex<childCount; childIndex++){
			String strucStr = (String)gate.vChildren.elementAt(childIndex);
			FtStructure struc = model.StructureFromName(strucStr);
			// An event child becomes its component's name, its hierarchy label, or the literal pb
			// when it has neither.
			if(struc.typeStructure  == "event"){
				FtEvent eventStructure = model.panel.EventFromName(struc.name);
				if(eventStructure.compoLabel ==null){
					if(eventStructure.nameHierarchySubmodel!=null){
						String labHierarchy = (String)hConnectionHierarchy.get(eventStructure.name);
						chaine  = String.valueOf(new StringBuffer(String.valueOf(chaine)).append(" ").append(labHierarchy));
					}else chaine = String.valueOf(chaine).concat(" pb");
				}
				else{
					FtComponent compo = model.ComponentFromName(eventStructure.compoLabel);
					String typeCompo = compo.name;
					chaine  = String.valueOf(new StringBuffer(String.valueOf(chaine)).append(" ").append(typeCompo));
				}
			}
			else{
				FtGate gateStructure = model.panel.GateFromName(struc.name);
				// A transfer child is listed under the name of the gate it keeps, and that gate is
				// expanded later in the transfer's own panel.
				if(gateStructure.typeObject == "Transfer"){
					chaine  = String.valueOf(new StringBuffer(String.valueOf(chaine)).append(" ").append(((FtGateTransfer)gateStructure).gateKeep.name));
					vKeepGate.addElement(gateStructure);
				}
				else {
					chaine  = String.valueOf(new StringBuffer(String.valueOf(chaine)).append(" ").append(struc.name));
					vKeepGate.addElement(gateStructure);
				}
			}
		}
		// chaine starts with a space, so there are two spaces between the gate name and its first
		// child, as in "and G1  a b".
		if(gate.typeObject  == "And")gateString = String.valueOf(new StringBuffer("and ").append(gate.name).append(" ").append(chaine).append("\n").append(gateString));
		if(gate.typeObject  == "Or")gateString = String.valueOf(new StringBuffer("or ").append(gate.name).append(" ").append(chaine).append("\n").append(gateString));
		if(gate.typeObject == "KofN"){
			FtGateKofN gateKN  =(FtGateKofN) gate;
			// kofn writes k, the number of children, then the children; the identical variant
			// writes its own n instead of the child count.
			gateString = String.valueOf(new StringBuffer("kofn ").append(gate.name).append(" ").append(gateKN.valK).append(", ").append(gate.vChildren.size()).append(", ").append(chaine).append("\n").append(gateString));
		}
		if(gate.typeObject == "KofN_I"){
			FtGateKofNIdentical gateKI  =(FtGateKofNIdentical) gate;
			gateString = String.valueOf(new StringBuffer("kofn ").append(gate.name).append(" ").append(gateKI.valK).append(", ").append(gateKI.valN).append(", ").append(chaine).append("\n").append(gateString));
		}
		if(gate.typeObject == "NAnd")gateString = String.valueOf(new StringBuffer("nand ").append(gate.name).append(" ").append(chaine).append("\n").append(gateString));
		if(gate.typeObject == "NOr")gateString = String.valueOf(new StringBuffer("nor ").append(gate.name).append(" ").append(chaine).append("\n").append(gateString));
		if(gate.typeObject == "NKofN"){
			FtGateNKofN gateKN  =(FtGateNKofN) gate;
			gateString = String.valueOf(new StringBuffer("nkofn ").append(gate.name).append(" ").append(gateKN.valK).append(", ").append(gate.vChildren.size()).append(", ").append(chaine).append("\n").append(gateString));
		}
		if(gate.typeObject == "Not")gateString = String.valueOf(new StringBuffer("not ").append(gate.name).append(" ").append(chaine).append("\n").append(gateString));
		// A transfer gate writes no line of its own.
		if(gate.typeObject == "Transfer"){};
		FtGate interGate;
		FtPanel oldModel;
		int keepCount = vKeepGate.size();
		for(int keepIndex = 0; keepIndex<keepCount; keepIndex++){
			interGate  =(FtGate) vKeepGate.elementAt(keepIndex);
			if(interGate.typeObject  == "Transfer"){
				// a transfer gate continues in its own panel; restore the current one afterwards
				oldModel = model.panel;
				// EventFromName and GateFromName search model.panel, so the switch makes the kept
				// gate's children resolve in the transfer's panel until the restore below.
				model.panel=((FtGateTransfer)interGate).panel;
				RecursiveGate(((FtGateTransfer)interGate).gateKeep);
				model.panel=oldModel;
			}
			else RecursiveGate(interGate);
		}
	}
	
	/**
	 * Returns the line that RecursiveGate would prepend for the gate, placed ahead of the
	 * gateString passed in, or "" for a transfer or any other type; it reads and changes no field.
	 */
	String codeTransferFile(FtGate gate,String chaine, String gateString){
			if(gate.typeObject  == "And") return String.valueOf(new StringBuffer("and ").append(gate.name).append(" ").append(chaine).append("\n").append(gateString));
			if(gate.typeObject  == "Or")return String.valueOf(new StringBuffer("or ").append(gate.name).append(" ").append(chaine).append("\n").append(gateString));
			if(gate.typeObject == "KofN"){
				FtGateKofN gateKN  =(FtGateKofN) gate;
				return String.valueOf(new StringBuffer("kofn ").append(gate.name).append(" ").append(gateKN.valK).append(", ").append(gate.vChildren.size()).append(", ").append(chaine).append("\n").append(gateString));
			}
			if(gate.typeObject == "KofN_I"){
				FtGateKofNIdentical gateKI  =(FtGateKofNIdentical) gate;
				return String.valueOf(new StringBuffer("kofn ").append(gate.name).append(" ").append(gateKI.valK).append(", ").append(gateKI.valN).append(", ").append(chaine).append("\n").append(gateString));
			}
			if(gate.typeObject == "NAnd")return String.valueOf(new StringBuffer("nand ").append(gate.name).append(" ").append(chaine).append("\n").append(gateString));
			if(gate.typeObject == "NOr")return String.valueOf(new StringBuffer("nor ").append(gate.name).append(" ").append(chaine).append("\n").append(gateString));
			if(gate.typeObject == "NKofN"){
				FtGateNKofN gateKN  =(FtGateNKofN) gate;
				return String.valueOf(new StringBuffer("nkofn ").append(gate.name).append(" ").append(gateKN.valK).append(", ").append(gate.vChildren.size()).append(", ").append(chaine).append("\n").append(gateString));
			}
			if(gate.typeObject == "Not")return String.valueOf(new StringBuffer("not ").append(gate.name).append(" ").append(chaine).append("\n").append(gateString));
			return "";
		}
	
	/**
	 * Appends one bind block to the field, in which each whitespace-separated entry of val0
	 * becomes a reward line set to 1. Example: submodel S with "up ok" adds "\nbind\n   rew_S_up
	 * 1\n   rew_S_ok 1\nend\n".
	 */
	void codeHierarchyValuesBound(String smCalled,String val0)
	{
		codeHierarchyValuesBound=String.valueOf(codeHierarchyValuesBound).concat("\nbind\n");
		String nodeName="";
		StringTokenizer st = new StringTokenizer(val0);
		// val0 must hold at least one token, because StringTokenizer.nextToken throws
		// NoSuchElementException otherwise.
		nodeName=st.nextToken();
		while(nodeName!=null && !nodeName.equals(""))
		{
			codeHierarchyValuesBound=String.valueOf(codeHierarchyValuesBound).concat(String.valueOf(new StringBuffer("   rew_").append(smCalled).append("_").append(nodeName).append(" 1\n")));
			// Leaves the loop after the last token, before nextToken would throw.
			if(!st.hasMoreTokens())break;
			nodeName=st.nextToken();
		}
		codeHierarchyValuesBound=String.valueOf(codeHierarchyValuesBound).concat("end\n");
	}
    
}
