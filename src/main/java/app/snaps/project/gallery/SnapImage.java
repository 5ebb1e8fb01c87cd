package app.snaps.project.gallery;

/**
 * One saved snap: its file name, its full path and the full path of its project folder.
 */
public class SnapImage {
	private String name;
	private String path;
	private String folder;

	public SnapImage(String name, String path, String folder) {
		this.name = name;
		this.path = path;
		this.folder = folder;
	}

	public String getPath() {
		return path;
	}

	public String getFolder() {
		return folder;
	}
}
