/*
 * Models a detailed reply whose arr.info groups five parts: account_category_arr, a list of named
 * categories; info, an InfoBeanX record of account, address, image and status strings;
 * info_account_category_arr, a list of integers; a sex object; and tb_info. Unlike the sibling
 * classes, is_login and status are public fields with no getters, so callers read them directly,
 * while arr and err go through getters.
 */
package com.sr.strawberry.bean.wode;

import java.util.List;

public class XgtbRes {
    private ArrBean arr;
    private String err;
    /**
     * Assigned by the binder like the other fields; code that reads it gets 0 when the key is
     * absent.
     */
    public int is_login;
    public int status;
    public ArrBean getArr() { return arr; }
    public String getErr() { return err; }
    public static class ArrBean {
        private InfoBean info;
        public InfoBean getInfo() { return info; }
        public static class InfoBean {
            private List<AccountCategoryArrBean> account_category_arr;
            /**
             * Named InfoBeanX because InfoBean already names the enclosing type, and a nested type
             * cannot reuse the simple name of a class that encloses it.
             */
            private InfoBeanX info;
            /**
             * Holds boxed Integer elements because generics cannot hold int; an element is null if
             * the JSON array contains null.
             */
            private List<Integer> info_account_category_arr;
            private SexBean sex;
            private TbInfoBean tb_info;
            public List<AccountCategoryArrBean> getAccount_category_arr() { return account_category_arr; }
            public InfoBeanX getInfo() { return info; }
            public List<Integer> getInfo_account_category_arr() { return info_account_category_arr; }
            public SexBean getSex() { return sex; }
            public TbInfoBean getTb_info() { return tb_info; }
            public static class AccountCategoryArrBean {
                private String name;
                public String getName() { return name; }
            }
            public static class InfoBeanX {
                private String account;
                private String account_category;
                private String account_code;
                private String addressee;
                private String age;
                private String birth_time;
                private String city;
                private String detailed;
                private String district;
                private String error_msg;
                private String huabei_status;
                /**
                 * Each image pair, such as img_1 and img_1_, binds two separate keys that differ
                 * only by a trailing underscore, so both names must match the reply exactly.
                 */
                private String img_1;
                private String img_1_;
                private String img_2;
                private String img_2_;
                private String img_3;
                private String img_3_;
                private String phone;
                private String province;
                public String getAccount() { return account; }
                public String getAccount_category() { return account_category; }
                public String getAccount_code() { return account_code; }
                public String getAddressee() { return addressee; }
                public String getAge() { return age; }
                public String getBirth_time() { return birth_time; }
                public String getCity() { return city; }
                public String getDetailed() { return detailed; }
                public String getDistrict() { return district; }
                public String getError_msg() { return error_msg; }
                public String getHuabei_status() { return huabei_status; }
                public String getImg_1() { return img_1; }
                public String getImg_1_() { return img_1_; }
                public String getImg_2() { return img_2; }
                public String getImg_2_() { return img_2_; }
                public String getImg_3() { return img_3; }
                public String getImg_3_() { return img_3_; }
                public String getPhone() { return phone; }
                public String getProvince() { return province; }
            }
            /**
             * Pairs a name string with an int type, each read through its own getter; type is 0
             * when its key is absent.
             */
            public static class SexBean {
                private String name;
                private int type;
                public String getName() { return name; }
                public int getType() { return type; }
            }
            public static class TbInfoBean {
                private String address_status;
                /**
                 * s_s_x and address_status are both plain strings and are null when absent.
                 */
                private String s_s_x;
                public String getAddress_status() { return address_status; }
                public String getS_s_x() { return s_s_x; }
            }
        }
    }
}
