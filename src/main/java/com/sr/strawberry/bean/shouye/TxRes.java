/*
 * Models a nested reply: arr holds bank details, a money_list of up to eleven text entries and an
 * int this_type, alongside err, is_login and status. Nothing in these classes assigns a field, so
 * values come from reflective JSON binding with Gson, as the SerializedName annotations show. An
 * absent key leaves an object field null and an int field 0.
 */
package com.sr.strawberry.bean.shouye;

import com.google.gson.annotations.SerializedName;

public class TxRes {
    private ArrBean arr;
    private String err;
    private int is_login;
    private int status;
    public ArrBean getArr() { return arr; }
    public String getErr() { return err; }
    public int getIs_login() { return is_login; }
    public int getStatus() { return status; }
    public static class ArrBean {
        private BankBean bank;
        private MoneyListBean money_list;
        private int this_type;
        public BankBean getBank() { return bank; }
        public MoneyListBean getMoney_list() { return money_list; }
        public int getThis_type() { return this_type; }
        public static class BankBean {
            private String bank_name;
            private String card;
            private String real_name;
            public String getBank_name() { return bank_name; }
            public String getCard() { return card; }
            public String getReal_name() { return real_name; }
        }
        public static class MoneyListBean {
            /**
             * SerializedName binds the JSON keys "1" to "11" to _$1 through _$11, since a Java
             * field name cannot be a bare number. For example, {"3":{"text":"a"}} fills only _$3,
             * so get_$3().getText() returns "a" and the other ten getters return null.
             */
            @SerializedName("1") private _$1Bean _$1;
            @SerializedName("2") private _$1Bean _$2;
            @SerializedName("3") private _$1Bean _$3;
            @SerializedName("4") private _$1Bean _$4;
            @SerializedName("5") private _$1Bean _$5;
            @SerializedName("6") private _$1Bean _$6;
            @SerializedName("7") private _$1Bean _$7;
            @SerializedName("8") private _$1Bean _$8;
            @SerializedName("9") private _$1Bean _$9;
            @SerializedName("10") private _$1Bean _$10;
            @SerializedName("11") private _$1Bean _$11;
            public _$1Bean get_$1() { return _$1; }
            public _$1Bean get_$2() { return _$2; }
            public _$1Bean get_$3() { return _$3; }
            public _$1Bean get_$4() { return _$4; }
            public _$1Bean get_$5() { return _$5; }
            public _$1Bean get_$6() { return _$6; }
            public _$1Bean get_$7() { return _$7; }
            public _$1Bean get_$8() { return _$8; }
            public _$1Bean get_$9() { return _$9; }
            public _$1Bean get_$10() { return _$10; }
            public _$1Bean get_$11() { return _$11; }
            /**
             * One shared type serves all eleven entries; only the text key is kept, and Gson
             * ignores any other key inside an entry.
             */
            public static class _$1Bean {
                private String text;
                public String getText() { return text; }
            }
        }
    }
}
