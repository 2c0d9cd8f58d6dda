/*
 * No-op implementation of every GardenItemClickListener callback, so users override only the ones
 * they need.
 */
package com.renbevo.wula.module.adapter;

import android.view.View;

public class GardenItemClickAdapter implements GardenItemClickListener{

	@Override
	public void onSelect(String gardenId, int position) {

	}

	@Override
	public void onClick(View view, int position) {

	}

	@Override
	public void onDelete(String url, int position) {

	}
}
