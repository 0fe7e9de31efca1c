/*
 * Serves the template-management screens for two template kinds, tplType "0" (node or point tests)
 * and "1" (range or roam tests). Request values are bound into the fields, and each handler first
 * picks the selected template from nodeTplList or rangeTplList by nodeTmpIndex or rangeTmpIndex.
 * It then reads or writes that template's rows through the node, range and param services. Results
 * go back either through resultReturn or as JSON via setResponse with AJAX_FORWORD. Test items are
 * keyed by two-digit ids: "01"–"03" are single-row tests, "07", "08", "09" and "12" hold numbered
 * sub-items, "14" is the SSID set and "00" is the range test set. Add, delete and save work on the
 * sub-item lists already held in nodeDtoList, so the matching init handler must have filled them
 * first.
 */
package com.huawei.enterprise.wtt.templatemgr.web;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.RandomGUID;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.RunWinTop;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.quicktest.service.QuickTestInfoDto;
import com.huawei.enterprise.wtt.templatemgr.service.INodeSetService;
import com.huawei.enterprise.wtt.templatemgr.service.IRangeSetService;
import com.huawei.enterprise.wtt.templatemgr.service.NodeItemDto;
import com.huawei.enterprise.wtt.templatemgr.service.NodeTestListDto;
import com.huawei.enterprise.wtt.templatemgr.service.TemplatemgrDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.CompleteSsidDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.EmailTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.HttpDownloadTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.PingTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.RangeTestSetDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.SsidSetDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.WebBrowerTestDto;
import com.huawei.enterprise.wtt.util.jnautil.WirelessNicDto;
import com.huawei.enterprise.wtt.util.jnautil.signaldetecter.SignalDetecter;
import com.huawei.enterprise.wtt.util.threadutil.RoamThreadMgrUtil;
import com.huawei.enterprise.wtt.util.threadutil.TestThreadMgrUtil;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Action of Template Management<br/>
 *
 */
public class TemplateMgrAction extends TemplateBaseAction {

    // 版本
    private static final long serialVersionUID = 3383757952568303232L;

    // 日志
    private static UniKitLog log = new UniKitLog(TemplateMgrAction.class);

    @Resource
    protected INodeSetService nodeSetServiceImpl;

    @Resource
    protected IRangeSetService rangeSetServiceImpl;

    /**
     * Read only by doGetProjectRelate, where it becomes the first element of the JSON array it
     * returns.
     */
    private String projID;

    /**
     * Filled from ProjectInfoGetter by initTmpMgrDto, only when entryType is "2".
     */
    private String projName;

    // index of Node Template
    private int nodeTmpIndex;

    // index of Roaming Template
    private int rangeTmpIndex;

    // index of selected Subitem
    private int subItemIndex;

    /**
     * "0" selects the node branch and "1" the range branch in save, recover, deleteTplsInfo and
     * tplInUse. updateTplName and checkTestingTplId treat any value other than "0" as range.
     */
    private String tplType;

    // see the entry of Templates, Performance of Node or Range
    private String entryType;

    /**
     * Set to "0" by the init handlers, deleteSubItem and setRefresh, and to "1" only by
     * addSubItem.
     */
    private String refreshFlag;

    // Node Template List
    private List<TemplatemgrDto> nodeTplList = new ArrayList<TemplatemgrDto>();

    // Range Template List
    private List<TemplatemgrDto> rangeTplList = new ArrayList<TemplatemgrDto>();

    // selected Node Template
    private TemplatemgrDto nodeTemplateDto;

    // selected Range Template
    private TemplatemgrDto rangeTemplateDto;

    /**
     * Holds the sub-item lists of the selected node template, one each for SSID set, ping, web,
     * HTTP download and email. Sub-item handlers address entries by their position in these lists.
     */
    private NodeTestListDto nodeDtoList = new NodeTestListDto();

    /**
     * Filled by getNodeStatus from the selected template; setNodeStatus writes the request-bound
     * value back.
     */
    private NodeItemDto nodeItemDto;

    /**
     * Range test-set data for item "00". It is loaded by initRangeTestSet, recover and
     * doGetRangeDto, and written by save when tplType is "1".
     */
    private RangeTestSetDto rangeTestSetDto;

    /**
     * Wraps the wireless network card list that getNetCard returns for the SSID-set page.
     */
    private QuickTestInfoDto nodeQuickTestInfoDto;

    /**
     * Wraps the wireless network card list that getNetCard returns for the range test-set page.
     */
    private QuickTestInfoDto rangeQuickTestInfoDto;
    
    /**
     * Uploaded files, paired by position with uploadFileName. For item "12", element i of this
     * list is saved under element i of uploadFileName, so that list must be at least as long as
     * this one.
     */
    private List<File> upload = new ArrayList<File>();
    
    /**
     * File names matching upload position by position.
     */
    private List<String> uploadFileName = new ArrayList<String>();


	/**
	 * @return upload
	 */
	public List<File> getUpload() {
		return upload;
	}

	/**
	 * @param upload 待设置 upload
	 */
	public void setUpload(List<File> upload) {
		this.upload = upload;
	}

	/**
	 * @return uploadFileName
	 */
	public List<String> getUploadFileName() {
		return uploadFileName;
	}

	/**
	 * @param uploadFileName 待设置 uploadFileName
	 */
	public void setUploadFileName(List<String> uploadFileName) {
		this.uploadFileName = uploadFileName;
	}

	/**
	 * @return nodeQuickTestInfoDto
	 */
	public QuickTestInfoDto getNodeQuickTestInfoDto() {
		return nodeQuickTestInfoDto;
	}

	/**
	 * @param nodeQuickTestInfoDto 待设置 nodeQuickTestInfoDto
	 */
	public void setNodeQuickTestInfoDto(QuickTestInfoDto nodeQuickTestInfoDto) {
		this.nodeQuickTestInfoDto = nodeQuickTestInfoDto;
	}

	/**
	 * @return rangeQuickTestInfoDto
	 */
	public QuickTestInfoDto getRangeQuickTestInfoDto() {
		return rangeQuickTestInfoDto;
	}

	/**
	 * @param rangeQuickTestInfoDto 待设置 rangeQuickTestInfoDto
	 */
	public void setRangeQuickTestInfoDto(QuickTestInfoDto rangeQuickTestInfoDto) {
		this.rangeQuickTestInfoDto = rangeQuickTestInfoDto;
	}

	/**
	 * @param projID 待设置 projID
	 */
	public void setProjID(String projID) {
		this.projID = projID;
	}

	/**
	 * @return projID
	 */
	public String getProjID() {
		return projID;
	}

	/**
	 * @return projName
	 */
	public String getProjName() {
		return projName;
	}

	/**
	 * @param projName 待设置 projName
	 */
	public void setProjName(String projName) {
		this.projName = projName;
	}

	/**
	 * @return nodeTmpIndex
	 */
	public int getNodeTmpIndex() {
		return nodeTmpIndex;
	}

	/**
	 * @param nodeTmpIndex 待设置 nodeTmpIndex
	 */
	public void setNodeTmpIndex(int nodeTmpIndex) {
		this.nodeTmpIndex = nodeTmpIndex;
	}

	/**
	 * @return rangeTmpIndex
	 */
	public int getRangeTmpIndex() {
		return rangeTmpIndex;
	}

	/**
	 * @param rangeTmpIndex 待设置 rangeTmpIndex
	 */
	public void setRangeTmpIndex(int rangeTmpIndex) {
		this.rangeTmpIndex = rangeTmpIndex;
	}

	/**
	 * @return subItemIndex
	 */
	public int getSubItemIndex() {
		return subItemIndex;
	}

	/**
	 * @param subItemIndex 待设置 subItemIndex
	 */
	public void setSubItemIndex(int subItemIndex) {
		this.subItemIndex = subItemIndex;
	}

	/**
	 * @param nodeTplList 待设置 nodeTplList
	 */
	public void setNodeTplList(List<TemplatemgrDto> nodeTplList) {
		this.nodeTplList = nodeTplList;
	}

	/**
	 * @return nodeTplList
	 */
	public List<TemplatemgrDto> getNodeTplList() {
		return nodeTplList;
	}

	/**
	 * @param rangeTplList 待设置 rangeTplList
	 */
	public void setRangeTplList(List<TemplatemgrDto> rangeTplList) {
		this.rangeTplList = rangeTplList;
	}

