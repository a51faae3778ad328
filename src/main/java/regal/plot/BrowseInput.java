package regal.plot;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.TextAreaControl;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.control.TreeControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.BasicTreeContainer;
import com.borland.jbcl.model.BasicViewManager;
import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.model.GraphSelectionEvent;
import com.borland.jbcl.view.SelectableTextItemPainter;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;

import regal.RegalMain;
import regal.sharpe.Sharpe;

/**
 * This class allows to visualize all the SHARPE input files contained in the
 * code folder, it allows to choose a particular example and run it in SHARPE.
 */
public class BrowseInput extends DecoratedFrame {
    ButtonControl butRun = new ButtonControl();
    XYLayout xYLayout1 = new XYLayout();
    ButtonControl butDismiss = new ButtonControl();
    TreeControl tree = new TreeControl();
    BasicTreeContainer basicTreeContainer;
    TextControl lbTitleTree = new TextControl();
    GroupBox gpSHARPE = new GroupBox();
    XYLayout xYLayout2 = new XYLayout();
    TextArea txtInput = new TextArea();
    TextAreaControl txtOutput = new TextAreaControl();
    TextControl lbDir = new TextControl();
    ButtonControl butValidate = new ButtonControl();
    TextControl lbOpenFile = new TextControl();
    ButtonControl butOpen = new ButtonControl();
    ButtonControl butPlot = new ButtonControl();
    JComboBox chDir = new JComboBox();
    /**
     * Shared by every instance. It only changes when extractValueLoop succeeds.
     */
    static String IDENT_LOOP = "";
    ButtonControl butSaveInput = new ButtonControl();
    TextControl lbInputTitle = new TextControl();
    TextControl lbOutputTitle = new TextControl();
    ButtonControl butSaveOutput = new ButtonControl();

