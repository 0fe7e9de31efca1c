/*
 * Builds file-system path strings for map, report and image files by joining base directories from
 * FileUtil with fixed segments and caller-supplied names. getIconImagePath is the shared base for
 * the background and test-point image paths. The other methods start from FileUtil's upload,
 * report-picture or temp-image directory. Nothing is created or checked on disk; callers get plain
 * strings.
 */
package com.huawei.enterprise.wtt.util;

import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.unikit.util.resourceutil.UniKitResourceUtil;

/**
 * 工具类.
 */
public final class WlanFileUtil {
    /**
     * 背景图片名称.
     */
    private static final String BGIMG = "bg.png";

    /***
     * 不允许实例化该工具类.
     */
    private WlanFileUtil() {
    }

    /**
     * 根据子图ID获取图片路径.
     */
    public static String getImgPathById(String subImgId) {
        StringBuffer sb = new StringBuffer();
        // The ID follows the prefix with no separator added, so the upload path must already end
        // with one; ID "7" gives <uploadPath>subImgNode_7.
        sb.append(FileUtil.getMapUploadPath());
        sb.append("subImgNode_");
        sb.append(subImgId);
        return sb.toString();
    }

    /**
     * 获取图片路径.
     * 
     * @return 图片路径
     */
    public static String getIconImagePath() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(FileUtil.getUserDir());
        buffer.append(StringUtil.STR_SEPARATOR);
        buffer.append("config");
        buffer.append(StringUtil.STR_SEPARATOR);
        buffer.append("templets");
        buffer.append(StringUtil.STR_SEPARATOR);
        buffer.append("word");
        buffer.append(StringUtil.STR_SEPARATOR);
        buffer.append("wttreport");
        buffer.append(StringUtil.STR_SEPARATOR);
        // The segment comes from the "local.language" resource value, so each language reads
        // images from its own folder.
        buffer.append(UniKitResourceUtil.getResourceValue("local.language"));
        buffer.append(StringUtil.STR_SEPARATOR);
        buffer.append("file");
        buffer.append(StringUtil.STR_SEPARATOR);
        buffer.append("images");
        // This trailing separator lets getBgImagePath and getTestPointImagePath append a bare file
        // name.
        buffer.append(StringUtil.STR_SEPARATOR);
        return buffer.toString();
    }

    /**
     * 此方法返回生成报告后要清除的临时文件路径.
     * 
     * @return path
     */
    public static String getClearTempPath() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(FileUtil.getUserDir());
        buffer.append(StringUtil.STR_SEPARATOR);
        buffer.append("temp");
        buffer.append(StringUtil.STR_SEPARATOR);
        // No trailing separator is added here, unlike getIconImagePath.
        buffer.append("report");

        return buffer.toString();
    }

    /**
     * 获取地图背景图片路径.
     * 
     * @return 图片路径
     */
    public static String getBgImagePath() {
        return getIconImagePath() + BGIMG;
    }

    /**
     * 获取测试点图片路径.
     * 
     * @param imgpath
     *            图片名
     * @return 图片路径
     */
    public static String getTestPointImagePath(String imgpath) {
        return getIconImagePath() + imgpath;
    }

    /**
     * 根据子图ID和类型获取图片路径.
     * 
     * @return 图片路径
     */
    public static String getImgByIdAndType(String subImgId, String imgtype) {
        StringBuffer sb = new StringBuffer();
        sb.append(FileUtil.getReportPicPath());
        // The type goes before the ID with nothing between them; type "heat" and ID "3" give
        // <reportPicPath>heat3.
        sb.append(imgtype);
        sb.append(subImgId);

        return sb.toString();
    }

    /**
     * 返回上传临时路径.
     * 
     * @param tmp
     *            临时文件名
     * @return 上传临时路径
     */
    public static String getUploadTmpImgPath(String tmp) {
        StringBuffer sb = new StringBuffer();
        sb.append(FileUtil.getImageTmpDir());
        sb.append(tmp);
        return sb.toString();
    }
}
