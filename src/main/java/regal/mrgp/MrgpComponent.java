/*
 * Holds one named component with an integer distribution code, up to three parameter strings and
 * the arcs that refer to it. The code selects the distribution: stringDistribution and
 * CompleteValuesDistribution convert between code and display label, while returnStringCompo and
 * Mapping render the code and parameters as two different text forms. Parameters are stored and
 * emitted as strings and are never parsed. The model-aware constructor and copyFromComponent read
 * shared state from MrgpModel, namely its MrgpP registry and its vArcs list.
 */
package regal.mrgp;

import java.util.Vector;

public class MrgpComponent {

	String name;

	/**
	 * -1 means no distribution chosen yet; stringDistribution then returns "empty", and both text
	 * renderers emit empty parentheses.
	 */
	int Distribution = -1;
	String Val0 = ""; // Rate / Prob
	/**
	 * Val1 and Val2 hold the extra parameters; only some distributions read them, as the switches
	 * below show.
	 */
	String Val1 = "";
	String Val2 = "";

	/**
	 * Arcs attached to this component, filled by the model-aware constructor and by addArc and
	 * removeArc.
	 */
	Vector vArc = new Vector();

	public MrgpComponent(String name) {
		this.name = name;
	}

	/**
	 * Building a component this way also registers it with the model's MrgpP and joins the model's
	 * arcs that name it, so model must not be null.
	 */
	public MrgpComponent(String name, int Distribution, String Val0,
			String Val1, String Val2, MrgpModel model) {
		this.name = name;
		this.Distribution = Distribution;
		this.Val0 = Val0;
		this.Val1 = Val1;
		this.Val2 = Val2;
		model.MrgpP.addComponent(this);
		// Only arcs already in the model at construction are collected; arcs created later must be
		// attached with addArc.
		for (int i = 0; i < model.vArcs.size(); i++)
			if (((MrgpArc) model.vArcs.elementAt(i)).nameCompo.equals(name))
				vArc.addElement(model.vArcs.elementAt(i));
	}

	void copyFromComponent(String nameCompo, MrgpModel model) {
		// Copies only the distribution code and the three parameters from the named component, so
		// this component keeps its own name and arcs.
		MrgpComponent compo = model.MrgpP.ComponentFromName(nameCompo);
				//0 ? Rate 1 ? Prob 2 ? Weibull 3 ? Erlang 4 ? Hypoexp 5 ? Hyperexp 6 ? Mixture 8 ? Inst_unavail 9 ? Ss_unavail 7 ? Defective 10 ? Oneshot 11 ? Active_E 12 ? Active_U 13 ? Standby_E 14 ? Standby_U ? 15 ? Binomial ? 16 ? Deterministic 
		Distribution = compo.Distribution;
		Val0 = compo.Val0;
		Val1 = compo.Val1;
		Val2 = compo.Val2;
	}

	/**
	 * Each label returned here is exactly the string CompleteValuesDistribution looks for, so a
	 * label shown in a chooser can be passed straight back to set the code.
	 */
	public String stringDistribution() {
		switch (Distribution) {
		case (0):
			return "Failure Rate";
		case (1):
			return "Probability of Failure";
		case (2):
			return "Weibull Failure Distribution";
		case (3):
			return "Erlang distribution";
		case (4):
			return "Hypoexponential distribution";
		case (5):
			return "Hyperexponential distribution";
		case (6):
			return "Mixture distribution";
		case (7):
			return "Defective distribution";
		case (8):
			return "Instantaneous component unavailability";
		case (9):
			return "Steady-state component unavailability";
		case (10):
			return "Oneshot distribution";
		case (11):
			return "ActiveE (2 components in parallel, both active)";
		case (12):
			return "ActiveU (2 components in parallel, both active)";
		case (13):
			return "StandyE (one in standby, sensing switch)";
		case (14):
			return "StandyU (one in standby, sensing switch)";
		case (15):
			return "Binomial distribution";
		case (16):
			return "Deterministic distribution";
		}
		return "empty";
	}

