package com.si.nameart_mynamestylemaker.Modal;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of nameart.php: status 1 means data holds the content lists.
 */
public class GetDataModal {

    @SerializedName("status")
    private int status;

    @SerializedName("data")
    private GetCategoryModal data;

    public int getStatus() {
        return status;
    }

    public GetCategoryModal getData() {
        return data;
    }
}
