package regal;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.PopupMenu;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import javax.swing.Timer;

/**
 * Test support: starts the program once per test JVM as RegalMain.main does, and makes projects
 * through the program's own "New project" dialog code. Modal error boxes (MessageInfoDialog) are
 * closed as soon as they show, and their titles are counted, so that a test on an error path
 * does not wait for a click; the message itself stays in the main bar's status bar.
 */
public final class TestApp {
    /** Titles of the error boxes closed since the last {@link #clearErrors()}. */
    public static final List<String> errors = new ArrayList<>();

    private TestApp() {
    }

    public static synchronized void start() {
        if (RegalMain.mainBar != null)
            return;
        // A timer on the event thread closes each error box once it shows: a box closed by a
        // listener the moment it opens may not have entered its modal loop yet, and then waits.
        new Timer(50, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof MessageInfoDialog && w.isShowing()) {
                    synchronized (errors) {
                        errors.add(((Dialog) w).getTitle());
                    }
                    w.dispose();
                }
            }
        }).start();
        RegalMain.main(new String[0]);
        // The pointer rests where no window opens, so that windows opening and closing under it
        // send no enter and exit events, whose status texts would race with the tests' own.
        try {
            java.awt.Dimension screen = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
            new java.awt.Robot().mouseMove(screen.width - 1, screen.height - 1);
        } catch (java.awt.AWTException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void clearErrors() {
        synchronized (errors) {
            errors.clear();
        }
    }

    public static int errorCount() {
        synchronized (errors) {
            return errors.size();
        }
    }

    /** The text the program last put into the main bar's status bar. */
    public static String status() {
        return RegalMain.mainBar.statusBar.getText();
    }

    /**
     * File > New as the user fills it in: the project name, the first model's type (one of the
     * dialog's choices) and name, then OK. Returns the new current project.
     */
    public static RegalModel newProject(String project, String type, String model) {
        start();
        // Earlier tests' project windows go, those of projects since replaced or removed too, so
        // that none of them takes the focus, and with it the current project, from this one.
        onEventThread(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof RegalModelFrame)
                    w.dispose();
        });
        RegalNewModel dialog = new RegalNewModel(new Frame(), "Information for the new project", true);
        dialog.txtModelName.setText(project);
        dialog.txtSubModelName.setText(model);
        dialog.chCtrlTypeModel.select(type);
        dialog.newModel();
        // Focus events still queued for the windows closed above may make an earlier project
        // current again; the new one is made current, as a click in its window does.
        flush();
        RegalModel p = (RegalModel) RegalMain.hModels.get(project);
        onEventThread(() -> RegalMain.setCurrentRegalModel(p));
        return p;
    }

    /**
     * A mouse event at (x, y) of c as the toolkit delivers it. The button (MouseEvent.BUTTON1 or
     * BUTTON3, NOBUTTON for none) is held in the extended modifiers on press and drag only, and
     * named by press, release and click; keys adds the keys held (SHIFT_DOWN_MASK,
     * CTRL_DOWN_MASK). A lightweight component gets the event as AWT hands it on from its
     * heavyweight parent: a new event made from both kinds of modifiers.
     */
    public static void mouse(Component c, int id, int x, int y, int button, int keys) {
        boolean held = id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED;
        boolean named = id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_RELEASED || id == MouseEvent.MOUSE_CLICKED;
        MouseEvent e = new MouseEvent(c, id, System.currentTimeMillis(),
            keys | (held && button != MouseEvent.NOBUTTON ? InputEvent.getMaskForButton(button) : 0), x, y,
            named ? 1 : 0, false, named ? button : MouseEvent.NOBUTTON);
        if (c.isLightweight())
            e = new MouseEvent(c, id, e.getWhen(), e.getModifiersEx() | e.getModifiers(), x, y, e.getClickCount(), false,
                e.getButton());
        c.dispatchEvent(e);
    }

    /** A right click at (x, y) of c: press, release, click. */
    public static void rightClick(Component c, int x, int y) {
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
            mouse(c, id, x, y, MouseEvent.BUTTON3, 0);
    }

    /**
     * The pop-up menu last added to c, or null: PopupMenu.show needs its menu added to the
     * component it shows on, and the panes add each menu just before they show it.
     */
    @SuppressWarnings("unchecked")
    public static PopupMenu lastPopup(Component c) {
        try {
            Field f = Component.class.getDeclaredField("popups");
            f.setAccessible(true);
            Vector<PopupMenu> popups = (Vector<PopupMenu>) f.get(c);
            return popups == null || popups.isEmpty() ? null : popups.lastElement();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the events queued so far (repaints, invokeLater) have run. */
    public static void flush() {
        onEventThread(() -> { });
    }

    private static void onEventThread(Runnable r) {
        if (EventQueue.isDispatchThread()) {
            r.run();
            return;
        }
        try {
            EventQueue.invokeAndWait(r);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
