/*
 * Server fields such as id, number, name and price have only getters. buyer, phone, location,
 * company, userName, pay and create_time can still be changed after parsing. Every field,
 * including the locally set ones, is Java-serialized with the object when it is passed on, so any
 * field added later must itself be serializable.
 */
package com.ixdelio.ddsafety.data.entity.order;

import java.io.Serializable;

/**
 * An order, as created by makeOrder and as listed in "my orders". It is passed between screens,
 * where the buyer's contact data and the pay state are filled in locally.
 * pay: 1 = paid. invoice: 1 = invoice applied for. create_time is in seconds. price is a decimal
 * string such as "3000.00".
 */
public class MakeOrderEntity implements Serializable {

    private String id;
    private String order_id;
    private String number;
    private String name;
    /**
     * This is decimal text, not a number, so parse it (for example with BigDecimal) before doing
     * arithmetic such as totals.
     */
    private String price;
    private String picture;
    private String head_url;
    private String team_name;
    private String buyer;
    /**
     * This is an int, so a response without pay reads as 0, which is not 1, and the order shows as
     * unpaid.
     */
    private int pay;
    /**
     * Likewise 0 when absent, which is not 1, so no invoice has been applied for.
     */
    private int invoice;
    /**
     * Seconds: 1500000000 here is 1500000000000 in milliseconds.
     */
    private long create_time;
    private String phone;
    private String location;
    private String company;
    private String userName;

    public String getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPicture() {
        return picture;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getTeam_name() {
        return team_name;
    }

    public String getBuyer() {
        return buyer;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public int getInvoice() {
        return invoice;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
