/*
 * One page of order results: total_pages as an int, count_pages as a string, and the orders as
 * MakeOrderEntity items. The list field is named list, while its accessors are getOrder and
 * setOrder.
 */
package com.ixdelio.ddsafety.data.entity.order;

import java.util.List;

public class FindOrderEntity {

    /**
     * total_pages : 1
     * count_pages :
     * list : [{"id":61,"order_num":"JC2017111719473160439","user_id":5,"good_id":6,"name":"持/搬运有压容器培训2","number":10,"fukuan":0,"price":"3000.00","reality_pay":"100","unit_name":"天","team_id":3,"pay_status":0,"order_status":0,"report_status":0,"create_time":1510919251,"pay_type":0,"type":4,"image":"/uploads/images/20171113/1510579451187729.png","desc":"培训课程","stock":99,"type_name":"培训课程"}]
     */

    private int total_pages;
    /**
     * Unlike total_pages, this is kept as a String, so callers must parse it before doing
     * arithmetic with it.
     */
    private String count_pages;
    /**
     * getOrder returns the stored list itself, or null if never set.
     */
    private List<MakeOrderEntity> list;

    public int getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    public String getCount_pages() {
        return count_pages;
    }

    public void setCount_pages(String count_pages) {
        this.count_pages = count_pages;
    }

    public List<MakeOrderEntity> getOrder() {
        return list;
    }

    /**
     * Stores the caller's reference, so later changes to that list show up here too.
     */
    public void setOrder(List<MakeOrderEntity> order) {
        this.list = order;
    }

}
