/*
 * Holds score, remainScore and diamond counts, the recipient and package ids, gift type, a head
 * image, and two int money amounts.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 去发送红包的返回
 */
public class RespSendRedEnvelope {

    public int score;
    public int remainScore;
    public int diamond;
    public String description;
    public String toUserId;
    public String redPackageId;
    public String giftType;
    public String sendGiftHeadImg;
    public int money;//红包金额
    public int userGetMoney;//用户手动领取的金额
}
