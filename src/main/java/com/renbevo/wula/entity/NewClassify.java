/*
 * A plain classification record whose identity is its ncId alone.
 */
package com.renbevo.wula.entity;

public class NewClassify {

	public int ncId;
	public String ncName;
	public int ncType;
	public int ncIndex;

	public NewClassify(int ncId, String ncName, int ncType, int ncIndex) {
		this.ncId = ncId;
		this.ncName = ncName;
		this.ncType = ncType;
		this.ncIndex = ncIndex;
	}

	/**
	 * Two instances with the same ncId are equal even if name, type or index differ. hashCode
	 * returns ncId to match, so a hash set keeps one entry per id.
	 */
	@Override
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (this == obj)
			return true;

		if (obj instanceof NewClassify) {
			NewClassify other = (NewClassify) obj;
			if (this.ncId == other.ncId)
				return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return ncId;
	}
	
}
