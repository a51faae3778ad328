package regal.Performance;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.jbcl.control.ButtonControl;
import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.Consumer;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import regal.RegalMain;
import regal.RegalModel;
import regal.TestApp;

/**
 * The user's actions for the queueing network and phased mission tests: test bodies run on the
 * event thread, where a modal dialog opens in a nested loop and is filled by an answer as it opens.
 */
public final class Ui {
    public interface Body {
        void run() throws Exception;
    }

    static Throwable failure;

    public static void edt(Body body) throws Exception {
        failure = null;
        try {
            EventQueue.invokeAndWait(() -> {
                try {
                    body.run();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error)
                throw (Error) e.getCause();
            throw (Exception) e.getCause();
        }
        if (failure != null)
            throw new AssertionError("in a dialog", failure);
    }

    /** Runs act on the next window of this kind as soon as it opens, then closes it. */
    public static <W extends Window> void answer(Class<W> type, Consumer<W> act) {
        AWTEventListener[] self = new AWTEventListener[1];
        self[0] = e -> {
            if (e.getID() != WindowEvent.WINDOW_OPENED || !type.isInstance(e.getSource()))
                return;
            Toolkit.getDefaultToolkit().removeAWTEventListener(self[0]);
            try {
                act.accept(type.cast(e.getSource()));
            } catch (Throwable t) {
                failure = t;
            }
            ((Window) e.getSource()).dispose();
        };
        Toolkit.getDefaultToolkit().addAWTEventListener(self[0], AWTEvent.WINDOW_EVENT_MASK);
    }

    /** Yes in the next confirm box. */
    public static void yes() {
        answer(JDialog.class, d -> ((JOptionPane) d.getContentPane().getComponent(0)).setValue(JOptionPane.YES_OPTION));
    }

    public static void mouse(Component c, int id, int x, int y, boolean right) {
        TestApp.mouse(c, id, x, y, right ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1, 0);
    }

    public static void click(Component c, int x, int y, boolean right) {
        mouse(c, MouseEvent.MOUSE_PRESSED, x, y, right);
        mouse(c, MouseEvent.MOUSE_RELEASED, x, y, right);
        mouse(c, MouseEvent.MOUSE_CLICKED, x, y, right);
    }

    /** A left press at (x, y), a drag and the release at (tx, ty), all in c's coordinates. */
    public static void drag(Component c, int x, int y, int tx, int ty) {
        mouse(c, MouseEvent.MOUSE_PRESSED, x, y, false);
        mouse(c, MouseEvent.MOUSE_DRAGGED, tx, ty, false);
        mouse(c, MouseEvent.MOUSE_RELEASED, tx, ty, false);
    }

    /** A click on the main bar's tool button with this label. */
    public static void tool(String label) {
        ButtonControl b = button(label);
        mouse(b, MouseEvent.MOUSE_PRESSED, 2, 2, false);
        mouse(b, MouseEvent.MOUSE_RELEASED, 2, 2, false);
    }

    public static ButtonControl button(String label) {
        return (ButtonControl) RegalMain.mainBar.buttonBar1.getComponent(RegalMain.mainBar.returnIndiceButtonBar(label));
    }

    /** The visible tool bar buttons, in order. */
    public static String tools() {
        StringBuilder s = new StringBuilder();
        for (Component c : RegalMain.mainBar.buttonBar1.getComponents())
            if (c.isVisible())
                s.append(((ButtonControl) c).getLabel()).append(", ");
        return s.toString();
    }

    /** The main bar's menu with this label. */
    public static Menu menu(String label) {
        MenuBar bar = RegalMain.mainBar.getMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++)
            if (bar.getMenu(i).getLabel().equals(label))
                return bar.getMenu(i);
        return null;
    }

    /** Types text into the first text field of a dialog and presses its button of this label. */
    public static void enter(Container d, String text, String button) {
        for (Component c : d.getComponents()) {
            if (c instanceof TextField && text != null) {
                ((TextField) c).setText(text);
                text = null;
            }
            if (c instanceof Button && ((Button) c).getLabel().equals(button))
                c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, button));
            else if (c instanceof Container)
                enter((Container) c, text, button);
        }
    }

    public static void choose(Menu menu, String label) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            MenuItem mi = menu.getItem(i);
            if (label.equals(mi.getLabel())) {
                mi.dispatchEvent(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, label));
                return;
            }
        }
        fail(label);
    }

    /** The panel painted (as on screen and for the JPEG image) or printed. */
    public static BufferedImage image(Component p, boolean print) {
        BufferedImage img = new BufferedImage(500, 400, BufferedImage.TYPE_INT_RGB);
        RegalMain.printImage = true;
        try {
            if (print)
                p.printAll(img.getGraphics());
            else
                p.paint(img.getGraphics());
        } finally {
            RegalMain.printImage = false;
        }
        return img;
    }

    /** Pixels of colour rgb in the panel painted or printed. */
    public static long pixels(Component p, boolean print, int rgb) {
        return Arrays.stream(image(p, print).getRGB(0, 0, 500, 400, null, 0, 500)).filter(c -> (c & 0xffffff) == rgb).count();
    }

    /** Save Project into dir, then Open Project, as the main bar does them. */
    public static RegalModel reopen(RegalModel p, Path dir) {
        p.Directory = dir + "/";
        RegalMain.setCurrentRegalModel(p);
        p.saveModel();
        RegalMain.removeRegalModel(p);
        RegalModel q = new RegalModel(p.name, dir + "/", true);
        RegalMain.addRegalModel(q);
        RegalMain.setCurrentRegalModel(q);
        return q;
    }
}
