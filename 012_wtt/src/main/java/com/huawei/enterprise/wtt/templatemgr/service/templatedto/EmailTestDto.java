package com.huawei.enterprise.wtt.templatemgr.service.templatedto;

import com.huawei.enterprise.wtt.templatemgr.service.QuickTestParamSetDto;

import java.util.List;

/**
 * 
 * 电子邮件测试dto
 * 
 * 
 */
public class EmailTestDto extends QuickTestParamSetDto {

	/**
	 * 定义序列化
	 */
	private static final long serialVersionUID = -5377731902393729792L;

	/**
	 * (测试次数)
	 */
	private String testNum;

	/**
	 * (邮件地址)
	 */
	private String emailAddress;

	/**
	 * (密码)
	 */
	private String password;
	
	/**
	 * (用户名)
	 */
	private String ueName;
	
	/**
	 * (是否密码修改)
	 */
	private String isPwdChange;

	/**
	 * (发送服务器)
	 */
	private String sendServer;

	/**
	 * (SMTP发送测试)
	 */
	private String testSmtpSend;

	/**
	 * (接收服务器)
	 */
	private String receiveServer;

	/**
	 * (接收测试)
	 */
	private String testReceive;

	/**
	 * (协议)
	 */
	private String protocol;

	/**
	 * (附件)
	 */
	private String attachment;

	/**
	 * (最小发送速率)
	 */
	private String minSendSpeed;

	/**
	 * (最小接收速率)
	 */
	private String minReceiveSpeed;

	/**
	 * Success criterion for the email test, kept as a string.
	 */
	private String succeed;

	/**
	 * (完整数据)
	 */
	private List<CompleteSsidDto> cmpSsidList;

	/**
	 * @return 返回 testNum
	 */
	public String getTestNum() {
		return testNum;
	}

	/**
	 * @param testNum 对testNum进行赋值
	 */
	public void setTestNum(String testNum) {
		this.testNum = testNum;
	}

	/**
	 * Stores the address exactly as given; no format check is made.
	 */
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	/**
	 * @return 返回 password
	 */
	public String getPassword() {
		// Returned exactly as stored; this class neither encodes nor decodes it.
		return password;
	}

	/**
	 * @param password
	 *            对password进行赋值
	 */
	public void setPassword(String password) {
		// Stored as given; whether it is encoded depends on the caller.
		this.password = password;
	}

	/**
	 * @return 返回 sendServer
	 */
	public String getSendServer() {
		return sendServer;
	}

	/**
	 * @param sendServer
	 *            对sendServer进行赋值
	 */
	public void setSendServer(String sendServer) {
		this.sendServer = sendServer;
	}

	/**
	 * @return 返回 testSmtpSend
	 */
	public String getTestSmtpSend() {
		return testSmtpSend;
	}

	/**
	 * @param testSmtpSend
	 *            对testSmtpSend进行赋值
	 */
	public void setTestSmtpSend(String testSmtpSend) {
		this.testSmtpSend = testSmtpSend;
	}

	/**
	 * @return 返回 receiveServer
	 */
	public String getReceiveServer() {
		return receiveServer;
	}

	/**
	 * @param receiveServer
	 *            对receiveServer进行赋值
	 */
	public void setReceiveServer(String receiveServer) {
		this.receiveServer = receiveServer;
	}

	/**
	 * @return 返回 testReceive
	 */
	public String getTestReceive() {
		return testReceive;
	}

	/**
	 * @param testReceive
	 *            对testReceive进行赋值
	 */
	public void setTestReceive(String testReceive) {
		this.testReceive = testReceive;
	}

	/**
	 * @return 返回 protocol
	 */
	public String getProtocol() {
		return protocol;
	}

	/**
	 * @param protocol
	 *            对protocol进行赋值
	 */
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	/**
	 * @return 返回 attachment
	 */
	public String getAttachment() {
		return attachment;
	}

	/**
	 * @param attachment
	 *            对attachment进行赋值
	 */
	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	/**
	 * @return 返回 minSendSpeed
	 */
	public String getMinSendSpeed() {
		return minSendSpeed;
	}

	/**
	 * @param minSendSpeed
	 *            对minSendSpeed进行赋值
	 */
	public void setMinSendSpeed(String minSendSpeed) {
		this.minSendSpeed = minSendSpeed;
	}

	/**
	 * @return 返回 minReceiveSpeed
	 */
	public String getMinReceiveSpeed() {
		return minReceiveSpeed;
	}

	/**
	 * @param minReceiveSpeed
	 *            对minReceiveSpeed进行赋值
	 */
	public void setMinReceiveSpeed(String minReceiveSpeed) {
		this.minReceiveSpeed = minReceiveSpeed;
	}

	/**
	 * @return 返回 succeed
	 */
	public String getSucceed() {
		return succeed;
	}

	/**
	 * @param succeed
	 *            对succeed进行赋值
	 */
	public void setSucceed(String succeed) {
		this.succeed = succeed;
	}

	/**
	 * User name used for the mail account, stored separately from the address.
	 */
	public void setUeName(String ueName) {
		this.ueName = ueName;
	}

	public String getUeName() {
		return ueName;
	}

	public List<CompleteSsidDto> getCmpSsidList() {
		return cmpSsidList;
	}

	public void setCmpSsidList(List<CompleteSsidDto> cmpSsidList) {
		this.cmpSsidList = cmpSsidList;
	}

	/**
	 * Flag telling whether the password was edited; callers compare it to decide whether to save
	 * the password.
	 */
	public void setIsPwdChange(String isPwdChange) {
		this.isPwdChange = isPwdChange;
	}

	public String getIsPwdChange() {
		return isPwdChange;
	}

}
