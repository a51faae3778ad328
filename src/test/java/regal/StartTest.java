/*
 * Starts the program through TestApp.start, then checks the main bar and the File > New path.
 * TestApp.start returns at once when the main bar is already up, so both tests share one running
 * program and its main bar. The second test fills the new-project dialog's fields directly and
 * confirms it on the event thread.
 */
package regal;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.MenuBar;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.borland.jbcl.control.ButtonControl;

/** The program starts as RegalMain.main does, and File > New opens a project frame. */
class StartTest {

    @Test
    void startShowsTheMainBarWithItsMenusAndButtonBars() {
        TestApp.start();
        RegalMainBar bar = RegalMain.mainBar;
        assertTrue(bar.isShowing());
        MenuBar menus = bar.getMenuBar();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < menus.getMenuCount(); i++)
            labels.add(menus.getMenu(i).getLabel());
        // The menu labels must appear in exactly this order, so adding, removing or moving a menu
        // breaks the check.
        assertEquals(List.of("File", "Model Editor", "Analysis Editor", "Plot", "Browse Examples", "Help"), labels);
        assertSame(bar, bar.buttonBar.getParent());
        assertSame(bar, bar.buttonBar1.getParent());
        assertEquals("Open", ((ButtonControl) bar.buttonBar.getComponent(0)).getLabel());
        // Counts every component in the second button bar, whether shown or hidden.
        assertEquals(28, bar.buttonBar1.getComponentCount());
    }

    @Test
    void fileNewOpensAProjectFrameWithItsFirstModelAndTools() throws Exception {
        TestApp.start();
        RegalNewModel dialog = new RegalNewModel(new Frame(), "Information for the new project", true);
        dialog.txtModelName.setText("shStarted");
        dialog.txtFldOwner.setText("me");
        dialog.txtAreaComment.setText("first\nsecond");
        dialog.chCtrlTypeModel.select("Markov chain");
        dialog.txtSubModelName.setText("m");
        RegalMainBar bar = RegalMain.mainBar;
        // OK and the look at the tool bar in one event, before another window's focus can switch it
        boolean[] tools = new boolean[2];
        // invokeAndWait holds the test thread until newModel and both visibility reads have run on
        // the event thread.
        SwingUtilities.invokeAndWait(() -> {
            dialog.newModel();
            tools[0] = bar.buttonBar1.getComponent(0).isVisible();
            tools[1] = bar.buttonBar1.getComponent(4).isVisible();
        });

        RegalModel project = (RegalModel) RegalMain.hModels.get("shStarted");
        assertEquals("me", project.owner);
        assertEquals("first\nsecond", project.comment);
        assertTrue(project.frame.isShowing());
        assertEquals("m", project.frame.smList.getItem(0));
        // The dialog's choice reads "Markov chain", while the submodel's type reads "Markov
        // Model".
        assertEquals("Markov Model", project.getCurrentSubModel().type);
        assertTrue(project.frame.getSubmodelScrollBar("m").isVisible());
        assertTrue(bar.buttonBar1.isVisible());
        // For a Markov model, the test expects the tool at index 0 to be shown and the tool at
        // index 4 to be hidden; the messages name these tools Node and Place.
        assertTrue(tools[0], "Node");
        assertFalse(tools[1], "Place");
        assertTrue(bar.menuModelEditor.isEnabled());
    }
}
