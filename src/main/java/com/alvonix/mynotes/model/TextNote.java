/*
 * Adds a label to the base note; unlike type and order it can be changed after construction, and
 * Gson stores it under "lmfao".
 */
package com.alvonix.mynotes.model;

public class TextNote extends Note {


    public TextNote(int type, int order, String text, String label){
        super(type, order, text);
        this.label = label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @com.google.gson.annotations.SerializedName("lmfao")
    private String label;

    public String getLabel() {
        return label;
    }
}
