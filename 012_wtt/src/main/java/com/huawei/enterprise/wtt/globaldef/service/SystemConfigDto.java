/*
 * Carries the six system parameter values between the action, which shows and submits them, and
 * the service. The service maps each field to a configuration row whose name equals the field
 * name.
 */
package com.huawei.enterprise.wtt.globaldef.service;

import java.io.Serializable;

public class SystemConfigDto implements Serializable{

    private static final long serialVersionUID = -7613285890766454677L;

    /**
     * All six fields are plain strings holding whatever value is stored for that row. A field
     * stays null when no row with its name was read.
     */
    private String associationSuccess;
    
    private String associationfailure;
    
    private String associationDown;
    
    private String apRoaming;
    
    private String alarmSound;
    
    /**
     * The name is spelled exactly like the row name the service matches, so renaming it means
     * changing the service's string literals too.
     */
    private String testIetmFailure;

    public String getAssociationSuccess() {
        return associationSuccess;
    }

    public void setAssociationSuccess(String associationSuccess) {
        this.associationSuccess = associationSuccess;
    }

    public String getAssociationfailure() {
        return associationfailure;
    }

    public void setAssociationfailure(String associationfailure) {
        this.associationfailure = associationfailure;
    }

    public String getApRoaming() {
        return apRoaming;
    }

    public void setApRoaming(String apRoaming) {
        this.apRoaming = apRoaming;
    }

    public String getTestIetmFailure() {
        return testIetmFailure;
    }

    public void setTestIetmFailure(String testIetmFailure) {
        this.testIetmFailure = testIetmFailure;
    }

    public String getAssociationDown() {
        return associationDown;
    }

    public void setAssociationDown(String associationDown) {
        this.associationDown = associationDown;
    }

    public String getAlarmSound() {
        return alarmSound;
    }

    public void setAlarmSound(String alarmSound) {
        this.alarmSound = alarmSound;
    }

}
