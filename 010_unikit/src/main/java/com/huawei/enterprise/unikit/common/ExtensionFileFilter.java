/*
 * Accepts plain files whose name contains the given head anywhere and whose text after the last
 * dot equals the given extension, matching case exactly. For example, with head NPSWF32 and
 * extension dll, both NPSWF32_11.dll and xNPSWF32.dll pass, while NPSWF32.DLL fails and a
 * directory always fails.
 */
package com.huawei.enterprise.unikit.common;

import java.io.File;
import java.io.FileFilter;

public class ExtensionFileFilter implements FileFilter {

    // 字符串后缀
    private String extension;

    // 字符串头
    private String head;

    // 索引不存在
    private static final int NO_INDEX = -1;

    /**
     * 
     * 构造函数
     * 
     * @param head
     *            :文件名头
     * @param extension
     *            :文件名尾
     */
    public ExtensionFileFilter(String head, String extension) {
        this.head = head;
        this.extension = extension;
    }

    /**
     * 
     * accept:实现 FileFilter 的方法，用于判断是否需要过滤文件
     * 
     * @param file
     *            :文件
     * @return true：不需要过滤 false：需要过滤
     */
    public boolean accept(File file) {
        // 文件夹直接过滤
        if (file.isDirectory()) {
            return false;
        }

        String fileName = file.getName();

        // 校检文件名前半部分是否符合
        if (NO_INDEX == fileName.indexOf(head)) {
            return false;
        }

        // 校检文件名后缀是否符合
        int extIndex = fileName.lastIndexOf(".");
        if (NO_INDEX == extIndex) {
            return false;
        }

        // 如果扩展名后没有字符，则校检不通过
        if (extIndex == fileName.length() - 1) {
            return false;
        }

        // 扩展名区分大小写
        return this.extension.equals(fileName.substring(extIndex + 1));
    }
}
