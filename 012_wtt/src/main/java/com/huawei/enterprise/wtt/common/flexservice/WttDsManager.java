/*
 * Holds one reference to each service that the tool layer uses and hands them out through getters,
 * so callers fetch every service from one object instead of having each injected themselves. Each
 * field is filled by @Resource injection when a container manages the instance; the class itself
 * creates nothing and does no lookup. Some services also have setters, which overwrite the
 * injected reference; the rest can arrive only through injection. There is no state beyond these
 * references and no required call order, but a getter returns null if injection has not run or
 * supplied nothing for that field.
 */
package com.huawei.enterprise.wtt.common.flexservice;

import com.huawei.enterprise.unikit.guardmgr.service.IGuardMgrService;
import com.huawei.enterprise.unikit.helpmgr.service.IHelpMgrService;
import com.huawei.enterprise.wtt.apinfomgr.service.IApInfoService;
import com.huawei.enterprise.wtt.apinfomgr.service.IApResourceService;
import com.huawei.enterprise.wtt.eventmgr.service.IEventMgrService;
import com.huawei.enterprise.wtt.exportmgr.service.IExportReportService;
import com.huawei.enterprise.wtt.globaldef.service.ISystemConfigService;
import com.huawei.enterprise.wtt.historyrecordmgr.service.IHistoryRecordService;
import com.huawei.enterprise.wtt.importmgr.service.IImportPhuService;
import com.huawei.enterprise.wtt.mapmgr.service.IMapService;
import com.huawei.enterprise.wtt.pointtest.service.IPointTestScheduleService;
import com.huawei.enterprise.wtt.pointtest.service.IPointTestService;
import com.huawei.enterprise.wtt.projectmgr.service.INewProjectService;
import com.huawei.enterprise.wtt.projectmgr.service.INodeMgrService;
import com.huawei.enterprise.wtt.projectmgr.service.IProjectIndexService;
import com.huawei.enterprise.wtt.projectmgr.service.IProjectMgrService;
import com.huawei.enterprise.wtt.quicktest.service.IQuickTestService;
import com.huawei.enterprise.wtt.roampointmgr.service.IRoamPointService;
import com.huawei.enterprise.wtt.templatemgr.service.INodeSetService;
import com.huawei.enterprise.wtt.templatemgr.service.IParamSetService;
import com.huawei.enterprise.wtt.templatemgr.service.IRangeSetService;
import com.huawei.enterprise.wtt.testpointmgr.service.ITestPointService;
import com.huawei.enterprise.wtt.testrecordmgr.dhcptest.service.IDhcpDetailService;
import com.huawei.enterprise.wtt.testrecordmgr.emailtest.service.IEmailDetailService;
import com.huawei.enterprise.wtt.testrecordmgr.httpdowntest.service.IHttpDownDetailService;
import com.huawei.enterprise.wtt.testrecordmgr.main.service.IPointTestItemService;
import com.huawei.enterprise.wtt.testrecordmgr.pingtest.service.IPingDetailService;
import com.huawei.enterprise.wtt.testrecordmgr.roamtest.service.IRoamDetailService;
import com.huawei.enterprise.wtt.testrecordmgr.rssitest.service.IRssiDetailService;
import com.huawei.enterprise.wtt.testrecordmgr.ssidtest.service.ISsidDetailService;
import com.huawei.enterprise.wtt.testrecordmgr.webbrowertest.service.IWebBrowserDetailService;
import com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.service.ISignalDetecterService;

import javax.annotation.Resource;

/**
 *WTT专业工具服务容器，用来获取工程级的服务实例
 */
public class WttDsManager {
    
    @Resource
    private INodeMgrService nodeMgrService;
    
    @Resource
    private IMapService mapService;
    
    @Resource
    private ITestPointService testPointService;
    
    /**
     * The field name apInfoServieImpl, as written, is the default resource name looked up for this
     * service; renaming the field changes that name, and renaming its getter breaks its callers.
     */
    @Resource
    private IApInfoService apInfoServieImpl;
    
    @Resource
    private IProjectMgrService projectMgrService;
    
    @Resource
    private IProjectIndexService projectIndexService;
    
    @Resource
    private INewProjectService newProjectService;
    
    /**
     * Field names ending in Impl, like this one, are also the default resource names, so they have
     * to match the names under which implementations are registered.
     */
    @Resource
    private IPointTestService pointTestServiceImpl;
    
    @Resource
    private IApResourceService apResourceService;
    
    @Resource
    private IRoamPointService roamPointService;
    
    @Resource
    private IPointTestScheduleService pointTestScheduleServiceImpl;
    
    @Resource
    private IImportPhuService importPhuServiceImpl;
    
