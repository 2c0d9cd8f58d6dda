/*
 * A response holding a list of notes. The getter returns the stored list itself, or null if it was
 * never set.
 */
package com.renbevo.wula.entity;

import java.util.ArrayList;

public class StoreActionData extends BaseResult{

    private ArrayList<NoteList> noteList;

    public ArrayList<NoteList> getNoteList() {
        return noteList;
    }

    public void setNoteList(ArrayList<NoteList> noteList) {
        this.noteList = noteList;
    }


}
