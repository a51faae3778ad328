/*
 * Shows numeric datasets as a chart in a window, and stores them in a text plot format that the
 * chart reads back from disk. Data arrive either through the data constructor, which writes a .dat
 * and .info pair and loads the chart from that .dat file, or through Open, which parses such a
 * pair into the same fields. The shared state is a flat vector of y value strings (one dataset
 * after another), the x values as doubles and as strings, the legends, the point count and the
 * axis labels. Combine appends one dataset from another file with the same x values and rewrites
 * combine.dat, and Save As writes the current state under a new name. The chart shows whatever
 * file nameFile names at the moment displayPlot runs.
 */
package regal.plot;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.view.ButtonView;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.PrintGraphics;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import jclass.chart.ChartRegion;
import jclass.chart.ChartText;
import jclass.chart.EventTrigger;
import jclass.chart.FileDataSource;
import jclass.chart.JCChart;
import jclass.chart.JCChartArea;

import regal.ExampleFileFilter;
import regal.RegalMain;

/**
 * The button handlers and the parsers all share the fields below, so the order in which fields are
 * set matters: DatapointsPerArray must be set before any vector is filled, and nameFile must be
 * set before displayPlot runs.
 */
public class PlotFrame extends DecoratedFrame implements ActionListener{
  /**
   * Path of the axis-label file that goes with nameFile; its first line is the y label and its
   * second line is the x label.
   */
  String infoFile = "";
  /**
   * Starting folder for the file choosers and for generated files; Open and Save As update it.
   */
  String currentDirectory = RegalMain.PlotLibraryDirectory + "/";
  String nameFile = currentDirectory + "graph.dat";
  /**
   * numberPlots is set only by analyseFirstLine, from a file header. DatapointsPerArray is the
   * number of points in every dataset and the stride used to index vKeepYValue.
   */
  int numberPlots , DatapointsPerArray ;
  String[] legends ;
  double[] xValue ;
  String yLabel = " ", xLabel = " ";

  PrintJob pj ;
  int  pageWidth , pageHeight ;
  Graphics g = null;

  private int stringHeight ;

  /**
   * Holds the x values as the text found inside the quotes of a file's second line;
   * analyseSecondLine compares against this text.
   */
  Vector vXValue = new Vector() ;
  Vector vLegend =  new Vector() ;
  /**
   * Holds all y values as strings, one dataset after another: value i of dataset j is at index
   * j*DatapointsPerArray+i, so with 3 points, point 2 of dataset 1 is at index 5. The size divided
   * by DatapointsPerArray is the dataset count written to files.
   */
  Vector vKeepYValue =  new Vector() ;

  BevelPanel panelPlot = new BevelPanel();
  JCChart c = new JCChart();
  ButtonControl butReset = new ButtonControl();
  ButtonControl butRotate = new ButtonControl();
  ButtonControl butZoom = new ButtonControl();
  BevelPanel bevelPanel1 = new BevelPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  ButtonControl butPrint = new ButtonControl();
  ButtonControl butDismiss = new ButtonControl();
  ButtonControl butOpen = new ButtonControl();
  ButtonControl butCombine = new ButtonControl();
  ButtonControl butSaveAs = new ButtonControl();
  ButtonControl butProperty = new ButtonControl();

