package com.ixdelio.ddsafety.data.entity.order;

/**
 * Details of one order. pay: 1 = paid. create_time is in seconds. address_name is the consignee.
 */
public class OrderDetailEntity {

    private String number;
    private String name;
    private String price;
    private String picture;
    private String team_name;
    private String address_name;
    private String phone;
    private int pay;
    private long create_time;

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

    public String getTeam_name() {
        return team_name;
    }

    public String getAddress_name() {
        return address_name;
    }

    public String getPhone() {
        return phone;
    }

    public int getPay() {
        return pay;
    }

    public long getCreate_time() {
        return create_time;
    }
}
