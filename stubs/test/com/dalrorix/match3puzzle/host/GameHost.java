// The phone's part, played by Robolectric: builds MainActivity, binds the Play Store's billing
// service to the store stand-in, tells the media decoder that every music file plays, and does
// what the display's GL thread does (the surface, a frame on request, touches, the back key).
// It reads no game state.
package com.dalrorix.match3puzzle.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.android.vending.billing.PlayStoreStandIn;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.dalrorix.match3puzzle.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class GameHost
{
    public static final int WIDTH = 800;
    public static final int HEIGHT = 480;

    private final GL10 _Gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

    private ActivityController<MainActivity> _Controller;
    private AndroidGraphics _Graphics;
    private ShadowActivity.IntentSenderRequest _LastIntentSender;
    private final Deque<Integer> _WaitingForResult = new ArrayDeque<Integer>();
    private final List<Intent> _Opened = new ArrayList<Intent>();

    /** Starts the game at 800x480 with the store stand-in, which answers unpaid. */
    public GameHost Start()
    {
        return Start(new PlayStoreStandIn(RuntimeEnvironment.getApplication()));
    }

    /** Starts the game with the given billing service bound to the store's intent. */
    public GameHost Start(IBinder store)
    {
        Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(billing,
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), store);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        _Controller = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        _Graphics = (AndroidGraphics) Gdx.graphics;
        _Graphics.onSurfaceCreated(_Gl, null);
        _Graphics.onSurfaceChanged(_Gl, WIDTH, HEIGHT);
        return Frames(1);
    }

    public MainActivity Activity()
    {
        return _Controller.get();
    }

    /** Draws frames as the GL thread does, letting the work posted to the UI thread run after each. */
    public GameHost Frames(int count)
    {
        for (int i = 0; i < count; i++)
        {
            _Graphics.onDrawFrame(_Gl);
            shadowOf(Looper.getMainLooper()).idle();
            CollectStartedActivities();
        }
        return this;
    }

    /** A finger down and up at screen pixels (y down), with a frame after each. */
    public GameHost Tap(float x, float y)
    {
        Touch(MotionEvent.ACTION_DOWN, x, y);
        Frames(1);
        Touch(MotionEvent.ACTION_UP, x, y);
        return Frames(1);
    }

    /** The back key: it closes an activity the game started for a result, else goes to the game. */
    public GameHost Back()
    {
        if (!_WaitingForResult.isEmpty()) return Return(Activity.RESULT_CANCELED, null);
        Activity().onBackPressed();
        return Frames(1);
    }

    /** The activity the game started last for a result finishes with this result. */
    public GameHost Return(int resultCode, Intent data)
    {
        shadowOf(Activity()).callOnActivityResult(_WaitingForResult.pop(), resultCode, data);
        return Frames(1);
    }

    /** The activities the game asked the phone to open since the last call. */
    public List<Intent> TakeOpened()
    {
        List<Intent> opened = new ArrayList<Intent>(_Opened);
        _Opened.clear();
        return opened;
    }

    private void Touch(int action, float x, float y)
    {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        _Graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    private void CollectStartedActivities()
    {
        ShadowActivity activity = shadowOf(Activity());
        ShadowActivity.IntentSenderRequest sender = activity.getLastIntentSenderRequest();
        if (sender != null && sender != _LastIntentSender)
        {
            // Robolectric has already started what the intent sender holds (the store's purchase
            // screen); the host keeps its request code for the result.
            _LastIntentSender = sender;
            _WaitingForResult.push(sender.requestCode);
        }
        ShadowActivity.IntentForResult forResult;
        while ((forResult = activity.getNextStartedActivityForResult()) != null)
        {
            _WaitingForResult.push(forResult.requestCode);
        }
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
        {
            _Opened.add(intent);
        }
    }
}
