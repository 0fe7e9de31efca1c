package com.huawei.enterprise.wtt.testrecordmgr.rssitest.service;

/**
 * One display row of a signal strength test; all measured values are held as preformatted strings,
 * so no numeric range or unit is enforced here.
 */
public class RssiDetailDto
{

    private String title;

    private String ssidInfo;

    /**
     * Kept as text, so any rounding or unit suffix must be applied before it is set.
     */
    private String averageRssi;

    private String rssiMax;

    private String rssiMin;

    /**
     * Set independently of rssiMax and rssiMin; nothing here keeps the three consistent.
     */
    private String range;

    private String sfDisturb;

    private String nfDisturb;

    private String signDisturb;

    private String rssiResult;

    /**
     * Defaults to -1, so a row whose order was never set can be told apart from one set to 0 or
     * higher.
     */
    private int displayOrder = -1;

    /**
     * @return 返回 title
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * @param title
     *            对title进行赋值
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * @return 返回 ssidInfo
     */
    public String getSsidInfo()
    {
        return ssidInfo;
    }

    /**
     * @param ssidInfo
     *            对ssidInfo进行赋值
     */
    public void setSsidInfo(String ssidInfo)
    {
        this.ssidInfo = ssidInfo;
    }

    /**
     * @return 返回 averageRssi
     */
    public String getAverageRssi()
    {
        return averageRssi;
    }

    /**
     * @param averageRssi
     *            对averageRssi进行赋值
     */
    public void setAverageRssi(String averageRssi)
    {
        this.averageRssi = averageRssi;
    }

    /**
     * @return 返回 rssiMax
     */
    public String getRssiMax()
    {
        return rssiMax;
    }

    /**
     * @param rssiMax
     *            对rssiMax进行赋值
     */
    public void setRssiMax(String rssiMax)
    {
        this.rssiMax = rssiMax;
    }

    /**
     * @return 返回 rssiMin
     */
    public String getRssiMin()
    {
        return rssiMin;
    }

    /**
     * @param rssiMin
     *            对rssiMin进行赋值
     */
    public void setRssiMin(String rssiMin)
    {
        this.rssiMin = rssiMin;
    }

    /**
     * @return 返回 range
     */
    public String getRange()
    {
        return range;
    }

    /**
     * @param range
     *            对range进行赋值
     */
    public void setRange(String range)
    {
        this.range = range;
    }

    /**
     * @return 返回 sfDisturb
     */
    public String getSfDisturb()
    {
        return sfDisturb;
    }

    /**
     * @param sfDisturb
     *            对sfDisturb进行赋值
     */
    public void setSfDisturb(String sfDisturb)
    {
        this.sfDisturb = sfDisturb;
    }

    /**
     * @return 返回 nfDisturb
     */
    public String getNfDisturb()
    {
        return nfDisturb;
    }

    /**
     * @param nfDisturb
     *            对nfDisturb进行赋值
     */
    public void setNfDisturb(String nfDisturb)
    {
        this.nfDisturb = nfDisturb;
    }

    /**
     * @return 返回 signDisturb
     */
    public String getSignDisturb()
    {
        return signDisturb;
    }

    /**
     * @param signDisturb
     *            对signDisturb进行赋值
     */
    public void setSignDisturb(String signDisturb)
    {
        this.signDisturb = signDisturb;
    }

    /**
     * @return 返回 rssiResult
     */
    public String getRssiResult()
    {
        return rssiResult;
    }

    /**
     * @param rssiResult
     *            对rssiResult进行赋值
     */
    public void setRssiResult(String rssiResult)
    {
        this.rssiResult = rssiResult;
    }

    /**
     * @return 返回 displayOrder
     */
    public int getDisplayOrder()
    {
        return displayOrder;
    }

    /**
     * @param displayOrder
     *            对displayOrder进行赋值
     */
    public void setDisplayOrder(int displayOrder)
    {
        this.displayOrder = displayOrder;
    }
}
