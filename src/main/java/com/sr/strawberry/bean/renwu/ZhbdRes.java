/*
 * Models a response whose arr groups five small nested objects, each holding only some of color,
 * title and a few extra strings. Each object is a separate reference, so any of the five can be
 * null on its own while the others are filled. No class has setters, so values come only from
 * direct field writes.
 */
package com.sr.strawberry.bean.renwu;

public class ZhbdRes {
    private ArrBean arr;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        private BankTypeBean bank_type;
        private IdcardTypeBean idcard_type;
        private JdTypeBean jd_type;
        private QqTypeBean qq_type;
        private TaobaoTypeBean taobao_type;
        public BankTypeBean getBank_type() { return bank_type; }
        public IdcardTypeBean getIdcard_type() { return idcard_type; }
        public JdTypeBean getJd_type() { return jd_type; }
        public QqTypeBean getQq_type() { return qq_type; }
        public TaobaoTypeBean getTaobao_type() { return taobao_type; }
        /**
         * The largest of the five, with five strings; the others share color and title, but not
         * all of them carry both.
         */
        public static class BankTypeBean {
            private String bank_name;
            private String card;
            private String color;
            private String name;
            private String title;
            public String getBank_name() { return bank_name; }
            public String getCard() { return card; }
            public String getColor() { return color; }
            public String getName() { return name; }
            public String getTitle() { return title; }
        }
        public static class IdcardTypeBean {
            private String color;
            private String title;
            public String getColor() { return color; }
            public String getTitle() { return title; }
        }
        /**
         * Holds only a color and no title, so code that treats the five objects the same way
         * cannot expect a title here.
         */
        public static class JdTypeBean {
            private String color;
            public String getColor() { return color; }
        }
        public static class QqTypeBean {
            private String color;
            private String qq;
            private String title;
            public String getColor() { return color; }
            public String getQq() { return qq; }
            public String getTitle() { return title; }
        }
        /**
         * Holds only a title and no color, the mirror case of the color-only object above.
         */
        public static class TaobaoTypeBean {
            private String title;
            public String getTitle() { return title; }
        }
    }
}
