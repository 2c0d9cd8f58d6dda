/*
 * Holder that only wraps a given view; GardenAdapter uses it for placeholder and plain rows.
 */
package com.renbevo.wula.module.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GardenEmptyViewHolder extends RecyclerView.ViewHolder {

	public GardenEmptyViewHolder(View itemView) {
		super(itemView);
	}
}