	/**
	 * Builds the short form type(params); for code 2 with Val0 "0.5" and Val1 "2" the result is
	 * "Weib(0.5,2)".
	 */
	String returnStringCompo() {
		String value = "";
		String type = "";

		switch (Distribution) {
		case (0):
			type = "";
			value = Val0;
			// A plain failure rate is returned bare with no type or parentheses, e.g. "0.01".
			return value;

		case (1):
			type = "Prob";
			value = Val0;
			break;
		case (2):
			type = "Weib";
			value = Val0 + "," + Val1;
			break;
		case (3):
			type = "Erlangg";
			value = Val0 + "," + Val1;
			break;
		case (4):
			type = "Hypo";
			value = Val0 + "," + Val1;
			break;
		case (5):
			type = "Hyper";
			//Val0+1* rate of 1st phase
			//Val2 + Val1 + 0*rate 1st phase + 1 * 2nd phase 
			value = Val0 + "," + Val2 + "," + Val1 + ",1-" + Val2;
			break;
		case (6):
			type = "Mixture";
			value = Val0 + "," + Val1 + "," + Val2;
			break;
		case (7):
			type = "Defective";
			value = Val0 + "," + Val1;
			break;
		case (8):
			type = "Inst_unavail";
			value = Val0 + "," + Val1;
			break;
		case (9):
			type = "Ss_unavail";
			value = Val0 + "," + Val1;
			break;
		case (10):
			type = "Oneshot";
			value = Val0;
			break;
		case (11):
			type = "ActiveE";
			value = Val0;
			break;
		case (12):
			type = "ActiveU";
			value = Val0 + "," + Val1;
			break;
		case (13):
			type = "StandbyE";
			value = Val0 + "," + Val1;
			break;
		case (14):
			type = "StandbyU";
			value = Val0 + "," + Val1 + "," + Val2;
			break;
		case (15):
			type = "Binomial";
			value = Val0 + "," + Val1 + "," + Val2;
			break;
		case (16):
			type = "Deterministic";
			value = Val0;
			break;
		}
		// Any code outside 0..16, including the default -1, reaches here with both strings empty
		// and yields "()".
		return type + "(" + value + ")";
	}

	/**
	 * Dist should be one of the labels stringDistribution returns. Only the parameters that the
	 * chosen distribution uses are overwritten, so values left over from an earlier distribution
	 * remain. A Dist that matches none of the branches leaves the component unchanged.
	 */
	void CompleteValuesDistribution(String Dist, String val0, String val1,
			String val2) {
		if (Dist == "Failure Rate") {
			this.Distribution = 0;
			this.Val0 = val0;
		} else if (Dist == "Probability of Failure") {
			this.Distribution = 1;
			this.Val0 = val0;
		} else if (Dist == "Weibull Failure Distribution") {
			this.Distribution = 2;
			this.Val0 = val0;
			this.Val1 = val1;
		} else if (Dist == "Erlang distribution") {
			this.Distribution = 3;
			this.Val0 = val0;
			this.Val1 = val1;
		} else if (Dist == "Hypoexponential distribution") {
			this.Distribution = 4;
			this.Val0 = val0;
			this.Val1 = val1;
		} else if (Dist == "Hyperexponential distribution") {
			this.Distribution = 5;
			this.Val0 = val0;
			this.Val1 = val1;
			this.Val2 = val2;
		} else if (Dist == "Mixture distribution") {
			this.Distribution = 6;
			this.Val0 = val0;
			this.Val1 = val1;
			this.Val2 = val2;
		} else if (Dist == "Instantaneous component unavailability") {
			// The label order here differs from the code order: instantaneous unavailability maps
			// to 8 and defective to 7, matching stringDistribution.
			this.Distribution = 8;
			this.Val0 = val0;
			this.Val1 = val1;
		} else if (Dist == "Steady-state component unavailability") {
			this.Distribution = 9;
			this.Val0 = val0;
			this.Val1 = val1;
		} else if (Dist == "Defective distribution") {
			this.Distribution = 7;
			this.Val0 = val0;
			this.Val1 = val1;
		} else if (Dist == "Oneshot distribution") {
			this.Distribution = 10;
			this.Val0 = val0;
		} else if (Dist == "ActiveE (2 components in parallel, both active)") {
			this.Distribution = 11;
			this.Val0 = val0;

		} else if (Dist == "ActiveU (2 components in parallel, both active)") {
			this.Distribution = 12;
			this.Val0 = val0;
			this.Val1 = val1;

		} else if (Dist == "StandyE (one in standby, sensing switch)") {
			this.Distribution = 13;
			this.Val0 = val0;
			this.Val1 = val1;
		} else if (Dist == "StandyU (one in standby, sensing switch)") {
			this.Distribution = 14;
			this.Val0 = val0;
			this.Val1 = val1;
			this.Val2 = val2;
		} else if (Dist == "Binomial distribution") {
			this.Distribution = 15;
			this.Val0 = val0;
			this.Val1 = val1;
			this.Val2 = val2;
		} else if (Dist == "Deterministic distribution") {
			this.Distribution = 16;
			this.Val0 = val0;
		}
	}

