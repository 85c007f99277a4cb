package com.lanrovan.android.bbs.lib.profession.utils;

import android.text.Html;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Forum content is text with labels: [url=link]label[/url] for a link, [img]url[/img] for an
 * image. parse splits it into text and image parts; format gives the plain text a list shows.
 */
public class BBSLabelUtils {

    private static final Pattern IMAGE = Pattern.compile("\\[img\\](.*?)\\[/img\\]");
    private static final Pattern LINK = Pattern.compile("\\[url=(.+?)\\](.*?)\\[/url\\]");

    /**
     * One part of content: a piece of text (as HTML, its links as anchors) or an image.
     */
    public static class ImageTextVo {
        public final String text;
        public final String image;

        ImageTextVo(String text, String image) {
            this.text = text;
            this.image = image;
        }

        public String getText() {
            return text;
        }

        public String getImage() {
            return image;
        }
    }

    public static List<ImageTextVo> parse(String content) {
        List<ImageTextVo> parts = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return parts;
        }
        Matcher matcher = IMAGE.matcher(content);
        int start = 0;
        while (matcher.find()) {
            addText(parts, content.substring(start, matcher.start()));
            if (!TextUtils.isEmpty(matcher.group(1).trim())) {
                parts.add(new ImageTextVo(null, matcher.group(1).trim()));
            }
            start = matcher.end();
        }
        addText(parts, content.substring(start));
        return parts;
    }

    private static void addText(List<ImageTextVo> parts, String text) {
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        StringBuilder html = new StringBuilder();
        Matcher matcher = LINK.matcher(text.trim());
        int start = 0;
        while (matcher.find()) {
            html.append(TextUtils.htmlEncode(text.trim().substring(start, matcher.start())));
            html.append("<a href=\"").append(TextUtils.htmlEncode(matcher.group(1))).append("\">")
                    .append(TextUtils.htmlEncode(matcher.group(2))).append("</a>");
            start = matcher.end();
        }
        html.append(TextUtils.htmlEncode(text.trim().substring(start)));
        parts.add(new ImageTextVo(html.toString().replace("\n", "<br>"), null));
    }

    /**
     * The text parts as plain text, one per line; images are left out.
     */
    public static String format(List<ImageTextVo> parts) {
        StringBuilder builder = new StringBuilder();
        for (ImageTextVo part : parts) {
            if (part.text != null) {
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(Html.fromHtml(part.text).toString().trim());
            }
        }
        return builder.toString();
    }

    public static String formatLabel(String content) {
        return format(parse(content));
    }

    public static List<ImageTextVo> parseLabels(String content) {
        return parse(content);
    }

    public static List<ImageTextVo> stripLabels(String content) {
        return parse(content);
    }

    public static String formatLabels(List<ImageTextVo> parts) {
        return format(parts);
    }

    public static String toDisplayText(List<ImageTextVo> parts) {
        return format(parts);
    }
}
