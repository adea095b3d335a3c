package com.lanmerex.wosbblibrary.app.beans;

import java.io.Serializable;

/**
 * One of a principal's kindergartens; logo is an image URL.
 */
public class Kindergarten implements Serializable {
    private String kinderagartenId;
    private String name;
    private String logo;

    public String getKinderagartenId() {
        return kinderagartenId;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
