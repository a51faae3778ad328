/*
 * Holds one component of a DAG model: a numeric distribution kind (a code from 0 to 18, or -1 when
 * unset) and up to three string parameters, plus the nodes attached to it.
 * CompleteValuesDistribution sets the kind from one of the labels that stringDistribution returns,
 * so the two work as a label-to-code and code-to-label pair. Mapping renders the component as the
 * text that DAGMapping appends after "dist <node> " when it builds the model's output, and
 * returnStringCompo gives a similar short form. The constructor that takes a model also registers
 * the component with that model's panel.
 */
package regal.SPDAG;

import java.util.Vector;

public class DAGComponent{
	public String name;
	/**
	 * The value -1 means no distribution has been chosen, and every switch below sends it to its
	 * default branch.
	 */
	int Distribution = -1;
	String Val0      = "";	     
	String Val1      = "";
	String Val2      = "";
	/**
	 * Holds the Node objects that use this component, kept up to date only through addNode and
	 * removeNode.
	 */
	Vector  vNode    = new Vector();

	
	
	
	
	
        
        
        public DAGComponent(String name) {
		this.name = name;
				
	}
	
	
	
	
	public DAGComponent(String name, int Distribution, String Val0, String Val1, String Val2,DAGModel model){
		
		this.name          = name;
	        this.Distribution  = Distribution;
	        this.Val0          = Val0;
	        this.Val1          = Val1;
	        this.Val2          = Val2;
	        
		// The component is registered here as soon as it is built, so the model's panel can find
		// it later, for example through ComponentFromName.
		model.Panel1.addComponent(this);
		
	}
	  
