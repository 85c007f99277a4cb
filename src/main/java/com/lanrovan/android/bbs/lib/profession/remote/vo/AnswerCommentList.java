package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.util.List;

/**
 * Answer of answer_reply_list: one page of the comments under an answer.
 */
public class AnswerCommentList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        private long time;
        private String content;
        private String answerReward;
        private AuthorBean author;
        private QuoteBean quoteContent;

        public long getId() {
            return id;
        }

        public long getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        /**
         * The reward line shown over a quoted comment.
         */
        public String getAnswerReward() {
            return answerReward;
        }

        public AuthorBean getAuthor() {
            return author;
        }

        /**
         * The comment answered, or null.
         */
        public QuoteBean getQuoteContent() {
            return quoteContent;
        }

        public static class AuthorBean {
            private String name;
            private String avatar;
            private String desc;

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            /**
             * The author's badge image, if any.
             */
            public String getDesc() {
                return desc;
            }
        }

        public static class QuoteBean {
            private String authorName;
            private String content;

            public String getAuthorName() {
                return authorName;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
