/*
 * Mutable point with float x and y and a name, all in public fields. stepNode and continueNode
 * start false and are set directly by callers, and toString prints only x, y and name.
 */
package com.evvolix.fairmontScottsdale.models;

public class Coords {
    public float x;
    public float y;
    public boolean stepNode;
    public boolean continueNode;
    public String center;
    public String name;

    public Coords(float x, float y, String name) {
        this.x = x;
        this.y = y;
        this.center = center;
        this.name = name;
    }

    @Override
    public String toString() {
        return "Coords{" +
                "x=" + x +
                ", y=" + y +
                ", name='" + name + '\'' +
                '}';
    }
}
