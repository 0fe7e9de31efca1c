package com.huawei.enterprise.unikit.util.fileutil.wordutil;

import com.huawei.enterprise.unikit.common.log.UniKitLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 生成WORD报告用的报告显示入口数据记录, 包含显示此报告需要的数据及其组织形式, 是报告的一个功能块.
 */
public class ReportView {
    private static final UniKitLog log = new UniKitLog(ReportView.class);
    // 报告（中相应部分的）显示的ID.
    private String id = null;

    // 显示类型.
    private EnumReportViewType type = EnumReportViewType.OTHER;

    // 显示的标题.
    private Map titles = new HashMap();

    // 排序规则列表.
    private List order = new ArrayList();

    // 数据来源.
    private AbstractDataView dataView = null;

    /**
     * 构造函数.
     *
     * @param id String
     * @param type EnumReportViewType
     * @param headers Map
     * @param order List
     */
    public ReportView(String id, EnumReportViewType type, Map headers,
                      List order) {
        super();

        this.id = id;
        this.type = type;

        // Redundant after the assignment above, but a null type is still kept as null here, so the
        // OTHER default does not survive a null argument.
        if (type != null) {
            this.type = type;
        }

        if (headers != null) {
            this.titles = headers;
        }

        if (order != null) {
            this.order = order;
        }
    }

    /**
     * 获取ID属性.
     *
     * @return String
     */
    public String getId() {
        return id;
    }

    /**
     * 设置ID属性.
     *
     * @param id String
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 获取类型属性.
     *
     * @return EnumReportViewType
     */
    public EnumReportViewType getType() {
        return type;
    }

    /**
     * 设置类型属性.
     *
     * @param type EnumReportViewType
     */
    public void setType(EnumReportViewType type) {
        this.type = type;
    }

    /**
     * 根据表头的key值获取标题.
     *
     * @param key String
     * @return String
     */
    public String getTitle(String key) {
        return (String) titles.get(key);
    }

    /**
     * 设置标题属性.
     *
     * @param key String
     * @param title String
     */
    public void setTitle(String key, String title) {
        titles.put(key, title);
    }

    /**
     * 获取列表属性.
     *
     * @return List
     */
    public List getOrder() {
        return order;
    }

    /**
     * 设置列表属性.
     *
     * @param order List
     */
    public void setOrder(List order) {
        this.order = order;
    }

    /**
     * 获取数据视图属性.
     *
     * @return AbstractDataView
     */
    public AbstractDataView getDataView() {
        return dataView;
    }

    /**
     * 设置数据视图属性.
     *
     * @param dataView AbstractDataView
     */
    public void setDataView(AbstractDataView dataView) {
        this.dataView = dataView;
    }

    /**
     * 生成当前报告显示的数据来源.
     *
     * @param viewDataSourceMap Properties
     * @param param ReportViewParam
     * @param report WordReport
     */
    public void initDataView(Properties viewDataSourceMap,
                             ReportViewParam param, WordReport report) {
        if (viewDataSourceMap == null) {
            dataView = null;

            return;
        }

        String dataClass = viewDataSourceMap.getProperty(id);

        if (dataClass == null || dataClass.isEmpty()) {
            dataView = null;

            return;
        }

        AbstractDataView dataView = null;

        try {
            // 创建数据实例.
            dataView = (AbstractDataView) Class.forName(dataClass).
                newInstance();

            // The report is set before process so the data view can reach the report, for example
            // its images, while filling itself.
            dataView.setWordReport(report);

            // 数据填充.
            dataView.process(param);

            // 数据排序.
            if (order != null) {
                dataView.sort(order);
            }

        } catch (InstantiationException e) {
            log.error(e.getLocalizedMessage());

        } catch (IllegalAccessException e) {
            log.error(e.getLocalizedMessage());

        } catch (ClassNotFoundException e) {
            log.error(e.getLocalizedMessage());

        }

        // If creation failed the local variable is still null, so the view ends up without data
        // instead of keeping an old one.
        this.dataView = dataView;
    }
}