	/**
	 * Builds one text line with a leading space and a trailing newline, using lowercase type names
	 * that differ from returnStringCompo; code 0 with Val0 "0.01" becomes " exp(0.01)\n".
	 */
	String Mapping() {
		String value = "";
		String type = "";

		switch (Distribution) {
		case (0):
			type = "exp";
			value = Val0;
			break;

		case (1):
			type = "prob";
			value = Val0;
			break;

		case (2):
			type = "weibull";
			value = Val0 + "," + Val1;
			break;

		case (3):
			type = "Erlang";
			value = Val0 + "," + Val1;
			break;

		case (4):
			type = "hypoexp";
			value = Val0 + "," + Val1;
			break;

		case (5):
			type = "hyperexp";
			//Val0+1* rate of 1st phase
			//Val2 + Val1 + 0*rate 1st phase + 1 * 2nd phase 
			value = Val0 + "," + Val2 + "," + Val1 + ",1-" + Val2;
			break;

		case (6):
			type = "mixture";
			value = Val0 + "," + Val1 + "," + Val2;
			break;

		case (7):
			type = "defective";
			value = Val0 + "," + Val1;
			break;

		case (8):
			type = "inst_unavail";
			value = Val0 + "," + Val1;
			break;

		case (9):
			type = "ss_unavail";
			value = Val0 + "," + Val1;
			break;

		case (10):
			type = "oneshot";
			value = Val0;
			break;

		case (11):
			type = "activeE";
			value = Val0;
			break;

		case (12):
			type = "activeU";
			value = Val0 + "," + Val1;
			break;

		case (13):
			type = "standbyE";
			value = Val0 + "," + Val1;
			break;
		case (14):
			type = "standbyU";
			value = Val0 + "," + Val1 + "," + Val2;
			break;
		case (15):
			type = "binomial";
			value = Val0 + "," + Val1 + "," + Val2;
			break;

		case (16):
			// Deterministic is written as "det" with a single parameter, e.g. " det(5)\n".
			type = "det";
			value = Val0;
			break;
		}
		// An unset code (-1) still produces the line " ()\n".
		return " " + type + "(" + value + ")\n";
	}

	/**
	 * Vector permits duplicates, so adding the same arc twice stores it twice.
	 */
	void addArc(MrgpArc nameArc) {
		vArc.addElement(nameArc);
	}

	void removeArc(MrgpArc nameArc) {
		// removeElement drops only the first matching entry, so an arc that was added twice stays
		// listed once.
		vArc.removeElement(nameArc);
	}

}
