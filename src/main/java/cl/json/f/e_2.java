package cl.json.f;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

public class e_2 extends m_2 {
    protected String c() {
        throw new AbstractMethodError();
    }

    protected String i() {
        throw new AbstractMethodError();
    }

    protected String j() {
        throw new AbstractMethodError();
    }

    public e_2(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public void m(ReadableMap options) {
        super.m(options);
        n();
    }
}
