/*
 * Checks a commercial license key file through the license library. It initialises control from
 * the license properties, registers callbacks and the static function list, sets the product key,
 * and activates the file. It then copies the file's ESN and the deadline of the item named by
 * license.function.name into a GuardInfo, which GuardOperation.licenseAuthorization judges. The
 * steps run strictly in this order, and the first failure returns its code. The library is shut
 * down in finally on every path, so each call is a full init-use-shutdown cycle.
 */
package com.huawei.enterprise.unikit.util.guardutil;

import com.minolia.license.als.LicNodeStaticControlConfig;
import com.minolia.license.als.LicNodeStaticFunctionInfo;
import com.minolia.license.als.LicenseSimpleInterface;
import com.minolia.license.callback.LicenseSimpleSuiteCallbacks;
import com.minolia.license.common.LicenseException;
import com.minolia.license.common.internal.LicTestabilityFunc;
import com.minolia.license.lk.LicLicenseKeyInfo;
import com.minolia.license.lk.LicPermTempKeyItemInfo;
import com.minolia.license.lk.LicVerifyResult;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 使用商用授权文件加载授权工具
 */
public class GuardFileAuthorization
{
    /**
     * 日志对象
     */
    private static UniKitLog log = new UniKitLog(GuardFileAuthorization.class);
    
    /**
     * LicenseSimpleInterface 对象
     */
    private LicenseSimpleInterface licenseInterface;
    
    /**
     * 商用授权文件对象
     */
    private File licenseFile;
    
    /**
     * 构造方法
     * @param licenseFile
     *         商用授权文件
     */
    public GuardFileAuthorization(File licenseFile)
    {
        this.licenseFile = licenseFile;
        // The library instance is obtained once per object, but authorization shuts it down at the
        // end of every call.
        licenseInterface = LicenseSimpleInterface.getInstance();
    }
    
    /**
     * 授权
     * @return
     *          GuardError.LICENSE_AUTH_OK。         （0）授权通过
     *          GuardError.LICENSE_ERROR_OTHERS     （1）其他错误
     */
    public int authorization()
    {
        // Besides each step's LicenseException handling, the outer catch turns any other
        // exception, such as one raised by a missing property, into the generic error.
        try
        {
            // 初始化server
            try
            {
                initLicenseControl();
            }
            catch (LicenseException ex)
            {
                log.error("alsInit failed");
                log.error(ex.getMessage());
                return GuardError.LICENSE_ERROR_OTHERS;
            }

            // 注册App回调函数
            try
            {
                registerCallbacks();
            }
            catch (LicenseException ex)
            {
                log.error("alsRegisterAppCallback failed for APP callbacks");
                log.error(ex.getMessage());
                return GuardError.LICENSE_ERROR_OTHERS;
            }

            // 注册功能ID和名称映射
            try
            {
                registerStaticFunctions();
            }
            catch (LicenseException ex)
            {
                log.error("alsRegStaticInfo failed");
                log.error(ex.getMessage());
                return GuardError.LICENSE_ERROR_OTHERS;
            }

            // 调用setProductKeyAndEnable设置PK和控制使能
            try
            {
                // The product key comes from the "license.product.key" property, and control must
                // already be initialised and registered by the steps above.
                licenseInterface.setProductKeyAndEnable(GuardResourceUtil.getLicenseProperties("license.product.key"));
            }
            catch (LicenseException ex)
            {
                log.error("setProductKeyAndEnable failed");
                log.error(ex.getMessage());
                return GuardError.LICENSE_ERROR_OTHERS;
            }

            // 激活新的许可密钥文件
            try
            {
                // activateLicense can return LICENSE_ERROR_ESN, which is passed through unchanged
                // so callers can tell an ESN mismatch from other failures.
                int iRet = activateLicense();
                if (GuardError.LICENSE_AUTH_OK != iRet)
                {
                    log.error("testActivateLicenseKey failed");
                    return iRet;
                }
            }
            catch (LicenseException ex)
            {
                log.error("testActivateLicenseKey failed");
                log.error(ex.getMessage());
                return GuardError.LICENSE_ERROR_OTHERS;
            }

            // 获得许可密钥文件的信息
            LicLicenseKeyInfo lk_info = new LicLicenseKeyInfo();
            // The library fills this list with LicPermTempKeyItemInfo entries, and lk_info with
            // file-level data.
            List permTempLKInfo = new ArrayList();
            try
            {
                //NOSONAR
                licenseInterface.getPermTempLKInfo(lk_info, permTempLKInfo);
            }
            catch (LicenseException ex)
            {
                log.error("getPermTempLKInfo failed");
                log.error(ex.getMessage());
                return GuardError.LICENSE_ERROR_OTHERS;
            }

            GuardInfo guardInfo = new GuardInfo();
            guardInfo.setEsn(lk_info.getFileEsn());
            // The first item whose name equals license.function.name wins. Its deadline comes from
            // its first feature info, so an item with none throws and the outer catch reports it.
            Iterator it = permTempLKInfo.iterator();
            while (it.hasNext())
            {
                LicPermTempKeyItemInfo item = (LicPermTempKeyItemInfo)it.next();
                if (GuardResourceUtil.getLicenseProperties("license.function.name").equals(item.getItemName()))
                {
                    guardInfo.setEndTime(item.getFeatureInfo()[0].getSwDeadline());
                    guardInfo.setFunctionName(item.getItemName());
                    break;
                }
            }
            // The default GuardInfo constructor leaves functionName null, so it is set only on a
            // match; no matching item means the generic error.
            if (StringUtil.isEmpty(guardInfo.getFunctionName()))
            {
                log.error("License FunctionName misMatched.");
                return GuardError.LICENSE_ERROR_OTHERS;
            }
            
            return GuardOperation.licenseAuthorization(guardInfo);
        }
        catch (Exception ex)
        {
            log.error("License Authorization failed");
            log.error(ex.getMessage());
            return GuardError.LICENSE_ERROR_OTHERS;
        }
        finally
        {
            try
            {
                // Shutdown runs whatever the outcome. A shutdown failure is only logged and does
                // not change the returned code.
                LicTestabilityFunc.shutdown();
            }
            catch (LicenseException ex)
            {
                log.error("shutdown failed");
                log.error(ex.getMessage());
            }
        }
    }

