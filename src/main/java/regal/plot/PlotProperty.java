/*
 * Builds a properties window for a PlotFrame chart. The constructor lays out the controls through
 * jbInit, then fills the combo boxes and preselects them from the chart's axis titles, plot-area
 * background and Y-title rotation. The main Validate button writes the axis labels, background
 * colour and Y-title rotation back to the chart and to the PlotFrame's xLabel/yLabel fields, then
 * repaints; Cancel closes the window. The boxed graph panel edits one series at a time: picking a
 * name loads that series' label and line colour, and its own Validate button applies a colour and
 * label to the series whose index matches the name's position in plot.vLegend.
 */
package regal.plot;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclass.base.BaseComponent;
import jclass.chart.ChartText;
import jclass.chart.JCChartStyle;

public class PlotProperty extends JFrame {
	/**
	 * Layout of the content pane; xYLayout2 and xYLayout3 serve jPanel1 and jPanel2, whose
	 * children are positioned relative to their panel.
	 */
	XYLayout xYLayout1 = new XYLayout();
	JButton jButton1 = new JButton();
	JButton jButton2 = new JButton();
	JLabel jLabelXlegend = new JLabel();
	JTextField jTFLegendX = new JTextField();
	JLabel jLabelYlegend = new JLabel();
	JComboBox jComboColorBackground = new JComboBox();
	JLabel jLabel3 = new JLabel();
	JComboBox jComboOrientationGraph = new JComboBox();
	JLabel jLabel4 = new JLabel();
	JTextField jTFLegendY = new JTextField();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	XYLayout xYLayout2 = new XYLayout();
	XYLayout xYLayout3 = new XYLayout();
	JLabel jLabel6 = new JLabel();

  JLabel jLabel2 = new JLabel();
  JComboBox jComboGraphNames = new JComboBox();
  JLabel jLabel7 = new JLabel();
  JTextField jTxtNewNameGraph = new JTextField();
  JLabel jLabel8 = new JLabel();
  JComboBox jComboColorGraph = new JComboBox();
  JButton jButValidateGraph = new JButton();
  JLabel jLabel9 = new JLabel();
  JLabel jLabel10 = new JLabel();
  JLabel jLabel11 = new JLabel();
  JComboBox jComboGrid = new JComboBox();
  JCheckBox jCheckBox1 = new JCheckBox();

  /**
   * Stores the PlotFrame first so the handlers can reach it; any exception while reading the chart
   * is printed and leaves the window partly filled.
   */
  public PlotProperty(PlotFrame PI) {
  plot=PI;
  try {
      jbInit();
      jTFLegendX.setText(PI.xLabel);
      jTFLegendY.setText(PI.yLabel);

      jComboColorBackground.addItem("grey");
      jComboColorBackground.addItem("white");
      jComboColorBackground.addItem("green");
      jComboColorBackground.addItem("yellow");
      jComboColorBackground.addItem("orange");
     // Grey is matched as RGB 225,225,225, the same value the Validate handler writes for grey, so
     // a saved grey background is shown again as grey. If nothing matches, the combo keeps its
     // first added item, grey, selected.
     Color c=PI.c.getChartArea().getPlotArea().getBackground();
     Color lightG=new Color(225,225,225);
     if (c.equals(lightG))
            jComboColorBackground.setSelectedItem("grey");
     else if (c==Color.white)
            jComboColorBackground.setSelectedItem("white");
     else if (c==Color.green)
            jComboColorBackground.setSelectedItem("green");
     else if (c==Color.yellow)
            jComboColorBackground.setSelectedItem("yellow");
     else if (c==Color.orange)
            jComboColorBackground.setSelectedItem("orange");




      jComboColorGraph.addItem("red");
      jComboColorGraph.addItem("blue");
      jComboColorGraph.addItem("grey");
      jComboColorGraph.addItem("green");
      jComboColorGraph.addItem("yellow");
      jComboColorGraph.addItem("orange");
      jComboColorGraph.addItem("cyan");
      jComboColorGraph.addItem("black");
      // Set before jComboGraphNames is filled: adding the first name to the empty combo selects it
      // and fires itemStateChanged, which then passes the guard and loads that series' label and
      // colour into the fields below.
      creationDone=true;

jComboGrid.addItem("None");


// One name per dataset: for example 300 Y values with 100 points per array gives 3 names, taken
// from the first 3 entries of vLegend in order; integer division drops any partial remainder.
int NoOfDatasets=plot.vKeepYValue.size()/plot.DatapointsPerArray;
for (int j=0;j<NoOfDatasets;j++)
	jComboGraphNames.addItem((String)plot.vLegend.elementAt(j));

jComboOrientationGraph.addItem("horizontal");
jComboOrientationGraph.addItem("vertical");
// A rotation of 0 shows horizontal and any other value vertical, matching the 0 or 1 that the
// Validate handler writes.
int val=((ChartText)PI.c.getChartArea().getYAxis(0).getTitle()).getRotation();
String itemAt;
if(val==0)
    jComboOrientationGraph.setSelectedItem("horizontal");
else
   jComboOrientationGraph.setSelectedItem("vertical");

Object o=jComboGraphNames.getItemAt(0);
itemAt=(String) o;
    } catch (Exception e) {
      e.printStackTrace();
        }

}