	/**
	 * @return rangeTplList
	 */
	public List<TemplatemgrDto> getRangeTplList() {
		return rangeTplList;
	}

	/**
	 * @param nodeTemplateDto 待设置 nodeTemplateDto
	 */
	public void setNodeTemplateDto(TemplatemgrDto nodeTemplateDto) {
		this.nodeTemplateDto = nodeTemplateDto;
	}

	/**
	 * @return nodeTemplateDto
	 */
	public TemplatemgrDto getNodeTemplateDto() {
		return nodeTemplateDto;
	}

	/**
	 * @param rangeTemplateDto 待设置 rangeTemplateDto
	 */
	public void setRangeTemplateDto(TemplatemgrDto rangeTemplateDto) {
		this.rangeTemplateDto = rangeTemplateDto;
	}

	/**
	 * @return rangeTemplateDto
	 */
	public TemplatemgrDto getRangeTemplateDto() {
		return rangeTemplateDto;
	}

	/**
	 * @param entryType 待设置 entryType
	 */
	public void setEntryType(String entryType) {
		this.entryType = entryType;
	}

	/**
	 * @return entryType
	 */
	public String getEntryType() {
		return entryType;
	}

	/**
	 * @param refreshFlag 待设置 refreshFlag
	 */
	public void setRefreshFlag(String refreshFlag) {
		this.refreshFlag = refreshFlag;
	}

	/**
	 * @return refreshFlag
	 */
	public String getRefreshFlag() {
		return refreshFlag;
	}

	/**
	 * @param nodeDtoList 待设置 nodeDtoList
	 */
	public void setNodeDtoList(NodeTestListDto nodeDtoList) {
		this.nodeDtoList = nodeDtoList;
	}

	/**
	 * @return nodeDtoList
	 */
	public NodeTestListDto getNodeDtoList() {
		return nodeDtoList;
	}

	/**
	 * @return nodeItemDto
	 */
	public NodeItemDto getNodeItemDto() {
		return nodeItemDto;
	}

	/**
	 * @param nodeItemDto 待设置 nodeItemDto
	 */
	public void setNodeItemDto(NodeItemDto nodeItemDto) {
		this.nodeItemDto = nodeItemDto;
	}

	/**
	 * @param rangeTestSetDto 待设置 rangeTestSetDto
	 */
	public void setRangeTestSetDto(RangeTestSetDto rangeTestSetDto) {
		this.rangeTestSetDto = rangeTestSetDto;
	}

	/**
	 * @return rangeTestSetDto
	 */
	public RangeTestSetDto getRangeTestSetDto() {
		return rangeTestSetDto;
	}

	/**
	 * @param isRecover 待设置 isRecover
	 */
	public void setIsRecover(Boolean isRecover) {
		this.isRecover = isRecover;
	}

	/**
	 * @return isRecover
	 */
	public Boolean getIsRecover() {
		return isRecover;
	}

	/**
	 * @return tplType
	 */
	public String getTplType() {
		return tplType;
	}

	/**
	 * @param tplType 待设置 tplType
	 */
	public void setTplType(String tplType) {
		this.tplType = tplType;
	}

	/**
	 * Set to true only while recover handles a node template. In that window the insert*SubItmSsid
	 * helpers write SSID relations for sub-item 0 only, not for each loaded sub-item. It is reset
	 * to false once recoverNodeItem returns.
	 */
	private Boolean isRecover = false;

	/**
	 * Prepares the management page. It copies the strProjNodeId and strKbnId request parameters
	 * into ProjectInfoGetter and calls destoryProcess on the RunWinTop instance before returning
	 * "SUCCESS".
	 */
	public String initTmpMgrDto() throws BusinessException {
		log.info("initTmpMgrDto start");
		if ("2".equals(entryType)) {
			projName = ProjectInfoGetter.getProjectName();
		}
		ProjectInfoGetter.setSubImgId((String) getRequestParam("strProjNodeId"));
		ProjectInfoGetter.setNodeType((String) getRequestParam("strKbnId"));

		RunWinTop.getInstance().destoryProcess();
		log.info("initTmpMgrDto end");
		return "SUCCESS";
	}

	/**
	 * Loads the node template list and picks the template to show. An empty list gets a default
	 * template created, which also becomes nodeTemplateDto. Entry types "1" and "2" preselect the
	 * template the project last chose. Any other entry type shows the first template.
	 */
	public String initNodeTmp() throws BusinessException {
		log.info("initNodeTmp start");
		// getTempList reads the type and default flag from nodeTemplateDto, so this dto must be
		// built with type "0" and flag "0" before the query.
		nodeTemplateDto = new TemplatemgrDto();
		nodeTemplateDto.setTemplateType("0");
		nodeTemplateDto.setDefTpl("0");
		nodeTplList = getTempList("0");
		if (nodeTplList.isEmpty() == true) {
			// insertDataToDB appends the new template to nodeTplList, so the list holds one
			// element and the unchanged nodeTmpIndex (0 on a fresh instance) points at it.
			insertDataToDB("0");
		} else if ("1".equals(entryType) || "2".equals(entryType)) {
			// If no template id matches, firsEntryPrgMgr returns the current nodeTmpIndex
			// unchanged.
			setNodeTmpIndex(firsEntryPrgMgr(ProjectInfoGetter.getSelectPointTestTplId(), nodeTplList, nodeTmpIndex));
		} else {
			setNodeTmpIndex(0);
		}
		log.info("initNodeTmp end");
		return "SUCCESS0";

	}

	/**
	 * Reloads the node template list from the type and default flag held in nodeTemplateDto, which
	 * must already be set, for example from the request.
	 */
	public String initNodeTmpList() throws BusinessException {
		log.info("initNodeTmp start");
		nodeTplList = getTempList("0");
		log.info("initNodeTmp end");
		return resultReturn("0","0");
	}

	/**
	 * Range counterpart of initNodeTmp. It builds rangeTemplateDto with type "1" and flag "0",
	 * loads rangeTplList, creates a default template when the list is empty, and otherwise
	 * preselects the project's roam template or the first one.
	 */
	public String initRangeTmp() throws BusinessException {
		log.info("initRangeTmp start");
		rangeTemplateDto = new TemplatemgrDto();
		rangeTemplateDto.setTemplateType("1");
		rangeTemplateDto.setDefTpl("0");
		rangeTplList = getTempList("1");
		if (rangeTplList.isEmpty() == true) {
			insertDataToDB("1");
		} else if ("1".equals(entryType) || "2".equals(entryType)) {
			setRangeTmpIndex(firsEntryPrgMgr(ProjectInfoGetter.getSelectRoamTplId(), rangeTplList, rangeTmpIndex));
		} else {
			setRangeTmpIndex(0);
		}
		log.info("initRangeTmp end");
		return "SUCCESS1";
	}

	/**
	 * Reloads the range template list from the type and default flag held in rangeTemplateDto,
	 * which must already be set.
	 */
	public String initRangeTmpList() throws BusinessException {
		log.info("initRangeTmp start");
		rangeTplList = getTempList("1");
		log.info("initRangeTmp end");
		return resultReturn("1","1");
	}

	/**
	 * when to performance, index of the first selected TestItem should be init.
	 * if there is no selected TestItem, A default index will be used.
	 */
	private int firsEntryPrgMgr(String tplID, List<TemplatemgrDto> tplMgrDtoList, int tplIndex) {
		// Example: ids [A, B, C] with tplID "B" give 1. tplID "X" returns the incoming tplIndex
		// unchanged. An empty or null tplID gives 0.
		if (false == StringUtil.isEmpty(tplID)) {
			TemplatemgrDto tmpDto;
			for (Iterator iterator = tplMgrDtoList.iterator(); iterator.hasNext();) {
				tmpDto = (TemplatemgrDto) iterator.next();
				if (tplID.equals(tmpDto.getTemplateUniqueId())) {
					tplIndex = tplMgrDtoList.indexOf(tmpDto);
					break;
				}
			}
		} else {
			tplIndex = 0;
		}
		return tplIndex;
	}

