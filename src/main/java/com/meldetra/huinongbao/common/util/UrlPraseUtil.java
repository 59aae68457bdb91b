/*
 * Turns HTML into plain text and routes http links to screens. htmlToText removes script and style
 * blocks and then every tag. getCateInfoFromUrl reads a number that follows a "c" after a keyword.
 * praseUrl picks an activity from substrings of the URL and falls back to opening the raw URL in
 * the web view when a branch throws.
 */
package com.meldetra.huinongbao.common.util;

import android.content.Context;
import android.content.Intent;

import com.meldetra.huinongbao.im.kit.common.util.string.MessageStatusFormatter;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.sale.activity.PurchaseDetailActivity;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlPraseUtil {
    /**
     * Script and style blocks are removed with their content before the general tag strip,
     * otherwise their inner text would stay. For example, "<p>a</p><script>x</script>" becomes
     * "a". A null content throws inside the try, and "" is returned.
     */
    public static String htmlToText(String content) {
        // regex
        String text = "";
        // 定义script的正则表达式{或<script[^>]*?>[\\s\\S]*?<\\/script>
        String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>";
        // 定义style的正则表达式{或<style[^>]*?>[\\s\\S]*?<\\/style>
        String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>";
        String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式

        try {
            Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
            Matcher m_script = p_script.matcher(content);
            content = m_script.replaceAll(""); // 过滤script标签

            Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
            Matcher m_style = p_style.matcher(content);
            content = m_style.replaceAll(""); // 过滤style标签

            Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
            Matcher m_html = p_html.matcher(content);
            content = m_html.replaceAll(""); // 过滤html标签

            text = content.replaceAll("<img.*>.*</img>", "");
            text = text.replaceAll("<img.*/>", "");
            // &nbsp; is removed outright rather than turned into a space.
            text = text.replaceAll("&nbsp;", ""); // 转HTML空格编码
            // Only pairs of newlines are removed, so a single newline stays and "\n\n\n" becomes
            // "\n".
            text = text.replace("\n\n", "");
        } catch (Exception e) {
            System.err.println("Html2Text: " + e.getMessage());
        }
        return text;
    }
    public static Long getCateInfoFromUrl(String url,String keywords){
        Long cate = null;
        int index = url.indexOf(keywords)+ keywords.length()+1;
        int length = url.length();
        if (length > index) {
            String str = url.substring(index);
            if (str.contains("c")) {
                str = str.substring(str.indexOf("c") + 1, str.indexOf("?") > str.indexOf("c") ? str.indexOf("?"): str.length());
                try {
                    cate = Long.valueOf(str);
                } catch (Exception e) {
                }
            }
        }
        return cate;
    }
    /**
     * Does nothing unless the URL is non-empty and starts with "http" and the context is non-null.
     * The checks run in order and the first match wins, so a URL containing both "product" and
     * "shop" takes the supply branch.
     */
    public static void praseUrl(String url, Context context) {
        if (!MessageStatusFormatter.isEmptyText(url) && context != null) {
            if (url.startsWith("http")) {
                try {
                    Intent intent = null;
                    if (url.contains("supply") || url.contains("product")|| url.contains("gongying") ||url.contains(ServerUrls.supplyDetailUrl)) {//供应
                        intent = new Intent(context,BaseWebViewActivity.class);
                        // The supply branch passes only the last path segment as supplyParam and
                        // sets no "url" extra.
                        String supplyparam = url.substring(url.lastIndexOf("/") + 1);
                        intent.putExtra("supplyParam", supplyparam);
                    } else if (url.contains("purchase") && url.contains("buy")) {//求购详情
                        intent = new Intent(context, PurchaseDetailActivity.class);
                        String id = url.substring(url.lastIndexOf("/") + 1);
                        try {
                            intent.putExtra("purchaseId", id);
                        } catch (Exception e) {
                        }
                    } else if (url.contains("shop")) {
                        intent = new Intent(context, BaseWebViewActivity.class);
                        // start skips "shop" and one more character. end is the first dot after
                        // start. If there is none, substring throws and the catch opens the raw URL.
                        int start = url.indexOf("shop") + 5;
                        int end = url.indexOf(".", start);
                        String id = url.substring(start, end);
                        intent.putExtra("url", ServerUrls.shopIndexUrl + id);
                    } else {
                        intent = new Intent(context, BaseWebViewActivity.class);
                        intent.putExtra("url", url);
                    }
                    context.startActivity(intent);
                } catch (Exception e) {
                    // Also reached when any branch above throws, so a link with a malformed id
                    // still opens as a web page.
                    Intent intent = new Intent(context, BaseWebViewActivity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                }
            }
        }
    }
}
