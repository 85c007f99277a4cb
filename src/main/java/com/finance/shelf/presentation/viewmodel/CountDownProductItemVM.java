package com.finance.shelf.presentation.viewmodel;

import com.finance.shelf.data.entity.FpItemBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A product on sale from a later time: text3 holds its start and the server's time (two runs of
 * at least 12 digits), and nowTime is moved on each second until it passes startTime.
 */
public class CountDownProductItemVM extends BaseItemVM {

    private static final Pattern TIMES = Pattern.compile("(\\d{12,})[^\\d]+(\\d{12,})");

    public long startTime;
    public long nowTime;

    public CountDownProductItemVM(FpItemBean bean) {
        super(bean);
        Matcher m = TIMES.matcher(bean.getText3() == null ? "" : bean.getText3());
        if (m.find()) {
            startTime = Long.parseLong(m.group(1));
            nowTime = bean.getServerTimestamp() > 0 ? bean.getServerTimestamp() : Long.parseLong(m.group(2));
        }
    }

    /**
     * Milliseconds until the sale starts, never negative.
     */
    public long getCountdown() {
        return Math.max(0, startTime - nowTime);
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
