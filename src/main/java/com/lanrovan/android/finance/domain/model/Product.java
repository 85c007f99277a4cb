package com.lanrovan.android.finance.domain.model;

import java.util.List;

/**
 * A product of the shelf: its name, icon and labels, its rate, its term, its state (progress,
 * a text or a countdown) and its page.
 */
public class Product {

    private String code;
    private String title;
    private Icon icon;
    private List<Label> label;
    private Rate rate;
    private ShowDuration showDuration;
    private ProductState state;
    private String url;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public Icon getIcon() {
        return icon;
    }

    public List<Label> getLabel() {
        return label;
    }

    public Rate getRate() {
        return rate;
    }

    public ShowDuration getShowDuration() {
        return showDuration;
    }

    public ProductState getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public static class Icon {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * A label beside the name: first its background color, second its text, third its text
     * color.
     */
    public static class Label {
        private String first;
        private String second;
        private String third;

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }

        public String getThird() {
            return third;
        }
    }

    /**
     * The rate: first its description ("历史年化"), second its kind (how it is shown), third its
     * value and fourth the second value the kind needs (the added rate, or the upper rate).
     */
    public static class Rate {
        private String first;
        private String second;
        private String third;
        private String fourth;

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }

        public String getThird() {
            return third;
        }

        public String getFourth() {
            return fourth;
        }
    }

    /**
     * The term: first its value ("90天"), second what it is ("期限").
     */
    public static class ShowDuration {
        private String first;
        private String second;

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }
    }
}
