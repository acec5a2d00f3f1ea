/*
 * Holds when a running script should stop: a type code, a time as "hh:mm:ss" text and a round
 * count, with defaults of type 0, five minutes and one round. getTimeMillis turns the time text
 * into milliseconds, and clone builds a new instance with the same three values.
 */
package com.fast.ax.autoclicker.automatictap.script;

public class StopConfig implements Cloneable{

    private int type;
    private String time;
    private int rounds;

    public StopConfig(){
        super();
        type = 0;
        time = "00:05:00";
        rounds = 1;
    }

    public int getRounds() {
        return rounds;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setRounds(int rounds) {
        this.rounds = rounds;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Expects three colon-separated parts. The default "00:05:00" gives 0 + 5*60*1000 + 0 =
     * 300000. Null or empty text gives 0.
     */
    public long getTimeMillis(){
        if (time == null || time.isEmpty()){
            return 0;
        }
        String[] parts = time.split(":");
        return (long) (Integer.parseInt(parts[0]) * 60 * 60 * 1000) + Integer.parseInt(parts[1]) * 60 * 1000 + Integer.parseInt(parts[2]) * 1000;
    }

    @Override
    public StopConfig clone() {
        StopConfig config = new StopConfig();
        config.setType(type);
        config.setTime(time);
        config.setRounds(rounds);
        return config;
    }


}
