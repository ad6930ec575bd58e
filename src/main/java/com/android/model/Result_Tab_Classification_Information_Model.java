/*
 * A top-level holder for a list of type records, each of which carries its sub-types and listing
 * entries; the list is stored and returned by reference.
 */
package com.android.model;

import java.util.List;

public class Result_Tab_Classification_Information_Model {

    private List<Result_Tab_Classification_Information_Type_Model> type;

    public List<Result_Tab_Classification_Information_Type_Model> getType() {
        return type;
    }

    public void setType(List<Result_Tab_Classification_Information_Type_Model> type) {
        this.type = type;
    }

}
