package com.lanrovan.dijin.base.greendao.entity;

/**
 * A housing fund account as the server lists it; amounts in cents until normalized (DataUtil).
 */
public class Account {

    private Integer mainAccount;
    private Long updatedTime;
    private Boolean isOpenEyes;
    private Double balance;
    private Double depositAmount;
    private String idCard;
    private String customerId;
    private String customerName;
    private String company;

    public Account(Integer mainAccount, Long updatedTime, Boolean isOpenEyes, Double balance, Double depositAmount, String idCard, String customerId, String customerName, String company) {
        this.mainAccount = mainAccount;
        this.updatedTime = updatedTime;
        this.isOpenEyes = isOpenEyes;
        this.balance = balance;
        this.depositAmount = depositAmount;
        this.idCard = idCard;
        this.customerId = customerId;
        this.customerName = customerName;
        this.company = company;
    }

    public Account() {
    }

    public Integer getMainAccount() {
        return mainAccount;
    }

    public void setMainAccount(Integer mainAccount) {
        this.mainAccount = mainAccount;
    }

    public Long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(Long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public Boolean getIsOpenEyes() {
        return isOpenEyes;
    }

    public void setIsOpenEyes(Boolean isOpenEyes) {
        this.isOpenEyes = isOpenEyes;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Double getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(Double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
