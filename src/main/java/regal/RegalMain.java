/*
 * Runs the desktop front end for SHARPE models and keeps all of its shared state in static fields.
 * main builds the main bar window, then fills the option, epsilon and directory fields from
 * ./init_gui.txt, which savePreference rewrites in the same fixed layout.
 * AddCodePreferenceForSharpe turns the values that differ from their defaults into SHARPE command
 * text. Models are registered by name, and adding the first model or removing the last one
 * switches the main bar's menus. Status and error messages go to the main bar's two status bars,
 * so mainBar must exist before any model or message method runs. createImage renders a panel into
 * a cropped JPEG.
 */
package regal;

import com.borland.jbcl.control.Message;
import com.borland.jbcl.control.StatusBar;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.UIManager;

/**
 * The single instance exists only to build the main bar and load preferences; every other member
 * is static and is reached through the class.
 */
public class RegalMain {
                boolean packFrame = false;
                Image andImage = Toolkit.getDefaultToolkit().getImage("");

   // The current activity
   public static String currentAction = "";

   // The only current window
   public static RegalMainBar mainBar;

    // hash table containing the current models
   public static Hashtable hModels = new Hashtable();

   // Current model and frame
   public static RegalModel currentModel;
   /**
    * Set together with currentModel by setCurrentRegalModel and cleared by removeRegalModel, but
    * left as it is by unsetCurrentRegalModel.
    */
   public static RegalModelFrame currentModelFrame;

   // path for the sharpe executable
   public static String SharpeExeDirectory="";
   // path for the examples
   public static String SharpeExamplesDirectory="";
   // path for the PlotLibrary
   public static String PlotLibraryDirectory="";

   /**
    * Keeps this text unless openPreference finds the optional Mathematica line at the end of the
    * preference file.
    */
   public static String MathematicaDirectory="Not Installed";
   /**
    * Becomes true only when that optional line was read, and savePreference writes the line back
    * only while this is true.
    */
   static boolean mathematicaAllowed = false;

   // options for the SHARPE commands
   public static String FormatOption = "";
   /**
    * These options hold the exact strings read from the preference file, and
    * AddCodePreferenceForSharpe compares them against literal defaults such as "4", "Off" and
    * "No".
    */
   public static String VerboseOption="";
   public static String ImagOption="";
   public static String ConstantInfoOption="";
   /**
    * BddOption has three outcomes: "Off" emits bdd off, "On" emits bdd on, and any other value,
    * including the initial empty string, emits nothing.
    */
   public static String BddOption="";
   public static String VoronoiOption="";
   public static String FactorOption="";

   // epsilon values for the command "epsilon"
   public static String EpsilonBasic="";
   /**
    * Each epsilon field holds only the exponent digits; for example "12" is sent as 1.0e-12 by
    * AddCodePreferenceForSharpe.
    */
   public static String EpsilonUniform="";
   public static String EpsilonFindeigen="";
   public static String EpsilonResults="";
   public static String EpsilonSorteigen="";

   // preference for generating in the current directory
   public static boolean GenerationPreference=true;
   // Variable used when printing
   public static boolean PrintUsed=false;
   // Variable for creating JPEG file
   public static boolean JPEG_Used=false;

   // type of the system used
   public static String versionUsed = "PC";

   // default font
   public static Font font = new Font("Serif",Font.PLAIN,14);

   // Boolean used to determine if a image is going to be printed
   public static boolean printImage=false;

   // Version of SHARPE GUI
   static String versionGUI = " SHARPE graphics   -   version 1.3.1  September 2002";

   // Create the MainBar
   public RegalMain() {
       // Stored in the static field, so every static method that shows messages or switches menus
       // uses this window.
       mainBar  = new RegalMainBar();
       mainBar.setVisible(true);
   }

   // Add a model in the Hashtable
   public static void addRegalModel(RegalModel model) {
              // Models are keyed by name, so a second model with the same name replaces the first
              // and the table size does not grow.
              hModels.put(model.name,model);
              // The size is 1 only right after the first model goes in, so firstModelMenu runs
              // once per transition from no models to one model.
              if (hModels.size() == 1)
              mainBar.firstModelMenu();
   }

   // Method to get a project with its name
   public static RegalModel ProjectFromName (String name) {
              // Returns null when no model has that name.
              return (RegalModel)hModels.get(name);
   }