    public BrowseInput() {
        try {
            // An exception here is only printed, and complete() still fills the tree.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        complete();
    }

    /**
     * method that draws the window
     *
     * @throws Exception if the window creation fails
     */
    private void jbInit() throws Exception {
        this.setLayout(xYLayout1);
        xYLayout1.setHeight(554);
        xYLayout1.setWidth(683);
        // The frame is 20 pixels taller than the layout area.
        setSize(683, 554 + 20);
        butRun.setLabel("Run");
        butDismiss.setLabel("Close");
        tree.setStyle(2);
        tree.setBoxSize(new Dimension(12, 12));
        tree.setExpandByDefault(true);
        tree.setForeground(Color.black);
        tree.setLeftMargin(4);
        tree.setTopMargin(3);
        tree.addSelectionListener(new tree_selectionAdapter(this));
        String[] name = new String[1];
        int nameIndex = 0;
        tree.setViewManager(new BasicViewManager(new SelectableTextItemPainter()));
        // Starts with an empty model. The root is set later by fillUpTree or by Validate.
        basicTreeContainer = new com.borland.jbcl.model.BasicTreeContainer(new String[nameIndex]);
        this.setTitle("Run a selected input file with SHARPE");
        butSaveInput.setLabel("Save Input");
        butSaveInput.addActionListener(
                new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        butSaveInput_actionPerformed(e);
                    }
                });
        butSaveOutput.setLabel("Save Output");
        butSaveOutput.addActionListener(
                new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        butSaveOutput_actionPerformed(e);
                    }
                });
        lbInputTitle.setText("Input:");
        lbOutputTitle.setText("Output:");
        chDir.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                chDir_itemStateChanged(e);
            }
        });
        butDismiss.addActionListener(
                new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        butDismiss_actionPerformed(e);
                    }
                });
        butRun.addActionListener(
                new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        butRun_actionPerformed(e);
                    }
                });
        tree.setFont(new java.awt.Font("Helvetica", 0, 12));
        gpSHARPE.setLayout(xYLayout2);
        gpSHARPE.setLabel("SHARPE");
        lbDir.setText("Directory containing the examples:");
        butValidate.setLabel("Validate");
        butValidate.addActionListener(
                new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        butValidate_actionPerformed(e);
                    }
                });
        lbOpenFile.setText("Use this button to open a file:");
        butOpen.setLabel("Open");
        butOpen.addActionListener(
                new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        butOpen_actionPerformed(e);
                    }
                });
        butPlot.setLabel("Plot");
        butPlot.addActionListener(
                new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        butPlot_actionPerformed(e);
                    }
                });
        tree.setModel(basicTreeContainer);
        lbTitleTree.setText("Click on a directory inside the tree:");
        // Editable, so the user can type any path and then press Validate.
        chDir.addItem("C:\\Sharpe-GUI\\code");
        butPlot.setEnabled(false);
        chDir.setEditable(true);
        this.add(butRun, new XYConstraints(383, 508, 83, -1));
        this.add(butDismiss, new XYConstraints(605, 507, -1, -1));
        this.add(tree, new XYConstraints(14, 31, 352, 155));
        this.add(lbTitleTree, new XYConstraints(16, 10, 208, -1));
        this.add(gpSHARPE, new XYConstraints(8, 174+14+7, 663, 312));
        gpSHARPE.add(txtInput, new XYConstraints(3, 23, 374, 252));
        gpSHARPE.add(txtOutput, new XYConstraints(392, 23, 236, 254));
        gpSHARPE.add(lbInputTitle, new XYConstraints(4, 4, -1, -1));
        gpSHARPE.add(lbOutputTitle, new XYConstraints(392, 4, -1, -1));
        this.add(lbDir, new XYConstraints(375, 8, 211, -1));
        this.add(butValidate, new XYConstraints(378, 69, -1, -1));
        this.add(lbOpenFile, new XYConstraints(378, 119, 282, -1));
        this.add(butOpen, new XYConstraints(378, 143, -1, -1));
        this.add(butPlot, new XYConstraints(489, 508, 92, -1));
        this.add(chDir, new XYConstraints(379, 32, 276, -1));
        this.add(butSaveInput, new XYConstraints(15, 508, -1, -1));
        this.add(butSaveOutput, new XYConstraints(103, 508, -1, -1));
        // Without this mask processWindowEvent would not receive window events.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    }

    /**
     * Method that disposes of the window
     *
     * @param e WindowEvent: the window event
     */
    protected void processWindowEvent(WindowEvent e) {
        // Closing disposes only this frame.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            dispose();
        }
    }

    /**
     * method that calls the method fillUpTree to fill up the tree
     */
    void complete() {
        // The same folder is the combo box's first item, so the two values have to be kept in
        // sync.
        fillUpTree("C:\\Sharpe-GUI\\code");
        tree.repaint();
        tree.validate();
        tree.doLayout();
    }

    /**
     * This method starts to fill up the tree view
     *
     * @param root String: the name of the directory to be added
     */
    void fillUpTree(String root) {
        GraphLocation top = null;
        top = tree.setRoot(new String(root));
        File fl = new File(root);
        boolean check = fl.isDirectory();
        if (check) {
            // If the root is not a directory, the tree keeps just its root node.
            completeTree(top, root, fl);
        }
    }

    /**
     * This method complete the filling up of the tree view
     *
     * @param loc GraphLocation: the current location inside the tree
     * @param dir String: the name of the current directory
     * @param fl File: the nested File that must be added to the tree
     */
    void completeTree(GraphLocation loc, String dir, File fl) {
        String[] names = new String[50];
        names = fl.list();
        if (names == null) {
            return;
        }
        GraphLocation child = null;
        for (int i = 0; i < names.length; i++) {
            child = tree.addChild(loc, names[i]);
            // Child labels hold only the entry name, while the full path passed down is built with
            // slashes. Every nested subdirectory is walked, in the order File.list returns the
            // entries.
            String newDirectory = new StringBuffer(new StringBuffer("" + dir).append("/").append(names[i])).toString();
            File fl1 = new File(newDirectory);
            boolean check = fl1.isDirectory();
            if (check) {
                completeTree(child, newDirectory, fl1);
            }
        }
    }

    /**
     * Method activated when butValidate is clicked, it checks which directory
     * is selected in the combobox and fills up the tree.
     *
     * @param e ActionEvent: the click action
     */
    void butValidate_actionPerformed(ActionEvent e) {
        String dir = (String) chDir.getSelectedItem();
        File fl = new File(dir);
        boolean check = fl.isDirectory();
        if (check) {
            GraphLocation top = null;
            top = tree.setRoot(new String(dir));
            completeTree(top, dir, fl);
            // Records the folder in the combo box only after it has been shown as a directory.
            addItemChoice(dir);
            return;
        }
        boolean check1 = fl.isFile();
        if (check1) {
            // A plain file only becomes the tree root. Its text is loaded once the node is
            // selected.
            GraphLocation top = null;
            top = tree.setRoot(new String(dir));
            return;
        }
        // Reached only when the typed path is neither a directory nor a file.
        RegalMain.displayMessage("The value entered is not a directory or a file, modify your request.", 2);
    }

    /**
     * Method that returns the label of the tree item that is currently selected
     *
     * @return a String: the label of the item that is currently selected
     */
    String currentFile() {
        // Returns just the node label, not the path joined with its ancestors as in
        // tree_selectionChanged.
        GraphLocation target = tree.getSubfocus();
        return (String) tree.get(target);
    }

    /**
     * Method called when a tree item is selected
     *
     * @param e GraphSelectionEvent: the event
     */
    void tree_selectionChanged(GraphSelectionEvent e) {
        // Output and Plot belong to the previous selection, so both are reset before the new file
        // is loaded.
        txtOutput.setText("");
        butPlot.setEnabled(false);
        GraphLocation target = tree.getSubfocus();
        String path = (String) tree.get(target);
        GraphLocation parent = target.getParent();
        while (parent != null) {
            // Each ancestor label is prepended with a slash. The root label holds the full
            // directory, so root "./sharpe", child "ex" and leaf "a.txt" give "./sharpe/ex/a.txt".
            path = new StringBuffer(new StringBuffer("" + ((String) tree.get(parent))).append("/").append(path)).toString();
            parent = parent.getParent();
        }
        File fl = new File(path);
        boolean check = fl.isFile();
        if (check) {
            try (FileInputStream in = new FileInputStream(fl)) {
                byte buffer[] = new byte[1024];
                String s = "";
                do {
                    int bytes_read = in.read(buffer);
                    if (bytes_read == -1) {
                        break;
                    }
                    String buf = new String(buffer, 0, bytes_read);
                    s = "" + s + buf;
                } while (true);
                txtInput.setText(s);
            } catch (IOException ex) {
                txtInput.setText("");
                RegalMain.displayMessage("Error in reading the file " + path, 2);
            }
        }
    }

    /**
     * Method called when butRun is clicked, on click the text provided by the
     * user in the text area is elaborated by SHARPE.
     *
     * @param e ActonEvent: the event
     */
    void butRun_actionPerformed(ActionEvent e) {
        // The input must be written to ./code.txt before Sharpe is built on that path. The path is
        // relative to the working directory.
        saveCodeFile();
        if (codeWriteFailed) {
            RegalMain.displayMessage("Error in saving the code file, SHARPE was not run.", 2);
            return;
        }
        Sharpe shp = new Sharpe("./code.txt");
        txtOutput.setText("");
        shp.execution(txtOutput);
        // Plot becomes available only after a run. A new tree selection disables it again.
        butPlot.setEnabled(true);
    }

    private boolean codeWriteFailed;

    void Write(String s, BufferedWriter out) {
        try {
            // Write errors are not thrown; they are recorded in codeWriteFailed.
            out.write(s, 0, s.length());
        } catch (IOException e) {
            codeWriteFailed = true;
            return;
        }
    }

    /**
     * Save the Sharpe input file temporary, without asking any name
     */
    void saveCodeFile() {
        String nameFile = "./code.txt";
        codeWriteFailed = false;
        // Overwrites ./code.txt on every run. Errors are recorded in codeWriteFailed.
        try (BufferedWriter outBW1 = new BufferedWriter(new FileWriter(nameFile))) {
            String code = txtInput.getText();
            Write(code, outBW1);
            outBW1.newLine();
        } catch (IOException ior) {
            codeWriteFailed = true;
            return;
        }
    }

    /**
     * Method called when butDismiss is clicked, on click the window is disposed
     *
     * @param e ActionEvent: the click action
     */
    void butDismiss_actionPerformed(ActionEvent e) {
        dispose();
    }

    /**
     * Method called when butPlot is clicked. Checks that the input contains a
     * "loop" structure and opens the plot window.
     *
     * @param e ActionEvent: the click action
     */
    void butPlot_actionPerformed(ActionEvent e) {
        String input = txtInput.getText();
        //The presence of the loop structure is needed by the GUI to plot
        //the SHARPE files; without it the method returns immediately
        boolean check = checkLoopPresence(0, input);
        if (!check) {
            RegalMain.displayMessage("The input file doesn't contain the loop structure, the GUI cannot plot this file.", 2);
            butPlot.setEnabled(false);
            return;
        }
        // Runs after presence is confirmed, so at least one "loop" exists in the input.
        check = checkLoopInsideLoop(0, input);
        BrowsePlot fr = new BrowsePlot(this);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = fr.getSize();
        // Clamping to the screen keeps the centred location from going negative. For a 1024x768
        // screen and an 800x600 frame the window is placed at (112, 84).
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        fr.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        fr.setVisible(true);
    }

    /**
     * Check if exists or not the "loop" structure inside the input file
     *
     * @param start int: the start position to search the "loop" sequence
     * @param input String: the whole input
     * @return a boolean, true if the structure is contained
     */
    public static boolean checkLoopPresence(int start, String input) {
        // Case-sensitive substring test, so "loop" inside a longer word also counts.
        if (input.indexOf("loop", start) == -1) {
            return false;
        }
        return true;
    }

    /**
     * Check if there is another "loop" structure before the end of the one from
     * which the "ind" character is located
     *
     * @param ind int: the character position starting from which search the loop
     * structure
     * @param input String: the whole input
     * @return a boolean, true if there is another loop inside the first one
     */
    public static boolean checkLoopInsideLoop(int ind, String input) {
        //extract the index representing where the first "loop" structure begins
        int indice = input.indexOf("loop", ind);
        //starting from the end of the aforementioned "loop" structure, check
        //if there is another "loop" structure
        boolean check = checkLoopPresence(indice + 3, input);
        if (!check) {
            return false;
        }
        //extract the index representing where the "loop" structure inside the 
        //previous has been found
        int indice1 = input.indexOf("loop", indice + 3);
        // Search restarts at indice + 3 so the "loop" just found is skipped. For "loop a, 1, 2 ...
        // loop b, 1, 2 ... end ... end" the second "loop" comes before the first "end", so this
        // returns true. Matching is by plain case-sensitive substring, so "end" or "loop" inside
        // longer words also counts.
        int indiceEnd = input.indexOf("end", indice + 3);
        //if the loop is found before the end word extracted from the input
        //means that it is inside the first loop, return true
        if (indice1 < indiceEnd) {
            return true;
        }
        //otherwise the check must continue because the second "loop", starting
        //from the end of this returned first one, could be inside another one
        //a new time
        return checkLoopInsideLoop(indice1 - 1, input);
    }

    /**
     * Extract the value inside the <loop> structure nearest to the given
     * index: the first token before the comma is stored in IDENT_LOOP.
     *
     * @param expr String: the word contained inside the structure
     * @param ind int: the first typed expression character possible position
     * @param input String: the content
     */
    public static void extractValueLoop(String expr, int ind, String input) {
        //find the "loop" structure nearest from ind
        int indice = input.indexOf("loop", ind);
        try {
            //extract the ATOM inside the loop structure
            int lg = input.length();
            // Skips the four letters of "loop". For "loop t, 1, 10, 1" the text up to the first
            // comma is " t", and its first token "t" becomes IDENT_LOOP.
            String txt = input.substring(indice + 4, lg);
            int indiceComma = txt.indexOf(",", 0);
            String val = txt.substring(0, indiceComma);
            StringTokenizer st = new StringTokenizer(val);
            IDENT_LOOP = st.nextToken();
        } catch (Exception ex) {
            RegalMain.displayMessage("The expression typed is not inside a loop structure, the GUI cannot plot the file.", 2);
            return;
        }
    }

    /**
     * Add the value dir into the combo box that contains the list of folders
     * containing the SHARPE examples.
     *
     * @param dir a String: the String to insert in the combo box
     */
    void addItemChoice(String dir) {
        int size = chDir.getItemCount();
        for (int i = 0; i < size; i++) {
            String inter = (String) chDir.getModel().getElementAt(i);
            // An existing entry is only reselected, so the list never holds duplicates.
            if (dir.equals(inter)) {
                chDir.setSelectedItem(dir);
                tree.repaint();
                return;
            }
        }
        chDir.addItem(dir);
        chDir.setSelectedItem(dir);
    }

    /**
     * Open an existing file in order to visualize its content, and create a
     * location inside the tree to see the file which is inserted.
     */
    void open() {
        JFileChooser filer1 = new JFileChooser();
        int returnVal = filer1.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            String fileString = filer1.getSelectedFile().getName();
            // Uses the first dot in the name, so "a.b.txt" splits into "a" and "b.txt".
            int indPoint = fileString.indexOf(".", 0);
            String suf = fileString.substring(indPoint + 1, fileString.length());
            String fileName = "" + filer1.getCurrentDirectory().getPath() + "/"
                    + filer1.getSelectedFile().getName();
            GraphLocation top = null;
            // The tree is replaced by a single node labelled with the full file path. Selecting
            // that node therefore rebuilds a usable path without any parent labels.
            top = tree.setRoot(fileName);
            String outFileName = indPoint >= 0 ? fileString.substring(0, indPoint) : fileString;
            File fl = new File(fileName);
            boolean check = fl.isFile();
            if (check) {
                try (FileInputStream in = new FileInputStream(fl)) {
                    byte buffer[] = new byte[1024];
                    String s = "";
                    do {
                        int bytes_read = in.read(buffer);
                        if (bytes_read == -1) {
                            break;
                        }
                        String buf = new String(buffer, 0, bytes_read);
                        s = "" + s + buf;
                    } while (true);
                    txtInput.setText(s);
                } catch (IOException ex) {
                    txtInput.setText("");
                    RegalMain.displayMessage("Error in reading the file " + fileName, 2);
                }
            }
        }
    }

    /**
     * Calls the open method when the Open button is clicked
     *
     * @param e ActionEvent: the click action
     */
    void butOpen_actionPerformed(ActionEvent e) {
        open();
    }

    /**
     * Method called when a String is selected into chDir combo box. In this
     * version do nothing.
     *
     * @param e ItemEvent: the click action
     */
    void chDir_itemStateChanged(ItemEvent e) {
    }

    /**
     * Method activated clicking on "Save Input" button.
     *
     * @param e ActionEvent: the event
     */
    void butSaveInput_actionPerformed(ActionEvent e) {
        menuModelSaveAs("Input");
    }

    /**
     * Method activated clicking on "Save Output" button.
     *
     * @param e ActionEvent: the event
     */
    void butSaveOutput_actionPerformed(ActionEvent e) {
        menuModelSaveAs("Output");
    }

    /**
     * Open a dialog and allow the user to save the input or output with another
     * name that the default one
     *
     * @param type String: the type, if it is "Input" or "Output"
     */
    void menuModelSaveAs(String type) {
        JFileChooser filer1 = new JFileChooser();
        int returnVal = filer1.showSaveDialog(this);
        // Builds the target path as the chosen folder, a slash, then the file name.
        if (returnVal == JFileChooser.APPROVE_OPTION && filer1.getSelectedFile() != null) {
            String currName = filer1.getSelectedFile().getName();
            String currMod = "" + filer1.getCurrentDirectory() + "/"
                    + filer1.getSelectedFile().getName();
            saveModel(currMod, type);
        }
    }

    /**
     * Save the input or output alphanumeric model into the given filename
     *
     * @param fileName name of the selected file
     * @param type a String: the type, if it is "Input" or "Output"
     */
    public void saveModel(String fileName, String type) {
        try {
            PrintWriter fos = new PrintWriter(new FileOutputStream(fileName));
            // Compares references, not contents. The callers pass the literal "Input", which is
            // interned and so matches. Any other string, even an equal one built at runtime, saves
            // the output instead.
            if (type == "Input") {
                fos.println(txtInput.getText());
            } else {
                fos.println(txtOutput.getText());
            }
            // Adds one extra empty line after the saved text.
            fos.println();
            fos.close();
            if (fos.checkError()) throw new IOException(fileName);
        } catch (Exception e) {
            RegalMain.displayMessage("Error in saving " + type + " file", 2);
        }
    }
}
