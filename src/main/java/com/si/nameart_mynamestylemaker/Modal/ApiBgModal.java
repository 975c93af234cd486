package com.si.nameart_mynamestylemaker.Modal;

import com.google.gson.annotations.SerializedName;

/**
 * One server image (background, frame, text pattern or font entry): its URL.
 */
public class ApiBgModal {

    @SerializedName("image")
    private String image;

    public String getImage() {
        return image;
    }
}
