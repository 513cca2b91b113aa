// Phone stand-in: the EGL context of the driver that Robolectric lacks. EGL10's own static fields
// construct this class by name outside Robolectric's sandbox, so it stands first on the test class path.
package com.google.android.gles_jni;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/** A context whose GL10 names "OpenGL ES 2.0" and does nothing else. */
public class EGLContextImpl extends EGLContext {
    private final long handle;

    public EGLContextImpl(long handle) {
        this.handle = handle;
    }

    @Override
    public GL getGL() {
        return (GL) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> method.getReturnType() == String.class ? "OpenGL ES 2.0" : null);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EGLContextImpl && ((EGLContextImpl) other).handle == handle;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(handle);
    }
}
