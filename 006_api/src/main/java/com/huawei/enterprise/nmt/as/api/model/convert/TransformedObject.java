/*
 * Turns the blocks collected in TransformedData into output: the ordered destination command lines
 * for the active mode, the 1-based positions of customized lines, the public or interface subsets,
 * and lookups of what was generated from one source command. getSortedItems is the entry point. It
 * resets the shared index and dispatches on the static mode to either a direct walk or a template
 * merge, and both end in sealBlock, which appends the closing lines. processTemplate must run
 * before template output, because it turns the raw template lines into blocks keyed from
 * templateIndex upward, which the template merge treats as the head. getDestCmdBySourceCmd walks
 * the same blocks to find the destination commands produced from one source command index.
 */
package com.huawei.enterprise.nmt.as.api.model.convert;

import com.huawei.enterprise.nmt.as.api.model.ParameterInfo;
import com.huawei.enterprise.nmt.as.api.model.comm.SourceCommand;
import com.huawei.enterprise.nmt.as.api.model.convert.block.Block;
import com.huawei.enterprise.nmt.as.api.model.convert.block.LogicalBlock;
import com.huawei.enterprise.nmt.as.api.model.convert.block.RepeatedBlock;
import com.huawei.enterprise.nmt.as.api.model.convert.block.SubBlock;
import com.huawei.enterprise.nmt.as.api.util.Utility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 存储脚本转换的中间结果，包含转换状态和所有转换出的目的block
 *
 */
public class TransformedObject extends TransformedData {

    /**
     * 获取配置文件中需要转换下发的所有命令集合，不包括已存在命令项 </br>
     * 区分不同转换模式采用不同的策略
     * @return 脚本转换输出的所有配置下发命令
     */
    public String[] getSortedItems() {
        // Passes false for checkExist; the blocks decide what that flag filters.
        return getSortedItems(false);
    }

