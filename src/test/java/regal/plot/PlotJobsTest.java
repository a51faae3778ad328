/*
 * Tests that drive the plot windows the way a user does: through items of the main menu bar,
 * buttons found by their label, and file choosers whose answer is queued before the button that
 * opens them. Each test starts the application and clears its error count. Afterwards it disposes
 * any plot, browser or analysis window and deletes the files that runs write into the working
 * directory. Results are checked against the exact text of the written plot and info files. Each
 * of the four tests that runs to its end also asserts that no error was recorded.
 */
package regal.plot;

import static org.junit.jupiter.api.Assertions.*;
import static regal.AnalysisJobsTest.answer;
import static regal.AnalysisJobsTest.shown;

import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.view.ButtonView;
import java.awt.Component;
import java.awt.Container;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import regal.AnalysisJobsTest;
import regal.RegalAnalysisFrame;
import regal.RegalMain;
import regal.TestApp;

/** The plot windows' jobs: the analysis window's personal tab, the plot library and the input browser. */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class PlotJobsTest {

    /**
     * Per the first test's assertions, running this prints i=1..3 with i*a equal to 2, 4 and 6, so
     * the plotted series is 2.0 4.0 6.0 against x 1.0 2.0 3.0.
     */
    static final String CODE = "bind a 2\nloop i,1,3,1\nexpr i*a\nend\nend\n";
    /**
     * These land in the working directory, not the temp dir, so they are deleted after each test;
     * otherwise a later test's read could pass on an earlier test's file.
     */
    static final String[] WRITTEN = {"m_code.txt", "code.txt", "anPerso.dat", "anPerso.info", "anBrowse.dat", "anBrowse.info"};

    @BeforeEach
    void start() {
        TestApp.start();
        TestApp.clearErrors();
    }

    @AfterEach
    void clean() throws Exception {
        // Every window of these types is disposed, shown or not, so no dialog or frame from one
        // test is still around when the next looks for one.
        for (Window w : Window.getWindows())
            if (w instanceof PlotFrame || w instanceof BrowseInput || w instanceof RegalAnalysisFrame)
                w.dispose();
        for (String f : WRITTEN)
            Files.deleteIfExists(Paths.get(f));
    }

    /**
     * Depth-first search in component order that returns the first match, or null if none. A null
     * label matches any component of the type; a non-null label casts the match to ButtonView, so
     * labels only work when type is ButtonView or a subclass of it.
     */
    static <T> T find(Container c, Class<T> type, String label) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k) && (label == null || label.equals(((ButtonView) k).getLabel())))
                return type.cast(k);
            // A container that did not match is searched inside, so buttons nested in panels and
            // tabs are reached.
            if (k instanceof Container) {
                T t = find((Container) k, type, label);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    static void press(Container c, String label) {
        // If no button carries the label, find gives null and that null is what gets pressed.
        AnalysisJobsTest.press(find(c, ButtonView.class, label));
    }

    /** The file chooser that opens next gets this file and is approved. */
    static void choose(File file) {
        answer(JDialog.class, d -> {
            // The label is null here, so the chooser is found without the ButtonView cast.
            JFileChooser fc = find(d, JFileChooser.class, null);
            fc.setSelectedFile(file);
            fc.approveSelection();
        });
    }

    /**
     * Every item of every top-level menu whose label matches is fired, not just the first. Items
     * of a nested submenu are not searched, and a label that matches nothing does nothing.
     */
    static void menu(String label) {
        MenuBar bar = RegalMain.mainBar.getMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            Menu m = bar.getMenu(i);
            for (int j = 0; j < m.getItemCount(); j++) {
                MenuItem mi = m.getItem(j);
                if (label.equals(mi.getLabel()))
                    mi.dispatchEvent(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, label));
            }
        }
    }

    static String read(Path file) throws Exception {
        // Bytes are decoded with the platform's default charset.
        return new String(Files.readAllBytes(file));
    }

    /**
     * Expected text of a one-series plot over x = 1, 2, 3; for example dat("first", "0.5", "0.25",
     * "0.125") ends with the row 'first' 0.5 0.25 0.125 followed by a space and a newline. After
     * two plots are combined the header reads 2 3 instead of 1 3.
     */
    static String dat(String legend, String... y) {
        return "ARRAY  '' 1 3\n'1.0' '2.0' '3.0' \n'' 1.0 2.0 3.0 \n'" + legend + "' " + String.join(" ", y) + " \n";
    }

    @Test
    void personalTabRunsTheEditedCodePlotsItAndSavesAndOpensIt(@TempDir Path dir) throws Exception {
        AnalysisJobsTest.chain("anPerso");
        menu("Analysis");
        RegalAnalysisFrame f = shown(RegalAnalysisFrame.class);
        // Buttons are searched only inside the tab holding the edited code, so a button with the
        // same label on another tab is never pressed.
        Container tab = f.txtAreaCodeModified.getParent();
        f.txtAreaCodeModified.setText(CODE);
        press(tab, "Run");
        // Run writes the edited code with one extra newline to m_code.txt in the working
        // directory.
        assertEquals(CODE + "\n", read(Paths.get("m_code.txt")));
        assertEquals("i=1\ni*a: 2\ni=2\ni*a: 4\ni=3\ni*a: 6\n", f.txtAreaOutputModified.getText());

        press(tab, "Plot");
        // The Plot dialog's choices are read from the code: the loop variable i for x and the
        // expression i*a for y.
        PlotPersonnal p = shown(PlotPersonnal.class);
        assertEquals("i", p.chVariableX.getItem(0));
        assertEquals("i*a", p.chExprY.getItem(0));
        p.txtNamePlot.setText("anPerso");
        p.txtXAxis.setText("i");
        p.txtYAxis.setText("i*a");
        p.txtLegendY.setText("twice");
        p.butContinue_actionPerformed(null);
        // The series row is labelled with the plot name anPerso, not with the legend field's
        // twice.
        assertEquals("ARRAY  '' 1 3\n'1.0' '2.0' '3.0' \n'' 1.0 2.0 3.0 \n'anPerso' 2.0 4.0 6.0 \n", read(Paths.get("anPerso.dat")));

        // The answer is queued before the button, so it is in place when the chooser opens.
        choose(dir.resolve("in.txt").toFile());
        press(tab, "Save Input");
        // The saved input ends with two newlines although the area held CODE; reopening it below
        // brings both back.
        assertEquals(CODE + "\n\n", read(dir.resolve("in.txt")));
        choose(dir.resolve("out.txt").toFile());
        press(tab, "Save Output");
        assertTrue(read(dir.resolve("out.txt")).startsWith("i=1\n"));
        // Emptying the area first shows that Open Input really refills it.
        f.txtAreaCodeModified.setText("");
        choose(dir.resolve("in.txt").toFile());
        press(tab, "Open Input");
        assertEquals(CODE + "\n\n", f.txtAreaCodeModified.getText());
        assertEquals(0, TestApp.errorCount());

        // two expressions on one line, a later loop's comma after them
        p.dispose();
        // The first dialog is disposed so the next shown call returns the new one. The commas of
        // the second loop's header must not split it as expressions; the y choices come out as
        // i*a, i+a, j in that order.
        f.txtAreaCodeModified.setText("bind a 2\nbind b 3\nbind c 4\nloop i,1,3,1\nexpr i*a, i+a\nend\nloop j,1,2,1\nexpr j\nend\nend\n");
        press(tab, "Plot");
        p = shown(PlotPersonnal.class);
        assertEquals(Arrays.asList("i*a", "i+a", "j"), Arrays.asList(p.chExprY.getItem(0), p.chExprY.getItem(1), p.chExprY.getItem(2)));
    }

    @Test
    void libraryOpensCombinesSavesAndRestylesPlots(@TempDir Path dir) throws Exception {
        // a.info gives the y label on its first line (prob); b.dat has no info file of its own.
        Files.write(dir.resolve("a.dat"), dat("first", "0.5", "0.25", "0.125").getBytes());
        Files.write(dir.resolve("a.info"), "prob\ntime\n".getBytes());
        Files.write(dir.resolve("b.dat"), dat("second", "1.0", "2.0", "3.0").getBytes());
        menu("Library");
        PlotFrame p = shown(PlotFrame.class);
        choose(dir.resolve("a.dat").toFile());
        press(p, "Open");
        assertEquals("[first]", p.vLegend.toString());
        assertEquals("[0.5, 0.25, 0.125]", p.vKeepYValue.toString());
        assertEquals("prob", p.yLabel);
        // Once a plot is open, combining is enabled.
        assertTrue(find(p, ButtonView.class, "Combine Plots").isEnabled());

        choose(dir.resolve("b.dat").toFile());
        // Combining writes combine.dat and combine.info next to the chosen file. The info is
        // copied from the first plot because b.dat has none, and the header now counts 2 series.
        press(p, "Combine Plots");
        assertEquals("[first, second]", p.vLegend.toString());
        assertTrue(read(dir.resolve("combine.dat")).startsWith("ARRAY  '' 2 3\n"));
        assertEquals("prob\ntime\n", read(dir.resolve("combine.info")));

        // The name has no extension; Save As writes both.dat and both.info.
        choose(dir.resolve("both").toFile());
        press(p, "Save As");
        assertEquals(read(dir.resolve("combine.dat")), read(dir.resolve("both.dat")));
        assertTrue(Files.exists(dir.resolve("both.info")));
        // a file picked, then Cancel: nothing is written over it
        answer(JDialog.class, d -> {
            JFileChooser fc = find(d, JFileChooser.class, null);
            fc.setSelectedFile(dir.resolve("a.dat").toFile());
            fc.cancelSelection();
        });
        press(p, "Save As");
        assertEquals(dat("first", "0.5", "0.25", "0.125"), read(dir.resolve("a.dat")));

        // The Property dialog lists the series by legend, in the order they were combined.
        press(p, "Property");
        PlotProperty pp = shown(PlotProperty.class);
        assertEquals(Arrays.asList("first", "second"), Arrays.asList(pp.jComboGraphNames.getItemAt(0), pp.jComboGraphNames.getItemAt(1)));
        pp.jTFLegendY.setText("probability");
        // This button applies the legend field to the frame's y label.
        pp.jButton1_actionPerformed(null);
        assertEquals("probability", p.yLabel);
        pp.jTxtNewNameGraph.setText("renamed");
        pp.jButValidateGraph_actionPerformed(null);
        assertEquals("renamed", p.c.getDataView(0).getSeries(0).getLabel());
        // back on the renamed series, a colour change keeps its new name
        pp.jComboGraphNames.setSelectedIndex(1);
        pp.jComboGraphNames.setSelectedIndex(0);
        pp.jButValidateGraph_actionPerformed(null);
        assertEquals("renamed", p.c.getDataView(0).getSeries(0).getLabel());
        // Print gets a dialog that is disposed at once, and the frame must still respond to Close
        // afterwards.
        press(p, "Reset");

        // no print service here: the print box is closed and the window goes on
        answer(JDialog.class, Window::dispose);
        press(p, "Print");
        press(p, "Close");
        assertFalse(p.isDisplayable());
        assertEquals(0, TestApp.errorCount());
    }

    @Test
    void libraryReportsAMalformedPlotFileAndEnablesNothing(@TempDir Path dir) throws Exception {
        // The header announces 3 points, but only two x labels follow and there are no value rows.
        Files.write(dir.resolve("bad.dat"), "ARRAY  '' 1 3\n'1.0' '2.0' \n".getBytes());
        menu("Library");
        PlotFrame p = shown(PlotFrame.class);
        choose(dir.resolve("bad.dat").toFile());
        press(p, "Open");
        assertTrue(TestApp.status().startsWith("Error in opening the plot file"), TestApp.status());
        // After the failed open, Save As stays disabled.
        assertFalse(find(p, ButtonView.class, "Save As").isEnabled());
    }

    @Test
    void inputBrowserOpensAFileOfATypedDirectoryRunsPlotsAndSavesIt(@TempDir Path dir) throws Exception {
        Files.createDirectory(dir.resolve("ex"));
        Files.write(dir.resolve("ex").resolve("loop.txt"), CODE.getBytes());
        menu("InputFile");
        BrowseInput b = shown(BrowseInput.class);
        // A directory typed into the combo, then Validate, fills the tree; loop.txt is found in
        // the ex subdirectory.
        b.chDir.setSelectedItem(dir.toString());
        press(b, "Validate");
        GraphLocation file = b.tree.find("loop.txt");
        assertNotNull(file);
        // Giving the file node focus loads its text unchanged into the input area.
        b.tree.setSubfocus(file);
        assertEquals(CODE, b.txtInput.getText());

        press(b, "Run");
        // The browser's Run writes to code.txt, a different file from the analysis tab's
        // m_code.txt.
        assertEquals(CODE + "\n", read(Paths.get("code.txt")));
        assertTrue(b.txtOutput.getText().contains("i=3\ni*a: 6\n"));
        press(b, "Plot");
        BrowsePlot bp = shown(BrowsePlot.class);
        bp.txtNamePlot.setText("anBrowse");
        bp.txtExpr.setText("i*a");
        bp.butContinue_actionPerformed(null);
        // The series is labelled Graph for loop.txt, after the browsed file; the info file holds
        // the expression then the loop variable.
        assertEquals("ARRAY  '' 1 3\n'1.0' '2.0' '3.0' \n'' 1.0 2.0 3.0 \n'Graph for loop.txt' 2.0 4.0 6.0 \n",
            read(Paths.get("anBrowse.dat")));
        assertEquals("i*a\ni\n", read(Paths.get("anBrowse.info")));

        choose(dir.resolve("saved.txt").toFile());
        press(b, "Save Output");
        assertTrue(read(dir.resolve("saved.txt")).contains("i*a: 6"));
        // a file picked, then Cancel: nothing is written over it
        answer(JDialog.class, d -> {
            JFileChooser fc = find(d, JFileChooser.class, null);
            fc.setSelectedFile(dir.resolve("ex").resolve("loop.txt").toFile());
            fc.cancelSelection();
        });
        press(b, "Save Output");
        assertEquals(CODE, read(dir.resolve("ex").resolve("loop.txt")));
        choose(dir.resolve("saved.txt").toFile());
        // Opening the saved output puts it into the input area.
        press(b, "Open");
        assertTrue(b.txtInput.getText().contains("i*a: 6"));
        assertEquals(0, TestApp.errorCount());
    }

    @Test
    void inputBrowserOpensAFileWithoutADotAndPlotsTheFirstOfTwoLoops(@TempDir Path dir) throws Exception {
        // Both loops use i, and the file name has no dot; plotting i*a must take only the first
        // loop's three points.
        String code = "bind a 2\nloop i,1,3,1\nexpr i*a\nend\nloop i,1,2,1\nexpr i+a\nend\nend\n";
        Files.write(dir.resolve("twoloops"), code.getBytes());
        menu("InputFile");
        BrowseInput b = shown(BrowseInput.class);
        choose(dir.resolve("twoloops").toFile());
        press(b, "Open");
        assertEquals(code, b.txtInput.getText());

        press(b, "Run");
        assertTrue(b.txtOutput.getText().contains("i=3\ni*a: 6\ni=1\ni+a: 3\n"));
        press(b, "Plot");
        BrowsePlot bp = shown(BrowsePlot.class);
        bp.txtNamePlot.setText("anBrowse");
        bp.txtExpr.setText("i*a");
        // Here Continue is pressed as a button instead of calling its handler.
        press(bp, "Continue");
        // The legend is matched loosely; (?s) lets .* cross line breaks.
        assertTrue(read(Paths.get("anBrowse.dat")).matches("(?s)ARRAY  '' 1 3\n'1.0' '2.0' '3.0' \n'' 1.0 2.0 3.0 \n'.*' 2.0 4.0 6.0 \n"));
        assertEquals(0, TestApp.errorCount());
    }
}