	PlotFrame plot;
	boolean creationDone=false;

	/**
	 * Places every control at fixed coordinates with XYConstraints (x, y, width, height), where -1
	 * leaves that size to the component's preferred size.
	 */
	private void jbInit() throws Exception {
		this.setSize(new Dimension(563, 638));
		this.setTitle("Properties of the plot");
		jButton1.setText("Validate");
		jButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton1_actionPerformed(e);
			}
		});
		this.getContentPane().setLayout(xYLayout1);
		jButton2.setText("Cancel");
		jButton2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton2_actionPerformed(e);
			}
		});
		jLabelXlegend.setText("Label for axis X");
		jLabelYlegend.setText("Label for axis Y");
		jLabel3.setText("Orientation for the legend in axis Y");
		jLabel4.setText("Color background");
		// Style 0 is the plain font, at size 10, for the small help lines.
		jLabel1.setFont(new Font("Dialog", 0, 10));
		jLabel1
				.setText(
				"If you press \"Shift\" then drag the mouse on the plot, you can zoom on a specific area");
		jLabel5.setFont(new Font("Dialog", 0, 10));
		jLabel5.setText(
		"if you press on \"Ctrl\" then drag the mouse on the plot, you can move the graph.");


		xYLayout1.setWidth(563);
		xYLayout1.setHeight(611);
		jPanel1.setBackground(Color.white);
		jPanel1.setBorder(BorderFactory.createLineBorder(Color.black));
		jPanel1.setToolTipText("Tip for the plot");
		jPanel1.setLayout(xYLayout2);



		jPanel2.setBorder(BorderFactory.createRaisedBevelBorder());
		jPanel2.setLayout(xYLayout3);
		jLabel6.setText("Tip for Plot:");

		jLabel2.setText("Name of the graph:");

		jLabel7.setText("New name:");
		jLabel8.setText("Color of the graph:");
		jButValidateGraph.setText("Validate");
		jButValidateGraph.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButValidateGraph_actionPerformed(e);
			}
		});

		jLabel9.setText("Graph modification:");
		jLabel10.setText("Grid for the plot");




		jCheckBox1.setText(
		"Get the location of the points of the plot by moving the mouse on the top of the graph.");
		// Registered here, but the handler ignores events until the constructor sets creationDone.
		jComboGraphNames.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				jComboGraphNames_itemStateChanged(e);
			}
		});



		this.getContentPane().add(jLabel3, new XYConstraints(24, 105, -1, 17));
		this.getContentPane().add(jLabelXlegend,
				new XYConstraints(24, 28, -1, -1));
		this.getContentPane().add(jTFLegendX,
				new XYConstraints(184, 26, 353, -1));
		this.getContentPane().add(jLabelYlegend,
				new XYConstraints(24, 67, -1, 17));
		this.getContentPane().add(jTFLegendY,
				new XYConstraints(184, 65, 353, -1));
		this.getContentPane().add(jComboOrientationGraph,
				new XYConstraints(250, 103, 287, -1));
		this.getContentPane().add(jComboColorBackground,
				new XYConstraints(250, 142, 287, -1));
		// Groups the per-series controls, which have their own Validate button separate from the
		// window's main one.
		this.getContentPane().add(jPanel2, 	new XYConstraints(24, 189, 512, 187));
    jPanel2.add(jComboColorGraph, new XYConstraints(184, 109, 286, -1));
    jPanel2.add(jTxtNewNameGraph, new XYConstraints(184, 72, 286, -1));
    jPanel2.add(jLabel2, new XYConstraints(33, 36, 133, -1));
    jPanel2.add(jComboGraphNames, new XYConstraints(184, 34, 286, -1));


    jPanel2.add(jLabel7, new XYConstraints(33, 74, -1, -1));
    jPanel2.add(jLabel8, new XYConstraints(33, 111, -1, -1));
    jPanel2.add(jLabel9, new XYConstraints(4, 2, -1, -1));
    jPanel2.add(jButValidateGraph,   new XYConstraints(390, 145, -1, -1));
    this.getContentPane().add(jLabel4, 	new XYConstraints(24, 144, -1, 17));
    this.getContentPane().add(jPanel1, 	new XYConstraints(23, 471, 514, 86));
    jPanel1.add(jLabel6, new XYConstraints(5, 6, -1, -1));
    jPanel1.add(jLabel1, new XYConstraints(22, 35, 483, -1));
    jPanel1.add(jLabel5, new XYConstraints(21, 57, 433, -1));
    this.getContentPane().add(jButton1, new XYConstraints(361, 569, -1, -1));
    this.getContentPane().add(jButton2, new XYConstraints(463, 569, -1, -1));

    this.getContentPane().add(jLabel11, new XYConstraints(24, 433, -1, -1));
    this.getContentPane().add(jComboGrid,	new XYConstraints(220, 395, 317, -1));
    this.getContentPane().add(jLabel10, new XYConstraints(24, 397, 125, -1));
    this.getContentPane().add(jCheckBox1, new XYConstraints(26, 433, -1, -1));

	}

	/**
	 * Closes the window without applying anything; unsaved edits in both sections are lost.
	 */
	void jButton2_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	/**
	 * Applies only the upper section; series colour and name changes are applied by the graph
	 * panel's own Validate button.
	 */
	void jButton1_actionPerformed(ActionEvent e) {


	((ChartText)plot.c.getChartArea().getXAxis(0).getTitle()).setText(jTFLegendX.getText());
	((ChartText)plot.c.getChartArea().getYAxis(0).getTitle()).setText(jTFLegendY.getText());
  // Keeps the PlotFrame fields in step with the chart so a later properties window starts from
  // these labels.
  plot.xLabel=jTFLegendX.getText();
  plot.yLabel=jTFLegendY.getText();
  // White is used when the selection matches none of the names.
  Color c=Color.white;
plot.c.getDataView(0).setName("Legend:");
  // Grey here is 225,225,225, lighter than the 192,192,192 grey used for series colours.
  if ( (String) jComboColorBackground.getSelectedItem()=="grey")
	     c=new Color(225,225,225);
  else if ( (String) jComboColorBackground.getSelectedItem()=="white")
	     c=Color.white;
  else if ( (String) jComboColorBackground.getSelectedItem()=="green")
	     c=Color.green;
  else if ( (String) jComboColorBackground.getSelectedItem()=="yellow")
	     c=Color.yellow;
  else if ( (String) jComboColorBackground.getSelectedItem()=="orange")
	     c=Color.orange;

  plot.c.getChartArea().getPlotArea().setBackground(c);


  // Horizontal writes rotation 0; any other choice writes 1.
  String val=(String)jComboOrientationGraph.getSelectedItem();
  if (val=="horizontal")
   ((ChartText)plot.c.getChartArea().getYAxis(0).getTitle()).setRotation(0);
  else//vertical
   ((ChartText)plot.c.getChartArea().getYAxis(0).getTitle()).setRotation(1);

	// Both the chart area and the chart component are repainted so the new titles and background
	// show at once.
	plot.c.getChartArea().repaint();
	((BaseComponent)plot.c).repaint();

}
    void RRjButValidateGraph_actionPerformed(ActionEvent e) {
 JCChartStyle style=plot.c.getDataView(0).getChartStyle(3);
Color p=style.getLineColor();
 }


  /**
   * Maps the colour name to a Color, falling back to white; grey is 192,192,192, which the
   * selection handler compares against to preselect grey again.
   */
  void jButValidateGraph_actionPerformed(ActionEvent e) {
    Color c=Color.white;
    if ( (String) jComboColorGraph.getSelectedItem()=="grey")
        c=new Color(192,192,192);
    else if ( (String) jComboColorGraph.getSelectedItem()=="blue")
        c=Color.blue;
    else if ( (String) jComboColorGraph.getSelectedItem()=="green")
        c=Color.green;
    else if ( (String) jComboColorGraph.getSelectedItem()=="yellow")
        c=Color.yellow;
    else if ( (String) jComboColorGraph.getSelectedItem()=="orange")
        c=Color.orange;
    else if ( (String) jComboColorGraph.getSelectedItem()=="cyan")
        c=Color.cyan;
    else if ( (String) jComboColorGraph.getSelectedItem()=="red")
        c=Color.red;
    else if ( (String) jComboColorGraph.getSelectedItem()=="black")
        c=Color.black;

// The combo was filled from vLegend in order, so the name's position there is the series index;
// with duplicate names indexOf returns the first, so both entries edit the same series.
String nameSeries=(String)jComboGraphNames.getSelectedItem();
int indiceName=plot.vLegend.indexOf(nameSeries);

/*Rajouter d'autre proprietete du graph*/
 JCChartStyle style=plot.c.getDataView(0).getChartStyle(indiceName);
// The same colour goes to the line, the fill and the symbols, so the series looks uniform.
style.setLineColor(c);
style.setFillColor(c);
style.setSymbolColor(c);
 String newName=jTxtNewNameGraph.getText();
 // Only the chart label changes; vLegend keeps the old name, so the combo still lists it and later
 // lookups by that name keep finding this series. An empty text field gives an empty label.
 plot.c.getDataView(0).getSeries(indiceName).setLabel(newName);


}

  /**
   * Fills the new-name field and colour combo from the chosen series. A selection change fires for
   * both the deselected and the selected item; each call reads the currently selected item, so
   * both give the same result.
   */
  void jComboGraphNames_itemStateChanged(ItemEvent e) {

// Skips events fired while controls are still being built, before the chart data is read.
if (creationDone==false)
        return;
    String nameSeries=(String)jComboGraphNames.getSelectedItem();
    int indiceName=plot.vLegend.indexOf(nameSeries);
    jTxtNewNameGraph.setText(plot.c.getDataView(0).getSeries(indiceName).getLabel());
    JCChartStyle style=plot.c.getDataView(0).getChartStyle(indiceName);
    Color c=style.getLineColor();
/*Rajouter d'autre proprietete du graph*/
    Color colorG=new Color(192,192,192);
      if ( c== Color.blue)
          jComboColorGraph.setSelectedItem("blue");
      else if (c==Color.green)
            jComboColorGraph.setSelectedItem("green");
      else if (c==Color.yellow)
            jComboColorGraph.setSelectedItem("yellow");
      else if (c==Color.orange)
            jComboColorGraph.setSelectedItem("orange");
      else if (c==Color.cyan)
          jComboColorGraph.setSelectedItem("cyan");
      else if (c==Color.red)
          jComboColorGraph.setSelectedItem("red");
      else if (c==Color.black)
          jComboColorGraph.setSelectedItem("black");
      else if (c.equals(colorG))
            jComboColorGraph.setSelectedItem("grey");

  }
}
