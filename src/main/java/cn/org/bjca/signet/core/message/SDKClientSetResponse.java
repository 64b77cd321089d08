package cn.org.bjca.signet.core.message;

import cn.org.bjca.signet.message.ResultMessage;

/**
 * 客户端设置/签名完成应答，只有结果码与结果信息
 */
public class SDKClientSetResponse extends ResultMessage {
}
