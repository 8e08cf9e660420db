/*
 * Gson writes the fields under the keys "lol", "asd" and "xd", so renaming the Java fields keeps
 * stored JSON readable while changing an annotation does not.
 */
package com.alvonix.mynotes.model;

/**
 * Base note. type and order are fixed at construction; only text can change.
 */
public class Note {

    @com.google.gson.annotations.SerializedName("lol")
    private int type;

    @com.google.gson.annotations.SerializedName("asd")
    private int order;

    @com.google.gson.annotations.SerializedName("xd")
    private String text;


    public Note(int type, int order, String text){
        this.type = type;
        this.order = order;
        this.text = text;
    }

    public int getOrder(){
        return this.order;
    }

    public void setText(String text){this.text=text;}

    public String getText(){
        return this.text;
    }

    public int getType(){
        return this.type;
    }

}
