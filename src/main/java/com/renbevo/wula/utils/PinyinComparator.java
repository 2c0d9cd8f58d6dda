/*
 * Orders DoneReportList entries by the natural compareTo order of their Cindex field, for sorting
 * lists.
 */
package com.renbevo.wula.utils;

import com.renbevo.wula.entity.CustomList.DoneReportList;

import java.util.Comparator;

public class PinyinComparator implements Comparator<DoneReportList> {

	//排序
	@Override
	public int compare(DoneReportList o1, DoneReportList o2) {
		return o1.Cindex.compareTo(o2.Cindex);
	}
}
