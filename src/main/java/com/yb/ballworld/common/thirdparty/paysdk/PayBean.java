package com.yb.ballworld.common.thirdparty.paysdk;

/**
 * 服务端下单后返回的支付参数的基类，各支付方式各有子类。
 */
public class PayBean {
}
