/*
 * Teaches making a longer match on a board dealt with a fixed pattern: row 3 holds type 1 at
 * columns 2, 3 and 5 with a different gem at column 4, and the highlighted gem at (4,2) is also
 * type 1. Swapping (4,2) down into (4,3) lines up at least four of type 1 in row 3. A fade hides
 * all but those two gems until the swap is started, after which SceneGame's normal controls take
 * over.
 */
package com.dalrorix.match3puzzle.scenes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.objects.grid.Gem;
import com.dalrorix.match3puzzle.objects.gui.WindowGui;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowText;
import com.dalrorix.match3puzzle.resources.Fonts;
import com.dalrorix.match3puzzle.resources.Shaders;
import com.dalrorix.match3puzzle.resources.Vocab;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;

// сцена обучения составлению комбинаций
public class SceneGameTutorialCombo extends SceneGame
{
    private static final int STATE_GEM_MOVE = 0;
    private static final int STATE_TUTORIAL_COMPLETED = 1;

    private int _State;

    private DisplayObject _Fade;
    private Gem _GemA;
    private Gem _GemB;

    public SceneGameTutorialCombo()
    {
        super();

        _State = STATE_GEM_MOVE;
        InitGems();
        InitFade();
        WindowGui.Get().AddWindowLast(new WindowText(Vocab.TextTutorialCombo[Vocab.Lang], Fonts.FontMedium));
    }

    private void InitFade()
    {
        _Fade = new DisplayObject(TextureInterface.TexFade);
        _Fade.SetSizeOfParent();
        _Fade.SetAlpha(0.5f);
    }

    /**
     * Deals a match-free board, writes the pattern over five cells, and deals again while either
     * match list returned holds more than two entries.
     */
    private void InitGems()
    {
        do
        {
            GenerateGridWithoutMatches();
            // Four cells share one type and (4,3) gets another, so the line is only complete after
            // the swap.
            _Gems[4][2].SetType(1);
            _Gems[2][3].SetType(1);
            _Gems[3][3].SetType(1);
            _Gems[4][3].SetType(2);
            _Gems[5][3].SetType(1);

            _GemA = _Gems[4][2];
            _GemA.SetShader(Shaders.ShaderColorBonus);
            _GemB = _Gems[4][3];
        }
        while(GetHorizontalMatches().size() > 2 || GetVerticalMatches().size() > 2); 
    }

    protected void UpdateControls()
    {
        switch (_State)
        {
            case STATE_GEM_MOVE:
                // Tapping A does not advance _State; B is accepted only while A is still active.
                if(_GemA.IsTouched())
                {
                    _GemA.Activate();
                    _GemB.SetShader(Shaders.ShaderColorBonus);
                }
                if(_GemB.IsTouched() && _GemA.IsActive())
                {
                    _GemB.SetShader(Shaders.ShaderDefault);
                    InitiateSwapGems(_GemA, _GemB);
                    _State = STATE_TUTORIAL_COMPLETED;
                }
                break;

            case STATE_TUTORIAL_COMPLETED:
                super.UpdateControls();
                break;
        }
    }

    public void Draw(SpriteBatch spr)
    {
        super.Draw(spr);

        // Overlay and the two tutorial gems are drawn only until the swap is started.
        switch (_State)
        {
            case STATE_GEM_MOVE:
                _Fade.Draw(spr);
                _GemA.Draw(spr);
                _GemB.Draw(spr);
                break;
        }
    }
}
