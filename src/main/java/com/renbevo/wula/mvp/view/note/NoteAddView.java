/*
 * Extends BaseView with a success callback and a String getter for the note content.
 */
package com.renbevo.wula.mvp.view.note;

import com.renbevo.wula.base.BaseView;

public interface NoteAddView extends BaseView {
    void newSuccess();

    String getNoteContent();
}
