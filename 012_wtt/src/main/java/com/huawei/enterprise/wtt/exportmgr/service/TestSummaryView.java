/*
 * Builds the summary section of an exported Word report. It counts passed and total test-point and
 * cruise records across the selected nodes, stores pass rates and display flags in rateMap, draws
 * one pie chart per kind and adds one table row per node and kind. The collaborators sit in static
 * fields filled by instance setters, so they must be injected before process runs, and every
 * instance shares them. getPassPointRecord supplies the totals for the charts, while the table
 * rows read the record ID lists in the parameter's project map.
 */
package com.huawei.enterprise.wtt.exportmgr.service;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.unikit.util.fileutil.wordutil.AbstractDataView;
import com.huawei.enterprise.unikit.util.fileutil.wordutil.ReportViewParam;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.exportmgr.dao.IWordExportDao;
import com.huawei.enterprise.wtt.exportmgr.web.RecordDto;
import com.huawei.enterprise.wtt.exportmgr.web.SubImgDto;
import com.huawei.enterprise.wtt.projectmgr.service.INodeMgrService;
import com.huawei.enterprise.wtt.testpointmgr.dao.ITestPointMgrDao;
import com.huawei.enterprise.wtt.util.GraphicsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestSummaryView extends AbstractDataView
{
    private static UniKitLog log = new UniKitLog(TestSummaryView.class);

    /* 报告所要用到的常量 */
    private static final String MAP_SUMMARYSHPW = "summaryShow";// 是否展示测试点、巡检总览

    private static final String MAP_NOCONTECNTSHOW = "noContentShow";// 是否展示无内容

    private static final String MAP_TESTPOINTSUMMARY = "testPointSummary";// 测试点总览

    private static final String MAP_PROJECTPASSRATE = "projectPassRate";// 通过率

    private static final String MAP_NODENUM = "nodeNum";// 节点个数

    private static final String MAP_POINTNUM = "pointNum";// 测试点个数

    private static final String MAP_POINTPASSNUM = "pointPassNum";// 测试点成功个数

    private static final String MAP_POINTFAILEDPASSNUM = "pointFailedPassNum";// 测试点失败个数

    /**
     * File name of the test-point chart. drawPieImage receives it, and process registers the
     * report picture path plus this name, so both uses depend on the same string.
     */
    private static final String POINTPIENAME = "projectpie.png";// 项目饼图测试点图片名称

    private static final String MAP_POINTPIENAME = "projectPie";// : 项目饼图

    private static final String MAP_CRUISESUMMARY = "cruiseSummary";// 巡检总览

    private static final String MAP_PROJECTCRUISEPASSRATE = "projectCruisePassRate";// //通过率

    private static final String MAP_CRUISENUM = "cruiseNum";// 巡检个数

    private static final String MAP_CRUISEPASSNUM = "cruisePassNum";// 巡检成功个数

    private static final String MAP_CRUISEFAILEDPASSNUM = "cruiseFailedPassNum";// 巡检失败个数

    private static final String CRUISEPIENAME = "projectCruisepie.png";// 项目巡检饼图图片名称

    private static final String MAP_CRUISEPIENAME = "projectCruisepie";// : 项目巡检饼图

    /**
     * Only the cruise branch stores this entry, and its value is the image key of the cruise
     * chart.
     */
    private static final String MAP_CRUISEPIEPICNAME = "cruisePic";// 项目巡检饼图路径图片名称

    /**
     * 选择的测试点和巡检的节点ID
     */
    private static String pojPointAndCuise;

    /**
     * 测试点数据库操作接口
     */
    private static ITestPointMgrDao testPointMgrDao;

    /**
     * 节点数据库操作接口
     */
    private static INodeMgrService nodeMgrService;

    /**
     * 导出接口
     */
    private static IWordExportDao wordExportDao;

    /**
     * 导出接口
     */
    private static IExportReportService exportReportService;

    /**
     * 存放渲染相关参数
     */
    protected Map<String, Object> rateMap = new HashMap<String, Object>();

    public TestSummaryView()
    {
        super();
    }

    /**
     * The setter is an instance method but writes a static field, so the last service injected is
     * used by every TestSummaryView.
     */
    public void setNodeMgrService(INodeMgrService nodeMgrService)
    {
        TestSummaryView.nodeMgrService = nodeMgrService;
    }

    public void setTestPointMgrDao(ITestPointMgrDao testPointMgrDao)
    {
        TestSummaryView.testPointMgrDao = testPointMgrDao;
    }

    public void setWordExportDao(IWordExportDao wordExportDao)
    {
        TestSummaryView.wordExportDao = wordExportDao;
    }

    public void setExportReportService(IExportReportService exportReportService)
    {
        TestSummaryView.exportReportService = exportReportService;
    }

    /**
     * rvParam must be a WttReportViewParam, or the cast throws ClassCastException. Each call adds
     * entries to the inherited image list, word report images, table head and table body, and
     * overwrites the keys it sets in rateMap.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void process(ReportViewParam rvParam)
    {
        log.info("report summary Start");
        // 将参数还原
        WttReportViewParam wttRvParam = (WttReportViewParam)rvParam;

        Map<String, Map<String, List<String>>> projectMap = wttRvParam.getProjectMap();
        List<SubImgDto> subImgDtos = wttRvParam.getSubImgDtos();

        rateMap.put(MAP_SUMMARYSHPW, true);
        rateMap.put(MAP_NOCONTECNTSHOW, false);
        // The node count is the number of project-map entries, including nodes whose point and
        // cruise lists are both empty.
        rateMap.put(MAP_NODENUM, String.valueOf(projectMap.size()));

        // 统计测试点和巡检的成功数与总数
        int[] pointInfo = getPassPointRecord(subImgDtos);
        // pointInfo holds passed and total test points at indexes 0 and 1, and passed and total
        // cruises at 2 and 3. With no test points the flag is false, no chart is drawn and no rate
        // is computed, which avoids dividing by zero.
        if (0 < pointInfo[1])
        {
            rateMap.put(MAP_TESTPOINTSUMMARY, true);
            // The data order is failed then passed, matching the key order in drawPieImage. The
            // rate below rounds up to two decimals: 2 passed of 3 gives 0.6667 × 10000 = 6666.67,
            // ceiled to 6667, divided by 100 to 66.67, so "66.67%"; a whole value keeps one
            // decimal, as in "100.0%".
            double[] data =
                {
                pointInfo[1] - pointInfo[0], pointInfo[0]};
            // 计算测试点的通过率
            String projectPassRate =
                (Math.ceil(((double)pointInfo[0] / (double)pointInfo[1]) * 10000.0) / 100.0) + "%";
            rateMap.put(MAP_PROJECTPASSRATE, projectPassRate);
            rateMap.put(MAP_POINTNUM, String.valueOf(pointInfo[1]));
            rateMap.put(MAP_POINTPASSNUM, String.valueOf(pointInfo[0]));
            rateMap.put(MAP_POINTFAILEDPASSNUM, String.valueOf(pointInfo[1] - pointInfo[0]));
            // 绘制测试点的饼图
            drawPieImage(data, POINTPIENAME);
            // word操作
            imageList.add(new String[]{MAP_POINTPIENAME, ""});
            // The path registered here has to be where drawPieImage wrote the chart, or the report
            // cannot find the image.
            wordReport.getImages().put(MAP_POINTPIENAME, FileUtil.getReportPicPath() + POINTPIENAME);

        }
        else
        {
            rateMap.put(MAP_TESTPOINTSUMMARY, false);
        }

        // 巡检内容处理
        if (0 < pointInfo[3])
        {
            rateMap.put(MAP_CRUISESUMMARY, true);
            double[] data =
                {
                pointInfo[3] - pointInfo[2], pointInfo[2]};
            // 计算巡检的通过率
            String projectPassRate =
                (Math.ceil(((double)pointInfo[2] / (double)pointInfo[3]) * 10000.0) / 100.0) + "%";
            rateMap.put(MAP_PROJECTCRUISEPASSRATE, projectPassRate);
            rateMap.put(MAP_CRUISENUM, String.valueOf(pointInfo[3]));
            rateMap.put(MAP_CRUISEPASSNUM, String.valueOf(pointInfo[2]));
            rateMap.put(MAP_CRUISEFAILEDPASSNUM, String.valueOf(pointInfo[3] - pointInfo[2]));
            // 绘制巡检的饼图
            drawPieImage(data, CRUISEPIENAME);
            // word操作
            imageList.add(new String[]{MAP_CRUISEPIENAME, ""});
            wordReport.getImages().put(MAP_CRUISEPIENAME, FileUtil.getReportPicPath() + CRUISEPIENAME);
            // The test-point branch has no matching entry; only cruises record their picture key
            // under this name.
            rateMap.put(MAP_CRUISEPIEPICNAME, MAP_CRUISEPIENAME);

        }
        else
        {
            rateMap.put(MAP_CRUISESUMMARY, false);
        }

        // Five headings, matching the five values each row below adds in order: directory, node
        // name, count label, pass rate and time.
        tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.directory"));
        tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.map"));
        tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.testnum"));
        tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.passrate"));
        tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.testtime"));

        List<Object> dataList = null;

        // 统计通过录像
        int pointPassCount = 0;
        int cuisePassCount = 0;
        int pointCount = 0;
        int cuiseCount = 0;

        // 测试点录像信息
        List<String> pointRecordList = null;

        // 巡检录像信息
        List<String> cuiseRecordList = null;

        // 项目最新运行时间
        String newestTime = null;

        // 项目最旧运行时间
        String oldestTime = null;

        // 设备映射长名称
        String fullName = null;

        // 目录名称
        String directory = null;

        // 设备映射名称
        String nodeName = null;

        // A node with both test points and cruises yields two rows, and a node with neither yields
        // none.
        for (Map.Entry<String, Map<String, List<String>>> node : projectMap.entrySet())
        {
            // 将项目Id转换成长名称格式
            fullName = nodeMgrService.getFullName(node.getKey());
            // 目录名称
            directory = fullName.substring(0, fullName.lastIndexOf("/"));
            // 设备映射名称
            nodeName = fullName.substring(fullName.lastIndexOf("/") + 1, fullName.length());
            // fullName must contain a "/", and the inner map must hold both a "point" and a
            // "cruise" list. The part before the last slash becomes the directory, shown with ">"
            // in place of each "/", and the part after it becomes the node name.
            pointRecordList = node.getValue().get("point");
            cuiseRecordList = node.getValue().get("cruise");
            pointCount = pointRecordList.size();
            cuiseCount = cuiseRecordList.size();

            // The times and pass count are queried from the same ID list as the row count, so each
            // row's rate is its own passed count over its own total.
            if (0 != pointCount)
            {
                dataList = new ArrayList<Object>();

                newestTime = testPointMgrDao.queryNewestTimeByIds(pointRecordList);
                oldestTime = testPointMgrDao.queryOldestTimeByIds(pointRecordList);
                // 成功通过总数
                pointPassCount = testPointMgrDao.querySuccessPassCount(pointRecordList);

                dataList.add(directory.replace("/", ">"));
                dataList.add(nodeName);
                dataList.add(I18nResource.getResource("wtt.reportmgr.datagrid.tabs.point") + ":"
                    + pointCount);
                dataList.add((Math.ceil(((double)pointPassCount / (double)pointCount) * 10000.0) / 100.0)
                    + "%");
                // Times are cut off at their last "." before display. A single record shows only
                // its time, while several show the oldest and newest joined by
                // getConCatTimeString.
                if (1 == pointCount)
                {
                    dataList.add(oldestTime.substring(0, oldestTime.lastIndexOf(".")));
                }
                else
                {
                    dataList.add(exportReportService.getConCatTimeString(oldestTime.substring(0,
                        oldestTime.lastIndexOf(".")), newestTime.substring(0, newestTime.lastIndexOf("."))));
                }

                tableBody.add(dataList);
            }

            // The row layout is the same as above, with the cruise label and cruise counts. The
            // time and pass variables are reused, so this branch queries them again rather than
            // keeping the point values.
            if (0 != cuiseCount)
            {
                dataList = new ArrayList<Object>();

                newestTime = testPointMgrDao.queryNewestTimeByIds(cuiseRecordList);
                oldestTime = testPointMgrDao.queryOldestTimeByIds(cuiseRecordList);
                // 成功通过总数
                cuisePassCount = testPointMgrDao.querySuccessPassCount(cuiseRecordList);

                dataList.add(directory.replace("/", ">"));
                dataList.add(nodeName);
                dataList.add(I18nResource.getResource("wtt.reportmgr.datagrid.tabs.cruise") + ":"
                    + cuiseCount);
                dataList.add((Math.ceil(((double)cuisePassCount / (double)cuiseCount) * 10000.0) / 100.0)
                    + "%");
                if (1 == cuiseCount)
                {
                    dataList.add(oldestTime.substring(0, oldestTime.lastIndexOf(".")));
                }
                else
                {
                    dataList.add(exportReportService.getConCatTimeString(oldestTime.substring(0,
                        oldestTime.lastIndexOf(".")), newestTime.substring(0, newestTime.lastIndexOf("."))));
                }
                tableBody.add(dataList);
            }
        }
        log.info("report summary End");
    }

    /**
     * 获取所选设备下测试点和巡检的成功次数和总次数
     * 
     * @param subImgLists 报告导出节点象限
     * @return 统计信息
     */
    private int[] getPassPointRecord(List<SubImgDto> subImgLists)
    {
        // Returns {pointPassNum, pointNum, cruisePassNum, cruiseNum}, each summed over all DTOs.
        int pointNum = 0;
        int pointPassNum = 0;
        int cruiseNum = 0;
        int cruisePassNum = 0;

        // 导出的测试点录像集合
        List<String> testPoint = null;

        // 导出的巡检集合
        List<String> cruise = null;

        // 选择指定节点下所有的录像
        List<TestRecordEntity> allRecords = null;

        for (SubImgDto subImgDto : subImgLists)
        {
            testPoint = new ArrayList<String>();
            cruise = new ArrayList<String>();

            // Without an explicit record list, the DTO stands for a whole node: every record of
            // that node is loaded and runs of the same object are collapsed. An explicit but empty
            // list skips the DTO instead of falling back to the node's records.
            if (null == subImgDto.getTestRecordArray())
            {
                allRecords = wordExportDao.queryRecordsByNodeId(subImgDto.getSubImageId());
                if (null == allRecords || allRecords.isEmpty())
                {
                    continue;
                }
                addRecordFromList(testPoint, cruise, allRecords);
            }
            else
            {
                if (0 == subImgDto.getTestRecordArray().size())
                {
                    continue;
                }
                addRecordFromArray(testPoint, cruise, subImgDto.getTestRecordArray());
            }

            // Pass counts are queried per DTO only for non-empty lists, while the totals below are
            // the list sizes.
            if (null != testPoint && !testPoint.isEmpty())
            {
                pointPassNum = pointPassNum + testPointMgrDao.querySuccessPassCount(testPoint).intValue();
            }

            if (null != cruise && !cruise.isEmpty())
            {
                cruisePassNum = cruisePassNum + testPointMgrDao.querySuccessPassCount(cruise).intValue();
            }

            pointNum = pointNum + testPoint.size();
            cruiseNum = cruiseNum + cruise.size();
        }

        return new int[]{pointPassNum, pointNum, cruisePassNum, cruiseNum};
    }

    /**
     * 将 recordDto内信息录入到对应的集合内
     * 
     * @param testPoint 测试点集合
     * @param cruise 巡检集合
     * @param recordDto ID和测试内容类型
     */
    private void addRecordToList(List<String> testPoint, List<String> cruise, RecordDto recordDto)
    {
        // Only the type string "0" is a test point. Any other type, including null, goes to the
        // cruise list.
        if ("0".equals(recordDto.getType()))
        {
            testPoint.add(recordDto.getTestRecordId());
        }
        else
        {
            cruise.add(recordDto.getTestRecordId());
        }
    }

    /**
     * 将 recordDtos内信息录入到对应的集合内
     * 
     * @param testPoint 测试点集合
     * @param cruise 巡检集合
     * @param recordDtos ID和测试内容类型列表
     */
    private void addRecordFromArray(List<String> testPoint, List<String> cruise,
        List<RecordDto> recordDtos)
    {
        for (RecordDto recordDto : recordDtos)
        {
            addRecordToList(testPoint, cruise, recordDto);
        }
    }

    /**
     * 将 allRecords内信息录入到对应的集合内
     * 
     * @param testPoint 测试点集合
     * @param cruise 巡检集合
     * @param allRecords ID和测试内容类型列表
     */
    private void addRecordFromList(List<String> testPoint, List<String> cruise,
        List<TestRecordEntity> allRecords)
    {
        String pointCruiseId = "";
        // Consecutive records with the same object ID collapse to the first one. For example,
        // object IDs A, A, B, A keep the first, third and fourth records, so only adjacent repeats
        // merge. Types other than 0 and 1 are dropped but still update the last-seen ID.
        for (TestRecordEntity entity : allRecords)
        {
            // 同一对象连续的录像只取第一条
            if (!pointCruiseId.equals(entity.getObjectId()))
            {
                if (0 == entity.getType())
                {
                    testPoint.add(entity.getId());
                }
                else if (1 == entity.getType())
                {
                    cruise.add(entity.getId());
                }
            }
            pointCruiseId = entity.getObjectId();
        }
    }

    /**
     * 画图
     * 
     * @param data 图片数据
     * @param pieName 画图名称
     */
    private void drawPieImage(double[] data, String pieName)
    {
        // The labels run failed then success, in the same order as the data arrays built by
        // process. The report picture path and pieName given here are the path and name that
        // process later registers for the image.
        String[] keys =
            {
                I18nResource.getResource("wtt.reportmgr.datagrid.status.failed"),
                I18nResource.getResource("wtt.reportmgr.datagrid.status.success")};
        GraphicsUtil.createValidityComparePimChar(FileUtil.getReportPicPath(),
            GraphicsUtil.getDataPieSetByUtil(data, keys), "", pieName, keys);
    }

    /**
     * These are static accessors for the selected node ID string; process does not read it.
     */
    public static String getPojPointAndCuise()
    {
        return pojPointAndCuise;
    }

    public static void setPojPointAndCuise(String pojPointAndCuise)
    {
        TestSummaryView.pojPointAndCuise = pojPointAndCuise;
    }

    /**
     * Returns the field itself, so a caller's map reflects later writes made by process.
     */
    public Map<String, Object> getRateMap()
    {
        return rateMap;
    }

    public void setRateMap(Map<String, Object> rateMap)
    {
        this.rateMap = rateMap;
    }
}
