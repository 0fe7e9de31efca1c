/*
 * Helpers shared by UI code. A lazily created singleton writes objects to XML files with JAXB and
 * maps interface types to port-number tooltips and format checks. Static methods hold the current
 * perspective, select a file's node in a tree and look up views on the active page. The tooltip
 * and check methods group types the same way: Ethernet, Epon, Tunnel, Serial and similar types use
 * the slotted number format, and the other known types use the plain number list.
 */
package com.huawei.enterprise.nmt.ui;

import com.huawei.anykit.core.fileoperation.FileOperation;
import com.huawei.anykit.core.util.StringUtil;
import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.model.custom.EnumPortType;
import com.huawei.enterprise.nmt.ui.treedata.TreeObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.bind.JAXB;

import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;

public class Utility {

    /**
     * Static and shared by all callers; it is NMT until setCurrentperspective changes it.
     */
    private static CurPerspective currentperspective = CurPerspective.NMT;

    private static Utility writeObject = null;

	/**
	 * Synchronized so concurrent first calls still create only one instance.
	 */
	public synchronized static Utility getInstance() {
		if (null == writeObject) {
			writeObject = new Utility();
		}
		return writeObject;
	}

	public void writeXml(Object obj, File activeFile) {
	    FileOutputStream fos = null;
	    // A missing file is created first, before the stream opens it.
	    if (!activeFile.exists()) {
	        FileOperation.newFile(activeFile.getAbsolutePath());
	    }
	    try {
	        fos = new FileOutputStream(activeFile);
	        // JAXB.marshal reports its own failures as an unchecked DataBindingException, which is
	        // not caught here; only FileNotFoundException is logged.
	        JAXB.marshal(obj, fos);
	    } catch (FileNotFoundException e) {
	        LogManager.recordLog(LogType.error, e.toString(), e);
	    } finally {
	        // The stream is closed in finally whether marshalling succeeded or failed.
	        try {
	            if (null != fos) {
	                fos.close();
	            }
	        } catch (IOException e) {
	            LogManager.recordLog(LogType.error, e.toString(), e);
	        }
	    }
    }

	//根据接口类型返回完整的接口编号格式
	public String getToolTipByType(String interfaceType) {
		// Any type outside every group, including null, gets this empty string.
		String tooltip = "";
		boolean isEtherTrunk   = EnumPortType.ETH_TRUNK.value().equals(interfaceType);
		boolean isLoopBack     = EnumPortType.LOOP_BACK.value().equals(interfaceType);
		boolean isVlanif       = EnumPortType.VLANIF.value().equals(interfaceType);
		boolean isNull         = EnumPortType.NULL.value().equals(interfaceType);
		if (isEtherTrunk || isLoopBack || isVlanif || isNull) {
			tooltip = Messages.getString("com.huawei.enterprise.nmt.ui.PORTNUMBER") + "\n" +
					Messages.getString("com.huawei.enterprise.nmt.ui.FOREXAMPLE") +
					Constants.VLANIF_FORMAT;
		}else {
			// isEtherTrunk is reused to hold the IP_TRUNK test; these types get the same plain
			// list example as the first group.
			isEtherTrunk   = EnumPortType.IP_TRUNK.value().equals(interfaceType);
			boolean isDialer         = EnumPortType.DIALER.value().equals(interfaceType);
			boolean isVirtualTemplate         = EnumPortType.VIRTUAL_TEMPLATE.value().equals(interfaceType);
			if (isEtherTrunk || isDialer || isVirtualTemplate) {
				tooltip = Messages.getString("com.huawei.enterprise.nmt.ui.PORTNUMBER") + "\n" +
						Messages.getString("com.huawei.enterprise.nmt.ui.FOREXAMPLE") +
						Constants.VLANIF_FORMAT;
			}else {
				// For example, GIGABIT_ETHERNET shows the slotted example "0/0/1,2,4-6".
				isEtherTrunk = EnumPortType.ETHERNET.value().equals(interfaceType) || EnumPortType.GIGABIT_ETHERNET.value().equals(interfaceType)
						|| EnumPortType.X_GIGABIT_ETHERNET.value().equals(interfaceType) || EnumPortType.CELLULAR.value().equals(interfaceType);
				boolean isEpon = EnumPortType.EPON.value().equals(interfaceType);
				boolean isTunnel = EnumPortType.TUNNEL.value().equals(interfaceType);
				boolean isSerial = EnumPortType.SERIAL.value().equals(interfaceType);
				if (isEtherTrunk || isEpon || isTunnel || isSerial) {
					tooltip = Messages.getString("com.huawei.enterprise.nmt.ui.PORTNUMBER") + "\n" +
							Messages.getString("com.huawei.enterprise.nmt.ui.FOREXAMPLE") +
							Constants.PORT_FORMAT;
				}
			}
		}
		return tooltip;
	}

