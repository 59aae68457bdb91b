/*
 * Turns a chat message bean into the short text shown as its preview in a conversation list. Two
 * static methods hold the same mapping, one for AllMessageBean.LastMsgBean and one for
 * ChatListBean.DatasBean. In each, the numeric message type picks a fixed bracketed label, plain
 * text passes its detail through, and type 100 switches again on the custom type string. A few
 * custom types read JSON from the detail field, using the shared Gson instance or org.json, and
 * fall back to a fixed label when that yields nothing. Neither method keeps state between calls,
 * so they can be called in any order.
 */
package com.meldetra.huinongbao.chat.session;

import android.text.TextUtils;

import com.meldetra.huinongbao.chat.model.bean.AllMessageBean;
import com.meldetra.huinongbao.chat.model.bean.ChatListBean;
import com.dalvetro.common.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagePreviewUtils {


    /**
     * Codes compared with getMsgType() in both switches; a code with no case below, such as 2,
     * leaves the preview as the initial empty string.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_AUDIO_CALL = 8;
    private static final int TYPE_VIDEO_CALL = 9;
    private static final int TYPE_FILE = 10;
    private static final int TYPE_REMINDER = 11;
    private static final int TYPE_LOCATION = 12;
    private static final int TYPE_VIDEO_AUDIO_CALL = 13;
    private static final int TYPE_CUSTOM = 100;
    private static final int TYPE_CUSTOM_EXTRA = 101;
    /**
     * One Gson instance reused by both methods to parse the welcome payload, rather than building
     * a new one for each message.
     */
    private static Gson gson = new Gson();


    /**
     * Builds the preview for a conversation's last message. A null message or an unmatched type
     * gives the empty string. Text messages and unlisted custom types return getDetail()
     * unchanged, so the result is only as non-null as that getter.
     */
    public static String getLastMsgPreview(AllMessageBean.LastMsgBean msg) {
        // Stays empty unless a case assigns it; the custom_type branch relies on this empty start
        // to tell that no realType was found.
        String result = "";
        if (msg != null) {
            switch (msg.getMsgType()) {
                case TYPE_TEXT:
                    // Plain text previews as its own body, with no label.
                    result = msg.getDetail();
                    break;
                case TYPE_IMAGE:
                    result = "[图片]";
                    break;
                case TYPE_VIDEO_CALL:
                    result = "[视频通话]";
                    break;
                case TYPE_AUDIO_CALL:
                    result = "[语音通话]";
                    break;
                case TYPE_LOCATION:
                    result = "[位置]";
                    break;
                case TYPE_VIDEO_AUDIO_CALL:
                    result = "[视频语音通话]";
                    break;
                case TYPE_FILE:
                    result = "[文件]";
                    break;
                case TYPE_REMINDER:
                    result = "[提醒信息]";
                    break;
                case TYPE_CUSTOM:
                    // Custom messages (type 100) are labelled by their custom type string; when
                    // that string is null, the raw detail is shown as if it were text.
                    String customType = msg.getCustomeType();
                    if (customType == null) {
                        result = msg.getDetail();
                    } else {
                        // Matching is exact and case-sensitive, as with any String switch, and
                        // several keys share one label, e.g. both order and yx_order show [订单].
                        switch (StringUtils.asString(customType)) {
                            case "supply":
                                result = "[供应]";
                                break;
                            case "purchase":
                                result = "[采购]";
                                break;
                            case "yx_goods":
                                result = "[供应]";
                                break;
                            case "order":
                                result = "[订单]";
                                break;
                            case "yx_order":
                                result = "[订单]";
                                break;
                            case "invoice_canceled":
                                result = "[看货单]";
                                break;
                            case "view_invoice":
                                result = "[看货单]";
                                break;
                            case "sample_request":
                                result = "[领样单]";
                                break;
                            case "payment_order":
                                result = "[付款单]";
                                break;
                            case "sample_pay":
                                result = "[付款单]";
                                break;
                            case "deposit_order":
                                result = "[付款单]";
                                break;
                            case "payment_order_reject":
                                result = "[退回付款单]";
                                break;
                            case "deposit_order_reject":
                                result = "[退回付款单]";
                                break;
                            case "chartlet":
                                result = "[自定义表情]";
                                break;
                            case "order_update":
                                result = "[修改订单]";
                                break;
                            case "order_pay":
                                result = "[支付订单]";
                                break;
                            case "deposit_order_pay":
                                result = "[支付订单]";
                                break;
                            case "order_sendGoods":
                                result = "[发货订单]";
                                break;
                            case "custome_welcome":
                                // Welcome messages carry JSON in detail, and the greeting text
                                // itself is shown when present. Malformed JSON is caught and
                                // logged, leaving welcomeBean null so the generic welcome label is
                                // used; a null welcomeStr falls back the same way.
                                AllMessageBean.WelcomeBean welcomeBean = null;
                                try {
                                    welcomeBean = gson.fromJson(msg.getDetail(), AllMessageBean.WelcomeBean.class);
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                                if (welcomeBean != null && welcomeBean.getWelcomeStr() != null) {
                                    result = welcomeBean.getWelcomeStr();
                                } else {
                                    result = "[欢迎语]";
                                }
                                break;
                            // All six o_ prefixed layouts collapse to one generic message label.
                            case "o_single_image_text":
                            case "o_quick_entry":
                            case "o_list_image_text":
                            case "o_max_image_text":
                            case "o_notification":
                            case "o_special_image":
                                result = "[消息]";
                                break;
                            case "business_card":
                                result = "[名片]";
                                break;
                            case "invite_supply":
                                result = "[货品]";
                                break;
                            case "live_start_push":
                                result = "[直播消息]";
                                break;
                            case "agent_order_reject":
                                result = "[代办费付款]";
                                break;
                            case "custom_type":
                                // For custom_type the label comes from the realType field of the
                                // JSON detail; e.g. detail {"realType":"Poll"} previews as Poll.
                                String detail = msg.getDetail();
                                if (!TextUtils.isEmpty(detail)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(detail);
                                        // optString gives an empty string when realType is absent,
                                        // so a missing key falls through to the default label
                                        // below instead of storing null.
                                        String realType = jsonObject.optString("realType");
                                        result = realType;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                                // Covers three cases: empty detail, unparseable JSON (result is
                                // still the initial empty string) and an empty or missing
                                // realType. For example, detail {} ends up as 自定义消息.
                                if (TextUtils.isEmpty(result)) {
                                    result = "自定义消息";
                                }
                                break;
                            case "return_goods":
                                //退货订单
                                result = "[退货订单]";
                                break;
                            // Unlisted custom types show their raw detail, so a new custom type
                            // appears as its payload text until a case is added here.
                            default:
                                result = msg.getDetail();
                                break;
                        }

                    }
                    // Leaves the outer message-type switch; the breaks inside only leave the
                    // custom-type switch.
                    break;
            }
        }
        return result;
    }

    /**
     * Same mapping as getLastMsgPreview, applied to a chat list entry, and it also parses welcome
     * payloads into AllMessageBean.WelcomeBean. A change to either method's labels or cases has to
     * be copied to the other to keep both previews matching.
     */
    public static String getDatasPreview(ChatListBean.DatasBean msg) {
        String result = "";
        if (msg != null) {
            switch (msg.getMsgType()) {
                case TYPE_TEXT:
                    result = msg.getDetail();
                    break;
                case TYPE_IMAGE:
                    result = "[图片]";
                    break;
                case TYPE_VIDEO_CALL:
                    result = "[视频通话]";
                    break;
                case TYPE_AUDIO_CALL:
                    result = "[语音通话]";
                    break;
                case TYPE_LOCATION:
                    result = "[位置]";
                    break;
                case TYPE_VIDEO_AUDIO_CALL:
                    result = "[视频语音通话]";
                    break;
                case TYPE_FILE:
                    result = "[文件]";
                    break;
                case TYPE_REMINDER:
                    result = "[提醒信息]";
                    break;
                case TYPE_CUSTOM:
                    String customType = msg.getCustomeType();
                    if (customType == null) {
                        result = msg.getDetail();
                    } else {
                        // Keys and labels here mirror those in getLastMsgPreview one to one.
                        switch (StringUtils.asString(customType)) {
                            case "supply":
                                result = "[供应]";
                                break;
                            case "purchase":
                                result = "[采购]";
                                break;
                            case "yx_goods":
                                result = "[供应]";
                                break;
                            case "order":
                                result = "[订单]";
                                break;
                            case "yx_order":
                                result = "[订单]";
                                break;
                            case "invoice_canceled":
                                result = "[看货单]";
                                break;
                            case "view_invoice":
                                result = "[看货单]";
                                break;
                            case "sample_request":
                                result = "[领样单]";
                                break;
                            case "payment_order":
                                result = "[付款单]";
                                break;
                            case "sample_pay":
                                result = "[付款单]";
                                break;
                            case "deposit_order":
                                result = "[付款单]";
                                break;
                            case "payment_order_reject":
                                result = "[退回付款单]";
                                break;
                            case "deposit_order_reject":
                                result = "[退回付款单]";
                                break;
                            case "chartlet":
                                result = "[自定义表情]";
                                break;
                            case "order_update":
                                result = "[修改订单]";
                                break;
                            case "order_pay":
                                result = "[支付订单]";
                                break;
                            case "deposit_order_pay":
                                result = "[支付订单]";
                                break;
                            case "order_sendGoods":
                                result = "[发货订单]";
                                break;
                            // The greeting comes from the JSON detail, with the generic welcome
                            // label used on bad JSON or a missing welcomeStr.
                            case "custome_welcome":
                                AllMessageBean.WelcomeBean welcomeBean = null;
                                try {
                                    welcomeBean = gson.fromJson(msg.getDetail(), AllMessageBean.WelcomeBean.class);
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                                if (welcomeBean != null && welcomeBean.getWelcomeStr() != null) {
                                    result = welcomeBean.getWelcomeStr();
                                } else {
                                    result = "[欢迎语]";
                                }
                                break;
                            case "o_single_image_text":
                            case "o_quick_entry":
                            case "o_list_image_text":
                            case "o_max_image_text":
                            case "o_notification":
                            case "o_special_image":
                                result = "[消息]";
                                break;
                            case "business_card":
                                result = "[名片]";
                                break;
                            case "invite_supply":
                                result = "[货品]";
                                break;
                            case "live_start_push":
                                result = "[直播消息]";
                                break;
                            case "agent_order_reject":
                                result = "[代办费付款]";
                                break;
                            case "custom_type":
                                // Relies on result still being empty here, so bad JSON and a
                                // missing or empty realType all end at the 自定义消息 label below.
                                String detail = msg.getDetail();
                                if (!TextUtils.isEmpty(detail)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(detail);
                                        String realType = jsonObject.optString("realType");
                                        result = realType;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                                if (TextUtils.isEmpty(result)) {
                                    result = "自定义消息";
                                }
                                break;
                            case "return_goods":
                                //退货订单
                                result = "[退货订单]";
                                break;
                            // Unlisted custom types fall back to the raw detail, as in the other
                            // method.
                            default:
                                result = msg.getDetail();
                                break;
                        }

                    }
                    // Exits the outer message-type switch.
                    break;
            }
        }
        // Empty string for a null entry or an unmatched type.
        return result;
    }

}
