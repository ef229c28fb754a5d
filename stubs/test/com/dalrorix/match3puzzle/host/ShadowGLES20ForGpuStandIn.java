// Stand-in for the GPU driver's shader compiler (a Robolectric shadow of GLES20, named in
// robolectric.properties): every shader compiles, every program links, and the extension list is
// empty. Nothing is drawn.
package com.dalrorix.match3puzzle.host;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.nio.IntBuffer;

@Implements(GLES20.class)
public class ShadowGLES20ForGpuStandIn extends ShadowGLES20
{
    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params)
    {
        params.put(params.position(), 1);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params)
    {
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
    }

    @Implementation
    protected static String glGetString(int name)
    {
        return "";
    }
}
