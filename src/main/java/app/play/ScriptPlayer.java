package app.play;

import com.fast.ax.autoclicker.automatictap.script.EClickScript;

/**
 * Starts and stops a script.
 * 用于启动、停止脚本
 */
public interface ScriptPlayer {

    /**
     * Starts playing the given script; stop ends that playback.
     */
    void start(EClickScript script);

    void stop();

}
