/*
 * Holds process-wide static state that the picker and tab screens share: the chosen video path,
 * the cut range in milliseconds, the snap interval text, the project name and the player widgets.
 */
package telnotro.videoto.photo.select;

import android.app.Application;
import android.widget.ImageButton;
import android.widget.VideoView;

import java.io.File;

public class AppState extends Application {
    public static int cutEnd;

    public static int cutStart;

    public static String projectName;

    public static String snapInterval = "2";

    public static String videoPath = null;

    public static int playbackPosition;
    public static int videoHeight;
    public static VideoView videoPlayer;
    public static VideoView previewPlayer;
    public static ImageButton playButton;
    public static ImageButton previewPlayButton;
    public static int frameWidth = 0;
    public static int frameHeight = 0;

    /**
     * Returns the file name up to its first dot, so "/a/clip.v1.mp4" gives "clip"; a name with no
     * dot is returned whole.
     */
    public static String getFileBaseName(String file) {
        String value = new File(file).getName();
        int dot = value.indexOf(".");
        if (dot < 0) {
            return value;
        }
        return value.substring(0, dot);
    }
}
