package com.huawei.enterprise.nmt.ui.output;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.anykit.taskmgr.taskinfo.TaskInfoFace;
import com.huawei.anykit.taskmgr.ui.views.TaskOutView;
import com.huawei.anykit.taskmgr.ui.views.WarningOutView;
import com.huawei.anykit.taskmgr.ui.views.handler.TaskOutHandler;
import com.huawei.anykit.taskmgr.ui.views.handler.WarningOutHandler;
import com.huawei.enterprise.nmt.as.api.model.ParameterInfo;
import com.huawei.enterprise.nmt.as.api.model.convert.ParsingObject;
import com.huawei.enterprise.nmt.as.api.model.convert.TransformedObject;
import com.huawei.enterprise.nmt.as.api.util.Utility;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.dialog.NmtMessageDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * Class Description: log output information management category <br>
 *	1、manage information output <br>
 *	2、Handle clicks on WarningOut view log path link <br>
 */

public class SourceFileTransformInfo {

	private static String previousFilePath = "";
	private static String followingFilePath = "";
	private static String openPath;
	private static StringBuffer warningInfo = new StringBuffer();
	private static StringBuffer runOutInfo = new StringBuffer();
	private static int totalFileNum = 0;
	private static int failedFileNum = 0;
	private List<TransformedObject> resultList = new ArrayList<TransformedObject>();
	private boolean logFileExist = false;

