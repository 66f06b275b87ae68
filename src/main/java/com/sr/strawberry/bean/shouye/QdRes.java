/*
 * Models a response whose arr mixes two ranking lists, two loose strings, a nested res_info object
 * holding one award string, and an int res_type. The two ranking lists use different element
 * types: one pairs num with user_id, and the other has name and money instead of num. Because of
 * this, they cannot share handling code without conversion. Lists and objects are returned by
 * reference and stay null when unwritten.
 */
package com.sr.strawberry.bean.shouye;

import java.util.List;

public class QdRes {
    private ArrBean arr;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        private List<AccumulatedAwardRankingBean> accumulated_award_ranking;
        private List<GrandPrixRankingBean> grand_prix_ranking;
        private String lj_qd_jl;
        private String lj_qd_ts;
        private ResInfoBean res_info;
        /**
         * A primitive int that reads 0 when absent, and nothing in this class ties its value to
         * whether res_info is set.
         */
        private int res_type;
        public List<AccumulatedAwardRankingBean> getAccumulated_award_ranking() { return accumulated_award_ranking; }
        public List<GrandPrixRankingBean> getGrand_prix_ranking() { return grand_prix_ranking; }
        public String getLj_qd_jl() { return lj_qd_jl; }
        public String getLj_qd_ts() { return lj_qd_ts; }
        public ResInfoBean getRes_info() { return res_info; }
        public int getRes_type() { return res_type; }
        public static class AccumulatedAwardRankingBean {
            /**
             * Kept as a String, so ranking by it needs parsing; otherwise "10" sorts before "9".
             */
            private String num;
            private String user_id;
            public String getNum() { return num; }
            public String getUser_id() { return user_id; }
        }
        public static class GrandPrixRankingBean {
            private String money;
            private String name;
            private String user_id;
            public String getMoney() { return money; }
            public String getName() { return name; }
            public String getUser_id() { return user_id; }
        }
        public static class ResInfoBean {
            private String award;
            public String getAward() { return award; }
        }
    }
}
