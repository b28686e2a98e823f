/*
 * Receives SMS broadcasts, rebuilds each message part from its raw PDU and passes every body to
 * one listener. That listener is kept in a static field, so a listener set through any instance
 * serves all instances, and a later call replaces it. getDynamicPwd is a separate helper that
 * pulls a six-digit code out of a message body.
 */
package com.cn.cyrinix.xinyongfu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSBroadcastReceiver extends BroadcastReceiver{
    private static final String TAG = "SMSBroadcastReceiver";
    private static MessageListener mMessageListener;
    @Override
    public void onReceive(Context context, Intent intent) {

        // The pdus extra holds one byte array per message part, and the loop delivers each part to
        // the listener on its own.
        Object[] objs = (Object[])intent.getExtras().get("pdus");

        for (Object obj : objs) {
            byte[] pdu = (byte[]) obj;
            SmsMessage sms = SmsMessage.createFromPdu(pdu);
            // 短信的内容
            String message = sms.getMessageBody();
            // 短信的发送号码
            String from = sms.getDisplayOriginatingAddress();
            long time = sms.getTimestampMillis();
            Date date = new Date(time);
            String text = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
            MessageListener messageListener = mMessageListener;
            if(messageListener != null){
                messageListener.OnReceived(message);
            }
        }
    }

    public void setOnReceivedMessageListener(MessageListener messageListener) {
        SMSBroadcastReceiver.mMessageListener = messageListener;
    }

    public interface MessageListener{
        void OnReceived(String message);
    }

    /**
     * 利用正则表达式匹配短信中的6位数字验证码，
     * 取最后一个匹配结果
     */
    public String getDynamicPwd(String message) {
        // The lookarounds reject longer digit runs, so "1234567" gives no match, while "123456 and
        // 654321" returns 654321 because the last match wins.
        Pattern compile = Pattern.compile("(?<![0-9])([0-9]{6})(?![0-9])");
        Matcher matcher = compile.matcher(message);
        String messageStr = "";
        while (matcher.find()) {
            messageStr = matcher.group();
        }
        return messageStr;
    }
}
