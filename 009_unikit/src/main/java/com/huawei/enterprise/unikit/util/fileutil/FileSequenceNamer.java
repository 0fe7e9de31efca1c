package com.huawei.enterprise.unikit.util.fileutil;

/**
 * 序列文件命名：前缀_序号+后缀，序号补零到最大序号的位数，使文件名按序排列
 */
public class FileSequenceNamer
{
    /**
     * 文件名前缀
     */
    private String prefix;

    /**
     * 文件名后缀（含点）
     */
    private String suffix;

    /**
     * 序号位数
     */
    private int width;

    /**
     * 构造器
     * 
     * @param prefix 文件名前缀
     * @param suffix 文件名后缀（含点）
     * @param count 文件个数
     * @param start 起始序号
     */
    public FileSequenceNamer(String prefix, String suffix, int count, int start)
    {
        this.prefix = prefix;
        this.suffix = suffix;
        // Example: count 12 and start 1 give a maximum of 12, so width is 2 and names look like
        // log_01.txt. Math.max keeps the width of start when count is 0 or less.
        this.width = String.valueOf(Math.max(start + count - 1, start)).length();
    }

    /**
     * 取得指定序号的文件名
     * 
     * @param sequence 序号
     * @return 文件名
     */
    public String getFileName(int sequence)
    {
        StringBuilder number = new StringBuilder(String.valueOf(sequence));
        // Sequences wider than width are never cut, only padded.
        while (number.length() < width)
        {
            number.insert(0, '0');
        }
        return prefix + "_" + number + suffix;
    }
}
