/*
 * A note made of list entries, kept in memory as ListNoteItem objects and written to JSON by Gson
 * under "list_items". serialize flattens the entries to one string, and parse turns such a string
 * back into a new list. The two are not exact inverses: a checked entry with empty text becomes
 * "C_", which parse reads back as unchecked text "C_", and an unchecked entry whose text starts
 * with "C_" comes back checked.
 */
package com.alvonix.mynotes.model;

import com.alvonix.mynotes.NoteListAdapter;

import java.util.ArrayList;

public class ListNote extends Note {

    @com.google.gson.annotations.SerializedName("list_items")
    private ArrayList<NoteListAdapter.ListNoteItem> items;

    public ListNote(int type, int order, String text, ArrayList<NoteListAdapter.ListNoteItem> items){
        super(type, order, text);
        this.items = items;
    }

    // Items are separated by U+2BC0; checked items carry a "C_" prefix.
    public static ArrayList<NoteListAdapter.ListNoteItem> parse(String items){

        ArrayList<NoteListAdapter.ListNoteItem> parsed = new ArrayList<>();
        NoteListAdapter.ListNoteItem parsedItem;

        if (!items.equals("")) {
            // Text containing U+2BC0 splits into extra entries, and String.split drops trailing
            // empty pieces, so an empty last entry does not come back.
            String[] split = items.split("\u2bc0");

            for(String li: split){
                // The prefix counts only when text follows it: "C_milk" gives checked "milk", but
                // a bare "C_" stays unchecked with text "C_".
                if(li.length()>2 && li.substring(0,2).equals("C_")){
                    parsedItem = new NoteListAdapter.ListNoteItem(li.substring(2));
                    parsedItem.setChecked(true);
                } else {
                    parsedItem = new NoteListAdapter.ListNoteItem(li);
                }
                parsed.add(parsedItem);
            }
        }

        return parsed;
    }

    public void setItems(ArrayList<NoteListAdapter.ListNoteItem> items){
        this.items = items;
    }

    public ArrayList<NoteListAdapter.ListNoteItem> getItems(){
        return this.items;
    }

    public String serialize(){

        // An empty list gives "", which parse turns back into an empty list; items must not be
        // null here.
        if(items.size()>0) {
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isChecked()) {
                    sb.append("C_");
                }
                sb.append(items.get(i).getText());
                // The separator goes only between entries: two items "a" and checked "b" give "a",
                // U+2BC0, "C_b".
                if (i != items.size() - 1) {
                    sb.append("\u2bc0");
                }
            }
            return sb.toString();
        }

        return "";

    }
}