	/**
	 * Method Description: send output information in communication thread <br>
	 */
	public void taskOutInfo(final ParsingObject parse, final TransformedObject transformedObj) {

		// sending information messages in the current thread requires the use of asynchronous threads
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				// get TaskOutView view handle
				TaskOutView view = (TaskOutView) PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage()
						.findView("com.huawei.anykit.taskmgr.ui.views.TaskOutView");

				// statistics on the number of failed file transformations
				if (transformedObj.getTransformResult().equals(
						ParameterInfo.TransformResult.Error)) {
					// The counters are changed inside the UI runnable, so updates from worker
					// threads are applied one after another in the display thread.
					failedFileNum ++;
				}

				totalFileNum ++;

				transformSuccessFile(parse, transformedObj, view);
			}
		});
	}

	/**
	 * Method Description: Records the transformation result of a file and writes its log <br>
	 */
	private void transformSuccessFile(ParsingObject parse, TransformedObject transformedObj, TaskOutView view) {

		this.resultList.add(transformedObj);

		TransformLog log = new TransformLog();
		File file = parse.getSrcDirectory().get(0);
		// Paths are built with a literal backslash, so the log folder and log paths follow Windows
		// separators; openPath keeps the target of the most recent file handled.
		openPath = parse.getTargetDirectory().getAbsolutePath() + "\\log";
		// The source-root prefix is stripped and the file's relative path is mirrored under the
		// log folder. For example, target D:\out, source root D:\src and file D:\src\a\b.cfg give
		// D:\out\log\a\b.log; b.txt becomes b.txt.log.
		String logPath = parse.getTargetDirectory().getAbsolutePath() + "\\log"
				+ file.getAbsolutePath().replace(parse.getSourceDirectory().getAbsolutePath(), "")
						.replaceAll(".cfg$", ".log").replaceAll(".txt$", ".txt.log");
		// A log is written only when something was unsupported, failed, abandoned as a repeat, or
		// hasFailedAction reports a failed action; a clean conversion leaves no log file.
		boolean hasLog =
				(!transformedObj.getUnsuppSource().isEmpty() || !transformedObj.getFailedItems().isEmpty() || log
						.hasFailedAction(parse, transformedObj))
						|| !transformedObj.getRepeatAbandon().isEmpty() || !transformedObj.getUnsupportNormalSource().isEmpty();
		if (hasLog) {
			// The file is rebuilt first, then every record step appends to the same logPath in
			// this order.
			log.reBuildFile(logPath);
			log.recordTransformInfo(parse, transformedObj, logPath);
			log.recordTransformedLog(transformedObj, logPath);
			log.recordAbandonedLog(transformedObj, logPath);
			log.recordCustomLog(parse, transformedObj, logPath);

			// log file flag (journal generation)
			logFileExist = true;
		}

		// StringBuffer for output information
		StringBuffer buffer = new StringBuffer();
		if (!(transformedObj.getTransformResult().equals(ParameterInfo.TransformResult.Error))) {
			buffer.append(file.getAbsolutePath());
			buffer.append(": ");
			buffer.append(Messages.getString("com.huawei.enterprise.nmt.ui.TRANSFORM_SUCCESS_DIALOG"));
			buffer.append(Utility.LINE_SEPR);
		}
		else {
			buffer.append(parse.getSrcDirectory().get(0).getAbsolutePath())
					.append(": ")
					.append(Messages.getString("com.huawei.enterprise.nmt.ui.TRANSFORM_FAIL_DIALOG"))
					.append(Utility.LINE_SEPR);
		}
		view.appendText(buffer.toString());
		runOutInfo.append(buffer.toString());

		// This is the file's parent directory; the replace removes the first "\name" it finds, so
		// a directory carrying the same name earlier in the path would also be cut.
		previousFilePath = file.getAbsolutePath().replace(
				"\\".concat(file.getName()), "");

		// WarningOut information view addition
		if (!followingFilePath.equals(previousFilePath)) {

			// Here the file name is replaced with a space rather than removed, so the header is
			// the directory followed by a space and the notice text.
			warningInfo.append(
					file.getAbsolutePath().replace(
							"\\".concat(file.getName()), " "))
					.append(Messages.getString("com.huawei.enterprise.nmt.ui.WARING_CLEW_INFO"))
					.append(Utility.LINE_SEPR);

			followingFilePath = file.getAbsolutePath().replace(
					"\\".concat(file.getName()), "");

		}

		// Only files that produced a log are listed under the directory header.
		if (hasLog) {
			warningInfo.append(transformedObj.getSourceConfig().getName()).append(Utility.LINE_SEPR);
		}
	}

	/**
	 * Method Description: Clear information before transformation begins <br>
	 */
	public void clearOutputInfo() {
		// clear the output views before conversion begins
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				IWorkbenchPage page = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage();
				TaskOutView view = (TaskOutView) page.findView("com.huawei.anykit.taskmgr.ui.views.TaskOutView");
				WarningOutView view1 = (WarningOutView) page.findView("com.huawei.anykit.taskmgr.ui.views.WarningOutView");
				view.clearContent();
				view1.clearContent();
			}
		});
		// clear all declared content
		warningInfo = new StringBuffer();
		runOutInfo = new StringBuffer();
		failedFileNum = 0;
		totalFileNum = 0;
		followingFilePath = "";
		// journal flag bit clearing
		logFileExist = false;
	}

	/**
	 * Description: after the conversion is over, export the conversion results and other statistics <br> void
	 */
	public void statementTaskInfo() {

		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {

				IWorkbenchPage page = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage();
				TaskOutView view = (TaskOutView) page
						.findView("com.huawei.anykit.taskmgr.ui.views.TaskOutView");

				// conversion quantity statistics are exported to the TaskOut view
				StringBuffer buffer = new StringBuffer();

				buffer.append(Messages.getString("com.huawei.enterprise.nmt.ui.TOTAL_TRANSFORM_FILE_BF"))
				.append(totalFileNum)
				.append(Messages.getString("com.huawei.enterprise.nmt.ui.TOTAL_TRANSFORM_FILE_AF"))
				.append(Messages.getString("com.huawei.enterprise.nmt.ui.GE")).append(Messages.getString("com.huawei.enterprise.nmt.ui.TRANSFORM_SUCCESS_COLON"))
				.append(totalFileNum - failedFileNum)
				.append(Messages.getString("com.huawei.enterprise.nmt.ui.GE"))
				.append(Messages.getString("com.huawei.enterprise.nmt.ui.TRANSFORM_FAIL_COLON"))
				.append(failedFileNum)
				.append(Messages.getString("com.huawei.enterprise.nmt.ui.GE"))
				.append(Messages.getString("com.huawei.enterprise.nmt.ui.PERIOD"))
						.append(Utility.LINE_SEPR);

				runOutInfo.append(buffer.toString());

				view.appendText(buffer.toString());

				// resultList is per instance, so the link is added only when this instance
				// recorded at least one result.
				int listSize = resultList.size();

				TaskOutHandler.setInfos(runOutInfo.toString());

				// refresh warningOut view
				WarningOutView view1 = (WarningOutView) page
						.findView("com.huawei.anykit.taskmgr.ui.views.WarningOutView");

				// link to the log directory
				StringBuilder sb = new StringBuilder();
			    sb.append(Messages.getString("com.huawei.enterprise.nmt.ui.PATH_LINK"));
				sb.append(openPath).append(Utility.LINE_SEPR);

				String linkInfo = sb.toString();
				// The contains check below makes the link appear at most once; extra passes of the
				// loop do nothing more.
				for (int i = 0; i < listSize; i++) {
					// logFileExist is set only when some file produced a log, so without any log
					// no link or warnings are shown.
					if (logFileExist) {
						// determine whether the link already exists
						if (!warningInfo.toString().contains(linkInfo)) {
							warningInfo.append(linkInfo);
							view1.setProperty(openPath);
							view1.appendText(warningInfo.toString(),
									TaskInfoFace.BLACK);
							// add attribute and warns content to WarningOutHandler
							WarningOutHandler.setProperty(openPath);
							WarningOutHandler.setWarns(warningInfo.toString());
						}
					}
				}

				// set up listeners
				mouseListener(view1);
			}
		});

	}

	/**
	 * Method Description: WarningOut view listener, opens the log directory when its link is clicked <br>
	 */
	private void mouseListener(final WarningOutView wView) {
		// listener: WarningOut view
		wView.getStyledText().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseUp(MouseEvent e) {

				// Each call to statementTaskInfo adds another listener to the same widget, so one
				// click can reach several listeners; the stored event time lets only the first one
				// act.
				if (WarningOutHandler.getTime() == e.time) {
					return;
				}

				Point point = new Point(e.x, e.y);
				// If the click falls outside the text, the exception is logged and offset stays 0,
				// so the style at the first character is checked instead.
				int offset = 0;
				try {
					offset = wView.getStyledText().getOffsetAtLocation(point);
				} catch (IllegalArgumentException e1) {
					LogManager.recordLog(LogType.error, e1.toString());
				} finally {
					// get the style document, determine if it is a link
					StyleRange strange = wView.getStyledText().getStyleRangeAtOffset(offset);
					// A link is recognised by underline plus pure blue (0,0,255) foreground; text
					// styled another way is ignored.
					Color color = new Color(Display.getDefault(), new RGB(0,
							0, 255));
					if (strange != null && strange.underline && strange.foreground.equals(color)) {

						// remember the event time so the same event is not handled again
						WarningOutHandler.setTime(e.time);

						// open the log directory
						try {
							File file = new File(openPath);
							if (file.exists()) {
								// The folder is opened with the Windows shell handler; openPath is
								// appended to the command without quotes.
								Runtime.getRuntime()
										.exec("rundll32 url.dll,FileProtocolHandler "
												.concat(openPath));
							} else {

								// When the log folder no longer exists, an error dialog is shown
								// instead of launching anything.
								new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.MESSAGEBOX_ERROR"),
										Messages.getString("com.huawei.enterprise.nmt.ui.ERROR_PATH_NOT_FIND"),
										1,
										new String[] { Messages.getString("com.huawei.enterprise.nmt.ui.OK") }).open();
							}
						} catch (IllegalArgumentException e2) {
							LogManager.recordLog(LogType.error, e2.toString());
						} catch (IOException e1) {
							LogManager.recordLog(LogType.error, e1.toString(),
									e1);
						}
					}
				}
			}
		});
	}

	public static String getOpenPath() {
		return openPath;
	}

	public static void setOpenPath(String openPath) {
		SourceFileTransformInfo.openPath = openPath;
	}

	public void setResultList(List<TransformedObject> resultList) {
		this.resultList = resultList;
	}

	public List<TransformedObject> getResultList() {
		return resultList;
	}

}
