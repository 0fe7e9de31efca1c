/*
 * Starts the quick-test screen: init runs getHelpMenu, which opens the help file through the
 * Windows shell only on a first launch, and then returns success.
 */
package com.huawei.enterprise.wtt.quicktest.web;

import com.huawei.enterprise.unikit.common.base.web.BaseAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.helpmgr.service.IHelpMgrService;

import java.io.IOException;

import javax.annotation.Resource;

/**
 * Quick Test テスト起動画面
 * 
 */
public class MainAction extends BaseAction
{
    private static final long serialVersionUID = -6892925546944059165L;

    /**ヘルプ管理サービス*/
    @Resource
    private IHelpMgrService helpMgrService;
    
    /**初回判定*/
    private String firstTime = null;
    

    /**
     * Help表示ファイル起動処理
     * @throws BusinessException 
     */
    public void getHelpMenu() throws BusinessException
    {
    	// The service is asked only on this instance's first call; any later call just sets
    	// firstTime to "0".
    	if(firstTime == null)
    	{
    		firstTime = helpMgrService.isFirstTimeStr();
	    	if(firstTime.equals("1"))
	    	{ 		
	    		// setFisrtTime is called before the launch, so it has already run even when exec
	    		// fails.
	    		helpMgrService.setFisrtTime();
	    		String path = helpMgrService.getPathStr();
	            String pathStr = "cmd /c start \"\" \"" + path;
	            
	            try
				{
					Runtime.getRuntime().exec(pathStr);
				}
				catch (IOException e)
				{
					throw new BusinessException(e,
							"unikit.error.common.jsonerror",
							null);
				}
	    		
	    	}
    	}else
    	{
    		firstTime = "0";
    	}	
    }
    
    public String about()
    {
    	return "ABOUT";
    }
    
    /**
     * init
     * 
     * @return String
     * @throws BusinessException 
     * 
     */
    public String init() throws BusinessException
    {
    	try
    	{
    		//ヘルプメニュー表示処理実行
    		getHelpMenu();
    		
    		return "success";
    	}
    	catch(Exception e)
    	{
    		// Any failure, including a BusinessException from getHelpMenu, is wrapped in a new
    		// BusinessException with the common error key.
    		throw new BusinessException(e,
                    "unikit.error.common.jsonerror",
                    null);
    	}
    }
}
