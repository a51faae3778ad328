package regal.gspn;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

import com.borland.jbcl.view.ButtonView;

import regal.RegalMain;
import regal.RegalPanel;
import regal.TestApp;
import regal.markov.MarkovInfoDlg;

/**
 * Test support for the Petri-net editors: reaches them the way the user's mouse, tool bar, menus
 * and dialogs do.
 */
public final class NetUi {
    static Throwable failure;

    private NetUi() {
    }

    /**
     * A press, drag, release or click of button b (1 left, 3 right, 0 none) at x, y of c, with the
     * button as the toolkit gives it.
     */
    public static void mouse(Component c, int id, int x, int y, int b) {
        TestApp.mouse(c, id, x, y, b, 0);
    }

    /** Left press at (fx, fy) of c, a drag to (tx, ty) and the release there. */
    public static void drag(Component c, int fx, int fy, int tx, int ty) {
        mouse(c, MouseEvent.MOUSE_PRESSED, fx, fy, 1);
        mouse(c, MouseEvent.MOUSE_DRAGGED, fx + 1, fy, 1);
        mouse(c, MouseEvent.MOUSE_DRAGGED, tx, ty, 1);
        mouse(c, MouseEvent.MOUSE_RELEASED, tx, ty, 1);
    }

    /** Drags from the middle of from onto the middle of to, both on the same panel. */
    public static void drag(Component from, Component to) {
        drag(from, from.getWidth() / 2, from.getHeight() / 2, to.getX() + to.getWidth() / 2 - from.getX(),
                to.getY() + to.getHeight() / 2 - from.getY());
    }

    /** The middle of the first and last of an arc's points. */
    public static Point middle(Vector points) {
        Point s = (Point) points.firstElement(), e = (Point) points.lastElement();
        return new Point((s.x + e.x) / 2, (s.y + e.y) / 2);
    }

    /** The text of the status bar that shows refusals. */
    public static String refusal() {
        return RegalMain.mainBar.statusBar1.getText();
    }

    /** The next name dialog is answered with name and Ok. */
    public static void name(String name) {
        answer(MarkovInfoDlg.class, d -> {
            d.presetText(name);
            Button ok = find(d, Button.class, b -> b.getLabel().equals("Ok"));
            ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "Ok"));
        });
    }

    /** The next confirmation is answered Yes. */
    public static void yes() {
        answer(JDialog.class, d -> find(d, JButton.class, b -> b.getText().equals("Yes")).doClick());
    }

    /** A click on the tool bar button with this label. */
    public static void tool(String label) {
        for (Component b : RegalMain.mainBar.buttonBar1.getComponents())
            if (((ButtonView) b).getLabel().equals(label)) {
                mouse(b, MouseEvent.MOUSE_PRESSED, 1, 1, 1);
                mouse(b, MouseEvent.MOUSE_RELEASED, 1, 1, 1);
                return;
            }
        throw new AssertionError("no tool " + label);
    }

    /** Chooses the main bar menu item with this label. */
    public static void menu(String label) {
        MenuBar bar = RegalMain.mainBar.getMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            Menu m = bar.getMenu(i);
            for (int j = 0; j < m.getItemCount(); j++)
                if (label.equals(m.getItem(j).getLabel())) {
                    item(m.getItem(j));
                    return;
                }
        }
        throw new AssertionError("no menu item " + label);
    }

    public static void item(MenuItem mi) {
        mi.dispatchEvent(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, mi.getLabel()));
    }

    public static void check(CheckboxMenuItem cb, boolean on) {
        cb.setState(on);
        cb.dispatchEvent(new ItemEvent(cb, ItemEvent.ITEM_STATE_CHANGED, cb.getLabel(),
                on ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
    }

    /** Runs act on the next window of the given kind as soon as it opens (modal ones block). */
    public static <W extends Window> void answer(Class<W> type, Consumer<W> act) {
        failure = null;
        AWTEventListener[] self = new AWTEventListener[1];
        self[0] = e -> {
            if (e.getID() != WindowEvent.WINDOW_OPENED || !type.isInstance(e.getSource()))
                return;
            Toolkit.getDefaultToolkit().removeAWTEventListener(self[0]);
            try {
                act.accept(type.cast(e.getSource()));
            } catch (Throwable t) {
                failure = t;
                ((Window) e.getSource()).dispose();
            }
        };
        Toolkit.getDefaultToolkit().addAWTEventListener(self[0], AWTEvent.WINDOW_EVENT_MASK);
    }

    public static void rethrow() {
        if (failure != null)
            throw new AssertionError(failure);
    }

    /**
     * Runs each test method on the event thread, where the user's clicks run: a modal dialog the
     * test opens then waits in the event loop, where its answer closes it, and the project frames'
     * focus handling cannot change the current project in the middle of a test.
     */
    public static class OnEdt implements InvocationInterceptor {
        public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> call,
                ExtensionContext context) throws Throwable {
            TestApp.flush();
            Throwable[] thrown = new Throwable[1];
            EventQueue.invokeAndWait(() -> {
                try {
                    invocation.proceed();
                } catch (Throwable t) {
                    thrown[0] = t;
                }
            });
            if (thrown[0] != null)
                throw thrown[0];
        }
    }

    /** The first component of the given kind inside c that p accepts. */
    public static <T extends Component> T find(Container c, Class<T> type, Predicate<T> p) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k) && p.test(type.cast(k)))
                return type.cast(k);
            if (k instanceof Container) {
                T t = find((Container) k, type, p);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    /**
     * The number of dark pixels in the panel's picture as the program writes it, saved through its
     * file chooser to dir; -1 when the picture is narrower than 150 pixels.
     */
    public static int darkPixels(RegalPanel p, File dir) throws Exception {
        File f = new File(dir, "net.jpg");
        answer(JDialog.class, d -> {
            JFileChooser fc = find(d, JFileChooser.class, x -> true);
            fc.setSelectedFile(f);
            fc.approveSelection();
        });
        RegalMain.createImage(p);
        rethrow();
        BufferedImage img = ImageIO.read(f);
        int dark = 0;
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++)
                dark += (img.getRGB(x, y) & 0xff) < 100 ? 1 : 0;
        return img.getWidth() < 150 ? -1 : dark;
    }
}
