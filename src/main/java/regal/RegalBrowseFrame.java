/*
 * Builds a window for picking a bundled SHARPE example, showing its text and running an analysis
 * on it. Five tabs each hold a row of example choices. Picking a choice, or switching tabs, maps
 * the tab and label to a file under directory, and openFile copies that file into the input area.
 * The Analysis button repeats the same tab-and-label mapping to get a path, hands it to a new
 * Sharpe object and lets its execution method write into the shared static output area. The tab
 * order set in jbInit is the index order butBrowse_actionPerformed switches on, and the tab labels
 * are the exact strings tabsetPanel1_mouseReleased compares against, so all three must change
 * together.
 */
package regal;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.CheckboxPanel;
import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.control.LabelControl;
import com.borland.jbcl.control.TabsetPanel;
import com.borland.jbcl.control.TextAreaControl;
import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.JScrollPane;

import regal.sharpe.Sharpe;

/**
 * Frame to browse the examples for SHARPE.
 * This portion displays ready examples that can be loaded and then executed.
 */

public class RegalBrowseFrame extends DecoratedFrame
{
         /**
          * Relative path, resolved against the process working directory. Every example path is
          * this prefix plus a name such as ft-ex1.txt, so it must keep its trailing slash.
          */
         String directory = "./sharpe/";

       LabelControl labelControl1 = new LabelControl();
       /**
        * Static, so every RegalBrowseFrame and any other class reaching it share one output area;
        * butBrowse_actionPerformed clears it before each run.
        */
       public static TextAreaControl textAreaOutputBrowse = new TextAreaControl();
       /**
        * Holds the text of the most recently loaded example. openFile replaces its whole content
        * and empties it when a read fails.
        */
       TextAreaControl txtAreaInputBrowse = new TextAreaControl();
       CheckboxPanel checkCtrlExampleFtBrowse = new CheckboxPanel();
       LabelControl labelControl2 = new LabelControl();
       LabelControl labelControl3 = new LabelControl();
       /**
        * Tab indices follow the label order given in jbInit and decide which choice panel
        * butBrowse_actionPerformed reads.
        */
       TabsetPanel tabsetPanel1 = new TabsetPanel();
       BevelPanel bevelPanel1 = new BevelPanel();
       BevelPanel bevelPanel2 = new BevelPanel();
       BevelPanel bevelPanel3 = new BevelPanel();
       LabelControl lbExRBD = new LabelControl();
       LabelControl lbExMarkov = new LabelControl();
       CheckboxPanel chPanelMarkov = new CheckboxPanel();
       CheckboxPanel chPanelRBD = new CheckboxPanel();
       BevelPanel bvPanelPFQN = new BevelPanel();
       BevelPanel bvPanelGSPN = new BevelPanel();
       LabelControl lbPFQN = new LabelControl();
       CheckboxPanel chPanelPFQN = new CheckboxPanel();
       LabelControl lbGSPN = new LabelControl();
       CheckboxPanel chPanelGSPN = new CheckboxPanel();
       GridBagLayout gridBagLayout1 = new GridBagLayout();
       GridBagLayout gridBagLayout2 = new GridBagLayout();
       GridBagLayout gridBagLayout3 = new GridBagLayout();
       GridBagLayout gridBagLayout4 = new GridBagLayout();
       GridBagLayout gridBagLayout5 = new GridBagLayout();
       GridBagLayout gridBagLayout6 = new GridBagLayout();

       ButtonControl butBrowse = new ButtonControl();
       ButtonControl butDismiss = new ButtonControl();

       /**
        * Builds the components, then pack sizes the window to its preferred layout size, replacing
        * the 600x500 set in jbInit. A failure inside jbInit is only printed, so the frame can
        * still appear partly built.
        */
       public RegalBrowseFrame()
       {
           try
           {
               jbInit();
           }
           catch(Exception e)
           {
               e.printStackTrace();
           }
           pack();
       }