	/**
	 * Returns an empty list for a type other than "0" or "1". Integer.parseInt throws
	 * NumberFormatException if the dto's type or default flag is not numeric.
	 */
	private List<TemplatemgrDto> getTempList(String tmpType) {
		log.info("get Template List start");
		List<TemplatemgrDto> tmpList = new ArrayList<TemplatemgrDto>();
		if ("0".equals(tmpType)) {
			tmpList = paramSetServiceImpl.queryTemplateList(Integer.parseInt(nodeTemplateDto.getTemplateType()), Integer.parseInt(nodeTemplateDto.getDefTpl()));
		} else if ("1".equals(tmpType)) {
			tmpList = paramSetServiceImpl.queryTemplateList(Integer.parseInt(rangeTemplateDto.getTemplateType()), Integer.parseInt(rangeTemplateDto.getDefTpl()));

		}else {
			log.info("template type is neither TEMPLATE_TYPE_NODETEST nor TEMPLATE_TYPE_RANGETEST----------"+tmpType);
		}
		log.info("get Template List end");
		return tmpList;
	}

	/**
	 * Selects the range template at rangeTmpIndex, loads its item "00" test set and the current
	 * network card list, then hands off with resultReturn("1", "00").
	 */
	public String initRangeTestSet() throws BusinessException {
		log.info("initRangeTestSet start");
		getRangeTmpDto();
		String tmpId = rangeTemplateDto.getTemplateUniqueId();
		rangeTestSetDto = rangeSetServiceImpl.queryRangeTestSetInfo(tmpId, "00");

		rangeQuickTestInfoDto = getNetCard();
		if (!StringUtil.isEmpty(ProjectInfoGetter.getRangeNetworkCardValue())) {
		}
		
		log.info("initRangeTestSet end");
		return resultReturn("1","00");
	}

	/**
	 * Replaces nodeTemplateDto with the list entry at nodeTmpIndex, dropping any request-bound
	 * values held in the old object. An index outside the list throws IndexOutOfBoundsException.
	 */
	private void getNodeTmpDto() {
		nodeTemplateDto = nodeTplList.get(nodeTmpIndex);
	}

	/**
	 * Same as getNodeTmpDto for the range side: rangeTemplateDto is replaced by the entry at
	 * rangeTmpIndex.
	 */
	private void getRangeTmpDto() {
		rangeTemplateDto = rangeTplList.get(rangeTmpIndex);
	}

	/**
	 * Loads the item "01" test data through the inherited initRssiSNRTestDto. Its SSID completion
	 * list is then attached with sub-item id 0, since items "01"–"03" have no sub-items.
	 */
	public String initRssiSNRTest() throws BusinessException {
		log.info("initRssiSNRTest start");
		getNodeTmpDto();
		String tmpId = nodeTemplateDto.getTemplateUniqueId();
		String returnStr = initRssiSNRTestDto("0", tmpId, "01");
		rssiSNRTestDto.setCmpSsidList(nodeSetServiceImpl.queryNoSubItmSsid(tmpId, "01", 0));
		log.info("initRssiSNRTest end:");
		return returnStr;
	}

	/**
	 * Same pattern as initRssiSNRTest for item "02": load through the inherited initializer, then
	 * attach the sub-item 0 SSID list.
	 */
	public String initApRelateTest() throws BusinessException {
		log.info("initApRelateTest start");
		getNodeTmpDto();
		String tmpId = nodeTemplateDto.getTemplateUniqueId();
		String returnStr = initApRelateTestDto("0", tmpId, "02");
		apRelateTestDto.setCmpSsidList(nodeSetServiceImpl.queryNoSubItmSsid(tmpId, "02", 0));
		log.info("initApRelateTest end:");
		return returnStr;
	}

	/**
	 * Same pattern for item "03", filling the inherited dhcpTestDto and its sub-item 0 SSID list.
	 */
	public String initDhcpTest() throws BusinessException {
		log.info("initDhcpTest start");
		getNodeTmpDto();
		String tmpId = nodeTemplateDto.getTemplateUniqueId();
		String returnStr = initDhcpTestDto("0", tmpId, "03");
		dhcpTestDto.setCmpSsidList(nodeSetServiceImpl.queryNoSubItmSsid(tmpId, "03", 0));
		log.info("initDhcpTest end");
		return returnStr;
	}

	/**
	 * Initialize Ping Test Details
	 */
	public String initPingTest() throws BusinessException {
		log.info("initPingTest start");
		getNodeTmpDto();
		refreshFlag = "0";
		initPingTestItem();
		log.info("initPingTest end");
		return resultReturn("0","07");
	}

	/**
	 * Replaces the cached ping list with the rows from the service. Each entry then gets its SSID
	 * completion list, looked up by that entry's own sub-item id. recoverNodeItem reuses this to
	 * refresh the view.
	 */
	private void initPingTestItem() {
		nodeDtoList.setPingTestList(nodeSetServiceImpl.queryPingTestInfo(nodeTemplateDto.getTemplateUniqueId(), "07"));
		List<PingTestDto> tmpDtoList = nodeDtoList.getPingTestList();
		for (PingTestDto pingTesttmpDto : tmpDtoList) {
			pingTesttmpDto.setCmpSsidList(nodeSetServiceImpl.queryNoSubItmSsid(nodeTemplateDto.getTemplateUniqueId(), "07", pingTesttmpDto.getSubItemID()));
		}
	}

	/**
	 * Initialize Web Test details
	 */
	public String initWebBrowerTest() throws BusinessException {
		// Same pattern as initPingTest for the item "08" web browsing sub-items.
		log.info("initWebBrowerTest start");
		getNodeTmpDto();
		refreshFlag = "0";
		initWebTestItem();
		log.info("initWebBrowerTest end");
		return resultReturn("0","08");
		}

	/**
	 * Web-test counterpart of initPingTestItem: reload the list, then attach each entry's SSID
	 * list by its sub-item id.
	 */
	private void initWebTestItem() {
		nodeDtoList.setWebTestList(nodeSetServiceImpl.queryWebTestInfo(nodeTemplateDto.getTemplateUniqueId(), "08"));
		List<WebBrowerTestDto> tmpDtoList = nodeDtoList.getWebTestList();
		for (WebBrowerTestDto webTesttmpDto : tmpDtoList) {
			webTesttmpDto.setCmpSsidList(nodeSetServiceImpl.queryNoSubItmSsid(nodeTemplateDto.getTemplateUniqueId(), "08", webTesttmpDto.getSubItemID()));
		}
	}

	/**
	 * Same pattern as initPingTest for the item "09" HTTP download sub-items.
	 */
	public String initHttpDownloadTest() throws BusinessException {
		log.info("initHttpDownloadTest start");
		getNodeTmpDto();
		refreshFlag = "0";
	    initHttpTestComSsid();
	    log.info("initHttpDownloadTest end");
	    return resultReturn("0","09");
		}

	/**
	 * HTTP-download counterpart of initPingTestItem, keyed by item "09".
	 */
	private void initHttpTestComSsid() {
		nodeDtoList.setHttpTestList(nodeSetServiceImpl.queryHttpTestInfo(nodeTemplateDto.getTemplateUniqueId(), "09"));
		List<HttpDownloadTestDto> tmpDtoList = nodeDtoList.getHttpTestList();
		for (HttpDownloadTestDto httpTesttmpDto : tmpDtoList) {
			httpTesttmpDto.setCmpSsidList(nodeSetServiceImpl.queryNoSubItmSsid(nodeTemplateDto.getTemplateUniqueId(), "09", httpTesttmpDto.getSubItemID()));
		}
	}

	/**
	 * Same pattern as initPingTest for the item "12" email sub-items.
	 */
	public String initEmailTest() throws BusinessException {
		log.info("initEmailTest start");
		getNodeTmpDto();
		refreshFlag = "0";
	    initEmailTestComSsid();
	    log.info("initEmailTest end");
	    return resultReturn("0","12");
		}

	/**
	 * Email counterpart of initPingTestItem, keyed by item "12".
	 */
	private void initEmailTestComSsid() {
		nodeDtoList.setEmailTestList(nodeSetServiceImpl.queryEmailTestInfo(nodeTemplateDto.getTemplateUniqueId(), "12"));
		List<EmailTestDto> tmpDtoList = nodeDtoList.getEmailTestList();
		for (EmailTestDto emailTesttmpDto : tmpDtoList) {
			emailTesttmpDto.setCmpSsidList(nodeSetServiceImpl.queryNoSubItmSsid(nodeTemplateDto.getTemplateUniqueId(), "12", emailTesttmpDto.getSubItemID()));
		}
	}