    /**
     * 获取配置文件中需要转换下发的所有命令集合 </br>
     * 区分不同转换模式采用不同的策略</br>
     * 
     * @param checkExist 是否包括已存在命令项
     * @return 脚本转换输出的所有配置下发命令
     */
    public String[] getSortedItems(boolean checkExist) {
        String[] result = null;
        //每次调用该方法都将重新定义索引值
        currentIndex = 0;
        // OptimizeCmd and FileDirectly use the same direct walk as BatchDirectly. Only
        // UnifyTemplate differs, and any other mode leaves the result null.
        switch (type) {
            case BatchDirectly:
                result = getDirectSortedItems(checkExist);
                break;
            case UnifyTemplate:
                result = getUnifyTemplateItems(checkExist);
                break;
            case OptimizeCmd:
                result = getDirectSortedItems(checkExist);
                break;
            case FileDirectly:
                result = getDirectSortedItems(checkExist);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 获取管控规则索引
     * @return 管控规则索引
     */
    public CustomizeIndex getIndexs() {
    	// Passing true asks the blocks for their checkExist view, and the call also resets the
    	// shared current index to 0.
    	String[] cmds = getSortedItems(true);
    	 if (cmds != null) {
             int total = cmds.length;
             // Each line is compared, ignoring case, with the string form of each customize type,
             // and matches are recorded 1-based. For cmds [x, add, y, delete], ADD records 2 and
             // DELETE records 4.
             for (int i = 0; i < total; i++) {
                 if (cmds[i].equalsIgnoreCase(Block.TypeCustomize.ADD.toString())) {
                     //索引从1开始计数
                     this.customizeIndex.getAddIndexs().add(i + 1);
                 } else if (cmds[i].equalsIgnoreCase(Block.TypeCustomize.MODIFY.toString())) {
                     this.customizeIndex.getModifyIndexs().add(i + 1);
                 } else if (cmds[i].equalsIgnoreCase(Block.TypeCustomize.DELETE.toString())) {
                     this.customizeIndex.getDeleteIndexs().add(i + 1);
                 }
             }
    	    }
    	    return this.customizeIndex;
    }
    /**
     * 获取管控端需要处理的配置下发命令
     * @return 需要校验的配置下发命令
     */
    public String[] getCustomItems() {
        String[] messages = null;
        // Null or empty rules yield null rather than an empty array, so callers must check for
        // null. Otherwise the rules are split on Utility.LINE_SEPR.
        if(this.getCustomerRules() !=null && ! this.getCustomerRules().isEmpty()) {
            messages = this.getCustomerRules().split(Utility.LINE_SEPR);
        }
        return messages;
    }

    /**
     * 配置文件中是否存在某种特定命令
     * @param path 需要检索的配置下发命令数组
     * @param cmd 需要匹配的正则表达式
     * @return 是否存在某种特定命令
     */
    public boolean hasSpecficCmd(String[] path, String cmd) {
        boolean result = false;
        // cmd goes into the regex unescaped, so any metacharacters in it act as pattern syntax.
        // matches() with a leading and trailing .* makes this a containment test: for cmd vlan,
        // "Interface VLAN 10" matches. Without DOTALL, a command that holds a line break cannot
        // match across it.
        String pattern = ".*" + cmd + ".*";

        // An empty array yields false, and the first hit ends the loop.
        for (String command : path) {
            //忽略大小写匹配
            if (Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(command).matches()) {
                result = true;
                break;
            }
        }

        return result;
    }

    public List<String> getRepeatAbandon() {
        return repeatAbandon;
    }

    public void setRepeatAbandon(List<String> repeatAbandon) {
        this.repeatAbandon = repeatAbandon;
    }

    public String[] getPublicsItems() {
        // getPublics rebuilds the public list before its lines are gathered.
        return getBlocksItems(getPublics());
    }

    public String[] getInterfacesItems() {
        return getBlocksItems(getInterfaces());
    }

    public String[] getBlocksItems(List<Block> bs) {
        List<String> sortedItems = new ArrayList<String>();

        // Each block adds its own sorted lines in list order, and a null element fails both
        // instanceof tests and is skipped. Unlike the other output methods, this one appends no
        // closing lines.
        for(Block b : bs) {
            if(b instanceof LogicalBlock) {
                sortedItems.addAll(((LogicalBlock) b).getBlockSortedItems());
            } else if (b instanceof Block) {
                sortedItems.addAll(b.getBlockSortedItems());
            }
        }

        String[] result = new String[sortedItems.size()];
        return sortedItems.toArray(result);
    }

    /**
     * 直接批量模式下获取转换后的配置下发命令
     * @return 配置下发命令数组
     */
    public String[] getDirectSortedItems(boolean checkExist) {

        String[] result = null;
        List<String> sortedItems = new ArrayList<String>();
        Block block = null;

        // Keys come in ascending order from the TreeMap. The type checks run from the most
        // specific kind down to plain Block, so each block uses its own
        // getBlockSortedItems(checkExist), and null values are skipped.
        Iterator<Integer> iter = blocks.keySet().iterator();
        while (iter.hasNext()) {
            block = blocks.get(iter.next());
            if (block instanceof RepeatedBlock) {
                sortedItems.addAll(((RepeatedBlock) block).getBlockSortedItems(checkExist));
            } else if(block instanceof SubBlock) {
                sortedItems.addAll(((SubBlock) block).getBlockSortedItems(checkExist));
            } else if (block instanceof LogicalBlock) {
                sortedItems.addAll(((LogicalBlock) block).getBlockSortedItems(checkExist));
            } else if (block instanceof Block) {
                sortedItems.addAll(block.getBlockSortedItems(checkExist));
            }
        }

        // If no lines were collected, result stays null.
        result = this.sealBlock(result, sortedItems);
        return result;
    }

    /**
     * 获取模板文件的配置下发命令
     * @return 配置下发命令数组
     */
    private String[] getUnifyTemplateItems(boolean checkExist) {
        String[] result = null;
        List<String> head = new ArrayList<String>();
        List<String> body = new ArrayList<String>();
        List<String> list = null;
        Block block = null;

        int i = -1;
        Iterator<Integer> iter = blocks.keySet().iterator();
        while (iter.hasNext()) {
            // Keys of 10000 or more, the template blocks from processTemplate, feed head, and
            // lower keys feed body. Only head is returned, so body lines reach the output only
            // through the marker below.
            i = iter.next();
            block = blocks.get(i);
            // 模板block的索引从10000开始
            list = i >= 10000 ? head : body;
            if (block instanceof RepeatedBlock) {
                list.addAll(((RepeatedBlock) block).getBlockSortedItems(checkExist));
            } else if(block instanceof SubBlock) {
                list.addAll(((SubBlock) block).getBlockSortedItems(checkExist));
            } else if (block instanceof LogicalBlock) {
                list.addAll(((LogicalBlock) block).getBlockSortedItems(checkExist));
            } else if (block instanceof Block) {
                list.addAll(block.getBlockSortedItems(checkExist));
            }
        }

        //对特殊地址模板的处理
        if(!body.isEmpty() && !head.isEmpty()) {
            // indexOf finds only the first marker. For head [sysname S, marker, #] and body
            // [interface A, ip x], head becomes [sysname S, interface A, ip x, #].
            int index = head.indexOf("--INSERT INTERFACE HERE--");
            // A marker on any line of the head, including the first, is replaced by the body.
            // If either list is empty, the marker stays in the output as literal
            // text.
            if (index >= 0) {
                head.remove(index);
                head.addAll(index, body);
            }
        }

        result = this.sealBlock(result, head);

        return result;
    }

    /**
     * Appends the closing lines: UnifyTemplate adds a single #, and other modes add # followed by
     * the end sign from info. With 3 items, the array has 5 slots in direct mode and 4 in template
     * mode. toArray into a larger array writes null just after the last item, and the next line
     * overwrites it. An empty list returns the incoming result, which callers pass as null.
     */
    private String[] sealBlock(String[] result, List<String> sortedItems) {
        if (!sortedItems.isEmpty()) {
            //将结束符(提交)放到行尾，且独占一行
            if (ParameterInfo.TransformType.UnifyTemplate.equals(getType())) {
                result = new String[sortedItems.size() + 1];
                sortedItems.toArray(result);
                result[sortedItems.size()] = "#";
            } else {
                result = new String[sortedItems.size() + 2];
                sortedItems.toArray(result);
                result[sortedItems.size()] = "#";
                result[sortedItems.size() + 1] = getInfo().getDestFileEndSign();
            }
        }

        return result;
    }


    public List<DestCommandInfo> getDestCmdBySourceCmd(int index)
    {
        // Collects one DestCommandInfo per matching block, in key order, so a source command used
        // by several blocks yields several entries.
        List<DestCommandInfo> list = new ArrayList<DestCommandInfo>();

        Map<Integer, Block> bm = this.getBlocks();

        for(Integer blockId : bm.keySet())
        {
            Block block = bm.get(blockId);
            if (block instanceof RepeatedBlock) {

                LogicalBlock l = null;
                // Each repeat is treated as its own logical block, so one source command can match
                // in several repeats.
                for(Integer r : ((RepeatedBlock) block).getRepeats().keySet())
                {
                    l = ((RepeatedBlock) block).getRepeats().get(r);

                    processLogicBlock(index, list, l);
                }

            } else if (block instanceof LogicalBlock) {

                processLogicBlock(index, list, (LogicalBlock) block);
            } else {
                // A plain block adds an entry only when processBlock resolved a command.
                DestCommandInfo info = new DestCommandInfo();

                this.processBlock(index, info, block);

                if(info.getCommandInfo() != null)
                {
                    list.add(info);
                }
            }
        }

        return list;
    }

    /**
     * Checks the logical block's own source commands first. Only if none of them resolves does it
     * search the children, passing the same info object, so a later child match overwrites an
     * earlier one.
     */
    private void processLogicBlock(int index, List<DestCommandInfo> list, LogicalBlock l) {
        DestCommandInfo info = new DestCommandInfo();

        this.processBlock(index, info, l);

        //如果当前的逻辑块中没有，则查找子block中的
        //否则，info中保存逻辑块的信息，因为子Block也是逻辑块中的一部分
        if(info.getCommandInfo() == null) {

            for(Block b : l.getLogics())
            {
                this.processBlock(index, info, b);
            }

            if(info.getCommandInfo() != null) {
                // When the hit came from a child, the whole block is widened to all of the logical
                // block's lines, replacing the child's lines that processBlock set. List.remove
                // drops only the first #.
                List<String> sortedItems = l.getBlockSortedItems();
                sortedItems.remove("#");
                String[] result = new String[sortedItems.size()];
                sortedItems.toArray(result);

                //保存整个Block内容
                info.setWholeBlock(result);
            }
        }

        if(info.getCommandInfo() != null)
        {
            list.add(info);
        }
    }

    /**
     * For each source command whose index equals the one sought, the block ID picks the
     * destination command key from that command's actual-index map. If no key is mapped,
     * commandInfo stays as it was, but blockInfo is still set. With several matches, the last one
     * wins.
     */
    private void processBlock(int index, DestCommandInfo info, Block block) {
        for(SourceCommand sc : block.getSrcCommands())
        {
            if(sc.getCommandIndex() == index)
            {
                Integer id = sc.getActualIndexMap().get(block.getBlockID());
                if(id != null) {
                    info.setCommandInfo(block.getDestCommands().get(id));
                }
                List<String> sortedItems = block.getBlockSortedItems();
                // remove(Object) drops only the first # line; any later ones stay.
                sortedItems.remove("#");
                String[] result = new String[sortedItems.size()];

                sortedItems.toArray(result);
                //保存该Block的全部命令信息，存在关联性的命令信息(如acl和acl1...)，通过该方式获取具体信息
                info.setBlockInfo(result);
            }
        }

        //保存整个Block内容
        if(info.getCommandInfo() != null)
        {
            info.setWholeBlock(info.getBlockInfo());
        }
    }

    /**
     * Splits the template lines into blocks at each # line and stores each block under
     * templateIndex, which rises by one per block; the separator lines are dropped. A # met while
     * nothing has been collected is kept as an ordinary line. For [#, a, #, b] with templateIndex
     * at 10000, this gives block [#, a] at 10000 and block [b] at 10001. Calling it again appends
     * more blocks at the following keys.
     */
    public void processTemplate() {
        List<String> items = new ArrayList<String>();

        String[] lines = this.getTemplateItems();
        for (String line : lines) {
            if ("#".equals(line) && !items.isEmpty()) {
                Block block = new Block();
                // The commands are stored under the block's customize index, which is then
                // advanced by one.
                block.getDestCommands().put(block.getCustomizeIndex(),
                        items.toArray(new String[items.size()]));
                block.setCustomizeIndex(block.getCustomizeIndex() + 1);
                this.getBlocks().put(templateIndex++, block);
                items = new ArrayList<String>();
            } else {
                items.add(line);
            }
        }

        // Lines after the last # still form a final block.
        if (!items.isEmpty()) {
            Block block = new Block();
            block.getDestCommands().put(block.getCustomizeIndex(),
                    items.toArray(new String[items.size()]));
            block.setCustomizeIndex(block.getCustomizeIndex() + 1);
            this.getBlocks().put(templateIndex++, block);
        }
    }

    @Override
    public String toString() {
        // Shows only the blocks and the result status.
        return "TransformedObject [blocks=" + blocks + ", transformResult=" + transformResult + "]";
    }

}