   // Method to set the current Model
   public static void setCurrentRegalModel (RegalModel model) {
         currentModel = model;
         // The model must not be null, because its frame is fetched at once and cached alongside
         // it.
         currentModelFrame = currentModel.getModelFrame();
   }

   public RegalModel getCurrentRegalModel() {
         return currentModel;
   }

   public static void unsetCurrentRegalModel(RegalModel model){
       // Does nothing unless the given model is the current one, so closing a non-current model
       // keeps the selection.
       if (currentModel != model)
       return;
       currentModel = null;
   }

   // Method used to remove a model from the Hashtable
   public static void removeRegalModel(RegalModel model) {
              hModels.remove(model.name);
              // Clears the current model and frame even when the removed model is not the current
              // one.
              currentModel = null;
              currentModelFrame = null;
              // Removing the last model switches the menus back to the no-model state, mirroring
              // addRegalModel.
              if (hModels.size() == 0)
              mainBar.noModelMenu();
   }

   // Function for saving a Panel into a JPEG file
   public static void createImage(RegalPanel panel)  {
		JFileChooser filer1 = new JFileChooser();
		OutputStream out = null;
		try {
          		try{
				int returnVal = filer1.showSaveDialog(mainBar);

				// Cancelling the dialog, or confirming with no file, stops before any file is
				// created.
				if (returnVal != JFileChooser.APPROVE_OPTION || filer1.getSelectedFile()== null) {
					displayMessage("No name given for the file",2);
					return;
				}

				// Get the name of the file to be saved
                                    String fileString = (filer1.getSelectedFile()).getName();

				// Compute the name of the file
          			int indPoint = fileString.indexOf(".",0);
				// A name without a dot gets ".jpg" appended; for example "plot" becomes
				// "plot.jpg". The extension is everything after the first dot, so "a.b.jpg" yields
				// "b.jpg".
				if (indPoint == -1){
                                          fileString = fileString+".jpg";
                               // Compute the name of the file
                                          indPoint = fileString.indexOf(".",0);
                                    }

                                    // Get the name of the file
				    String name = fileString.substring(0,indPoint);

				// Get the extension name of the file
				String extension = fileString.substring(indPoint+1,fileString.length());

				// The comparison is case-sensitive, so "plot.JPG" and "plot.b.jpg" are both
				// rejected.
				if (!extension.equals("jpg")) {
					displayMessage("The extension of the file given should have the extension .jpg", 2);
					return;
				}

				// Get the number of components of the panel
				int numCompo = panel.getComponentCount();
				// An empty panel is refused before the output stream is opened, so no empty file
				// is left behind.
				if (numCompo == 0){
					displayAction("The model doesn't contain any component, create image action aborted.",2);
					return;
				}

				// Output stream used for the JPEG image
				String nameOut = filer1.getCurrentDirectory().getPath()+"/"+fileString;
				// The path joins the chooser's current directory with the bare file name, so it
				// includes any ".jpg" added above.
				out= new BufferedOutputStream(new FileOutputStream(nameOut));

                                    // Compute the size of the image
                                    Vector vSize = panel.imageSize();

                                    // Set the printImage to true
                                    printImage = true;

                                    // Set JPEG_Used to true
                                    JPEG_Used = true;

                                    // Repaint the panel
                                    panel.paint(panel.getGraphics());

                                    // imageSize must return four Integers in this order: Xmax,
                                    // Ymax, Xmin, Ymin.
                                    int Xmax = ((Integer)vSize.elementAt(0)).intValue();
				int Ymax = ((Integer)vSize.elementAt(1)).intValue();
				int Xmin = ((Integer)vSize.elementAt(2)).intValue();
				int Ymin = ((Integer)vSize.elementAt(3)).intValue();

				// Create an image
				BufferedImage image = (BufferedImage)panel.createImage(Xmax,Ymax);


				// The off-screen image spans 0..Xmax by 0..Ymax, so the drawing keeps the panel's
				// own coordinates and is cropped afterwards.
				Graphics g = image.getGraphics();

				// Painting happens while printImage and JPEG_Used are still true, so the panel can
				// draw differently for the export than on screen.
				panel.paint(g);

				// Create a JPEG file coder
				JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);

				// Clip the origin of the image
				if (Xmin < 0)
					Xmin = 0;

				// A negative origin is clamped to 0; for example Xmin -5 with Xmax 300 gives a
				// crop that starts at x 0 and is 300 wide.
				if (Ymin < 0)
					Ymin = 0;

				// Create a rectangle
				Rectangle rect = new Rectangle(Xmin,Ymin,Xmax-Xmin,Ymax-Ymin);

				// getData keeps the crop's origin in its coordinates; translating the child to 0,0
				// lets setData line it up with the new image. For example, the pixel at (40,20)
				// moves to (0,0).
				Raster raster = image.getData(rect);
				Raster childRaster = raster.createTranslatedChild(0,0);

				// The target is exactly the cropped width and height and keeps the source image
				// type.
				BufferedImage newImage = new BufferedImage(Xmax-Xmin,Ymax-Ymin,image.getType());
				newImage.setData(childRaster);

				JPEGEncodeParam jep = encoder.getDefaultJPEGEncodeParam(newImage);
				// Uses the highest quality, without forcing baseline quantization tables.
				jep.setQuality(1.0f,false);
				encoder.setJPEGEncodeParam(jep);
				encoder.encode(newImage);
                                g.dispose();

                                // Put back the variable to default
                                printImage = false;
                                // On success the flags are reset and the stream is closed here;
                                // the finally block then resets them and closes the stream again,
                                // and any exception from that second close is ignored.
                                JPEG_Used = false;
				out.close();
            	}
          	catch (Exception exc){
          	// Any failure after the dialog, such as an I/O or encoding error, is only printed to
          	// standard error.
          	exc.printStackTrace();
          	}
        }
        finally{
            // The flags are set only after the stream is opened, so a non-null stream means they
            // may still be true and must be reset.
            if (out != null) {
                printImage = false;
                JPEG_Used = false;
                try {
                    out.close();
                }
                catch (Exception exc) {
                }
            }
        }
   }

   /**
    * These console print helpers write to standard output only and touch no GUI state.
    */
   static void prt(String s) { System.out.println(s); }
   static void pInt(String primo, int ultimo) {
      prt(primo+" = "+ultimo);
   }
   static void prt2(String primo, String secondo) {
      prt(primo+":  "+secondo);
   }
   static void pDate(String primo, Date d) {
                prt(primo+":  "+d);
   }

   // Function for clearing all the messages
   public static void clearMessage() {
             // Empties both the message bar and the action bar used by displayMessage and
             // displayAction.
             mainBar.statusBar.setText("");
             mainBar.statusBar1.setText("");
   }


   // function for displaying a message in function of a type
   public static void displayMessage(String mes1, int value) {

              // Error message
              Message mes = null;

              Frame f = new Frame();

              // Define some color
              Color greenDef = new Color(41,135,61);
              Color orangeDef = new Color(255,107,7);

              // displayMessage writes to the first status bar and displayAction to statusBar1.
              StatusBar statusBar = mainBar.statusBar;
              // 0 is green, 1 is orange and 2 is red with an error dialog. Any other value leaves
              // the previous colour, and case 2 falls into the empty default.
              switch(value) {
              // Green foreground
                  case 0:
                         statusBar.setForeground(greenDef);
                         break;
              // orange foreground
                  case 1:
                         statusBar.setForeground(orangeDef);
                         break;
              // Red foreground
                  case 2:
                         statusBar.setForeground(Color.red);
                         // The dialog is shown before the status text is updated.
                         displayErrorMessage(mes1);
                  default:
                }

                statusBar.validate();
                // The text is set for every type value, including ones the switch does not handle.
                statusBar.setText(mes1);
   }

   // Function for wrapping a message into lines at spaces
   static String transformString(String message) {
		String result = "";
		int sizeLine = 60;
		int size = message.length();
		int i,indSpace;
		// The number of breaks is length / 60, each at the last space within the first 60
		// characters, e.g. a 130-character message gets two breaks. A stretch of 60 characters
		// without a space (a long path) is kept whole up to the next space.
		int numberLines = size/sizeLine;

		for(i=0 ; i < numberLines ; i++) {
		       // The search is limited to index 59, so a line never exceeds 60 characters when a
		       // space exists within that range.
		       indSpace = message.lastIndexOf(" ",sizeLine-1);
		       // With no space in the first 60 characters, the first space anywhere is used, so
		       // the line is longer than 60.
		       if (indSpace == -1) indSpace = message.indexOf(" ");
		       if (indSpace == -1) break;

		       // The chosen space is dropped, and the remainder is searched again from its own
		       // start.
		       result =  result + message.substring(0,indSpace)+"\n";
			  message = message.substring(indSpace+1,message.length());
		}

		return result+message;
   }

   // Method for creating an ErrorMessage dialog
   static void displayErrorMessage(String message) {
              MessageInfoDialog mes;

              // The message is wrapped first, so the dialog receives lines of about 60 characters.
              message = transformString(message);
	      mes = new MessageInfoDialog(mainBar, "Error dialog box", message,true);

		// Place the message in the middle of the screen
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = mes.getSize();

		// The size is clamped to the screen so the centring offsets below are never negative; the
		// dialog itself is not resized.
		if (frameSize.height > screenSize.height)
			frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width)
			frameSize.width = screenSize.width;
		// Display the message
	 	mes.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
	        // For example, a 400x200 dialog on a 1024x768 screen is placed at (312,284).
	        mes.setVisible(true);
    }

    // function for displaying a message in function of a type
   public static void displayAction(String mes1, int value) {
              // Define some color
              Color orangeDef = new Color(255,107,7);

              // Same type codes as displayMessage, except that 0 is blue and this writes to the
              // second status bar.
              StatusBar statusBar = mainBar.statusBar1;
              switch(value) {
              // Blue foreground
                  case 0:
                         statusBar.setForeground(Color.blue);
                         break;
              // orange foreground
                  case 1:
                         statusBar.setForeground(orangeDef);
                         break;
              // Red foreground
                  case 2:
                         // Here the dialog is shown before the colour changes, and case 2 again
                         // falls into the empty default.
                         displayErrorMessage(mes1);
                         statusBar.setForeground(Color.red);
                  default:
                }

                statusBar.validate();
                statusBar.setText(mes1);
   }


   // Function used to focus on the current windows
   public static void FocusInterface() {
          // Set focus on the only window possible: main bar window
           try{
                 // Any exception is ignored, so a missing main bar does not stop the model frame
                 // from getting focus.
                 mainBar.requestFocus();

           }
           catch(Exception e){
           }

          // Set focus on the model window
          try{
            // A null currentModel throws here and is silently ignored. Because this runs second,
            // the model frame asks for focus last.
            RegalModelFrame frMod = currentModel.getModelFrame();
            frMod.requestFocus();

          }
          catch(Exception e){
          }
   }

   // Method used to open the preferences
   void openPreference(){
         // The path is relative to the working directory, so the same file is shared with
         // savePreference.
         String fileName = "./init_gui.txt";

   	 RandomAccessFile in = null;
   	 try {
	 	 in = new RandomAccessFile(fileName,"r");
         	 String line = in.readLine();

               line = in.readLine();
         	 line = in.readLine();
         	 // The offsets 29, 27 and 24 are the lengths of the labels savePreference writes, such
         	 // as "SHARPE executable directory: ". The directory is the rest of the line, spaces
         	 // included.
         	 SharpeExeDirectory = line.substring(29,line.length());
         	 line = in.readLine();
		 SharpeExamplesDirectory = line.substring(27,line.length());
	 	 line = in.readLine();
	 	 PlotLibraryDirectory = line.substring(24,line.length());

	 	 // Skips the separator line.
	 	 line = in.readLine();
	 	 line = in.readLine();
		 // Option values are the first whitespace-delimited token after the label, so trailing
		 // text is dropped. A label with no value makes nextToken throw, which aborts reading the
		 // later fields.
		 StringTokenizer st = new StringTokenizer(line.substring(8));
		 FormatOption = st.nextToken();
		 line = in.readLine();
		 st = new StringTokenizer(line.substring(9));
		 VerboseOption = st.nextToken();
		 line = in.readLine();
		 // Unlike the other options, Imag is taken as the whole rest of the line, without
		 // tokenizing.
		 ImagOption = line.substring(6,line.length());
		 line = in.readLine();
		 st = new StringTokenizer(line.substring(22));
                   ConstantInfoOption = st.nextToken();

		 line = in.readLine();
	 	 st = new StringTokenizer(line.substring(15));
		 EpsilonBasic = st.nextToken();
		 line = in.readLine();
                st = new StringTokenizer(line.substring(17));
                EpsilonUniform = st.nextToken();
		 line = in.readLine();
	 	 st = new StringTokenizer(line.substring(19));
                EpsilonFindeigen = st.nextToken();
		 line = in.readLine();
	 	 st = new StringTokenizer(line.substring(17));
		 EpsilonResults = st.nextToken();
		 line = in.readLine();
                st = new StringTokenizer(line.substring(19));
                EpsilonSorteigen = st.nextToken();

		 line = in.readLine();
		 // Offsets 7, 8 and 4 stop one character short of the labels "Factor: ", "Voronoi: " and
		 // "Bdd: ". The tokenizer skips the leftover space.
		 st = new StringTokenizer(line.substring(7));
		 FactorOption = st.nextToken();
		 line = in.readLine();
		 st = new StringTokenizer(line.substring(8));
		 VoronoiOption = st.nextToken();
		 line = in.readLine();
		 st = new StringTokenizer(line.substring(4));
		 BddOption = st.nextToken();

                 // Old preference files
                 try{
		         // Skips the second separator; a missing line returns null and the substring call
		         // throws into the empty catch, leaving mathematicaAllowed false.
		         line = in.readLine();
	        	 line = in.readLine();
		         MathematicaDirectory = line.substring(13);
			 mathematicaAllowed = true;
                 }
                 catch(Exception e){
                 }

         	 in.close();
   	}
   	catch(Exception e){
            // A missing file or a short file ends here. Fields assigned before the failure keep
            // their new values, and the rest keep their defaults.
            System.err.println("Unable to preference file");
   	}
   	finally{
            if (in != null) {
                try {
                    in.close();
                }
                catch (Exception e) {
                }
            }
   	}
   }

    // Method used to save the preferences into file init_gui.txt
   public static void savePreference(){
   	// File where will be the information
   	String fileName = "./init_gui.txt";

   	try {
		 // The labels must keep the exact lengths openPreference skips with its substring offsets,
		 // or the values will be read back shifted.
		 PrintWriter writer = new PrintWriter(new FileOutputStream(fileName));
                   // The title and the following blank line are read and discarded by
                   // openPreference.
                   writer.println("SHARPE GUI init file");
		 writer.println();
		 writer.println("SHARPE executable directory: "+SharpeExeDirectory);
		 writer.println("SHARPE examples directory: "+SharpeExamplesDirectory);
		 writer.println("Plot library directory: "+PlotLibraryDirectory);
		 // openPreference skips this separator line and the second one below.
		 writer.println("=================================================");
		 writer.println("Format: "+FormatOption);
		 writer.println("Verbose: "+VerboseOption);
		 writer.println("Imag: "+ImagOption);
                   writer.println("Information constant: "+ConstantInfoOption);

		 writer.println("Epsilon Basic: "+EpsilonBasic);
		 writer.println("Epsilon Uniform: "+EpsilonUniform);
 		 writer.println("Epsilon Findeigen: "+EpsilonFindeigen);
		 writer.println("Epsilon Results: "+EpsilonResults);
 		 writer.println("Epsilon Sorteigen: "+EpsilonSorteigen);

 		 writer.println("Factor: "+FactorOption);
		 writer.println("Voronoi: "+VoronoiOption);
		 writer.println("Bdd: "+BddOption);

		 writer.println("=================================================");
		 // This line is read back only when present, which is how the Mathematica directory is
		 // recognised, so it is written only when the kernel is allowed.
		 if (mathematicaAllowed)
		 writer.println("Mathematica: "+MathematicaDirectory);
		 // PrintWriter swallows write errors, so only a failure to open the file reaches the catch
		 // below.
		 writer.close();
    	}

    	catch(Exception e){
    		displayMessage("Error in saving PREFERENCES to file", 2);
    	}
   }

   // Function for building the SHARPE commands for the non-default preferences
   static String AddCodePreferenceForSharpe() {
          // Emits one command line for each value that differs from its default string. With the
          // initial empty strings, every check except bdd differs.
          String code = "";
		if (!FormatOption.equals("4"))
			code += "format "+FormatOption+" \n";
		if (!VerboseOption.equals("Off"))
			code += "verbose on \n";
		if (!FactorOption.equals("Off"))
			code += "factor on \n";
		if (BddOption.equals("Off"))
			code += "bdd off \n";
		else if (BddOption.equals("On"))
                  code += "bdd on \n";
                if (!VoronoiOption.equals("Off"))
			code += "voronoi on \n";
		if (!ConstantInfoOption.equals("No"))
			code += "info constants \n";

		if (!EpsilonBasic.equals("11"))
			code += "epsilon basic 1.0e-"+EpsilonBasic+" \n";
		if (!EpsilonUniform.equals("11"))
			code += "epsilon uniform 1.0e-"+EpsilonUniform+" \n";
		if (!EpsilonFindeigen.equals("14"))
			code += "epsilon findeigen 1.0e-"+EpsilonFindeigen+" \n";
		if (!EpsilonResults.equals("9"))
			code += "epsilon results 1.0e-"+EpsilonResults+" \n";
		if (!EpsilonSorteigen.equals("10"))
			code += "epsilon sorteigen 1.0e-"+EpsilonSorteigen+" \n";

          // A blank line ends the block of commands.
          code += "\n";
		return code;
   }

   // Method used to check if a name has no space into it
   public static boolean checkNameWithoutSpace(String nameCheck){
            int ind=0;
	     // Only the space character is checked, so tabs pass, and an empty string returns true.
	     if (nameCheck.indexOf(" ",ind) != -1)
		  return false;
         return true;
   }

    // Return true if the string starts with a letter
    public static boolean isAlphaNumeric(String text){
		// Only the first byte of the platform encoding is tested, so a non-ASCII first letter
		// fails and an empty string throws.
		byte[] bs = text.getBytes();
		byte b;
		b=bs[0];
		if (('a' <= b && b <= 'z') || ('A' <= b && b <= 'Z'))
             return true;
		else
            return false;
    }

    // Method used to check if the parameter appears as a separate term in the expression
    static boolean checkRewardCallParamLoop(){
        // Works on a fixed parameter and expression instead of arguments, so it always returns the
        // same result.
        String paramLoop="mu";
        int paramSize=paramLoop.length();
        boolean Prev=false;
        boolean Next=false;
        String value = "q0*mu12+67+mu+q1";
        int check,length;
        String previous;
        String next;
        // Trace: "mu" is first found at 3; the preceding character is "*", but the next one is
        // "1", so the search continues in "2+67+mu+q1". There "mu" is found at 5 between two "+"
        // signs, and the method returns true.
        check = value.indexOf(paramLoop,0);
        while (check != -1){
            if (check != 0){
                previous=value.substring(check-1,check);
                // A match counts as a separate term only when both of its neighbours are one of
                // these separators; letters, digits and dots do not count.
                if (previous.equals("*") || previous.equals("+") || previous.equals("/") ||  previous.equals("-") || previous.equals(" ") || previous.equals(")") || previous.equals("(") || previous.equals(",") || previous.equals(";"))
                    Prev=true;
                else
                    Prev=false;
            }
            else
                Prev = true;

            length = value.length();
            if (check != length-1){
                next=value.substring(check+paramSize,check+paramSize+1);
                if (next.equals("*") || next.equals("+") || next.equals("/") ||  next.equals("-") || next.equals(" ") || next.equals(")") || next.equals("(") || next.equals(",") || next.equals(";"))
                    Next=true;
                else
                    Next=false;
            }
            else
                Next = true;

            if (Next && Prev)
                return true;
            // Drops everything up to one character past the match before searching again.
            value = value.substring(check+paramSize+1,length);
            check = value.indexOf(paramLoop,0);

         }
        return false;
    }

    // Function for checking a String for it to be displayed into the GUI
    public static String checkStringDisplay(String text){
        // Each pass replaces only the first occurrence of the first name in this fixed order with
        // its Greek letter, then starts over, until no name remains.
        boolean exit=false;
        int indice=0;
        while (!exit){
            indice=0;
        // "lambda" is tested before "lam", so "lambda" becomes a single λ instead of λ followed by
        // "bda".
        if (text.indexOf("lambda") != -1){
            indice = text.indexOf("lambda");
        text = text.substring(0,indice)+'\u03BB'+text.substring(indice+6,text.length());
        }
        else if (text.indexOf("lam") != -1){
            indice = text.indexOf("lam");
        text = text.substring(0,indice)+'\u03BB'+text.substring(indice+3,text.length());
        }
        else if (text.indexOf("Lambda") != -1){
            indice = text.indexOf("Lambda");
        text = text.substring(0,indice)+'\u03BB'+text.substring(indice+6,text.length());
        }
        else if (text.indexOf("LAMBDA") != -1){
            indice = text.indexOf("LAMBDA");
        text = text.substring(0,indice)+'\u03BB'+text.substring(indice+6,text.length());
        }
        else if (text.indexOf("sigma") != -1){
            indice = text.indexOf("sigma");
        text = text.substring(0,indice)+'\u03C3'+text.substring(indice+5,text.length());
        }
        else if (text.indexOf("Sigma") != -1){
            indice = text.indexOf("Sigma");
        text = text.substring(0,indice)+'\u03C3'+text.substring(indice+5,text.length());
        }
        else if (text.indexOf("SIGMA") != -1){
            indice = text.indexOf("SIGMA");
        text = text.substring(0,indice)+'\u03C3'+text.substring(indice+5,text.length());
        }
        else if (text.indexOf("mu") != -1){
            indice = text.indexOf("mu");
        text = text.substring(0,indice)+'\u03BC'+text.substring(indice+2,text.length());
        }
        else if (text.indexOf("Mu") != -1){
            indice = text.indexOf("Mu");
        text = text.substring(0,indice)+'\u03BC'+text.substring(indice+2,text.length());
        }
        else if (text.indexOf("MU") != -1){
            indice = text.indexOf("MU");
        text = text.substring(0,indice)+'\u03BC'+text.substring(indice+2,text.length());
        }
        else if (text.indexOf("gamma") != -1){
            indice = text.indexOf("gamma");
        text = text.substring(0,indice)+'\u03B3'+text.substring(indice+5,text.length());
        }
        else if (text.indexOf("Gamma") != -1){
            indice = text.indexOf("Gamma");
        text = text.substring(0,indice)+'\u03B3'+text.substring(indice+5,text.length());
        }
        else if (text.indexOf("GAMMA") != -1){
            indice = text.indexOf("GAMMA");
        text = text.substring(0,indice)+'\u03B3'+text.substring(indice+5,text.length());
        }
        else if (text.indexOf("delta") != -1){
            indice = text.indexOf("delta");
        text = text.substring(0,indice)+'\u03B4'+text.substring(indice+5,text.length());
        }
        else if (text.indexOf("Delta") != -1){
            indice = text.indexOf("Delta");
        text = text.substring(0,indice)+'\u03B4'+text.substring(indice+5,text.length());
        }
        else if (text.indexOf("DELTA") != -1){
            indice = text.indexOf("DELTA");
        text = text.substring(0,indice)+'\u03B4'+text.substring(indice+5,text.length());
        }
        else if (text.indexOf("tau") != -1){
            indice = text.indexOf("tau");
        text = text.substring(0,indice)+'\u03C4'+text.substring(indice+3,text.length());
        }
        else if (text.indexOf("Tau") != -1){
            indice = text.indexOf("Tau");
        text = text.substring(0,indice)+'\u03C4'+text.substring(indice+3,text.length());
        }
        else if (text.indexOf("TAU") != -1){
            indice = text.indexOf("TAU");
        text = text.substring(0,indice)+'\u03C4'+text.substring(indice+3,text.length());
        }
        else if (text.indexOf("alpha") != -1){
            indice = text.indexOf("alpha");
        text = text.substring(0,indice)+'\u03B1'+text.substring(indice+5,text.length());
        }
        else if (text.indexOf("Alpha") != -1){
            indice = text.indexOf("Alpha");
        text = text.substring(0,indice)+'\u03B1'+text.substring(indice+5,text.length());
        }
        else if (text.indexOf("ALPHA") != -1){
            indice = text.indexOf("ALPHA");
        text = text.substring(0,indice)+'\u03B1'+text.substring(indice+5,text.length());
        }
        else if (text.indexOf("beta") != -1){
            indice = text.indexOf("beta");
        text = text.substring(0,indice)+'\u03B2'+text.substring(indice+4,text.length());
        }
        else if (text.indexOf("Beta") != -1){
            indice = text.indexOf("Beta");
        text = text.substring(0,indice)+'\u03B2'+text.substring(indice+4,text.length());
        }
        else if (text.indexOf("BETA") != -1){
            indice = text.indexOf("BETA");
        text = text.substring(0,indice)+'\u03B2'+text.substring(indice+4,text.length());
        }
        else if (text.indexOf("epsilon") != -1){
            indice = text.indexOf("epsilon");
        text = text.substring(0,indice)+'\u03B5'+text.substring(indice+7,text.length());
        }
        else if (text.indexOf("Epsilon") != -1){
            indice = text.indexOf("Epsilon");
        text = text.substring(0,indice)+'\u03B5'+text.substring(indice+7,text.length());
        }
        else if (text.indexOf("EPSILON") != -1){
            indice = text.indexOf("EPSILON");
        text = text.substring(0,indice)+'\u03B5'+text.substring(indice+7,text.length());
        }
        else if (text.indexOf("theta") != -1){
            indice = text.indexOf("theta");
        text = text.substring(0,indice)+'\u03B8'+text.substring(indice+5,text.length());
        }
        else if (text.indexOf("Theta") != -1){
            indice = text.indexOf("Theta");
        text = text.substring(0,indice)+'\u03B8'+text.substring(indice+5,text.length());
        }
        else if (text.indexOf("THETA") != -1){
            indice = text.indexOf("THETA");
        text = text.substring(0,indice)+'\u03B8'+text.substring(indice+5,text.length());
        }
        else if (text.indexOf("nu") != -1){
            indice = text.indexOf("nu");
        text = text.substring(0,indice)+'\u03BD'+text.substring(indice+2,text.length());
        }
        else if (text.indexOf("Nu") != -1){
            indice = text.indexOf("Nu");
        text = text.substring(0,indice)+'\u03BD'+text.substring(indice+2,text.length());
        }
        else if (text.indexOf("NU") != -1){
            indice = text.indexOf("NU");
        text = text.substring(0,indice)+'\u03BD'+text.substring(indice+2,text.length());
        }
        else if (text.indexOf("pi") != -1){
            indice = text.indexOf("pi");
        text = text.substring(0,indice)+'\u03C0'+text.substring(indice+2,text.length());
        }
        else if (text.indexOf("Pi") != -1){
            indice = text.indexOf("Pi");
        text = text.substring(0,indice)+'\u03C0'+text.substring(indice+2,text.length());
        }
        else if (text.indexOf("PI") != -1){
            indice = text.indexOf("PI");
        text = text.substring(0,indice)+'\u03C0'+text.substring(indice+2,text.length());
        }
        else if (text.indexOf("rho") != -1){
            indice = text.indexOf("rho");
        text = text.substring(0,indice)+'\u03C1'+text.substring(indice+3,text.length());
        }
        else if (text.indexOf("Rho") != -1){
            indice = text.indexOf("Rho");
        text = text.substring(0,indice)+'\u03C1'+text.substring(indice+3,text.length());
        }
        else if (text.indexOf("RHO") != -1){
            indice = text.indexOf("RHO");
        text = text.substring(0,indice)+'\u03C1'+text.substring(indice+3,text.length());
        }
        else if (text.indexOf("omega") != -1){
            indice = text.indexOf("omega");
        text = text.substring(0,indice)+'\u03C9'+text.substring(indice+5,text.length());
        }
        else if (text.indexOf("Omega") != -1){
            indice = text.indexOf("Omega");
        text = text.substring(0,indice)+'\u03C9'+text.substring(indice+5,text.length());
        }
        else if (text.indexOf("OMEGA") != -1){
            indice = text.indexOf("OMEGA");
        text = text.substring(0,indice)+'\u03C9'+text.substring(indice+5,text.length());
        }
        else
            exit = true;
        }
        // The loop ends because each replacement shortens the text and the Greek letters never
        // match the ASCII names.
        return text;
    }

   public static void main (String[] args ) {
	  try {
  		// If this look and feel cannot be set, the error is ignored and Swing keeps its default.
  		UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		}
	  catch(Exception e) {
		}

	  // The main bar is shown before preferences are read, so any code run during construction
	  // sees the empty option defaults.
	  RegalMain gui = new RegalMain();
	  gui.openPreference();
   }
}
