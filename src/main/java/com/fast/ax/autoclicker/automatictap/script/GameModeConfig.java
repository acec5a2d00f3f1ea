package com.fast.ax.autoclicker.automatictap.script;

import java.util.Objects;

/**
 * Where the game-mode switch window of a script sits (sx, sy) and whether that was in landscape.
 */
public class GameModeConfig {

    private boolean land;
    private int sx;
    private int sy;

    public boolean isLand() {
        return land;
    }

    public void setLand(boolean land) {
        this.land = land;
    }

    public int getSx() {
        return sx;
    }

    public void setSx(int sx) {
        this.sx = sx;
    }

    public int getSy() {
        return sy;
    }

    public void setSy(int sy) {
        this.sy = sy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GameModeConfig)) return false;
        GameModeConfig that = (GameModeConfig) o;
        return land == that.land && sx == that.sx && sy == that.sy;
    }

    @Override
    public int hashCode() {
        return Objects.hash(land, sx, sy);
    }
}
