package com.dalrorix.match3puzzle;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.dalrorix.match3puzzle.host.GameHost;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.objects.gui.WindowGui;
import com.dalrorix.match3puzzle.objects.gui.windows.Window;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowLevelComplete;
import com.dalrorix.match3puzzle.scenes.Scene;
import com.dalrorix.match3puzzle.scenes.SceneGame;
import com.dalrorix.match3puzzle.scenes.SceneManager;
import com.dalrorix.match3puzzle.scenes.SceneMenu;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/** Plays the game through the host as a player does: taps where things are on the screen. */
public class Player
{
    private static Map<Field, Object> _NewProcessState;

    public GameHost Host;

    /** Starts the game as a new process does: the game's static state as at its start, the saved preferences, a new MainActivity. */
    public Player Start() throws ReflectiveOperationException
    {
        return Start(null);
    }

    /** Starts with the given billing service bound as the store (null: the unpaid stand-in). */
    public Player Start(IBinder store) throws ReflectiveOperationException
    {
        if (_NewProcessState == null) _NewProcessState = ReadStaticState();
        for (Map.Entry<Field, Object> field : _NewProcessState.entrySet()) field.getKey().set(null, field.getValue());
        Host = new GameHost();
        if (store == null) Host.Start(); else Host.Start(store);
        return Frames(60);
    }

    public Player Frames(int count)
    {
        Host.Frames(count);
        return this;
    }

    public Player Tap(DisplayObject object)
    {
        Host.Tap(object.GetCenterX(), object.GetCenterY());
        return this;
    }

    /** Taps the named button of the scene or a window once it has faded in, then lets it act. */
    public Player Tap(Object owner, String button)
    {
        return Frames(20).Tap((DisplayObject) Get(owner, button)).Frames(30);
    }

    /** Plays a move the board offers (the pair its hint search finds): taps one gem, then the other. */
    public Player MakeMove() throws ReflectiveOperationException
    {
        DisplayObject[] pair = (DisplayObject[]) Call(Settle().Scene(), "GetPairOfGemsForMatch");
        return Tap(pair[0]).Tap(pair[1]).Frames(90);
    }

    /** Frames until the board of the game in play has settled and takes the player's moves again. */
    public Player Settle() throws ReflectiveOperationException
    {
        for (int i = 0; i < 100 && !(Boolean) Call(Scene(), "CanControl"); i++) Frames(10);
        return Frames(10);
    }

    private static Object Call(Object scene, String method) throws ReflectiveOperationException
    {
        java.lang.reflect.Method declared = SceneGame.class.getDeclaredMethod(method);
        declared.setAccessible(true);
        return declared.invoke(scene);
    }

    /** Frames until the front window is of the given class, at most the given number. */
    public Player FramesUntil(Class<?> window, int most)
    {
        for (int i = 0; i < most && !window.isInstance(FrontWindow()); i += 10) Frames(10);
        return this;
    }

    /** From the main menu: the Achievements button offers the login window, and Login signs in. */
    public Player SignIn()
    {
        Tap(Scene(), "_ButtonAchievments");
        return Tap(FrontWindow(), "_ButtonLogin").Frames(10);
    }

    /** From the main menu (Play) or the level select: the level's button on its page. */
    public Player PlayLevel(int id)
    {
        if (Scene() instanceof SceneMenu) Tap(Scene(), "_ButtonStory");
        while (!((List<?>) Get(Scene(), "_CurrentLevels")).contains(((List<?>) Get(Scene(), "_ButtonLevels")).get(id)))
        {
            Tap(Scene(), "_ButtonRight");
        }
        return Tap((DisplayObject) ((List<?>) Get(Scene(), "_ButtonLevels")).get(id)).Frames(40);
    }

    /** Plays the moves the board offers until the level is won, closing the windows in front of the level's. */
    public Player WinLevel() throws ReflectiveOperationException
    {
        for (int move = 0; move < 30; move++)
        {
            while (FrontWindow() != null && !(FrontWindow() instanceof WindowLevelComplete)) Tap(FrontWindow(), "_ButtonOk");
            if (FrontWindow() instanceof WindowLevelComplete) break;
            MakeMove();
        }
        return this;
    }

    /** Draws frames while the game's background work (the server) runs, until the condition holds. */
    public Player Await(BooleanSupplier condition) throws InterruptedException
    {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
        {
            Frames(10);
            Thread.sleep(20);
        }
        if (!condition.getAsBoolean()) throw new AssertionError("the condition never held");
        return this;
    }

    /** The one activity the game asked the phone to open since the last look: its action and data. */
    public String Opened()
    {
        List<Intent> opened = Host.TakeOpened();
        assertEquals(1, opened.size());
        return opened.get(0).getAction() + " " + opened.get(0).getData();
    }

    public Scene Scene()
    {
        return Get(SceneManager.Get(), "_CurrentScene");
    }

    public Window FrontWindow()
    {
        List<Window> windows = Get(WindowGui.Get(), "_WindowList");
        return windows.isEmpty() ? null : windows.get(0);
    }

    /** Taps OK on each window in turn until none is left. */
    public Player CloseWindows()
    {
        for (int i = 0; i < 10 && FrontWindow() != null; i++) Tap(FrontWindow(), "_ButtonOk");
        return this;
    }

    /** The progress the game saves on this phone, to be edited as an earlier play would have left it. */
    public static SharedPreferences.Editor Saved()
    {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit()
                .putBoolean("exists", true);
    }

    @SuppressWarnings("unchecked")
    public static <T> T Get(Object owner, String name)
    {
        try
        {
            return (T) FindField(owner.getClass(), name).get(owner);
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
    }

    public static void Set(Object owner, String name, Object value) throws ReflectiveOperationException
    {
        FindField(owner instanceof Class ? (Class<?>) owner : owner.getClass(), name).set(owner instanceof Class ? null : owner, value);
    }

    private static Field FindField(Class<?> type, String name) throws NoSuchFieldException
    {
        for (Class<?> c = type; c != null; c = c.getSuperclass())
        {
            for (Field field : c.getDeclaredFields())
            {
                if (field.getName().equals(name))
                {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static Map<Field, Object> ReadStaticState()
    {
        Map<Field, Object> state = new HashMap<Field, Object>();
        Path classes = Paths.get("target", "classes");
        try (Stream<Path> files = Files.walk(classes.resolve("com/dalrorix/match3puzzle")))
        {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator)
            {
                String name = classes.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                for (Field field : Class.forName(name, true, Player.class.getClassLoader()).getDeclaredFields())
                {
                    if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) continue;
                    field.setAccessible(true);
                    state.put(field, field.get(null));
                }
            }
        }
        catch (Exception e)
        {
            throw new AssertionError(e);
        }
        return state;
    }
}
