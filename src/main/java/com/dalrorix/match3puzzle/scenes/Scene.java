/*
 * Base scene that sizes itself to its parent, with an empty database-connection hook subclasses
 * may override.
 */
package com.dalrorix.match3puzzle.scenes;

import com.dalrorix.match3puzzle.objects.DisplayObject;

// базовый класс сцены
public abstract class Scene extends DisplayObject
{
    public Scene()
    {
        SetSizeOfParent();
    }

    public void OnConnectedDB(){}
}