	/**
	 * Loads the item "14" SSID set of the selected node template into nodeDtoList, then the
	 * network card list for the page.
	 */
	public String initSsidSetDto() throws BusinessException {
		log.info("initSsidSetDto start");
		getNodeTmpDto();
		refreshFlag = "0";
		nodeDtoList.setSsidSetList(nodeSetServiceImpl.querySsidSetInfo(nodeTemplateDto.getTemplateUniqueId(), "14"));
		
		nodeQuickTestInfoDto = getNetCard();
		if (!StringUtil.isEmpty(ProjectInfoGetter.getNodeNetworkCardValue())) {
		}
		
		log.info("initSsidSetDto end");
		return resultReturn("0","14");
	}
	
	/**
	 * <获取网卡列表>
	 * @return 网卡列表对象
	 * @throws BusinessException 业务异常
	 */
	public QuickTestInfoDto getNetCard() throws BusinessException {
		// Asks SignalDetecter up to three times and stops at the first non-null list. It waits one
		// second after each null result, including the third, so a card that never appears costs
		// about three seconds and leaves a null list in the returned dto.
		QuickTestInfoDto quickTestInfoDto = new QuickTestInfoDto();
		List<WirelessNicDto> networkCardList = null;
		
		//获取无线网卡时增加等待时间，防止网卡加载延时的情况
		for (int i = 0; i < 3; i++) {
		    networkCardList = SignalDetecter.getNicList();
		    if (null != networkCardList) {
		        break;
		    }
		    // 停顿一秒
		    try {
		        Thread.sleep(1000);
		    } catch (InterruptedException e) {
		        // An interrupted sleep is only logged and the next attempt still runs.
		        log.error("Thread sleep fail!!!", e);
		    }
		}
		
        quickTestInfoDto.setNetworkCardList(networkCardList);
        return quickTestInfoDto;
	}

	/**
	 * Creates a copy-named template of kind tplType from the currently selected node or range dto.
	 * Passing null selects that mode in insertDataToDB.
	 */
	public String createTempDataInfo() throws BusinessException {
		log.info("createTempDataInfo start");
		insertDataToDB(null);
		log.info("createTempDataInfo end");
		return AJAX_FORWORD;
	}

	/**
	 * Create new template, insert data into tables
	 */
	private void insertDataToDB(String createTplType) {
		log.info("insertDataToDB start");
		TemplatemgrDto templateDto = new TemplatemgrDto();
		// The same GUID keys the template row and its child rows, node set info or the range "00"
		// test set.
		String rawdataBasicId = RandomGUID.getGuid();
		templateDto.setTemplateUniqueId(rawdataBasicId);
		Timestamp curTime = new Timestamp((new Date()).getTime());
		templateDto.setCreateTime(curTime);
		if (null != createTplType) {
			templateDto.setTemplateType(createTplType);
			templateDto.setDefTpl("0");
			String createName = I18nResource.getResource("wtt.templatemgr.label.template");
			templateDto.setTemplateName(createName);
			paramSetServiceImpl.insertTemplateInfo(rawdataBasicId, createName, Integer.parseInt(createTplType), Integer.parseInt("0"), curTime);
		} else {
			// createTplType is reassigned here so the child-row branch below follows tplType.
			createTplType = tplType;
			templateDto.setTemplateType(tplType);
			if ("0".equals(createTplType)) {
				templateDto.setDefTpl(nodeTemplateDto.getDefTpl());
				templateDto.setTemplateName(nodeTemplateDto.getTemplateName());
				paramSetServiceImpl.insertTemplateInfo(rawdataBasicId, nodeTemplateDto.getTemplateName(), Integer.parseInt(
						createTplType), Integer.parseInt(nodeTemplateDto.getDefTpl()), curTime);
			}else {
				templateDto.setDefTpl(rangeTemplateDto.getDefTpl());
				templateDto.setTemplateName(rangeTemplateDto.getTemplateName());
				paramSetServiceImpl.insertTemplateInfo(rawdataBasicId, rangeTemplateDto.getTemplateName(), Integer.parseInt(
						createTplType), Integer.parseInt(rangeTemplateDto.getDefTpl()), curTime);
			}

		}
		// Only nodeTemplateDto changes and nodeTmpIndex is left as is, so index-based handlers
		// keep pointing at the previously selected template.
		if ("0".equals(createTplType)) {
			nodeTemplateDto = templateDto;
			nodeTplList.add(templateDto);
			nodeSetServiceImpl.insertNodeSetInfo(rawdataBasicId);
		}else if ("1".equals(createTplType)) {
			rangeTemplateDto = templateDto;
			rangeTplList.add(templateDto);
			rangeSetServiceImpl.insertRangeTestSetInfo(rawdataBasicId, "00");

		}else {
			log.info("create template type is neither TEMPLATE_TYPE_NODETEST nor TEMPLATE_TYPE_RANGETEST----------"+createTplType);
		}
		log.info("insertDataToDB end");
	}

	/**
	 * Loads the item states of the selected node template and returns them as a JSON object.
	 */
	public String initNodeItem() throws BusinessException {
		log.info("initNodeItem start");
		getNodeStatus();
		setResponse(JSONObject.fromObject(nodeItemDto).toString());
		log.info("initNodeItem end");
		return AJAX_FORWORD;
	}

	/**
	 * Picks the node template at nodeTmpIndex and queries its item information into nodeItemDto.
	 */
	public void getNodeStatus() {
		log.info("getNodeStatus start");
		getNodeTmpDto();
		nodeItemDto = nodeSetServiceImpl.queryNodeItemInfo(nodeTemplateDto.getTemplateUniqueId());
		log.info("getNodeStatus end");
	}

	/**
	 * Writes the request-bound nodeItemDto to the template at nodeTmpIndex.
	 */
	public String setNodeStatus() {
		log.info("setNodeStatus start");
		getNodeTmpDto();
		nodeSetServiceImpl.updateNodeItemInfo(nodeTemplateDto.getTemplateUniqueId(), nodeItemDto);
		log.info("setNodeStatus end");
		return AJAX_FORWORD;
	}

	/**
	 * Adds a sub-item to the item named by the request-bound nodeTemplateDto. Each new row is
	 * written to the service and appended to the cached list in nodeDtoList. refreshFlag then
	 * becomes "1".
	 */
	public String addSubItem() throws BusinessException {
		log.info("addSubItem start");
		// Read before getNodeTmpDto, because that call replaces nodeTemplateDto and the item id
		// from the request would be lost.
		String itemID = nodeTemplateDto.getTemplateItemId();
		getNodeTmpDto();
		String tmpTemplateID = nodeTemplateDto.getTemplateUniqueId();
		if ("14".equals(itemID)) {
			// The new SSID row gets the next sub id, one above the highest in the cached list, and
			// the inserted dto is appended.
			nodeDtoList.getSsidSetList().add(nodeSetServiceImpl.insertSsidSetInfo(tmpTemplateID, itemID,getSsidSubId()));
		}else if ("07".equals(itemID)) {
			addPingTestSubItem(tmpTemplateID);
		}else if ("08".equals(itemID)) {
			addWebTestSubItem(tmpTemplateID);
		}else if ("09".equals(itemID)) {
			addHttpTestSubItem(tmpTemplateID);
		}else if ("12".equals(itemID)) {
			addEmailTestSubItem(tmpTemplateID);
		}else {
			log.info("addSubItem----------there is no item id which is " + itemID);
		}
		refreshFlag = "1";
		log.info("addSubItem end");
		return resultReturn("0",itemID);
	}

	/**
	 * Inserts a ping sub-item with the next sub id and appends it. The template's current SSID set
	 * is copied as that sub-item's SSID relations, then read back into the dto for display.
	 */
	private void addPingTestSubItem(String templateID) {
		List<PingTestDto> tmpList = nodeDtoList.getPingTestList();
		String itemID = "07";
		tmpList.add(nodeSetServiceImpl.insertPingTestInfo(templateID, itemID, getPingSubId()));
		// The inserted dto was just appended, so it is the last element; its sub id is read from
		// the returned dto.
		int newItemIndex = tmpList.size() - 1;
		PingTestDto pingTestDto = tmpList.get(newItemIndex);
		int subId = pingTestDto.getSubItemID();
		nodeSetServiceImpl.insertNoSubItmSsid(templateID, itemID, subId, nodeDtoList.getSsidSetList());
		pingTestDto.setCmpSsidList(nodeSetServiceImpl.queryNoSubItmSsid(templateID, itemID, subId));
	}

