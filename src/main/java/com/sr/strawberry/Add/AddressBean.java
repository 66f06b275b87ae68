/*
 * Gson fills these fields, and only getters exist; label is the text shown in the picker, value is
 * the id sent to the server, and children is null or empty at the bottom of the tree.
 */
package com.sr.strawberry.Add;

import java.util.List;

/**
 * One node of assets/region.json: a province, a city or a district. Provinces list their cities
 * as children and cities their districts; a district has none.
 */
public class AddressBean {

    private String label;
    private String value;
    private List<AddressBean> children;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public List<AddressBean> getChildren() {
        return children;
    }
}
