// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

/**
 * A file shared in a work team (trp/upload-team-file): the URL it was uploaded to (ub/upload),
 * who shared it and when. Held in {@link Team#files}, newest last.
 */
public final class TeamFile {
    public final String id;
    public final String uid;
    public final String name;
    public final String url;
    public final long size;
    /** The extension, as the app sends it in "status". */
    public final String ext;
    public final long createTime;

    public TeamFile(String id, String uid, String name, String url, long size, String ext, long createTime) {
        this.id = id;
        this.uid = uid;
        this.name = name;
        this.url = url;
        this.size = size;
        this.ext = ext;
        this.createTime = createTime;
    }
}
