/*
 * Shows a two-button agreement dialog whose body is an HTML string resource with tappable links,
 * rendering list tags through MyTagHandler as numbered lines.
 */
package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.sdkebanklogin.R;
import com.lanrovan.sdk.ui.dialog.UTwoButtonDialog;

import org.xml.sax.XMLReader;

/**
 * 证券协议弹窗
 *
 */
public class BAAStockAgreementDialog extends UTwoButtonDialog {

    private TextView contentView;

    public BAAStockAgreementDialog(Context context) {
        super(context);
        setContentLayout(R.layout.baa_stock_agreement);
        contentView = (TextView) findViewById(R.id.tvContentHtml);
        // Html calls MyTagHandler for tags it does not render itself; the null argument means no
        // image getter is used.
        contentView.setText(Html.fromHtml(getContext().getString(R.string.stock_html_broker_lanrovan), null, new MyTagHandler()));
        // Makes links in the rendered text respond to taps.
        contentView.setMovementMethod(new LinkMovementMethod());
        setFirstTitle(context.getString(R.string.baa_stock_agreement_title));
        setConfirmText(context.getString(R.string.baa_str_confire));
    }

    /**
     * Tracks list numbering across callbacks: ul and ol both reset itemNumber to 1, and each li
     * adds a numbered line. Tags arrive twice, opening and closing, and opening is never
     * consulted, so skipNextItem alternates to emit once per pair: for
     * <ol><li>a</li><li>b</li></ol> the opening li tags append "\n\t1. " and "\n\t2. " while the
     * closing ones only flip the flag.
     */
    public class MyTagHandler implements Html.TagHandler{
        boolean skipNextItem = true;
        String listTag = null;
        int itemNumber=1;

        @Override
        public void handleTag(boolean opening, String tag, Editable output,XMLReader xmlReader){
            if(tag.equals("ul")){
                listTag = "ul";
                this.itemNumber = 1;
            }else if(tag.equals("ol")){
                listTag = "ol";
                this.itemNumber = 1;
            }
            if(tag.equals("br")){
                output.append("\n"+"\t");
            }
            // li 的开始和结束标签都会回调，只在其中一次追加序号
            if(tag.equals("li")){
                if(listTag != null && listTag.equals("ul")){
                    if(skipNextItem){
                        output.append("\n"+"\t" + this.itemNumber + ". ");
                        this.itemNumber++;
                        skipNextItem = false;
                    }else{
                        skipNextItem = true;
                    }
                }else{
                    if(skipNextItem){
                        output.append("\n"+"\t" + this.itemNumber + ". ");
                        skipNextItem = false;
                        this.itemNumber++;
                    }else{
                        skipNextItem = true;
                    }
                }
            }
        }
    }
}
