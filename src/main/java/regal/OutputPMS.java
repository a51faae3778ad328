/*
 * Turns one PMS output request into text for the analysis input. oneOutput unpacks a request
 * vector holding a choice, a time value, a state and optional grid values. When the submodel has
 * undefined symbols, it builds a parameter suffix through the inherited outputWithGrid, then hands
 * everything to codePMS. codePMS emits a tvalue expression, with an ltimep or rtimep line in front
 * for the phase-boundary choices, and records each generated symbol in the shared symbolUsed
 * vector. fillupVector offers the phase-boundary choices through vOutput, and checkOutput
 * validates the time field before generation.
 */
package regal;

import java.awt.Choice;
import java.util.Vector;

public class OutputPMS extends Output
{
   /**
    * Set to "PMS" by both constructors and tested in fillupVector before the phase-boundary
    * choices are added.
    */
   String type;
   /**
    * Replaced by the frame's chModelType in the frame constructor, so items added there go into
    * the frame's own model-type list.
    */
   Choice chModel = new Choice();

   public OutputPMS(RegalAnalysisFrame fr, RegalSubModel submodel)
   {
      super(fr);
      this.submodel=submodel;
      chModel=fr.chModelType;
      type="PMS";
      // Adds and selects "PMS Model" in the list shared with the frame, so the frame shows this
      // model type.
      chModel.addItem("PMS Model"); chModel.select("PMS Model");

   }

   /**
    * Builds an instance from the submodel alone; unlike the other constructor it passes no frame
    * to the superclass and leaves chModel as its own new Choice.
    */
   public OutputPMS(RegalSubModel submodel)
   {
      this.submodel=submodel;
      type="PMS";
   }

   public void fillupVector()
   {
		if (type=="PMS")	{
        	vOutput.addElement("Set time as t-, at the beginning of the phase i-1 (ltimep)");
        	vOutput.addElement("Set time as t+, at the beginning of the phase i (rtimep)");
		}

     }


      //Checks that all the parameter fields are filled out before generating output.
      public boolean checkOutput(String choice)
      {
         // All three time-based choices read txtValueT, so an empty field blocks generation for
         // any of them; every other choice only needs checkParam.
         if (choice.equals("Transient result for a single value t (TVALUE)")&& fr.txtValueT.getText().equals(""))
            return false;
         if (choice.equals("Set time as t-, at the beginning of the phase i-1 (ltimep)")&& fr.txtValueT.getText().equals(""))
            return false;
         if (choice.equals("Set time as t+, at the beginning of the phase i (rtimep)")&& fr.txtValueT.getText().equals(""))
            return false;
    		return checkParam();

      }

      String sharpeOutput(String choice)
      {
         return "";
      }

	   /**
	    * Expects vOut as choice, time value and state, plus a vector of grid values at index 3
	    * that is read only when the submodel has undefined symbols.
	    */
	   String oneOutput(Vector vOut)
	   {
		   int length=submodel.vUndefinedSymbols.size();
		   // With no undefined symbols the parameter suffix is empty, so tvalue holds only the
		   // submodel name after the semicolon.
		   if (length == 0) {
   	   		String result="";
            String choice =(String)vOut.elementAt(0);
        	String tVal =(String)vOut.elementAt(1);
            String state =(String)vOut.elementAt(2);
            return codePMS(choice,"",tVal,state);
		   }
		   else {
            String choice =(String)vOut.elementAt(0);
        	String tVal =(String)vOut.elementAt(1);
            String state =(String)vOut.elementAt(2);
            Vector vGridValues =(Vector)vOut.elementAt(3);
    		    // The suffix from outputWithGrid is appended right after the submodel name inside
    		    // tvalue(...).
    		    String strParam=outputWithGrid(choice,tVal,vGridValues);
            return codePMS(choice,strParam,tVal,state);
		   }

	   }


