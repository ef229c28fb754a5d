// The README's start: runs the game on the Robolectric host (which runs only under its JUnit
// runner) and reads commands from standard input, one a line: "tap X Y", "frames N", "back",
// "quit". The renderer draws no pixels, so after each command one line tells what is on the
// screen: the scene, the front window, the coins, and the activities the game asked to open.
package com.dalrorix.match3puzzle.host;

import android.content.Intent;

import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.objects.gui.WindowGui;
import com.dalrorix.match3puzzle.scenes.SceneManager;
import com.dalrorix.match3puzzle.scenes.SceneType;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.List;

public class GameConsole
{
    public static void main(String[] args)
    {
        Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session
    {
        @Test
        public void Play() throws Exception
        {
            GameHost host = new GameHost().Start();
            System.out.println(Describe(host));
            BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
            String line;
            while ((line = input.readLine()) != null)
            {
                String[] words = line.trim().split("\\s+");
                switch (words[0])
                {
                    case "tap": host.Tap(Float.parseFloat(words[1]), Float.parseFloat(words[2])); break;
                    case "frames": host.Frames(Integer.parseInt(words[1])); break;
                    case "back": host.Back(); break;
                    case "quit": return;
                    case "": continue;
                    default: System.out.println("commands: tap X Y | frames N | back | quit"); continue;
                }
                System.out.println(Describe(host));
                if (host.Activity().isFinishing())
                {
                    System.out.println("the game has left");
                    return;
                }
            }
        }

        private static String Describe(GameHost host) throws Exception
        {
            int scene = SceneManager.Get().GetCurrentSceneType();
            String text = "scene " + scene + " (" + SceneName(scene) + "), window " + FrontWindow()
                    + ", coins " + PlayerData.Get().GetCoins();
            List<Intent> opened = host.TakeOpened();
            for (Intent intent : opened)
            {
                text += " | opened " + intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "");
            }
            return text;
        }

        private static String SceneName(int scene) throws IllegalAccessException
        {
            for (Field field : SceneType.class.getFields())
            {
                if (field.getInt(null) == scene) return field.getName();
            }
            return "?";
        }

        private static String FrontWindow() throws Exception
        {
            Field windows = WindowGui.class.getDeclaredField("_WindowList");
            windows.setAccessible(true);
            List<?> list = (List<?>) windows.get(WindowGui.Get());
            return list.isEmpty() ? "none" : list.get(0).getClass().getSimpleName();
        }
    }
}
