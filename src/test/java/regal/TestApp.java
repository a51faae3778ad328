package regal;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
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
        // Earlier tests' project windows go, so that none of them takes the focus, and with it
        // the current project, from this one.
        onEventThread(() -> {
            for (Object m : RegalMain.hModels.values())
                ((RegalModel) m).frame.dispose();
        });
        RegalNewModel dialog = new RegalNewModel(new Frame(), "Information for the new project", true);
        dialog.txtModelName.setText(project);
        dialog.txtSubModelName.setText(model);
        dialog.chCtrlTypeModel.select(type);
        dialog.newModel();
        return RegalMain.currentModel;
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
