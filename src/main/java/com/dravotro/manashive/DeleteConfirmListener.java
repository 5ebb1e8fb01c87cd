package com.dravotro.manashive;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import app.snaps.project.gallery.ProjectFolder;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final DeleteClickListener deleteListener;
	final View view;

	DeleteConfirmListener(DeleteClickListener deleteListener, View view) {
		this.deleteListener = deleteListener;
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:

			// The tag chain runs from the clicked view to the row view, then to the ProjectFolder project. A
			// tag of another type throws ClassCastException.
			View tagView = (View) view.getTag();

			ProjectFolder project = (ProjectFolder) tagView.getTag();

			// The file is deleted before the row is removed. The toast shows without checking any
			// result.
			deleteListener.activity.deleteProject(project);
			Toast.makeText(deleteListener.activity.getApplicationContext(), "Delete successfully..", Toast.LENGTH_SHORT).show();
			deleteListener.activity.projectsContainer.removeView(tagView);

			break;

		case DialogInterface.BUTTON_NEGATIVE:
			// Nothing With file just Exit in remove work...
			break;
		}
	}
}
