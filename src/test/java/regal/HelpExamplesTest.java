/*
 * Checks that the help window shows a topic's text file and that the browse frame loads and runs
 * the example files kept beside the program. TestApp.start runs once before all tests. Each test
 * builds its own window and disposes of it in a finally block, so a failed assertion does not
 * leave the window open for later tests. select walks the help tree, selects the matching topic,
 * has the window display that selection and returns what the text area then holds.
 */
package regal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ItemEvent;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Enumeration;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Help > Contents and Browse Examples read the files shipped beside the program. */
class HelpExamplesTest {
    @BeforeAll
    static void start() {
        TestApp.start();
    }

    /**
     * Walks every node breadth-first and selects each one whose label equals topic, so the last
     * match wins. If nothing matches, the earlier selection stays as it was.
     */
    private static String select(RegalHelpWindow help, String topic) {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) help.treeHelp1.getModel().getRoot();
        for (Enumeration<?> e = root.breadthFirstEnumeration(); e.hasMoreElements();) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
            if (node.toString().equals(topic))
                help.treeHelp1.setSelectionPath(new TreePath(node.getPath()));
        }
        // The text is read only after displayTreeSelection, so the returned string belongs to the
        // selection just made.
        help.displayTreeSelection();
        return help.txtHelpArea.getText();
    }

    @Test
    void helpTopicShowsItsFileAndATopicWithoutFileShowsNothing() throws Exception {
        RegalHelpWindow help = new RegalHelpWindow();
        try {
            // The expected text is the raw file, read relative to the working directory with the
            // default charset, so the test must run where HelpFiles lies.
            assertEquals(new String(Files.readAllBytes(Paths.get("HelpFiles/analysis.txt"))),
                         select(help, "Analyze a model"));
            // "Keywords" is a tree node with no file of its own, so the area must be left as the
            // empty string.
            assertEquals("", select(help, "Keywords"));
        } finally {
            help.dispose();
        }
    }

    @Test
    void chosenExampleIsShownAndRunByTheEngine() throws Exception {
        RegalBrowseFrame browse = new RegalBrowseFrame();
        try {
            // Index 2 is the Markov tab. The item handler is then called directly with a SELECTED
            // event for "ex1", which is what fills the input area.
            browse.tabsetPanel1.setSelectedIndex(2);
            browse.chPanelMarkov.setSelectedLabel("ex1");
            browse.chPanelMarkov_itemStateChanged(new ItemEvent(browse.chPanelMarkov,
                    ItemEvent.ITEM_STATE_CHANGED, "ex1", ItemEvent.SELECTED));
            assertEquals(new String(Files.readAllBytes(Paths.get("sharpe/markov-ex1.txt"))),
                         browse.txtAreaInputBrowse.getText());
            // A null event is enough for the run. Its result goes to the static output area, whose
            // first block header is checked.
            browse.butBrowse_actionPerformed(null);
            assertTrue(RegalBrowseFrame.textAreaOutputBrowse.getText().startsWith("markov m(lam, mu):"),
                       RegalBrowseFrame.textAreaOutputBrowse.getText());

            // "ex6" of the RBD tab runs rbd-ex8.txt, whose first block is the fault tree pwr.
            browse.tabsetPanel1.setSelectedIndex(1);
            // No item event is fired for the RBD choice, yet the output is the fault tree's, so
            // the run reads the chosen label itself.
            browse.chPanelRBD.setSelectedLabel("ex6");
            browse.butBrowse_actionPerformed(null);
            assertTrue(RegalBrowseFrame.textAreaOutputBrowse.getText().startsWith("ftree pwr:"));
        } finally {
            browse.dispose();
        }
    }

    @Test
    void browseWithNoExampleChosenAsksForOne() {
        RegalBrowseFrame browse = new RegalBrowseFrame();
        try {
            // Index 4 is the GSPN tab, where nothing is chosen. The run then only asks for a
            // choice on the status bar, naming that tab.
            browse.tabsetPanel1.setSelectedIndex(4);
            browse.butBrowse_actionPerformed(null);
            assertEquals("Click on the \"GSPN\" example you want to analyse",
                         RegalMain.mainBar.statusBar1.getText());
        } finally {
            browse.dispose();
        }
    }
}
