/*
 * Carries one payment request from the game into XYSDK.showPayView, which hands it to PayDialog.
 * Product name, amount and custom info can be read back. The trade number, body, balance and the
 * role and server fields have setters only in this class.
 */
package com.lorretra.xysdk;

/**
 * What the game asks to pay; amount in yuan.
 */
public class PaymentInfo {
    private String productName;
    /**
     * An int, so only whole yuan fit: a 6-yuan item is 6, and a price such as 0.5 yuan cannot be
     * expressed.
     */
    private int amount;
    private String tradeno;
    private String customInfo;
    private String productBody;
    private int balance;
    private String roleId;
    private String serverId;
    private String serverName;
    /**
     * Role level and VIP level are kept as strings, not numbers.
     */
    private String roleLevel;
    private String roleName;
    private String vipLevel;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public void setProductBody(String productBody) {
        this.productBody = productBody;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