	/**
	 * Web-test counterpart of addPingTestSubItem for item "08".
	 */
	private void addWebTestSubItem(String templateID) {
		List<WebBrowerTestDto> tmpList = nodeDtoList.getWebTestList();
		String itemID = "08";
		tmpList.add(nodeSetServiceImpl.insertWebTestInfo(templateID, itemID, getWebSubId()));
		int newItemIndex = tmpList.size() - 1;
		WebBrowerTestDto webDto = tmpList.get(newItemIndex);
		int subId = webDto.getSubItemID();
		nodeSetServiceImpl.insertNoSubItmSsid(templateID, itemID, subId, nodeDtoList.getSsidSetList());
		webDto.setCmpSsidList(nodeSetServiceImpl.queryNoSubItmSsid(templateID, "08", subId));
	}

	/**
	 * HTTP-download counterpart of addPingTestSubItem for item "09".
	 */
	private void addHttpTestSubItem(String templateID) {
		List<HttpDownloadTestDto> tmpList = nodeDtoList.getHttpTestList();
		String itemID = "09";
		tmpList.add(nodeSetServiceImpl.insertHttpTestInfo(templateID, itemID, getHttpSubId()));
		int newItemIndex = tmpList.size() - 1;
		HttpDownloadTestDto httpDto = tmpList.get(newItemIndex);
		int subId = httpDto.getSubItemID();
		nodeSetServiceImpl.insertNoSubItmSsid(templateID, itemID, subId, nodeDtoList.getSsidSetList());
		httpDto.setCmpSsidList(nodeSetServiceImpl.queryNoSubItmSsid(templateID, itemID, subId));
	}

	/**
	 * Email counterpart of addPingTestSubItem for item "12".
	 */
	private void addEmailTestSubItem(String templateID) {
		List<EmailTestDto> tmpList = nodeDtoList.getEmailTestList();
		String itemID = "12";
		tmpList.add(nodeSetServiceImpl.insertEmailTestInfo(templateID, itemID, getEmailSubId()));
		int newItemIndex = tmpList.size() - 1;
		EmailTestDto emailDto = tmpList.get(newItemIndex);
		int subId = emailDto.getSubItemID();
		nodeSetServiceImpl.insertNoSubItmSsid(templateID, itemID, subId, nodeDtoList.getSsidSetList());
		emailDto.setCmpSsidList(nodeSetServiceImpl.queryNoSubItmSsid(templateID, itemID, subId));
	}

	/**
	 * Deletes the sub-item at position subItemIndex in the cached list of the requested item. The
	 * row is deleted by its stored sub id, then the list entry is removed, so later entries shift
	 * down one position.
	 */
	public String deleteSubItem() throws BusinessException {
		log.info("deleteSubItem start");
		// Read before getNodeTmpDto replaces nodeTemplateDto, as in addSubItem.
		String itemID = nodeTemplateDto.getTemplateItemId();
		getNodeTmpDto();
		String tmpTemplateID = nodeTemplateDto.getTemplateUniqueId();
		int subItmId;
		if ("14".equals(itemID)) {
		    List<SsidSetDto> tmpSsidList = nodeDtoList.getSsidSetList();
		    SsidSetDto ssidSetDto = tmpSsidList.get(subItemIndex);
			subItmId = ssidSetDto.getSubItemID();
			nodeSetServiceImpl.deleteNodeSubInfo(tmpTemplateID, itemID, subItmId);
			// A completed SSID ("1") may have been copied into other items' relations, so those
			// rows are deleted by SSID name as well.
			if ("1".equals(ssidSetDto.getSetComplete())) {
				nodeSetServiceImpl.deleteRelateSsid(tmpTemplateID, ssidSetDto.getSsidName());
			}
			tmpSsidList.remove(subItemIndex);
		}else if ("07".equals(itemID)) {
		    List<PingTestDto> pingDtoList = nodeDtoList.getPingTestList();
			subItmId = pingDtoList.get(subItemIndex).getSubItemID();
			nodeSetServiceImpl.deleteNodeSubInfo(tmpTemplateID, itemID, subItmId);
			pingDtoList.remove(subItemIndex);
		}else if ("08".equals(itemID)) {
		    List<WebBrowerTestDto> webDtoList = nodeDtoList.getWebTestList();
			subItmId = webDtoList.get(subItemIndex).getSubItemID();
			nodeSetServiceImpl.deleteNodeSubInfo(tmpTemplateID, itemID, subItmId);
			webDtoList.remove(subItemIndex);
		}else if ("09".equals(itemID)) {
		    List<HttpDownloadTestDto> httpDtoList = nodeDtoList.getHttpTestList();
			subItmId = httpDtoList.get(subItemIndex).getSubItemID();
			nodeSetServiceImpl.deleteNodeSubInfo(tmpTemplateID, itemID, subItmId);
			httpDtoList.remove(subItemIndex);
		}else if ("12".equals(itemID)) {
		    List<EmailTestDto> emailDtoList = nodeDtoList.getEmailTestList();
			subItmId = emailDtoList.get(subItemIndex).getSubItemID();
			nodeSetServiceImpl.deleteNodeSubInfo(tmpTemplateID, itemID, subItmId);
			emailDtoList.remove(subItemIndex);
		}else{
			log.info("deleteSubItem----------there is no item id which is " + itemID);
		}
		refreshFlag = "0";
		log.info("deleteSubItem end");
		return resultReturn("0",itemID);
	}

	/**
	 * Returns the highest sub id in the cached SSID list plus one; an empty list gives 0. Example:
	 * ids [0, 1, 4] give 5, so the gap left by deleted ids is not reused.
	 */
	private int getSsidSubId() {
		int tmpDto;
		int maxSubId = -1;
		List<SsidSetDto> tmpDtoList = nodeDtoList.getSsidSetList();
		for (Iterator iterator = tmpDtoList.iterator(); iterator.hasNext();) {
			tmpDto = ((SsidSetDto) iterator.next()).getSubItemID();
			maxSubId = maxSubId < tmpDto ? tmpDto : maxSubId;
		}
		maxSubId ++;
		return maxSubId;
	}

	/**
	 * Same max-plus-one rule over the ping list; an empty list gives 0.
	 */
	private int getPingSubId() {
		int tmpDto;
		int maxSubId = -1;
		List<PingTestDto> tmpDtoList = nodeDtoList.getPingTestList();
		for (Iterator iterator = tmpDtoList.iterator(); iterator.hasNext();) {
			tmpDto = ((PingTestDto) iterator.next()).getSubItemID();
			maxSubId = maxSubId < tmpDto ? tmpDto : maxSubId;
		}
		maxSubId ++;
		return maxSubId;
	}

	/**
	 * Same max-plus-one rule over the web-test list.
	 */
	private int getWebSubId() {
		int tmpDto;
		int maxSubId = -1;
		List<WebBrowerTestDto> tmpDtoList = nodeDtoList.getWebTestList();
		for (Iterator iterator = tmpDtoList.iterator(); iterator.hasNext();) {
			tmpDto = ((WebBrowerTestDto) iterator.next()).getSubItemID();
			maxSubId = maxSubId < tmpDto ? tmpDto : maxSubId;
		}
		maxSubId ++;
		return maxSubId;
	}

	/**
	 * Same max-plus-one rule over the HTTP download list.
	 */
	private int getHttpSubId() {
		int tmpDto;
		int maxSubId = -1;
		List<HttpDownloadTestDto> tmpDtoList = nodeDtoList.getHttpTestList();
		for (Iterator iterator = tmpDtoList.iterator(); iterator.hasNext();) {
			tmpDto = ((HttpDownloadTestDto) iterator.next()).getSubItemID();
			maxSubId = maxSubId < tmpDto ? tmpDto : maxSubId;
		}
		maxSubId ++;
		return maxSubId;
	}

	/**
	 * Same max-plus-one rule over the email list.
	 */
	private int getEmailSubId() {
		int tmpDto;
		int maxSubId = -1;
		List<EmailTestDto> tmpDtoList = nodeDtoList.getEmailTestList();
		for (Iterator iterator = tmpDtoList.iterator(); iterator.hasNext();) {
			tmpDto = ((EmailTestDto) iterator.next()).getSubItemID();
			maxSubId = maxSubId < tmpDto ? tmpDto : maxSubId;
		}
		maxSubId ++;
		return maxSubId;
	}

