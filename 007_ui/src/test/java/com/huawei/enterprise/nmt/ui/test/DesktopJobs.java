/*
 * Drives the running desktop workbench through its commands and dialogs, one job per test. The
 * tests are ordered by name, so later jobs rely on files and workbench state left by earlier ones.
 * Every widget access goes through ui, which runs a call on the display thread with syncExec and
 * rethrows its failure on the test thread. A command that opens a modal dialog is posted with
 * asyncExec, and waitFor polls until the dialog's shell appears. Buttons and tree items are driven
 * by sending them SWT events, as a click would.
 */
package com.huawei.enterprise.nmt.ui.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.huawei.anykit.taskmgr.ui.views.TaskOutView;
import com.huawei.enterprise.nmt.as.api.model.custom.ExcelCondition;
import com.huawei.enterprise.nmt.as.api.model.custom.Rule;
import com.huawei.enterprise.nmt.ui.CurPerspective;
import com.huawei.enterprise.nmt.ui.Utility;
import com.huawei.enterprise.nmt.ui.projectmgr.CommonCfgComp;
import com.huawei.enterprise.nmt.ui.projectmgr.CustomRulesComp;
import com.huawei.enterprise.nmt.ui.scenariodata.Scenario;
import com.huawei.enterprise.nmt.ui.scenariodata.ScenarioObject;
import com.huawei.enterprise.nmt.ui.views.CommandTranslateView;
import com.huawei.enterprise.nmt.ui.views.DirectTranslateView;
import com.huawei.enterprise.nmt.ui.views.SrcFileView;
import com.huawei.enterprise.nmt.ui.views.commandeditor.CommandEditor;
import com.huawei.enterprise.nmt.ui.views.commandeditor.ObjectContentAssistant;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;

