/*
 * Row callbacks for selection with an id, a view click and a deletion, each with a position.
 */
package com.renbevo.wula.module.adapter;

import android.view.View;

public interface GardenItemClickListener {

	void onSelect(String gardenId, int position);

	void onClick(View view, int position);

	void onDelete(String url, int position);
}
