package regal;

import java.awt.AWTEvent;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * Test support: starts the program once per test JVM as RegalMain.main does, and makes projects
 * through the program's own "New project" dialog code. Modal error boxes (MessageInfoDialog) are
 * closed as soon as they open, and their titles are counted, so that a test on an error path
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
        Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
            if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof MessageInfoDialog) {
                Window w = (Window) e.getSource();
                synchronized (errors) {
                    errors.add(((Dialog) w).getTitle());
                }
                w.dispose();
            }
        }, AWTEvent.WINDOW_EVENT_MASK);
        RegalMain.main(new String[0]);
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
        RegalNewModel dialog = new RegalNewModel(new Frame(), "Information for the new project", true);
        dialog.txtModelName.setText(project);
        dialog.txtSubModelName.setText(model);
        dialog.chCtrlTypeModel.select(type);
        dialog.newModel();
        return RegalMain.currentModel;
    }

    /** Waits until the events queued so far (repaints, invokeLater) have run. */
    public static void flush() {
        try {
            EventQueue.invokeAndWait(() -> { });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
