/*
 * Abstract Eclipse view that lays out a two-pane screen. It has a left pane with a source-version
 * row above a tree area, an 80-pixel middle strip centred horizontally, and a right pane with a
 * target-version row above a content area. Subclasses fill the tree, middle and right areas and
 * supply the version text through setVersionText, using 0 for source and 1 for target. Each
 * version row's select button opens a dialog on the ClientObject held in data, then refreshes its
 * text field.
 */
package com.huawei.enterprise.nmt.ui.views;

import com.huawei.enterprise.nmt.as.api.model.comm.ClientObject;
import com.huawei.enterprise.nmt.ui.ChangeVariableProvider;
import com.huawei.enterprise.nmt.ui.CurPerspective;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.Utility;
import com.huawei.enterprise.nmt.ui.dialog.CommandDestVersionSelectDialog;
import com.huawei.enterprise.nmt.ui.dialog.DestVersionSelectDialog;
import com.huawei.enterprise.nmt.ui.dialog.SrcVersionSelectDialog;

import java.io.File;
import java.io.FileFilter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;

public abstract class MainTransView extends ViewPart
{
	protected ClientObject data;
	protected Composite compositeLeft;
	protected Composite compositeLeftTreeComp;
	protected Text sourceVendor;
	protected Text targetVendor;

