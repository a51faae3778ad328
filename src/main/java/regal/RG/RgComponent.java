/*
 * Holds one component's failure-distribution setting, an integer code in Distribution plus up to
 * three parameter strings, together with the arcs attached to the component. The code is set in
 * one of three ways: by the full constructor, by copying another component looked up through
 * model.rgP, or by CompleteValuesDistribution from a display name. stringDistribution turns the
 * code back into that same display name. returnStringCompo and Mapping both render the code and
 * its parameters as name(values); they differ only in the names used and the spacing around the
 * result.
 */
package regal.RG;

import java.util.Vector;

//********************************************************************
// CLASS RgComponent
//********************************************************************

public class RgComponent  {
	
	
	String name;				//label of the component
	/**
	 * These are the distribution's parameters. How many of them are used depends on Distribution,
	 * and an unused one keeps whatever it held before.
	 */
	String Val0="",Val1="",Val2="";
	
	/**
	 * Holds RGArc objects added through addArc; duplicates are kept, since addElement does not
	 * check for them.
	 */
	Vector vArc;	//vector of Arcs for the component
	/**
	 * The value -1 means no distribution has been chosen yet; the valid codes are 0 to 15, as
	 * listed in stringDistribution.
	 */
	int Distribution;			//type of distribution for the component
	
	public RgComponent(String componentName)
	{
		vArc=new Vector();
		// The value -1 falls into the default branch of every switch below, so an unset component
		// shows as "empty" and renders with no type and no values.
		Distribution=-1;
		name = componentName;
		Val0="";
		Val1="";
		Val2="";
	}
	
	/** creates a component with its name, its distribution, its first value,
	 * its second value and its third value
	 * 
	 * it also adds it to the RgPanel
	 */
	
	public RgComponent(String componentName, int i, String v0, String v1, String v2, RGModel model)
	{
		vArc=new Vector();
		name = componentName;
		Distribution=i;
		Val0=v0;
		Val1=v1;
		Val2=v2;

		// Registration comes last, so the panel receives the component with its distribution and
		// values already filled in.
		model.rgP.addComponent(this);
	}
	
	/** completes the component copying the values of the component "nameCompo"
	 */
	
	void copyFromComponent(String nameCompo, RGModel model)
	{
		RgComponent B;
		B=model.rgP.ComponentFromName(nameCompo);
		
		// Only the distribution and its three values are copied; this component's name and arcs
		// are left as they are.
		this.Distribution=B.Distribution;
		Val0=B.Val0;
		Val1=B.Val1;
		Val2=B.Val2;
		
		
	}
	
		
	/** returns the corresponding String of the Distribution
	 */
	
	public String stringDistribution()
		{
			String q;
			// Any code outside 0..15, including the -1 of a new component, gives "empty". These
			// labels are the exact strings CompleteValuesDistribution matches, so changing one
			// means changing both.
			switch (this.Distribution)
			{
			
			case 0:
				q="Failure Rate"; break;
			case 1:
				q="Probability of Failure"; break;
			case 2:
				q="Weibull Failure Distribution"; break;
			case 3:
				q="Erlang distribution";break;
			case 4:
				q="Hypoexponential distribution"; break;
			case 5:
				q="Hyperexponential distribution"; break;
			case 6:
				q="Mixture distribution"; break;
			case 7:
				q="Defective distribution"; break;
			case 8:
				q="Instantaneous component unavailability"; break;
			case 9:
				q="Steady-state component unavailability"; break;
			case 10:
				q="Oneshot distribution"; break;
			case 11:
				q="ActiveE (2 components in parallel, both active)"; break;
			case 12:
				q="ActiveU (2 components in parallel, both active)"; break;
			case 13:
				q="StandyE (one in standby, sensing switch)"; break;
			case 14:
				q="StandyU (one in standby, sensing switch)"; break;
			case 15:
				q="Binomial distribution"; break;
		
			default:
				q="empty"; break;	
			}
			return (q);
		}
	
	/** returns the value of a component
	 * of Type "TypeCompo(ValueCompo)" 
	 */
	
	String returnStringCompo()
		
		{
		int Type=Distribution;

		String value="",type="";
		
		switch (Type)
		{
		case 0 :
			value=Val0;
			type="";
			// Failure Rate is returned as the bare value, with no type and no parentheses; for
			// example, Val0 "0.01" gives "0.01".
			return value;
			
		case 1 :
			value=Val0;
			type="Prob";
			break;
				
		case 2 :
			value=Val0+","+Val1;
			type="Weib";
			break;
			
		case 3 :
			value=Val0+","+Val1;
			type="Erlangg";
			break;
			
		case 4 :
			value=Val0+","+Val1;
			type="Hypo";
			break;
			
		case 5 :
			// For example, Val0 "0.5", Val1 "0.2" and Val2 "0.3" give "Hyper(0.5,0.3,0.2,1-0.3)";
			// the complement is written out as text and is never computed.
			value=Val0+","+Val2+","+Val1+",1-"+Val2;
			type="Hyper";
			break;
			//gamma,p,Tlambda,1-p
		case 6 :
			value=Val0+","+Val1+","+Val2;
			type="Mixture";
			break;
			
		case 7 :
			value=Val0+","+Val1;
			type="Defective";
			break;
			
	 	case 8 :
			value=Val0+","+Val1;
			type="Inst_unavail";
			break;
			
	 	case 9 :
			value=Val0+","+Val1;
			type="Ss_unavail";
			break;
			
	 	case 10 :
			value=Val0;
			type="Oneshot";
			break;
			
	 	case 11 :
			value=Val0;
			type="ActiveE";
			break;
			
		case 12 :
			value=Val0+","+Val1;
			type="ActiveU";
			break;
			
	 	case 13 :
			value=Val0+","+Val1;
			type="StandbyE";
			break;
			
		case 14 :
			value=Val0+","+Val1+","+Val2;
			type="StandbyU";
			break;
			
	 	case 15 :
			value=Val0+","+Val1+","+Val2;
			type="Binomial";
			break;
		}


		// For an unset or unknown code both strings stay empty and the result is "()". For
		// example, Weibull with Val0 "0.1" and Val1 "2" gives "Weib(0.1,2)".
		return (type+"("+value+")");
	}

