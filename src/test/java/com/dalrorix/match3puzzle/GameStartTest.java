/*
 * Checks a fresh start on a Robolectric host. The menu scene is current, and textures, fonts,
 * shaders, sounds and the gem particle effect are loaded. The daily reward window is in front and
 * coins stand at 45. The second test turns sound and music off and restarts through Player.Start,
 * which resets the game's static fields but keeps the saved preferences. It expects the switches,
 * the coins and the reward day to come back from storage.
 */
package com.dalrorix.match3puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.objects.gui.buttons.ButtonSwitch;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowDailyReward;
import com.dalrorix.match3puzzle.resources.Fonts;
import com.dalrorix.match3puzzle.resources.GameSound;
import com.dalrorix.match3puzzle.resources.Particles;
import com.dalrorix.match3puzzle.resources.Shaders;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;
import com.dalrorix.match3puzzle.resources.textures.TextureTreasures;
import com.dalrorix.match3puzzle.resources.textures.Textures;
import com.dalrorix.match3puzzle.scenes.SceneManager;
import com.dalrorix.match3puzzle.scenes.SceneType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest
{
    @Test
    public void StartsToTheMenuWithEveryResourceAndTheDailyReward() throws Exception
    {
        Player player = new Player().Start();

        assertEquals(SceneType.SCENE_MENU, SceneManager.Get().GetCurrentSceneType());
        assertNotNull(Textures.TexDisplacement);
        assertNotNull(TextureInterface.TexBonusBoxCap);
        assertNotNull(TextureTreasures.TexTreasures[11]);
        assertNotNull(Fonts.FontGradient);
        assertTrue(Shaders.ShaderVerticalLightning.isCompiled());
        assertNotNull(GameSound.MusicMenuBackground);
        assertNotNull(GameSound.SoundStar3);
        assertEquals(1, Particles.GetGemParticleEffect().getEmitters().size);

        assertTrue(player.FrontWindow() instanceof WindowDailyReward);
        assertEquals(45, PlayerData.Get().GetCoins());
        player.CloseWindows();
        assertNull(player.FrontWindow());
    }

    @Test
    public void SwitchesCoinsAndTheRewardDaySurviveARestart() throws Exception
    {
        Player player = new Player().Start().CloseWindows();
        player.Tap(player.Scene(), "_ButtonSound").Tap(player.Scene(), "_ButtonMusic");
        assertFalse(GameSound.IsSoundOn());
        assertFalse(GameSound.IsMusicOn());

        // The restart resets static state to its values at load time, so anything still off
        // afterwards was read from the saved preferences.
        player.Start();

        assertFalse(GameSound.IsSoundOn());
        assertFalse(GameSound.IsMusicOn());
        assertFalse(((ButtonSwitch) Player.Get(player.Scene(), "_ButtonSound")).IsActive());
        assertEquals(45, PlayerData.Get().GetCoins());
        // Coins still at 45 and no window in front show that the reward is not paid twice on the
        // same day.
        assertNull("no second reward on the same day", player.FrontWindow());

        // Tapping music again turns it back on, so the restored switch still toggles.
        player.Tap(player.Scene(), "_ButtonMusic");
        assertTrue(GameSound.IsMusicOn());
    }
}
