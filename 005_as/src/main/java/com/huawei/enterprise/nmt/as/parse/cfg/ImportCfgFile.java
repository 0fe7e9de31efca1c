package com.huawei.enterprise.nmt.as.parse.cfg;

import com.huawei.enterprise.nmt.as.api.model.comm.SourceCommand;
import com.huawei.enterprise.nmt.as.api.model.convert.block.Block;
import com.huawei.enterprise.nmt.as.api.model.custom.DealWithCfgFile;
import com.huawei.enterprise.nmt.as.api.util.ReadFile;
import com.huawei.enterprise.nmt.as.api.util.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取cfg文件并将其还原成源命令块
 */
public class ImportCfgFile {

    /**
     * 读取cfg文件，并通过解析cfg文件的内容来收集相应的源命令块<br/>
     *
     * @param cfgFile cfg文件对象
     * @param commandSplitter 命令块之间的分隔符
     * @param motdParamSplitter banner motd内容的分隔符
     * @return 源命令块列表，读取失败时为空列表
     */
    public List<Block> parseCfg(File cfgFile, char commandSplitter, char motdParamSplitter) {
        List<Block> blocks = new ArrayList<Block>();
        StringBuffer sb = new StringBuffer();
        boolean result = ReadFile.getInstance().read(cfgFile, sb);
        if (result) {
            blocks = this.parse(sb.toString(), commandSplitter, motdParamSplitter);
        }
        return blocks;
    }

    /**
     * 根据字符串解析出命令块信息<br/>
     *
     * @param cfg cfg文件内容
     * @param commandSplitter 命令块的分隔符
     * @param motdParamSplitter banner motd内容的分隔符
     * @return 源命令块列表
     */
    public List<Block> parse(String cfg, char commandSplitter, char motdParamSplitter) {
        List<Block> blocks = new ArrayList<Block>();
        // 若末尾缺少分隔符，则补上一行分隔符
        String newCfg = DealWithCfgFile.getInstance().dealWithOriginalCfgFile(cfg, commandSplitter, motdParamSplitter);
        // Ensures the last block is closed: without a trailing splitter line, the final commands
        // would never be flushed into a block.
        if (!newCfg.endsWith(String.valueOf(commandSplitter))) {
            newCfg = newCfg.concat(Utility.LINE_SEPR + commandSplitter);
        }
        String[] cmds = {};
        int cmdIndex = 1;
        cmds = newCfg.split(Utility.LINE_SEPR);
        if (newCfg.contains("banner motd")) {
            int start = cmds.length;
            int end = 0;
            for (int i = 0; i < cmds.length; i++) {
                // The delimiter may be on the banner line itself or on the next line. Reads
                // cmds[i + 1] without a bound check, so a "banner motd" without the delimiter on
                // the last line throws ArrayIndexOutOfBoundsException.
                if (cmds[i].contains("banner motd") && (cmds[i].contains(String.valueOf(motdParamSplitter))
                        || cmds[i + 1].contains(String.valueOf(motdParamSplitter)))) {
                    start = i;
                    break;
                }
            }
            // If no banner line qualified, start stays at cmds.length and end stays 0, so no
            // line gets the "%" prefix.
            for (int j = start; j < cmds.length; j++) {
                if (String.valueOf(commandSplitter).equals(cmds[j].trim())) {
                    end = j;
                    break;
                }
            }
            // 为banner motd的内容行加上前缀
            for (int i = start + 1; i < end; i++) {
                cmds[i] = "%".concat(cmds[i]);
            }
        }

        SourceCommand sc = null;
        List<SourceCommand> scls = new ArrayList<SourceCommand>();
        Block b;
        for (String scStr : cmds) {
            sc = new SourceCommand();
            // 排除所有仅为分隔符的行
            if (String.valueOf(commandSplitter).equals(scStr.trim())) {
                // Splitter lines still consume an index, so command indexes keep their position in
                // the file, e.g. lines "a", "#", "b" give a=1, b=3.
                ++cmdIndex;
                // 若scls本身就是空的，不能将其添加到blocks中
                if (!scls.isEmpty()) {
                    b = new Block();
                    // The block keeps a reference to scls, so the list must be replaced rather
                    // than cleared.
                    b.setSrcCommands(scls);
                    blocks.add(b);
                    // 须新建一个集合对象
                    scls = new ArrayList<SourceCommand>();
                }
            } else {
                sc.setCommandIndex(cmdIndex++);
                sc.setCommand(scStr);
                scls.add(sc);
            }
        }
        return blocks;
    }
}