	//根据接口类型检查接口编号格式是否正确
	public boolean checkInterfaceNumByType(String interfaceType, String interfaceNumber) {
		// Starts as true, so a type that fits no group passes whenever the number is not empty.
		boolean isFinear = true;
		boolean isEtherTrunk = EnumPortType.ETH_TRUNK.value().equals(interfaceType);
		boolean isLoopBack   = EnumPortType.LOOP_BACK.value().equals(interfaceType);
		boolean isVlanif     = EnumPortType.VLANIF.value().equals(interfaceType);
		boolean isNull       = EnumPortType.NULL.value().equals(interfaceType);
		boolean isIpTrunk    = EnumPortType.IP_TRUNK.value().equals(interfaceType);
		if (isEtherTrunk || isLoopBack || isVlanif || isNull || isIpTrunk) {
			// For example, "1,2,4-6" passes and "0/0/1" fails; a null number throws
			// NullPointerException for any grouped type.
			isFinear = interfaceNumber.matches(Constants.PORTNUMBER_VLANIF_REGX);
		}else {
			isEtherTrunk = EnumPortType.DIALER.value().equals(interfaceType);
			boolean isVirtualTemplate = EnumPortType.VIRTUAL_TEMPLATE.value().equals(interfaceType);
			if (isEtherTrunk || isVirtualTemplate) {
				//整体类型数字：{1，2，3，4，5，6，7，8，。。。}{-}{1，2，3，4，5，6，7，8，。。。}
				isFinear = interfaceNumber.matches(Constants.PORTNUMBER_VLANIF_REGX);
			}else {
				isEtherTrunk = EnumPortType.ETHERNET.value().equals(interfaceType) || EnumPortType.GIGABIT_ETHERNET.value().equals(interfaceType)
						|| EnumPortType.X_GIGABIT_ETHERNET.value().equals(interfaceType) || EnumPortType.CELLULAR.value().equals(interfaceType);
				boolean isEpon   = EnumPortType.EPON.value().equals(interfaceType);
				boolean isTunnel = EnumPortType.TUNNEL.value().equals(interfaceType);
				boolean isSerial = EnumPortType.SERIAL.value().equals(interfaceType);
				if (isEtherTrunk || isEpon || isTunnel || isSerial) {
					//整体类型数字：{1，2，3，4，5，6，7，8，。。。}{/}{1，2，3，4，5，6，7，8，。。。}{-}{1，2，3，4，5，6，7，8，。。。}
					isFinear = interfaceNumber.matches(Constants.PORTNUMBER_REGX);
				}else {
					// Other types are checked only for emptiness.
					if (StringUtil.isEmpty(interfaceNumber)) {
						isFinear = false;
					}
				}
			}
		}
		return isFinear;
	}

	public static CurPerspective getCurrentperspective() {
		return currentperspective;
	}

	public static void setCurrentperspective(CurPerspective currentperspective) {
		Utility.currentperspective = currentperspective;
	}

	//选择打开的文件定位节点并光标闪动提示
	public static void setCursorToSelectFile(File activefile, TreeItem[] selectItems, Tree scenarioTree) {
		TreeObject treeObj = null;
		// Depth-first search: each item is compared with the file, otherwise its children are
		// searched. A match in a child's subtree does not end the loop at this level, so later
		// siblings are still searched.
		for (TreeItem treeItem : selectItems) {
			// The data of every item must be a TreeObject, or a ClassCastException is thrown.
			treeObj = (TreeObject) treeItem.getData();
			if (activefile.getAbsolutePath().equals(treeObj.getAbsolutePath())) {
				scenarioTree.setSelection(treeItem);
				break;
			}else {
				setCursorToSelectFile(activefile, treeItem.getItems(),scenarioTree);
			}
		}
	}
	public static IViewPart getView(String viewId){
	    // Returns null when no view with this id is open; with no active window or page, the call
	    // chain throws NullPointerException.
	    return  PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView(viewId);
	}
}
