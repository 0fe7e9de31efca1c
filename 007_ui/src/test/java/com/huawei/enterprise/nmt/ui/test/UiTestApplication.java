/*
 * Starts the workbench with the shell's advisor and runs the JUnit classes on a worker thread once
 * startup is done. It records each result as one line for the outside runner. start blocks until
 * the workbench closes, and the finally block of runTests always queues that close.
 */
package com.huawei.enterprise.nmt.ui.test;

import com.huawei.anykit.rcp.ApplicationWorkbenchAdvisor;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;
import org.junit.runner.Description;
import org.junit.runner.JUnitCore;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;

/**
 * Opens the workbench as the shell does, runs the test classes named in nmt.test.classes on a
 * thread of their own once it has started, writes one line per test to the file nmt.test.results
 * ("ok" or "fail", class, method, trace) and closes the workbench with File > Exit.
 */
public class UiTestApplication implements IApplication {

    @Override
    public Object start(IApplicationContext context) {
        Display display = PlatformUI.createDisplay();
        PlatformUI.createAndRunWorkbench(display, new ApplicationWorkbenchAdvisor() {
            @Override
            public void postStartup() {
                super.postStartup();
                // A thread of its own leaves the UI thread free to run the event loop while the
                // tests run.
                new Thread(UiTestApplication::runTests, "nmt-ui-tests").start();
            }
        });
        display.dispose();
        return EXIT_OK;
    }

    @Override
    public void stop() {
    }

    private static void runTests() {
        // Auto-flush makes each line reach the file at once, where the outside runner counts lines
        // while the workbench is still open.
        try (PrintWriter out = new PrintWriter(new FileWriter(System.getProperty("nmt.test.results")), true)) {
            // JUnit calls testFinished after testFailure, so this set keeps a failed test from
            // also getting an ok line.
            final Set<Description> failed = new HashSet<Description>();
            JUnitCore core = new JUnitCore();
            core.addListener(new RunListener() {
                @Override
                public void testFailure(Failure failure) {
                    failed.add(failure.getDescription());
                    // Newlines in the trace are escaped so each test stays on one line.
                    out.println("fail\t" + failure.getDescription().getClassName() + "\t"
                        + failure.getDescription().getMethodName() + "\t" + failure.getTrace().replace("\n", "\\n"));
                }

                @Override
                public void testFinished(Description description) {
                    if (!failed.contains(description)) {
                        out.println("ok\t" + description.getClassName() + "\t" + description.getMethodName());
                    }
                }
            });
            for (String name : System.getProperty("nmt.test.classes").split(",")) {
                // A name that cannot be loaded throws and skips the remaining classes; the finally
                // block still closes the workbench.
                core.run(Class.forName(name));
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            // dialogs a failed test left open are closed first, so that the workbench can close
            Display.getDefault().asyncExec(() -> {
                // Runs on the UI thread, where shells may be touched; every shell except the
                // active workbench window's is closed.
                for (Shell shell : Display.getCurrent().getShells()) {
                    if (shell != PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()) {
                        shell.close();
                    }
                }
                try {
                    PlatformUI.getWorkbench().getService(IHandlerService.class)
                        .executeCommand("com.huawei.enterprise.nmt.ui.commands.Close", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
