/*
 * Subclass of TreeViewer that adds no behaviour; its three constructors pass their arguments
 * straight to the matching TreeViewer constructors.
 */
package com.huawei.enterprise.nmt.ui.views;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;

public class FileTreeViewer extends TreeViewer
{
	
	public FileTreeViewer(Composite parent)
	{
		super(parent);
	}
	
	public FileTreeViewer(Tree tree)
	{
		super(tree);
	}
	
	public FileTreeViewer(Composite parent, int style)
	{
		super(parent, style);
	}
}
