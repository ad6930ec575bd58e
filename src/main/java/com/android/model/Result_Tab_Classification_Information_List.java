/*
 * Wraps a single list of listInfo records; the setter keeps the given reference and the getter
 * returns it, or null if it was never set.
 */
package com.android.model;

import java.util.List;

public class Result_Tab_Classification_Information_List {
    private List<Result_Tab_Classification_Information_List_listInfo> listInfo;

    public List<Result_Tab_Classification_Information_List_listInfo> getListInfo() {
        return listInfo;
    }

    public void setListInfo(List<Result_Tab_Classification_Information_List_listInfo> listInfo) {
        this.listInfo = listInfo;
    }  
}
