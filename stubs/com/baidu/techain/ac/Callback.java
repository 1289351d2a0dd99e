// Stand-in for the push SDK's callback (the push SDK is not served by any registry).
package com.baidu.techain.ac;

public abstract class Callback {
    public abstract Object onEnd(Object... objects);

    public abstract Object onError(Object... objects);
}
