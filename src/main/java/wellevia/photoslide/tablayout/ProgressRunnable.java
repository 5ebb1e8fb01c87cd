/*
 * ProgressHandler posts this after 50 ms; running it only asks that handler to schedule its next
 * progress message.
 */
package wellevia.photoslide.tablayout;

class ProgressRunnable
        implements Runnable
{

    final ProgressHandler progressHandler;

    ProgressRunnable(ProgressHandler progresshandler)
    {
        progressHandler = progresshandler;
    }

    @Override
    public void run()
    {
        progressHandler.scheduleProgress();
    }
}