    /**
     * 激活授权文件
     * @return 激活结果
     */
    private int activateLicense()
    {
        LicVerifyResult verifyResult = new LicVerifyResult();
        FileInputStream fiStream = null;
        try
        {
            //NOSONAR
            fiStream = new FileInputStream(licenseFile);
        }
        catch (FileNotFoundException e)
        {
            log.error(e.getMessage());
            return GuardError.LICENSE_ERROR_OTHERS;
        }
        //NOSONAR
        licenseInterface.activateLicenseKey(fiStream, true, verifyResult);
        // Success needs both a zero error code and an empty item result list, so any item-level
        // result counts as failure.
        if (0L != verifyResult.getLkErrorCode() || 0 != verifyResult.getItemResultList().size())
        {
            // CHECKSTYLE:OFF
            if (verifyResult.getLkErrorCode() == 1L)
            {
                log.error(" Minor ERROR  : ESN mismatch occured");
                log.error(" LK ESN: " + verifyResult.getLKEsn());
                return GuardError.LICENSE_ERROR_ESN;
            }
            return GuardError.LICENSE_ERROR_OTHERS;
            // CHECKSTYLE:ON
        }
        return GuardError.LICENSE_AUTH_OK;
    }


    /**
     * 注册功能ID和名称映射
     */
    private void registerStaticFunctions()
    {
        // controlList stays empty, so only function entries are registered.
        List controlList = new ArrayList();
        List permFunctionList = new ArrayList();
        String licenseFunction = GuardResourceUtil.getLicenseProperties("license.function.list");
        
        // Function IDs are 1-based by position, so "A,B" gives A=1 and B=2. Reordering the
        // property changes the IDs, and the count must equal the one set in initLicenseControl,
        // which splits the same property.
        String[] functions = licenseFunction.split(",");
        for (int i = 0; i < functions.length; i++)
        {
            LicNodeStaticFunctionInfo nodeStaticFunctionInfo = new LicNodeStaticFunctionInfo();
            nodeStaticFunctionInfo.setFunctionId(i + 1);
            // Each function is registered with type 0x01 and default value 0.
            nodeStaticFunctionInfo.setFunType(0x01L);
            nodeStaticFunctionInfo.setFuncName(functions[i]);
            nodeStaticFunctionInfo.setFuncDesc(functions[i]);
            nodeStaticFunctionInfo.setDefaultVal(0L);
            permFunctionList.add(nodeStaticFunctionInfo);
        }
        licenseInterface.registerStaticControlInfo(controlList, permFunctionList);
    }
    
    
    /**
     * 初始化server
     */
    private void initLicenseControl()
    {
        String licenseFunction = GuardResourceUtil.getLicenseProperties("license.function.list");
        LicNodeStaticControlConfig controlCfg = new LicNodeStaticControlConfig();
        // The function count is the number of comma-separated parts in license.function.list,
        // using the same split as registerStaticFunctions.
        controlCfg.setFunCount(licenseFunction.split(",").length);
        controlCfg.setProduct(GuardResourceUtil.getLicenseProperties("license.product.name"));
        controlCfg.setVersion(GuardResourceUtil.getLicenseProperties("license.version.name"));
        // The safe memory is 1024 and the LK memory is 256*1024 = 262144.
        controlCfg.setSafeMemSize(1024L);
        controlCfg.setLKMemSize(256L * 1024L);
        licenseInterface.controlInit(controlCfg);
    }
    
    

    /**
     * 注册App回调函数
     */
    private void registerCallbacks()
    {
        LicenseSimpleSuiteCallbacks cbSuite = new LicenseSimpleSuiteCallbacks();
        // One GuardLicenseCallback, given this object, serves all three callbacks: machine ESN, IO
        // read and IO write.
        GuardLicenseCallback callback = new GuardLicenseCallback(this);
        cbSuite.setGetMachineEsnCallback(callback);
        cbSuite.setIOReadCallback(callback);
        cbSuite.setIOWriteCallback(callback);
        licenseInterface.registerCallback(cbSuite);
    }
}
