package com.si.nameart_mynamestylemaker.Modal;

import com.google.gson.annotations.SerializedName;

/**
 * One sticker image URL and the category (e.g. "diwali") it is listed under.
 */
public class StickerModal {

    @SerializedName("category")
    private String category;

    @SerializedName("image")
    private String image;

    public String getCategory() {
        return category;
    }

    public String getImage() {
        return image;
    }
}