	/**
	 * Persists the page for the selected template. For node item "14", it stores the
	 * networkCardValue parameter in ProjectInfoGetter, saves the SSID set and copies it to every
	 * item's SSID relations. Other node items go through updateNodeItem, and range saves store the
	 * network card value with rangeTestSetDto. itemID stays "" when tplType is neither "0" nor
	 * "1".
	 */
	public String save() throws BusinessException {
		log.info("save data start");
		String itemID = "";
		String networkCardValue = "";
		if ("0".equals(tplType)) {
			// Taken from the request-bound dto before getNodeTmpDto swaps it out.
			itemID = nodeTemplateDto.getTemplateItemId();
			getNodeTmpDto();
			if ("14".equals(itemID)) {
				networkCardValue = (String) getRequestParam("networkCardValue");
				ProjectInfoGetter.setNodeNetworkCardValue(networkCardValue);
				nodeSetServiceImpl.updateSsidSetInfo(nodeTemplateDto.getTemplateUniqueId(), itemID,nodeDtoList.getSsidSetList(), networkCardValue);
				saveRelateSsid();
			} else {
				updateNodeItem(itemID);
			}
		} else if ("1".equals(tplType)) {
			itemID = rangeTemplateDto.getTemplateItemId();
			getRangeTmpDto();
			
			networkCardValue = (String) getRequestParam("networkCardValue");
			ProjectInfoGetter.setRangeNetworkCardValue(networkCardValue);
			rangeSetServiceImpl.updateRangeTestSetInfo(rangeTemplateDto.getTemplateUniqueId(), rangeTestSetDto,networkCardValue);
		}else {
			log.info("save----------there is no template type which is " + tplType);
		}
		log.info("save data end");
		return resultReturn(tplType,itemID);
	}

	/**
	 * Resets the selected item of the selected template to defaults and reloads it for display.
	 * Node recover also rebuilds the item's SSID relations from the current SSID set, with
	 * isRecover true for the duration.
	 */
	public String recover() throws BusinessException {
		log.info("recover data start");
		String tmpTemplateID = "";
		String itemID = "";
		if ("0".equals(tplType)) {
			isRecover = true;
			itemID = nodeTemplateDto.getTemplateItemId();
			getNodeTmpDto();
			tmpTemplateID = nodeTemplateDto.getTemplateUniqueId();
			paramSetServiceImpl.updateParamAsDefault("0", tmpTemplateID, itemID);
			recoverNodeItem(tmpTemplateID, itemID, nodeDtoList.getSsidSetList());
			isRecover = false;
		} else if ("1".equals(tplType)) {
			itemID = rangeTemplateDto.getTemplateItemId();
			getRangeTmpDto();
			tmpTemplateID = rangeTemplateDto.getTemplateUniqueId();
			paramSetServiceImpl.updateParamAsDefault("1", tmpTemplateID, itemID);
			// After the reset, the range set is read back with the requested item id rather than a
			// fixed "00".
			rangeTestSetDto = rangeSetServiceImpl.queryRangeTestSetInfo(tmpTemplateID, itemID);

			
		}else {
			log.info("recover----------there is no template type which is " + tplType);
		}
		log.info("recover data end");
		return resultReturn(tplType,itemID);
	}

	/**
	 * Calls insertRelateSsid for item ids "01" to "12", zero-padded below 10 (i = 7 gives "07", i
	 * = 12 gives "12"). Ids "04"–"06", "10" and "11" only reach the log branch.
	 */
	private void saveRelateSsid() {
		String itmId = "";
		int startIndex = 1;
		int endIndex = 12;
		List<SsidSetDto> ssidList = nodeDtoList.getSsidSetList();
		for (int i = startIndex; i <= endIndex; i++) {
			if (i < 10) {
				StringBuffer buffer = new StringBuffer();
				buffer.append("0");
				buffer.append(String.valueOf(i));
				itmId = buffer.toString();
			} else {
				itmId = String.valueOf(i);
			}
			insertRelateSsid(nodeTemplateDto.getTemplateUniqueId(), itmId, ssidList);
		}

	}

	/**
	 * Items "01"–"03" take the SSID list as sub-item 0 and are then flagged complete with "1".
	 * Items with sub-items delegate to their own helper.
	 */
	private void insertRelateSsid(String tmpId, String itmId,List<SsidSetDto> ssidList) {
		if ("01".equals(itmId) || "02".equals(itmId) || "03".equals(itmId)) {
			nodeSetServiceImpl.insertNoSubItmSsid(tmpId, itmId, 0, ssidList);
			nodeSetServiceImpl.setCompleteFlag(tmpId, itmId, 0, "1");
		}else if ("07".equals(itmId)) {
			insertPingSubItmSsid(tmpId,itmId,ssidList);
		}else if ("08".equals(itmId)) {
			insertWebSubItmSsid(tmpId,itmId,ssidList);
		}else if ("09".equals(itmId)) {
			insertHttpDLSubItmSsid(tmpId,itmId,ssidList);
		}else if ("12".equals(itmId)) {
			insertEmailSubItmSsid(tmpId,itmId,ssidList);
		}else {
			log.info("insertRelateSsid----------there is no item which is " + itmId);
		}
	}

	/**
	 * Reloads the ping list from the service, replacing the cached one. In recover mode it writes
	 * the SSID list for sub-item 0 only; otherwise for each sub-item. Both callers pass the
	 * selected template's id, so tmpId matches the id used for the reload.
	 */
	private void insertPingSubItmSsid(String tmpId, String itmId,List<SsidSetDto> ssidList) {
		log.info("insertPingSubItmSsid Start");
		log.info("isRecover: " + isRecover);
		nodeDtoList.setPingTestList(nodeSetServiceImpl.queryPingTestInfo(nodeTemplateDto.getTemplateUniqueId(), "07"));
		List<PingTestDto> tmpList = nodeDtoList.getPingTestList();
		if (isRecover) {
			nodeSetServiceImpl.insertNoSubItmSsid(tmpId, itmId, 0, ssidList);
		} else {
			for (PingTestDto tmpDto : tmpList) {
				nodeSetServiceImpl.insertNoSubItmSsid(tmpId, itmId, tmpDto.getSubItemID(), ssidList);
			}
		}
		log.info("insertPingSubItmSsid End");
	}

	/**
	 * Web-test counterpart of insertPingSubItmSsid, reloading the item "08" list.
	 */
	private void insertWebSubItmSsid(String tmpId, String itmId,List<SsidSetDto> ssidList) {
		log.info("insertWebSubItmSsid Start");
		log.info("isRecover: " + isRecover);
		nodeDtoList.setWebTestList(nodeSetServiceImpl.queryWebTestInfo(nodeTemplateDto.getTemplateUniqueId(), "08"));
		List<WebBrowerTestDto> tmpList = nodeDtoList.getWebTestList();
		if (isRecover){
			nodeSetServiceImpl.insertNoSubItmSsid(tmpId, itmId, 0, ssidList);
		} else {
			for (WebBrowerTestDto tmpDto : tmpList) {
				nodeSetServiceImpl.insertNoSubItmSsid(tmpId, itmId, tmpDto.getSubItemID(), ssidList);
			}
		}
		log.info("insertWebSubItmSsid End");
	}

	/**
	 * HTTP-download counterpart of insertPingSubItmSsid, reloading the item "09" list.
	 */
	private void insertHttpDLSubItmSsid(String tmpId, String itmId,List<SsidSetDto> ssidList) {
		log.info("insertHttpDLSubItmSsid Start");
		log.info("isRecover: " + isRecover);
		nodeDtoList.setHttpTestList(nodeSetServiceImpl.queryHttpTestInfo(nodeTemplateDto.getTemplateUniqueId(), "09"));
		List<HttpDownloadTestDto> tmpList = nodeDtoList.getHttpTestList();
		if (isRecover){
			nodeSetServiceImpl.insertNoSubItmSsid(tmpId, itmId, 0, ssidList);
		} else {
			for (HttpDownloadTestDto tmpDto : tmpList) {
				nodeSetServiceImpl.insertNoSubItmSsid(tmpId, itmId, tmpDto.getSubItemID(), ssidList);
			}
		}
		log.info("insertHttpDLSubItmSsid End");
	}

