package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Part of the stand-in for the app's backend (stubs/server): the share settings
 * ("pisces/api/transform/share/config", ShareBean) of what the app shares, by the app's share type
 * and the shared thing's id: 1 a purchase, 2 and 15 a supply, 11, 12 and 14 a live (on air, reserved,
 * its replay), 18 a circle post, 19 a moment, 21 a short video, 24 a topic. Title, text, picture and price come from what
 * the stand-in keeps; the page is the thing's H5 page on this server. Other types share things the
 * stand-in does not keep: they answer "not found".
 */
public class Shares {

    void register(StubServer s) {
        s.on("pisces/api/transform/share/config", c -> {
            String id = c.param("businessId");
            JSONObject share = new JSONObject();
            switch (c.params.getIntValue("type")) {
                case 1: {
                    JSONObject p = c.server.purchases.byId.get(number(id));
                    if (p == null) {
                        throw Fail.business("采购信息不存在");
                    }
                    share.put("title", p.getString("buyTitle"));
                    share.put("shareDesc", "求购" + p.getString("buyTitle") + " " + text(p.getString("qty")) + text(p.getString("measureUnit")));
                    share.put("shareContentUrl", c.server.url() + "h5/purchase/share?id=" + id);
                    break;
                }
                case 2:
                case 15: {
                    JSONObject sup = c.server.supplies.byId.get(number(id));
                    if (sup == null) {
                        throw Fail.business("供应不存在");
                    }
                    JSONArray pictures = sup.getJSONArray("pictures");
                    String picture = pictures == null || pictures.isEmpty() ? null : pictures.getJSONObject(0).getString("urlOrg");
                    JSONObject spec = sup.getJSONArray("specs").getJSONObject(0);
                    JSONArray prices = spec.getJSONArray("prices");
                    share.put("title", sup.getString("title"));
                    share.put("unit", spec.getString("unit"));
                    if (prices != null && !prices.isEmpty()) {
                        share.put("price", prices.getJSONObject(0).getDoubleValue("price"));
                        share.put("shareDesc", prices.getJSONObject(0).getString("price") + "元/" + spec.getString("unit"));
                    }
                    share.put("shareImage", picture);
                    share.put("mainUrl650", picture);
                    share.put("shareContentUrl", c.server.url() + "h5/supply/detail?id=" + id);
                    break;
                }
                case 18: { // a circle post: its content is text with <img src="..."/> tags between
                    JSONObject post = find(c.server.circles.posts, id);
                    String content = text(post.getString("postsContent"));
                    java.util.regex.Matcher picture = java.util.regex.Pattern.compile("<img[^>]*src=\"([^\"]*)\"").matcher(content);
                    share.put("title", post.getString("postsTitle"));
                    share.put("shareDesc", content.replaceAll("<img[^>]*>", "").trim());
                    share.put("shareImage", picture.find() ? picture.group(1) : null);
                    share.put("shareContentUrl", c.server.url() + "h5/circle/post?id=" + id);
                    break;
                }
                case 19: {
                    JSONObject d = find(c.server.moments.dynamics, id);
                    share.put("title", d.getString("dynamicContent"));
                    share.put("shareDesc", d.getString("dynamicContent"));
                    share.put("shareContentUrl", c.server.url() + "h5/moments/detail?id=" + id);
                    break;
                }
                case 21: {
                    JSONObject v = find(c.server.shortVideos.videos, id);
                    share.put("title", v.getString("introduce"));
                    share.put("shareDesc", v.getString("introduce"));
                    share.put("shareVideoUrl", v.getString("videoPathUrl"));
                    share.put("shareImage", v.getString("videoPathUrl") + "?vframe/jpg/offset/0"); // its cover: the first frame, as the app's video lists ask the storage
                    share.put("shareContentUrl", c.server.url() + "h5/shake/detail?id=" + id);
                    break;
                }
                case 11:
                case 12:
                case 14: {
                    JSONObject live = find(c.server.lives.lives, id);
                    share.put("title", live.getString("title"));
                    share.put("shareDesc", live.getString("title"));
                    share.put("shareImage", live.getString("image"));
                    share.put("shareContentUrl", c.server.url() + "h5/live/detail?id=" + id);
                    break;
                }
                case 24: {
                    java.util.List<JSONObject> topics = new java.util.ArrayList<>(c.server.moments.topics);
                    topics.addAll(c.server.circles.topics);
                    JSONObject topic = find(topics, id);
                    share.put("title", topic.getString("topicName"));
                    share.put("shareDesc", topic.getString("summary") == null ? topic.getString("topicName") : topic.getString("summary"));
                    share.put("shareContentUrl", c.server.url() + "h5/moments/topic?id=" + id);
                    break;
                }
                default:
                    throw Fail.business("分享内容不存在");
            }
            share.put("shareTitle", share.getString("title"));
            return share;
        });
    }

    private static JSONObject find(java.util.List<JSONObject> items, String id) throws Fail {
        for (JSONObject item : items) {
            if (item.getString("id").equals(id)) {
                return item;
            }
        }
        throw Fail.business("分享内容不存在");
    }

    private static long number(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
