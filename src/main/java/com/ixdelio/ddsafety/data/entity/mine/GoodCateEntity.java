/*
 * Pairs a category name with its list of goods, reusing GoodListEntity.GoodListBean for each item
 * as in the sample JSON above. Both fields stay null until set.
 */
package com.ixdelio.ddsafety.data.entity.mine;

import com.ixdelio.ddsafety.data.entity.tranining.GoodListEntity;

import java.util.List;

/**
 * Describe:服务商品分类
 */

public class GoodCateEntity {

    /**
     * cate : 业务分析
     * good_list : [{"id":9,"cid":7,"pid":0,"number":"","type":2,"name":"店埠段组织的业务分析","pic":"","state":1,"create_time":1510580591,"type_name":"专家驻点","cate":"业务分析","name_0":"店埠段组织的业务分析","image":"","desc":"","fukuan":"","stock":0,"sales":0,"virtual_sales":0,"price":[{"id":13,"good_id":9,"num":99,"name":"100公斤氯","price":"0.00"}],"good_price":0,"shipping_fee":"","is_delete":0,"update_time":1510580591,"type_cn":"专家驻点"}]
     */

    private String cate;
    private List<GoodListEntity.GoodListBean> good_list;

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing items through it
     * changes this object, and callers must handle null when no list was set.
     */
    public List<GoodListEntity.GoodListBean> getGood_list() {
        return good_list;
    }

    public void setGood_list(List<GoodListEntity.GoodListBean> good_list) {
        this.good_list = good_list;
    }


}
