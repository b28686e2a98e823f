package com.cn.cyrinix.xinyongfu.utils;

/**
 * Bank lookup by card number. AddCardActivity only declares a field of this type; the lookup itself
 * is done by AddCardActivity.GetBankInfo, so this class has no members.
 */
public class GetBankInfoUtils {
}
