/*
 * Collects the parameters found by the inherited brace scan into an ordered list of ParamData, one
 * entry per distinct trimmed name. doTravel calls dealParam for each parameter. dealParam turns
 * the character position into a line number and calls add, which either appends that line to an
 * existing entry or creates a new entry with its description. The list persists across parseFile
 * calls and merges, so reparsing the same instance adds to it unless clear is called first.
 */
package com.huawei.enterprise.nmt.ui.params;

import com.huawei.anykit.core.fileoperation.FileOperation;
import com.huawei.anykit.core.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ParamsDataList extends TravelSimpleParams {

    /**
     * Final and initialized here, so it is never null; getParams and parseFile return this live
     * list, not a copy.
     */
    private final List<ParamData> params = new ArrayList<ParamData>();

    /**
     * @return the params
     */
    public List<ParamData> getParams() {
        return params;
    }

    public void clear() {
        params.clear();
    }

    private boolean isContainParam(ParamData other) {
        String paramName = other.getParamName();
        return isContains(paramName);
    }

    /**
     * Empty names are dropped. When the trimmed name already exists, only the line number is
     * recorded and paramDesc is ignored, so the first occurrence's description wins. Since
     * getParamPosInSameLine returns 0, the whole paramDesc is stored.
     */
    public void add(String param, String paramDesc, long line) {
        if (StringUtil.isEmpty(param)) {
            return;
        }
        String temParam = param.trim();
        if (addLineNumberToExist(temParam, line)) {
            return;
        }
        int pos = getParamPosInSameLine();// param在描述结束符';'中所处的位置
        String desc = noDescriptForGetDescriptionForOneParam(pos, paramDesc);
        ParamData paramData = new ParamData(temParam, desc, line);
        params.add(paramData);
    }

    /**
     * Returns the paramIndex-th ';'-delimited segment of desp, and every segment after the first
     * keeps its leading ';'. Example with "aaa; bbb; ccc": index 0 gives "aaa", 1 gives "; bbb", 2
     * gives "; ccc" (running to the end), and 3 gives "". Without any ';', index 0 returns the
     * whole string and any other index returns "".
     */
    public static String getDescriptionForOneParam(int paramIndex, String desp) {
        int index = 0;
        int positionCurrent = 0;
        int positionBefore = 0;
        positionCurrent = 0;
        positionBefore = positionCurrent;
        positionCurrent = desp.indexOf(";", positionCurrent);
        if (positionCurrent < 0) { // 不存在分号，则看情况返回整个值（若是第一条，返回，否则为空）
            return noDescriptForGetDescriptionForOneParam(paramIndex, desp);
        }

        // [start-end)为描述正文部分
        while (index != paramIndex) {// 找到对应位置
            index++;
            positionBefore = positionCurrent;
            positionCurrent = desp.indexOf(";", positionCurrent + 1);
            // A missing next ';' ends the search, and the last segment then runs to the end of the
            // string.
            if (positionCurrent < 0 || (positionCurrent > -1 && positionCurrent >= desp.length())) {
                break;
            }
        }
        return returnForGetDescriptionForOneParam(paramIndex, desp, index, positionCurrent, positionBefore);
    }

    private static String returnForGetDescriptionForOneParam(int paramIndex, String desp, int index, int end, int start) {
        int positionCurrent = end;
        int positionBefore = start;
        if (positionCurrent < 0) {
            positionCurrent = desp.length();
        }
        // Text is returned only if the loop reached paramIndex; stopping earlier means there are
        // fewer segments than requested.
        if (index == paramIndex) {
            if (positionBefore == positionCurrent) {
                return "";
            } else {
                return desp.substring(positionBefore, positionCurrent);
            }
        }
        return "";
    }

    private static String noDescriptForGetDescriptionForOneParam(int paramIndex, String desp) {
        if (paramIndex == 0) {
            return desp;
        }
        return "";
    }

    /**
     * 假设各个参数都独占一行，返回0。
     * 
     * @return 当前参数在前面位置格式：//aaa; bbb{}; ccc; 若有ddd{}则返回0，bbb返回1，ccc返回2
     */
    @SuppressWarnings({"static-method", "unused"})
    private int getParamPosInSameLine() {
        return 0;
    }

    private boolean addLineNumberToExist(String param, long line) {
        for (ParamData t : params) {
            if (t.getParamName().equals(param)) {
                t.addLineNumber(line);
                return true;
            }
        }
        return false;
    }

    private boolean isContains(String param) {
        if (!isEmpty()) {
            for (ParamData t : params) {
                if (t.getParamName().equals(param)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds the other list's ParamData objects themselves and skips names already present; for a
     * skipped name, the other entry's line numbers are not merged.
     */
    public void add(ParamsDataList other) {
        List<ParamData> tem = other.getParams();
        for (ParamData p : tem) {
            if (isContainParam(p)) {
                continue;
            }
            params.add(p);
        }
    }

    public boolean isEmpty() {
        return params.isEmpty();
    }

    /**
     * Hash and equality depend on the ParamData entries in order, as List.equals defines.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((params == null) ? 0 : params.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ParamsDataList)) {
            return false;
        }
        ParamsDataList other = (ParamsDataList) obj;
        if (params == null) {
            if (other.params != null) {
                return false;
            }
        } else if (!params.equals(other.params)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "params list: " + params.toString();
    }

    /**
     * Updates every entry with that exact name; add keeps names unique, so normally there is one.
     */
    public void setParamDescription(String paramName, String desc) {
        for (ParamData t : params) {
            if (!t.getParamName().equals(paramName)) {
                continue;
            }
            t.setParamDesc(desc);

        }
    }

    /**
     * Scans the whole string, and an empty string leaves the list unchanged.
     */
    public List<ParamData> parseFile(String fileContent) {
        doTravel(fileContent, 0, fileContent.length() - 1);
        return params;
    }

    public List<ParamData> parseFile(final File file) {
        String fileContent = FileOperation.loadContent(file.getAbsolutePath());
        doTravel(fileContent, 0, fileContent.length() - 1);
        return params;
    }

    /**
     * position is the offset of the parameter's '{' in paramContent, converted to a 1-based line
     * number.
     */
    @Override
    protected void dealParam(String paramContent, int position, String paramDescription, String paramString) {
        add(paramString, paramDescription, getLineNumber(paramContent, position));
    }

    /**
     * @return 返回一个{@link ParamsDataList}实例，每次调用都返回一个新的实例
     */
    public static ParamsDataList getInstance() {
        return new ParamsDataList();
    }
}