       /**
        * Sets every label, listener and grid position, and must run once before the frame is
        * shown. The final enableEvents call is what routes window events to processWindowEvent.
        */
       public void jbInit() throws Exception
       {
           this.setLayout( gridBagLayout1 );
           this.setSize(new Dimension(600, 500));
           this.setTitle("                                       Browse examples for SHARPE");
           butDismiss.setLabel("Close");
           butDismiss.addActionListener(new RegalBrowseFrame_butDismiss_actionAdapter(this));
           // This order fixes the indices 0 to 4 used by butBrowse_actionPerformed (0 fault tree,
           // 1 RBD, 2 Markov, 3 PFQN, 4 GSPN) and the strings tabsetPanel1_mouseReleased matches
           // with equals.
           tabsetPanel1.setLabels(new String[] {"Fault tree", "Reliability block diagram", "Markov chain", "Product-form queuing network", "Generalized stochastic Petri net"});
           tabsetPanel1.setSelectedIndex(0);
           // Releasing the mouse on the tab set reloads the input area for whichever tab is now
           // selected.
           tabsetPanel1.addMouseListener(new java.awt.event.MouseAdapter() {
               public void mouseReleased(MouseEvent e) {
                   tabsetPanel1_mouseReleased(e);
               }
           });
           bevelPanel1.setBevelInner(0);
           bevelPanel1.setLayout(gridBagLayout3);
           bevelPanel2.setBevelInner(0);
           bevelPanel2.setLayout(gridBagLayout4);
           bevelPanel3.setBevelInner(0);
           bevelPanel3.setLayout(gridBagLayout5);
           lbExRBD.setText("Examples RBD:");
           lbExMarkov.setText("Examples Markov chains:");
           // A row of six choices whose labels ex1 to ex6 are the strings the Markov mapping
           // methods test.
           chPanelMarkov.setGrouped(true);
           chPanelMarkov.setLabels(new String[] {"ex1", "ex2", "ex3", "ex4", "ex5", "ex6"});
           chPanelMarkov.setOrientation(0);
           chPanelRBD.setGrouped(true);
           chPanelRBD.setLabels(new String[] {"ex1", "ex2", "ex3", "ex4", "ex5", "ex6"});
           chPanelRBD.setOrientation(0);
           bvPanelPFQN.setBevelInner(0);
           bvPanelPFQN.setLayout(gridBagLayout2);
           bvPanelGSPN.setBevelInner(0);
           bvPanelGSPN.setLayout(gridBagLayout6);
           lbPFQN.setText("Examples PFQN:");
           chPanelPFQN.setGrouped(true);
           chPanelPFQN.setLabels(new String[] {"ex1", "ex2", "ex3", "ex4"});
           chPanelPFQN.setOrientation(0);
           chPanelPFQN.addItemListener(new RegalBrowseFrame_chPanelPFQN_itemAdapter(this));
           lbGSPN.setText("Examples GSPN:");
           chPanelGSPN.setGrouped(true);
           chPanelGSPN.setLabels(new String[] {"ex1", "ex2", "ex3", "ex4", "ex5", "ex6"});
           chPanelGSPN.setOrientation(0);
           chPanelGSPN.addItemListener(new RegalBrowseFrame_chPanelGSPN_itemAdapter(this));
           chPanelRBD.addItemListener(new RegalBrowseFrame_chPanelRBD_itemAdapter(this));
           chPanelMarkov.addItemListener(new RegalBrowseFrame_chPanelMarkov_itemAdapter(this));
           checkCtrlExampleFtBrowse.setGrouped(true);
           checkCtrlExampleFtBrowse.setLabels(new String[] {"ex1", "ex2", "ex3", "ex4", "ex5", "ex6"});
           checkCtrlExampleFtBrowse.setOrientation(0);
           checkCtrlExampleFtBrowse.setSelectedLabel("");
           checkCtrlExampleFtBrowse.addItemListener(new RegalBrowseFrame_checkCtrlExampleFtBrowse_itemAdapter(this));
           labelControl2.setText("Examples fault tree:");
           labelControl3.setText("Input Sharpe:");
           butBrowse.setLabel("Analysis");
           butBrowse.addMouseListener(new java.awt.event.MouseAdapter() {
               public void mouseEntered(MouseEvent e) {
                   butBrowse_mouseEntered(e);
               }
           });
           butBrowse.addActionListener(new RegalBrowseFrame_butBrowse_actionAdapter(this));
           labelControl1.setText("Result of the analysis of SHARPE:");
           // Row 3 holds the two captions and row 4 the two text areas. Input spans columns 0 and
           // 1 and output sits in column 2, each padded with 150 pixels of extra internal height.
           this.add(labelControl1, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(15, 5, 0, 15), 20, 0));
           this.add(textAreaOutputBrowse, new GridBagConstraints(2, 4, 1, 1, 1.0, 1.0
                   ,GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(10, 5, 0, 10), 60, 150));
               JScrollPane scroll = new JScrollPane(txtAreaInputBrowse);

