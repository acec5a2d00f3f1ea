/*
 * Stores a type 2 gesture as a list of points and builds an android.graphics.Path from them on
 * demand. getPath builds the path once and caches it in a transient field that serialization
 * skips, and setPoints drops the cache only when the new points differ. setPath puts a path
 * straight into the cache.
 */
package com.fast.ax.autoclicker.automatictap.bean;

import android.graphics.Path;
import android.graphics.Point;
import android.util.Log;

import java.util.List;

public class GestureRecord extends Record {

    private List<Point> points;

    private transient Path path;

    public GestureRecord() {
        setType(2);
    }

    public Path getPath(){
        if(path != null){
            return path;
        }
        path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            // Negative coordinates are clamped in the stored Point objects themselves: (-5, 10)
            // becomes (0, 10) and stays so in points.
            if(point.x < 0){
                point.x = 0;
            }

            if(point.y < 0){
                point.y = 0;
            }

            // The first point starts the path and each later one adds a straight segment, so one
            // point gives no segments; points must be set first or size() throws.
            if (i == 0) {
                path.moveTo(point.x,point.y);
                Log.d("abc","moveTo+x:"+point.x+" y:"+point.y);
            } else {
                path.lineTo(point.x,point.y);
                Log.d("abc","moveTo+x:"+point.x+" y:"+point.y);

            }
        }

        return  path;
    }

    public void setPoints(List<Point> points){
        boolean isTheSame = false;
        // Lists of equal size with the same x and y at every index count as the same and keep the
        // cached path; a null on either side always replaces it.
        if (points != null && this.points != null) {
            if (points.size()== this.points.size()) {
                isTheSame = true;
                for (int i = 0; i < points.size(); i++) {
                    if (points.get(i).x != this.points.get(i).x || points.get(i).y != this.points.get(i).y) {
                        isTheSame = false;
                        break;
                    }
                }
            }
        }

        if(isTheSame){
            return;
        }

        if(path !=null){
            path = null;
        }

        this.points = points;
    }

    public List<Point> getPoints() {
        return points;
    }

    public void setPath(Path path) {
        this.path = path;
    }
}
