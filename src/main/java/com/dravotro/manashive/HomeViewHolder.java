/*
 * Caches the views of one project row (its grid, delete button, title and layout) so they are
 * looked up once. The code that inflates the row fills in the fields.
 */
package com.dravotro.manashive;

import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

class HomeViewHolder {
	final HomeActVideoToPitcure owner;

	HomeViewHolder(HomeActVideoToPitcure owner) {
		this.owner = owner;
	}
	GridView gridView;
	ImageButton deleteButton;                                            
	TextView title ;
	LinearLayout layout;

}
