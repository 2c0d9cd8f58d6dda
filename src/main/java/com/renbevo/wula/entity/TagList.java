/*
 * A Serializable tag with an id, a name and two int bounds.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

public class TagList implements Serializable {

    public String VId;
    public String VName;
    public int VLeft;
    public int VRight;

    public TagList(String vid, String vname, int vleft , int vright){
        VId = vid;
        VName = vname;
        VLeft = vleft;
        VRight = vright;
    }

    /**
     * Leaves VLeft and VRight at 0.
     */
    public TagList(String vid, String vname){
        VId = vid;
        VName = vname;
    }
}
