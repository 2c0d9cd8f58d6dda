/*
 * Response adding an IM code, an id and a Friend list.
 */
package com.renbevo.wula.entity;

import java.util.List;

public class FriendRes extends BaseResult {

    public String imCode;
    public String rsID;
    public List<Friend> friend;
}
