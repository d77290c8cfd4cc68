/*
 * Shares through the parent ShareIntent: open passes the options to the parent's open and then
 * shows the intent chooser. The three link and package getters throw AbstractMethodError unless a
 * subclass overrides them.
 */
package cl.json.social;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

public class GenericShare extends ShareIntent {
    protected String getPackage() {
        throw new AbstractMethodError();
    }

    protected String getDefaultWebLink() {
        throw new AbstractMethodError();
    }

    protected String getPlayStoreLink() {
        throw new AbstractMethodError();
    }

    public GenericShare(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public void open(ReadableMap options) {
        super.open(options);
        openIntentChooser();
    }
}
