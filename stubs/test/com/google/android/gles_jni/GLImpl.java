// Stand-in for the GPU driver's GL object (android-all's GLImpl calls native code in its static
// set-up). It comes before android-all on the test class path; nothing is drawn.
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class GLImpl implements GL
{
}
