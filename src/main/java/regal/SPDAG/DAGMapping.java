package regal.SPDAG;

import java.awt.TextArea;
import java.util.Enumeration;
import java.util.Vector;

import regal.RegalMain;
import regal.RegalValidator;


/**
 * Builds the text form of a graph model: the header, the arc list, exits and distributions, then
 * the arc probabilities.
 */
public class  DAGMapping
{
  
   
  /**
   * Output builds up in t during a call. map clears it before each run.
   */
  TextArea t=new TextArea();
  DAGModel   model;
  Graph panel;  
  Vector vParamNotDefined=new Vector();
  
  public DAGMapping(Graph gph)
  {
  panel = gph;
  model = panel.model;
  }
 
  

  
  /**
   * Stops at the first unnamed node and marks the code incomplete for this model.
   */
  boolean   runCheck()
   {
     for(int i=0;i<model.nodes.size();i++)
	{ Node n = (Node)model.nodes.elementAt(i);
	  if(n.name.equals(""))  {
	      RegalMain.displayMessage("Node must have a name", 2 );
	      RegalMain.mainBar.completeCode=false;
	      RegalMain.mainBar.nameModelNotComplete=model.name;
	      return false;
             }
	}
    return true;
   
   }
  
  
  void routing()
 {
    for(int i=0;i<model.arcs.size();i++)
       { Arc a=(Arc)model.arcs.elementAt(i);
         t.append(a.Src.name+" "+a.Dest.name+"\n");
       }
   t.append("end"+"\n");
  }
     
  void setDistAndExits()
   {
     for(int i=0;i<model.nodes.size();i++)
     { Node n= (Node)model.nodes.elementAt(i);           
       // Only nodes with more than one arc get an exit line, e.g. "exit n1 kofn 2, 3". One
       // without an exit type marks the code incomplete, as a node without a component does.
       if(n.numArcs>1)
        {
	     if(n.exitType.equals(""))
	       { RegalMain.mainBar.completeCode=false;
		 RegalMain.mainBar.nameModelNotComplete=model.name;
		 return;
	       }
	     if(n.exitType.equals("k of n"))
		t.append("exit "+n.name+" kofn " + n.valK + ", "+ n.valN + "\n");
	     else
		t.append("exit "+n.name+" "+n.exitType+"\n");
	} 
       }
 
     for(int i=0;i<model.nodes.size();i++)
     {Node node=(Node)model.nodes.elementAt(i); 
       // Stops at the first node without a component and marks the code incomplete. Dist lines
       // already written stay in t, and map still runs the later steps.
       if(node.nameCompo=="")
         { RegalMain.mainBar.completeCode=false;
	   RegalMain.mainBar.nameModelNotComplete=model.name; 
		//error   there are components not connected to node 
           return;
	 }
	DAGComponent compo=panel.ComponentFromName(node.nameCompo);
	t.append("dist "+node.name +" "+compo.Mapping());
       
     }
   
   }
    
    void setArcProbs()
   {
	for(int i=0;i<model.arcs.size();i++)
		{Arc a=(Arc)model.arcs.elementAt(i);
		 // Only arcs leaving a PROB exit carry a prob line.
		 if ((a.Src.exitType.equals("PROB")) && (a.Prob != ""))
			t.append("prob "+ a.Src.name+" "+ a.Dest.name +" "+a.Prob+"\n");
		}		
	t.append("end"+"\n");
    }
	      void setGraphName()
    {    
     // Must run first: it fills vParamNotDefined, which becomes the header's parameter list.
     this.validatorParam();//validator mudule for parameter
     
     if (vParamNotDefined.size() == 0) 
     	t.append("graph "+model.name + "\n");  
	else
	{
	 
	 
	   String paramString=(String)vParamNotDefined.elementAt(0);
	   int i = vParamNotDefined.size();
	   
	   for(int j=1; j < i;j++)
	    {
	       paramString=paramString+ ", "+ (String)vParamNotDefined.elementAt(j);      
	    }    
	 // Undefined symbols [a, b] give "graph m(a, b)  ".
	 t.append("graph "+model.name + "("+paramString +")"+ "  "+"\n");  
	}
    }

    
     public String map()
     {
	boolean mapflag;
	mapflag=this.runCheck();
	
	if(!mapflag)
         {
	   return "";
	 }
        // The order gives the text layout. The header comes first, the routing block ends with
        // "end", and the prob block ends with a second "end".
        t.setText("");
        this.setGraphName();
	this.routing();
	this.setDistAndExits();
	this.setArcProbs();
	return t.getText();
	
      }

	/*This function take the parameters not-defined 
	*/
	
 public void  validatorParam()
  {
 	// Cleared first so repeated runs do not list a symbol twice. The model's vUndefinedSymbols is
 	// this same Vector, so it is cleared too.
 	vParamNotDefined.removeAllElements();
  	//verifity params in the arcs
  	 for(int i=0;i<model.arcs.size();i++)
       	  {
       		Arc temparc=(Arc)model.arcs.elementAt(i);
       		validatorValue(temparc.Prob); 
       	  }
       	  

       	  
      //verifity  params in the nodes
         for(int i=0;i<model.nodes.size();i++)
          {
              Node node=(Node) model.nodes.elementAt(i);
              validatorValue(node.valK);
              validatorValue(node.valN);
          }
          
       //verifity  params in the components
        Enumeration componentKeys = model.Panel1.hComponent.keys();
        // Hashtable key order is unspecified, so component symbols may appear in any order in the
        // header.
        while (componentKeys.hasMoreElements()) {
	     DAGComponent compo=(DAGComponent)model.Panel1.hComponent.get(componentKeys.nextElement());
	     validatorValue(compo.Val0);
	     validatorValue(compo.Val1);
	     validatorValue(compo.Val2);
            
	}
	panel.model.vUndefinedSymbols=vParamNotDefined;
                
  }	
  

  public void validatorValue(String Val)
  {
         RegalValidator validator=new RegalValidator();
		
		
		boolean resul;
	
		//verify the value ahead is not null
		if(Val.equals("null"))
		     return;
		//verify the value ahead is not null
		if (Val.equals(null))
			return;	
		//verify the value ahead is not empty
		if (Val=="")	
		  return;
	
		
		//verify the value ahead is not constant
		 resul=validator.isConstant(Val);
		 // Constants add no parameters.
		 if(resul)
			return;
		
	      	
			 
		//verify the value ahead is is alphaNumeric 
	        Vector vSymb=validator.getSymbols(Val);//extract Symbol of value
	    	int i=vSymb.size();
		 for(int j=0;j<i;j++)
		 {
			String symb1=(String)vSymb.elementAt(j);
			resul=validator.isAlphaNumeric(symb1);
		   
			// The first non-alphanumeric symbol ends the scan; later symbols in the value are not
			// recorded.
			if (!resul) return ;//symbol not alpha numeric
	
		//if value if is not empry or null after to verify 
		if (!Val.equals("null") && !Val.equals(null))
			{
			 int indice=vParamNotDefined.indexOf(symb1);
			//if value not found in the vector vParamNotDefine 
			 if (indice==-1)
			  {
			    // A symbol is listed once, and only if the current model has not defined it.
			    int indice1=RegalMain.currentModel.vSymbol.indexOf(symb1);
			    
			    if (indice1==-1)//symbol not defined yet
			      {
			       vParamNotDefined.addElement(symb1);
			      }
			  }
			}
		 }
  }
  
  
    
   
}
