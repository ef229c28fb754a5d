/*
 * Level selection for the current level pack: every level button is built up front and placed in a
 * five-by-three grid, but only one page of fifteen is attached as children at a time. It opens on
 * the page holding the next level to play, the arrows move between pages, and a tapped level
 * starts only if it is unlocked, otherwise an error window is shown. While any GUI window is open
 * only the background is updated, so buttons and level taps are frozen.
 */
package com.dalrorix.match3puzzle.scenes;

import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.logic.game_logic.GameProcess;
import com.dalrorix.match3puzzle.logic.levels.LevelPack;
import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.objects.decorate.Background;
import com.dalrorix.match3puzzle.objects.gui.WindowGui;
import com.dalrorix.match3puzzle.objects.gui.buttons.Button;
import com.dalrorix.match3puzzle.objects.gui.buttons.ButtonLevel;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowShop;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowText;
import com.dalrorix.match3puzzle.objects.shader_effects.ShaderEffectGemHorizontalLight;
import com.dalrorix.match3puzzle.resources.Fonts;
import com.dalrorix.match3puzzle.resources.GameSound;
import com.dalrorix.match3puzzle.resources.Vocab;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;
import com.dalrorix.match3puzzle.resources.textures.Textures;

import java.util.ArrayList;

// сцена выбора уровня
public class SceneLevelSelect extends Scene
{
    /**
     * Fifteen per page fill five columns by three rows in InitLevelButtons.
     */
    private static final int NUM_OF_LEVELS_AT_PAGE = 15;

    private Button _ButtonBack;
    private Button _ButtonShop;
    private Button _ButtonLeft;
    private Button _ButtonRight;

    private Background _Background;

    private ArrayList<ButtonLevel> _ButtonLevels = new ArrayList<ButtonLevel>();
    /**
     * Subset of _ButtonLevels currently attached as children; ShowPage detaches these before
     * attaching the next page.
     */
    private ArrayList<ButtonLevel> _CurrentLevels = new ArrayList<ButtonLevel>();
    private int _CurrentPage = 0;
    private int _NumOfPages = 0;

    public SceneLevelSelect()
    {
        GameSound.PlayBackgroundMusic(GameSound.MusicMenuBackground);
        InitBackground();
        InitLevelButtons();
        InitButtons();
        InitStrips();
    }

    private void InitStrips()
    {
        DisplayObject red = new DisplayObject(TextureInterface.TexStripRed);
        red.ScaleToHeight(1);
        AddChild(red);

        DisplayObject blue = new DisplayObject(TextureInterface.TexStripBlue);
        blue.ScaleToHeight(1);
        AddChild(blue);
        // Aligns the blue strip to the right edge; its width is only final after ScaleToHeight, so
        // SetX must come after it.
        blue.SetX(Globals.Width - blue.GetW());
    }

    private void InitButtons()
    {
        _ButtonShop = new Button(TextureInterface.TexButtonShop);
        _ButtonShop.ScaleToWidth(0.1f);
        AddChild(_ButtonShop);
        _ButtonShop.SetCenterCoef(0.93f, 0.1f);
        _ButtonShop.SetShaderEffect(new ShaderEffectGemHorizontalLight(0.2f, 0.05f, 5));

        _ButtonBack = new Button(TextureInterface.TexButtonGreen);
        AddChild(_ButtonBack);
        _ButtonBack.ScaleToWidth(0.23f);
        _ButtonBack.SetText(Vocab.TextBack[Vocab.Lang], Fonts.FontMedium, 0.5f, 0.45f);
        _ButtonBack.SetCenterCoef(0.5f, 0.9f);

        _ButtonLeft = new Button(TextureInterface.TexArrowLeft);
        AddChild(_ButtonLeft);
        _ButtonLeft.ScaleToWidth(0.07f);
        _ButtonLeft.SetCenterCoef(0.07f, 0.4f);

        _ButtonRight = new Button(TextureInterface.TexArrowRight);
        AddChild(_ButtonRight);
        _ButtonRight.ScaleToWidth(0.07f);
        _ButtonRight.SetCenterCoef(0.93f, 0.4f);
    }

