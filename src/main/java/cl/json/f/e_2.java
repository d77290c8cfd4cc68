package cl.json.f;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

public class e_2 extends cl.json.social.ShareIntent {
    protected String getPackage() {
        throw new AbstractMethodError();
    }

    protected String getDefaultWebLink() {
        throw new AbstractMethodError();
    }

    protected String getPlayStoreLink() {
        throw new AbstractMethodError();
    }

    public e_2(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public void open(ReadableMap options) {
        super.open(options);
        openIntentChooser();
    }
}
