/*
 * Lazily created singleton that owns the current scene and runs switches as a fade. A request
 * while a scene is shown only queues the type; the overlay's alpha then rises each frame, and at 1
 * the new scene is built and the fade falls back to 0. During a pending switch the current scene
 * is not updated but is still drawn, with GUI windows and then the fade on top.
 */
package com.dalrorix.match3puzzle.scenes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.logic.api.GoogleAnalyticsApi;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.objects.gui.WindowGui;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;

// управляет сценами
public class SceneManager
{
    private static final float ALPHA_SPEED = 0.075f;

    private static SceneManager _Instance = null;

    private Scene _CurrentScene;
    private int _NextSceneType = SceneType.SCENE_NULL;
    private boolean _IsSceneChanged = false;
    /**
     * Type of the scene actually built, not of one still waiting for the fade.
     */
    private int _SceneType = SceneType.SCENE_NULL;
    private DisplayObject _Fade;

    private SceneManager()
    {
        // Runs before _Fade exists; with no current scene it builds the menu at once and never
        // touches _Fade.
        SetScene(SceneType.SCENE_MENU);
        _Fade = new DisplayObject();
        _Fade.SetTexture(TextureInterface.TexFade);
        _Fade.SetSizeOfParent();
    }

    public static SceneManager Get()
    {
        if(_Instance == null)
           _Instance = new SceneManager();

        return _Instance;
    }

    public void Update()
    {
        UpdateSceneChanging();
        WindowGui.Get().Update();

        // Scene updates pause while a switch is pending; windows keep updating.
        if(_CurrentScene != null && _NextSceneType == SceneType.SCENE_NULL)
            _CurrentScene.Update();
    }

    private void UpdateSceneChanging()
    {
        if(_NextSceneType != SceneType.SCENE_NULL)
        {
            if(_Fade.GetAlpha() < 1)
            {
                // Alpha grows by DeltaTime * 0.075 per frame; with a DeltaTime of 1, going from 0
                // to 1 takes 14 frames.
                _Fade.SetAlpha(_Fade.GetAlpha() + Globals.DeltaTime * ALPHA_SPEED);
                if(_Fade.GetAlpha() >= 1)
                {
                    // With a type pending, SetScene now builds the scene and clears the request;
                    // alpha is pinned to 1 so the fade-out starts fully opaque.
                    SetScene(_NextSceneType);
                    _Fade.SetAlpha(1);
                }
            }
        }
        else
        {
            if(_Fade.GetAlpha() > 0)
            {
                _Fade.SetAlpha(_Fade.GetAlpha() - Globals.DeltaTime * ALPHA_SPEED);
                if(_Fade.GetAlpha() <= 0)
                    _Fade.SetAlpha(0);
            }
        }
    }

    public void Draw(SpriteBatch spr)
    {
        if(_CurrentScene != null)
            _CurrentScene.Draw(spr);

        WindowGui.Get().Draw(spr);

        _Fade.Draw(spr);
    }

    public void SetScene(int sceneType)
    {
        // Builds at once when a type is pending (the call from the fade) or when no scene exists
        // yet, and otherwise only records the request. A second request made while a switch is
        // already pending also takes this branch and builds its scene immediately, mid-fade.
        if(_NextSceneType != SceneType.SCENE_NULL || _CurrentScene == null)
        {
            // Windows belong to the old scene and are cleared before the new scene's constructor
            // can queue its own.
            WindowGui.Get().Clear();

            _NextSceneType = SceneType.SCENE_NULL;
            _SceneType = sceneType;
            _CurrentScene = SceneFactory.GetScene(sceneType);
            GoogleAnalyticsApi.Get().SendScene(sceneType);
            _IsSceneChanged = true;
        }
        else _NextSceneType = sceneType;
    }

    public int GetCurrentSceneType()
    {
        return _SceneType;
    }

    /**
     * Read-once flag: true only on the first call after a switch, after which it resets.
     */
    public boolean IsSceneChanged()
    {
        boolean changed = false;

        if(_IsSceneChanged)
        {
            _IsSceneChanged = false;
            changed = true;
        }

        return changed;
    }

    public void OnConnectedDB()
    {
        if(_CurrentScene != null)
            _CurrentScene.OnConnectedDB();
    }
}
