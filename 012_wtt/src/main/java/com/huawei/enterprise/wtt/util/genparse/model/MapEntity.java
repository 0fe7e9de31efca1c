/*
 * Serializable model of one parsed map packet: an int tick count, a name, an int width and height,
 * a float size, a hash string, and the roam lines drawn on the map. roamList starts as an empty
 * ArrayList, so lines can be appended through getRoamList() without a null check. setRoamList
 * replaces the list, and passing null there makes later appends fail.
 */
package com.huawei.enterprise.wtt.util.genparse.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Map packet (0x9007) of a PHU log, with the roam lines drawn on it.
 */
public class MapEntity implements Serializable {
    private static final long serialVersionUID = -4235944620675477147L;

    private int tickCount;

    private String mapName;

    private int mapWidth;

    private int mapHeight;

    private float mapSize;

    private String mapHash;

    /**
     * The getter hands out this list itself, not a copy, so callers append to it in place.
     */
    private List<RoamEntity> roamList = new ArrayList<RoamEntity>();

    public int getTickCount() {
        return tickCount;
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public int getMapWidth() {
        return mapWidth;
    }

    public void setMapWidth(int mapWidth) {
        this.mapWidth = mapWidth;
    }

    public int getMapHeight() {
        return mapHeight;
    }

    public void setMapHeight(int mapHeight) {
        this.mapHeight = mapHeight;
    }

    public float getMapSize() {
        return mapSize;
    }

    public void setMapSize(float mapSize) {
        this.mapSize = mapSize;
    }

    public String getMapHash() {
        return mapHash;
    }

    public void setMapHash(String mapHash) {
        this.mapHash = mapHash;
    }

    public List<RoamEntity> getRoamList() {
        return roamList;
    }

    public void setRoamList(List<RoamEntity> roamList) {
        this.roamList = roamList;
    }
}