   //Generates code for the PMS model.
   //A value of the form "start,stop,increment" produces a loop over t.
   String codePMS(String choice, String strParam,String tVal,String state)
  {
     String result="";

    if (choice.equals("Transient result for a single value t (TVALUE)"))
    {
		// The first comma decides between a single time value and a range; tVal is inserted as
		// typed, without trimming.
		int indComma=tVal.indexOf(",",0);
		//var p1 tvalue(10;partmis)
 		if (indComma!=-1)
		{
			String Start=tVal.substring(0,indComma);
			int i=0;
			int end= tVal.length();
			String restString=tVal.substring((indComma+1),end);
			int indComma1=restString.indexOf(",",0);
			// A second comma splits the range: for "0,10,2", submodel m and an empty suffix this
			// yields func X(t) tvalue(t;m), loop t,0,10,2, expr X(t) and end, where X is the
			// symbol returned by correctSymbol. Everything after the second comma becomes the
			// increment.
			if (indComma1!=-1)
			{
				end= restString.length();
				String Stop=restString.substring(i,indComma1);
				String Increment=restString.substring((indComma1+1),end);

				String symb="Transient_result";
	        	symb=correctSymbol(symb);
				result="func "+symb+"(t) "+"tvalue(t;"+submodel.name+strParam+")"+"\n";
				result=result+"loop t,"+Start+","+Stop+","+Increment+"\n";
				result=result+"expr "+symb+"(t)";
				result=result+"\nend";

				symbolUsed.addElement(symb);
			}
			else
			{
				// With only one comma, e.g. "0,10", no loop is made and the whole text goes into
				// tvalue as "tvalue(0,10;m)".
				String symb="Transient_result";
	        	symb=correctSymbol(symb);
				result="var "+symb+" "+"tvalue(";
            	result=result+tVal;
            	result=result+";"+ submodel.name + strParam + ")";
				result=result+"\n"+"expr "+symb;

				symbolUsed.addElement(symb);
			}
		}
		else
			{
				// Without a comma, "5" gives "var X tvalue(5;m)" followed by "expr X".
				String symb="Transient_result";
	        		symb=correctSymbol(symb);
				result="var "+symb+" "+"tvalue(";
            		result=result+tVal;
            		result=result+";"+ submodel.name + strParam + ")";
				result=result+"\n"+"expr "+symb;

				symbolUsed.addElement(symb);
      		}
    }
    // Builds the same three shapes as the transient case, but the result starts with an "ltimep "
    // line and uses the Ltimep_ symbol base.
    if (choice.equals("Set time as t-, at the beginning of the phase i-1 (ltimep)"))
    {
		int indComma=tVal.indexOf(",",0);
		//var p1 tvalue(10;partmis)
 		if (indComma!=-1)
		{
			String Start=tVal.substring(0,indComma);
			int i=0;
			int end= tVal.length();
			String restString=tVal.substring((indComma+1),end);
			int indComma1=restString.indexOf(",",0);
			if (indComma1!=-1)
			{
				end= restString.length();
				String Stop=restString.substring(i,indComma1);
				String Increment=restString.substring((indComma1+1),end);

				String symb="Ltimep_Transient_result";
	        	symb=correctSymbol(symb);
				result="ltimep \n";
				result=result+"func "+symb+"(t) "+"tvalue(t;"+submodel.name+strParam+")"+"\n";
				result=result+"loop t,"+Start+","+Stop+","+Increment+"\n";
				result=result+"expr "+symb+"(t)";
				result=result+"\nend";
				symbolUsed.addElement(symb);
			}
			else
			{
				String symb="Ltimep_Transient_result";
	        	symb=correctSymbol(symb);
				result="ltimep \n";
				result=result+"var "+symb+" "+"tvalue(";
            	result=result+tVal;
            	result=result+";"+ submodel.name + strParam + ")";
				result=result+"\n"+"expr "+symb;

				symbolUsed.addElement(symb);
			}
		}
		else
		{
			String symb="Ltimep_Transient_result";
			symb=correctSymbol(symb);
			result="ltimep \n";
			result=result+"var "+symb+" "+"tvalue(";
           	result=result+tVal;
           	result=result+";"+ submodel.name + strParam + ")";
			result=result+"\n"+"expr "+symb;

			symbolUsed.addElement(symb);
      	}
	}
		// Mirrors the ltimep case with an "rtimep " line and the Rtimep_ symbol base.
		if (choice.equals("Set time as t+, at the beginning of the phase i (rtimep)"))
    {
		int indComma=tVal.indexOf(",",0);
		//var p1 tvalue(10;partmis)
 		if (indComma!=-1)
		{
			String Start=tVal.substring(0,indComma);
			int i=0;
			int end= tVal.length();
			String restString=tVal.substring((indComma+1),end);
			int indComma1=restString.indexOf(",",0);
			if (indComma1!=-1)
			{
				end= restString.length();
				String Stop=restString.substring(i,indComma1);
				String Increment=restString.substring((indComma1+1),end);

				String symb="Rtimep_Transient_result";
	        	symb=correctSymbol(symb);
				result="rtimep \n";
				result=result+"func "+symb+"(t) "+"tvalue(t;"+submodel.name+strParam+")"+"\n";
				result=result+"loop t,"+Start+","+Stop+","+Increment+"\n";
				result=result+"expr "+symb+"(t)";
				result=result+"\nend";

				symbolUsed.addElement(symb);
			}
			else
			{
				String symb="Rtimep_Transient_result";
	        	symb=correctSymbol(symb);
				result="rtimep \n";
				result=result+"var "+symb+" "+"tvalue(";
            	result=result+tVal;
            	result=result+";"+ submodel.name + strParam + ")";
				result=result+"\n"+"expr "+symb;

				symbolUsed.addElement(symb);
			}
		}
		else
		{
			String symb="Rtimep_Transient_result";
	        symb=correctSymbol(symb);
			result="rtimep \n";
			result=result+"var "+symb+" "+"tvalue(";
            result=result+tVal;
            result=result+";"+ submodel.name + strParam + ")";
			result=result+"\n"+"expr "+symb;

			symbolUsed.addElement(symb);
      	}
	}

    // A choice that matches none of the three texts returns the empty string and adds no symbol.
    return result;
  }
}
