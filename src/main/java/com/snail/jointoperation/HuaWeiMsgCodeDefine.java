/*
 * Integer constants for one channel's messages: a zero value for a negative adult check and five
 * message codes numbered 1001 to 1005.
 */
package com.snail.jointoperation;

/* huawei_android渠道的消息码 */
public class HuaWeiMsgCodeDefine {
    public static final int HUAWEI_ISADULT_FALSE = 0;

    public static final int HUAWEI_MSG_CODE_DELIVER = 1001;
    public static final int HUAWEI_MSG_CODE_CONSUME_POINT_SUCCESS = 1002;
    public static final int HUAWEI_MSG_CODE_CONSUME_POINT_FAILED = 1003;
    public static final int HUAWEI_MSG_CODE_ONLINE_TIME_CHECK = 1004;
    public static final int HUAWEI_MSG_CODE_CANT_CREATE_ORDER_BY_ADULT_FALSE = 1005;
}
