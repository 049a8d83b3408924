/*
 * Carries one Alipay order string, given through the second constructor or the setter. The
 * no-argument constructor leaves it null.
 */
package com.yb.ballworld.common.thirdparty.paysdk;

/**
 * 支付宝下单参数：服务端签好的订单串。
 */
public class AliPayBean extends PayBean {
    private String orderInfo;

    public AliPayBean() {
    }

    public AliPayBean(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
