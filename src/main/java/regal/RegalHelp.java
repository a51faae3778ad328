/*
 * Maps help topic titles to help file base names and reads the matching text file from
 * ./HelpFiles/. The constructor registers every topic through addHelp. HelpFromName returns the
 * raw mapped value, while openFile builds the path directory + value + ".txt" and returns the
 * file's text. Both lookups overwrite the shared result field.
 */
package regal;

import com.borland.jbcl.control.TextAreaControl;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * This class visualiases Help files associated with various functionalities
 * offered by the interface
 *
 */
public class RegalHelp
{


	/**
	 * This hashtable stores the help file name associated with each topic. The key is
	 * <Name of the topic>
	*/
	public Hashtable hHelp = new Hashtable();
	/**
	 * Holds the value from the last HelpFromName or openFile lookup, and is null after a miss.
	 */
	public String result = null;
	/**
	 * Scratch text that the constructor reuses for the two heading entries.
	 */
	public String 		 body = null;
	public String directory ="./HelpFiles/";


    public RegalHelp()
    {

	addHelp("Creation of a project","modelCreation");
	addHelp("Creation: Fault tree","creationFt");
	addHelp("Creation: Reliability block diagrams","creationRBD");
	addHelp("Creation: Reliability graph","creationRG");
	addHelp("Creation: Markov chains","creationMarkov");
	addHelp("Creation: MRGP","creationMRGP");
	addHelp("Creation: GSPN model","creationGSPN");
	addHelp("Creation: SRN model","creationSRN");
	addHelp("Creation: PFQN model","creationPFQN");
	addHelp("Creation: MPFQN model","creationMPFQN");
	addHelp("Creation: Graph model","creationGraph");
	addHelp("Creation of a model","submodelCreation");
	addHelp("Save a project","modelSave");
	addHelp("Save a model","submodelSave");
	addHelp("Modification of a project","modelModification");
	addHelp("Modification of a model","submodelModification");
	addHelp("Open a project","modelOpen");
	addHelp("Insert a model","submodelInsert");
	addHelp("Methods/Actions","methods");
	addHelp("Actions: Fault tree","methodsFt");
	addHelp("Actions: Reliability block diagrams","methodsRBD");
	addHelp("Actions: Reliability graph","methodsRG");
	addHelp("Actions: Markov chains","methodsMarkov");
	addHelp("Actions: MRGP","methodsMRGP");
	addHelp("Actions: GSPN model","methodsGSPN");
	addHelp("Actions: SRN model","methodsSRN");
	addHelp("Actions: PFQN model","methodsPFQN");
	addHelp("Actions: MPFQN model","methodsMPFQN");
	addHelp("Actions: Graph model","methodsGraph");
	// The "Model Type" and "Output" headings map to this body text rather than to a file base
	// name, so openFile on them builds its path from this text.
	body = "Model Type: \n\n";
	body+="";
	addHelp("Model Type",body);
	addHelp("  - Fault tree","typeFT");
	addHelp("  - Reliability block diagrams","typeRBD");
	addHelp("  - Reliability graph","typeRG");
	addHelp("  - Markov chains","typeMarkov");
	addHelp("  - MRGP","typeMRGP");
	addHelp("  - GSPN/SRN model","typeGSPN");
	addHelp("  - PFQN model","typePFQN");
	addHelp("  - MPFQN model","typeMPFQN");
	addHelp("  - Graph model","typeGraph");
	addHelp("Distribution Functions","distributionFunctions");
	body = "Output: \n\n";
	body+="";
	addHelp("Output",body);
	addHelp("  - Fault tree Output","outputFT");
	addHelp("  - RBD Output","outputRBD");
	addHelp("  - Reliability graph Output","outputRG");
	addHelp("  - Markov chain Output","outputMarkov");
	addHelp("  - MRGP Output","outputMRGP");
	addHelp("  - GSPN Output","outputGSPN");
	addHelp("  - SRN Output","outputSRN");
	addHelp("  - PFQN Output","outputPFQN");
	addHelp("  - MPFQN Output","outputMPFQN");
	addHelp("  - Graph Output","outputGraph");
	addHelp("Define a element","parameterDefine");
	addHelp("Modify a element","parameterModify");
	addHelp("Hierarchy called","parameterHierarchy");
	addHelp("Analyze a model","analysis");
	addHelp("SHARPE code","analysisSHARPE");
	addHelp("Plot creation","analysisPlot");
	addHelp("Save actions","analysisSave");
	// Two titles share one file; the keys differ, so both entries are kept, whereas a repeated key
	// would replace the earlier value in the Hashtable.
	addHelp("Academic Examples","browseExamples");
	addHelp("Industry Examples","browseExamples");
	}

	public void addHelp(String name, String body)
	{
	   	hHelp.put(name,body);
	}

	public String HelpFromName(String name)
	{
		result = (String) hHelp.get(name);
		return result;
	}

	public String openFile(String key)
	{
		result = (String) hHelp.get(key);

		File f = null;

		TextAreaControl textArea = new TextAreaControl();

	    // An unknown key leaves result null, which StringBuffer.append writes as "null", so the
	    // path becomes ./HelpFiles/null.txt.
	    String nameFile = String.valueOf((new StringBuffer(String.valueOf(directory))).append(result).append(".txt"));
		f = new File(nameFile);

		try
		{
			FileInputStream in = new FileInputStream(f);
	      	byte[] buffer = new byte[1024];

	      	int bytes_read;
	    	String buf;
	      	int start=0;

	      	try
	      	{
	        	// Reads up to 1024 bytes at a time and decodes each chunk with the platform
	        	// default charset; start stays 0, so each chunk is taken from the buffer's
	        	// beginning.
	        	while ((bytes_read = in.read(buffer)) != -1)
				{

		          	buf = new String(buffer, start, bytes_read);
					textArea.append(buf);
				}
	      	}
			catch (IOException ex)
			{
				// An EOFException yields an empty string; any other read error falls through,
				// closes the stream and returns the text read so far.
				if (ex instanceof EOFException)
				 return "";
	     	}
	    	in.close();
	  	}
		catch (IOException ex)
		{
	    	// A failure to open or close the file returns an empty string.
	    	return "";
		}

		return textArea.getText();
	}
}
