/*
 * Extends BaseView with setters for one NoteDetails and an ArrayList of GardenList, plus outcome
 * callbacks.
 */
package com.renbevo.wula.mvp.view.note;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.NoteDetails;

import java.util.ArrayList;

public interface NoteDetailsView extends BaseView {
    void setupView(NoteDetails details);

    void deleteSucccess();

    void setupRecommList(ArrayList<GardenList> list);

    void showSuccessToCircle(int dynamicId);

    /**
     * Unlike the argument-free deletion callback, this one carries a message String.
     */
    void setupError(String msg);
}