    /**
     * nodesetServiceImpl and rangesetServiceImpl keep a lowercase "set" in the field name, and
     * their getters and setters repeat that spelling, so callers must use it too.
     */
    @Resource
    private INodeSetService nodesetServiceImpl;
    @Resource
    private IRangeSetService rangesetServiceImpl;
    @Resource
    private IHttpDownDetailService httpDownDetailServiceImpl;
    
    @Resource
    private IEventMgrService eventMgrService;
    
    @Resource
    private  IParamSetService paramSetServiceImpl;
    @Resource
    private  ISignalDetecterService signalDetecterServiceImpl;

	/**
	 * Injected under the name systemConfigServiceImpl; its getter and setter keep the same Impl
	 * suffix.
	 */
	@Resource
	private  ISystemConfigService systemConfigServiceImpl;
	@Resource
    private IGuardMgrService guardMgrService;
	@Resource
	private IHelpMgrService helpMgrService;
	
    /**
     * The field name rssiSNRDetailService differs from its type IRssiDetailService; the default
     * resource name comes from the field, not the type.
     */
    @Resource
    private IRssiDetailService rssiSNRDetailService;
    @Resource
    private ISsidDetailService ssidDetailServiceImpl;
    @Resource
    private IQuickTestService quickTestService;
    @Resource
    private IWebBrowserDetailService webBrowserDetailService;
    
    @Resource
    private IDhcpDetailService dhcpDetailService;
    
    @Resource
    private IEmailDetailService emailDetailService;
	
    /**
     * Roam detail records come from a service separate from roamPointService above; the two are
     * injected independently.
     */
    @Resource
    private IRoamDetailService roamDetailService;
    
    @Resource
    private IPingDetailService pingDetailService;
    @Resource
    private IExportReportService exportReportService;
    
    @Resource
    private IPointTestItemService pointTestItemServiceImpl;
    
    @Resource
    private IHistoryRecordService historyRecordService;
    

    /**
     * @return the pointTestItemServiceImpl
     */
    public IPointTestItemService getPointTestItemServiceImpl()
    {
        // Returns the current reference without a null check; it stays null until injection or the
        // setter below assigns it.
        return pointTestItemServiceImpl;
    }

    /**
     * @param pointTestItemServiceImpl the pointTestItemServiceImpl to set
     */
    public void setPointTestItemServiceImpl(IPointTestItemService pointTestItemServiceImpl)
    {
        // Overwrites whatever the container injected; every later getter call, from any caller
        // sharing this instance, sees the new value.
        this.pointTestItemServiceImpl = pointTestItemServiceImpl;
    }

    /**
     * Getter-only services such as this one have no replacement path: the value returned is
     * whatever injection left, possibly null.
     */
    public IProjectMgrService getProjectMgrService(){
        return projectMgrService;
    }
    
    public INodeMgrService getNodeMgrService(){
        return nodeMgrService;
    }
    public IMapService getMapService(){
        return mapService;
    }
    
    public ITestPointService getTestPointService(){
        return testPointService;
    }
    
    public IApInfoService getApInfoServieImpl(){
        return apInfoServieImpl;
    }
    
    public IPointTestService getPointTestServiceImpl(){
        return pointTestServiceImpl;
    }
    /**
     * Setters like this one accept null and store it as given, after which the matching getter
     * returns null.
     */
    public void setApResourceService(IApResourceService apResourceService) {
        this.apResourceService = apResourceService;
    }
    public IApResourceService getApResourceService() {
        return apResourceService;
    }
    public IRoamPointService getRoamPointService() {
        return roamPointService;
    }
    public void setRoamPointService(IRoamPointService roamPointService) {
        this.roamPointService = roamPointService;
    }

    public void setPointTestScheduleServiceImpl(
        IPointTestScheduleService pointTestScheduleServiceImpl) {
        this.pointTestScheduleServiceImpl = pointTestScheduleServiceImpl;
    }
    
    public IPointTestScheduleService getPointTestScheduleServiceImpl(){
        return pointTestScheduleServiceImpl;
    }
    
    /**
     * Plain pass-through accessors with no lazy lookup or caching, so each call reads the field as
     * it is at that moment.
     */
    public IImportPhuService getImportPhuServiceImpl() {
        return importPhuServiceImpl;
    }
    public void setImportPhuServiceImpl(IImportPhuService importPhuServiceImpl) {
        this.importPhuServiceImpl = importPhuServiceImpl;
    }
    public INodeSetService getNodesetServiceImpl() {
        return nodesetServiceImpl;
    }
    public void setNodesetServiceImpl(INodeSetService nodesetServiceImpl) {
        this.nodesetServiceImpl = nodesetServiceImpl;
    }
    public IRangeSetService getRangesetServiceImpl() {
        return rangesetServiceImpl;
    }
    public void setRangesetServiceImpl(IRangeSetService rangesetServiceImpl) {
        this.rangesetServiceImpl = rangesetServiceImpl;
    }
    public IHttpDownDetailService getHttpDownDetailServiceImpl() {
        return httpDownDetailServiceImpl;
    }
    public void setHttpDownDetailServiceImpl(
        IHttpDownDetailService httpDownDetailServiceImpl) {
        this.httpDownDetailServiceImpl = httpDownDetailServiceImpl;
    }
    
