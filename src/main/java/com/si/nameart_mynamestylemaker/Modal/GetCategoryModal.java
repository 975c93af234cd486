/*
 * Gson holder for a category response: "font" nests a FontModal, "sticker" fills StickerModal
 * entries, and "bg", "frame" and "textbg" fill ApiBgModal lists.
 */
package com.si.nameart_mynamestylemaker.Modal;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetCategoryModal {

    /**
     * Unlike the other keys, "font" is an object, not an array, so it maps to FontModal rather
     * than a list.
     */
    @SerializedName("font")
    private FontModal font;

    @SerializedName("bg")
    private ArrayList<ApiBgModal> bg;

    @SerializedName("frame")
    private ArrayList<ApiBgModal> frame;

    @SerializedName("sticker")
    private ArrayList<StickerModal> sticker;

    @SerializedName("textbg")
    private ArrayList<ApiBgModal> textbg;

    /**
     * A key missing from the JSON leaves its field null, so getters such as this one can return
     * null.
     */
    public ArrayList<ApiBgModal> getTextbg() {
        return textbg;
    }

    public void setTextbg(ArrayList<ApiBgModal> textbg) {
        this.textbg = textbg;
    }

    public ArrayList<ApiBgModal> getBg() {
        return bg;
    }

    public void setBg(ArrayList<ApiBgModal> bg) {
        this.bg = bg;
    }

    public ArrayList<ApiBgModal> getFrame() {
        return frame;
    }

    public void setFrame(ArrayList<ApiBgModal> frame) {
        this.frame = frame;
    }

    public ArrayList<StickerModal> getSticker() {
        return sticker;
    }

    public void setSticker(ArrayList<StickerModal> sticker) {
        this.sticker = sticker;
    }

    public FontModal getFont() {
        return font;
    }

    public void setFont(FontModal font) {
        this.font = font;
    }
}
