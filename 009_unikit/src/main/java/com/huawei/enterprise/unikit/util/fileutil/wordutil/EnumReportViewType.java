package com.huawei.enterprise.unikit.util.fileutil.wordutil;

/**
 * 报告显示类型枚举类.
 */
public enum EnumReportViewType {
    /**
     * 饼图.
     */
    PIE_CHART,

    /**
     * 柱状图.
     */
    BAR_CHART,

    /**
     * 折线图.
     */
    LINE_CHART,

    /**
     * 柏拉图.
     */
    PLATO_CHART,

    /**
     * 其它（包含所有的表格，word中可以通过不同的列表来体现）.
     */
    OTHER
}
