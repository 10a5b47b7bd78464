package casio.docs.model;

import java.io.Serializable;

/**
 * A document of the app's assets: its path, its title and a description.
 */
public class DocumentItem implements Serializable {
    private final String path;
    private final String title;
    private final String description;

    public DocumentItem(String path, String title, String description) {
        this.path = path;
        this.title = title;
        this.description = description;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }
}
