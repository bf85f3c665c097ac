/*
 * Holds an account name, password and tenant id, all fixed in the constructor since the class has
 * no setters.
 */
package com.velverex.app_base.bean;

/**
 * An account enabled for fingerprint login, per tenant.
 */
public class AccountInfo {
    private String account;
    private String password;
    private String tenantId;

    /**
     * Arguments go in the order account, password, tenantId.
     */
    public AccountInfo(String account, String password, String tenantId) {
        this.account = account;
        this.password = password;
        this.tenantId = tenantId;
    }

    public String getAccount() {
        return account;
    }

    public String getTenantId() {
        return tenantId;
    }
}
