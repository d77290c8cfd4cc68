/*
 * Holds a single string tag fixed when the object is created.
 */
package app.network.callback;

public final class TagHolder {
    public final String tag;

    public TagHolder(String tag) {
        this.tag = tag;
    }
}
