/*
 * Shows a chart window titled as a breakdown of downtime by down states for one submodel and
 * configuration. The constructor stores two parallel vectors, values in v1 and labels in v2, along
 * with the submodel and config names. jbInit then lays out the chart and a Close button on an
 * XYLayout. Along the way, fillUpData joins the vectors into one data string and passes it to
 * SimpleChart.setData.
 */
package regal;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import jclass.chart.ChartDataView;
import jclass.chart.SimpleChart;

public class TestFrame extends JFrame {

    Vector vData = new Vector();
    Vector vDown = new Vector();

    String submodelName = "subsystem";
    String configName = "default";
    
    SimpleChart simpleChart1 = new SimpleChart();

    JButton butClose = new JButton();
    XYLayout xYLayout1 = new XYLayout();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();

    //Construct the frame
    public TestFrame(Vector v1,Vector v2,String name,String config) {
        this.submodelName = name;
        this.configName = config;
        this.vData = v1;
        this.vDown = v2;
        // Any exception raised while building the frame is printed and swallowed, so the frame can
        // still appear partly built.
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    //Initialize component
    private void jbInit() throws Exception {
    
        String title = "Breakdown decomposition of the downtime by Down states";               
       
        this.setTitle(title);
        
        this.getContentPane().setLayout( xYLayout1 );
        this.setSize(450,335);

        ChartDataView dataView =  simpleChart1.getDataView(0);
        dataView.setChartType(11);
        
        this.fillUpData();
        simpleChart1.setLegendIsShowing(true);
        simpleChart1.setLegendOrientation(1);

        butClose.setText("Close");
        butClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                butClose_actionPerformed(e);
            }
        });

        jPanel1.setLayout( borderLayout1 );
        jPanel1.add( simpleChart1, BorderLayout.CENTER );
        this.getContentPane().add(jPanel1, new XYConstraints(14, 10, 375, 249));
        this.getContentPane().add(butClose, new XYConstraints(318, 266, 71, -1));

    }

 
    /**
     * Disposing the frame hides it and releases its window resources.
     */
    void butClose_actionPerformed(ActionEvent e) {
    	this.dispose();
    	
    }

    /**
     * For vData [3, 5], vDown ["A", "B"], name "subsystem" and config "default", the string
     * becomes ARRAY 'Legend' 2 1 'Results for subsystem with config default' 'X series' 0 'A' 3
     * 'B' 5.
     */
    void fillUpData()
    {
    	int i = 0;
    	int size = this.vData.size();
		String DOW = new String(
				"ARRAY 'Legend' "+
				size+
				" 1 'Results for "+
				this.submodelName+
				" with config "+
				this.configName+
				"' 'X series' 0"
				);

		// The loop runs over the size of vData, so vDown needs at least that many elements, or
		// elementAt throws ArrayIndexOutOfBoundsException.
		for (i=0;i<size;i++)
		{
			DOW+=" "+
			"'"+
			this.vDown.elementAt(i)+
			"'"+
			" "+
			this.vData.elementAt(i);
		}
		this.simpleChart1.setData(DOW);
    }
}
