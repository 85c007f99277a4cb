package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * 协议框
 */
public class BAAAgreementDialog extends BAABaseDialogBlack {

    /**
     * Html.fromHtml reports each list item tag twice, once opening and once closing. Only the
     * opening call writes the "\n\t<n>. " prefix, so a list of three items gets the numbers 1, 2
     * and 3.
     */
    public class MyTagHandler implements Html.TagHandler {
        boolean pendingItem;
        int itemIndex;
        String listType;

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // 只要遇到新的list，便更新list的类型 && 下标
            if (tag.equals("ul")) {
                // Any new ul or ol tag starts the numbering again at 1.
                listType = "ul";
                itemIndex = 1;
            } else if (tag.equals("ol")) {
                listType = "ol";
                itemIndex = 1;
            }

            if (tag.equals("br")) {
                output.append("\n\t");
            }

            // 我们只针对以下两种情况处理<li></li>标签
            // 1.<ul>标签中的
            // 2.<ol>标签中的
            // 在标签内容前加上1、2、3这样的序号
            if (tag.equals("li")) {
                // listType is set only by a ul or ol tag, so an li tag must come after one of
                // them. Both list types are numbered the same way.
                if (listType.equals("ul")) {
                    if (opening) {
                        output.append("\n\t" + itemIndex + ". ");
                        itemIndex++;
                        pendingItem = false;
                    } else {
                        pendingItem = true;
                    }
                } else {
                    if (opening) {
                        output.append("\n\t" + itemIndex + ". ");
                        pendingItem = false;
                        itemIndex++;
                    } else {
                        pendingItem = true;
                    }
                }
            }
        }
    }
}
