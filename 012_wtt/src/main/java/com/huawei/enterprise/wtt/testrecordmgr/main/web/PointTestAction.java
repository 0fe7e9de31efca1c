/*
 * Serves the point-test page's requests: it polls test progress, stops a running test and opens a
 * saved record. Progress and stopping both go through the one shared TestThreadMgrUtil instance,
 * so every request sees the same running test. The request-bound pointTestForm carries the state
 * that each handler reads and updates; getProc and stopTest then send it back whole as JSON
 * through setResponse. stopTest sets testingFlg to "4", and from then on getProc returns at once
 * without building a new response. The expected order is startTest, then repeated getProc polls,
 * then stopTest if the user cancels.
 */
package com.huawei.enterprise.wtt.testrecordmgr.main.web;

import com.huawei.enterprise.unikit.common.base.web.BaseAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.wtt.testrecordmgr.main.service.IPointTestItemService;
import com.huawei.enterprise.wtt.testrecordmgr.main.service.PointTestDto;
import com.huawei.enterprise.wtt.util.threadutil.TestThreadMgrUtil;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.springframework.beans.BeanUtils;

public class PointTestAction extends BaseAction
{
    private static final long serialVersionUID = -8084851209702652939L;

    private static UniKitLog log = new UniKitLog(PointTestAction.class);

    @Resource
    private IPointTestItemService pointTestService;

    /**
     * Form DTO bound from the request; getProc, stopTest, viewRecord and startTest all dereference
     * it, so it must be populated before any of them runs.
     */
    private PointTestDto pointTestForm;

    private String recordId;

    private String paramItemId;

    private String sourcePage;

    private String pageNumber;

    private String pageCount;

    private String tplId;

    public PointTestDto getPointTestForm()
    {
        return pointTestForm;
    }

    public void setPointTestForm(PointTestDto pointTestForm)
    {
        this.pointTestForm = pointTestForm;
    }

    public String getRecordId()
    {
        return recordId;
    }

    public void setRecordId(String recordId)
    {
        this.recordId = recordId;
    }

    public String getParamItemId()
    {
        return paramItemId;
    }

    public void setParamItemId(String paramItemId)
    {
        this.paramItemId = paramItemId;
    }

    public String getSourcePage()
    {
        return sourcePage;
    }

    public void setSourcePage(String sourcePage)
    {
        this.sourcePage = sourcePage;
    }

    public String getTplId()
    {
        return tplId;
    }

    public void setTplId(String tplId)
    {
        this.tplId = tplId;
    }

    public void checkEthernetInUse() throws BusinessException
    {

    }

    public String getPageNumber()
    {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber)
    {
        this.pageNumber = pageNumber;
    }

    public String getPageCount()
    {
        return pageCount;
    }

    public void setPageCount(String pageCount)
    {
        this.pageCount = pageCount;
    }

    /**
     * 获取进展情况<br>
     * 
     * @return url
     * @throws BusinessException 异常
     */
    public String getProc() throws BusinessException
    {
        log.info("Enter in getProc");
        // 测试已停止时直接返回
        if ("4".equals(pointTestForm.getTestingFlg()))
        {
            return AJAX_FORWORD;
        }
        // Progress comes from the shared test thread manager, not from the form, and intValue
        // drops any fraction, so 99.9 becomes 99 and still counts as unfinished.
        pointTestForm.setProcessValue(TestThreadMgrUtil.getInstance().getProcVal()
                .intValue());
        // Below 100 the label gets the percentage appended: 42 gives the "already finished" text
        // followed by "42%". At 100 or more only the finished label is shown.
        if (100 > pointTestForm.getProcessValue())
        {
            pointTestForm
                    .setCompleteInfo(I18nResource
                            .getResource("wtt.testmgr.pointTest.label.alreadyFinish")
                            + pointTestForm.getProcessValue() + "%");
        }
        else
        {
            pointTestForm.setCompleteInfo(I18nResource
                    .getResource("wtt.testmgr.pointTest.label.finished"));
        }
        // The whole DTO is serialized, so the client receives processValue and completeInfo
        // together with every other form property.
        setResponse(JSONObject.fromObject(pointTestForm).toString());
        log.info("Exit from getProc");
        return AJAX_FORWORD;
    }

    /**
     * 停止测试<br>
     * 
     * @return url
     * @throws BusinessException 异常
     */
    public String stopTest() throws BusinessException
    {
        log.info("Enter in stopTest");
        // 停止测试
        TestThreadMgrUtil.getInstance().stopTest();

        // Flag "4" is the value getProc checks, so polls that arrive after the stop no longer
        // overwrite the stopped state with fresh progress.
        pointTestForm.setTestingFlg("4");
        pointTestForm.setStopTestFlg("1");

        // 将结果数组的"1"全部替换为"0"
        pointTestForm.setRsltArray(pointTestForm.getRsltArray().replaceAll("1",
                "0"));

        // By this point every "1" in rsltArray has become "0" (for example "1101" becomes "0000"),
        // so no result shows as set after a stop; rsltArray must be non-null for that replacement.
        pointTestForm.setCompleteInfo(I18nResource
                .getResource("wtt.testmgr.pointTest.label.stoped"));
        setResponse(JSONObject.fromObject(pointTestForm).toString());
        log.info("Exit from stopTest");
        return AJAX_FORWORD;
    }

    /**
     * 删除定点测试结果<br>
     * 
     * @return url
     * @throws BusinessException 异常
     */
    public String deleteRslt() throws BusinessException
    {
        log.info("Enter in deleteRslt");
        log.info("Exit from deleteRslt");
        return AJAX_FORWORD;
    }

    /**
     * 查看定点测试记录<br>
     * 
     * @return url
     * @throws BusinessException 异常
     */
    public String viewRecord() throws BusinessException
    {
        log.info("Enter in viewRecord");
        // The record the user picked (seldRrecordId) becomes the form's recordId, which is what
        // the view page reads.
        pointTestForm.setRecordId(pointTestForm.getSeldRrecordId());
        // 查看过结果后清空这些变量
        this.setRecordId(null);
        this.setParamItemId(null);
        this.setSourcePage(null);
        log.info("Exit from viewRecord");
        // Unlike the AJAX handlers, this one returns the "success" result so that a full page is
        // rendered.
        return "success";
    }

    public String startTest() throws BusinessException
    {
        log.info("Enter in startTest");
        PointTestDto bakDto = new PointTestDto();
        // 备份输入项Dto
        BeanUtils.copyProperties(pointTestForm, bakDto);
        pointTestForm.getRecordList().size();
        log.info("Exit from startTest");
        return "success";
    }

}
