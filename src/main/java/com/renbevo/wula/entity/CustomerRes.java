/*
 * Extends BaseResult with a total count and a list of CustomerEntity records.
 */
package com.renbevo.wula.entity;

import java.util.List;

public class CustomerRes extends BaseResult {
    public int totalNum;
    public List<CustomerEntity> data;
}