import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * One test per job of the NMT desktop, through its commands, views and dialogs in the running
 * workbench (started by NmtDesktopTest). The jobs follow one another as a user's session does:
 * the folder imported in job 2 is the one converted in job 4.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DesktopJobs {

    /**
     * Prefix that execute and the view lookups put before command and view ids.
     */
    private static final String UI = "com.huawei.enterprise.nmt.ui.";

    /**
     * Id of the command parameter that names the perspective to switch to.
     */
    private static final String PARAM = UI + "perspectiveparameter";

    private static final String NMT = "com.huawei.anykit.rcp.nmtperspective";

    private static final String NCT = "com.huawei.anykit.rcp.nctperspective";

    private static final String NDT = "com.huawei.anykit.rcp.ndtperspective";

    /**
     * Working directory of the run; output, log and scenario files are found under it.
     */
    private static final File HOME = new File(System.getProperty("user.dir"));

    /**
     * Source folder imported in job 2, converted in job 4 and given a third file in job 7.
     */
    private static final File SRC = new File(HOME, "test-src");

    /**
     * Copies change only the hostname, so each output can be traced to its source by its sysname
     * line.
     */
    private static final String CONFIG = "!\nhostname SW1\n!\nvlan 10\n name users\n!\ninterface FastEthernet0/1\n"
        + " description uplink\n switchport mode access\n switchport access vlan 10\n!\nend\n";

    /**
     * Source configurations.
     */
    @BeforeClass
    public static void data() throws IOException {
        // b.cfg sits in a subfolder, so the import counts 2 files and the output keeps the sub
        // path.
        write(new File(SRC, "a.cfg"), CONFIG);
        write(new File(SRC, "sub/b.cfg"), CONFIG.replace("SW1", "SW2"));
    }

    @Test
    public void job1SwitchesBetweenThePerspectives() throws Exception {
        // Each step holds the command id suffix, the perspective id passed to it, and the view id
        // suffix expected once that perspective is open. The file-convert perspective comes last,
        // so the later jobs start there.
        String[][] switches = {{"CommandTranslate", NCT, "CommandTranslate"}, {"DirectTranslate", NDT, "DirectTranslateView"},
            {"FileConvert", NMT, "SrcFileView"}};
        for (String[] step : switches) {
            ui(() -> execute("commands." + step[0], step[1]));
            assertEquals(step[1], ui(() -> page().getPerspective().getId()));
            assertNotNull(ui(() -> page().findView(UI + "views." + step[2])));
        }
        assertEquals(CurPerspective.NMT, Utility.getCurrentperspective());
    }

    @Test
    public void job2ImportsTheSourceFolder() throws Exception {
        // open posts the command asynchronously because the modal dialog would otherwise block the
        // syncExec inside ui.
        Shell dialog = open(() -> execute("commands.Import", NMT), "Import");
        // The folder path field is the first editable Text in the dialog.
        run(() -> only(dialog, Text.class, t -> t.getEditable()).setText(SRC.getPath()));
        click(dialog, "OK");
        SrcFileView view = ui(() -> (SrcFileView) page().findView(UI + "views.SrcFileView"));
        assertEquals(2, (int) ui(() -> view.getData().getSrcDirectory().size()));
        assertEquals(SRC.getPath(), ui(() -> view.getLeftviewer().getTree().getItem(0).getText()));
    }

    @Test
    public void job3PicksTheSourceAndTargetVersions() throws Exception {
        SrcFileView view = ui(() -> (SrcFileView) page().findView(UI + "views.SrcFileView"));
        // all walks the widget tree depth-first, so the source version button comes before the
        // target one.
        List<Button> select = ui(() -> all(view.getLeftviewer().getTree().getShell(), Button.class,
            b -> "Select...".equals(b.getText()) && b.isVisible()));
        Shell sourceDialog = open(() -> click(select.get(0)), "Source Version");
        pick(sourceDialog, "Cisco", "IOS");
        click(sourceDialog, "OK");
        Shell dialog = open(() -> click(select.get(1)), "Target Version");
        pick(dialog, "Huawei", "Switch", "S5300");
        // Picking the model fills the version combo, and V200 is checked as the value it shows.
        assertEquals("V200", ui(() -> only(dialog, Combo.class, c -> true).getText()));
        click(dialog, "OK");
        assertEquals("Huawei S5300 V200", ui(() -> all(view.getLeftviewer().getTree().getShell(), Text.class,
            t -> t.getText().startsWith("Huawei") && t.isVisible()).get(0).getText()));
    }

    @Test
    public void job4ConvertsTheFiles() throws Exception {
        // The command is posted rather than run inline, so the UI thread is free while waitFor
        // polls for the result.
        run(() -> Display.getCurrent().asyncExec(() -> execute("commands.Transform", null)));
        TaskOutView out = ui(() -> (TaskOutView) page().findView("com.huawei.anykit.taskmgr.ui.views.TaskOutView"));
        // only throws while no text holds "succeeded"; waitFor catches that and retries until the
        // summary appears or 60 seconds pass.
        String log = waitFor(() -> {
            String text = only(out.getViewSite().getShell(), StyledText.class,
                s -> s.getText().contains("succeeded")).getText();
            return text;
        });
        // The log is used as the failure message, so a mismatch shows the whole summary.
        assertTrue(log, log.contains("Converted 2 file(s), succeeded: 2, failed: 0."));
        // Each output keeps its source's relative path with "_HW" added, and the hostname line has
        // become sysname.
        assertTrue(read(new File(HOME, "output/a_HW.cfg")).contains("sysname SW1"));
        assertTrue(read(new File(HOME, "output/sub/b_HW.cfg")).contains("sysname SW2"));
        SrcFileView view = ui(() -> (SrcFileView) page().findView(UI + "views.SrcFileView"));
        assertEquals(new File(HOME, "output").getPath(), ui(() -> view.getRightviewer().getTree().getItem(0).getText()));
    }

    @Test
    public void job5TranslatesAConfigurationDirectly() throws Exception {
        // The log size is taken before this job so the later check can show that it grew.
        File log = new File(HOME, "log/anykit.log");
        long logged = log.length();
        ui(() -> execute("commands.DirectTranslate", NDT));
        DirectTranslateView view = ui(() -> (DirectTranslateView) page().findView(UI + "views.DirectTranslateView"));
        Button source = ui(() -> all(view.getLeftText().getTextWidget().getShell(), Button.class,
            b -> "Select...".equals(b.getText()) && b.isVisible()).get(0));
        Shell sourceDialog = open(() -> click(source), "Source Version");
        pick(sourceDialog, "Cisco", "IOS");
        click(sourceDialog, "OK");
        Shell dialog = open(() -> execute("commands.ImportRadio", null), "Import");
        run(() -> only(dialog, Text.class, t -> t.getEditable()).setText(SRC.getPath()));
        // Row 0 is the file whose hostname SW1 is checked just below.
        run(() -> only(dialog, Table.class, t -> true).setSelection(0));
        click(dialog, "OK");
        assertTrue(ui(() -> view.getLeftText().getText()).contains("hostname SW1"));
        // Running the translation first asks for the target version, so open waits for that
        // dialog.
        Shell version = open(() -> execute("commands.DirectTranslateRun", null), "Target Version");
        pick(version, "Huawei", "Switch", "S5300");
        click(version, "OK");
        String result = waitFor(() -> view.getRightText().getText().contains("sysname") ? view.getRightText().getText() : null);
        assertTrue(result, result.contains("sysname SW1"));
        // a file opened into the editor (File > Import Source Configuration) is translated from its buffer file
        run(() -> view.setLeftText(CONFIG.replace("SW1", "SW9")));
        // Posted asynchronously as in job 4. Waiting for SW9 shows that the edited text, not the
        // imported file, was translated.
        run(() -> Display.getCurrent().asyncExec(() -> execute("commands.DirectTranslateRun", null)));
        waitFor(() -> view.getRightText().getText().contains("sysname SW9") ? "" : null);
        // the framework log goes on after the conversion of job 4
        assertTrue(log.length() > logged);
        // Brings the main window back to the front and waits until it is the active shell, because
        // page() goes through the active workbench window.
        waitFor(() -> {
            Shell main = view.getSite().getShell();
            main.forceActive();
            return main == Display.getCurrent().getActiveShell() ? main : null;
        });
    }

    @Test
    public void job6TranslatesCommandsWithContentAssist() throws Exception {
        ui(() -> execute("commands.CommandTranslate", NCT));
        CommandTranslateView view = ui(() -> (CommandTranslateView) page().findView(UI + "views.CommandTranslate"));
        // The editor is a private field, so field reads it by reflection.
        CommandEditor left = field(view, "leftText");
        // Offset 5 is the end of "hostn", where the completion is asked for.
        ICompletionProposal[] proposals = ui(() -> {
            left.setText("hostn");
            return new ObjectContentAssistant().computeCompletionProposals(left, 5);
        });
        assertEquals("hostname <Param>", proposals[0].getDisplayString());
        // Setting the text and running Translate happen in one UI call; the right editor is read
        // only after that call returns.
        ui(() -> {
            left.setText("hostname R1");
            return execute("commands.Translate", null);
        });
        CommandEditor right = field(view, "rightText");
        assertTrue(ui(() -> right.getText()), ui(() -> right.getText()).startsWith("sysname R1"));
    }

    @Test
    public void job7RefreshesAndClearsTheTree() throws Exception {
        ui(() -> execute("commands.FileConvert", NMT));
        // The third file is written after the import, so only a refresh can make the count 3.
        write(new File(SRC, "c.cfg"), CONFIG.replace("SW1", "SW3"));
        SrcFileView view = ui(() -> (SrcFileView) page().findView(UI + "views.SrcFileView"));
        ui(() -> execute("commands.RefurbishTree", null));
        assertEquals(3, (int) ui(() -> view.getData().getSrcDirectory().size()));
        // Clearing the tree asks for confirmation; answering Yes empties the source list.
        Shell confirm = open(() -> execute("commands.ClearTree", null), "Confirm");
        click(confirm, "Yes");
        assertEquals(0, (int) ui(() -> view.getData().getSrcDirectory().size()));
    }

    @Test
    public void job8CreatesAScenario() throws Exception {
        Shell dialog = open(() -> execute("commands.Import", NMT), "Import");
        // SWT's setSelection sends no event, so the Selection event is sent by hand to let the
        // dialog enable scenario use.
        ui(() -> {
            Button use = only(dialog, Button.class, b -> "Use scenario".equals(b.getText()));
            use.setSelection(true);
            use.notifyListeners(SWT.Selection, new Event());
            return null;
        });
        Shell manager = open(() -> click(only(dialog, Button.class, b -> "Manage...".equals(b.getText()))),
            "Scenario Management");
        ui(() -> {
            // The first toolbar item adds a scenario; the case.xml path checked below shows it is
            // named NewScenario.
            only(manager, ToolBar.class, t -> true).getItem(0).notifyListeners(SWT.Selection, new Event());
            return null;
        });
        click(manager, "OK");
        click(dialog, "Cancel");
        String caseXml = read(new File(HOME, "data/scenario/NewScenario/case.xml"));
        assertTrue(caseXml, caseXml.contains("NewScenario"));
        // Generate Parameter Table Template fills the engine bundle's template (customrule/config/config.xls)
        File table = new File(HOME, "NewScenario.xls");
        // The template is made straight from the model, outside the UI thread.
        new ScenarioObject("NewScenario").generateParamExcel(table);
        assertTrue(table.isFile());
    }

    @Test
    public void job8bFillsTheTemplateForARuleWithoutDescription() throws Exception {
        // The common configuration has a {host} placeholder and a trailing "//" remark. The rule's
        // Excel condition names only a column and has no description.
        write(new File(HOME, "data/scenario/NewScenario/common.cfg"), "sysname {host} //device name\n");
        ScenarioObject scenario = new ScenarioObject("NewScenario");
        ExcelCondition condition = new ExcelCondition();
        condition.setColumnName("host");
        Rule rule = new Rule();
        rule.setName("hosts");
        rule.getExcelCondition().add(condition);
        scenario.getScenarioCaseXml().getRule().add(rule);
        File table = new File(HOME, "NewScenarioRules.xls");
        scenario.generateParamExcel(table);
        assertTrue(table.isFile());
    }

    @Test
    public void job8cFindsTheCommonConfigurationOfARenamedScenario() throws Exception {
        // common.cfg is reset, then the scenario is renamed to Lab and saved. The file must then
        // be found under the new name, and the check is made before and after the save.
        write(new File(HOME, "data/scenario/NewScenario/common.cfg"), "sysname {host}\n");
        Scenario scenarios = new Scenario();
        ScenarioObject scenario = scenarios.getScenarioObjByName("NewScenario");
        scenario.getScenarioCaseXml().setName("Lab");
        assertTrue(scenario.parseNeedExcelFile());
        scenarios.saveScenario();
        assertTrue(new File(HOME, "data/scenario/Lab/common.cfg").isFile());
        assertTrue(scenario.parseNeedExcelFile());
    }

    @Test
    public void job8dShowsTheScenarioNodesSetBeforeTheirPages() throws Exception {
        // Both pages get their models before createContent builds them on a throwaway shell. The
        // shell is disposed before the text is returned.
        ScenarioObject lab = new Scenario().getScenarioObjByName("Lab");
        String shown = ui(() -> {
            Shell shell = new Shell();
            CommonCfgComp page = new CommonCfgComp();
            page.setScenarioCommonConfig(lab.getScenarioCommonConfig());
            page.createContent(shell, (o, arg) -> { });
            CustomRulesComp rules = new CustomRulesComp(null);
            rules.setScenarioRule(lab.getScenarioRule());
            rules.createContent(shell, (o, arg) -> { });
            String text = page.getCommonCfgText().getStyledText().getText();
            shell.dispose();
            return text;
        });
        assertEquals("sysname {host}\n", shown);
    }

    @Test
    public void job8eKeepsTheManagerOpenWhenTheCommonConfigurationCannotBeWritten() throws Exception {
        // job8e needs Lab's common.cfg, which job8c creates.
        File common = new File(HOME, "data/scenario/Lab/common.cfg");
        Shell dialog = open(() -> execute("commands.Import", NMT), "Import");
        run(() -> {
            Button use = only(dialog, Button.class, b -> "Use scenario".equals(b.getText()));
            use.setSelection(true);
            use.notifyListeners(SWT.Selection, new Event());
        });
        Shell manager = open(() -> click(only(dialog, Button.class, b -> "Manage...".equals(b.getText()))),
            "Scenario Management");
        run(() -> {
            Tree tree = only(manager, Tree.class, t -> true);
            Event event = new Event();
            // The selection listener reads event.item, so the event carries the first child of the
            // first node, the same one that is selected.
            event.item = tree.getItem(0).getItem(0);
            tree.setSelection(tree.getItem(0).getItem(0));
            tree.notifyListeners(SWT.Selection, event);
        });
        // Only the visible StyledText is the common configuration editor of the selected node.
        run(() -> only(manager, StyledText.class, StyledText::isVisible).setText("sysname {site}\n--INSERT INTERFACE HERE--\n"));
        // the disk is full
        Files.delete(common.toPath());
        // The file becomes a link to a device that refuses every write, so saving the edited text
        // fails.
        Files.createSymbolicLink(common.toPath(), new File("/dev/full").toPath());
        click(manager, "OK");
        boolean stays = ui(() -> !manager.isDisposed());
        // The file is restored and the dialogs are closed before asserting, so a failure here does
        // not leave later jobs without the file or with dialogs open.
        Files.delete(common.toPath());
        write(common, "sysname {host}\n");
        if (stays) {
            click(manager, "Cancel");
        }
        click(dialog, "Cancel");
        assertTrue(stays);
    }

    @Test
    public void job9ListsTheRulePackages() throws Exception {
        // Each row gives the package name in column 0 and its version in column 1. The dialog is
        // closed in the same UI call that reads it.
        Shell dialog = open(() -> execute("commands.UpdateVersion", null), "Rule Versions");
        List<String> names = ui(() -> {
            List<String> rows = new ArrayList<String>();
            Table table = only(dialog, Table.class, t -> true);
            for (int i = 0; i < table.getItemCount(); i++) {
                rows.add(table.getItem(i).getText(0) + " " + table.getItem(i).getText(1));
            }
            dialog.close();
            return rows;
        });
        assertEquals(java.util.Arrays.asList("core 1.0", "rules 1.0"), names);
    }

    private static IWorkbenchPage page() {
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    }

    /**
     * Looks up the command by prefix plus id and passes the perspective parameter only when one is
     * given. Checked exceptions are wrapped so the method can be used inside Runnable lambdas.
     * Returns whatever the handler returns.
     */
    private static Object execute(String command, String perspective) {
        try {
            ICommandService commands = PlatformUI.getWorkbench().getService(ICommandService.class);
            ParameterizedCommand call = ParameterizedCommand.generateCommand(commands.getCommand(UI + command),
                null == perspective ? null : Collections.singletonMap(PARAM, perspective));
            return PlatformUI.getWorkbench().getService(IHandlerService.class).executeCommand(call, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs an action that opens a modal dialog, and returns the dialog's shell once it shows. */
    private static Shell open(Runnable action, String title) throws Exception {
        // asyncExec only queues the action, so this syncExec returns before the dialog starts its
        // modal loop.
        ui(() -> {
            Display.getCurrent().asyncExec(action);
            return null;
        });
        return waitFor(() -> visible(title));
    }

    /** Selects the item at the path of names in the dialog's tree, as a click on it does. */
    private static void pick(Shell dialog, String... path) throws Exception {
        // Each level gets an Expand event before setExpanded, and only then are its child items
        // read, so children made by an expand listener are found. A missing name throws an
        // AssertionError that names the dialog.
        run(() -> {
            Tree tree = only(dialog, Tree.class, t -> true);
            TreeItem[] items = tree.getItems();
            TreeItem item = null;
            for (String name : path) {
                item = Stream.of(items).filter(i -> name.equals(i.getText())).findFirst()
                    .orElseThrow(() -> new AssertionError("no " + name + " in " + dialog.getText()));
                Event expand = new Event();
                expand.item = item;
                tree.notifyListeners(SWT.Expand, expand);
                item.setExpanded(true);
                items = item.getItems();
            }
            tree.setSelection(item);
            Event event = new Event();
            event.item = item;
            tree.notifyListeners(SWT.Selection, event);
        });
    }

    /**
     * Returns null while no visible shell has exactly this title, which makes waitFor keep
     * polling.
     */
    private static Shell visible(String title) {
        for (Shell shell : Display.getCurrent().getShells()) {
            if (shell.isVisible() && title.equals(shell.getText())) {
                return shell;
            }
        }
        return null;
    }

    private static void click(Shell shell, String label) throws Exception {
        ui(() -> click(only(shell, Button.class, b -> label.equals(b.getText()))));
    }

    /**
     * Sends Selection whether or not the button is enabled. Returns Object so it can serve as a
     * Callable.
     */
    private static Object click(Button button) {
        button.notifyListeners(SWT.Selection, new Event());
        return null;
    }

    /**
     * Returns the first match in depth-first order; it does not check that the match is the only
     * one.
     */
    private static <T extends Control> T only(Composite root, Class<T> type, java.util.function.Predicate<T> test) {
        List<T> found = all(root, type, test);
        if (found.isEmpty()) {
            throw new AssertionError("no " + type.getSimpleName() + " in " + root);
        }
        return found.get(0);
    }

    /**
     * A matching composite is added before any matches inside it, so results follow depth-first
     * child order.
     */
    private static <T extends Control> List<T> all(Composite root, Class<T> type, java.util.function.Predicate<T> test) {
        List<T> found = new ArrayList<T>();
        for (Control child : root.getChildren()) {
            if (type.isInstance(child) && test.test(type.cast(child))) {
                found.add(type.cast(child));
            }
            if (child instanceof Composite) {
                found.addAll(all((Composite) child, type, test));
            }
        }
        return found;
    }

    /** Asks the UI thread until the answer is not null or an error, for at most 60 seconds. */
    private static <T> T waitFor(Callable<T> probe) throws Exception {
        Exception last = null;
        // 600 tries with a 100 ms sleep make about 60 seconds, plus the time the probes take. The
        // last failure becomes the cause of the timeout.
        for (int i = 0; i < 600; i++) {
            try {
                T value = ui(probe);
                if (null != value) {
                    return value;
                }
            } catch (Exception | AssertionError e) {
                // An AssertionError is wrapped so it can be kept as the Exception cause.
                last = e instanceof Exception ? (Exception) e : new Exception(e);
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out", last);
    }

    private static void run(Runnable action) throws Exception {
        ui(() -> {
            action.run();
            return null;
        });
    }

    /**
     * syncExec blocks until the call has run on the display thread. A thrown Exception is rethrown
     * as is, and any other Throwable comes back wrapped in an AssertionError.
     */
    private static <T> T ui(Callable<T> call) throws Exception {
        AtomicReference<T> value = new AtomicReference<T>();
        AtomicReference<Throwable> error = new AtomicReference<Throwable>();
        Display.getDefault().syncExec(() -> {
            try {
                value.set(call.call());
            } catch (Throwable e) {
                error.set(e);
            }
        });
        if (error.get() instanceof Exception) {
            throw (Exception) error.get();
        }
        if (null != error.get()) {
            throw new AssertionError(error.get());
        }
        return value.get();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField sees only fields declared by the owner's own class; any other name
        // throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    private static void write(File file, String text) throws IOException {
        // mkdirs creates folders such as sub or a scenario directory, and Files.write replaces any
        // existing content.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Wraps IOException unchecked so it can be used inside assertions; a missing file fails the
     * test.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
