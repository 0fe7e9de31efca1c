package com.huawei.enterprise.nmt.as.api.model.convert;

/**
 * 保存转换结果类
 */
public class DestCommandInfo {
    /**
     * BlockInfo
     * 目的命令Block的信息
     */
    private String[] blockInfo = null;

    /**
     * 所有源转换的命令转换的结果
     * 目的命令的解析结果
     */
    private String[] commandInfo = null;

    /**
     * 一个block转换后的所有命令行
     */
    private String[] wholeBlock = null;

    /**
     * 返回Block
     * @return Block
     */
    public String[] getBlockInfo() {
        // Returns the stored array itself; changes to its elements are seen by every holder.
        return blockInfo;
    }

    /**
     * 设置Block注释
     * @param blockInfoTemp Block注释
     */
    public void setBlockInfo(String[] blockInfoTemp) {
        this.blockInfo = blockInfoTemp;
    }

    /**
     * 返回转换结果信息
     * 目的命令的解析结果
     * @return 转换结果信息
     */
    public String[] getCommandInfo() {
        return commandInfo;
    }

    /**
     * 设置命令转换结果
     * @param infoTemp 命令转换结果
     */
    public void setCommandInfo(String[] infoTemp) {
        this.commandInfo = infoTemp;
    }

    /**
     * 返回一个block转换后的所有命令行
     * @return 一个block转换后的所有命令行
     */
    public String[] getWholeBlock() {
        return wholeBlock;
    }

    /**
     * Sets the value of wholeBlock.
     * @param wholeBlockTemp 一个block转换后的所有命令行
     */
    public void setWholeBlock(String[] wholeBlockTemp) {
        this.wholeBlock = wholeBlockTemp;
    }
}
