/*
 * Deletes a file or a whole directory tree, removing children depth-first so that each directory
 * is already empty when it is deleted.
 */
package com.huawei.enterprise.esuit.update.as.file;

import java.io.File;

/**
 * 文件操作 类
 *
 */
public final class FileOperation
{
    /**
     * 构造方法
     *
     */
    private FileOperation()
    {

    }

    /**
     * 删除文件或目录(包括其中所有内容)
     *
     * @param path 文件或目录的路径
     */
    public static void delete(String path)
    {
        delete(new File(path));
    }

    /**
     * 删除文件或目录(包括其中所有内容)
     *
     * @param file 文件或目录
     */
    private static void delete(File file)
    {
        File[] children = file.listFiles();
        
        // listFiles gives null for a plain file or a missing path, so the recursion stops there
        // and only that entry is deleted.
        if (null != children)
        {
            for (File child : children)
            {
                delete(child);
            }
        }
        
        file.delete();
    }
}
