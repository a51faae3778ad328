package regal;

import java.awt.Frame;
import java.awt.Panel;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base for every kind of submodel. It holds the shared symbol tables and call hierarchy, and
 * leaves opening, saving and code generation to subclasses.
 */
public abstract class RegalSubModel {
	/** This should be use for the opening, saving, etc for any type of submodel.
    The name is used to find the extension		 */
   public String name;
	/**This is a type identifier for a submodel. For GUI: XXX.sub, for Mathematica: XXX.math */
   public String type;
	/**The code of the submodel*/
   public String code;
      /**For a model it's the table containing the symbols*/
   public Hashtable symbols= new Hashtable();
      /** For a model, the undefined symbols (they are needed in the validation phase),
      for instance <code> 0.8+k </code> where <code>k</code> is missing. */
   public Vector vUndefinedSymbols= new Vector();
      /** models calling a particular submodel, main model + other file
      names*/
   public Vector vSubmodelsCallingIt = new Vector();
      /**To store the output parameter name of the submodel, used for the hierarchy*/
   public Vector vOutputParam = new Vector();
   /**used only for sharpe compositional markov reward : for the initial probability */
   public Hashtable hInitProbMain = new Hashtable();
   /**used only for sharpe compositional markov reward : for the Reward */
   public Hashtable hRewardMain = new Hashtable();
   /**used only for sharpe compositional markov reward:
   the names of the rewards up, with their values kept in hRewardUpValues*/
   public Vector vRewardsUp = new Vector();
   /**
    * Keyed by the names held in vRewardsUp.
    */
   public Hashtable hRewardUpValues = new Hashtable();
   /**used only for sharpe markov compositional reward:
   the names of the rewards down, with their values kept in hRewardDownValues*/
   public Vector vRewardsDown = new Vector();
   /**
    * Keyed by the names held in vRewardsDown.
    */
   public Hashtable hRewardDownValues = new Hashtable();
	/** Store the information relative to each submodel (text indices).*/
	public Vector vIndiceText = new Vector();


      /**<code> getCompoValues() </code> is used only for the SHARPE compositional files.
      It retrieves the value for the added compositional type; empty by default. */
   public String getCompoValues() { return ""; }
   /** Save model under the current name */
   public abstract void saveModel();
   /** Save model under the new name */
      public abstract void saveModel(String newname);

      /** Return the Frame or the DrawingEditor object for the given submodel */
      public abstract Frame getFrame();
      public abstract Panel getPanel();
      public abstract void validatorParam();
   /** Building the code for the GUI or Mathematica */
      public abstract String  generateCode();
	/** Getting the submodel appearing in the submodel*/
	public abstract Vector getSubHier();
   /** just do the opening thing */
   public abstract void openModel(String newname);
      /**
       * Add the name to the models calling this submodel
       *
       * @param name String
       */
      public void addSubmodelHier(String name) {
	  // No duplicate check, so a caller added twice is listed twice.
	  vSubmodelsCallingIt.addElement(name);

      }

      /**
       * Remove the name from the models calling this submodel
       *
       * @param name String
       */
      public void removeSubmodelHier(String name) {
	  // Removes only the first matching entry. An absent name leaves the vector unchanged.
	  vSubmodelsCallingIt.removeElement(name);

      }


      /**
       * Return the indice of the submodel name, -1 means not present
       *
       * @param subModelName String
       * @return int
       */
      public int searchSubModel(String subModelName) {
	  // Matches by equals, so the comparison is by text, not by object.
	  return vSubmodelsCallingIt.indexOf(subModelName);
      }

      /**
       * Check the string to avoid any *null values* in the parameter: if testStr="null"
       * we convert to "".
       *
       * @param testStr String
       * @return String
       */
      public String checkStringNull(String testStr) {
	  // testStr must not be null, since equals is called on it. Only the exact text "null" is
	  // turned into "".
	  if (testStr.equals("null"))
	      return "";
	  if (testStr =="null")
	        return "";

	  return testStr;
      }
}
