/*
 * Holds one poster image reference for a garden and is Serializable so it can travel between
 * screens.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

/**
 * 楼盘专属海报（GetPosterByGarden 的 posterList）。
 */
public class PosterList implements Serializable {
    private String posterImg;

    public String getPosterImg() {
        return posterImg;
    }
}
