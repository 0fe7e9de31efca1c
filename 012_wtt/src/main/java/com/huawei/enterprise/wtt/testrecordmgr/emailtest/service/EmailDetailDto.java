package com.huawei.enterprise.wtt.testrecordmgr.emailtest.service;

import java.io.Serializable;

/**
 * 类    名：EmailDetailDto
 * 功能描述: 邮件收发的dto
 */
public class EmailDetailDto implements Serializable {
    
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 6143414317412516088L;
    
    /**
     * All figures, including counts, speeds and ratio, are held as strings, so formatting is done
     * before they are set and no arithmetic is done here.
     */
    private String title;
    
    private String ssidName;
    
    private String emailAddress;
    
    private String emailSize;
    
    /**
     * testNum, successNum and failureNum are independent strings; nothing here keeps successNum
     * plus failureNum equal to testNum.
     */
    private String testNum;
    
    private String successNum;
    
    private String failureNum;
    
    private String sndSpeed;
    
    private String rcvSpeed;
    
    private String ratio;
    
    private String testResult;
    
    /**
     * minSndSpeed and minRcvSpeed sit apart from sndSpeed and rcvSpeed; no check ties the minimum
     * to the reported speed.
     */
    private String minSndSpeed;
    
    private String minRcvSpeed;
    
    /**
     * fileName has no link to emailAddress or emailSize within this class.
     */
    private String fileName;
    
    /**
     * 获取方法
     * @return  ssidName
     */
    public String getSsidName() {
        return ssidName;
    }
    
    /**
     * set 方法
     * @param ssidName ssidName
     */
    public void setSsidName(String ssidName) {
        this.ssidName = ssidName;
    }
    
    /**
     * 获取方法
     * @return title
     */
    public String getTitle() {
        return title;
    }
    
    /**
     * set 方法
     * @param title title
     */
    public void setTitle(String title) {
        this.title = title;
    }
    
    /**
     * 获取方法
     * @return  emailAddress
     */
    public String getEmailAddress() {
        return emailAddress;
    }
    
    /**
     * set 方法
     * @param emailAddress emailAddress
     */
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
    
    /**
     * 获取方法
     * @return  emailSize
     */
    public String getEmailSize() {
        return emailSize;
    }
    
    /**
     * set 方法
     * @param emailSize emailSize
     */
    public void setEmailSize(String emailSize) {
        this.emailSize = emailSize;
    }
    
    /**
     * 获取方法
     * @return  testNum
     */
    public String getTestNum() {
        return testNum;
    }
    
    /**
     * set 方法
     * @param testNum testNum
     */
    public void setTestNum(String testNum) {
        this.testNum = testNum;
    }
    
    /**
     * 获取方法
     * @return  successNum
     */
    public String getSuccessNum() {
        return successNum;
    }
    
    /**
     * set 方法
     * @param successNum successNum
     */
    public void setSuccessNum(String successNum) {
        this.successNum = successNum;
    }
    
    /**
     * 获取方法
     * @return  failureNum
     */
    public String getFailureNum() {
        return failureNum;
    }
    
    /**
     * set 方法
     * @param failureNum failureNum
     */
    public void setFailureNum(String failureNum) {
        this.failureNum = failureNum;
    }
    
    /**
     * 获取方法
     * @return  ratio
     */
    public String getRatio() {
        return ratio;
    }
    
    /**
     * set 方法
     * @param ratio ratio
     */
    public void setRatio(String ratio) {
        this.ratio = ratio;
    }
    
    /**
     * 获取方法
     * @return  testResult
     */
    public String getTestResult() {
        return testResult;
    }
    
    /**
     * set 方法
     * @param testResult testResult
     */
    public void setTestResult(String testResult) {
        this.testResult = testResult;
    }
    
    /**
     * getFileName 获取方法
     * @return  fileName 返回getFileName
     */
    public String getFileName() {
        return fileName;
    }
    
    /**
     * set 方法
     * @param fileName fileName
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    
    /**
     * 获取方法
     * @return  sndSpeed
     */
    public String getSndSpeed() {
        return sndSpeed;
    }
    
    /**
     * set 方法
     * @param sndSpeed sndSpeed
     */
    public void setSndSpeed(String sndSpeed) {
        this.sndSpeed = sndSpeed;
    }
    
    /**
     * 获取方法
     * @return  rcvSpeed
     */
    public String getRcvSpeed() {
        return rcvSpeed;
    }
    
    /**
     * set 方法
     * @param rcvSpeed rcvSpeed
     */
    public void setRcvSpeed(String rcvSpeed) {
        this.rcvSpeed = rcvSpeed;
    }

	/**
	 * 获取方法
	 * @return  minSndSpeed
	 */
	public String getMinSndSpeed() {
		return minSndSpeed;
	}

	/**
	 * set 方法
	 * @param minSndSpeed minSndSpeed
	 */
	public void setMinSndSpeed(String minSndSpeed) {
		this.minSndSpeed = minSndSpeed;
	}

	/**
	 * 获取方法
	 * @return  minRcvSpeed
	 */
	public String getMinRcvSpeed() {
		return minRcvSpeed;
	}

	/**
	 * set 方法
	 * @param minRcvSpeed minRcvSpeed
	 */
	public void setMinRcvSpeed(String minRcvSpeed) {
		this.minRcvSpeed = minRcvSpeed;
	}
}
