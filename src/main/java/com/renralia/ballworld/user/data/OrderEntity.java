/*
 * Holds a raw order-query response whose nested Order carries the status code that the three
 * constants name.
 */
package com.renralia.ballworld.user.data;

/**
 * 查询订单的原始返回 {code, msg, data}；data.status 为 0 未支付、1 已支付、2 已关闭。
 */
public class OrderEntity {
    /**
     * These constants give names to the int values returned by Order.getStatus.
     */
    public static final int STATUS_UNPAID = 0;
    public static final int STATUS_PAID = 1;
    public static final int STATUS_CLOSED = 2;

    /**
     * This class and Order have only getters, so nothing in them can set their fields.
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
        private int status;
        /**
         * The amount is a long, unlike the string amounts in the wallet beans.
         */
        private long amount;

        public String getPayOrderId() {
            return payOrderId;
        }

        public int getStatus() {
            return status;
        }

        public long getAmount() {
            return amount;
        }
    }
}