      /**
       * Copies only the distribution and its three values from the named component, leaving this
       * component's name and node list unchanged.
       */
      void copyFromComponent(String nameCompo,DAGModel model)
	{
	   DAGComponent compo=model.Panel1.ComponentFromName(nameCompo);
	   Distribution = compo.Distribution;
	   Val0         = compo.Val0;
	   Val1         = compo.Val1;
	   Val2         = compo.Val2;
	   
         }
	
 
     /**
      * Any code outside 0 to 18, including the unset -1, gives "empty".
      */
     public String stringDistribution()
     {
        
	  switch(this.Distribution)
	   {
	     case 0  : return "Failure Rate";
	     case 1  : return "Probability of Failure";
	     case 2  : return "Weibull Failure Distribution";	
	     case 3  : return "Erlang distribution";
	     case 4  : return "Hypoexponential distribution";
	     case 5  : return "Hyperexponential distribution";
	     case 6  : return "Mixture distribution";
	     case 7  : return "Defective distribution";
	     case 8  : return "Instantaneous component unavailability";
	     case 9  : return "Steady-state component unavailability";
	     case 10 : return "Oneshot distribution";
	     case 11 : return "ActiveE (2 components in parallel, both active)";
	     case 12 : return "ActiveU (2 components in parallel, both active)";
	     case 13 : return "StandyE (one in standby, sensing switch)";
	     case 14 : return "StandyU (one in standby, sensing switch)";
	     case 15 : return "Binomial distribution";
	     case 16 : return "Zero (Unit step function at zero)";
	     case 17 : return "Inf (Unit step function at infinity)";
	     case 18 : return "Polynomial function"; 
	     
	     default   : return "empty";  
	   }
	
	
        }
	
	
	
	
 /**
  * Case 0 returns the bare rate with no wrapper. Other codes give the form "type(value)". Codes 16
  * to 18 and any unset code have no case of their own, so they come out as "()".
  */
 String returnStringCompo()
	{
	int Type=Distribution;
	String type="";
	String value="";         
        
	switch(Type)
	{
	 case 0:
	        type="";
		value=this.Val0;
		return value;	 
	 case 1:
	        type="Prob";
		value=this.Val0;
		break;
	 case 2:
	        type="Weib"; 
		value=Val0+","+ Val1;
 		break;
	 case 3:
	        type="Erlangg"; 
		value=Val0+","+ Val1;
		break;
	 case 4:
		type="Hypo";
		value=Val0+","+ Val1;
		break;
	 case 5:
		type="Hyper";
		// This writes the two branch probabilities as Val2 and its complement. For example, Val0
		// "a", Val1 "b" and Val2 "0.3" give "Hyper(a,0.3,b,1-0.3)".
		value= Val0+","+Val2+","+Val1+",1-"+Val2;		
		break;
	 case 6:
		type="Mixture";
		value= Val0+","+Val1+","+Val2;
		break;
	 case 7:
	        type="Defective";
		value=Val0+","+ Val1;
		break;

	 case 8:
	        type="Inst_unavail";
		value=Val0+","+ Val1;
		break;
	
	 case 9:
	        type="Ss_unavail";
		value=Val0+","+ Val1;
		break;

	 case 10:
	        type="Oneshot";
		value=Val0;
		break;

		 
	 case 11:
	        type="ActiveE";
		value=Val0;
		break;

		
	 case 12:
	        type="ActiveU";
		value=Val0+","+ Val1;
		break;

		
	 case 13:
	        type="StandbyE";
		value=Val0+","+ Val1;
		break;

		
	 case 14:
	        type="StandbyU";
		value=Val0+","+ Val1+","+Val2;
		break;

		
	 case 15:
	        type="Binomial";
		value=Val0+","+ Val1+","+Val2;
		break;


	}
	
	return type +"("+ value+")";	
	}
	
	            

 
	/**
	 * Each label that matches sets the code and only the values that kind uses. Fields the kind
	 * does not use keep their earlier contents, and a label that matches nothing leaves the
	 * component unchanged.
	 */
	void CompleteValuesDistribution(String Dist,String val0,String val1,String val2){
		
		  if(Dist=="Failure Rate")
		   { 
			 this.Distribution=0;
			 this.Val0=val0;
		   return;
		  }	
		  if(Dist=="Probability of Failure")
		   {
			 this.Distribution=1;
			 this.Val0=val0;
		   return;
		  }
		  if(Dist=="Weibull Failure Distribution")
		   {
			 this.Distribution=2;
			 this.Val0=val0;
			 this.Val1=val1;
	           return;  
		  }
		  if(Dist=="Erlang distribution")
		   {
			 this.Distribution=3;
			 this.Val0=val0;
			 this.Val1=val1;

		   return;
		  }
		  if(Dist=="Hypoexponential distribution")
		   {
			 this.Distribution=4;
			 this.Val0=val0;
			 this.Val1=val1;

		   return;
		  }
		  if(Dist=="Hyperexponential distribution")
		   {
			 this.Distribution=5;
			 this.Val0=val0;
			 this.Val1=val1;
			 this.Val2=val2;
		   return;
		  }		 
		  if(Dist=="Mixture distribution")
		   {
			 this.Distribution=6;
			 this.Val0=val0;
			 this.Val1=val1;
			 this.Val2=val2;
		   return;
		  }
		  if(Dist=="Instantaneous component unavailability")
		   {
			 this.Distribution=8;
			 this.Val0=val0;
			 this.Val1=val1;

		  return;
		  }  
		  if(Dist=="Steady-state component unavailability")
		   {
			 this.Distribution=9;
			 this.Val0=val0;
			 this.Val1=val1;

		  return;
		  }  
		  
		  if(Dist=="Defective distribution")
		   {
			 this.Distribution=7;
			 this.Val0=val0;
			 this.Val1=val1;
	          return;  
		  }
                   
		  if(Dist=="Oneshot distribution")
		   {
			 this.Distribution=10;
			 this.Val0=val0;
		   return;
		  }	
		  		   
		  if(Dist=="ActiveE (2 components in parallel, both active)")
		   {
			 this.Distribution=11;
			 this.Val0=val0;
		   return;
		  }		  

		  if(Dist=="ActiveU (2 components in parallel, both active)")
		   {
			 this.Distribution=12;
			 this.Val0=val0;
			 this.Val1=val1;
		   return;
		  }		  

		  if(Dist=="StandyE (one in standby, sensing switch)")
		   {
			 this.Distribution=13;
			 this.Val0=val0;
			 this.Val1=val1;
		   return;
		  }		  

		  if(Dist=="StandyU (one in standby, sensing switch)")
		   {
			 this.Distribution=14;
			 this.Val0=val0;
			 this.Val1=val1;
			 this.Val2=val2;
		   return;
		  }		  

		  if(Dist=="Binomial distribution")
		   {
			 this.Distribution=15;
			 this.Val0=val0;
			 this.Val1=val1;
			 this.Val2=val2;
		   return;
		  }		  

		  // The step-function kinds take no parameters, so only the code is set here.
		  if(Dist=="Zero (Unit step function at zero)")
		   {
			 this.Distribution=16;
		
		   return;
		  }		  


		  if(Dist=="Inf (Unit step function at infinity)")
		   {
			 this.Distribution=17;
		
		   return;
		  }		  

		  if(Dist=="Polynomial function")
		   {
			 this.Distribution=18;
			 this.Val0=val0;
		
		   return;
		  }		  

	}
	
	


	
	/**
	 * Each result starts with a space and ends with a newline, which makes a complete line once it
	 * follows "dist <node>". For example, code 2 with Val0 "1" and Val1 "2" gives "
	 * weibull(1,2)\n".
	 */
	String Mapping()
	{
	int Type=Distribution;
	String type ="";
	String value="";
	switch(Type)
	{
	 case 0:
	        type="exp"; 
		value=this.Val0;
		break;
	 case 1:
	        type="prob"; 
		value=this.Val0;
		break;
	 case 2:
	        type="weibull"; 
		value=Val0+","+ Val1;
		break;
	 case 3:
	        type="Erlang"; 
		value=Val0+","+ Val1;
		break;
	 case 4:
		type="hypoexp";
		value=Val0+","+ Val1;
		break;
	 case 5:
		type="hyperexp";
		value= Val0+","+Val2+","+Val1+",1-"+Val2;		
		break;
	 case 6:
		type="mixture";
		value= Val0+","+Val1+","+Val2;
		break;
	 case 7:
		type="defective";
		value= Val0+","+Val1;
		break;

	 case 8:
		type="inst_unavail";
		value= Val0+","+Val1;
		break;
	 case 9:
		type="ss_unavail";
		value= Val0+","+Val1;
		break;
	 case 10:
		type="oneshot";
		value= Val0;
		break;

	 case (11):
		type="activeE";
		value=Val0;
		break;

	 case (12):
		type="activeU";
		value= Val0+","+Val1;
		break;

	 case (13):
		type="standbyE";
		value= Val0+","+Val1;
		break;

	case (14):
		type="standbyU";
		value= Val0+","+Val1+","+Val2;
		break;

	case (15):
		type="binomial";
		value= Val0+","+Val1+","+Val2;
		break;
    
	// Codes 16 and 17 return just the keyword, and code 18 returns Val0 as written, with no type
	// name and no parentheses.
	case (16):
		type="zero";
		return " " +type+"\n";
		
	case (17):
		type="inf";
		return " " +type+"\n";

	case (18):
		value= Val0 ;
		return " " +value+"\n";

	}
	
	// An unset code reaches this line with both strings empty and yields " ()\n".
	return " " + type +"("+ value+")"+"\n";	
	}
	
	
	/**
	 * Every call adds the node, even one already in the list. removeElement below removes only the
	 * first match, so a node added twice stays in the list once.
	 */
	void addNode(Node nameNode)
	{ 
	   vNode.addElement(nameNode);	 
	}
	void removeNode(Node nameNode)
	{ 
	  vNode.removeElement(nameNode);	 
	}
	 
	
}