	@Override
	public void createPartControl(Composite parent)
	{
		// Before any control is built, the shared ChangeVariableProvider marks "OnlineUpdate" as
		// "enable".
		ChangeVariableProvider cvp = ChangeVariableProvider.getInstance();
		cvp.setChanged("OnlineUpdate", "enable");
		// All three composites are created before their FormData, because the left and right panes
		// attach to the middle strip.
		compositeLeft = new Composite(parent, SWT.NONE);

		Composite m_comb = new Composite(parent, SWT.NONE);

		Composite compositeRight = new Composite(parent, SWT.NONE);

		parent.setLayout(new FormLayout());
		FormData fd_compositeLeft = new FormData();
		fd_compositeLeft.top = new FormAttachment(0, 5);
		fd_compositeLeft.left = new FormAttachment(0, 10);
		// The left pane ends 6 pixels before the middle strip, and the right pane starts 6 pixels
		// after it.
		fd_compositeLeft.right = new FormAttachment(m_comb, -6);
		fd_compositeLeft.bottom = new FormAttachment(100, -10);
		compositeLeft.setLayoutData(fd_compositeLeft);

		FormData fd_m_comb = new FormData();
		// Attaching the left edge at 50% minus 40 with a width of 80 centres the strip. For
		// example, with a 1000-pixel parent it spans 460 to 540, its top sits at half the height,
		// the left pane ends at 454 and the right pane starts at 546.
		fd_m_comb.left = new FormAttachment(50, -40);
		fd_m_comb.width = 80;
		fd_m_comb.top = new FormAttachment(50, 0);
		m_comb.setLayoutData(fd_m_comb);

		FormData fd_compositeRight = new FormData();
		fd_compositeRight.top = new FormAttachment(0, 5);
		fd_compositeRight.left = new FormAttachment(m_comb, 6);
		fd_compositeRight.right = new FormAttachment(100, -10);
		fd_compositeRight.bottom = new FormAttachment(100, -10);
		compositeRight.setLayoutData(fd_compositeRight);

		compositeLeft.setLayout(new GridLayout(1, false));
		Composite m_como = new Composite(compositeLeft, SWT.NONE);
		m_como.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false, 1, 1));
		// The version row takes only its own height, and the bordered tree composite below grabs
		// all remaining space.
		createSrcVersion(m_como);

		compositeLeftTreeComp = new Composite(compositeLeft, SWT.BORDER);
		compositeLeftTreeComp.setLayoutData(
				new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		createLeftTree(compositeLeftTreeComp);

		// The middle strip is filled after the left pane and before the right pane.
		createMiddle(m_comb);

		compositeRight.setLayout(new GridLayout(1, false));


		Composite composite = new Composite(compositeRight, SWT.NONE);

		composite.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false, 1, 1));
		createTargetVersion(composite);

		Composite composite1 = new Composite(compositeRight, SWT.BORDER);

		composite1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		createRight(composite1);
	}
	
	protected abstract void createLeftTree(Composite tree);
	protected abstract void createMiddle(Composite parent);
	protected abstract void createRight(Composite tree);

	protected void createSrcVersion(Composite comov)
	{
		comov.setLayout(new GridLayout(3, false));

		Label topLabel = new Label(comov, SWT.LEFT);
		topLabel.setText(Messages.getString("com.huawei.enterprise.nmt.ui.SOURCE_VERSION"));
		topLabel.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false, 1, 1));

		sourceVendor = new Text(comov, SWT.READ_ONLY | SWT.SINGLE | SWT.BORDER);
		GridData sourceVendorgd = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);

		sourceVendor.setLayoutData(sourceVendorgd);

		Button buttonSrc = new Button(comov, SWT.PUSH);
		buttonSrc.setText(Messages.getString("com.huawei.enterprise.nmt.ui.SELECT_BUTTON"));
		buttonSrc.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				// The dialog receives whatever data holds at click time, not at the time the view
				// was built.
				SrcVersionSelectDialog sc = new SrcVersionSelectDialog(
						MainTransView.this.getSite().getShell(), getData());
				sc.open();
				setVersionText(0);
			}
		});
		// The source field is filled once while the view is built and again after each dialog.
		setVersionText(0);
		buttonSrc.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false, 1, 1));
	}

	protected void createTargetVersion(Composite comov)
	{
		comov.setLayout(new GridLayout(3, false));

		Label topLabel = new Label(comov, SWT.LEFT);
		topLabel.setText(Messages.getString("com.huawei.enterprise.nmt.ui.TARGET_VERSION"));
		topLabel.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false, 1, 1));

		targetVendor = new Text(comov, SWT.READ_ONLY | SWT.SINGLE | SWT.BORDER);
		GridData sourceVendorgd = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);

		targetVendor.setLayoutData(sourceVendorgd);

		Button buttonDest = new Button(comov, SWT.PUSH);
		buttonDest.setText(Messages.getString("com.huawei.enterprise.nmt.ui.SELECT_BUTTON"));

		buttonDest.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				// The NMT and NDT perspectives use DestVersionSelectDialog, and every other
				// perspective uses the command variant.
				if (CurPerspective.NMT.equals(Utility.getCurrentperspective())
						|| CurPerspective.NDT.equals(Utility.getCurrentperspective()))
				{
					DestVersionSelectDialog sc = new DestVersionSelectDialog(
							MainTransView.this.getSite().getShell(), getData());
					sc.open();
				}
				else
				{
					CommandDestVersionSelectDialog gvc = new CommandDestVersionSelectDialog(
							MainTransView.this.getSite().getShell(), getData());
					gvc.open();
				}
				setVersionText(1);
			}
		});
		setVersionText(1);
		buttonDest.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false, 1, 1));
	}
	
	/**
	 * Type 0 refreshes the source field and type 1 refreshes the target field, as the two rows
	 * call it.
	 */
	protected abstract void setVersionText(int type);
	
	protected abstract void getVersionInfo(ClientObject co);

	public ClientObject getData()
	{
		return data;
	}

	public void setData(ClientObject data)
	{
		this.data = data;
	}

	/**
	 * Returns the name of the first subdirectory of user.dir/rules as the vendor and the name of
	 * the first subdirectory inside it as the version. For example, rules/V1/R2 gives {"V1",
	 * "R2"}. Each missing level leaves its slot as an empty string. Which directory is first
	 * depends on listFiles order, which the file system decides.
	 */
	protected String[] getVendorAndType()
	{
		String[] arr = new String[]{"", ""};
		File rulesDir = new File(System.getProperty("user.dir") + "/rules");
		FileFilter ff = new DirectoryFilter();
		File[] vendorsDir = rulesDir.listFiles(ff);
		// listFiles returns null when the directory is missing or unreadable
		if (vendorsDir != null && vendorsDir.length > 0)
		{
			arr[0] = vendorsDir[0].getName();
			File[] versionsDir = vendorsDir[0].listFiles(ff);
			if (versionsDir != null && versionsDir.length > 0)
			{
				arr[1] = versionsDir[0].getName();
			}
		}

		return arr;
	}
	/**
	 * Keeps only directories, so plain files under rules or a vendor folder are never picked.
	 */
	private class DirectoryFilter implements FileFilter
	{
		@Override
		public boolean accept(File pathname)
		{
			return pathname.isDirectory();
		}
	}
}
