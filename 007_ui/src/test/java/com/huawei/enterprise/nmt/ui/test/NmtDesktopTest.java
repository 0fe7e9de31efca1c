/*
 * Runs the desktop job tests inside a real workbench process and reports them through JUnit. The
 * constructor builds one description per public @Test method of the CASES classes, plus an exit
 * check. run calls launch once; launch starts the launcher, waits for it and parses the
 * tab-separated results file into a map. A test passes on an empty result, fails with its trace
 * otherwise, and fails as not run when its key is missing.
 */
package com.huawei.enterprise.nmt.ui.test;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.Description;
import org.junit.runner.RunWith;
import org.junit.runner.Runner;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunNotifier;

/**
 * The job tests of the NMT desktop, run in the real workbench: the runner starts
 * stubs/anykit-rcp/launch.py (under xvfb-run when there is no display) with the test fragment,
 * which runs the classes below inside it, and reports each of their tests from the results file.
 */
@RunWith(NmtDesktopTest.InWorkbench.class)
public class NmtDesktopTest {

    /**
     * Each class here is reported test by test, and its name is passed to the workbench in
     * NMT_TEST_CLASSES, joined with commas.
     */
    static final Class<?>[] CASES = {DesktopJobs.class};

    /**
     * Reports the tests of CASES as run in the workbench.
     */
    public static class InWorkbench extends Runner {

        private final Description suite;

        /**
         * Keyed as class name, tab, method name, the form launch builds from each results line; a
         * key that differs reports the test as not run.
         */
        private final Map<String, Description> tests = new HashMap<String, Description>();

        /** Once the tests have run, the workbench is closed with File > Exit, which must end the program. */
        private final Description exit = Description.createTestDescription(NmtDesktopTest.class, "exitEndsTheProgram");

        /**
         * Stays false when launch throws before it checks the process, so the exit check then
         * fails too.
         */
        private boolean ended;

        public InWorkbench(Class<?> klass) {
            suite = Description.createSuiteDescription(klass);
            for (Class<?> cls : CASES) {
                for (Method method : cls.getMethods()) {
                    if (method.isAnnotationPresent(Test.class)) {
                        Description test = Description.createTestDescription(cls, method.getName());
                        suite.addChild(test);
                        tests.put(cls.getName() + "\t" + method.getName(), test);
                    }
                }
            }
            suite.addChild(exit);
        }

        @Override
        public Description getDescription() {
            return suite;
        }

        @Override
        public void run(RunNotifier notifier) {
            Map<String, String> results = new HashMap<String, String>();
            String error = null;
            try {
                results = launch();
            } catch (IOException | InterruptedException e) {
                error = e.toString();
            }
            for (Map.Entry<String, Description> test : tests.entrySet()) {
                notifier.fireTestStarted(test.getValue());
                String result = results.get(test.getKey());
                if (null == result) {
                    notifier.fireTestFailure(new Failure(test.getValue(), new AssertionError(
                        "did not run in the workbench (see target/nmt-test.log)" + (null == error ? "" : ": " + error))));
                } else if (!result.isEmpty()) {
                    notifier.fireTestFailure(new Failure(test.getValue(), new AssertionError(result)));
                }
                notifier.fireTestFinished(test.getValue());
            }
            notifier.fireTestStarted(exit);
            if (!ended) {
                notifier.fireTestFailure(new Failure(exit, new AssertionError("the program still ran after File > Exit")));
            }
            notifier.fireTestFinished(exit);
        }

        private Map<String, String> launch() throws IOException, InterruptedException {
            File target = new File("target").getAbsoluteFile();
            File home = new File(target, "nmt-test");
            File results = new File(target, "nmt-test-results.txt");
            // The old home and results file are removed first, so a result from an earlier run can
            // never be read as this run's.
            deleteTree(home);
            Files.deleteIfExists(results.toPath());
            List<String> command = new ArrayList<String>();
            // Without a display the launcher runs under xvfb-run, with -a picking a free server
            // number and a 1280x1024 screen at 24-bit depth.
            if (null == System.getenv("DISPLAY")) {
                command.add("xvfb-run");
                command.add("-a");
                command.add("-s");
                command.add("-screen 0 1280x1024x24");
            }
            command.add("python3");
            command.add(System.getProperty("nmt.launcher", "../stubs/anykit-rcp/launch.py"));
            List<String> names = new ArrayList<String>();
            for (Class<?> cls : CASES) {
                names.add(cls.getName());
            }
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.environment().put("NMT_HOME", home.getPath());
            builder.environment().put("NMT_TEST_CLASSES", String.join(",", names));
            builder.environment().put("NMT_TEST_RESULTS", results.getPath());
            builder.redirectErrorStream(true);
            builder.redirectOutput(new File(target, "nmt-test.log"));
            Process process = builder.start();
            // the workbench gets a minute to close once every test has reported, ten in all
            long done = 0;
            // done keeps the second at which the results file first held at least one line per
            // test. Zero means not yet, so a count reached at second 0 is taken on the next pass.
            // Example: lines complete at second 120 break the loop at second 181 if the process
            // still lives.
            for (int second = 0; second < 600 && !process.waitFor(1, TimeUnit.SECONDS); second++) {
                if (0 == done && results.exists() && Files.readAllLines(results.toPath()).size() >= tests.size()) {
                    done = second;
                }
                if (0 != done && second - done > 60) {
                    break;
                }
            }
            ended = !process.isAlive();
            // Children are killed before the process itself, so processes started under the
            // launcher do not outlive the run.
            process.descendants().forEach(ProcessHandle::destroyForcibly);
            process.destroyForcibly();
            Map<String, String> found = new HashMap<String, String>();
            if (results.exists()) {
                for (String line : Files.readAllLines(results.toPath(), StandardCharsets.UTF_8)) {
                    // A limit of 4 keeps tabs inside the trace. Ok lines have three columns and
                    // their fourth is never read, and a later line for the same test replaces an
                    // earlier one.
                    String[] parts = line.split("\t", 4);
                    found.put(parts[1] + "\t" + parts[2], "ok".equals(parts[0]) ? "" : parts[3].replace("\\n", "\n"));
                }
            }
            return found;
        }

        private static void deleteTree(File file) {
            File[] children = file.listFiles();
            if (null != children) {
                for (File child : children) {
                    deleteTree(child);
                }
            }
            file.delete();
        }
    }
}