  public PlotFrame(double xVal[], double yVal[], int nbrDatapt, String lgd[],String nn, String yl, String xl) {
    // nn is a base name: with nn "run", the files are run.dat and run.info in the plot library
    // folder.
    nameFile = currentDirectory + new StringBuffer(nn).append(".dat");
    infoFile = currentDirectory + new StringBuffer(nn).append(".info");
    xValue = new double[nbrDatapt];
    xValue = xVal ;
    // Must be set before addInVector below, which uses it as its loop count.
    DatapointsPerArray = nbrDatapt ;
    legends = lgd ;
    xLabel = xl ;
    yLabel = yl ;

    // configure the vector and table
    vKeepYValue.removeAllElements() ;
    vXValue.removeAllElements() ;
    vLegend.removeAllElements() ;

    // Only the first nbrDatapt values of yVal are copied, so yVal supplies exactly one dataset;
    // yVal and xVal must each hold at least nbrDatapt values.
    addInVector(yVal, vKeepYValue) ;
    addInVector(xValue, vXValue) ;
    int NoOfDatasets = lgd.length ;
    for(int i=0; i<NoOfDatasets; i++) {
      vLegend.addElement(lgd[i]) ;
    }

    // jbInit must run before creationPlot, because creationPlot loads data into the chart that
    // jbInit configures. The frame is packed here but not made visible.
    try {
      jbInit();
      add(panelPlot);
      creationPlot();
      pack() ;
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds an empty viewer that makes itself visible. Combine, Save As, Reset, Print and Property
   * stay disabled until openPlot has read a file.
   */
  public PlotFrame() {
    vKeepYValue.removeAllElements() ;
    vXValue.removeAllElements() ;
    vLegend.removeAllElements() ;

    ((ButtonView)butCombine).setEnabled(false) ;
    ((ButtonView)butSaveAs).setEnabled(false) ;
    ((ButtonView)butReset).setEnabled(false) ;
    ((ButtonView)butPrint).setEnabled(false) ;
    ((ButtonView)butProperty).setEnabled(false) ;
    try {
      jbInit();
      add(panelPlot);
      pack() ;
      this.setVisible(true);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

// to work on the vector
  void addInVector(double yValue[], Vector v) {
    // Appends exactly DatapointsPerArray values as strings, whatever the array length; an array
    // that is too short throws ArrayIndexOutOfBoundsException.
    int NoOfDatasets = DatapointsPerArray ;
    for(int i=0; i<NoOfDatasets; i++) {
      v.addElement(new Double(yValue[i]).toString());
    }
  }

  public void jbInit() throws Exception {
    this.setSize( new Dimension(600,500)   ) ;
    this.setTitle("Results of the SHARPE execution");
    panelPlot.setLayout(gridBagLayout1);

    c.setAllowUserChanges(true);

    butReset.setLabel("Reset");
    butPrint.setLabel("Print");
    butDismiss.setLabel("Close");
    butOpen.setLabel("Open");
    butCombine.setLabel("Combine Plots");
    butSaveAs.setLabel("Save As");
    butSaveAs.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butSaveAs_actionPerformed(e);
      }
    });
    butCombine.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butCombine_actionPerformed(e);
      }
    });
    butOpen.addActionListener(new regal.plot.PlotFrame_butOpen_actionAdapter(this));

    butReset.addActionListener(new regal.plot.PlotFrame_butReset_actionAdapter(this));
    butDismiss.addActionListener(this);
    butPrint.addActionListener(this);

    bevelPanel1.setLayout(borderLayout1);

    // Errors while styling the chart are printed and do not stop the buttons from being laid out
    // below.
    try {
      c.setBackground(new Color(225,225,225));
      ((ChartRegion)c.getHeader()).setIsShowing(true);
      Color colorBlue = new Color(31,126,179);   // Blue Value
      ((ChartRegion)c.getHeader().getLabel()).setForeground(colorBlue);
      ((ChartRegion)c.getHeader().getLabel()).setFont(new Font("Helvetica", Font.PLAIN, 14));

      ((ChartRegion)c.getFooter()).setIsShowing(true);

      ((ChartRegion)c.getLegend()).setIsShowing(true);

      Color greenDef = new Color(30,100,45);

      ((ChartRegion)c.getChartArea().getXAxis(0).getTitle()).setForeground(greenDef);
      ((ChartRegion)c.getChartArea().getYAxis(0).getTitle()).setForeground(greenDef);

      c.getChartArea().getXAxis(0).setAnnotationMethod(0);
      c.getChartArea().getXAxis(0).getTitle().setPlacement(16);
      c.getChartArea().getYAxis(0).getTitle().setPlacement(2);
      ((ChartText)c.getChartArea().getYAxis(0).getTitle()).setRotation(1);

      c.setTrigger(0,new EventTrigger(1,1));
      c.setTrigger(1,new EventTrigger(2,2));
      c.setTrigger(2,new EventTrigger(8,0));
      c.setTrigger(3,new EventTrigger(4,5));
      c.getLegend().setOrientation(1);

    } catch (Exception e) {
      e.printStackTrace(System.out);
    }

    butProperty.setLabel("Property");

    butProperty.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butProperty_actionPerformed(e);
      }
    });
    // All buttons share grid column 1 and are stacked by their top insets (16, 52, 89, 126, 226
    // and 260 pixels), not by rows; only Close sits in row 3, anchored to the bottom. To move a
    // button, change its inset.
    panelPlot.add(butReset, new GridBagConstraints(1, 0, 0, 2, 0.0, 0.0
            ,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(260, 12, 0, 6), 48, 3));
    // The chart panel spans rows 0 to 3 in column 0 and is the only component with non-zero
    // weights, so it takes all extra space when the frame grows.
    panelPlot.add(bevelPanel1, new GridBagConstraints(0, 0, 1, 4, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(16, 18, 17, 0), 445, 346));
    bevelPanel1.add(c);
    panelPlot.add(butOpen, new GridBagConstraints(1, 0, 0, 3, 0.0, 0.0
            ,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(16, 12, 0, 6), 54, 3));
    panelPlot.add(butCombine, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(52, 12, 0, 6), 1, 3));
    panelPlot.add(butSaveAs, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(89, 12, 0, 6), 39, 3));
    panelPlot.add(butDismiss, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 12, 30, 6), 48, 3));
    panelPlot.add(butPrint, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(126, 12, 0, 6), 58, 3));
    panelPlot.add(butProperty, new GridBagConstraints(1, 0, 0, 2, 0.0, 0.0
            ,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(226, 12, 0, 6), 36, 0));
    // Without this mask, processWindowEvent would not be called for window events.
    enableEvents( AWTEvent.WINDOW_EVENT_MASK );
  }

  /**
   * override the window exit event
   */
  protected void processWindowEvent(WindowEvent e) {
    // Only the closing event is handled, and super is not called, so WindowListeners added to this
    // frame receive no events.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
    }
  }

  /**
   * Handle the Print and Close buttons
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == butPrint) {
      printPlot();
    }
    if (e.getSource() == butDismiss) {
      dispose();
    }
  }

  /**
   * Create the plot. The method is called when the collection of
   * arrays is full and previously initialised. It generates the .dat
   * and .info files.
   */
  void creationPlot() {
    // The file must be written first: displayPlot points the chart at nameFile, so the chart reads
    // its data from disk rather than from the arrays.
    GeneratePlot_datafile( xValue, vKeepYValue, nameFile ) ;
    displayPlot() ;
    c.repaint() ;
    repositionFrame();
  }

  /**
   * Generate the data file and the info file of the plot
   */
  void GeneratePlot_datafile(double x[], Vector vKeepYValue, String datafile) {
    // Output layout, for example for datasets A and B over x values 0, 1 and 2: "ARRAY  '' 2 3",
    // then "'0.0' '1.0' '2.0'", then "'' 0.0 1.0 2.0", then one line each starting 'A' and 'B'
    // followed by their three y values. openDatFile reads the same layout.
    File f = new File (datafile);
    String s = new String("");
    FileOutputStream out;

    try {
      out = new FileOutputStream (f);
    } catch (IOException ex) {
      // If the file cannot be opened for writing, the method ends silently and no .info file is
      // written either.
      return;
    }

    // Integer division; DatapointsPerArray must be positive or this throws ArithmeticException.
    int NoOfDatasets = vKeepYValue.size()/(DatapointsPerArray) ;

    // first line
    s += "ARRAY " + " '' " + NoOfDatasets + " " + DatapointsPerArray + "\n";

     // 2nd line
    for (int i=0; i<DatapointsPerArray; i++) {
      s += "'" + x[i] + "' ";
    }
    s += "\n";

    // 3rd line
    s += "'' ";
    for (int i=0; i<DatapointsPerArray; i++) {
      s += x[i] + " ";
    }
    s += "\n";

    // the other lines
    for (int j=0; j<NoOfDatasets; j++) {
      // Legends are written between single quotes, so a legend that contains a quote would not be
      // read back intact by grabFourthLine.
      s += "'" + vLegend.elementAt(j) + "' ";
      for (int i=0; i<DatapointsPerArray; i++) {
        int index = j*DatapointsPerArray + i ;
        s += vKeepYValue.elementAt(index) + " ";
      }
      s += "\n";
    }

    byte buffer[] = s.getBytes();
    try {
      out.write( buffer );
    } catch (IOException ex) {
      try { out.close(); } catch (IOException e) { }
      return;
    }
    try {
      out.close ();
    } catch (IOException e) { }

    File infoFileObj = new File (infoFile);
    FileOutputStream infoOut;
    try {
      infoOut = new FileOutputStream (infoFileObj);
    } catch (IOException ex) {
      return;
    }

    // The y label goes first, matching the order in which openInfoFile reads the labels.
    String infoText = yLabel+"\n" ;
    infoText += xLabel+"\n" ;
    buffer = infoText.getBytes() ;
    try {
      infoOut.write( buffer );
    } catch (IOException ex) {
      try { infoOut.close(); } catch (IOException e) { }
      return;
    }
    try {
      infoOut.close ();
    } catch (IOException e) { }
  }

  void displayPlot() {
    try {
      // Replaces the source of the chart's first data view with the contents of nameFile; if the
      // chart library fails to read it, the error is printed and the axis titles are not updated.
      c.getDataView(0).setDataSource(new FileDataSource(nameFile));
      ((ChartText)c.getChartArea().getXAxis(0).getTitle()).setText(xLabel);
      ((ChartText)c.getChartArea().getYAxis(0).getTitle()).setText(yLabel);
      c.repaint() ;
    }
    catch (Exception e) {
      e.printStackTrace(System.out);
    }
  }

  void printPlot1() {
    pj = this.getToolkit().getPrintJob(this,"Print PLOT", null);
    if (pj != null) {
      pageWidth =  pj.getPageDimension().width ;
      pageHeight =  pj.getPageDimension().height ;
      g = pj.getGraphics() ;
      c.printAll(g) ;
      g.dispose() ;
      pj.end();
    }
    else return ;
  }

  void printPlot2() {
    PrinterJob printJob = PrinterJob.getPrinterJob();
    if(printJob.printDialog()){
      try {
        printJob.print() ;
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  void printPlot() {
    // getPrintJob shows the print dialog and returns null when the dialog is cancelled, in which
    // case nothing is printed.
    final PrintJob job = this.getToolkit().getPrintJob (this, "print_Model", null);
    if (job == null) {
      return ;
    }
    try {
      final Graphics g = job.getGraphics();
      if (g != null) {
        if (g instanceof PrintGraphics) { }
        // The chart paints itself at the page origin at its on-screen size; no scaling to the page
        // is applied.
        c.paint(g);
        g.dispose();
      }
      job.finalize();
    }
    catch (InternalError e) {
      try {
        job.finalize();
      }
      catch (Exception ex) { }
    }
    return ;
  }

  void butOpenPlot(ActionEvent e) {
    openPlot() ;
  }

  void openPlot() {
    JFileChooser filer1 = new JFileChooser();

    // Provide a preferred directory and filter
    File curDir = new File(currentDirectory);
    filer1.setCurrentDirectory(curDir);
    ExampleFileFilter filterComb = new ExampleFileFilter();

    filterComb.addExtension("dat");
    filterComb.setDescription("Plot files");
    filer1.addChoosableFileFilter(filterComb);

    // Index 0 is the chooser's built-in accept-all filter, which exists before filterComb is
    // added; removing it leaves only .dat files selectable.
    FileFilter[] fArr = filer1.getChoosableFileFilters();
    filer1.removeChoosableFileFilter(fArr[0]);
    filer1.setFileFilter(filterComb);
    int returnVal = filer1.showOpenDialog(this);

    if (returnVal == JFileChooser.APPROVE_OPTION) {
      String fileString = filer1.getSelectedFile().getName();
      // With no dot, indPoint is -1 and the extension is the whole name, so a name like "graph" is
      // rejected below.
      int indPoint = fileString.lastIndexOf(".", fileString.length() - 1);
      String extension = fileString.substring(indPoint+1, fileString.length() );
      if ( extension.equals("dat") ) {
        String fileName = filer1.getCurrentDirectory().getPath()+"/"+filer1.getSelectedFile().getName() ;
        nameFile = fileName ;
        // The .info file shares the base name: run.dat gives run.info in the same folder.
        infoFile = filer1.getCurrentDirectory().getPath() + "/" + fileString.substring(0,indPoint)+".info" ;
        currentDirectory = filer1.getCurrentDirectory().getPath() ;
        vKeepYValue.removeAllElements() ;
        // If the read fails, the method stops before the chart or the buttons change; openDatFile
        // has already shown the message.
        if (!openDatFile(nameFile)) return ;
        // A missing .info file shows an error but does not stop the plot from being displayed; the
        // labels then keep their previous values.
        openInfoFile(infoFile) ;
        displayPlot() ;
        RegalMain.displayMessage("Opened ".concat(String.valueOf(fileName)),0) ;
        ((ButtonView)butCombine).setEnabled(true) ;
        ((ButtonView)butSaveAs).setEnabled(true) ;
        ((ButtonView)butProperty).setEnabled(true) ;
        ((ButtonView)butReset).setEnabled(true) ;
        ((ButtonView)butPrint).setEnabled(true) ;
        c.repaint() ;
        repositionFrame() ;
      }
      else {
        RegalMain.displayMessage("The extension ".concat(String.valueOf(extension))
                                 .concat(" is not recognized by the GUI, the plot file should have the extension .dat"), 2) ;
      }
    }
  }

  void repositionFrame() { // Little trick to reposition the frame
    Dimension dim = this.getSize() ;
    // Growing by 1x2 pixels and shrinking back forces two layout passes, so the newly loaded chart
    // is laid out again; the final size equals the starting size.
    this.setSize( dim.width+1, dim.height+2) ;
    this.validate() ;
    this.setSize(dim.width-1, dim.height-2) ;
    this.validate() ;
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // getSize returns a copy, so clamping it below changes only the centring arithmetic, not the
    // frame. For example, a 600x500 frame on a 1280x1024 screen is placed at (340, 262).
    Dimension frameSize = this.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }

    this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    this.doLayout() ;
  }

  /**
   * Read a plot data file; false when it could not be read
   */
  public boolean openDatFile(String fileName)  {
    Integer pointCount;
    String line = "";
    int row;
    RandomAccessFile in = null;
    try {
      in = new  RandomAccessFile(fileName, "r");
      // A bad or missing file is reported as an error. The vectors may then be partly filled.
      line = in.readLine();
      // analyseFirstLine also sets numberPlots, which bounds the data-line loop below; for "ARRAY
      // '' 2 3" it returns "3" and sets numberPlots to 2.
      String numPoints = analyseFirstLine(line);
      pointCount = new Integer(numPoints);
      DatapointsPerArray = pointCount.intValue();
      line = in.readLine() ;
      grabSecondLine(line, DatapointsPerArray);

// Dummy line to read
      line = in.readLine() ;

// Now loop over the plots (one data line each)
      vLegend.removeAllElements() ;
      vKeepYValue.removeAllElements() ;
      // The skipped third line would parse as a dataset with an empty legend, so data lines start
      // at the fourth line. If the file has fewer lines than numberPlots, readLine returns null,
      // grabFourthLine throws, and the catch below handles it.
      for (row = 0; row<numberPlots; row++) {
      // read plot from the data line
        line = in.readLine();
        grabFourthLine(line,DatapointsPerArray);
      }
      in.close();
      setTitle("Plot results for: ".concat(String.valueOf(fileName))) ;
      return true;
    }
    catch( Exception e ) {
      try { if (in != null) in.close(); } catch (IOException ex) { }
      RegalMain.displayMessage("Error in opening the plot file ".concat(String.valueOf(fileName)), 2);
      return false;
    }
  }

  void grabSecondLine(String line, int numPoints) {
    xValue = new double[numPoints] ;
    vXValue.removeAllElements() ;

    StringTokenizer st = new StringTokenizer(line);
    for (int i = 0; i < numPoints; i++) {
      String elem = st.nextToken();
      // Each token is a quoted number such as '1.5', and dropping the first and last characters
      // removes the quotes. The line must hold at least numPoints tokens or nextToken throws
      // NoSuchElementException.
      xValue[i] = new Double(elem.substring(1,elem.length()-1)).doubleValue() ;
      vXValue.addElement(elem.substring(1,elem.length()-1)) ;
    }
  }

  void grabFourthLine(String line, int numPoints) {
    double yAddValue[] = new double[numPoints] ;
    // Searching from index 1 skips the opening quote, so for "'A' 1.0 2.0" indQuote is 2, the
    // legend is A, and the numbers are tokenised from the rest of the line. A legend may contain
    // spaces but not a single quote.
    int indQuote = line.indexOf("'",1) ;

    String titleNew = line.substring(1,indQuote) ;
    vLegend.addElement(titleNew) ;

    StringTokenizer st = new StringTokenizer(line.substring(indQuote+1,line.length()));
    for (int i = 0; i < numPoints; i++) {
      String elem = st.nextToken();
      yAddValue[i] = new Double(elem).doubleValue();
    }
    // Appends after the existing values, so datasets keep their file order in the flat vector.
    addInVector(yAddValue,vKeepYValue) ;

  }

  public void openInfoFile(String fileName)  {
    RandomAccessFile in = null;
    try {
      in = new RandomAccessFile(fileName, "r");
// read names of x and y axis
      yLabel = in.readLine();
      // If reading the second line fails, the inner catch keeps the previous x label, and the file
      // is still closed below.
      try {
        xLabel = in.readLine();
        if (xLabel == null) xLabel = "time t"; // the file has no line for the x axis
      }
      catch(Exception e){}
      in.close();
    }
    catch( Exception e ) {
      try { if (in != null) in.close(); } catch (IOException ex) { }
      RegalMain.displayMessage("Error in opening the info Graph file", 2);
    }
  }

  void butCombine_actionPerformed(ActionEvent e) {
    JFileChooser filer1 = new JFileChooser();

    // Provide a preferred directory and filter
    File curDir = new File(currentDirectory);
    filer1.setCurrentDirectory(curDir);
    ExampleFileFilter filterComb = new ExampleFileFilter();

    filterComb.addExtension("dat");
    filterComb.setDescription("Plot files");
    filer1.addChoosableFileFilter(filterComb);

    FileFilter[] fArr = filer1.getChoosableFileFilters();
    filer1.removeChoosableFileFilter(fArr[0]);
    filer1.setFileFilter(filterComb);
    int returnVal = filer1.showOpenDialog(this);

    if (returnVal == JFileChooser.APPROVE_OPTION) {
      String fileString = filer1.getSelectedFile().getName();
      int indPoint = fileString.lastIndexOf(".", fileString.length() - 1);
      String extension = fileString.substring(indPoint+1, fileString.length() );
      if ( extension.equals("dat") ) {
        // The string form of getCurrentDirectory() is its path, so this matches the path built in
        // openPlot. currentDirectory is not updated here, so combine.dat goes to the folder last
        // set by Open or Save As.
        String fileName = filer1.getCurrentDirectory()+"/"+filer1.getSelectedFile().getName() ;
        nameFile = fileName ;
        openFileCombine(nameFile) ;
      }
      else {
      RegalMain.displayMessage("The extension ".concat(String.valueOf(extension)).
                                 concat(" is not recognized by the GUI, the plot file should have the extension .dat"), 2) ;
      }
    }
  }

  /**
   * Write the combined plot to combine.dat and combine.info and display it
   */
  void combinePlot()  {
    // The result always goes to combine.dat and combine.info in currentDirectory, overwriting any
    // earlier combination; the dataset count written is the enlarged vector size divided by the
    // point count.
    nameFile = new File(currentDirectory, "combine.dat").getPath() ;
    infoFile = new File(currentDirectory, "combine.info").getPath() ;
    // The .info file gets the labels of the plot already shown, not those of the added file.
    GeneratePlot_datafile( xValue, vKeepYValue, nameFile ) ;
    displayPlot() ;
    setTitle("Plot results for: ".concat(String.valueOf(nameFile))) ;
  }

  public void openFileCombine(String fileName){
    Integer pointCount;
    int numP;
    String line = "";
    RandomAccessFile in = null;
    try {
      in = new  RandomAccessFile(fileName, "r");

// read first line with the number of points per array
      line = in.readLine();
      // This also overwrites numberPlots with the added file's dataset count.
      String numPoints = analyseFirstLine(line);
      pointCount = new Integer(numPoints);
      numP = pointCount.intValue();
      // The point counts must match exactly, because the added values are stored in vKeepYValue
      // with the same stride.
      if ( numP != DatapointsPerArray ) {
        RegalMain.displayMessage("The file opened doesn't contain the same number of points (coordinates) as the current plot", 2) ;
        in.close() ;
        return ;
      }

// read 2nd line  in order to check if the interval values are the same
      line = in.readLine();
      boolean check = analyseSecondLine(line, numP);
      if ( !check ) {
        RegalMain.displayMessage("The file opened has not the same interval X[] points as the current plot", 2) ;
        in.close() ;
        return ;
      }

// Dummy line to read
      line = in.readLine() ;

// read plot from the data line
      line = in.readLine();
      // Only the first data line of the added file is read, so each combine adds exactly one
      // dataset and its legend.
      analyseFourthLine(line,numP) ;

      in.close();
      combinePlot() ;
    }
    catch( Exception e ) {
      try { if (in != null) in.close(); } catch (IOException ex) { }
      RegalMain.displayMessage("Error in opening the info Graph file", 2);
    }
  }

  /**
   * Expects the tokens ARRAY, '', the dataset count and the point count; the first two are skipped
   * without checking. A non-numeric count throws NumberFormatException, which the caller's catch
   * handles.
   */
  String analyseFirstLine(String line) {
    Integer plotCount ;
    StringTokenizer st = new StringTokenizer(line);
    st.nextToken();
    st.nextToken();
    String numPlot = st.nextToken();
    plotCount = new Integer(numPlot);
    numberPlots = plotCount.intValue() ;

    String numberElem = st.nextToken();
    return numberElem ;
  }

  boolean analyseSecondLine(String line, int numPoints) {
    Vector vXAddValue =  new Vector() ;

    StringTokenizer st = new StringTokenizer(line);
    for (int i = 0; i < numPoints; i++) {
      String elem = st.nextToken();
      vXAddValue.addElement(elem.substring(1,elem.length()-1)) ;
    }

    // The comparison is on the text of the values, for example [0.0, 1.0, 2.0], so a file that
    // writes 1 instead of 1.0 is rejected even though the numbers are equal.
    String x = vXValue.toString() ;
    String xAdd = vXAddValue.toString() ;
    if ( x.equals(xAdd) ) {
     return true ;
    }
    else
     return false ;
  }

  /**
   * Parses a data line the same way as grabFourthLine, appending its legend to vLegend and its
   * values to vKeepYValue.
   */
  void analyseFourthLine(String line, int numPoints) {
    double yAddValue[] = new double[numPoints] ;
    int indQuote = line.indexOf("'",1) ;

    String titleNew = line.substring(1,indQuote) ;
    vLegend.addElement(titleNew) ;

    StringTokenizer st = new StringTokenizer(line.substring(indQuote+1,line.length()));
    for (int i = 0; i < numPoints; i++) {
      String elem = st.nextToken();
      yAddValue[i] = new Double(elem).doubleValue();
    }
    addInVector(yAddValue,vKeepYValue) ;
  }

  void butReset_actionPerformed(ActionEvent e) {
    c.reset();
  }

  void rotateAction(){
  // Rotate the plot
     JCChartArea area=c.getChartArea();
     area.getRotation() ;
     area.setRotation(-45) ;
     Graphics g =( (JComponent) c).getGraphics() ;
     area.draw(g) ;
     area.recalc() ;

    c.rotate();
    c.recalc();
    c.repaint() ;
  }

  void butSaveAs_actionPerformed(ActionEvent e) {

    JFileChooser filer1 = new JFileChooser();
    File curDir = new File(currentDirectory);
    filer1.setCurrentDirectory(curDir);
    int returnVal = filer1.showSaveDialog(this);
    if (returnVal == JFileChooser.APPROVE_OPTION && filer1.getSelectedFile()!= null) {
      String fileString = filer1.getSelectedFile().getName();
      String directory = filer1.getCurrentDirectory().getPath() ;
      currentDirectory = directory ;
      int indPoint = fileString.lastIndexOf(".", fileString.length() - 1);
      // A name without a dot gets .dat appended, so "plot" becomes plot.dat with indPoint 4. A
      // name like my.run keeps the extension run and is rejected below.
      if (indPoint == -1) {
        fileString = fileString.concat(".dat") ;
        indPoint = fileString.indexOf(".", 0);
      }
      String nameMod = fileString.substring(0, indPoint);
      String extension = fileString.substring(indPoint+1, fileString.length() );

      if ( extension.equals("dat") ){
        // Writes the data currently shown under the new name; nameFile and infoFile are not
        // changed, so the chart keeps reading its earlier file.
        SaveDatafile(directory + "/" + fileString, directory + "/" + nameMod + ".info" ) ;
        setTitle("Plot results for: ".concat(String.valueOf(directory + fileString))) ;
      }
      else {
        RegalMain.displayMessage("The name of the file given is not recognized by the interface, the graph should have the extension .dat", 2) ;
      }
    }
  }

/** Generate the data file and the info file of the plot **/

  void SaveDatafile(String data_file, String info_file) {
    // Writes the same layout as GeneratePlot_datafile, but always from the xValue field and to the
    // given paths; any open or write failure ends it silently.
    File f = new File (data_file);
    String s = new String("");
    FileOutputStream out;

    try {
      out = new FileOutputStream (f);
    } catch (IOException ex) {
      return;
    }

    int NoOfDatasets = vKeepYValue.size()/(DatapointsPerArray) ;

    // first line
    s += "ARRAY " + " '' " + NoOfDatasets + " " + DatapointsPerArray + "\n";

     // 2nd line
    for (int i=0; i<DatapointsPerArray; i++) {
      s += "'" + xValue[i] + "' ";
    }
    s += "\n";

    // 3rd line
    s += "'' ";
    for (int i=0; i<DatapointsPerArray; i++) {
      s += xValue[i] + " ";
    }
    s += "\n";

    // the other lines
    for (int j=0; j<NoOfDatasets; j++) {
      s += "'" + vLegend.elementAt(j) + "' ";
      for (int i=0; i<DatapointsPerArray; i++) {
        int index = j*DatapointsPerArray + i ;
        s += vKeepYValue.elementAt(index) + " ";
      }
      s += "\n";
    }

    byte buffer[] = s.getBytes();
    try {
      out.write( buffer );
    } catch (IOException ex) {
      try { out.close(); } catch (IOException e) { }
      return;
    }
    try {
      out.close ();
    } catch (IOException e) { }

    File infoFileObj = new File (info_file);
    FileOutputStream infoOut;
    try {
      infoOut = new FileOutputStream (infoFileObj);
    } catch (IOException ex) {
      return;
    }

    String infoText = yLabel+"\n" ;
    infoText += xLabel+"\n" ;
    buffer = infoText.getBytes() ;
    try {
      infoOut.write( buffer );
    } catch (IOException ex) {
      try { infoOut.close(); } catch (IOException e) { }
      return;
    }
    try {
      infoOut.close ();
    } catch (IOException e) { }

  }

  void butProperty_actionPerformed(ActionEvent e) {
    int NoOfDatasets = vKeepYValue.size()/(DatapointsPerArray) ;
    // The property window receives this frame and is centred on the screen; its size is clamped to
    // the screen only for the position arithmetic.
    PlotProperty fr = new PlotProperty(this) ;
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = fr.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    fr.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    fr.setVisible(true);
  }

}