	/** completes the values of the distribution
	 * 
	 * @param Dist the wanted distribution
	 * @param val0 its first value
	 * @param val1 its second value
	 * @param val2 its third value
	 */
	
	
	void CompleteValuesDistribution(String Dist, String val0, String val1, String val2)
	{
		// Dist must be one of the labels from stringDistribution, and a name that matches none of
		// them leaves the component unchanged. Only the values the chosen distribution uses are
		// overwritten; for example, choosing Failure Rate keeps the old Val1 and Val2.
		if (Dist=="Failure Rate")
		{
			Distribution=0;
			Val0=val0;
		}
			
		else if (Dist=="Probability of Failure")
		{
			Distribution=1;
			Val0=val0;
		}
		else if (Dist=="Weibull Failure Distribution")
		{
			Distribution=2;
			Val0=val0;
			Val1=val1;	
		}
		else if (Dist=="Erlang distribution")
		{
			Distribution=3;
			Val0=val0;
			Val1=val1;
		}
		else if (Dist=="Hypoexponential distribution")
		{
			Distribution=4;
			Val0=val0;
			Val1=val1;		
		}
		else if (Dist=="Hyperexponential distribution")	
		{
			Distribution=5;
			Val0=val0;
			Val1=val1;		
			Val2=val2;
		}
		else if (Dist=="Mixture distribution")	
		{
			Distribution=6;
			Val0=val0;
			Val1=val1;
			Val2=val2;
		}
		else if (Dist=="Instantaneous component unavailability")	
		{
			Distribution=8;
			Val0=val0;
			Val1=val1;	
		}
		else if (Dist=="Steady-state component unavailability")	
		{
			Distribution=9;
			Val0=val0;
			Val1=val1;	
		}
		else if (Dist=="Defective distribution")	
		{
			Distribution=7;
			Val0=val0;
			Val1=val1;
		}	
		else if (Dist=="Oneshot distribution")	
		{
			Distribution=10;
			Val0=val0;
		}	
		else if (Dist=="ActiveE (2 components in parallel, both active)")	
		{
			Distribution=11;
			Val0=val0;
		}	
				
		else if (Dist=="ActiveU (2 components in parallel, both active)")	
		{
			Distribution=12;
			Val0=val0;
			Val1=val1;	
		}	
		
		else if (Dist=="StandyE (one in standby, sensing switch)")	
		{
			Distribution=13;
			Val0=val0;
			Val1=val1;	
		}	
		
		else if (Dist=="StandyU (one in standby, sensing switch)")	
		{
			Distribution=14;
			Val0=val0;
			Val1=val1;
			Val2=val2;
		}	
		
		else if (Dist=="Binomial distribution")	
		{
			Distribution=15;
			Val0=val0;
			Val1=val1;
			Val2=val2;
				
		}
		
		return;
}		
	
	/**
	 * Renders the distribution the same way as returnStringCompo, but with lower-case names and
	 * Failure Rate written as exp(...). The result always has a leading space and a trailing
	 * newline; for example, code 0 with Val0 "0.01" gives " exp(0.01)\n".
	 */
	String Mapping()
	{
		int Type=Distribution;
		

		
		String value="",type="";
		
		switch (Type)
		{
		case 0 :
			value=Val0;
			type="exp";
			break;
		case 1 :
			value=Val0;
			type="prob";
			break;
				
		case 2 :
			value=Val0+","+Val1;
			type="weibull";
			break;
			
		case 3 :
			value=Val0+","+Val1;
			type="Erlang";
			break;
			
		case 4 :
			value=Val0+","+Val1;
			type="hypoexp";
			break;
			
		case 5 :
			value=Val0+","+Val2+","+Val1+",1-"+Val2;
			type="hyperexp";
			break;
			
		case 6 :
			value=Val0+","+Val1+","+Val2;
			type="mixture";
			break;
			
		case 7 :
			value=Val0+","+Val1;
			type="defective";
			break;
			
	 	case 8 :
			value=Val0+","+Val1;
			type="inst_unavail";
			break;
			
	 	case 9 :
			value=Val0+","+Val1;
			type="ss_unavail";
			break;
			
	 	case 10 :
			value=Val0;
			type="oneshot";
			break;
			
	 	case 11 :
			value=Val0;
			type="activeE";
			break;
			
		case 12 :
			value=Val0+","+Val1;
			type="activeU";
			break;
			
	 	case 13 :
			value=Val0+","+Val1;
			type="standbyE";
			break;
			
		case 14 :
			value=Val0+","+Val1+","+Val2;
			type="standbyU";
			break;
		
		case 15 :
			value=Val0+","+Val1+","+Val2;
			type="binomial";
			break;
		}
	// An unset or unknown code gives " ()\n".
	return (" "+type+"("+value+")\n");
	}
	
	/** adds a RGArc to its vArc
	 * 
	 * @param nameArc the RGArc
	 */
	
	void addArc(RGArc nameArc) {
		vArc.addElement(nameArc);
		
	}

	/** deletes a RGArc from its vArc
	 * 
	 * @param nameArc the RGArc
	 */
	
	void removeArc(RGArc nameArc) {
		// removeElement drops only the first matching entry, so an arc that was added twice is
		// still listed once afterwards.
		vArc.removeElement(nameArc);
		
	}
	
	
}
