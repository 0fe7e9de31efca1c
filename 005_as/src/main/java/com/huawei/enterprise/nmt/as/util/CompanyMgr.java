/*
 * Loads per-factory format settings from a properties file into a static list once, and copies the
 * matching settings into a caller's CompanyProperty. queryCompany calls getProperties, which
 * parses each entry's semicolon-separated value into name:value pairs through assembleProperty.
 * The list is shared by every instance and is rebuilt only while it is empty, so a load that
 * yields no companies is retried on every query.
 */
package com.huawei.enterprise.nmt.as.util;

import com.huawei.enterprise.nmt.as.api.model.ParameterInfo;
import com.huawei.enterprise.nmt.as.api.model.comm.CompanyProperty;
import com.huawei.enterprise.nmt.as.api.util.PathManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

/**
 * 公司管理类。
 * 负责公司属性相关的信息设置
 */
public class CompanyMgr {

    /** 实例对象 */
    private static CompanyMgr compMgr = null;

    /** 公司属性列表 */
    private static List<CompanyProperty> companys = new ArrayList<CompanyProperty>();

    /**
     * 获取实例。
     * @return 实例对象
     */
    public synchronized static CompanyMgr getInstance() {
        if (compMgr == null) {
            compMgr = new CompanyMgr();
        }
        return compMgr;
    }

    /**
     * 查询所有的公司的定制属性。
     * @return 公司信息列表
     */
    private List<CompanyProperty> getProperties() {
        if (companys.isEmpty()) {
            // A missing or unreadable file also yields an empty Properties rather than null, so
            // both cases fall through to the fallback lookup below.
            Properties properties = PropertyMgr.getInstance().getProperties(ParameterInfo.FILE_PATH_COM);
            if (null != properties && properties.isEmpty()) {
                File dir = new File(PathManager.getInstance().getDirectory("com.huawei.enterprise.nmt.as"));
                
                // 如果company.properties不存在，则获取Release目录下company.properties
                if (dir.isDirectory()) {
                    // The fallback path is built three directory levels above the plugin
                    // directory; if that directory lookup fails, the empty properties stay and no
                    // companies are loaded.
                    String comPath = new StringBuilder(dir.getParentFile().getParentFile().getParentFile().getPath())
                        .append("/Unikit/ReleaseData/rules/company.properties").toString();
                    properties = PropertyMgr.getInstance().getPropertyies(new File(comPath));
                }
            }
            if (properties != null && !properties.isEmpty()) {
                Enumeration<Object> enumkey = properties.keys();
                CompanyProperty company;
                String srcFactory = "";
                String propString = "";
                while (enumkey.hasMoreElements()) {
                    srcFactory = enumkey.nextElement().toString();
                    company = new CompanyProperty();
                    company.setSrcFactory(srcFactory);
                    propString = properties.getProperty(srcFactory);
                    // 多个属性用分号“；”分隔
                    if (propString.contains(";")) {
                        String[] props = propString.split(";");
                        for (String prop : props) {
                            // 每个属性里层也用“：”分割开
                            if (prop.contains(":")) {
                                assembleProperty(company, prop);
                            }
                        }
                        companys.add(company);
                    }
                }
            }
        }
        return companys;
    }

    /**
     * 组装公司属性。
     * @param company      公司实例
     * @param property     属性字符串
     */
    private void assembleProperty(CompanyProperty company, String property) {
        String[] splits = property.split(":");
        // The text before the first colon must match a constant exactly, otherwise valueOf throws
        // IllegalArgumentException, which propagates out of queryCompany.
        CompanyProperty.Property prop = CompanyProperty.Property.valueOf(splits[0]);
        // Only the text between the first and second colon is used; an empty value such as
        // 'srcFileCommentSign:' leaves the field unset, and the two sign fields keep just its
        // first character.
        if (splits.length > 1 && !splits[1].isEmpty()) {
            switch (prop) {
                case srcFileDelimSign:
                    company.setSrcFileDelimSign(splits[1].charAt(0));
                    break;
                case srcFileCommentSign:
                    company.setSrcFileCommentSign(splits[1].charAt(0));
                    break;
                case destFileEndSign:
                    company.setDestFileEndSign(splits[1]);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 查询公司属性。
     * @param company    公司实例
     */
    public void queryCompany(CompanyProperty company) {
        getProperties();
        if (company != null && !company.getSrcFactory().isEmpty()) {
            if (!companys.isEmpty()) {
                // The first case-insensitive match is copied into the caller's object; with no
                // match the object is left unchanged.
                for (CompanyProperty pro : companys) {
                    if (pro.getSrcFactory().equalsIgnoreCase(company.getSrcFactory())) {
                        company.copyProperty(pro);
                        break;
                    }
                }
            }
        }
    }
}
