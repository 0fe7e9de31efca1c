package com.huawei.enterprise.wtt.testrecordmgr.common.model.util;

import com.huawei.enterprise.wtt.testrecordmgr.common.model.PictureTabDto;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Helpers for picture tabs: sorting them and removing their chart files.
 */
public final class TestRecordUtil
{
    /**
     * Sorts tabs in place by ascending display order; the sort is stable, so equal orders keep
     * their input order.
     */
    public void comparePictureTab(List<PictureTabDto> tabs)
    {
        Comparator<PictureTabDto> comparator = new Comparator<PictureTabDto>()
                {
                    @Override
                    public int compare(PictureTabDto dto1, PictureTabDto dto2)
                    {
                        // Subtraction is correct only while the difference fits in an int; values
                        // near the int limits would overflow and invert the order.
                        return dto1.getDisplayOrder() - dto2.getDisplayOrder();
                    }
                };

        Collections.sort(tabs, comparator);
    }

    /**
     * Removes a chart file once its bytes have been read. A chart that failed to save leaves only
     * the temporary directory as its path, which is kept.
     * 
     * @param filePath
     *            the chart file path
     * @param tempDir
     *            the temporary directory
     * @return false when the file could not be deleted
     */
    public static boolean deleteChartFile(String filePath, String tempDir)
    {
        return filePath.equals(tempDir) || new File(filePath).delete();
    }
}
