package com.lanrovan.android.finance.domain.model;

/**
 * What a product shows beside its name: type "progress" (value in percent), "text" (value) or
 * "countdown" (value and time: start is when the sale starts, end the time counted so far, extra
 * when end was last moved, all in milliseconds).
 */
public class ProductState {

    private String type;
    private String value;
    private Time time;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public Time getTime() {
        return time;
    }

    public static class Time {
        private long start;
        private long end;
        private long extra;

        public long getStart() {
            return start;
        }

        public long getEnd() {
            return end;
        }

        public void setEnd(long end) {
            this.end = end;
        }

        public long getExtra() {
            return extra;
        }

        public void setExtra(long extra) {
            this.extra = extra;
        }
    }
}