    public void setEventMgrService(IEventMgrService eventMgrService){
    	this.eventMgrService=eventMgrService;
    }
    public IEventMgrService getEventMgrService(){
    	return eventMgrService;
    }
    public IParamSetService getParamSetServiceImpl() {
        return paramSetServiceImpl;
    }
    public void setParamSetServiceImpl(IParamSetService paramSetServiceImpl) {
        this.paramSetServiceImpl = paramSetServiceImpl;
    }
    public ISignalDetecterService getSignalDetecterServiceImpl() {
        return signalDetecterServiceImpl;
    }
    public void setSignalDetecterServiceImpl(
        ISignalDetecterService signalDetecterServiceImpl) {
        this.signalDetecterServiceImpl = signalDetecterServiceImpl;
    }
    
    
    public ISystemConfigService getSystemConfigServiceImpl()
	{
		return systemConfigServiceImpl;
	}
	public void setSystemConfigServiceImpl(
			ISystemConfigService systemConfigServiceImpl)
	{
		this.systemConfigServiceImpl = systemConfigServiceImpl;
	}
    
    /**
     * Neither the guard service nor the help service has a setter, so both come only from
     * injection.
     */
    public IGuardMgrService getGuardMgrService() {
		return guardMgrService;
	}
	public IHelpMgrService getHelpMgrService() {
		return helpMgrService;
	}
    /**
     * Accessor names follow the field name rssiSNRDetailService rather than the interface name.
     */
    public IRssiDetailService getRssiSNRDetailService() {
        return rssiSNRDetailService;
    }
    public void setRssiSNRDetailService(IRssiDetailService rssiSNRDetailService) {
        this.rssiSNRDetailService = rssiSNRDetailService;
    }
    public IWebBrowserDetailService getWebBrowserDetailService() {
        return webBrowserDetailService;
    }
    public void setWebBrowserDetailService(
            IWebBrowserDetailService webBrowserDetailService) {
        this.webBrowserDetailService = webBrowserDetailService;
    }
    
    public IDhcpDetailService getDhcpDetailService()
	{
		return dhcpDetailService;
	}
	public void setDhcpDetailService(IDhcpDetailService dhcpDetailService)
	{
		this.dhcpDetailService = dhcpDetailService;
	}
	
	/**
	 * The ping service's getter and setter are split apart; its setter appears further down, after
	 * the roam detail accessors.
	 */
	public IPingDetailService getPingDetailService() {
		return pingDetailService;
	}
	public IEmailDetailService getEmailDetailService() {
        return emailDetailService;
    }
    public void setEmailDetailService(IEmailDetailService emailDetailService) {
        this.emailDetailService = emailDetailService;
    }
    public IRoamDetailService getRoamDetailService() {
        return roamDetailService;
    }

    public void setRoamDetailService(IRoamDetailService roamDetailService) {
        this.roamDetailService = roamDetailService;
    }
	public void setPingDetailService(IPingDetailService pingDetailService) {
		this.pingDetailService = pingDetailService;
	}
    /**
     * getSsidDetailServiceImpl and getQuickTestService have no setters; their values come only
     * from injection.
     */
    public ISsidDetailService getSsidDetailServiceImpl() {
        return ssidDetailServiceImpl;
    }
    public IQuickTestService getQuickTestService() {
        return quickTestService;
    }
    /**
     * The export, history, project index and new-project services from here on each pair a getter
     * with a setter over one injected field.
     */
    public IExportReportService getExportReportService() {
        return exportReportService;
    }
    public void setExportReportService(IExportReportService exportReportService) {
        this.exportReportService = exportReportService;
    }
    
    public void setHistoryRecordService(IHistoryRecordService historyRecordService) 
    {
        this.historyRecordService = historyRecordService;
    }
    public IHistoryRecordService getHistoryRecordService() 
    {
        return historyRecordService;
    }
    public IProjectIndexService getProjectIndexService() 
    {
        return projectIndexService;
    }
    public void setProjectIndexService(IProjectIndexService projectIndexService) 
    {
        this.projectIndexService = projectIndexService;
    }
    public INewProjectService getNewProjectService() 
    {
        return newProjectService;
    }
    /**
     * Like every setter here, stores the argument without checks; the last assignment wins.
     */
    public void setNewProjectService(INewProjectService newProjectService) 
    {
        this.newProjectService = newProjectService;
    }
}
