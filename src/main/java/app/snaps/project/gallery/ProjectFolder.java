package app.snaps.project.gallery;

import java.util.List;

/**
 * One project folder under the app folder: its name, full path, lastModified milliseconds as
 * text, and the snaps it holds.
 */
public class ProjectFolder {
	private String name;
	private String path;
	private String modified;
	private List images;

	public ProjectFolder() {
	}

	public ProjectFolder(String name, String path, String modified) {
		this.name = name;
		this.path = path;
		this.modified = modified;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getModified() {
		return modified;
	}

	public void setModified(String modified) {
		this.modified = modified;
	}

	public List getImages() {
		return images;
	}

	public void setImages(List images) {
		this.images = images;
	}
}
