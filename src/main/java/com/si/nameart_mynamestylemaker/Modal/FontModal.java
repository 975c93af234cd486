/*
 * Gson holder mapping the JSON arrays "3d_font" and "wordart_font" to two ApiBgModal lists.
 */
package com.si.nameart_mynamestylemaker.Modal;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FontModal {

    /**
     * The key begins with a digit, which no Java field name may, so SerializedName binds it to
     * font.
     */
    @SerializedName("3d_font")
    private ArrayList<ApiBgModal> font;

    @SerializedName("wordart_font")
    private ArrayList<ApiBgModal> wordart_font;

    public ArrayList<ApiBgModal> getFont() {
        return font;
    }

    public void setFont(ArrayList<ApiBgModal> font) {
        this.font = font;
    }

    public ArrayList<ApiBgModal> getWordart_font() {
        return wordart_font;
    }

    public void setWordart_font(ArrayList<ApiBgModal> wordart_font) {
        this.wordart_font = wordart_font;
    }
}