           this.add(txtAreaInputBrowse, new GridBagConstraints(0, 4, 2, 1, 1.0, 1.0
                   ,GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(10, 20, 0, 12), 60, 150));
           this.add(labelControl3, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(15, 20, 0, 0), 0, 0));
           // Both buttons share cell (2,5) anchored east. The right insets of 120 and 20 pixels
           // offset them, so Analysis sits to the left of Close instead of on top of it.
           this.add(butBrowse, new GridBagConstraints(2, 5, 2, 1, 1.0, 0.0
                   ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(22, 0, 20, 120), 8, 11));
           this.add(butDismiss, new GridBagConstraints(2, 5, 2, 1, 1.0, 0.0
                   ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(22, 0, 20, 20), 8, 11));
           // The tab set sits in row 1 across all four columns and stretches only horizontally.
           this.add(tabsetPanel1, new GridBagConstraints(0, 1, 4, 1, 1.0, 1.0
                   , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 15), 0, 20));
           // Each tab page is a bevel panel holding a caption in column 0 and its choice panel in
           // column 1. The choice panel takes all spare width through weight 1.0 and horizontal
           // fill.
           tabsetPanel1.add(bevelPanel1, "Fault tree");
           bevelPanel1.add(labelControl2, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
                                          ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 10, 0, 0), 0, 0));
           bevelPanel1.add(checkCtrlExampleFtBrowse, new GridBagConstraints2(1, 0, 1, 1, 1.0, 1.0
                                             ,GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(7, 0, 7, 10), 40, 10));
           tabsetPanel1.add(bevelPanel2, "Reliability block diagram");
           bevelPanel2.add(lbExRBD, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
                                    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
           bevelPanel2.add(chPanelRBD, new GridBagConstraints2(1, 0, 1, 1, 1.0, 1.0
                                       ,GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(7, 21, 7, 10), 40, 10));
           tabsetPanel1.add(bevelPanel3, "Markov chain");
           bevelPanel3.add(lbExMarkov, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
                                       ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 10, 0, 0), 0, 0));
           bevelPanel3.add(chPanelMarkov, new GridBagConstraints2(1, 0, 1, 1, 1.0, 1.0
                                          ,GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(7, 8, 7, 10), 40, 10));
           tabsetPanel1.add(bvPanelPFQN, "Product-form queuing network");
           bvPanelPFQN.add(lbPFQN, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
                                   ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 10, 0, 0), 0, 0));
           bvPanelPFQN.add(chPanelPFQN, new GridBagConstraints2(1, 0, 1, 1, 1.0, 1.0
                                        ,GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(7, 0, 7, 10), 40, 10));
           tabsetPanel1.add(bvPanelGSPN, "Generalized stochastic Petri net");
           bvPanelGSPN.add(lbGSPN, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
                                   ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 10, 0, 0), 0, 0));
           bvPanelGSPN.add(chPanelGSPN, new GridBagConstraints2(1, 0, 1, 1, 1.0, 1.0
                                        ,GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(7, 7, 7, 10), 40, 10));
           enableEvents(AWTEvent.WINDOW_EVENT_MASK);
       }

       /**
        * Disposes the frame when the user closes the window. Other window events reach this method
        * but trigger nothing.
        */
       protected void processWindowEvent(WindowEvent e)
       {
           if(e.getID() == WindowEvent.WINDOW_CLOSING)
           {
               this.dispose();
           }
       }

       /**
        * Casts the selected item to String, treating it as the label text, then loads that fault
        * tree example.
        */
       void checkCtrlExampleFtBrowse_itemStateChanged(ItemEvent e) {
             ExampleFtBrowse((String)e.getItem());
       }
       // Loads the chosen fault tree example into the input area
       void ExampleFtBrowse(String choice){
                // Each label selects one file name under directory; for example, ex3 gives
                // ./sharpe/ft-ex3.txt. The tests are independent ifs, so the last matching one
                // decides f.
                File f = null;


                if (choice == "ex1")
                {
                 f = new File(directory + "ft-ex1.txt");
                }

                if (choice == "ex2")
                {
                 f = new File(directory + "ft-ex2.txt");
                }

                if (choice == "ex3")
                {
                 f = new File(directory + "ft-ex3.txt");
                }
                if (choice == "ex4")
                {
                 f = new File(directory + "ft-ex4.txt");
                }
                if (choice == "ex5")
                {
                 f = new File(directory + "ft-ex5.txt");
                }
                if (choice == "ex6")
                {
                 f = new File(directory + "ft-ex6.txt");
                }
                if (choice == "ex7")
                {
                 f = new File(directory + "ft-ex7.txt");
                }
                // The chosen file goes straight to openFile, which either shows its text or
                // reports the failure.
                openFile(f);
       }
       // Reads the whole file and shows it in the input area
       void openFile(File f){

                      try
        {
            // Opening can throw FileNotFoundException. The outer catch turns that into an empty
            // input area and a message naming the path.
            FileInputStream in = new FileInputStream(f);
            // Reads in chunks of up to 1024 bytes, decoding each chunk with the platform default
            // charset and appending it. A 2500-byte file takes reads of 1024, 1024 and 452 bytes
            // before -1 ends the loop.
            byte[] buffer = new byte[1024];
          String s = "";
          try
          {
              while (true)
              {
                  int bytes_read = 0;
                  bytes_read = in.read(buffer);
                  if (bytes_read == -1) break;
                  String s2 = new String(buffer, 0, bytes_read);
                  s = s + s2;
              }
              // The area is set only after the whole file has been read, so a failure partway
              // through leaves no partial text behind.
              this.txtAreaInputBrowse.setText(s);
              in.close();
          }
          catch (java.io.IOException e)
          {
              this.txtAreaInputBrowse.setText("");
              // Reports the failure through RegalMain.displayAction with the path that could not
              // be read, after clearing the input area.
              RegalMain.displayAction("Cannot read the example file " + f.getPath(), 0);
          }
       }
       catch (java.io.IOException e)
       {
           this.txtAreaInputBrowse.setText("");
           RegalMain.displayAction("Cannot read the example file " + f.getPath(), 0);
       }
 }
        /**
         * Same pattern as the fault tree handler, but for the Markov chain panel.
         */
        void chPanelMarkov_itemStateChanged(ItemEvent e) {
        	chPanelMarkov((String)e.getItem());
        }
        /**
         * Maps ex1 to ex6 onto markov-ex1.txt through markov-ex6.txt under directory, then loads
         * the file into the input area.
         */
        void chPanelMarkov(String choice)
        {
       File f =null;
       if (choice == "ex1"){
        f = new File(directory + "markov-ex1.txt");
       }
       if (choice == "ex2"){
        f = new File(directory + "markov-ex2.txt");
       }
       if (choice == "ex3"){
        f = new File(directory + "markov-ex3.txt");
       }
       if (choice == "ex4"){
        f = new File(directory + "markov-ex4.txt");
       }
       if (choice == "ex5"){
        f = new File(directory + "markov-ex5.txt");
       }
       if (choice == "ex6"){
        f = new File(directory + "markov-ex6.txt");
       }

       openFile(f);
     }
     void chPanelRBD_itemStateChanged(ItemEvent e) {
       chPanelRBD((String)e.getItem());
     }
     /**
      * Maps each label to an rbd file. The sixth choice reads rbd-ex8.txt, the same name
      * butBrowse_actionPerformed analyses for it, so the shown text and the analysed file agree.
      */
     void chPanelRBD(String choice)
     {
       File f = null;
       if (choice == "ex1"){
        f = new File(directory + "rbd-ex1.txt");
       }
       if (choice == "ex2"){
        f = new File(directory + "rbd-ex2.txt");
       }
       if (choice == "ex3"){
        f = new File(directory + "rbd-ex3.txt");
       }
       if (choice == "ex4"){
        f = new File(directory + "rbd-ex4.txt");
       }
       if (choice == "ex5"){
        f = new File(directory + "rbd-ex5.txt");
       }
       if (choice == "ex6"){
        f = new File(directory + "rbd-ex8.txt");
       }

       openFile(f);
     }
     void chPanelGSPN_itemStateChanged(ItemEvent e) {
       chPanelGSPN((String)e.getItem());
     }
     /**
      * Maps ex1 to ex6 onto gspn-ex1.txt through gspn-ex6.txt under directory, then loads the file
      * into the input area.
      */
     void chPanelGSPN(String choice)
     {
         File f =null;
         if (choice == "ex1"){
          f = new File(directory + "gspn-ex1.txt");
         }
         if (choice == "ex2"){
          f = new File(directory + "gspn-ex2.txt");
         }
         if (choice == "ex3"){
          f = new File(directory + "gspn-ex3.txt");
         }
         if (choice == "ex4"){
          f = new File(directory + "gspn-ex4.txt");
         }
         if (choice == "ex5"){
          f = new File(directory + "gspn-ex5.txt");
         }
         if (choice == "ex6"){
          f = new File(directory + "gspn-ex6.txt");
         }

       openFile(f);
     }
     void chPanelPFQN_itemStateChanged(ItemEvent e) {
       chPanelPFQN((String)e.getItem());
     }
     /**
      * The PFQN panel offers labels ex1 to ex4, and each maps to pfqn-exN.txt under directory.
      */
     void chPanelPFQN(String choice)
     {
         File f =null;
         if (choice == "ex1"){
          f = new File(directory+ "pfqn-ex1.txt");
         }
         if (choice == "ex2"){
          f = new File(directory + "pfqn-ex2.txt");
         }
         if (choice == "ex3"){
          f = new File(directory + "pfqn-ex3.txt");
         }
         if (choice == "ex4"){
          f = new File(directory + "pfqn-ex4.txt");
         }
         if (choice == "ex5"){
          f = new File(directory + "pfqn-ex5.txt");
         }
         if (choice == "ex6"){
          f = new File(directory + "pfqn-ex6.txt");
         }

       openFile(f);
     }


     /**
      * Runs the analysis for the example selected on the current tab. The path comes from the tab
      * index and label; the text in the input area is not passed on.
      */
     void butBrowse_actionPerformed(ActionEvent e)
     {
       String nameFile = null;
       // Indices 0 to 4 follow the tab order set in jbInit.
       int indice = this.tabsetPanel1.getSelectedIndex();
       String choice="";
       try{
       switch (indice) {
            case 0: {
                 choice = this.checkCtrlExampleFtBrowse.getSelectedLabel();
                 break; }
             case 1: {
                  choice = this.chPanelRBD.getSelectedLabel();
                  break; }
             case 2: {
                  choice = this.chPanelMarkov.getSelectedLabel();
                  break; }
             case 3: {
                  choice = this.chPanelPFQN.getSelectedLabel();
                  break; }
             case 4: {
                  choice = this.chPanelGSPN.getSelectedLabel();
                  break; }
       }
       }

       catch(Exception ex){
         // Any exception while reading the selection counts as no usable choice. A prompt naming
         // the current tab's model is shown, and the method returns without starting an analysis.
         switch (indice) {
         case 0: {
      	   RegalMain.displayAction("Click on the \"Fault tree\" example you want to analyse", 0);
           break; }
        case 1: {
          RegalMain.displayAction("Click on the \"RBD\" example you want to analyse", 0);
             break; }
        case 2: {
          RegalMain.displayAction("Click on the \"Markov chain\" example you want to analyse", 0);
             break; }
        case 3: {
          RegalMain.displayAction("Click on the \"PFQN\" example you want to analyse", 0);
             break; }
        case 4: {
          RegalMain.displayAction("Click on the \"GSPN\" example you want to analyse", 0);
             break; }
        }
         return;
       }

       // Uses the same label-to-file mapping as the per-panel loaders, so the analysed file is the
       // one shown after the last selection. For example, tab 2 with ex4 gives
       // ./sharpe/markov-ex4.txt.
       switch (indice) {
         case 0: {
      if (choice == "ex1"){
       nameFile = directory + "ft-ex1.txt";
      }
      if (choice == "ex2"){
       nameFile = directory + "ft-ex2.txt";
      }
      if (choice == "ex3"){
       nameFile = directory + "ft-ex3.txt";
      }
      if (choice == "ex4"){
       nameFile = directory + "ft-ex4.txt";
      }
      if (choice == "ex5"){
       nameFile = directory + "ft-ex5.txt";
      }
      if (choice == "ex6"){
       nameFile = directory + "ft-ex6.txt";
      }
      if (choice == "ex7"){
       nameFile = directory + "ft-ex7.txt";
      }
           break; }
        case 1: {
         if (choice == "ex1"){
          nameFile = directory + "rbd-ex1.txt";
         }
         if (choice == "ex2"){
          nameFile = directory + "rbd-ex2.txt";
         }
         if (choice == "ex3"){
          nameFile = directory + "rbd-ex3.txt";
         }
         if (choice == "ex4"){
          nameFile = directory + "rbd-ex4.txt";
         }
         if (choice == "ex5"){
          nameFile = directory + "rbd-ex5.txt";
         }
         if (choice == "ex6"){
          nameFile = directory + "rbd-ex8.txt";
         }
         if (choice == "ex7"){
          nameFile = directory + "rbd-ex7.txt";
         }
             break; }
        case 2: {
             if (choice == "ex1"){
              nameFile = directory + "markov-ex1.txt";
             }
             if (choice == "ex2"){
              nameFile = directory + "markov-ex2.txt";
             }
             if (choice == "ex3"){
              nameFile = directory + "markov-ex3.txt";
             }
             if (choice == "ex4"){
              nameFile = directory + "markov-ex4.txt";
             }
             if (choice == "ex5"){
              nameFile = directory + "markov-ex5.txt";
             }
           if (choice == "ex6"){
            nameFile = directory + "markov-ex6.txt";
           }
           if (choice == "ex7"){
                nameFile = directory + "markov-ex7.txt";
               }


             break; }
        case 3: {
             if (choice == "ex1"){
                 nameFile = directory + "pfqn-ex1.txt";
             }
             if (choice == "ex2"){
                 nameFile = directory + "pfqn-ex2.txt";
             }
             if (choice == "ex3"){
                 nameFile = directory + "pfqn-ex3.txt";
             }
             if (choice == "ex4"){
                 nameFile = directory + "pfqn-ex4.txt";
             }
             if (choice == "ex5"){
                 nameFile = directory + "pfqn-ex5.txt";
             }
             if (choice == "ex6"){
                 nameFile = directory + "pfqn-ex6.txt";
             }
             if (choice == "ex7"){
                 nameFile = directory + "pfqn-ex7.txt";
             }
             break; }
        case 4: {
             if (choice == "ex1"){
               nameFile = directory + "gspn-ex1.txt";
              }
              if (choice == "ex2"){
               nameFile = directory + "gspn-ex2.txt";
              }
              if (choice == "ex3"){
               nameFile = directory + "gspn-ex3.txt";
              }
              if (choice == "ex4"){
               nameFile = directory + "gspn-ex4.txt";
              }
              if (choice == "ex5"){
               nameFile = directory + "gspn-ex5.txt";
              }
              if (choice == "ex6"){
               nameFile = directory + "gspn-ex6.txt";
              }
              if (choice == "ex7"){
               nameFile = directory + "gspn-ex7.txt";
              }
             break; }
      }
      // Sharpe receives the path, the output area is emptied, and execution then writes its
      // results into that shared static area.
      Sharpe shp = new Sharpe(nameFile);
      this.textAreaOutputBrowse.setText("");
      shp.execution(textAreaOutputBrowse);
    }
    /**
     * Closes only this frame, in the same way as the window close box handled in
     * processWindowEvent.
     */
    void butDismiss_actionPerformed(ActionEvent e) {
        this.dispose();
    }

    /**
     * Keeps the input area in step with the visible tab. It reloads that tab's selected example,
     * or clears the area when the panel's selected index is -1. Tab names are matched with equals
     * against the labels given in jbInit, so renaming a tab means updating both places.
     */
    void tabsetPanel1_mouseReleased(MouseEvent e) {
       String choice = tabsetPanel1.getSelectedTab();
       if (choice.equals("Fault tree"))
       {
           if (this.checkCtrlExampleFtBrowse.getSelectedIndex() == -1)
               this.txtAreaInputBrowse.setText("");
           else
               ExampleFtBrowse(this.checkCtrlExampleFtBrowse.getSelectedLabel());
       }
       if (choice.equals("Reliability block diagram"))
       {
           if (this.chPanelRBD.getSelectedIndex() == -1)
               this.txtAreaInputBrowse.setText("");
           else
               this.chPanelRBD(this.chPanelRBD.getSelectedLabel());
       }
       if (choice.equals("Markov chain"))
       {
          if (this.chPanelMarkov.getSelectedIndex() == -1)
               this.txtAreaInputBrowse.setText("");
           else
               this.chPanelMarkov(this.chPanelMarkov.getSelectedLabel());
       }
       if (choice.equals("Product-form queuing network"))
       {
           if (this.chPanelPFQN.getSelectedIndex() == -1)
               this.txtAreaInputBrowse.setText("");
           else
               this.chPanelPFQN(this.chPanelPFQN.getSelectedLabel());
       }
       if (choice.equals("Generalized stochastic Petri net"))
       {
           if (this.chPanelGSPN.getSelectedIndex() == -1)
                 this.txtAreaInputBrowse.setText("");
             else
                 this.chPanelGSPN(this.chPanelGSPN.getSelectedLabel());
       }
    }
    void butBrowse_mouseEntered(MouseEvent e) {

    }
}