	/**
	 * Email counterpart of insertPingSubItmSsid, reloading the item "12" list.
	 */
	private void insertEmailSubItmSsid(String tmpId, String itmId,List<SsidSetDto> ssidList) {
		log.info("insertEmailSubItmSsid Start");
		log.info("isRecover: " + isRecover);
		nodeDtoList.setEmailTestList(nodeSetServiceImpl.queryEmailTestInfo(nodeTemplateDto.getTemplateUniqueId(), "12"));
		List<EmailTestDto> tmpList = nodeDtoList.getEmailTestList();
		if (isRecover){
			nodeSetServiceImpl.insertNoSubItmSsid(tmpId, itmId, 0, ssidList);
		} else {
			for (EmailTestDto tmpDto : tmpList) {
				nodeSetServiceImpl.insertNoSubItmSsid(tmpId, itmId, tmpDto.getSubItemID(), ssidList);
			}
		}
		log.info("insertEmailSubItmSsid End");
	}

	/**
	 * Items "01"–"03" save their SSID selections under sub-item 0 and then their parameters from
	 * the inherited dtos. Every other id goes to updateNodeItemIncldSub.
	 */
	private void updateNodeItem(String itmId) {
		if ("01".equals(itmId)) {
			updateRelateSsid(rssiSNRTestDto.getCmpSsidList(),0);
			paramSetServiceImpl.updateRssiSNRTestInfo(nodeTemplateDto.getTemplateUniqueId(), itmId, rssiSNRTestDto);
		}else if ("02".equals(itmId)) {
			updateRelateSsid(apRelateTestDto.getCmpSsidList(),0);
			paramSetServiceImpl.updateApRelateTestInfo(nodeTemplateDto.getTemplateUniqueId(), itmId, apRelateTestDto);
		}else if ("03".equals(itmId)) {
			updateRelateSsid(dhcpTestDto.getCmpSsidList(), 0);
			paramSetServiceImpl.updateDhcpTestInfo(nodeTemplateDto.getTemplateUniqueId(), itmId, dhcpTestDto);
		}else {
			updateNodeItemIncldSub(itmId);
		}
	}

	/**
	 * For each cached sub-item, saves its SSID selections under its own sub id and then its row.
	 * Unknown ids are only logged.
	 */
	private void updateNodeItemIncldSub(String itmId) {
		if ("07".equals(itmId)) {
		    List<PingTestDto> tmpDtoList = nodeDtoList.getPingTestList();
			for (PingTestDto tmpDto : tmpDtoList) {
				updateRelateSsid(tmpDto.getCmpSsidList(),tmpDto.getSubItemID());
				nodeSetServiceImpl.updatePingTestInfo(nodeTemplateDto.getTemplateUniqueId(), itmId, tmpDto);
			}
		}else if ("08".equals(itmId)) {
			List<WebBrowerTestDto> tmpList = nodeDtoList.getWebTestList();
			for (WebBrowerTestDto tmpDto : tmpList) {
				updateRelateSsid(tmpDto.getCmpSsidList(),tmpDto.getSubItemID());
				nodeSetServiceImpl.updateWebBrowerTestInfo(nodeTemplateDto.getTemplateUniqueId(), itmId, tmpDto);
			}
		}else if ("09".equals(itmId)) {
		    List<HttpDownloadTestDto> tmpList = nodeDtoList.getHttpTestList();
			for (HttpDownloadTestDto tmpDto : tmpList) {
				updateRelateSsid(tmpDto.getCmpSsidList(),tmpDto.getSubItemID());
				nodeSetServiceImpl.updateHttpDownloadTestInfo(nodeTemplateDto.getTemplateUniqueId(), itmId, tmpDto);
			}
		}else if ("12".equals(itmId)) {
			// Uploaded files are handled before the email rows are saved; file i is stored under
			// uploadFileName entry i.
			int fileListLen = upload.size();
			for(int i = 0;i<fileListLen;i++){
				uploadLocalFile(itmId,upload.get(i),uploadFileName.get(i));
			}			
		    List<EmailTestDto> tmpList = nodeDtoList.getEmailTestList();
			for (EmailTestDto tmpDto : tmpList) {
				updateRelateSsid(tmpDto.getCmpSsidList(),tmpDto.getSubItemID());
				nodeSetServiceImpl.updateEmailTestInfo(nodeTemplateDto.getTemplateUniqueId(), itmId, tmpDto);
			}
		}else {
			log.info("updateNodeItemIncldSub----------there is no item which is " + itmId);
		}
	}

	private void updateRelateSsid(List<CompleteSsidDto> cmpList, int subID) {
		nodeSetServiceImpl.updateNoSubItmSsid(cmpList, subID);
		
	}

	/**
	 * Deletes the item's SSID relation rows and rebuilds them from ssidList through
	 * insertRelateSsid, which runs in recover mode here. It then reloads the item's data and SSID
	 * lists into the dtos the page reads.
	 */
	private void recoverNodeItem(String tmpId, String itmId,List<SsidSetDto> ssidList) {
		nodeSetServiceImpl.deleteRltSsidInfo(tmpId,itmId);
		insertRelateSsid(tmpId,itmId,ssidList);
		if ("01".equals(itmId)) {
			rssiSNRTestDto = paramSetServiceImpl.queryRssiSNRTestInfo(tmpId, itmId);
			rssiSNRTestDto.setCmpSsidList(nodeSetServiceImpl.queryNoSubItmSsid(tmpId, "01", 0));
		}else if ("02".equals(itmId)) {

			apRelateTestDto = paramSetServiceImpl.queryApRelateTestInfo(tmpId, itmId);
			apRelateTestDto.setCmpSsidList(nodeSetServiceImpl.queryNoSubItmSsid(tmpId, "02", 0));
		}else if ("03".equals(itmId)) {
			dhcpTestDto = paramSetServiceImpl.queryDhcpTestInfo(tmpId, itmId);
			dhcpTestDto.setCmpSsidList(nodeSetServiceImpl.queryNoSubItmSsid(tmpId, "03", 0));
		}else if ("07".equals(itmId)) {
			initPingTestItem();
		}else if ("08".equals(itmId)) {
			initWebTestItem();
		}else if ("09".equals(itmId)) {
			initHttpTestComSsid();
		}else if ("12".equals(itmId)) {
			initEmailTestComSsid();
		}else {
			log.info("recoverNodeItem----------there is no item which is " + itmId);
		}
	}

	/**
	 * Returns [projID, node template id, range template id] as a JSON array. The two ids are also
	 * stored in ProjectInfoGetter, where initNodeTmp and initRangeTmp later read them to preselect
	 * templates. Both request-bound dtos must be non-null.
	 */
	public String doGetProjectRelate() throws BusinessException {
		log.info("doGetProjectRelate start");
		List<String> projectData = new ArrayList<String>();
		projectData.add(projID);
		String pointTestTplId = nodeTemplateDto.getTemplateUniqueId();
		projectData.add(pointTestTplId);
		String roamTplId = rangeTemplateDto.getTemplateUniqueId();
		projectData.add(roamTplId);
		ProjectInfoGetter.setSelectPointTestTplId(pointTestTplId);
		ProjectInfoGetter.setSelectRoamTplId(roamTplId);
		setResponse(JSONArray.fromObject(projectData).toString());
		log.info("doGetProjectRelate end");
		return AJAX_FORWORD;
	}

	/**
	 * refresh flag handle
	 * @return
	 * @throws BusinessException
	 */
	public String setRefresh() throws BusinessException {
		// Clears refreshFlag back to "0"; nothing else changes.
		log.info("setRefresh start");
		refreshFlag = "0";
		log.info("setRefresh end");
		return AJAX_FORWORD;
	}

	/**
	 * Use this method to refresh Ssid Test DtoList
	 */
	public String doGetSsidDtoList() throws BusinessException {
		// Returns the SSID set read fresh from the service as JSON. The list in nodeDtoList is
		// left unchanged.
		log.info("doGetSsidDtoList start");
		getNodeTmpDto();
		List<SsidSetDto> tmpList = nodeSetServiceImpl.querySsidSetInfo(nodeTemplateDto.getTemplateUniqueId(), "14");
		setResponse(JSONArray.fromObject(tmpList).toString());
		log.info("doGetSsidDtoList end");
		return AJAX_FORWORD;
	}

