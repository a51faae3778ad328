/*
 * Turns one network-measure output request into a single expr line. oneOutput unpacks a choice, a
 * time value, a state and optional grid values from the request vector. When the submodel has
 * undefined symbols, it gets a parameter suffix from outputWithGrid, then passes everything to
 * codePFQN. fillupVector offers four measures, and checkOutput requires a selected state before
 * delegating to checkParam.
 */
package regal;

import java.util.Vector;

public class OutputPfqn extends Output
{

   public OutputPfqn(RegalAnalysisFrame fr, RegalSubModel submodel)
   {
      super(fr);
      this.submodel=submodel;

   }

   public OutputPfqn(RegalSubModel submodel)
   {
      this.submodel=submodel;
   }

      /**
       * These four texts are the exact strings codePFQN compares against, so changing one needs
       * the matching change there.
       */
      public void fillupVector()
      {

         vOutput.addElement("Throughput (tput)");
         vOutput.addElement("Response Time (rtime)");
         vOutput.addElement("Queue Length (qlength)");
         vOutput.addElement("Utilization (util)");
      }

      //Checks that a state is selected and all the parameter fields are filled out before generating output.
      boolean checkOutput(String choice)
      {
         if (fr.chStateName.getSelectedItem().equals(""))
            return false;
		   return checkParam();
      }

      String sharpeOutput(String choice)
      {
         return "";
      }

	    String oneOutput(Vector vOut)
	    {
		    int length=submodel.vUndefinedSymbols.size();
		    // With no undefined symbols the suffix is empty and index 3 of vOut is never read.
		    if (length == 0)
            {
   	   		   String result="";
               String choice =(String)vOut.elementAt(0);
           	    String tVal =(String)vOut.elementAt(1);
               String state =(String)vOut.elementAt(2);
               return codePFQN(choice,"",tVal,state);
		    }
		    else
            {
                String choice =(String)vOut.elementAt(0);
               	String tVal =(String)vOut.elementAt(1);
                String state =(String)vOut.elementAt(2);
                Vector vGridValues =(Vector)vOut.elementAt(3);
    		    String strParam=outputWithGrid(choice,tVal,vGridValues);
                return codePFQN(choice,strParam,tVal,state);
		    }
         }


   //Generates code for the PFQN model.
   String codePFQN(String choice, String strParam,String tVal,String state)
   {
      String result="";

	  	if (choice.equals("Throughput (tput)"))
	  	{
			result="expr tput("+submodel.name+", "+state+strParam+")";
	  	}
      if (choice.equals("Response Time (rtime)"))
      {
         result="expr rtime("+submodel.name+", "+state+strParam+")";
      }

      if (choice.equals("Queue Length (qlength)"))
      {
         result="expr qlength("+submodel.name+", "+state+strParam+")";
      }
      if (choice.equals("Utilization (util)"))
      {
         result="expr util("+submodel.name+", "+state+strParam+")";
      }

      return result;
   }
}
