/*
 * Callback for a pay-method picker, with one method per choice. fenqiPay's Double is boxed and may
 * be null.
 */
package com.cn.cyrinix.xinyongfu.listener;

/**
 * 选择支付方式的监听
 */
public interface ChangePayonClickListener {
    void fenqiPay(Double installment, int installmentAvalible);

    void accountPay();

    void licaiAccountPay();

    void SinaCardPay();

    void addBank();

    /**
     * Nine strings in a fixed order; swapping two still compiles but passes the wrong data.
     */
    void bankItemClick(String bankId, String bankname, String bankCard, String bankIconUrl, String userName,
                       String idCard, String phone, String bankLimitId, String banknamearea);
}