	/**
	 * Use this method to refresh Ping Test DtoList
	 */
	public String doGetPingTestList() throws BusinessException {
		// Reads the ping sub-items of the selected template, attaches each one's SSID list, and
		// returns them as JSON without touching the cached list.
		log.info("doGetPingTestList start");
		getNodeTmpDto();
		String tplId = nodeTemplateDto.getTemplateUniqueId();
		String itmId = "07";
		List<PingTestDto> tmpList = nodeSetServiceImpl.queryPingTestInfo(tplId, itmId);
		for (PingTestDto tmpDto : tmpList) {
			tmpDto.setCmpSsidList(nodeSetServiceImpl.queryNoSubItmSsid(tplId, itmId, tmpDto.getSubItemID()));
		}
		setResponse(JSONArray.fromObject(tmpList).toString());
		log.info("doGetPingTestList end");
		return AJAX_FORWORD;
	}

	/**
	 * Use this method to refresh Web Test DtoList
	 */
	public String doGetWebTestList() throws BusinessException {
		// Web-test counterpart of doGetPingTestList for item "08".
		log.info("doGetWebTestList start");
		getNodeTmpDto();
		String tplId = nodeTemplateDto.getTemplateUniqueId();
		String itmId = "08";
		List<WebBrowerTestDto> tmpList = nodeSetServiceImpl.queryWebTestInfo(tplId, itmId);
		for (WebBrowerTestDto tmpDto : tmpList) {
			tmpDto.setCmpSsidList(nodeSetServiceImpl.queryNoSubItmSsid(tplId, itmId, tmpDto.getSubItemID()));
		}
		setResponse(JSONArray.fromObject(tmpList).toString());
		log.info("doGetWebTestList end");
		return AJAX_FORWORD;
	}

	/**
	 * Use this method to refresh Http Test DtoList
	 */
	public String doGetHttpTestList() throws BusinessException {
		// HTTP-download counterpart of doGetPingTestList for item "09".
		log.info("doGetHttpTestList start");
		getNodeTmpDto();
		String tplId = nodeTemplateDto.getTemplateUniqueId();
		String itmId = "09";
		List<HttpDownloadTestDto> tmpList = nodeSetServiceImpl.queryHttpTestInfo(tplId, itmId);
		for (HttpDownloadTestDto tmpDto : tmpList) {
			tmpDto.setCmpSsidList(nodeSetServiceImpl.queryNoSubItmSsid(tplId, itmId, tmpDto.getSubItemID()));
		}
		setResponse(JSONArray.fromObject(tmpList).toString());
		log.info("doGetHttpTestList end");
		return AJAX_FORWORD;
	}

	/**
	 * Use this method to refresh Email Test DtoList
	 */
	public String doGetEmailTestList() throws BusinessException {
		// Email counterpart of doGetPingTestList for item "12".
		log.info("doGetEmailTestList start");
		getNodeTmpDto();
		String tplId = nodeTemplateDto.getTemplateUniqueId();
		String itmId = "12";
		List<EmailTestDto> tmpList = nodeSetServiceImpl.queryEmailTestInfo(tplId, itmId);
		for (EmailTestDto tmpDto : tmpList) {
			tmpDto.setCmpSsidList(nodeSetServiceImpl.queryNoSubItmSsid(tplId, itmId, tmpDto.getSubItemID()));
		}
		setResponse(JSONArray.fromObject(tmpList).toString());
		log.info("doGetEmailTestList end");
		return AJAX_FORWORD;
	}

	public String doGetRangeDto() throws BusinessException {
		log.info("doGetRangeDto start");
		// Uses the template id carried in the request-bound rangeTestSetDto, not rangeTmpIndex,
		// and replaces the dto with the stored "00" set.
		rangeTestSetDto = rangeSetServiceImpl.queryRangeTestSetInfo(rangeTestSetDto.getTemplateID(), "00");
		setResponse(JSONObject.fromObject(rangeTestSetDto).toString());
		log.info("doGetRangeDto end");
		return AJAX_FORWORD;
	}

	/**
	 * <删除相应的模板信息>
	 * @return
	 * @throws BusinessException
	 */
	public String deleteTplsInfo() throws BusinessException {
		// Deletes the template whose id is in the request-bound dto, then removes the list entry
		// at the current index and resets that index to 0. The two are not cross-checked, so the
		// id and the index must refer to the same template.
		String tplID;
		if ("0".equals(tplType)) {
			tplID = nodeTemplateDto.getTemplateUniqueId();
			nodeSetServiceImpl.deletePointTplInfo(tplID);
			nodeTplList.remove(nodeTmpIndex);
			nodeTmpIndex = Integer.parseInt("0");
		}
		else if ("1".equals(tplType)) {
			tplID = rangeTemplateDto.getTemplateUniqueId();
			rangeSetServiceImpl.deleteRoamTplInfo(tplID);
			rangeTplList.remove(rangeTmpIndex);
			rangeTmpIndex = Integer.parseInt("0");
		}else {
			log.info("deleteTplsInfo(),Template Type is unCorrected");
		}
		return AJAX_FORWORD;
	}


	/**
	 * update TemplateName
	 * @throws BusinessException
	 */
	public void updateTplName() throws BusinessException {
		// Takes the id from the list entry at the current index and the new name from the
		// request-bound dto. It updates the cached entry and then the stored row.
		log.info("updateNodeTplName start");
		String tplID;
		if ("0".equals(tplType)) {
			tplID = nodeTplList.get(nodeTmpIndex).getTemplateUniqueId();
			nodeTplList.get(nodeTmpIndex).setTemplateName(nodeTemplateDto.getTemplateName());
			nodeSetServiceImpl.updateTemplateInfo(tplID, nodeTemplateDto.getTemplateName());
		}
		else{
			tplID = rangeTplList.get(rangeTmpIndex).getTemplateUniqueId();
			rangeTplList.get(rangeTmpIndex).setTemplateName(rangeTemplateDto.getTemplateName());
			rangeSetServiceImpl.updateTemplateInfo(tplID, rangeTemplateDto.getTemplateName());
		}
		log.info("updateNodeTplName start");
	}


	/**
	 * Answers with a one-element JSON array that is true only when a test of that kind is running
	 * and the selected template's id equals the id the service reports as testing. Example: node
	 * test running on id A with A selected gives [true]; if no test is running, the answer is
	 * [false] without a lookup.
	 */
	public String checkTestingTplId() throws BusinessException {
		boolean isTplInUse = false;
		String tplID;
		if ("0".equals(tplType)) {
			if (TestThreadMgrUtil.getInstance().isTesting()) {
				getNodeTmpDto();
				tplID = nodeTemplateDto.getTemplateUniqueId();
				if (tplID.equals(nodeSetServiceImpl.selectTestingTplId())) {
					isTplInUse = true;
				}
			}
		}
		else{
			if (RoamThreadMgrUtil.getInstance().isTesting()) {
				getRangeTmpDto();
				tplID = rangeTemplateDto.getTemplateUniqueId();
				if (tplID.equals(rangeSetServiceImpl.selectTestingTplId())) {
					isTplInUse = true;
				}
			}
		}
		setResponse(JSONArray.fromObject(isTplInUse).toString());
		return AJAX_FORWORD;
	}

	/**
	 * Returns [false] when no project is open or tplType is neither "0" nor "1". Otherwise it asks
	 * the matching service whether the selected template is used by the open project.
	 */
	public String tplInUse() throws BusinessException {
		boolean isTplInUse = false;
		String projectID = ProjectInfoGetter.getProjectId();
		String tplID;
		if (StringUtil.isEmpty(projectID)) {
			log.info("Project is not open");
		} else {
			if ("0".equals(tplType)) {
				getNodeTmpDto();
				tplID = nodeTemplateDto.getTemplateUniqueId();
				isTplInUse = nodeSetServiceImpl.isPointTplInUse(tplID, projectID);
			}
			else if ("1".equals(tplType)) {
				getRangeTmpDto();
				tplID = rangeTemplateDto.getTemplateUniqueId();
				isTplInUse = rangeSetServiceImpl.isRoamTplInUse(tplID, projectID);
			}
		}
		setResponse(JSONArray.fromObject(isTplInUse).toString());
		return AJAX_FORWORD;
		}
}
