/*
 * Holds a raw recharge response. Its nested Order carries an order id, a pay type and the
 * parameters for both payment SDK paths. toPayBean picks one of these paths by payType.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.thirdparty.paysdk.AliPayBean;
import com.yb.ballworld.common.thirdparty.paysdk.WechatPayBean;

/**
 * 充值下单的原始返回 {code, msg, data}：data 为订单号、支付方式（1 微信、3 支付宝）与拉起支付的参数。
 */
public class RechargeEntity {
    /**
     * The response code is exposed only through a getter. Nothing here sets it.
     */
    private int code;
    private String msg;
    private Order data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Order getData() {
        return data;
    }

    public static class Order {
        private String payOrderId;
        private int payType;
        /**
         * 支付宝的订单串
         */
        private String orderInfo;
        /**
         * 微信的支付参数
         */
        private WechatPayBean wechat;

        public String getPayOrderId() {
            return payOrderId;
        }

        public int getPayType() {
            return payType;
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        public WechatPayBean getWechat() {
            return wechat;
        }

        /**
         * 交给 PayProvider 的支付参数
         */
        public com.yb.ballworld.common.thirdparty.paysdk.PayBean toPayBean() {
            // When payType is 1, this returns the wechat bean, or a new empty WechatPayBean if
            // that bean is null. Any other payType, including 3 or an unset 0, returns an
            // AliPayBean built from orderInfo, which may itself be null.
            return payType == 1 ? (wechat == null ? new WechatPayBean() : wechat) : new AliPayBean(orderInfo);
        }
    }
}