    private void InitLevelButtons()
    {
        // The page count is the number of levels divided by 15, rounded up; for example, 45
        // levels gives 3 pages and 46 gives 4.
        _NumOfPages = (LevelPack.GetLevelsNum(GameProcess.LevelPackId) + NUM_OF_LEVELS_AT_PAGE - 1) / NUM_OF_LEVELS_AT_PAGE;

        for(int i = 0; i < LevelPack.GetLevelsNum(GameProcess.LevelPackId); ++i)
        {
            // Position within the page; e.g. level index 22 gives pos 7, col 2, row 1, so its
            // center is at (0.22 + 0.28, 0.15 + 0.26) = (0.50, 0.41).
            int pos = i % NUM_OF_LEVELS_AT_PAGE;
            int col = pos % 5;
            int row = pos / 5;

            ButtonLevel buttonLevel = new ButtonLevel(GameProcess.LevelPackId, i);
            buttonLevel.SetCenterCoef(0.22f + 0.14f * col, 0.15f + 0.26f * row);

            _ButtonLevels.add(buttonLevel);
        }

        // Opens on the page holding the level after the last completed one; e.g. last completed 14
        // gives (14 + 1) / 15 = page 1, which starts with level 15. ShowPage clamps values past
        // the last page.
        ShowPage((PlayerData.Get().GetLastCompletedLevel(GameProcess.LevelPackId) + 1) / NUM_OF_LEVELS_AT_PAGE);
    }

    private void ShowPage(int num)
    {
        // Clamps into 0 to _NumOfPages - 1, so a next level beyond the pack's end still shows the
        // final page.
        if(num < 0) num = 0;
        if(num >= _NumOfPages) num = _NumOfPages - 1;

        _CurrentPage = num;

        // Detaches the previous page first so only one page's buttons are children at any time.
        for(ButtonLevel buttonLevel : _CurrentLevels)
            RemoveChild(buttonLevel);

        _CurrentLevels.clear();

        // Stops early on a partial last page; with 46 levels, page 3 shows only index 45.
        for(int i = num * NUM_OF_LEVELS_AT_PAGE; i < (num + 1) * NUM_OF_LEVELS_AT_PAGE &&
                                                 i < LevelPack.GetLevelsNum(GameProcess.LevelPackId); ++i)
        {
            _CurrentLevels.add(_ButtonLevels.get(i));
            AddChild(_ButtonLevels.get(i));
        }
    }

    private void InitBackground()
    {
        _Background = new Background(Textures.TexBackgroundMenu);
        AddChild(_Background);
    }

    public void Update()
    {
        // An open window takes over input, so the scene itself and all its buttons pause and only
        // the background animates.
        if(!WindowGui.Get().IsEmpty())
            _Background.Update();
        else
        {
            super.Update();

            if(_ButtonBack.IsPressed())
                SceneManager.Get().SetScene(SceneType.SCENE_MENU);

            if(_ButtonShop.IsPressed())
                WindowGui.Get().AddWindow(new WindowShop(WindowShop.STATE_BONUSES));

            // The page bounds are checked here as well as in ShowPage, so a press at either end
            // does nothing.
            if(_ButtonLeft.IsPressed() && _CurrentPage > 0)
                ShowPage(_CurrentPage - 1);

            if(_ButtonRight.IsPressed() && _CurrentPage < _NumOfPages - 1)
                ShowPage(_CurrentPage + 1);

            UpdateLevelButtons();
        }
    }

    private void UpdateLevelButtons()
    {
        // Only buttons on the shown page are checked for taps.
        for(ButtonLevel buttonLevel : _CurrentLevels)
            if(buttonLevel.IsJustTouched())
            {
                if(CanStartLevel(buttonLevel.GetLevelId()))
                    GameProcess.LaunchStory(LevelPack.PACK_DEFAULT, buttonLevel.GetLevelId());
                else
                    WindowGui.Get().AddWindow(new WindowText(Vocab.TextLevelStartError[Vocab.Lang]));
            }
    }

    private boolean CanStartLevel(int levelId)
    {
        // Level 0 is always open; any other level opens once the level before it is completed,
        // e.g. last completed 4 unlocks levels 0 through 5.
        return levelId == 0 || levelId <= (PlayerData.Get().GetLastCompletedLevel(GameProcess.LevelPackId) + 1);
    }

    /**
     * Requests this same scene type again, so a new instance is built after the fade and its
     * constructor reads PlayerData progress afresh.
     */
    public void OnConnectedDB()
    {
        SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
    }
}
